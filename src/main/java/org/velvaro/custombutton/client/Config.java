/*
 * Holds the client's rendering settings as one shared object that Gson reads from and writes to a
 * JSON file. getInstance loads it on first use: a readable file is deserialized into a Config, and
 * otherwise a default Config is built, marked dirty and written out at once. Top-level setters
 * mark the Config they are called on as dirty. Setters on the nested ButtonConfig, CheckboxConfig,
 * SliderConfig, ItemNameConfig, CrosshairConfig and HotbarConfig mark the instance returned by
 * getInstance instead. Changes reach the file only when a caller later invokes save. Colour
 * channels are stored as separate ints and packed into ARGB ints on demand.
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
     * Resolved once, when the class is first initialized, as config/custombutton.json under the
     * directory held in field_1697 of the object that class_310.method_1551() returns. Whatever
     * that call depends on must therefore be ready before Config is first touched.
     */
    private static final File CONFIG_FILE = new File(
            class_310.method_1551().field_1697, "config/custombutton.json");
    /**
     * Lazily filled by getInstance and never reset, so every later call returns this same object
     * and every nested setter marks it dirty.
     */
    private static Config instance;

    /**
     * Being transient, Gson neither writes nor reads this flag. A freshly deserialized Config
     * starts clean, and save does nothing until some setter or markDirty sets it.
     */
    private transient boolean isDirty = false;

    // General settings
    private boolean replaceButtonRendering;
    private boolean replaceCheckboxRendering;
    private boolean replaceHotbarRendering;
    private boolean replaceSliderRendering;
    private boolean replaceItemNameRendering;
    private boolean useCustomCrosshair;
    private int minButtonWidth;

    // Item name display settings
    private int itemNameFadeTime;
    /**
     * A separate value from ItemNameConfig's textOffsetY and hotbarOffsetY. The default here is
     * -20, while the nested textOffsetY defaults to +20.
     */
    private int itemNameOffsetY;

    // Button settings
    private ButtonConfig buttonConfig;
    /**
     * Differs from buttonConfig only in its background, which is grey 100,100,100 at alpha 75
     * instead of black at alpha 100. Text stays white and the corner radius stays 1.
     */
    private ButtonConfig buttonHighlightedConfig;
    
    // Checkbox settings
    private CheckboxConfig checkboxConfig;
    
    // Slider settings
    private SliderConfig sliderConfig;
    /**
     * Differs from sliderConfig only in handleSize, which is 20 instead of 5. All colours are
     * white and opaque in both, and textOffsetY is -10.
     */
    private SliderConfig sliderHighlightedConfig;

    // Item name settings
    private ItemNameConfig itemNameConfig;

    // Crosshair settings
    private CrosshairConfig crosshairConfig;
    
    // Hotbar settings
    private HotbarConfig hotbarConfig;

    /**
     * Gson calls this no-arg constructor before it fills fields from JSON. Any key missing from
     * the file therefore keeps the default set here rather than becoming 0, false or null.
     */
    public Config() {
        this.replaceHotbarRendering = true;
        this.replaceButtonRendering = true;
        this.replaceCheckboxRendering = true;
        this.replaceSliderRendering = true;
        this.replaceItemNameRendering = true;
        this.useCustomCrosshair = false;
        this.minButtonWidth = 50;

        this.itemNameFadeTime = 20;
        this.itemNameOffsetY = -20;

        // Initialize button configs
        this.buttonConfig = new ButtonConfig(0, 0, 0, 100, 255, 255, 255, 1, true);
        this.buttonHighlightedConfig = new ButtonConfig(100, 100, 100, 75, 255, 255, 255, 1, true);

        // Initialize checkbox config
        this.checkboxConfig = new CheckboxConfig(1, 255, 35, 255, 255, 255, 255, 255, 255, 255, 255, 1, true);

        // Initialize slider configs
        this.sliderConfig = new SliderConfig(255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 20, 5, -10, true);
        this.sliderHighlightedConfig = new SliderConfig(255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 20, 20, -10, true);

        // Initialize item name config
        this.itemNameConfig = new ItemNameConfig(0, 0, 0, 100, 255, 255, 255, 1, true, 20);

        // Initialize crosshair config
        this.crosshairConfig = new CrosshairConfig();
        
        // Initialize hotbar config
        this.hotbarConfig = new HotbarConfig();
    }

    /**
     * Only the first call touches the disk. That call may also write the file, because load saves
     * defaults when it could not read a config.
     */
    public static Config getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * Returns the parsed file when it yields a non-null Config, and otherwise a default Config
     * that has just been saved. Gson fills fields reflectively and does not call the setters, so
     * the getInstance calls inside the nested setters do not run during loading and cannot
     * re-enter this method.
     */
    private static Config load() {
        Gson gson = new Gson();

        // A missing file skips straight to building defaults.
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson returns null for a reader with no JSON content, such as an empty file. That
                // case is caught by the check below instead of by the catch.
                Config config = gson.fromJson(reader, Config.class);
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                // If loading or parsing fails, create default config
            }
        }

        Config config = new Config();
        // A new Config starts with isDirty false and save returns early on a clean config, so the
        // flag has to be set first for the defaults to be written.
        config.markDirty();
        // Writes the defaults straight away. This also runs when the file exists but reading it
        // threw an IOException, it held malformed JSON or no JSON, so that file is replaced with
        // defaults.
        config.save();
        return config;
    }

    /**
     * Serializes this object only if it is dirty, so repeated calls after one successful write
     * cost nothing. Gson writes the current values of every non-transient field, including all
     * nested config objects.
     */
    public void save() {
        if (!isDirty) {
            return;
        }

        // Pretty printing keeps the JSON file readable and hand-editable. The reader in load uses
        // a plain Gson, which accepts either layout.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            gson.toJson(this, writer);
            // Cleared only after toJson returns. If FileWriter or the write throws an IOException,
            // the flag stays set, so a later save call tries again.
            isDirty = false;
        } catch (IOException e) {
            // Write failures are ignored; the config stays dirty
        }
    }

    /**
     * Public so that code editing state without a setter can still schedule a write. An example is
     * writing into the array returned by CrosshairConfig.getPixels.
     */
    public void markDirty() {
        this.isDirty = true;
    }

    public boolean isReplaceHotbarRendering() {
        return replaceHotbarRendering;
    }

    /**
     * Every top-level setter follows this pattern of assigning the field and then flagging this
     * instance. Nothing is written until save runs.
     */
    public void setReplaceHotbarRendering(boolean replaceHotbarRendering) {
        this.replaceHotbarRendering = replaceHotbarRendering;
        markDirty();
    }

    public boolean isReplaceButtonRendering() {
        return replaceButtonRendering;
    }

    public void setReplaceButtonRendering(boolean replaceButtonRendering) {
        this.replaceButtonRendering = replaceButtonRendering;
        markDirty();
    }

    public boolean isReplaceCheckboxRendering() {
        return replaceCheckboxRendering;
    }

    public void setReplaceCheckboxRendering(boolean replaceCheckboxRendering) {
        this.replaceCheckboxRendering = replaceCheckboxRendering;
        markDirty();
    }

    public boolean isReplaceSliderRendering() {
        return replaceSliderRendering;
    }

    public void setReplaceSliderRendering(boolean replaceSliderRendering) {
        this.replaceSliderRendering = replaceSliderRendering;
        markDirty();
    }

    public boolean isReplaceItemNameRendering() {
        return replaceItemNameRendering;
    }

    public void setReplaceItemNameRendering(boolean replaceItemNameRendering) {
        this.replaceItemNameRendering = replaceItemNameRendering;
        markDirty();
    }

    public boolean isUseCustomCrosshair() {
        return useCustomCrosshair;
    }

    public void setUseCustomCrosshair(boolean useCustomCrosshair) {
        this.useCustomCrosshair = useCustomCrosshair;
        markDirty();
    }

    public int getMinButtonWidth() {
        return minButtonWidth;
    }

    public void setMinButtonWidth(int minButtonWidth) {
        this.minButtonWidth = minButtonWidth;
        markDirty();
    }

    public int getItemNameFadeTime() {
        return itemNameFadeTime;
    }

    public void setItemNameFadeTime(int itemNameFadeTime) {
        this.itemNameFadeTime = itemNameFadeTime;
        markDirty();
    }

    public int getItemNameOffsetY() {
        return itemNameOffsetY;
    }

    public void setItemNameOffsetY(int itemNameOffsetY) {
        this.itemNameOffsetY = itemNameOffsetY;
        markDirty();
    }

    public ButtonConfig getButtonConfig() {
        return buttonConfig;
    }

    public ButtonConfig getButtonHighlightedConfig() {
        return buttonHighlightedConfig;
    }

    public CheckboxConfig getCheckboxConfig() {
        return checkboxConfig;
    }

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }

    public SliderConfig getSliderHighlightedConfig() {
        return sliderHighlightedConfig;
    }

    public ItemNameConfig getItemNameConfig() {
        return itemNameConfig;
    }

    public CrosshairConfig getCrosshairConfig() {
        return crosshairConfig;
    }

    public HotbarConfig getHotbarConfig() {
        return hotbarConfig;
    }

    /**
     * Colour and shape settings for one button state. The outer Config holds two of these, a
     * normal one and a highlighted one.
     */
    public static class ButtonConfig {
        // Background color (ARGB components)
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;

        // Text color
        private int textRed;
        private int textGreen;
        private int textBlue;

        // Shape and visibility
        private int cornerRadius;
        private boolean bgEnabled;

        /**
         * Used by Gson when loading. Any field absent from the JSON stays 0 or false, so an object
         * missing every key yields a transparent black background with bgEnabled false.
         */
        public ButtonConfig() {
        }

        public ButtonConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha, int textRed, int textGreen, int textBlue, int cornerRadius, boolean bgEnabled) {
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

        // Getters and setters
        public int getBgRed() { return bgRed; }
        /**
         * Flags the shared instance from getInstance, not an owning Config, since this nested
         * class keeps no reference to its parent. If no instance exists yet, this call triggers a
         * load first.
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

        // Helper methods to create ARGB int
        public int getBgColor() {
            // Channels are shifted into place without masking, so each must lie in 0–255 or it
            // spills into the neighbouring channel. For example, the default black at alpha 100
            // gives 100 << 24 = 0x64000000. Any alpha of 128 or more makes the int negative.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }

        public int getTextColor() {
            // Alpha is always forced to 0xFF, so text is drawn opaque whatever the background
            // alpha. The default white 255,255,255 gives 0xFFFFFFFF.
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }
    
    /**
     * Like ButtonConfig, with an extra handle colour that carries its own alpha. The outer Config
     * holds a single instance of this class.
     */
    public static class CheckboxConfig {
        // Background color (ARGB components)
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;
        
        // Handle color
        private int handleRed;
        private int handleGreen;
        private int handleBlue;
        private int handleAlpha;
        
        // Text color
        private int textRed;
        private int textGreen;
        private int textBlue;
        
        // Shape and visibility
        private int cornerRadius;
        private boolean bgEnabled;
        
        /**
         * When Gson fills an instance, fields absent from the JSON stay 0 or false, because this
         * constructor sets nothing.
         */
        public CheckboxConfig() {
        }
        
        public CheckboxConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha, 
                             int handleRed, int handleGreen, int handleBlue, int handleAlpha,
                             int textRed, int textGreen, int textBlue, int cornerRadius, boolean bgEnabled) {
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
        
        // Getters and setters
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
        
        // Helper methods to create ARGB int
        public int getBgColor() {
            // With the defaults from Config's constructor (red 1, green 255, blue 35, alpha 255),
            // this packs to 0xFF01FF23.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }
        
        public int getHandleColor() {
            // Unlike getTextColor, this keeps the stored handleAlpha, so a handleAlpha of 0 makes
            // the handle fully transparent.
            return (handleAlpha << 24) | (handleRed << 16) | (handleGreen << 8) | handleBlue;
        }
        
        public int getTextColor() {
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }
    
    /**
     * Adds a handle size and a vertical text offset to the checkbox fields. The normal and
     * highlighted instances differ only in handleSize.
     */
    public static class SliderConfig {
        // Background color (ARGB components)
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;
        
        // Handle color
        private int handleRed;
        private int handleGreen;
        private int handleBlue;
        private int handleAlpha;
        
        // Text color
        private int textRed;
        private int textGreen;
        private int textBlue;
        
        // Shape and visibility
        private int cornerRadius;
        /**
         * Defaults are 5 for the normal state and 20 for the highlighted one. No range is enforced
         * here.
         */
        private int handleSize;
        private int textOffsetY;  // Vertical offset for text
        private boolean bgEnabled;
        
        /**
         * As with the other nested classes, Gson-created instances keep 0 or false for any field
         * missing from the JSON.
         */
        public SliderConfig() {
        }
        
        public SliderConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha, 
                           int handleRed, int handleGreen, int handleBlue, int handleAlpha,
                           int textRed, int textGreen, int textBlue, int cornerRadius, int handleSize, int textOffsetY, boolean bgEnabled) {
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
        
        // Getters and setters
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
        
        // Helper methods to create ARGB int
        public int getBgColor() {
            // Same unmasked packing as in ButtonConfig. The all-255 defaults give 0xFFFFFFFF for
            // background, handle and text alike.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }
        
        public int getHandleColor() {
            return (handleAlpha << 24) | (handleRed << 16) | (handleGreen << 8) | handleBlue;
        }
        
        public int getTextColor() {
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }

    /**
     * Settings for the item-name label. There are two vertical offsets here, plus the outer
     * itemNameOffsetY.
     */
    public static class ItemNameConfig {
        // Background color (ARGB components)
        private int bgRed;
        private int bgGreen;
        private int bgBlue;
        private int bgAlpha;

        // Text color
        private int textRed;
        private int textGreen;
        private int textBlue;

        // Shape and visibility
        private int cornerRadius;
        private boolean bgEnabled;
        private int textOffsetY; // Vertical offset for text
        private int hotbarOffsetY; // Additional hotbar-specific vertical offset

        /**
         * Gson goes through this constructor, so hotbarOffsetY is 0 when the key is absent, the
         * same value the full constructor assigns.
         */
        public ItemNameConfig() {
        }

        public ItemNameConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha, 
                             int textRed, int textGreen, int textBlue, int cornerRadius, boolean bgEnabled, int textOffsetY) {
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
            this.hotbarOffsetY = 0; // Default hotbar offset
        }

        // Getters and setters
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
        /**
         * Both offsets are plain ints with no range check. Negative values are allowed, and the
         * outer default itemNameOffsetY is negative.
         */
        public void setTextOffsetY(int textOffsetY) { this.textOffsetY = textOffsetY; Config.getInstance().markDirty(); }
        
        public int getHotbarOffsetY() { return hotbarOffsetY; }
        public void setHotbarOffsetY(int hotbarOffsetY) { this.hotbarOffsetY = hotbarOffsetY; Config.getInstance().markDirty(); }

        // Helper methods to create ARGB int
        public int getBgColor() {
            // With the defaults (black at alpha 100), this packs to 0x64000000, the same as the
            // default button background.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }

        public int getTextColor() {
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }

    /**
     * A square grid of ARGB pixels for a custom crosshair, where 0 is fully transparent. Both
     * dimensions of the grid follow size.
     */
    public static class CrosshairConfig {
        private int[][] pixels;
        /**
         * Starts at 16. setSize reallocates the grid, whereas setPixels replaces the grid without
         * touching this field.
         */
        private int size = 16;

        /**
         * Builds a 16 by 16 grid that is transparent except for a five-pixel plus sign. Gson also
         * runs this constructor when loading, so a file without a pixels key keeps the plus sign.
         */
        public CrosshairConfig() {
            // Default crosshair shape (simple cross)
            pixels = new int[size][size];
            
            // Initialize with transparent pixels
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    pixels[i][j] = 0;
                }
            }
            
            // Create a simple crosshair pattern
            int center = size / 2;
            
            // Create a small cross (+) shape
            pixels[center][center] = 0xFFFFFFFF; // Center
            // With size 16, center is 8, so the lit cells are [8][8], [7][8], [9][8], [8][7] and
            // [8][9]. An even size has no exact middle, so the plus sits one cell below and right
            // of the midpoint.
            pixels[center-1][center] = 0xFFFFFFFF; // Left
            pixels[center+1][center] = 0xFFFFFFFF; // Right
            pixels[center][center-1] = 0xFFFFFFFF; // Top
            pixels[center][center+1] = 0xFFFFFFFF; // Bottom
        }

        /**
         * Returns the live array, not a copy. Writing into it changes the config but marks nothing
         * dirty, so such edits are saved only after markDirty or a setter is called.
         */
        public int[][] getPixels() {
            return pixels;
        }

        /**
         * The size field keeps its old value. A later setSize measures the grid it re-centres with
         * pixels.length, not size.
         */
        public void setPixels(int[][] pixels) {
            this.pixels = pixels;
            Config.getInstance().markDirty();
        }

        public int getSize() {
            return size;
        }

        /**
         * Builds a size by size transparent grid and copies the old grid into it centred. The size
         * field is assigned before the new array is allocated.
         */
        public void setSize(int size) {
            this.size = size;
            
            // Resize the pixel array
            int[][] newPixels = new int[size][size];
            
            // Initialize with transparent pixels
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    newPixels[i][j] = 0;
                }
            }
            
            // Copy existing pixels if any
            if (pixels != null) {
                // Uses the row count as the old width too, so every old row must be at least
                // pixels.length long.
                int oldSize = pixels.length;
                // Java integer division truncates toward zero. Growing from 16 to 20 gives offset
                // 2, so old [0][0] lands at [2][2]. Growing from 16 to 19 gives offset 1, which
                // leaves the extra row and column at the bottom and right. Shrinking from 16 to 13
                // gives -3 / 2 = -1.
                int offset = (size - oldSize) / 2;
                
                for (int i = 0; i < oldSize; i++) {
                    for (int j = 0; j < oldSize; j++) {
                        // The bounds test drops cells that fall outside a smaller grid. With
                        // offset -1 and size 13, only old indices 1 through 13 survive, mapping to
                        // 0 through 12.
                        if (i + offset >= 0 && i + offset < size && j + offset >= 0 && j + offset < size) {
                            newPixels[i + offset][j + offset] = pixels[i][j];
                        }
                    }
                }
            }
            
            // The old array is discarded. Any reference obtained earlier from getPixels now points
            // to a grid the config no longer uses.
            pixels = newPixels;
            Config.getInstance().markDirty();
        }
    }

    /**
     * Unlike the other nested classes, this one takes its defaults from field initializers. Those
     * apply both to new HotbarConfig() and to Gson-created instances with missing keys.
     */
    public static class HotbarConfig {
        // Background color (ARGB components)
        private int bgRed = 0;
        private int bgGreen = 0;
        private int bgBlue = 0;
        private int bgAlpha = 100;
        
        // Active slot color
        private int activeSlotRed = 255;
        private int activeSlotGreen = 255;
        private int activeSlotBlue = 255;
        private int activeSlotAlpha = 255;
        
        // Shape
        private int cornerRadius = 1;
        /**
         * Lets the highlighted slot use a different rounding from the rest of the bar. Both radii
         * default to 1.
         */
        private int activeSlotCornerRadius = 1;  // Separate radius for active slot
        private boolean bgEnabled = true;
        
        public HotbarConfig() {
        }
        
        // Getters and setters
        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) { this.bgRed = bgRed; Config.getInstance().markDirty(); }
        
        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) { this.bgGreen = bgGreen; Config.getInstance().markDirty(); }
        
        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) { this.bgBlue = bgBlue; Config.getInstance().markDirty(); }
        
        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; Config.getInstance().markDirty(); }
        
        public int getActiveSlotRed() { return activeSlotRed; }
        public void setActiveSlotRed(int activeSlotRed) { this.activeSlotRed = activeSlotRed; Config.getInstance().markDirty(); }
        
        public int getActiveSlotGreen() { return activeSlotGreen; }
        public void setActiveSlotGreen(int activeSlotGreen) { this.activeSlotGreen = activeSlotGreen; Config.getInstance().markDirty(); }
        
        public int getActiveSlotBlue() { return activeSlotBlue; }
        public void setActiveSlotBlue(int activeSlotBlue) { this.activeSlotBlue = activeSlotBlue; Config.getInstance().markDirty(); }
        
        public int getActiveSlotAlpha() { return activeSlotAlpha; }
        public void setActiveSlotAlpha(int activeSlotAlpha) { this.activeSlotAlpha = activeSlotAlpha; Config.getInstance().markDirty(); }
        
        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; Config.getInstance().markDirty(); }
        
        public int getActiveSlotCornerRadius() { return activeSlotCornerRadius; }
        public void setActiveSlotCornerRadius(int activeSlotCornerRadius) { this.activeSlotCornerRadius = activeSlotCornerRadius; Config.getInstance().markDirty(); }
        
        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) { this.bgEnabled = bgEnabled; Config.getInstance().markDirty(); }
        
        // Helper methods
        public int getBgColor() {
            // The defaults (black at alpha 100) pack to 0x64000000.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }
        
        public int getActiveSlotColor() {
            // Unlike the getTextColor methods of the other classes, this keeps the stored alpha.
            // With the defaults of 255 on all channels it packs to 0xFFFFFFFF.
            return (activeSlotAlpha << 24) | (activeSlotRed << 16) | (activeSlotGreen << 8) | activeSlotBlue;
        }
    }
}
