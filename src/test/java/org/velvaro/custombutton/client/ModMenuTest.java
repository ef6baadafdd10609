/*
 * Follows the Mod Menu path: Escape opens the game menu, Mods opens the mods list, and Configure
 * opens the config screen with that list as its parent. Turning Restyle Buttons off and pressing
 * Done must return to the very same list object. The written file must hold the toggled flag and
 * the untouched default width.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.ModsScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModMenuTest {
    @TempDir
    static Path runDirectory;

    @Test
    void configureOpensTheConfigScreenOverTheModsListAndDoneSavesAndReturnsToIt() throws IOException {
        class_310 client = TestGame.start(runDirectory);
        client.keyPressed(class_310.KEY_ESCAPE);
        TestGame.click(client, TestGame.widget(client.currentScreen, "Mods"));
        // assertInstanceOf returns the screen, which is kept so assertSame can compare by identity
        // later.
        class_437 mods = assertInstanceOf(ModsScreen.class, client.currentScreen);

        TestGame.click(client, TestGame.widget(mods, "Configure"));
        class_437 config = assertInstanceOf(ConfigScreen.class, client.currentScreen);
        TestGame.click(client, TestGame.widget(config, "Restyle Buttons"));
        TestGame.click(client, TestGame.widget(config, "Done"));

        assertSame(mods, client.currentScreen);
        JsonObject saved = JsonParser.parseString(Files.readString(runDirectory.resolve("config/custombutton.json"))).getAsJsonObject();
        assertFalse(saved.get("replaceButtonRendering").getAsBoolean());
        assertEquals(50, saved.get("minButtonWidth").getAsInt());
    }
}
