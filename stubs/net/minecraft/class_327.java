// Stand-in for Minecraft's TextRenderer (the game is not served here): measures text in the small
// AWT font that the stand-in DrawContext draws with. Not the real game.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    public final int field_2000 = 9;
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontRenderContext context = new FontRenderContext(null, false, false);
    /** Distance from the top of a line to the baseline. */
    public final int ascent = Math.round(font.getLineMetrics("Ag", context).getAscent());

    public int method_27525(class_2561 text) {
        return width(text.getString());
    }

    public int width(String text) {
        return (int) Math.ceil(font.getStringBounds(text, context).getWidth());
    }
}
