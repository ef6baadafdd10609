/*
 * Draws the Controls list row of the mod's open-config key into an image and finds the columns
 * where its name appears. The button text colour is made pure red, so pixels of exactly TEXT left
 * of the row's leftmost child widget, the edit button, are taken as the name. A wide row checks
 * that the name stays inside the row. A narrow row checks that the name is moved left to keep
 * clear of the button.
 */
package org.velvaro.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_459;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.velvaro.custombutton.client.mixin.KeyBindingEntryAccessor;

class ControlsListTest {
    private static final int TEXT = 0xFFFF0000;

    @TempDir
    static Path runDirectory;
    static class_459.class_462 entry;

    @BeforeAll
    static void findTheModsEntry() {
        TestGame.start(runDirectory);
        Config.getInstance().getButtonConfig().setTextGreen(0);
        Config.getInstance().getButtonConfig().setTextBlue(0);
        // Runs once and is shared by both tests. orElseThrow fails the setup if no list entry
        // holds OPEN_CONFIG_KEY.
        entry = new class_459().entries.stream()
                .filter(row -> ((KeyBindingEntryAccessor) row).getBinding() == CustomButtonMod.OPEN_CONFIG_KEY)
                .findFirst().orElseThrow();
    }

    /** The columns left of the edit button where the name is drawn in the button text colour. */
    private static int[] nameColumns(int x, int entryWidth) {
        BufferedImage image = new BufferedImage(TestGame.WIDTH, 60, BufferedImage.TYPE_INT_ARGB);
        entry.method_25343(new class_332(image), 0, 20, x, entryWidth, 20, 0, 0, false, 0);
        int editX = entry.method_25396().stream().mapToInt(button -> ((class_339) button).method_46426()).min().orElseThrow();
        // These stay MAX_VALUE and -1 when no pixel matches, which the first test detects through
        // last >= 0.
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int column = 0; column < editX; column++) {
            for (int row = 0; row < image.getHeight(); row++) {
                if (image.getRGB(column, row) == TEXT) {
                    first = Math.min(first, column);
                    last = Math.max(last, column);
                }
            }
        }
        return new int[] {first, last, editX};
    }

    @Test
    void theBindingNameIsDrawnInTheButtonTextColourLeftOfItsEditButton() {
        int[] columns = nameColumns(20, 400);
        assertTrue(columns[1] >= 0, "no name drawn in the button text colour");
        assertTrue(columns[0] >= 20 && columns[1] < columns[2], "name outside its place: " + columns[0] + ".." + columns[1]);
    }

    @Test
    void aNameThatWouldReachTheEditButtonEndsFivePixelsBeforeIt() {
        // With x 300 and width 140, a name starting at the row's left would run into the button,
        // so it must start left of 300.
        int[] columns = nameColumns(300, 140);
        assertTrue(columns[0] < 300, "name not moved left: starts at " + columns[0]);
        // last < editX - 4 leaves a gap of at least five columns; for example, with the button at
        // column 400 the name's last column is at most 395.
        assertTrue(columns[1] < columns[2] - 4, "name reaches the edit button: ends at " + columns[1]);
    }
}
