/*
 * Client entry point that loads the settings at startup and registers a key binding on GLFW P. On
 * every client tick it opens a ConfigScreen while that binding reports a press. It also hands
 * ModMenuApi a factory that builds the same screen with the given parent.
 */
package org.velvaro.custombutton.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class CustomButtonMod implements ClientModInitializer, ModMenuApi {

    /**
     * Registered during class initialization through KeyBindingHelper, before onInitializeClient
     * runs.
     */
    public static final class_304 OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304(
                    "key.custombutton.open_config",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_P,
                    "category.custombutton"
            )
    );

    @Override
    public void onInitializeClient() {
        // Forces load at startup, so a missing file is written with the defaults immediately.
        Config.getInstance();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 returns true, passing a new ConfigScreen with a null parent
            // to method_1507 each time.
            while (OPEN_CONFIG_KEY.method_1436()) {
                client.method_1507(new ConfigScreen(null));
            }
        });
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen(parent);
    }
}
