// Stand-in for Minecraft's ClickableWidget (the game is not served here): position, size, message,
// clicks and drags; render hands on to renderWidget. Not the real game.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public static final int PLAIN_BOX = 0xFF6F6F6F;
    public static final int PLAIN_BOX_HOVERED = 0xFF8C8CA8;
    public static final int PLAIN_BORDER = 0xFF000000;

    private int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    public boolean field_22763 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Declared here only: subclasses draw in renderWidget. */
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public void method_25348(double mouseX, double mouseY) {
    }

    public void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    /** A click inside an active widget reaches onClick; returns whether it did. */
    public boolean mouseClicked(double mouseX, double mouseY) {
        if (field_22763 && method_25405(mouseX, mouseY)) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
    }

    /** The stand-in's own look: a grey box with a black border and the message centred in white. */
    protected void drawPlainButton(class_332 context, int mouseX, int mouseY) {
        context.method_25294(x, y, x + width, y + height, PLAIN_BORDER);
        int body = field_22763 && method_25405(mouseX, mouseY) ? PLAIN_BOX_HOVERED : PLAIN_BOX;
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, body);
        drawPlainMessage(context);
    }

    /** A message wider than the widget is left out, as on an icon button. */
    protected void drawPlainMessage(class_332 context) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        if (textRenderer.method_27525(message) > width - 4) {
            return;
        }
        int color = field_22763 ? 0xFFFFFF : 0xA0A0A0;
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 8) / 2, color);
    }
}
