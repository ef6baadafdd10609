package org.velvaro.custombutton.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_459;

import org.velvaro.custombutton.client.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Targets the class_459.class_462 entry; the redirect below swaps how its label is drawn inside
 * render.
 */
@Mixin(class_459.class_462.class)
public abstract class ControlsListWidgetMixin {

    /**
     * Every drawTextWithShadow call in render is routed here. When replacement is on, the text,
     * position and colour passed in are ignored, the binding name is drawn instead, and 0 is
     * returned.
     */
    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/DrawContext;drawTextWithShadow(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/text/Text;III)I"))
    private int redirectDrawTextWithShadow(class_332 context, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        Config config = Config.getInstance();

        if (config.isReplaceButtonRendering()) {
            class_459.class_462 entry = (class_459.class_462) (Object) this;
            KeyBindingEntryAccessor accessor = (KeyBindingEntryAccessor) entry;
            class_2561 message = accessor.getBindingName();
            int width = textRenderer.method_27525(message);

            // Center the text vertically
            int offset = textRenderer.field_2000 / 2;
            // The font height 9 halves to 4 by integer division, so customY = y + 4.
            int customY = y - 2 + 10 - offset;

            // Get the edit button to position our text relative to it
            class_4185 editButton = getEditButton(entry);

            // If we found the edit button, position text to its left
            // Otherwise, use fixed position
            int editButtonX = (editButton != null) ? editButton.method_46426() : (x + 340 - 75);

            // Without an edit button, the limit falls back to x + 265. A label that would reach
            // past the limit is drawn so it ends 5 px before it: x 100, width 200 and limit 250
            // put the text at 45.
            if ((x + width > editButtonX)) {
                context.method_27535(textRenderer, message, editButtonX - width - 5, customY, config.getButtonConfig().getTextColor());
            } else {
                context.method_27535(textRenderer, message, x, customY, config.getButtonConfig().getTextColor());
            }

            // Return 0 as a dummy value
            return 0;
        } else {
            // Simply call the original method if replaceButtonRendering is disabled
            return context.method_27535(textRenderer, text, x, y, color);
        }
    }

    /**
     * Helper method to get the edit button from the KeyBindingEntry
     */
    private class_4185 getEditButton(class_459.class_462 entry) {
        // Takes the first class_4185 in method_25396 order. No match, or any exception, gives
        // null, which selects the fixed position.
        try {
            // Take the first button among the children of the entry
            return entry.method_25396().stream()
                .filter(element -> element instanceof class_4185)
                .map(element -> (class_4185) element)
                .findFirst()
                .orElse(null);
        } catch (Exception e) {
            // If the children can't be read, return null
            return null;
        }
    }
}
