/*
 * Walks one config screen session in order on a started test game: key 80 opens the screen after a
 * tick, and the Checkbox tab replaces the button widgets. A toggle, a slider drag, a palette click
 * and a brightness drag each change the Config singleton at once. Escape then writes
 * config/custombutton.json, which is read back. The order matters because each widget is looked up
 * by its current label; for example, "Corner Radius: 1" exists only once the Checkbox tab is
 * shown.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {
    @TempDir
    static Path runDirectory;

    /**
     * Unlike TestGame.widget, this gives false instead of failing when no child widget's message
     * text equals the message exactly.
     */
    private static boolean shows(class_437 screen, String message) {
        return screen.children.stream().anyMatch(widget -> widget.method_25369().getString().equals(message));
    }

    @Test
    void tabsCheckboxesSlidersAndPalettesChangeTheSettingsAndEscSavesThem() throws IOException {
        class_310 client = TestGame.start(runDirectory);
        client.keyPressed(80);
        // The key opens the screen only on the next tick, so currentScreen is read after the tick.
        client.tick();
        class_437 screen = client.currentScreen;
        assertTrue(shows(screen, "Restyle Buttons"));

        TestGame.click(client, TestGame.widget(screen, "Checkbox"));
        assertTrue(shows(screen, "Restyle Checkboxes"));
        assertFalse(shows(screen, "Restyle Buttons"));
        assertFalse(shows(screen, "Min Button Width: 50"));
        // Asserts that some pixel in rows 5 to 13 is white, which is the title drawn above the
        // tab's background.
        assertTrue(TestGame.drawsInRows(TestGame.frame(client, 0, 0), 0xFFFFFFFF, 5, 14), "no title over the background");

        TestGame.click(client, TestGame.widget(screen, "Restyle Checkboxes"));
        Config config = Config.getInstance();
        assertFalse(config.isReplaceCheckboxRendering());

        class_339 radius = TestGame.widget(screen, "Corner Radius: 1");
        // The press at the slider's left edge starts a drag. Dragging to half its width gives
        // radius 10, and the label follows the setting.
        client.mouseClicked(radius.method_46426(), radius.method_46427() + 5);
        client.mouseDragged(radius.method_46426() + radius.method_25368() / 2.0, radius.method_46427() + 5, 100, 0);
        assertEquals(10, config.getCheckboxConfig().getCornerRadius());
        assertEquals("Corner Radius: 10", radius.method_25369().getString());

        // The middle of the palette's top row: hue 0.5, full saturation, at the stored brightness 1.
        class_339 picker = TestGame.widget(screen, "Background Colour");
        // The 5 px insets and the halved inner width put the click on the palette's middle column,
        // and that colour packs to cyan, 0xFF00FFFF.
        client.mouseClicked(picker.method_46426() + 5 + (picker.method_25368() - 10) / 2, picker.method_46427() + 5);
        assertEquals(0xFF00FFFF, config.getCheckboxConfig().getBgColor());

        // Brightness down to black and back up keeps the hue and saturation the palette set.
        class_339 brightness = TestGame.widget(screen, "Background Brightness: 100%");
        // A press at the left edge gives brightness 0, so the colour is black.
        client.mouseClicked(brightness.method_46426(), brightness.method_46427() + 5);
        assertEquals(0xFF000000, config.getCheckboxConfig().getBgColor());
        // Black carries no hue, so getting cyan back at full brightness needs hue and saturation
        // kept apart from the packed colour.
        client.mouseDragged(brightness.method_46426() + brightness.method_25368(), brightness.method_46427() + 5, 200, 0);
        client.mouseReleased();
        assertEquals(0xFF00FFFF, config.getCheckboxConfig().getBgColor());

        client.keyPressed(class_310.KEY_ESCAPE);
        assertNull(client.currentScreen);
        JsonObject saved = JsonParser.parseString(Files.readString(runDirectory.resolve("config/custombutton.json"))).getAsJsonObject();
        assertFalse(saved.get("replaceCheckboxRendering").getAsBoolean());
        JsonObject checkbox = saved.getAsJsonObject("checkboxConfig");
        assertEquals(10, checkbox.get("cornerRadius").getAsInt());
        // The colour is saved as separate channels: cyan gives bgRed 0 and bgBlue 255.
        assertEquals(0, checkbox.get("bgRed").getAsInt());
        assertEquals(255, checkbox.get("bgBlue").getAsInt());
    }
}
