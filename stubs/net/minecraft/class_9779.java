// Stand-in for Minecraft's RenderTickCounter (the game is not served here): a type only.
package net.minecraft;

public class class_9779 {
}
