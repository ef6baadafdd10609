// Stand-in for Minecraft's ClientPlayerEntity (the game is not served here): the player's inventory.
// Not the real game.
package net.minecraft;

public class class_746 {
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.field_7545);
    }
}
