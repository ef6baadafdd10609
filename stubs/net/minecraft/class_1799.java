// Stand-in for Minecraft's ItemStack (the game is not served here): a named item with a count.
// Not the real game.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("", 0);

    private final String name;
    private final int count;

    public class_1799(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || name.isEmpty();
    }

    public class_2561 method_7964() {
        return class_2561.literal(name);
    }

    public int getCount() {
        return count;
    }

    public class_1799 method_7972() {
        return new class_1799(name, count);
    }

    /** The same item: compared by name, the count kept apart. */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.name.equals(right.name);
    }
}
