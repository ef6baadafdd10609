// Stand-in for the game's menu screens (the game is not served here): a screen that Esc or Done
// takes back to the screen it was opened from, with its title over a plain background.
package net.minecraft.standin;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public abstract class ChildScreen extends class_437 {
    protected final class_437 parent;

    protected ChildScreen(class_2561 title, class_437 parent) {
        super(title);
        this.parent = parent;
    }

    protected void addDoneButton() {
        method_37063(class_4185.method_46430(class_2561.literal("Done"), button -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 30, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22787.field_1772, field_22785, field_22789 / 2, 8, 0xFFFFFF);
    }
}
