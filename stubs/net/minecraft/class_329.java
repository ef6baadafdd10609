// Stand-in for Minecraft's InGameHud (the game is not served here): each frame draws the hotbar,
// then the held item's name, both in a plain look. Not the real game.
package net.minecraft;

public class class_329 {
    public static final int PLAIN_HOTBAR = 0xFF505050;
    public static final int PLAIN_SELECTED = 0xFFE0E0E0;

    public void render(class_332 context, class_9779 tickCounter) {
        method_1759(context, tickCounter);
        method_1749(context);
    }

    private void method_1749(class_332 context) {
        class_310 client = class_310.method_1551();
        class_1799 stack = client.field_1724.method_6047();
        // The name shows on every frame while the held stack is not empty, whereas the game shows
        // it only for a short time after the selected item changes and then fades it out.
        if (!stack.method_7960()) {
            context.method_27534(client.field_1772, stack.method_7964(), context.method_51421() / 2, context.method_51443() - 59, 0xFFFFFF);
        }
    }

    private void method_1759(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        class_1661 inventory = client.field_1724.method_31548();
        int x = (context.method_51421() - 182) / 2;
        int y = context.method_51443() - 22;
        context.method_25294(x, y, x + 182, y + 22, PLAIN_HOTBAR);
        int selected = x + inventory.field_7545 * 20;
        context.method_25294(selected, y, selected + 22, y + 22, PLAIN_SELECTED);
        context.method_25294(selected + 2, y + 2, selected + 20, y + 20, PLAIN_HOTBAR);
        for (int i = 0; i < 9; i++) {
            class_1799 stack = inventory.field_7547.get(i);
            context.method_51427(stack, x + 3 + i * 20, y + 3);
            context.method_51431(client.field_1772, stack, x + 3 + i * 20, y + 3);
        }
    }
}
