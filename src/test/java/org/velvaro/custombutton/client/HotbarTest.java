/*
 * Colours the restyled hotbar, selects the third slot, and checks a background pixel, the slot
 * highlight and an item pixel drawn over it. It then checks that turning the restyling off gives
 * the game's own hotbar pixel.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HotbarTest {
    /**
     * The 182 px hotbar is centred, so (640 - 182) / 2 = 229, and it sits 23 px above the bottom,
     * at y 457.
     */
    private static final int HOTBAR_X = (TestGame.WIDTH - 182) / 2;
    private static final int HOTBAR_Y = TestGame.HEIGHT - 23;

    @TempDir
    static Path runDirectory;

    @Test
    void theHotbarTakesTheConfiguredColoursAtTheSelectedSlotWithTheItemsOnTop() {
        class_310 client = TestGame.start(runDirectory);
        Config.HotbarConfig hotbar = Config.getInstance().getHotbarConfig();
        hotbar.setBgRed(10);
        hotbar.setBgGreen(20);
        hotbar.setBgBlue(30);
        hotbar.setBgAlpha(255);
        hotbar.setActiveSlotGreen(0);
        hotbar.setActiveSlotBlue(0);
        client.keyPressed('3');

        BufferedImage frame = TestGame.frame(client, 0, 0);
        // Key '3' selects slot index 2; slots are 20 px apart, with a 3 px offset.
        int slotX = HOTBAR_X + 2 * 20 + 3;
        int slotY = HOTBAR_Y + 3;
        // Channels 10, 20 and 30 at alpha 255 pack to 0xFF0A141E.
        assertEquals(0xFF0A141E, frame.getRGB(HOTBAR_X + 121, HOTBAR_Y + 2));
        assertEquals(0xFFFF0000, frame.getRGB(slotX + 16, slotY + 8));
        assertEquals(class_332.ITEM_PLACEHOLDER, frame.getRGB(slotX + 4, slotY + 4));

        Config.getInstance().setReplaceHotbarRendering(false);
        assertEquals(class_329.PLAIN_HOTBAR, TestGame.frame(client, 0, 0).getRGB(HOTBAR_X + 121, HOTBAR_Y + 2));
    }
}
