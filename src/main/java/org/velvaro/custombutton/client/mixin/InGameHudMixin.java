package org.velvaro.custombutton.client.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

import org.velvaro.custombutton.client.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to customize the HUD elements
 */
@Mixin(value = class_329.class, priority = 1100)
public class InGameHudMixin {
    // Item name rendering
    @Unique
    private long itemNameStartTick = -1;

    /**
     * Per-instance state kept across frames: the tick the current name appeared, the stack it
     * belongs to, and whether its fade has finished.
     */
    @Unique
    private class_1799 currentItemStack = class_1799.field_8037;

    @Unique
    private boolean isFadedOut = false;

    /**
     * Inject into the renderHeldItemTooltip method to redirect item name rendering
     */
    @Inject(method = "renderHeldItemTooltip", at = @At("HEAD"), cancellable = true)
    private void renderHeldItemTooltip(class_332 context, CallbackInfo ci) {
        // Every exit but the one for disabled replacement cancels the callback, so the built-in
        // item name is drawn only when the custom rendering is turned off.
        Config config = Config.getInstance();
        class_310 client = class_310.method_1551();

        // Skip if player is null or holding empty hand
        if (client.field_1724 == null || client.field_1724.method_6047().method_7960()) {
            // Resetting on each early exit means the next item shown starts again at full opacity.
            resetState();
            ci.cancel();
            return;
        }

        class_1799 mainHandStack = client.field_1724.method_6047();
        class_2561 heldItemName = mainHandStack.method_7964();

        // Skip if item name is empty
        if (heldItemName == null || heldItemName.getString().isEmpty()) {
            resetState();
            ci.cancel();
            return;
        }

        // If custom item name rendering is disabled, let the built-in item name draw as usual
        if (!config.isReplaceItemNameRendering()) {
            resetState();
            return;
        }

        // Reset timer if item changed
        if (!class_1799.method_31577(mainHandStack, currentItemStack)) {
            // The timer restarts whenever method_31577 reports the held stack differs from the
            // stored method_7972 result. This check comes before the faded-out check so that a new
            // item clears isFadedOut.
            currentItemStack = mainHandStack.method_7972();
            // Uses the same tick source as currentTick, so elapsed ticks start at 0 on the first
            // frame.
            itemNameStartTick = client.field_1687.method_8510();
            isFadedOut = false;
        }

        // If completely faded out, cancel
        if (isFadedOut) {
            ci.cancel();
            return;
        }

        long currentTick = client.field_1687.method_8510();
        Config.ItemNameConfig itemNameConfig = config.getItemNameConfig();

        // Get text dimensions
        int textWidth = client.field_1772.method_27525(heldItemName);
        int textHeight = client.field_1772.field_2000;
        // With a 320 px wide screen and 100 px text, x = (320 - 100) / 2 = 110, inside the clamp
        // range [3, 217].
        int padding = 3; // Padding in pixels
        // Two offsets are summed. With height 240, offsets 0 and textHeight 9, y = 181, clamped to
        // [3, 228].
        int offsetY = itemNameConfig.getTextOffsetY() + config.getItemNameOffsetY();

        // Calculate centered position with screen boundary checks
        int x = class_3532.method_15340((context.method_51421() - textWidth) / 2,
                padding,
                context.method_51421() - textWidth - padding);

        // Position above hotbar with boundary check
        int y = class_3532.method_15340(context.method_51443() - 59 + offsetY,
                padding,
                context.method_51443() - textHeight - padding);

        // Calculate fade effect - get fade time from config
        int fadeTimeTicks = config.getItemNameFadeTime();
        // Alpha stays 1 for fadeTimeTicks ticks, then falls linearly to 0 over 20 ticks. A fade
        // time of 0 or less means the name never fades.
        float alpha = 1.0f;

        if (fadeTimeTicks > 0) {
            // Example with fade time 40: at 50 elapsed ticks alpha = 1 - 10/20 = 0.5, and at 60
            // ticks it reaches 0 and the name is marked faded out.
            long elapsedTicks = currentTick - itemNameStartTick;
            if (elapsedTicks >= fadeTimeTicks) {
                // Calculate fade alpha using float division for smoother fade
                alpha = 1.0f - (elapsedTicks - fadeTimeTicks) / 20.0f;
                if (alpha <= 0) {
                    isFadedOut = true;
                    ci.cancel();
                    return;
                }
                alpha = Math.max(0, alpha); // Ensure alpha is not negative
            }
        }

        // Fill the text area with a transparent color
        context.method_25294(x - padding, y - padding, x + textWidth + padding, y + textHeight + padding, 0);

        // Create color with alpha - use config values and apply fade
        int bgAlpha = (int)(itemNameConfig.getBgAlpha() * alpha);
        // Casting truncates, so alpha 0.5 gives 127 rather than 128.
        int textAlpha = (int)(255 * alpha); // Text alpha is always 255 * alpha

        // Pack into ARGB format
        int bgColor = (bgAlpha << 24) | (itemNameConfig.getBgRed() << 16) | (itemNameConfig.getBgGreen() << 8) | itemNameConfig.getBgBlue();
        // Each component must be in 0-255; a larger value would spill into the neighbouring byte
        // of the packed ARGB int.
        int textColor = (textAlpha << 24) | (itemNameConfig.getTextRed() << 16) | (itemNameConfig.getTextGreen() << 8) | itemNameConfig.getTextBlue();

        // Draw background if enabled
        if (itemNameConfig.isBgEnabled()) {
            // The radius is capped at half the smaller side of the padded box. Example: text
            // height 9 plus 6 px padding is 15, so the cap is 7.
            int cornerRadius = Math.max(itemNameConfig.getCornerRadius(), 0); // Ensure not negative

            // Calculate effective corner radius (can't be larger than half the background size)
            int effectiveRadius = cornerRadius > 0 ?
                    Math.min(cornerRadius, Math.min((textWidth + padding * 2) / 2, (textHeight + padding * 2) / 2)) : 0;

            // Draw borders with rounded corners
            // Top edge
            context.method_25294(x - padding + effectiveRadius, y - padding,
                    x + textWidth + padding - effectiveRadius, y - padding + effectiveRadius,
                    bgColor);

            // Bottom edge
            context.method_25294(x - padding + effectiveRadius, y + textHeight + padding - effectiveRadius,
                    x + textWidth + padding - effectiveRadius, y + textHeight + padding,
                    bgColor);

            // Left edge
            context.method_25294(x - padding, y - padding + effectiveRadius,
                    x - padding + effectiveRadius, y + textHeight + padding - effectiveRadius,
                    bgColor);

            // Right edge
            context.method_25294(x + textWidth + padding - effectiveRadius, y - padding + effectiveRadius,
                    x + textWidth + padding, y + textHeight + padding - effectiveRadius,
                    bgColor);

            // Fill the middle
            context.method_25294(x - padding + effectiveRadius, y - padding + effectiveRadius,
                    x + textWidth + padding - effectiveRadius, y + textHeight + padding - effectiveRadius,
                    bgColor);
        }

        // Draw the custom-styled item name text
        context.method_27534(client.field_1772, heldItemName, x + textWidth / 2, y, textColor);

        // Cancel the original method
        ci.cancel();
    }

    /**
     * Inject into the renderHotbar method to customize hotbar appearance
     */
    @Inject(method = "renderHotbar", at = @At("HEAD"), cancellable = true)
    private void renderCustomHotbar(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        Config config = Config.getInstance();
        Config.HotbarConfig hotbarConfig = config.getHotbarConfig();

        // Fixed size, independent of screen size and config.
        int width = 182; // Default hotbar width (9 slots * 20 pixels each + 2 for borders)
        int height = 22; // Default hotbar height

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        // Centred horizontally and placed 1 px above the bottom edge.
        int x = (screenWidth - width) / 2;
        int y = screenHeight - height - 1;

        // Если рендеринг хотбара отключен, просто возвращаемся
        if (!config.isReplaceHotbarRendering()) {
            // Returning without cancelling lets the built-in hotbar draw as usual.
            return; // Продолжаем стандартный рендеринг
        }

        // If background is disabled, don't render it
        if (hotbarConfig.isBgEnabled()) {
            // Draw background with custom color and corner radius
            int cornerRadius = Math.max(hotbarConfig.getCornerRadius(), 0); // Ensure not negative
            // Used as an already packed ARGB value.
            int bgColor = hotbarConfig.getBgColor();

            // Calculate effective corner radius (can't be larger than half the background size)
            int effectiveRadius = cornerRadius > 0 ? Math.min(cornerRadius, Math.min(width / 2, height / 2)) : 0;

            // Draw edges and center
            context.method_25294(x + effectiveRadius, y, x + width - effectiveRadius, y + effectiveRadius, bgColor);
            // These five rectangles leave a radius-sized square at each corner undrawn, which
            // gives the corners their shape.
            context.method_25294(x + effectiveRadius, y + height - effectiveRadius, x + width - effectiveRadius, y + height, bgColor);
            context.method_25294(x, y + effectiveRadius, x + effectiveRadius, y + height - effectiveRadius, bgColor);
            context.method_25294(x + width - effectiveRadius, y + effectiveRadius, x + width, y + height - effectiveRadius, bgColor);
            context.method_25294(x + effectiveRadius, y + effectiveRadius, x + width - effectiveRadius, y + height - effectiveRadius, bgColor);

            if (cornerRadius > 0) {
                // Draw rounded corners (simplified version)
                int transparentColor = 0x00000000;

                // Top-left corner
                context.method_25294(x, y, x + effectiveRadius, y + effectiveRadius, transparentColor);

                // Top-right corner
                context.method_25294(x + width - effectiveRadius, y, x + width, y + effectiveRadius, transparentColor);

                // Bottom-left corner
                context.method_25294(x, y + height - effectiveRadius, x + effectiveRadius, y + height, transparentColor);

                // Bottom-right corner
                context.method_25294(x + width - effectiveRadius, y + height - effectiveRadius, x + width, y + height, transparentColor);
            }
        }

        // Render the hotbar items
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            // The highlight is drawn only when this index falls within 0-8.
            int selectedSlot = client.field_1724.method_31548().field_7545;

            // For each slot in the hotbar (0-8)
            for (int i = 0; i < 9; i++) {
                // Slots are 20 px apart with a 3 px inset. Slot 8 starts at x + 163, and its 16 px
                // item ends at x + 179, inside the 182 px bar.
                int slotX = x + i * 20 + 3;
                int slotY = y + 3;

                // Draw the selected slot highlight
                if (i == selectedSlot) {
                    // The highlight square spans slotX - 1 to slotX + 17, which is 18 px.
                    int activeCornerRadius = Math.max(hotbarConfig.getActiveSlotCornerRadius(), 0); // Ensure not negative
                    int activeColor = hotbarConfig.getActiveSlotColor();
                    // 9 is half of the 18 px highlight, so opposite edges never cross.
                    int effectiveRadius = activeCornerRadius > 0 ? Math.min(activeCornerRadius, 9) : 0;

                    // Draw edges and center
                    context.method_25294(slotX - 1 + effectiveRadius, slotY - 1, slotX + 17 - effectiveRadius, slotY - 1 + effectiveRadius, activeColor);
                    context.method_25294(slotX - 1 + effectiveRadius, slotY + 17 - effectiveRadius, slotX + 17 - effectiveRadius, slotY + 17, activeColor);
                    context.method_25294(slotX - 1, slotY - 1 + effectiveRadius, slotX - 1 + effectiveRadius, slotY + 17 - effectiveRadius, activeColor);
                    context.method_25294(slotX + 17 - effectiveRadius, slotY - 1 + effectiveRadius, slotX + 17, slotY + 17 - effectiveRadius, activeColor);
                    context.method_25294(slotX - 1 + effectiveRadius, slotY - 1 + effectiveRadius, slotX + 17 - effectiveRadius, slotY + 17 - effectiveRadius, activeColor);

                    if (activeCornerRadius > 0) {
                        // Draw rounded corners
                        int transparentColor = 0x00000000;

                        // Top-left corner
                        context.method_25294(slotX - 1, slotY - 1, slotX - 1 + effectiveRadius, slotY - 1 + effectiveRadius, transparentColor);

                        // Top-right corner
                        context.method_25294(slotX + 17 - effectiveRadius, slotY - 1, slotX + 17, slotY - 1 + effectiveRadius, transparentColor);

                        // Bottom-left corner
                        context.method_25294(slotX - 1, slotY + 17 - effectiveRadius, slotX - 1 + effectiveRadius, slotY + 17, transparentColor);

                        // Bottom-right corner
                        context.method_25294(slotX + 17 - effectiveRadius, slotY + 17 - effectiveRadius, slotX + 17, slotY + 17, transparentColor);
                    }
                }

                // Drawn after the highlight, so the item and its overlay appear on top of it.
                class_1799 stack = client.field_1724.method_31548().field_7547.get(i);
                context.method_51427(stack, slotX, slotY);
                context.method_51431(client.field_1772, stack, slotX, slotY);
            }
        }

        // Отменяем стандартный рендеринг
        ci.cancel();
    }

    /**
     * Restores the same values the fields start with.
     */
    @Unique
    private void resetState() {
        itemNameStartTick = -1;
        currentItemStack = class_1799.field_8037;
        isFadedOut = false;
    }
}
