// Stand-in for Minecraft's CyclingButtonWidget (the game is not served here): a click moves to the
// next value and shows it. Not the real game.
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_339 {
    private final class_2561 label;
    private final List<T> values;
    private int index;

    public class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, T value) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.index = values.indexOf(value);
        showValue();
    }

    public T getValue() {
        return values.get(index);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        index = (index + 1) % values.size();
        showValue();
    }

    private void showValue() {
        method_25355(class_2561.literal(label.getString() + ": " + getValue()));
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        drawPlainButton(context, mouseX, mouseY);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
