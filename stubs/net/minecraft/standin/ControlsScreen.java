// Stand-in for Minecraft's Controls screen (the game is not served here): every registered key
// binding as a KeyBindingEntry row; an edit button takes the next key. Not the real game.
package net.minecraft.standin;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_459;

public class ControlsScreen extends ChildScreen {
    private static final int ROW = 24;
    private class_459 list;

    public ControlsScreen(class_437 parent) {
        super(class_2561.literal("Controls"), parent);
    }

    @Override
    protected void method_25426() {
        list = new class_459();
        addDoneButton();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int x = field_22789 / 2 - 160;
        for (int i = 0; i < list.entries.size(); i++) {
            // Rows sit at fixed heights with no scrolling, unlike the game's list, which scrolls.
            int y = 30 + i * ROW;
            boolean hovered = mouseY >= y && mouseY < y + ROW;
            list.entries.get(i).method_25343(context, i, y, x, 320, 20, mouseX, mouseY, hovered, delta);
        }
    }

    @Override
    public class_339 mouseClicked(double mouseX, double mouseY) {
        for (class_459.class_462 entry : list.entries) {
            for (class_364 child : entry.method_25396()) {
                if (((class_339) child).mouseClicked(mouseX, mouseY)) {
                    return (class_339) child;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY);
    }

    @Override
    public void keyPressed(int key) {
        if (list.editing != null) {
            // Esc while editing binds Esc's own code here; the game unbinds the key instead.
            list.editing.setCode(key);
            list.editing = null;
        } else {
            super.keyPressed(key);
        }
    }
}
