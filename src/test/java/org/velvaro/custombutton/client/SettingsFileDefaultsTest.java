/*
 * Reads back the file written by a start in an empty run directory, checking a top-level number
 * and flag and the alpha of two nested sections.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A start with no settings file writes the defaults. */
class SettingsFileDefaultsTest {
    @TempDir
    static Path runDirectory;

    @Test
    void aStartWithoutTheFileWritesTheDefaults() throws IOException {
        Path file = runDirectory.resolve("config/custombutton.json");
        TestGame.start(runDirectory);

        JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(50, saved.get("minButtonWidth").getAsInt());
        assertTrue(saved.get("replaceHotbarRendering").getAsBoolean());
        assertEquals(100, saved.getAsJsonObject("hotbarConfig").get("bgAlpha").getAsInt());
        // Hotbar alpha 100 and highlighted button alpha 75 show that each nested section is
        // written with its own defaults.
        assertEquals(75, saved.getAsJsonObject("buttonHighlightedConfig").get("bgAlpha").getAsInt());
    }
}
