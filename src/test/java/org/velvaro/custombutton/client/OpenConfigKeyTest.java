/*
 * Checks that key 80 opens the config screen only on the next tick, that a frame of it renders
 * without throwing, and that Done closes it back to no screen.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpenConfigKeyTest {
    @TempDir
    static Path runDirectory;

    @Test
    void pOpensTheConfigScreenOnTheNextTickAndDoneReturnsToTheGame() {
        class_310 client = TestGame.start(runDirectory);
        client.keyPressed(80);
        assertNull(client.currentScreen);
        client.tick();
        assertInstanceOf(ConfigScreen.class, client.currentScreen);
        TestGame.frame(client, 0, 0);

        TestGame.click(client, TestGame.widget(client.currentScreen, "Done"));
        assertNull(client.currentScreen);
    }
}
