// Stand-in for Fabric API's KeyBindingHelper (Fabric API is not served here): adds a mod's key
// binding to the game's list, for input and the Controls screen.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_304.ALL.add(keyBinding);
        return keyBinding;
    }
}
