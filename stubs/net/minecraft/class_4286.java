// Stand-in for Minecraft's CheckboxWidget (the game is not served here): a click toggles it and
// tells its callback. Not the real game.
package net.minecraft;

public class class_4286 extends class_339 {
    private static final int BOX = 17;

    private boolean checked;
    private final Callback callback;

    private class_4286(int x, int y, int width, class_2561 message, boolean checked, Callback callback) {
        super(x, y, width, BOX, message);
        this.checked = checked;
        this.callback = callback;
    }

    public static Builder method_54787(class_2561 message, class_327 textRenderer) {
        return new Builder(message, textRenderer);
    }

    public boolean method_20372() {
        return checked;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        checked = !checked;
        // With no callback set, the click only toggles; the game's builder starts from an empty
        // callback instead of null.
        if (callback != null) {
            callback.onValueChange(this, checked);
        }
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        // Plain filled rectangles stand in for the game's textured checkbox sprites.
        context.method_25294(x, y, x + BOX, y + BOX, PLAIN_BORDER);
        context.method_25294(x + 1, y + 1, x + BOX - 1, y + BOX - 1, method_25405(mouseX, mouseY) ? PLAIN_BOX_HOVERED : PLAIN_BOX);
        if (checked) {
            context.method_25294(x + 4, y + 4, x + BOX - 4, y + BOX - 4, 0xFFFFFFFF);
        }
        class_310 client = class_310.method_1551();
        context.method_27535(client.field_1772, method_25369(), x + BOX + 4, y + (BOX - 8) / 2, 0xFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    public interface Callback {
        void onValueChange(class_4286 checkbox, boolean checked);
    }

    public static class Builder {
        private final class_2561 message;
        private final class_327 textRenderer;
        private int x;
        private int y;
        private boolean checked;
        private Callback callback;

        private Builder(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public Builder method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder method_54791(Callback callback) {
            this.callback = callback;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(x, y, BOX + 4 + textRenderer.method_27525(message), message, checked, callback);
        }
    }
}
