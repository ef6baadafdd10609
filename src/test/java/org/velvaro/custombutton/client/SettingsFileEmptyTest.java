/*
 * Starts on an empty file, then checks both the Config singleton and the file as reparsed
 * afterwards.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An empty settings file gives the defaults, and they are written over it. */
class SettingsFileEmptyTest {
    @TempDir
    static Path runDirectory;

    @Test
    void anEmptyFileGivesTheDefaults() throws IOException {
        Path file = TestGame.startWithSettings(runDirectory, "");

        assertEquals(50, Config.getInstance().getMinButtonWidth());
        assertTrue(Config.getInstance().isReplaceItemNameRendering());
        // This parse succeeds and gives 50 only because the start wrote the defaults over the
        // empty text.
        assertEquals(50, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("minButtonWidth").getAsInt());
    }
}
