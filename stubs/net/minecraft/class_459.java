// Stand-in for Minecraft's ControlsListWidget (the game is not served here): one KeyBindingEntry per
// key binding of the game, with its edit and reset buttons. Not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_459 {
    public final List<class_462> entries = new ArrayList<>();
    /** The binding whose edit button was pressed: the next key press goes to it. */
    public class_304 editing;

    public class_459() {
        for (class_304 binding : class_304.ALL) {
            entries.add(new class_462(binding));
        }
    }

    public class class_462 {
        private final class_304 field_2740;
        private final class_2561 field_2741;
        public final class_4185 editButton;
        public final class_4185 resetButton;

        public class_462(class_304 binding) {
            this.field_2740 = binding;
            this.field_2741 = class_2561.method_43471(binding.translationKey);
            this.editButton = class_4185.method_46430(class_2561.literal(binding.keyName()), button -> editing = binding)
                    .method_46434(0, 0, 75, 20).method_46431();
            this.resetButton = class_4185.method_46430(class_2561.literal("Reset"), button -> binding.setCode(binding.defaultCode))
                    .method_46434(0, 0, 50, 20).method_46431();
        }

        /** Places its buttons at the right of the row, draws the binding's name, then the buttons. */
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            class_327 textRenderer = class_310.method_1551().field_1772;
            resetButton.setPosition(x + entryWidth - 50, y);
            editButton.setPosition(x + entryWidth - 50 - 5 - 75, y);
            context.method_27535(textRenderer, field_2741, x, y + (entryHeight - textRenderer.field_2000) / 2, 0xFFFFFF);
            String key = field_2740.keyName();
            editButton.method_25355(class_2561.literal(editing == field_2740 ? "> " + key + " <" : key));
            editButton.method_25394(context, mouseX, mouseY, delta);
            resetButton.method_25394(context, mouseX, mouseY, delta);
        }

        public List<? extends class_364> method_25396() {
            return List.of(editButton, resetButton);
        }
    }
}
