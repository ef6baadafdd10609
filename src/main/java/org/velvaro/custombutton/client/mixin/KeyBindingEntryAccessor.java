/*
 * Generated getters for a key binding entry's private binding and name fields; the controls list
 * redirect reads the name to redraw it.
 */
package org.velvaro.custombutton.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_459.class_462.class)
public interface KeyBindingEntryAccessor {
    @Accessor("binding")
    class_304 getBinding();

    @Accessor("bindingName")
    class_2561 getBindingName();
}
