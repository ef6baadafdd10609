// Stand-in for Minecraft's PlayerInventory (the game is not served here): 36 slots, the first nine
// the hotbar. Not the real game.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 {
    public int field_7545;
    public final List<class_1799> field_7547 = Arrays.asList(new class_1799[36]);

    public class_1661() {
        field_7547.replaceAll(stack -> class_1799.field_8037);
    }
}
