// Stand-in for Mod Menu's mods list (Mod Menu is not served here): the loaded mods by name, with a
// Configure button for each mod whose modmenu entrypoint gives a config screen factory.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.standin.ChildScreen;

public class ModsScreen extends ChildScreen {
    public ModsScreen(class_437 parent) {
        super(class_2561.literal("Mods"), parent);
    }

    @Override
    protected void method_25426() {
        int y = 30;
        for (StandInLoader.Mod mod : StandInLoader.mods()) {
            for (ModMenuApi api : StandInLoader.entrypoints(mod, "modmenu", ModMenuApi.class)) {
                ConfigScreenFactory<?> factory = api.getModConfigScreenFactory();
                if (factory != null) {
                    // Each mod's factory gets its own Configure button on that mod's row, unlike
                    // Mod Menu, which shows a configure button only for the mod selected in its
                    // list.
                    method_37063(class_4185.method_46430(class_2561.literal("Configure"), button -> field_22787.method_1507(factory.create(this)))
                            .method_46434(field_22789 / 2 + 60, y, 100, 20).method_46431());
                }
            }
            y += 24;
        }
        addDoneButton();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int y = 30;
        for (StandInLoader.Mod mod : StandInLoader.mods()) {
            context.method_27535(field_22787.field_1772, class_2561.literal(mod.name()), field_22789 / 2 - 160, y + 6, 0xFFFFFF);
            y += 24;
        }
    }
}
