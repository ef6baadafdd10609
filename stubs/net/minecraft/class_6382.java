// Stand-in for Minecraft's NarrationMessageBuilder (the game is not served here): a type only.
package net.minecraft;

public interface class_6382 {
}
