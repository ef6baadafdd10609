/*
 * Opens the game menu once, with a solid red button background and a solid blue hovered
 * background. It then checks pixels of the restyled buttons, checkbox and slider against those
 * colours and the game's plain ones. The tests share the client and menu, so settings switched
 * inside a test are put back in finally blocks. This keeps the other tests on the setup values
 * even when an assertion fails.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The game menu holds one of each widget the mod restyles. */
class WidgetRenderingTest {
    /**
     * Red 200 (0xC8) at alpha 255, as set on the button config.
     */
    private static final int BACKGROUND = 0xFFC80000;
    private static final int HOVER = 0xFF0000C8;
    /**
     * The slider handle colour once green and blue are set to 0, leaving red at 255.
     */
    private static final int HANDLE = 0xFFFF0000;

    @TempDir
    static Path runDirectory;
    static class_310 client;
    static class_437 menu;

    @BeforeAll
    static void openTheGameMenu() {
        client = TestGame.start(runDirectory);
        Config.ButtonConfig button = Config.getInstance().getButtonConfig();
        button.setBgRed(200);
        button.setBgAlpha(255);
        Config.ButtonConfig hovered = Config.getInstance().getButtonHighlightedConfig();
        hovered.setBgRed(0);
        hovered.setBgGreen(0);
        hovered.setBgBlue(200);
        hovered.setBgAlpha(255);
        client.keyPressed(class_310.KEY_ESCAPE);
        menu = client.currentScreen;
    }

    private static int pixel(BufferedImage frame, class_339 widget, int dx, int dy) {
        return frame.getRGB(widget.method_46426() + dx, widget.method_46427() + dy);
    }

    @Test
    void buttonsWiderThanTheMinimumTakeTheConfiguredColoursAndOthersStayVanilla() throws IOException {
        class_339 back = TestGame.widget(menu, "Back to Game");
        class_339 cycling = TestGame.widget(menu, "Difficulty: Normal");
        class_339 lock = TestGame.widget(menu, "Lock Difficulty");
        BufferedImage frame = TestGame.frame(client, 0, 0);
        // Back to Game and the Difficulty button reach the minimum width of 50 and take the red
        // background. Lock Difficulty, restyled only once the minimum drops to 20, keeps the
        // game's PLAIN_BOX.
        assertEquals(BACKGROUND, pixel(frame, back, 4, 2));
        assertEquals(BACKGROUND, pixel(frame, cycling, 4, 2));
        assertEquals(class_339.PLAIN_BOX, pixel(frame, lock, 2, 2));

        // A mouse at offset 50, 5 inside Back to Game makes it hovered.
        frame = TestGame.frame(client, back.method_46426() + 50, back.method_46427() + 5);
        assertEquals(HOVER, pixel(frame, back, 4, 2));

        Config.getInstance().setReplaceButtonRendering(false);
        try {
            assertEquals(class_339.PLAIN_BOX, pixel(TestGame.frame(client, 0, 0), back, 4, 2));
        } finally {
            Config.getInstance().setReplaceButtonRendering(true);
        }

        // With a minimum the lock button meets, it shows the lock sprite centred in it.
        BufferedImage sprite = ImageIO.read(class_332.class.getResource("/assets/minecraft/textures/gui/sprites/widget/lock.png"));
        Config.getInstance().setMinButtonWidth(20);
        try {
            assertEquals(sprite.getRGB(4, 10), pixel(TestGame.frame(client, 0, 0), lock, 2 + 4, 2 + 10));
        } finally {
            Config.getInstance().setMinButtonWidth(50);
        }
    }

    @Test
    void aCheckboxIsDrawnAsAToggleWithItsHandleAtTheCheckedSide() {
        class_339 checkbox = TestGame.widget(menu, "Show Subtitles");
        BufferedImage frame = TestGame.frame(client, 0, 0);
        // Unchecked, the light grey handle is on the left at x 5 and the dark track on the right
        // at x 15. Checking moves the handle right and fills the left with the checkbox background
        // colour.
        assertEquals(0xFFAAAAAA, pixel(frame, checkbox, 5, 5));
        assertEquals(0xFF404040, pixel(frame, checkbox, 15, 5));

        TestGame.click(client, checkbox);
        frame = TestGame.frame(client, 0, 0);
        assertEquals(Config.getInstance().getCheckboxConfig().getBgColor(), pixel(frame, checkbox, 5, 5));
        assertEquals(0xFFAAAAAA, pixel(frame, checkbox, 15, 5));
    }

    @Test
    void aSlidersThumbSitsAtItsValue() {
        Config.getInstance().getSliderConfig().setHandleGreen(0);
        Config.getInstance().getSliderConfig().setHandleBlue(0);
        class_339 slider = TestGame.widget(menu, "FOV: 70");
        BufferedImage frame = TestGame.frame(client, 0, 0);
        // At FOV 70 the handle covers offset 101 but not 51; a click at 51 moves the handle there.
        assertEquals(HANDLE, pixel(frame, slider, 101, 8));
        assertNotEquals(HANDLE, pixel(frame, slider, 51, 8));

        client.mouseClicked(slider.method_46426() + 51, slider.method_46427() + 8);
        frame = TestGame.frame(client, 0, 0);
        assertEquals(HANDLE, pixel(frame, slider, 51, 8));
        assertNotEquals(HANDLE, pixel(frame, slider, 101, 8));
    }
}
