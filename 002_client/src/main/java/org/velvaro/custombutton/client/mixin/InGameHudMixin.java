package org.velvaro.custombutton.client.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.velvaro.custombutton.client.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Priority 1100 is above the Mixin default of 1000.
 */
@Mixin(value = class_329.class, priority = 1100)
public class InGameHudMixin {
    /**
     * -1 marks that no item is being tracked; resetState restores it.
     */
    @Unique
    private long itemNameStartTick = -1;

    @Unique
    private class_1799 currentItemStack = class_1799.field_8037;

    /**
     * Set once alpha reaches 0 and kept until the held stack changes or the state is reset, so a
     * faded name stays hidden.
     */
    @Unique
    private boolean isFadedOut = false;

    /**
     * Custom implementation of renderHeldItemTooltip method.
     * This implementation checks if item name replacement is enabled and uses our custom
     * rendering implementation if it is. Otherwise, it lets the built-in item name draw.
     */
    @Inject(method = "renderHeldItemTooltip", at = @At("HEAD"), cancellable = true)
    private void renderHeldItemTooltip(class_332 context, CallbackInfo ci) {
        Config config = Config.getInstance();
        class_310 client = class_310.method_1551();

        // Check if we should render the item name at all
        if (client.field_1724 == null || client.field_1724.method_6047().method_7960()) {
            // Reset our state when no item is held
            resetState();
            // Every exit of this method but the one for disabled replacement calls ci.cancel(), so
            // the default tooltip draws only when the custom rendering is turned off.
            ci.cancel();
            return;
        }

        class_1799 mainHandStack = client.field_1724.method_6047();
        class_2561 heldItemName = mainHandStack.method_7964();

        if (heldItemName != null && !heldItemName.getString().isEmpty()) {
            // Check if item name replacement is enabled
            if (!config.isReplaceItemNameRendering()) {
                // If not enabled, let the built-in item name draw
                resetState();
                return;
            }

            // If the held item has changed, reset the fade timer
            if (!class_1799.method_31577(mainHandStack, currentItemStack)) {
                currentItemStack = mainHandStack.method_7972();
                itemNameStartTick = client.field_1687.method_8510();
                isFadedOut = false;
            }

            // If already faded out, skip rendering
            if (isFadedOut) {
                ci.cancel();
                return;
            }

            long currentTick = client.field_1687.method_8510();

            Config.ItemNameConfig itemNameConfig = config.getItemNameConfig();

            int itemNameWidth = client.field_1772.method_27525(heldItemName);
            int itemNameHeight = client.field_1772.field_2000;
            int backgroundPadding = 3;

            // Use custom item name offset for positioning the text
            int itemNameOffsetY = itemNameConfig.getTextOffsetY() + config.getItemNameOffsetY();

            // Calculate text position with clamping to ensure it stays within screen bounds
            int textX = class_3532.method_15340((context.method_51421() - itemNameWidth) / 2, backgroundPadding, context.method_51421() - itemNameWidth - backgroundPadding);
            // The name sits 59 px above the bottom plus both offsets, clamped to keep the padding
            // on screen. Height 240 with offset 0 gives y = 181; width 320 with name width 60
            // gives x = 130.
            int textY = class_3532.method_15340((context.method_51443() - 59) + itemNameOffsetY, backgroundPadding, context.method_51443() - itemNameHeight - backgroundPadding);

            // Calculate fade effect only if fading is enabled
            int fadeTimeTicks = config.getItemNameFadeTime();
            float alpha = 1.0f;

            // A fade time of 0 or less disables fading, and alpha stays 1.
            if (fadeTimeTicks > 0) {
                long elapsedTicks = currentTick - itemNameStartTick;

                // Start fading after fadeTimeTicks
                if (elapsedTicks >= fadeTimeTicks) {
                    // After fadeTimeTicks the name fades linearly over 20 ticks. With fade time
                    // 40, elapsed 50 gives alpha 0.5, and elapsed 60 gives 0, which sets
                    // isFadedOut.
                    alpha = 1.0f - (elapsedTicks - fadeTimeTicks) / 20.0f;
                    alpha = Math.max(0.0f, alpha);

                    // If we've faded out completely, remember this and skip rendering
                    if (alpha <= 0.0f) {
                        isFadedOut = true;
                        ci.cancel();
                        return;
                    }
                }
            }

            // First, draw a transparent background
            context.method_25294(textX - backgroundPadding, textY - backgroundPadding, 
                    textX + itemNameWidth + backgroundPadding, 
                    textY + itemNameHeight + backgroundPadding, 0x00000000);

            // Apply opacity to both background and text colors
            int bgAlpha = (int)(itemNameConfig.getBgAlpha() * alpha);
            // Alpha 0.5 turns text alpha 255 into 127 and a configured background alpha of 200
            // into 100.
            int textAlpha = (int)(255 * alpha);

            // Create semi-transparent colors (ARGB format)
            int bgColor = (bgAlpha << 24) | (itemNameConfig.getBgRed() << 16) | (itemNameConfig.getBgGreen() << 8) | itemNameConfig.getBgBlue();
            // Each component is shifted into its byte without masking, so values must stay within
            // 0..255 or they spill into neighbouring channels.
            int textColor = (textAlpha << 24) | (itemNameConfig.getTextRed() << 16) | (itemNameConfig.getTextGreen() << 8) | itemNameConfig.getTextBlue();

            // Check if background is enabled
            if (itemNameConfig.isBgEnabled()) {
                // Draw background with rounded corners if corner radius > 0
                int cornerRadius = Math.max(itemNameConfig.getCornerRadius(), 0);

                // Draw the background
                if (cornerRadius <= 0) {
                    // If radius is 0 or negative, draw a simple rectangle
                    context.method_25294(textX - backgroundPadding, textY - backgroundPadding, 
                            textX + itemNameWidth + backgroundPadding, 
                            textY + itemNameHeight + backgroundPadding, bgColor);
                } else {
                    // Ensure corner radius is not larger than half the width or height
                    cornerRadius = Math.min(cornerRadius, Math.min((itemNameWidth + backgroundPadding * 2) / 2, (itemNameHeight + backgroundPadding * 2) / 2));

                    // Draw the middle rectangle
                    context.method_25294(textX - backgroundPadding + cornerRadius, textY - backgroundPadding, 
                            textX + itemNameWidth + backgroundPadding - cornerRadius, 
                            textY - backgroundPadding + cornerRadius, bgColor); // top

                    // The top, bottom, left, right and center pieces cover the padded box except
                    // its four radius-sized corners. The radius was clamped to half the smaller
                    // side, so name width 50 gives a 56×15 box and a radius of at most 7.
                    context.method_25294(textX - backgroundPadding + cornerRadius, 
                            textY + itemNameHeight + backgroundPadding - cornerRadius, 
                            textX + itemNameWidth + backgroundPadding - cornerRadius, 
                            textY + itemNameHeight + backgroundPadding, bgColor); // bottom

                    context.method_25294(textX - backgroundPadding, textY - backgroundPadding + cornerRadius, 
                            textX - backgroundPadding + cornerRadius, 
                            textY + itemNameHeight + backgroundPadding - cornerRadius, bgColor); // left

                    context.method_25294(textX + itemNameWidth + backgroundPadding - cornerRadius, 
                            textY - backgroundPadding + cornerRadius, 
                            textX + itemNameWidth + backgroundPadding, 
                            textY + itemNameHeight + backgroundPadding - cornerRadius, bgColor); // right

                    context.method_25294(textX - backgroundPadding + cornerRadius, 
                            textY - backgroundPadding + cornerRadius, 
                            textX + itemNameWidth + backgroundPadding - cornerRadius, 
                            textY + itemNameHeight + backgroundPadding - cornerRadius, bgColor); // center
                }
            }

            // Draw the text with the faded text color
            context.method_27534(client.field_1772, heldItemName, textX + itemNameWidth / 2, textY, textColor);

            // Skip default rendering
            ci.cancel();
        } else {
            // Reset our state when the held item has no name
            resetState();
            ci.cancel();
        }
    }

    // Helper method to reset our tracking state
    @Unique
    private void resetState() {
        // Called whenever no named item is shown, so the next named item is compared against
        // class_1799.field_8037 rather than the last stack.
        itemNameStartTick = -1;
        currentItemStack = class_1799.field_8037;
        isFadedOut = false;
    }
}
