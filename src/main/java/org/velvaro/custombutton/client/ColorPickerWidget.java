/*
 * Lets the user pick one of a config object's three color slots (text, handle or background) from
 * a hue/saturation palette, and writes each pick straight back into that config. The constructor
 * reads the slot's current RGB and converts it to hue, saturation and value, which become the
 * widget's state. Drawing paints the palette at full value, a cursor at the current hue and
 * saturation, and a swatch of the full current color. Clicks and drags inside the palette set hue
 * and saturation, updateColorPreview sets value, and each of these converts back to RGB and stores
 * it in the config.
 */
package org.velvaro.custombutton.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4493;
import net.minecraft.class_4587;

import org.velvaro.custombutton.client.Config.ButtonConfig;
import org.velvaro.custombutton.client.Config.CheckboxConfig;
import org.velvaro.custombutton.client.Config.ItemNameConfig;
import org.velvaro.custombutton.client.Config.SliderConfig;

public class ColorPickerWidget extends class_339 {
    /**
     * Must be a ButtonConfig, CheckboxConfig, SliderConfig or ItemNameConfig; it is read and
     * changed in place, so anything else holding the same object sees each new color at once.
     */
    private final Object config;
    /**
     * isTextColor is tested before isHandle everywhere, so if both are true the text color is
     * edited; if both are false the background color is edited.
     */
    private final boolean isHandle;
    private final boolean isTextColor;
    private final class_310 client;
    /**
     * Hue, saturation and value each lie in 0..1; hue 0 and hue 1 both mean red.
     */
    private float hue;
    private float saturation;
    private float value;

    public ColorPickerWidget(int x, int y, int width, int height, class_2561 message, Object config, boolean isHandle, boolean isTextColor, class_310 client) {
        super(x, y, width, height, message);
        this.config = config;
        this.isHandle = isHandle;
        this.isTextColor = isTextColor;
        this.client = client;
        // Seeding from the config makes the cursor and swatch start on the color already stored
        // rather than on a default.
        float[] hsv = getHsvFromConfig();
        this.hue = hsv[0];
        this.saturation = hsv[1];
        this.value = hsv[2];
    }

    private float[] getHsvFromConfig() {
        int r, g, b;
        if (isTextColor) {
            // The last branch casts to ItemNameConfig without a check, so a config of any other
            // type throws ClassCastException here during construction.
            r = config instanceof ButtonConfig ? ((ButtonConfig) config).getTextRed() :
                config instanceof CheckboxConfig ? ((CheckboxConfig) config).getTextRed() :
                config instanceof SliderConfig ? ((SliderConfig) config).getTextRed() :
                ((ItemNameConfig) config).getTextRed();
            g = config instanceof ButtonConfig ? ((ButtonConfig) config).getTextGreen() :
                config instanceof CheckboxConfig ? ((CheckboxConfig) config).getTextGreen() :
                config instanceof SliderConfig ? ((SliderConfig) config).getTextGreen() :
                ((ItemNameConfig) config).getTextGreen();
            b = config instanceof ButtonConfig ? ((ButtonConfig) config).getTextBlue() :
                config instanceof CheckboxConfig ? ((CheckboxConfig) config).getTextBlue() :
                config instanceof SliderConfig ? ((SliderConfig) config).getTextBlue() :
                ((ItemNameConfig) config).getTextBlue();
        } else if (isHandle) {
            // Handle colors exist only for checkboxes and sliders; anything that is not a
            // CheckboxConfig is cast to SliderConfig.
            r = config instanceof CheckboxConfig ? ((CheckboxConfig) config).getHandleRed() : ((SliderConfig) config).getHandleRed();
            g = config instanceof CheckboxConfig ? ((CheckboxConfig) config).getHandleGreen() : ((SliderConfig) config).getHandleGreen();
            b = config instanceof CheckboxConfig ? ((CheckboxConfig) config).getHandleBlue() : ((SliderConfig) config).getHandleBlue();
        } else {
            r = config instanceof ButtonConfig ? ((ButtonConfig) config).getBgRed() :
                config instanceof CheckboxConfig ? ((CheckboxConfig) config).getBgRed() :
                config instanceof SliderConfig ? ((SliderConfig) config).getBgRed() :
                ((ItemNameConfig) config).getBgRed();
            g = config instanceof ButtonConfig ? ((ButtonConfig) config).getBgGreen() :
                config instanceof CheckboxConfig ? ((CheckboxConfig) config).getBgGreen() :
                config instanceof SliderConfig ? ((SliderConfig) config).getBgGreen() :
                ((ItemNameConfig) config).getBgGreen();
            b = config instanceof ButtonConfig ? ((ButtonConfig) config).getBgBlue() :
                config instanceof CheckboxConfig ? ((CheckboxConfig) config).getBgBlue() :
                config instanceof SliderConfig ? ((SliderConfig) config).getBgBlue() :
                ((ItemNameConfig) config).getBgBlue();
        }
        return rgbToHsv(r, g, b);
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The label sits above the widget's top edge, one font height plus 2 pixels up, in white.
        class_327 textRenderer = client.field_1772;
        String text = method_25369().getString();
        method_25303(matrices, textRenderer, text, field_22760, field_22761 - textRenderer.field_2000 - 2, 0xFFFFFF);

        // A 5-pixel margin surrounds the palette, so a widget 110 wide gives a palette 100 wide
        // starting at x + 5. A widget 10 or less across gives an empty palette: the loops draw
        // nothing and the mouse tests never match.
        int paletteWidth = field_22758 - 10;
        int paletteHeight = field_22759 - 10;
        int paletteX = field_22760 + 5;
        int paletteY = field_22761 + 5;

        // State pushed here is popped at the end; blending is on and texturing off so the vertex
        // colors are drawn as given.
        class_4493.method_21926();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(class_4493.class_4535.field_22541, class_4493.class_4534.field_22523);
        RenderSystem.disableTexture();
        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = tessellator.method_1349();
        // The whole palette goes into one buffer, four vertices per one-pixel cell, and is drawn
        // by a single call after both loops.
        bufferBuilder.method_1328(7, class_290.field_1576);

        for (int px = 0; px < paletteWidth; px++) {
            // Hue runs left to right and saturation falls from top to bottom: row 0 has s = 1 and
            // the last row s = 1 / paletteHeight. Value is fixed at 1, so the palette does not
            // darken when value changes.
            float h = (float) px / paletteWidth;
            for (int py = 0; py < paletteHeight; py++) {
                float s = 1.0f - (float) py / paletteHeight;
                int[] rgb = hsvToRgb(h, s, 1.0f);
                float r = rgb[0] / 255.0f;
                float g = rgb[1] / 255.0f;
                float b = rgb[2] / 255.0f;
                float a = 1.0f;
                float x0 = paletteX + px;
                float x1 = paletteX + px + 1;
                float y0 = paletteY + py;
                float y1 = paletteY + py + 1;
                bufferBuilder.method_22912(x0, y1, 0.0).method_22915(r, g, b, a).method_1344();
                bufferBuilder.method_22912(x1, y1, 0.0).method_22915(r, g, b, a).method_1344();
                bufferBuilder.method_22912(x1, y0, 0.0).method_22915(r, g, b, a).method_1344();
                bufferBuilder.method_22912(x0, y0, 0.0).method_22915(r, g, b, a).method_1344();
            }
        }
        tessellator.method_1350();

        // The inverse of the mouse mapping: hue 0.25 and saturation 0.2 on a 100 by 100 palette
        // put the cursor at (25, 80).
        int cursorX = (int) (hue * paletteWidth);
        int cursorY = (int) ((1.0f - saturation) * paletteHeight);
        // A white 3x3 square spanning -1 to +2 around the cursor is drawn first, then a black
        // one-pixel centre over it, so the cursor shows on both light and dark areas.
        bufferBuilder.method_1328(7, class_290.field_1576);
        bufferBuilder.method_22912(paletteX + cursorX - 1, paletteY + cursorY + 2, 0.0).method_22915(1.0f, 1.0f, 1.0f, 1.0f).method_1344();
        bufferBuilder.method_22912(paletteX + cursorX + 2, paletteY + cursorY + 2, 0.0).method_22915(1.0f, 1.0f, 1.0f, 1.0f).method_1344();
        bufferBuilder.method_22912(paletteX + cursorX + 2, paletteY + cursorY - 1, 0.0).method_22915(1.0f, 1.0f, 1.0f, 1.0f).method_1344();
        bufferBuilder.method_22912(paletteX + cursorX - 1, paletteY + cursorY - 1, 0.0).method_22915(1.0f, 1.0f, 1.0f, 1.0f).method_1344();
        tessellator.method_1350();

        bufferBuilder.method_1328(7, class_290.field_1576);
        bufferBuilder.method_22912(paletteX + cursorX, paletteY + cursorY + 1, 0.0).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
        bufferBuilder.method_22912(paletteX + cursorX + 1, paletteY + cursorY + 1, 0.0).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
        bufferBuilder.method_22912(paletteX + cursorX + 1, paletteY + cursorY, 0.0).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
        bufferBuilder.method_22912(paletteX + cursorX, paletteY + cursorY, 0.0).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
        tessellator.method_1350();

        // Unlike the palette, the swatch uses the real value; it is 20 pixels wide and spans 2 to
        // 12 pixels below the palette's bottom edge.
        int[] rgb = hsvToRgb(hue, saturation, value);
        float r = rgb[0] / 255.0f;
        float g = rgb[1] / 255.0f;
        float b = rgb[2] / 255.0f;
        float a = 1.0f;
        bufferBuilder.method_1328(7, class_290.field_1576);
        bufferBuilder.method_22912(paletteX, paletteY + paletteHeight + 12, 0.0).method_22915(r, g, b, a).method_1344();
        bufferBuilder.method_22912(paletteX + 20, paletteY + paletteHeight + 12, 0.0).method_22915(r, g, b, a).method_1344();
        bufferBuilder.method_22912(paletteX + 20, paletteY + paletteHeight + 2, 0.0).method_22915(r, g, b, a).method_1344();
        bufferBuilder.method_22912(paletteX, paletteY + paletteHeight + 2, 0.0).method_22915(r, g, b, a).method_1344();
        tessellator.method_1350();

        // Undoes the state changes made before the palette, in reverse order.
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
        class_4493.method_21928();
    }

    /**
     * Only value changes; hue and saturation are kept, and the config is rewritten at once.
     */
    public void updateColorPreview(float newValue) {
        this.value = newValue;
        updateConfig();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int paletteWidth = field_22758 - 10;
        int paletteHeight = field_22759 - 10;
        int paletteX = field_22760 + 5;
        int paletteY = field_22761 + 5;
        // The half-open bounds keep the offset in [0, width), so hue stays below 1; the clamps
        // below are a second guard.
        if (mouseX >= paletteX && mouseX < paletteX + paletteWidth &&
            mouseY >= paletteY && mouseY < paletteY + paletteHeight) {
            hue = (float) (mouseX - paletteX) / paletteWidth;
            // Y is inverted: a click 80 pixels down a palette 100 high gives saturation 0.2.
            saturation = 1.0f - (float) (mouseY - paletteY) / paletteHeight;
            hue = class_3532.method_15363(hue, 0.0f, 1.0f);
            saturation = class_3532.method_15363(saturation, 0.0f, 1.0f);
            updateConfig();
            return true;
        }
        // Clicks outside the palette go to the superclass instead of being consumed here.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        int paletteWidth = field_22758 - 10;
        int paletteHeight = field_22759 - 10;
        int paletteX = field_22760 + 5;
        int paletteY = field_22761 + 5;
        // A drag that leaves the palette does not pin the cursor to the edge; hue and saturation
        // keep the last value set inside it.
        if (mouseX >= paletteX && mouseX < paletteX + paletteWidth &&
            mouseY >= paletteY && mouseY < paletteY + paletteHeight) {
            hue = (float) (mouseX - paletteX) / paletteWidth;
            saturation = 1.0f - (float) (mouseY - paletteY) / paletteHeight;
            hue = class_3532.method_15363(hue, 0.0f, 1.0f);
            saturation = class_3532.method_15363(saturation, 0.0f, 1.0f);
            updateConfig();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Combines all three components, so a palette pick keeps the current value and a value change
     * keeps the picked hue. Unlike getHsvFromConfig, a config of an unmatched type is skipped
     * without an exception.
     */
    private void updateConfig() {
        int[] rgb = hsvToRgb(hue, saturation, value);
        if (isTextColor) {
            if (config instanceof ButtonConfig) {
                ((ButtonConfig) config).setTextRed(rgb[0]);
                ((ButtonConfig) config).setTextGreen(rgb[1]);
                ((ButtonConfig) config).setTextBlue(rgb[2]);
            } else if (config instanceof CheckboxConfig) {
                ((CheckboxConfig) config).setTextRed(rgb[0]);
                ((CheckboxConfig) config).setTextGreen(rgb[1]);
                ((CheckboxConfig) config).setTextBlue(rgb[2]);
            } else if (config instanceof SliderConfig) {
                ((SliderConfig) config).setTextRed(rgb[0]);
                ((SliderConfig) config).setTextGreen(rgb[1]);
                ((SliderConfig) config).setTextBlue(rgb[2]);
            } else if (config instanceof ItemNameConfig) {
                ((ItemNameConfig) config).setTextRed(rgb[0]);
                ((ItemNameConfig) config).setTextGreen(rgb[1]);
                ((ItemNameConfig) config).setTextBlue(rgb[2]);
            }
        } else if (isHandle) {
            if (config instanceof CheckboxConfig) {
                ((CheckboxConfig) config).setHandleRed(rgb[0]);
                ((CheckboxConfig) config).setHandleGreen(rgb[1]);
                ((CheckboxConfig) config).setHandleBlue(rgb[2]);
            } else if (config instanceof SliderConfig) {
                ((SliderConfig) config).setHandleRed(rgb[0]);
                ((SliderConfig) config).setHandleGreen(rgb[1]);
                ((SliderConfig) config).setHandleBlue(rgb[2]);
            }
        } else {
            if (config instanceof ButtonConfig) {
                ((ButtonConfig) config).setBgRed(rgb[0]);
                ((ButtonConfig) config).setBgGreen(rgb[1]);
                ((ButtonConfig) config).setBgBlue(rgb[2]);
            } else if (config instanceof CheckboxConfig) {
                ((CheckboxConfig) config).setBgRed(rgb[0]);
                ((CheckboxConfig) config).setBgGreen(rgb[1]);
                ((CheckboxConfig) config).setBgBlue(rgb[2]);
            } else if (config instanceof SliderConfig) {
                ((SliderConfig) config).setBgRed(rgb[0]);
                ((SliderConfig) config).setBgGreen(rgb[1]);
                ((SliderConfig) config).setBgBlue(rgb[2]);
            } else if (config instanceof ItemNameConfig) {
                ((ItemNameConfig) config).setBgRed(rgb[0]);
                ((ItemNameConfig) config).setBgGreen(rgb[1]);
                ((ItemNameConfig) config).setBgBlue(rgb[2]);
            }
        }
    }

    /**
     * Converts 0..255 channels to HSV with hue scaled to 0..1 rather than degrees. For (255, 128,
     * 0): cMax is red at 1, delta is 1, hue is 0.502 × 60 = 30.1 degrees, or about 0.084;
     * saturation 1, value 1.
     */
    private float[] rgbToHsv(int r, int g, int b) {
        float rNorm = r / 255.0f;
        float gNorm = g / 255.0f;
        float bNorm = b / 255.0f;
        float cMax = Math.max(rNorm, Math.max(gNorm, bNorm));
        float cMin = Math.min(rNorm, Math.min(gNorm, bNorm));
        float delta = cMax - cMin;
        float hue = 0;
        // Grays have delta 0 and keep hue 0; black has cMax 0 and gets saturation 0, which avoids
        // dividing by zero.
        if (delta != 0) {
            if (cMax == rNorm) {
                // Java's % keeps the dividend's sign, so this can be negative when blue exceeds
                // green; for (255, 0, 128) it gives -30.1 degrees, which the +360 below turns into
                // 329.9, about 0.916.
                hue = ((gNorm - bNorm) / delta) % 6;
            } else if (cMax == gNorm) {
                hue = ((bNorm - rNorm) / delta) + 2;
            } else {
                hue = ((rNorm - gNorm) / delta) + 4;
            }
            hue *= 60;
            if (hue < 0) hue += 360;
        }
        hue /= 360;
        float saturation = cMax == 0 ? 0 : delta / cMax;
        return new float[]{hue, saturation, cMax};
    }

    /**
     * h × 6 selects one of six sectors, which decides which channels get the chroma c and which
     * get the intermediate x; m then lifts all three by v - c. For h 0.25, s 1, v 1: c = 1, h × 6
     * = 1.5, x = 0.5, sector 1, giving (127, 255, 0).
     */
    private int[] hsvToRgb(float h, float s, float v) {
        float c = v * s;
        float x = c * (1 - Math.abs((h * 6) % 2 - 1));
        float m = v - c;
        float r = 0, g = 0, b = 0;
        int i = (int)(h * 6);
        switch (i) {
            case 0: r = c; g = x; break;
            case 1: r = x; g = c; break;
            case 2: g = c; b = x; break;
            case 3: g = x; b = c; break;
            case 4: r = x; b = c; break;
            // Covers sector 5 and also h = 1.0, where i is 6 and x is 0, so the result is pure
            // red, matching hue 0.
            default: r = c; b = x; break;
        }
        // Casting truncates toward zero instead of rounding, so 0.5 × 255 = 127.5 becomes 127.
        return new int[]{
            (int)((r + m) * 255),
            (int)((g + m) * 255),
            (int)((b + m) * 255)
        };
    }
}
