package org.velvaro.custombutton.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

/**
 * Starts the stand-in game as its window does (the loader stand-in then starts the mod), and
 * clicks and draws through it.
 */
final class TestGame {
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    private TestGame() {
    }

    static class_310 start(Path runDirectory) {
        return new class_310(runDirectory.toFile(), WIDTH, HEIGHT);
    }

    /** Writes the settings file with the given text, then starts the game; returns the file. */
    static Path startWithSettings(Path runDirectory, String settings) throws IOException {
        Path file = runDirectory.resolve("config/custombutton.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, settings);
        start(runDirectory);
        return file;
    }

    static BufferedImage frame(class_310 client, int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        client.render(new class_332(image), mouseX, mouseY);
        return image;
    }

    /** Whether any pixel of the frame's rows fromY to toY (exclusive) has the colour. */
    static boolean drawsInRows(BufferedImage frame, int color, int fromY, int toY) {
        return IntStream.range(fromY, toY).anyMatch(y -> IntStream.range(0, WIDTH).anyMatch(x -> frame.getRGB(x, y) == color));
    }

    static class_339 widget(class_437 screen, String message) {
        return screen.children.stream()
                .filter(widget -> widget.method_25369().getString().equals(message))
                .findFirst()
                .orElseThrow(() -> new AssertionError("no widget " + message + " on " + screen.field_22785.getString()));
    }

    static void click(class_310 client, class_339 widget) {
        client.mouseClicked(widget.method_46426() + 2, widget.method_46427() + 2);
    }
}
