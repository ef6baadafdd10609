// Stand-in for Minecraft's ClientWorld (the game is not served here): the world's time in ticks.
// Not the real game.
package net.minecraft;

public class class_638 {
    private long time;

    public long method_8510() {
        return time;
    }

    public void tickTime() {
        time++;
    }
}
