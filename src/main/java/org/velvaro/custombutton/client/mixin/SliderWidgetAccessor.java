/*
 * Exposes the slider's private value, which the custom renderer scales across the width to place
 * its thumb.
 */
package org.velvaro.custombutton.client.mixin;

import net.minecraft.class_357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_357.class)
public interface SliderWidgetAccessor {
    @Accessor("value")
    double getValue();
}
