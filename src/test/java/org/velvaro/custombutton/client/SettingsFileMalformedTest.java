package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A settings file cut off mid-write still lets the game start, with the defaults written over it. */
class SettingsFileMalformedTest {
    @TempDir
    static Path runDirectory;

    @Test
    void aMalformedFileGivesTheDefaults() throws IOException {
        Path file = TestGame.startWithSettings(runDirectory, "{\"minButtonWidth\": 80,");

        assertEquals(50, Config.getInstance().getMinButtonWidth());
        assertEquals(50, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("minButtonWidth").getAsInt());
    }
}
