// Stand-in for Minecraft's Element (the game is not served here): a type only.
package net.minecraft;

public interface class_364 {
}
