package org.velvaro.custombutton.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Main entry point for Custom Button mod
 */
public class CustomButtonMod implements ClientModInitializer {
    /**
     * Registered in a static initializer, so the key exists as soon as this class loads, before
     * onInitializeClient runs. Default key is P.
     */
    public static final class_304 OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.custombutton.open_config",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_P,
            "category.custombutton"
    ));

    @Override
    public void onInitializeClient() {
        // Initialize config
        Config.getInstance();

        // Register tick handler for config screen opening
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false; each true result passes a new ConfigScreen
            // with a null parent to method_1507, so the last one set is what stays.
            while (OPEN_CONFIG_KEY.method_1436()) {
                client.method_1507(new ConfigScreen(null));
            }
        });

        // Register ModMenu integration if available
        try {
            // Check if ModMenu is available
            Class.forName("com.terraformersmc.modmenu.api.ModMenuApi");

            // Get the ModMenu API class
            Class<?> modMenuApiClass = Class.forName("com.terraformersmc.modmenu.api.ModMenuApi");

            // Create a proxy for the ModMenuApi
            Proxy.newProxyInstance(
                    CustomButtonMod.class.getClassLoader(),
                    new Class<?>[] { modMenuApiClass },
                    new ModMenuApiInvocationHandler()
            );
        } catch (ClassNotFoundException e) {
            // ModMenu not available, no integration needed
        }
    }

    /**
     * Only getModConfigScreenFactory gets an answer; every other method called on the proxy
     * returns null.
     */
    private static class ModMenuApiInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getModConfigScreenFactory")) {
                // Hands the parent screen it is given straight to the new ConfigScreen.
                return (ConfigScreenFactory<ConfigScreen>) parent -> new ConfigScreen(parent);
            }
            return null;
        }
    }
}
