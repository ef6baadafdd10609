// Stand-in for Minecraft's InputUtil (the game is not served here): the key type. Not the real game.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
