// Stand-in for Minecraft's game menu (the game is not served here): one of each widget the mod
// restyles, and the way to the Controls and Mods screens. Not the real game.
package net.minecraft.standin;

import com.terraformersmc.modmenu.ModsScreen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_5676;

public class GameMenuScreen extends ChildScreen {
    public GameMenuScreen() {
        super(class_2561.literal("Game Menu"), null);
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - 102;
        int y = field_22790 / 4;
        method_37063(class_4185.method_46430(class_2561.literal("Back to Game"), button -> method_25419())
                .method_46434(x, y, 204, 20).method_46431());
        class_5676<String> difficulty = method_37063(new class_5676<>(x, y + 24, 180, 20,
                class_2561.literal("Difficulty"), List.of("Peaceful", "Easy", "Normal", "Hard"), "Normal"));
        // Locks at once, unlike the game, which asks for confirmation first.
        method_37063(class_4185.method_46430(class_2561.literal("Lock Difficulty"), button -> {
                    difficulty.field_22763 = false;
                    button.field_22763 = false;
                })
                .method_46434(x + 184, y + 24, 20, 20).method_46431());
        method_37063(class_4286.method_54787(class_2561.literal("Show Subtitles"), field_22787.field_1772)
                .method_54789(x, y + 48).method_54788());
        method_37063(new class_357(x, y + 72, 204, 20, class_2561.literal(""), 0.5) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                method_25355(class_2561.literal("FOV: " + (30 + (int) (field_22753 * 80))));
            }

            // Empty, so moving the slider changes only its label; the game's FOV slider also sets
            // the option.
            @Override
            protected void method_25344() {
            }
        });
        method_37063(class_4185.method_46430(class_2561.literal("Controls..."), button -> field_22787.method_1507(new ControlsScreen(this)))
                .method_46434(x, y + 96, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.literal("Mods"), button -> field_22787.method_1507(new ModsScreen(this)))
                .method_46434(x + 104, y + 96, 100, 20).method_46431());
    }
}
