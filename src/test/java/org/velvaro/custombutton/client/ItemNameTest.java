/*
 * Gives the held item's name a solid blue background, then ticks past the fade time and checks
 * that the box is gone. It then checks that the box comes back when another slot is chosen and
 * gives way to the game's own name when the restyling is off.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemNameTest {
    /**
     * Blue 200 (0xC8) at alpha 255, as set below.
     */
    private static final int NAME_BACKGROUND = 0xFF0000C8;
    // Above the centre of the name's box: the defaults put the name at y 421 with 3 px padding.
    private static final int X = TestGame.WIDTH / 2;
    private static final int Y = 419;

    @TempDir
    static Path runDirectory;

    @Test
    void theHeldItemsNameShowsFadesAfterItsTimeShowsAgainForAnotherItemAndIsTheGamesOwnWhenOff() {
        class_310 client = TestGame.start(runDirectory);
        Config config = Config.getInstance();
        config.getItemNameConfig().setBgBlue(200);
        config.getItemNameConfig().setBgAlpha(255);

        assertEquals(NAME_BACKGROUND, TestGame.frame(client, 0, 0).getRGB(X, Y));
        // The loop runs fadeTime + 19 ticks and the name must still be drawn; after the next tick,
        // fadeTime + 20, only the background may remain.
        for (int tick = 1; tick < config.getItemNameFadeTime() + 20; tick++) {
            client.tick();
        }
        assertNotEquals(class_310.BACKGROUND, TestGame.frame(client, 0, 0).getRGB(X, Y));
        client.tick();
        assertEquals(class_310.BACKGROUND, TestGame.frame(client, 0, 0).getRGB(X, Y));

        client.keyPressed('2');
        assertEquals(NAME_BACKGROUND, TestGame.frame(client, 0, 0).getRGB(X, Y));

        // Turned off, the game's own name is drawn: white text with no background.
        config.setReplaceItemNameRendering(false);
        BufferedImage frame = TestGame.frame(client, 0, 0);
        assertEquals(class_310.BACKGROUND, frame.getRGB(X, Y));
        assertTrue(TestGame.drawsInRows(frame, 0xFFFFFFFF, 421, 430), "no item name drawn");
    }
}
