package org.velvaro.custombutton.client.mixin;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_5676;

import org.velvaro.custombutton.client.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injected at the head of render for every class_339. A branch that ends in ci.cancel() replaces
 * the default drawing, and any early return leaves the default drawing untouched.
 */
@Mixin(class_339.class)
public abstract class ClickableWidgetMixin {
    private static final class_2960 LOCK_TEXTURE = class_2960.method_60655("minecraft", "widget/lock");
    private static final class_2960 LOCK_DISABLED_TEXTURE = class_2960.method_60655("minecraft", "widget/lock-disabled");

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void renderCustomButton(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        Config config = Config.getInstance();
        class_339 widget = (class_339) (Object) this;

        // Branches are tested in this order and the first instanceof match wins. A widget matching
        // none of them is never cancelled and renders normally.
        if (widget instanceof class_4185) {
            class_4185 button = (class_4185) widget;

            // Check if button replacement is enabled
            if (!config.isReplaceButtonRendering()) {
                return; // Use default button rendering
            }

            // Check if button width is less than minimum width
            if (button.method_25368() < config.getMinButtonWidth()) {
                // The comparison is strict, so a button exactly config.getMinButtonWidth() wide is
                // still replaced.
                return; // Use default button rendering for small buttons
            }

            // Get button configuration
            Config.ButtonConfig buttonConfig = button.field_22763 ? 
                    (button.method_25405(mouseX, mouseY) ? 
                            config.getButtonHighlightedConfig() : 
                            config.getButtonConfig()) : 
                    config.getButtonConfig();

            // Get button coordinates and dimensions
            int x = button.method_46426();
            // buttonConfig switches to the highlighted config only when field_22763 and
            // method_25405 are both true. An inactive button keeps the normal config even under
            // the cursor.
            int y = button.method_46427();
            int width = button.method_25368();
            int height = button.method_25364();

            // Check if this is the Lock Difficulty button
            boolean isLockButton = button.method_25369().getString().contains("Lock Difficulty");

            // Draw button background with rounded corners if enabled and not lock button
            if (buttonConfig.isBgEnabled() && !isLockButton) {
                // Calculate corner radius
                int cornerRadius = buttonConfig.getCornerRadius();

                // Draw the button background color
                int bgColor = buttonConfig.getBgColor();

                // Fill the background with rectangles and give the corners a transparent color
                if (cornerRadius <= 0) {
                    // If radius is 0 or negative, draw a simple rectangle
                    context.method_25294(x, y, x + width, y + height, bgColor);
                } else {
                    // Limit the corner radius to half the smallest dimension
                    cornerRadius = Math.min(cornerRadius, Math.min(width / 2, height / 2));

                    // Draw the middle rectangle
                    context.method_25294(x + cornerRadius, y, x + width - cornerRadius, y + height, bgColor);
                    // With radius r, the middle column and these two side strips form a cross that
                    // leaves four r×r corner squares undrawn. Example: x 0, width 200, height 20,
                    // radius 4 gives a column over 4..196 at full height and strips over 0..4 and
                    // 196..200 on rows 4..16. A radius of 15 is first clamped to min(15, min(100,
                    // 10)) = 10.
                    context.method_25294(x, y + cornerRadius, x + cornerRadius, y + height - cornerRadius, bgColor);
                    context.method_25294(x + width - cornerRadius, y + cornerRadius, x + width, y + height - cornerRadius, bgColor);

                    // Fill the four corners with a transparent color
                    int transparentColor = 0x00000000; // Fully transparent color
                    context.method_25294(x, y, x + cornerRadius, y + cornerRadius, transparentColor);
                    context.method_25294(x + width - cornerRadius, y, x + width, y + cornerRadius, transparentColor);
                    context.method_25294(x, y + height - cornerRadius, x + cornerRadius, y + height, transparentColor);
                    context.method_25294(x + width - cornerRadius, y + height - cornerRadius, x + width, y + height, transparentColor);
                }

                // Draw hover effect if button is hovered
                if (button.method_25405(mouseX, mouseY)) {
                    // Draw the highlighted background on top
                    Config.ButtonConfig highlightedConfig = config.getButtonHighlightedConfig();
                    int hoverBgColor = highlightedConfig.getBgColor();

                    // The hover layer is drawn over the first one with the highlighted config's
                    // own colour and radius. It is drawn whenever method_25405 is true, even when
                    // field_22763 is false, but only if buttonConfig.isBgEnabled() is true.
                    cornerRadius = highlightedConfig.getCornerRadius();
                    if (cornerRadius <= 0) {
                        // If radius is 0 or negative, draw a simple rectangle
                        context.method_25294(x, y, x + width, y + height, hoverBgColor);
                    } else {
                        // Limit the corner radius to half the smallest dimension
                        cornerRadius = Math.min(cornerRadius, Math.min(width / 2, height / 2));

                        // Draw the middle rectangle
                        context.method_25294(x + cornerRadius, y, x + width - cornerRadius, y + height, hoverBgColor);
                        context.method_25294(x, y + cornerRadius, x + cornerRadius, y + height - cornerRadius, hoverBgColor);
                        context.method_25294(x + width - cornerRadius, y + cornerRadius, x + width, y + height - cornerRadius, hoverBgColor);

                        // Fill the four corners with a transparent color
                        int transparentColor = 0x00000000; // Fully transparent color
                        context.method_25294(x, y, x + cornerRadius, y + cornerRadius, transparentColor);
                        context.method_25294(x + width - cornerRadius, y, x + width, y + cornerRadius, transparentColor);
                        context.method_25294(x, y + height - cornerRadius, x + cornerRadius, y + height, transparentColor);
                        context.method_25294(x + width - cornerRadius, y + height - cornerRadius, x + width, y + height, transparentColor);
                    }
                }
            }

            // isLockButton is matched on the message text, so only a message containing this exact
            // English phrase gets the icon and skips the background. With width 200 and height 20,
            // the 16×16 icon lands at x + 92, y + 2.
            if (isLockButton) {
                // Draw lock icon instead of text
                class_2960 lockTexture = button.field_22763 ? LOCK_TEXTURE : LOCK_DISABLED_TEXTURE;
                // Icon is 16x16, so center it in the button
                context.method_52706(class_1921::method_62277, lockTexture, x + (width - 16) / 2, y + (height - 16) / 2, 16, 16);
            } else {
                // Draw button text
                class_2561 message = button.method_25369();
                int textColor;

                // Inactive buttons ignore the configured text colour and always use 0xA0A0A0.
                if (button.field_22763) {
                    // Use custom text color when button is active
                    textColor = buttonConfig.getTextColor();
                } else {
                    // Use gray color for inactive buttons
                    textColor = 0xA0A0A0; // Gray color for inactive buttons
                }

                // textX is the horizontal midpoint passed to method_27534. textY assumes text 8 px
                // tall, so y 40 and height 20 give 40 + 6 = 46.
                int textX = x + width / 2;
                int textY = y + (height - 8) / 2; // Center text vertically

                context.method_27534(class_310.method_1551().field_1772, message, textX, textY, textColor);
            }

            // Skip default button rendering
            ci.cancel();
        } else if (widget instanceof class_5676<?>) {
            // Same steps as the class_4185 branch, minus the lock-icon case. A change to either
            // branch must be mirrored in the other.
            class_5676<?> button = (class_5676<?>) widget;

            // Check if button replacement is enabled
            if (!config.isReplaceButtonRendering()) {
                return; // Use default cycling button rendering
            }

            // Check if button width is less than minimum width
            if (button.method_25368() < config.getMinButtonWidth()) {
                return; // Use default cycling button rendering for small buttons
            }

            // Get button configuration
            Config.ButtonConfig buttonConfig = button.field_22763 ? 
                    (button.method_25405(mouseX, mouseY) ? 
                            config.getButtonHighlightedConfig() : 
                            config.getButtonConfig()) : 
                    config.getButtonConfig();

            // Get button coordinates and dimensions
            int x = button.method_46426();
            // The highlighted config again needs both field_22763 and method_25405 to be true.
            int y = button.method_46427();
            int width = button.method_25368();
            int height = button.method_25364();

            // Draw button background with rounded corners if enabled
            if (buttonConfig.isBgEnabled()) {
                // Calculate corner radius
                int cornerRadius = buttonConfig.getCornerRadius();

                // Draw the button background color
                int bgColor = buttonConfig.getBgColor();

                // Fill the background with rectangles and give the corners a transparent color
                if (cornerRadius <= 0) {
                    // If radius is 0 or negative, draw a simple rectangle
                    context.method_25294(x, y, x + width, y + height, bgColor);
                } else {
                    // Limit the corner radius to half the smallest dimension
                    cornerRadius = Math.min(cornerRadius, Math.min(width / 2, height / 2));

                    // Draw the middle rectangle
                    context.method_25294(x + cornerRadius, y, x + width - cornerRadius, y + height, bgColor);
                    context.method_25294(x, y + cornerRadius, x + cornerRadius, y + height - cornerRadius, bgColor);
                    context.method_25294(x + width - cornerRadius, y + cornerRadius, x + width, y + height - cornerRadius, bgColor);

                    // Fill the four corners with a transparent color
                    int transparentColor = 0x00000000; // Fully transparent color
                    context.method_25294(x, y, x + cornerRadius, y + cornerRadius, transparentColor);
                    context.method_25294(x + width - cornerRadius, y, x + width, y + cornerRadius, transparentColor);
                    context.method_25294(x, y + height - cornerRadius, x + cornerRadius, y + height, transparentColor);
                    context.method_25294(x + width - cornerRadius, y + height - cornerRadius, x + width, y + height, transparentColor);
                }

                // Draw hover effect if button is hovered
                if (button.method_25405(mouseX, mouseY)) {
                    // Draw the highlighted background on top
                    Config.ButtonConfig highlightedConfig = config.getButtonHighlightedConfig();
                    int hoverBgColor = highlightedConfig.getBgColor();

                    cornerRadius = highlightedConfig.getCornerRadius();
                    if (cornerRadius <= 0) {
                        // If radius is 0 or negative, draw a simple rectangle
                        context.method_25294(x, y, x + width, y + height, hoverBgColor);
                    } else {
                        // Limit the corner radius to half the smallest dimension
                        cornerRadius = Math.min(cornerRadius, Math.min(width / 2, height / 2));

                        // Draw the middle rectangle
                        context.method_25294(x + cornerRadius, y, x + width - cornerRadius, y + height, hoverBgColor);
                        context.method_25294(x, y + cornerRadius, x + cornerRadius, y + height - cornerRadius, hoverBgColor);
                        context.method_25294(x + width - cornerRadius, y + cornerRadius, x + width, y + height - cornerRadius, hoverBgColor);

                        // Fill the four corners with a transparent color
                        int transparentColor = 0x00000000; // Fully transparent color
                        context.method_25294(x, y, x + cornerRadius, y + cornerRadius, transparentColor);
                        context.method_25294(x + width - cornerRadius, y, x + width, y + cornerRadius, transparentColor);
                        context.method_25294(x, y + height - cornerRadius, x + cornerRadius, y + height, transparentColor);
                        context.method_25294(x + width - cornerRadius, y + height - cornerRadius, x + width, y + height, transparentColor);
                    }
                }
            }

            // Draw cycling button text
            class_2561 message = button.method_25369();
            int textColor;

            if (button.field_22763) {
                // Use custom text color when button is active
                textColor = buttonConfig.getTextColor();
            } else {
                // Use gray color for inactive buttons
                textColor = 0xA0A0A0; // Gray color for inactive buttons
            }

            int textX = x + width / 2;
            int textY = y + (height - 8) / 2; // Center text vertically

            context.method_27534(class_310.method_1551().field_1772, message, textX, textY, textColor);

            // Skip default cycling button rendering
            ci.cancel();
        } else if (widget instanceof class_4286) {
            // There is no minimum-width check here. A fixed 20×10 toggle is drawn at the widget's
            // x and y, whatever its own width and height.
            class_4286 checkbox = (class_4286) widget;

            // Check if checkbox replacement is enabled
            if (!config.isReplaceCheckboxRendering()) {
                return; // Use default checkbox rendering
            }

            // Get checkbox configuration
            Config.CheckboxConfig checkboxConfig = config.getCheckboxConfig();

            // Get checkbox coordinates and dimensions
            int x = checkbox.method_46426();
            int y = checkbox.method_46427();
            int width = 20; // Toggle width
            int height = 10; // Toggle height
            // The radius is clamped to at most 5 (half of height 10), and zero or negative becomes
            // 0.
            int cornerRadius = checkboxConfig.getCornerRadius();

            // Draw checkbox background
            int bgColor = checkbox.method_20372() ? checkboxConfig.getBgColor() : 0xFF404040; // Darker gray when unchecked

            // Limit the corner radius to half the smallest dimension
            cornerRadius = cornerRadius > 0 ? Math.min(cornerRadius, Math.min(width / 2, height / 2)) : 0;

            // Draw the checkbox background only if enabled
            if (checkboxConfig.isBgEnabled()) {
                // Draw the middle rectangle
                context.method_25294(x + cornerRadius, y, x + width - cornerRadius, y + height, bgColor);
                // With radius 0, both side strips are empty and the middle rectangle alone covers
                // the full 20×10 area.
                context.method_25294(x, y + cornerRadius, x + cornerRadius, y + height - cornerRadius, bgColor);
                context.method_25294(x + width - cornerRadius, y + cornerRadius, x + width, y + height - cornerRadius, bgColor);

                if (cornerRadius > 0) {
                    // Fill the four corners with a transparent color
                    int transparentColor = 0x00000000; // Fully transparent color
                    context.method_25294(x, y, x + cornerRadius, y + cornerRadius, transparentColor);
                    context.method_25294(x + width - cornerRadius, y, x + width, y + cornerRadius, transparentColor);
                    context.method_25294(x, y + height - cornerRadius, x + cornerRadius, y + height, transparentColor);
                    context.method_25294(x + width - cornerRadius, y + height - cornerRadius, x + width, y + height, transparentColor);
                }
            }

            // Draw the sliding "on" button
            int handleWidth = 8;
            int handleX;

            // The handle is 8 px wide with a 1 px inset. Checked, it spans x + 11 to x + 19;
            // unchecked, x + 1 to x + 9.
            if (checkbox.method_20372()) {
                // Handle is on the right side when checked
                handleX = x + width - handleWidth - 1;
            } else {
                // Handle is on the left side when unchecked
                handleX = x + 1;
            }

            // Draw the handle
            int handleColor = checkbox.method_25405(mouseX, mouseY) ? checkboxConfig.getHandleColor() : 0xFFAAAAAA; // Gray when not hovered
            // The handle runs from y + 1 to y + 9. It is drawn even when isBgEnabled() is false,
            // and it uses the handle colour only while method_25405 is true.
            context.method_25294(handleX, y + 1, handleX + handleWidth, y + height - 1, handleColor);

            // Draw checkbox text
            class_2561 message = checkbox.method_25369();
            // Unlike the other branches, an inactive checkbox keeps the configured text colour.
            int textColor = checkboxConfig.getTextColor();

            // Draw text to the right of the checkbox
            int textX = x + width + 5;
            // textX = x + 25, just past the toggle, and textY = y + 3 for the fixed height of 10.
            // method_27535 receives a left edge here, not a midpoint.
            int textY = y + (height - 4) / 2;

            context.method_27535(class_310.method_1551().field_1772, message, textX, textY, textColor);

            // Skip default checkbox rendering
            ci.cancel();
        } else if (widget instanceof class_357) {
            // Reached only for widgets not matched by the earlier branches.
            class_357 slider = (class_357) widget;

            // Check if slider replacement is enabled
            if (!config.isReplaceSliderRendering()) {
                return; // Use default slider rendering
            }

            // Get slider configuration based on hover state
            Config.SliderConfig sliderConfig = slider.method_25405(mouseX, mouseY) ? 
                    config.getSliderHighlightedConfig() : 
                    config.getSliderConfig();

            // Normal slider config, used as the thumb color fallback
            Config.SliderConfig normalSliderConfig = config.getSliderConfig();

            // Get slider coordinates and dimensions
            int x = slider.method_46426();
            int y = slider.method_46427();
            int width = slider.method_25368();
            int height = slider.method_25364();
            int cornerRadius = sliderConfig.getCornerRadius();

            // Draw slider background
            int bgColor = sliderConfig.getBgColor();
            // The handle colour falls back to the normal config when the chosen config's handle
            // alpha is 0 or less. A hovered slider without its own handle colour therefore keeps
            // the normal one.
            int thumbColor = sliderConfig.getHandleAlpha() > 0 ? sliderConfig.getHandleColor() : normalSliderConfig.getHandleColor();

            // Draw the slider track if enabled
            if (sliderConfig.isBgEnabled()) {
                // Draw a simple rectangle for the slider track
                int trackHeight = 1; // Thin line for the track
                // The 1 px track sits at half height, so height 20 puts it at y + 10.
                int trackY = y + (height / 2); // Center the track vertically

                // Limit the corner radius to half the width
                cornerRadius = cornerRadius > 0 ? Math.min(cornerRadius, width / 2) : 0;

                // Draw the track
                context.method_25294(x + cornerRadius, trackY, x + width - cornerRadius, trackY + trackHeight, bgColor);

                // Draw the track ends if corner radius > 0
                if (cornerRadius > 0) {
                    // The middle and both end pieces share bgColor, so the track always spans x to
                    // x + width whatever the radius.
                    context.method_25294(x, trackY, x + cornerRadius, trackY + trackHeight, bgColor);
                    context.method_25294(x + width - cornerRadius, trackY, x + width, trackY + trackHeight, bgColor);
                }
            }

            // Draw the slider thumb
            int thumbWidth = 3; 
            int thumbHeight = 5; 

            // Calculate thumb position based on slider value
            // Read the private value field through the accessor
            double value = ((SliderWidgetAccessor) slider).getValue();
            // Value 0..1 is mapped onto width - thumbWidth so the thumb stays inside. Width 200
            // with value 0.5 gives x + 98; value 1.0 gives x + 197, ending at the right edge.
            // Values outside 0..1 push the thumb past the track, and the int cast truncates.
            int thumbX = x + (int)(value * (width - thumbWidth));
            // Height 20 gives y + 7 for the 5 px thumb.
            int thumbY = y + (height - thumbHeight) / 2;

            // Draw the thumb
            context.method_25294(thumbX, thumbY, thumbX + thumbWidth, thumbY + thumbHeight, thumbColor);

            // Draw slider text
            class_2561 message = slider.method_25369();
            int textColor;

            // Track and thumb ignore field_22763; only the text colour changes for an inactive
            // slider.
            if (slider.field_22763) {
                textColor = sliderConfig.getTextColor();
            } else {
                textColor = 0xA0A0A0; // Gray color for inactive sliders
            }

            // Apply text offset
            int textOffsetY = sliderConfig.getTextOffsetY();
            int textX = x + width / 2;
            // textOffsetY is added after centring, e.g. height 20 with offset 3 gives y + 9.
            int textY = y + (height - 8) / 2 + textOffsetY; // Center text vertically with offset

            context.method_27534(class_310.method_1551().field_1772, message, textX, textY, textColor);

            // Skip default slider rendering
            ci.cancel();
        }
    }
}
