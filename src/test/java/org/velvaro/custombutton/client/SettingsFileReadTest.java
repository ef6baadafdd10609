/*
 * Starts on a file that sets two top-level keys and the hotbar background, then checks those
 * values and two untouched defaults in the Config singleton.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A start with a settings file reads its values; keys it lacks keep their defaults. */
class SettingsFileReadTest {
    @TempDir
    static Path runDirectory;

    @Test
    void aStartWithTheFileReadsItsValuesBack() throws IOException {
        TestGame.startWithSettings(runDirectory, "{\"minButtonWidth\": 80, \"replaceSliderRendering\": false,"
                + " \"hotbarConfig\": {\"bgRed\": 10, \"bgGreen\": 20, \"bgBlue\": 30, \"bgAlpha\": 255}}");

        Config config = Config.getInstance();
        assertEquals(80, config.getMinButtonWidth());
        assertFalse(config.isReplaceSliderRendering());
        // bgRed 10, bgGreen 20, bgBlue 30 and bgAlpha 255 pack to 0xFF0A141E.
        assertEquals(0xFF0A141E, config.getHotbarConfig().getBgColor());
        assertTrue(config.isReplaceButtonRendering());
        // The hotbar section gives only bg keys, so its active slot colour keeps the white
        // default.
        assertEquals(0xFFFFFFFF, config.getHotbarConfig().getActiveSlotColor());
    }
}
