// Stand-in for Minecraft's DrawContext (the game is not served here): draws into an ARGB image in
// scaled pixels. Items are blank placeholders; a GUI texture is the sprite of that id, read from
// assets/<namespace>/textures/gui/sprites/<path>.png, or the missing-texture checks where there is
// none. Not the real game.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class class_332 {
    public static final int ITEM_PLACEHOLDER = 0xFF9A7B4F;
    public static final int MISSING_TEXTURE = 0xFFF800F8;
    private static final Map<String, Optional<BufferedImage>> SPRITES = new HashMap<>();

    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    /** Fills the rectangle between the two corners, blending by the colour's alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        drawText(textRenderer, string, centerX - textRenderer.width(string) / 2, y, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return drawText(textRenderer, text.getString(), x, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            method_25294(x, y, x + 16, y + 16, ITEM_PLACEHOLDER);
        }
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        // Only the count is drawn; the game also draws the durability bar and cooldown overlay of
        // the stack at this point.
        if (!stack.method_7960() && stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            drawText(textRenderer, count, x + 17 - textRenderer.width(count), y + 9, 0xFFFFFF);
        }
    }

    public void method_52706(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, int width, int height) {
        // The layer returned is discarded and the sprite is stretched to the given size, whereas
        // the game draws through that layer and scales the sprite by the stretch, tile or
        // nine-slice mode in its metadata.
        layers.apply(texture);
        Optional<BufferedImage> sprite = SPRITES.computeIfAbsent(texture.toString(), class_332::readSprite);
        if (sprite.isPresent()) {
            graphics.drawImage(sprite.get(), x, y, width, height, null);
        } else {
            method_25294(x, y, x + width, y + height, 0xFF000000);
            method_25294(x, y, x + width / 2, y + height / 2, MISSING_TEXTURE);
            method_25294(x + width / 2, y + height / 2, x + width, y + height, MISSING_TEXTURE);
        }
    }

    private static Optional<BufferedImage> readSprite(String texture) {
        String[] id = texture.split(":", 2);
        URL file = class_332.class.getResource("/assets/" + id[0] + "/textures/gui/sprites/" + id[1] + ".png");
        try {
            return file == null ? Optional.empty() : Optional.of(ImageIO.read(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Draws text with its shadow; a colour with no alpha set is drawn opaque. Returns the end x. */
    private int drawText(class_327 textRenderer, String text, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        int shadow = (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
        graphics.setFont(textRenderer.font);
        int baseline = y + textRenderer.ascent;
        graphics.setColor(new Color(shadow, true));
        graphics.drawString(text, x + 1, baseline + 1);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, baseline);
        return x + textRenderer.width(text) + 1;
    }
}
