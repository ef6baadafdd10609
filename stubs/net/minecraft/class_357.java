// Stand-in for Minecraft's SliderWidget (the game is not served here): a click or drag sets the
// value from the mouse x. Not the real game.
package net.minecraft;

public abstract class class_357 extends class_339 {
    private static final int HANDLE = 8;

    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    public void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        // The value is measured over the full width, while the game divides mouseX - (x + 4) by
        // width - 8 to allow for the handle; both callbacks also run on every click or drag,
        // whereas the game applies the value only when it has changed.
        field_22753 = Math.max(0, Math.min(1, (mouseX - method_46426()) / method_25368()));
        method_25344();
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + method_25368(), y + method_25364(), PLAIN_BORDER);
        context.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF3F3F3F);
        int handleX = x + (int) (field_22753 * (method_25368() - HANDLE));
        int handle = method_25405(mouseX, mouseY) ? PLAIN_BOX_HOVERED : PLAIN_BOX;
        context.method_25294(handleX, y, handleX + HANDLE, y + method_25364(), handle);
        drawPlainMessage(context);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
