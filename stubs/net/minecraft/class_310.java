// Stand-in for Minecraft's MinecraftClient (the game is not served here): a plain game that holds
// the player, world, screen and key bindings, ticks and draws. Not the real game.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.standin.GameMenuScreen;

public class class_310 {
    public static final int KEY_ESCAPE = 256;
    public static final int BACKGROUND = 0xFF6B8CB8;
    private static class_310 instance;

    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746();
    public final class_329 inGameHud = new class_329();
    public final int scaledWidth;
    public final int scaledHeight;
    public class_437 currentScreen;
    private final List<Integer> pendingKeys = new ArrayList<>();
    private class_339 dragged;

    /**
     * Sets the instance and run directory first, then lets the loader stand-in start the mods, as
     * Fabric Loader does inside the real constructor.
     */
    public class_310(File runDirectory, int scaledWidth, int scaledHeight) {
        instance = this;
        this.field_1697 = runDirectory;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        List<class_1799> main = field_1724.method_31548().field_7547;
        main.set(0, new class_1799("Iron Sword", 1));
        main.set(1, new class_1799("Oak Planks", 64));
        main.set(2, new class_1799("Apple", 5));
        main.set(4, new class_1799("Torch", 16));
        String[][] keys = {{"key.forward", "87"}, {"key.left", "65"}, {"key.back", "83"}, {"key.right", "68"},
                {"key.jump", "32"}, {"key.inventory", "69"}, {"key.drop", "81"}, {"key.chat", "84"}};
        for (String[] key : keys) {
            class_304.ALL.add(new class_304(key[0], class_3675.class_307.field_1668, Integer.parseInt(key[1]), "key.categories.game"));
        }
        StandInLoader.startClient(runDirectory);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        dragged = null;
        if (screen != null) {
            screen.init(this, scaledWidth, scaledHeight);
        }
    }

    /** One game tick: the world's time, the key presses since the last tick, then END_CLIENT_TICK. */
    public void tick() {
        field_1687.tickTime();
        List<Integer> keys = new ArrayList<>(pendingKeys);
        pendingKeys.clear();
        keys.forEach(class_304::onKeyPressed);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A key press (GLFW code): to the open screen, else Esc, the hotbar keys or the key bindings. */
    public void keyPressed(int key) {
        if (currentScreen != null) {
            currentScreen.keyPressed(key);
        } else if (key == KEY_ESCAPE) {
            method_1507(new GameMenuScreen());
        } else if (key >= '1' && key <= '9') {
            field_1724.method_31548().field_7545 = key - '1';
        } else {
            pendingKeys.add(key);
        }
    }

    public void mouseClicked(double x, double y) {
        dragged = currentScreen == null ? null : currentScreen.mouseClicked(x, y);
    }

    public void mouseDragged(double x, double y, double deltaX, double deltaY) {
        if (dragged != null) {
            dragged.method_25349(x, y, deltaX, deltaY);
        }
    }

    public void mouseReleased() {
        dragged = null;
    }

    public void mouseScrolled(double amount) {
        if (currentScreen == null && amount != 0) {
            class_1661 inventory = field_1724.method_31548();
            inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(amount), 9);
        }
    }

    /** Draws one frame: the world's plain background and the HUD, or the open screen. */
    public void render(class_332 context, int mouseX, int mouseY) {
        context.method_25294(0, 0, context.method_51421(), context.method_51443(), BACKGROUND);
        if (currentScreen == null) {
            inGameHud.render(context, new class_9779());
        } else {
            currentScreen.method_25394(context, mouseX, mouseY, 0);
        }
    }
}
