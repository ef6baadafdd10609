// Stand-in for Mod Menu's ModMenuApi (Mod Menu is not served here): a mod's modmenu entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** A mod without a config screen gives no factory. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return null;
    }
}
