// Stand-in for Minecraft's Screen (the game is not served here): draws its background, then its
// widgets, hands clicks to them and closes on Esc. Not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public static final int BACKGROUND = 0xFF2B2B33;

    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by setScreen with the scaled window size; builds the widgets afresh. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, BACKGROUND);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void keyPressed(int key) {
        if (key == class_310.KEY_ESCAPE) {
            method_25419();
        }
    }

    /** Hands the click to the first widget under it; returns that widget, which then gets the drags. */
    public class_339 mouseClicked(double mouseX, double mouseY) {
        for (class_339 child : List.copyOf(children)) {
            if (child.mouseClicked(mouseX, mouseY)) {
                return child;
            }
        }
        return null;
    }
}
