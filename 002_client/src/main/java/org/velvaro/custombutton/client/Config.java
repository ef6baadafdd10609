/*
 * Keeps the mod's rendering settings in one lazily created Config object that Gson reads from and
 * writes to a JSON file. getInstance calls load once, and load falls back to defaults and writes
 * them out when the file is missing or unusable. Each setter, on Config and on the four nested
 * settings classes, stores its value and then marks that shared object dirty. save writes only
 * while the dirty flag is set and clears it after a successful write, so callers must call save
 * themselves after changing values. The getters for nested settings return the live objects held
 * by the singleton.
 */
package org.velvaro.custombutton.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.class_310;

public class Config {
    /**
     * Built during class initialization, so the first use of Config also calls
     * class_310.method_1551() and resolves "config/custombutton.json" against its field_1697.
     */
    private static final File CONFIG_FILE = new File(class_310.method_1551().field_1697, "config/custombutton.json");
    /**
     * Stays null until the first getInstance call; after that it always holds the object returned
     * by load.
     */
    private static Config instance;

    /**
     * Marked transient so Gson neither writes nor reads it. Gson builds a Config through its
     * no-arg constructor, so a freshly loaded object starts with this flag false.
     */
    private transient boolean isDirty = false;

    /**
     * These initializers also act as fallbacks: Gson runs the default constructor first, so any
     * key missing from the JSON keeps the value written here.
     */
    private boolean replaceButtonRendering = true;
    private boolean replaceCheckboxRendering = true;
    private boolean replaceSliderRendering = true;
    private boolean replaceItemNameRendering = true;
    private int minButtonWidth = 50;
    private int itemNameFadeTime = 20;
    private int itemNameOffsetY = -20;

    /**
     * Colour channels are stored as separate ints and packed only when read. Gson fills the fields
     * reflectively and the constructors never call markDirty, so loading does not call back into
     * getInstance.
     */
    public static class ButtonConfig {
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;
        private int textRed;
        private int textGreen;
        private int textBlue;
        private int cornerRadius;
        private boolean bgEnabled;

        /**
         * Used by Gson when it reads a nested object, so any key missing inside that object stays
         * 0 or false. A nested object missing entirely keeps Config's default instance instead.
         */
        public ButtonConfig() {}

        public ButtonConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                            int textRed, int textGreen, int textBlue,
                            int cornerRadius, boolean bgEnabled) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.bgEnabled = bgEnabled;
        }

        public int getBgRed() { return bgRed; }
        /**
         * Each setter marks the singleton dirty through getInstance, even on an instance the
         * singleton does not hold. If no instance exists yet, this triggers load first.
         */
        public void setBgRed(int bgRed) { this.bgRed = bgRed; Config.getInstance().markDirty(); }
        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) { this.bgGreen = bgGreen; Config.getInstance().markDirty(); }
        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) { this.bgBlue = bgBlue; Config.getInstance().markDirty(); }
        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; Config.getInstance().markDirty(); }
        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) { this.textRed = textRed; Config.getInstance().markDirty(); }
        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) { this.textGreen = textGreen; Config.getInstance().markDirty(); }
        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) { this.textBlue = textBlue; Config.getInstance().markDirty(); }
        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; Config.getInstance().markDirty(); }
        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) { this.bgEnabled = bgEnabled; Config.getInstance().markDirty(); }

        /**
         * Packs ARGB with alpha in the top byte, for example alpha 0x64 with black RGB gives
         * 0x64000000. Channels are not masked, so a value above 0xFF or below zero spills into the
         * neighbouring bytes. An alpha of 0x80 or more makes the result negative.
         */
        public int getBgColor() { return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue; }
        /**
         * Alpha is forced to 0xFF, so text is always opaque, and white (0xFF, 0xFF, 0xFF) packs to
         * 0xFFFFFFFF.
         */
        public int getTextColor() { return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue; }
    }

    /**
     * Same layout as ButtonConfig plus a handle colour that has its own alpha.
     */
    public static class CheckboxConfig {
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;
        private int handleRed;
        private int handleGreen;
        private int handleBlue;
        private int handleAlpha;
        private int textRed;
        private int textGreen;
        private int textBlue;
        private int cornerRadius;
        private boolean bgEnabled;

        public CheckboxConfig() {}

        public CheckboxConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                              int handleRed, int handleGreen, int handleBlue, int handleAlpha,
                              int textRed, int textGreen, int textBlue,
                              int cornerRadius, boolean bgEnabled) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.handleRed = handleRed;
            this.handleGreen = handleGreen;
            this.handleBlue = handleBlue;
            this.handleAlpha = handleAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.bgEnabled = bgEnabled;
        }

        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) { this.bgRed = bgRed; Config.getInstance().markDirty(); }
        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) { this.bgGreen = bgGreen; Config.getInstance().markDirty(); }
        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) { this.bgBlue = bgBlue; Config.getInstance().markDirty(); }
        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; Config.getInstance().markDirty(); }
        public int getHandleRed() { return handleRed; }
        public void setHandleRed(int handleRed) { this.handleRed = handleRed; Config.getInstance().markDirty(); }
        public int getHandleGreen() { return handleGreen; }
        public void setHandleGreen(int handleGreen) { this.handleGreen = handleGreen; Config.getInstance().markDirty(); }
        public int getHandleBlue() { return handleBlue; }
        public void setHandleBlue(int handleBlue) { this.handleBlue = handleBlue; Config.getInstance().markDirty(); }
        public int getHandleAlpha() { return handleAlpha; }
        public void setHandleAlpha(int handleAlpha) { this.handleAlpha = handleAlpha; Config.getInstance().markDirty(); }
        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) { this.textRed = textRed; Config.getInstance().markDirty(); }
        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) { this.textGreen = textGreen; Config.getInstance().markDirty(); }
        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) { this.textBlue = textBlue; Config.getInstance().markDirty(); }
        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; Config.getInstance().markDirty(); }
        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) { this.bgEnabled = bgEnabled; Config.getInstance().markDirty(); }

        public int getBgColor() { return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue; }
        /**
         * Packs the handle colour the same way as the background, with the same unmasked shifts.
         */
        public int getHandleColor() { return (handleAlpha << 24) | (handleRed << 16) | (handleGreen << 8) | handleBlue; }
        public int getTextColor() { return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue; }
    }

    /**
     * Extends the checkbox layout with handleSize and textOffsetY, both stored as given with no
     * range check.
     */
    public static class SliderConfig {
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;
        private int handleRed;
        private int handleGreen;
        private int handleBlue;
        private int handleAlpha;
        private int textRed;
        private int textGreen;
        private int textBlue;
        private int cornerRadius;
        private int handleSize;
        private int textOffsetY;
        private boolean bgEnabled;

        public SliderConfig() {}

        public SliderConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                            int handleRed, int handleGreen, int handleBlue, int handleAlpha,
                            int textRed, int textGreen, int textBlue,
                            int cornerRadius, int handleSize, int textOffsetY, boolean bgEnabled) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.handleRed = handleRed;
            this.handleGreen = handleGreen;
            this.handleBlue = handleBlue;
            this.handleAlpha = handleAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.handleSize = handleSize;
            this.textOffsetY = textOffsetY;
            this.bgEnabled = bgEnabled;
        }

        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) { this.bgRed = bgRed; Config.getInstance().markDirty(); }
        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) { this.bgGreen = bgGreen; Config.getInstance().markDirty(); }
        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) { this.bgBlue = bgBlue; Config.getInstance().markDirty(); }
        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; Config.getInstance().markDirty(); }
        public int getHandleRed() { return handleRed; }
        public void setHandleRed(int handleRed) { this.handleRed = handleRed; Config.getInstance().markDirty(); }
        public int getHandleGreen() { return handleGreen; }
        public void setHandleGreen(int handleGreen) { this.handleGreen = handleGreen; Config.getInstance().markDirty(); }
        public int getHandleBlue() { return handleBlue; }
        public void setHandleBlue(int handleBlue) { this.handleBlue = handleBlue; Config.getInstance().markDirty(); }
        public int getHandleAlpha() { return handleAlpha; }
        public void setHandleAlpha(int handleAlpha) { this.handleAlpha = handleAlpha; Config.getInstance().markDirty(); }
        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) { this.textRed = textRed; Config.getInstance().markDirty(); }
        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) { this.textGreen = textGreen; Config.getInstance().markDirty(); }
        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) { this.textBlue = textBlue; Config.getInstance().markDirty(); }
        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; Config.getInstance().markDirty(); }
        public int getHandleSize() { return handleSize; }
        public void setHandleSize(int handleSize) { this.handleSize = handleSize; Config.getInstance().markDirty(); }
        public int getTextOffsetY() { return textOffsetY; }
        public void setTextOffsetY(int textOffsetY) { this.textOffsetY = textOffsetY; Config.getInstance().markDirty(); }
        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) { this.bgEnabled = bgEnabled; Config.getInstance().markDirty(); }

        public int getBgColor() { return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue; }
        public int getHandleColor() { return (handleAlpha << 24) | (handleRed << 16) | (handleGreen << 8) | handleBlue; }
        public int getTextColor() { return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue; }
    }

    /**
     * Adds textOffsetY and hotbarOffsetY. hotbarOffsetY is not a constructor parameter, so it can
     * only be changed through its setter or through the JSON file.
     */
    public static class ItemNameConfig {
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;
        private int textRed;
        private int textGreen;
        private int textBlue;
        private int cornerRadius;
        private boolean bgEnabled;
        private int textOffsetY;
        private int hotbarOffsetY;

        public ItemNameConfig() {}

        public ItemNameConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                              int textRed, int textGreen, int textBlue,
                              int cornerRadius, boolean bgEnabled, int textOffsetY) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.bgEnabled = bgEnabled;
            this.textOffsetY = textOffsetY;
            // Keeps hotbarOffsetY at 0 for defaults built here. The no-arg path that Gson uses
            // also leaves it 0 when the key is absent.
            this.hotbarOffsetY = 0;
        }

        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) { this.bgRed = bgRed; Config.getInstance().markDirty(); }
        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) { this.bgGreen = bgGreen; Config.getInstance().markDirty(); }
        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) { this.bgBlue = bgBlue; Config.getInstance().markDirty(); }
        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; Config.getInstance().markDirty(); }
        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) { this.textRed = textRed; Config.getInstance().markDirty(); }
        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) { this.textGreen = textGreen; Config.getInstance().markDirty(); }
        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) { this.textBlue = textBlue; Config.getInstance().markDirty(); }
        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; Config.getInstance().markDirty(); }
        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) { this.bgEnabled = bgEnabled; Config.getInstance().markDirty(); }
        public int getTextOffsetY() { return textOffsetY; }
        public void setTextOffsetY(int textOffsetY) { this.textOffsetY = textOffsetY; Config.getInstance().markDirty(); }
        public int getHotbarOffsetY() { return hotbarOffsetY; }
        public void setHotbarOffsetY(int hotbarOffsetY) { this.hotbarOffsetY = hotbarOffsetY; Config.getInstance().markDirty(); }

        public int getBgColor() { return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue; }
        public int getTextColor() { return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue; }
    }

    /**
     * Default button style: black background at alpha 0x64, which packs to 0x64000000, with white
     * text and corner radius 1.
     */
    private ButtonConfig buttonConfig = new ButtonConfig(
            0x00, 0x00, 0x00, 0x64,
            0xFF, 0xFF, 0xFF,
            0x01, true
    );

    /**
     * Hovered or highlighted variant: grey 0x64 background at alpha 0x4B, which packs to
     * 0x4B646464.
     */
    private ButtonConfig buttonHighlightedConfig = new ButtonConfig(
            0x64, 0x64, 0x64, 0x4B,
            0xFF, 0xFF, 0xFF,
            0x01, true
    );

    /**
     * The background packs to 0xFF01FF23, a fully opaque colour, and the handle to 0xFFFFFFFF.
     */
    private CheckboxConfig checkboxConfig = new CheckboxConfig(
            0x01, 0xFF, 0x23, 0xFF,
            0xFF, 0xFF, 0xFF, 0xFF,
            0xFF, 0xFF, 0xFF,
            0x01, true
    );

    /**
     * Corner radius 0x14 is 20, handleSize is 5 and textOffsetY is -10.
     */
    private SliderConfig sliderConfig = new SliderConfig(
            0xFF, 0xFF, 0xFF, 0xFF,
            0xFF, 0xFF, 0xFF, 0xFF,
            0xFF, 0xFF, 0xFF,
            0x14, 0x05, -0x0A, true
    );

    /**
     * Matches sliderConfig except handleSize, which is 0x14 (20) instead of 5.
     */
    private SliderConfig sliderHighlightedConfig = new SliderConfig(
            0xFF, 0xFF, 0xFF, 0xFF,
            0xFF, 0xFF, 0xFF, 0xFF,
            0xFF, 0xFF, 0xFF,
            0x14, 0x14, -0x0A, true
    );

    /**
     * textOffsetY 0x14 is 20. hotbarOffsetY is set to 0 by this constructor.
     */
    private ItemNameConfig itemNameConfig = new ItemNameConfig(
            0x00, 0x00, 0x00, 0x64,
            0xFF, 0xFF, 0xFF,
            0x01, true, 0x14
    );

    /**
     * load never returns null, so the null check passes only on the first call.
     */
    public static Config getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * A missing file, an IOException while reading, malformed JSON, or a file that parses to null
     * all end with fresh defaults being written over the path.
     */
    private static Config load() {
        // A plain Gson can read the file whether it was written pretty-printed or not.
        Gson gson = new Gson();

        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                Config config = gson.fromJson(reader, Config.class);
                // Gson returns null for an empty file, which lands here and falls through to the
                // defaults.
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonParseException e) {
            }
        }

        // No usable file: write the defaults out
        Config config = new Config();
        // Required because save returns early on a clean object, and a new Config starts clean.
        // Without this call the defaults would never reach disk.
        config.markDirty();
        // If this write fails, the defaults are still returned in memory and stay dirty, so a
        // later save tries again.
        config.save();
        return config;
    }

    /**
     * A no-op unless some setter or load has called markDirty since the last successful write.
     */
    public void save() {
        if (!isDirty) {
            return;
        }

        // Pretty printing keeps the written file indented and readable.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // FileWriter truncates an existing file, and it throws an IOException when the parent
        // directory does not exist. Both that case and a failed write are swallowed, which leaves
        // isDirty true.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            // Writes every non-static, non-transient field, including the six nested settings
            // objects. The static instance and CONFIG_FILE are left out.
            gson.toJson(this, writer);
            // Cleared only after toJson returns without throwing, so a failed write leaves the
            // object dirty.
            isDirty = false;
        } catch (IOException e) {
        }
    }

    /**
     * Public so the nested settings classes can flag the shared object after their own setters
     * run.
     */
    public void markDirty() {
        isDirty = true;
    }

    /**
     * Top-level setters follow the same store-then-markDirty pattern as the nested classes and do
     * not save on their own.
     */
    public boolean isReplaceButtonRendering() { return replaceButtonRendering; }
    public void setReplaceButtonRendering(boolean replaceButtonRendering) {
        this.replaceButtonRendering = replaceButtonRendering;
        markDirty();
    }

    public boolean isReplaceCheckboxRendering() { return replaceCheckboxRendering; }
    public void setReplaceCheckboxRendering(boolean replaceCheckboxRendering) {
        this.replaceCheckboxRendering = replaceCheckboxRendering;
        markDirty();
    }

    public boolean isReplaceSliderRendering() { return replaceSliderRendering; }
    public void setReplaceSliderRendering(boolean replaceSliderRendering) {
        this.replaceSliderRendering = replaceSliderRendering;
        markDirty();
    }

    public boolean isReplaceItemNameRendering() { return replaceItemNameRendering; }
    public void setReplaceItemNameRendering(boolean replaceItemNameRendering) {
        this.replaceItemNameRendering = replaceItemNameRendering;
        markDirty();
    }

    /**
     * Stored as given with no lower or upper bound.
     */
    public int getMinButtonWidth() { return minButtonWidth; }
    public void setMinButtonWidth(int minButtonWidth) {
        this.minButtonWidth = minButtonWidth;
        markDirty();
    }

    public int getItemNameFadeTime() { return itemNameFadeTime; }
    public void setItemNameFadeTime(int itemNameFadeTime) {
        this.itemNameFadeTime = itemNameFadeTime;
        markDirty();
    }

    /**
     * Kept separate from ItemNameConfig's own offsets, and its default is -20.
     */
    public int getItemNameOffsetY() { return itemNameOffsetY; }
    public void setItemNameOffsetY(int itemNameOffsetY) {
        this.itemNameOffsetY = itemNameOffsetY;
        markDirty();
    }

    /**
     * Returns the live object held by this Config, so edits made through its setters change the
     * singleton directly.
     */
    public ButtonConfig getButtonConfig() { return buttonConfig; }
    public ButtonConfig getButtonHighlightedConfig() { return buttonHighlightedConfig; }
    public CheckboxConfig getCheckboxConfig() { return checkboxConfig; }
    public SliderConfig getSliderConfig() { return sliderConfig; }
    public SliderConfig getSliderHighlightedConfig() { return sliderHighlightedConfig; }
    public ItemNameConfig getItemNameConfig() { return itemNameConfig; }
}
