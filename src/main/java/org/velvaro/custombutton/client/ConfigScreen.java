/*
 * Builds a tabbed screen that edits the render settings in Config in place and saves them when the
 * screen is left. method_25426 lays out one tab button per Section plus a done button, then calls
 * updateSectionControls, which removes the last tab's widgets and picks one of four builders by
 * the runtime type of the current section's config object. Each builder stacks sliders and
 * class_4286 toggles in a right column and ColorPickerWidgets in a left column, and each widget's
 * callback writes straight into the config object. A brightness slider and its picker share colour
 * state: the slider passes the picker's cached hue and saturation to updateHsv and pushes its
 * value into the picker's preview, while picker clicks pass back the slider's last value. Colours
 * pass between stored RGB and 0..1 HSV through rgbToHsv and hsvToRgb, and both exit paths call
 * Config.save() before showing the parent screen.
 */
package org.velvaro.custombutton.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_6382;

/**
 * Tabbed editor for the rendering settings held by Config. Each tab maps to one config object.
 * Controls edit that object in place, and nothing is persisted until save() runs from the done
 * button or from method_25419.
 */
public class ConfigScreen extends class_437 {
    /**
     * Screen that both exit paths pass to method_1507. It is held unchanged for the life of this
     * screen.
     */
    private final class_437 parent;
    /**
     * Filled once in the constructor and never changed afterwards. Its order sets both the tab row
     * order and each button's x position.
     */
    private final List<Section> sections = new ArrayList<>();
    /**
     * The only state that survives a tab switch. The tab button lambdas reassign it, and
     * updateSectionControls reads it to choose a builder.
     */
    private Section currentSection;
    /**
     * Every widget added for the current tab must also be listed here. Otherwise
     * updateSectionControls cannot remove it, and it stays on screen after a tab switch.
     */
    private final List<class_364> sectionControls = new ArrayList<>();
    private final List<class_4185> sectionButtons = new ArrayList<>();
    /**
     * Collects every class_357 built for the current tab. updateSectionControls clears it together
     * with sectionControls, so it never holds widgets from an earlier tab.
     */
    private final List<class_357> sliderWidgets = new ArrayList<>();

    /**
     * Every Section holds the live object returned by Config's getters, so edits made on this
     * screen change that object before any save.
     */
    protected ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.custombutton.config.title"));
        this.parent = parent;
        // Tab order follows insertion order, and the first entry is the tab shown on open. The
        // config objects come straight from Config, so the control callbacks change them directly.
        sections.add(new Section("button", class_2561.method_43471("screen.custombutton.config.section.button"), Config.getInstance().getButtonConfig()));
        // Shares the ButtonConfig control set with the "button" tab. Only the id, used as the
        // translation key prefix, tells the two apart.
        sections.add(new Section("button_highlighted", class_2561.method_43471("screen.custombutton.config.section.button_highlighted"), Config.getInstance().getButtonHighlightedConfig()));
        // The checkbox tab gets the CheckboxConfig builder, which has handle controls in addition
        // to the background and text colours.
        sections.add(new Section("checkbox", class_2561.method_43471("screen.custombutton.config.section.checkbox"), Config.getInstance().getCheckboxConfig()));
        // The slider tab and the slider_highlighted tab below both reach addSliderConfigControls,
        // which adds handle size and text offset rows.
        sections.add(new Section("slider", class_2561.method_43471("screen.custombutton.config.section.slider"), Config.getInstance().getSliderConfig()));
        // Shares the SliderConfig control set with the "slider" tab and is told apart only by its
        // id.
        sections.add(new Section("slider_highlighted", class_2561.method_43471("screen.custombutton.config.section.slider_highlighted"), Config.getInstance().getSliderHighlightedConfig()));
        // The last tab, so its button sits at the right end of the tab row.
        sections.add(new Section("item_name", class_2561.method_43471("screen.custombutton.config.section.item_name"), Config.getInstance().getItemNameConfig()));
        // Set here so updateSectionControls always has a section, even before any tab button is
        // clicked.
        currentSection = sections.get(0);
    }

    @Override
    protected void method_25426() {
        // Every tab goes in one row with no wrapping, so each extra section makes every tab button
        // narrower.
        int buttonsPerRow = sections.size();
        // Splits the full width into equal buttons with 5-pixel gaps. With field_22789 = 430 and
        // six sections, (430 - 5 * 5) / 6 = 67, and the 3 pixels lost to integer division remain
        // at the right edge.
        int buttonWidth = (this.field_22789 - (buttonsPerRow - 1) * 5) / buttonsPerRow;
        // With y = 20 and height 20, the row covers y 20 to 40. That leaves room for the title
        // drawn at y = 5 and ends above the controls that start at y = 50.
        int buttonHeight = 20;
        // The first button starts at the screen's left edge with no margin.
        int x = 0;
        for (Section section : sections) {
            // The lambda captures this iteration's section, so each button switches to its own
            // tab.
            class_4185 sectionButton = class_4185.method_46430(section.displayName, button -> {
                        // This must run before updateSectionControls, which reads currentSection
                        // to choose the builder and the key prefix.
                        currentSection = section;
                        // Rebuilds the controls from the config object. A tab visited again shows
                        // the values as they were last written, not as they were when the screen
                        // opened.
                        updateSectionControls();
                    })
                    .method_46434(x, 20, buttonWidth, buttonHeight)
                    .method_46431();
            // Added to the screen but not to sectionControls, so the tab buttons outlive every tab
            // switch.
            method_37063(sectionButton);
            sectionButtons.add(sectionButton);
            // Moves past the button and the 5-pixel gap. With the 67-pixel width from the example
            // above, the buttons start at x = 0, 72, 144, 216, 288 and 360.
            x += buttonWidth + 5;
        }
        // Builds the first tab's controls. The done button is added afterwards and never goes into
        // sectionControls, so tab switches never remove it.
        updateSectionControls();
        // A 200-pixel button centred by starting 100 pixels left of the middle. Its top is 30
        // pixels above the bottom edge, so 10 pixels of margin remain below it.
        class_4185 doneButton = class_4185.method_46430(class_2561.method_43471("screen.custombutton.config.done"), button -> {
                    // Saves before switching screens, so edits from every tab are written
                    // regardless of which tab is open.
                    Config.getInstance().save();
                    // Runs only after save() returns, so the parent screen is shown with the saved
                    // settings already written.
                    field_22787.method_1507(parent);
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20)
                .method_46431();
        // Added after updateSectionControls, so the first tab's widgets are added to the screen
        // before it.
        method_37063(doneButton);
    }

    /**
     * Called once from method_25426 and again from each tab button. Each call replaces every
     * per-tab widget with a fresh set built from the current values in the config object.
     */
    private void updateSectionControls() {
        // Remove the previous tab's widgets before adding new ones. Skipping this stacks the
        // controls of every tab visited.
        sectionControls.forEach(control -> method_37066(control));
        // Empties the list so the next switch does not try to remove widgets that are already
        // gone.
        sectionControls.clear();
        // The class_357 instances were already removed through sectionControls above. Only this
        // second list is reset here.
        sliderWidgets.clear();
        // Dispatch is by the runtime type of the config object. A config of any other type gets no
        // controls, leaving only the tab row and the done button.
        Object config = currentSection.config;
        if (config instanceof Config.ButtonConfig buttonConfig) {
            // Every builder starts at y = 50, below the tab row placed at y = 20 with height 20.
            addButtonConfigControls(buttonConfig, currentSection.id, 50);
        } else if (config instanceof Config.CheckboxConfig checkboxConfig) {
            // The layout starts at y = 50, the same as in every other branch. The id "checkbox"
            // becomes the key prefix.
            addCheckboxConfigControls(checkboxConfig, currentSection.id, 50);
        } else if (config instanceof Config.SliderConfig sliderConfig) {
            // Reached by both "slider" and "slider_highlighted". Each passes its own config object
            // and id.
            addSliderConfigControls(sliderConfig, currentSection.id, 50);
        } else if (config instanceof Config.ItemNameConfig itemNameConfig) {
            // The item name builder also edits two fields on Config itself, in addition to this
            // object.
            addItemNameConfigControls(itemNameConfig, currentSection.id, 50);
        }
    }

    /**
     * Left column: color pickers at x = 10, starting 20 pixels below the right column and stepping
     * 120 pixels to leave room for each label and preview swatch. Right column: one 20-pixel row
     * per slider or checkbox, at half the screen width.
     */
    private void addButtonConfigControls(Config.ButtonConfig buttonConfig, String prefix, int startY) {
        // Holds the replace-rendering flag and the minimum width. Both live on Config, not on
        // buttonConfig, so the button and button_highlighted tabs edit the same two values.
        Config config = Config.getInstance();
        // The pickers start 20 pixels lower because each picker draws its label one font line plus
        // 2 pixels above its own top edge. This layout gives rows at y = 50, 70, 90, 110, 130, 150
        // and 170 on the right, and pickers at 70 and 190 on the left.
        int yLeft = startY + 20;
        int yRight = startY;
        // Global settings
        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_button_rendering"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceButtonRendering())
                .method_54791((checkbox, checked) -> config.setReplaceButtonRendering(checked))
                .method_54788();
        // Each widget must go both to the screen and to sectionControls. Missing the first hides
        // the widget, and missing the second leaves it behind after a tab switch.
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        // Each right-column row is 20 pixels, so the next control sits right below this one.
        yRight += 20;

        // Read once when the tab is built. If another tab changes this value, the new value shows
        // here only after the next rebuild.
        int minButtonWidth = config.getMinButtonWidth();
        // The slider covers 0 to 200. The stored width is divided by the same 200 it is multiplied
        // by on the way back, so a width of 150 starts at 0.75.
        class_357 minButtonWidthSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config.min_button_width", minButtonWidth),
                minButtonWidth / 200.0) {
            {
                // Rebuilds the label from field_22753 right after construction, so the first label
                // uses the same formatting as every later update.
                method_25346();
            }

            // Derives the label from field_22753 with the same scale and cast as method_25344, so
            // the label shows the exact integer that gets stored. A fraction of 0.75 shows and
            // stores 150.
            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 200);
                method_25355(class_2561.method_43469("screen.custombutton.config.min_button_width", displayValue));
            }

            // Writes the global minimum width each time the base class calls it, so the config
            // changes while the control moves, not only on save.
            @Override
            protected void method_25344() {
                // The cast truncates, so a fraction of 0.999 stores 199, not 200.
                int newValue = (int) (field_22753 * 200);
                config.setMinButtonWidth(newValue);
            }
        };
        // Kept in sliderWidgets too. updateSectionControls empties that list on each tab switch.
        method_37063(minButtonWidthSlider);
        sectionControls.add(minButtonWidthSlider);
        sliderWidgets.add(minButtonWidthSlider);
        yRight += 20;

        // Background Color
        ColorPickerWidget bgColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"), buttonConfig, false, false, field_22787);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        // A 120-pixel step fits the 80-pixel picker, the swatch that hangs 7 pixels below it and
        // the next picker's label.
        yLeft += 120;

        // Background Brightness
        float initialValue = getBackgroundValue(buttonConfig);
        // Used only in the label built before the initializer runs. method_25346 then replaces
        // that label with one computed from field_22753.
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // Shows brightness as a whole percent. A fraction of 0.502 shows 50.
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                // A narrowing cast from the double fraction to the float that updateHsv and the
                // preview take.
                float newValue = (float) field_22753;
                // Only V is replaced here. Hue and saturation come from the picker, so a colour
                // taken down to black keeps its hue when brought back up.
                updateHsv(buttonConfig, bgColorPicker.saturation, newValue, bgColorPicker.hue, false, false);
                // Keeps the picker's swatch in step with the slider. Without it the swatch shows
                // the brightness from when the picker was built.
                bgColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        // The next row goes 20 pixels lower, at y = 110 for this tab.
        yRight += 20;

        // Background Alpha (0–255)
        int initialAlpha = getBackgroundAlpha(buttonConfig);
        // Alpha spans 0..255, so a stored alpha of 51 starts at 0.2.
        class_357 opacitySlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // Shows the integer alpha, on the same scale that method_25344 stores.
                int displayValue = (int) (field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                // Truncation means a fraction of 0.5 stores 127.
                int newValue = (int) (field_22753 * 255);
                // Only the alpha field changes, so the RGB channels and the linked picker are
                // untouched.
                buttonConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        // Text Color
        ColorPickerWidget textColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"), buttonConfig, false, true, field_22787);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 120;

        // Text Brightness
        float initialTextValue = getTextValue(buttonConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // The flags false, true must match textColorPicker's own flags. Otherwise this
                // slider would rewrite a different colour from the one the picker shows.
                updateHsv(buttonConfig, textColorPicker.saturation, newValue, textColorPicker.hue, false, true);
                // Without this the swatch would keep the brightness that was cached when the
                // picker was built.
                textColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        // Corner Radius
        int cornerRadius = buttonConfig.getCornerRadius();
        // Corner radius covers 0 to 20, so each unit of radius is 0.05 of slider travel.
        class_357 radiusSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                // Truncation drops the fraction: a fraction of 0.49 gives 9.8 and stores 9.
                int newValue = (int) (field_22753 * 20);
                buttonConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        // Background Enabled
        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(buttonConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> buttonConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Builds the checkbox tab. Right-column rows sit at y = 50 to 190 in 20-pixel steps, and three
     * pickers go on the left at y = 70, 190 and 310 for background, handle and text. Each
     * brightness slider is tied to the picker that has the same flags.
     */
    private void addCheckboxConfigControls(Config.CheckboxConfig checkboxConfig, String prefix, int startY) {
        // Only the global replace-checkbox flag comes from Config. Every other control on this tab
        // edits checkboxConfig.
        Config config = Config.getInstance();
        int yLeft = startY + 20;
        int yRight = startY;

        // Global settings
        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_checkbox_rendering"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceCheckboxRendering())
                .method_54791((checkbox, checked) -> config.setReplaceCheckboxRendering(checked))
                .method_54788();
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        yRight += 20;

        // Background Color
        ColorPickerWidget bgColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"), checkboxConfig, false, false, field_22787);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        yLeft += 120;

        // Handle Color
        ColorPickerWidget handleColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".handle_color_picker"), checkboxConfig, true, false, field_22787);
        method_37063(handleColorPicker);
        sectionControls.add(handleColorPicker);
        yLeft += 120;

        // Background Brightness
        float initialValue = getBackgroundValue(checkboxConfig);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // The picker's cached hue and saturation stay as they are, and only V comes from
                // the slider.
                updateHsv(checkboxConfig, bgColorPicker.saturation, newValue, bgColorPicker.hue, false, false);
                bgColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        // Background Alpha
        int initialAlpha = getBackgroundAlpha(checkboxConfig);
        class_357 opacitySlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 255);
                // Writes only the background alpha.
                checkboxConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        // Handle Brightness
        float initialHandleValue = getHandleValue(checkboxConfig);
        int displayHandleValue = (int) (initialHandleValue * 100);
        class_357 handleValueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayHandleValue),
                initialHandleValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                // The slider's double fraction is cast to float for updateHsv and the preview.
                float newValue = (float) field_22753;
                // isHandle set with isTextColor clear routes the new brightness to the handle RGB.
                updateHsv(checkboxConfig, handleColorPicker.saturation, newValue, handleColorPicker.hue, true, false);
                // Keeps the handle swatch in step with the value just written.
                handleColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(handleValueSlider);
        sectionControls.add(handleValueSlider);
        sliderWidgets.add(handleValueSlider);
        yRight += 20;

        // Handle Alpha
        int initialHandleAlpha = getHandleAlpha(checkboxConfig);
        class_357 handleOpacitySlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", initialHandleAlpha),
                initialHandleAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 255);
                // Truncates as the other alpha sliders do: a fraction of 0.5 stores 127.
                checkboxConfig.setHandleAlpha(newValue);
            }
        };
        method_37063(handleOpacitySlider);
        sectionControls.add(handleOpacitySlider);
        sliderWidgets.add(handleOpacitySlider);
        yRight += 20;

        // Text Color
        ColorPickerWidget textColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"), checkboxConfig, false, true, field_22787);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 120;

        // Text Brightness
        float initialTextValue = getTextValue(checkboxConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // The text flags win over the handle flag in updateHsv, so this writes the text
                // RGB.
                updateHsv(checkboxConfig, textColorPicker.saturation, newValue, textColorPicker.hue, false, true);
                textColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        // Corner Radius
        int cornerRadius = checkboxConfig.getCornerRadius();
        class_357 radiusSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 20);
                // Truncates toward zero: a fraction of 0.99 stores 19.
                checkboxConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        // Background Enabled
        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(checkboxConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> checkboxConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Builds the slider tab. Its rows match the checkbox tab through the corner radius, then add
     * handle size at y = 190, text offset at y = 210 and the background toggle at y = 230. Pickers
     * are placed at y = 70, 190 and 310, as on the checkbox tab.
     */
    private void addSliderConfigControls(Config.SliderConfig sliderConfig, String prefix, int startY) {
        // Used only for the global replace-slider flag.
        Config config = Config.getInstance();
        int yLeft = startY + 20;
        int yRight = startY;

        // Global settings
        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_slider_rendering"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceSliderRendering())
                .method_54791((checkbox, checked) -> config.setReplaceSliderRendering(checked))
                .method_54788();
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        yRight += 20;

        // Background Color
        ColorPickerWidget bgColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"), sliderConfig, false, false, field_22787);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        yLeft += 120;

        // Handle Color
        ColorPickerWidget handleColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".handle_color_picker"), sliderConfig, true, false, field_22787);
        method_37063(handleColorPicker);
        sectionControls.add(handleColorPicker);
        yLeft += 120;

        // Background Brightness
        float initialValue = getBackgroundValue(sliderConfig);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // Keeps the picker's hue and saturation and replaces only V.
                updateHsv(sliderConfig, bgColorPicker.saturation, newValue, bgColorPicker.hue, false, false);
                bgColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        // Background Alpha
        int initialAlpha = getBackgroundAlpha(sliderConfig);
        class_357 opacitySlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 255);
                // Writes the background alpha only.
                sliderConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        // Handle Brightness
        float initialHandleValue = getHandleValue(sliderConfig);
        int displayHandleValue = (int) (initialHandleValue * 100);
        class_357 handleValueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayHandleValue),
                initialHandleValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // isHandle true and isTextColor false route the write to the handle RGB of
                // sliderConfig.
                updateHsv(sliderConfig, handleColorPicker.saturation, newValue, handleColorPicker.hue, true, false);
                handleColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(handleValueSlider);
        sectionControls.add(handleValueSlider);
        sliderWidgets.add(handleValueSlider);
        yRight += 20;

        // Handle Alpha
        int initialHandleAlpha = getHandleAlpha(sliderConfig);
        class_357 handleOpacitySlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", initialHandleAlpha),
                initialHandleAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 255);
                // Writes the handle alpha only.
                sliderConfig.setHandleAlpha(newValue);
            }
        };
        method_37063(handleOpacitySlider);
        sectionControls.add(handleOpacitySlider);
        sliderWidgets.add(handleOpacitySlider);
        yRight += 20;

        // Text Color
        ColorPickerWidget textColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"), sliderConfig, false, true, field_22787);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 120;

        // Text Brightness
        float initialTextValue = getTextValue(sliderConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // The text flag makes updateHsv read and write the text RGB.
                updateHsv(sliderConfig, textColorPicker.saturation, newValue, textColorPicker.hue, false, true);
                textColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        // Corner Radius
        int cornerRadius = sliderConfig.getCornerRadius();
        class_357 radiusSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 20);
                // Stores the truncated radius.
                sliderConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        // Handle Size
        int handleSize = sliderConfig.getHandleSize();
        // Handle size covers 0 to 20, mapped the same way as the corner radius.
        class_357 handleSizeSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_size", handleSize),
                handleSize / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // Label uses the same scale as the stored value.
                int displayValue = (int) (field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_size", displayValue));
            }

            @Override
            protected void method_25344() {
                // Truncates: a fraction of 0.5 stores 10.
                int newValue = (int) (field_22753 * 20);
                sliderConfig.setHandleSize(newValue);
            }
        };
        method_37063(handleSizeSlider);
        sectionControls.add(handleSizeSlider);
        sliderWidgets.add(handleSizeSlider);
        yRight += 20;

        // Text Offset Y
        int textOffsetY = sliderConfig.getTextOffsetY();
        // Maps the offset range -20..20 onto 0..1: -20 gives 0, 0 gives 0.5, 20 gives 1.
        class_357 textOffsetYSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_offset_y", textOffsetY),
                (textOffsetY + 20) / 40.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // Inverse of the starting mapping: fraction times 40, then minus 20, so 0.75 shows
                // 10.
                int displayValue = (int) (field_22753 * 40 - 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_offset_y", displayValue));
            }

            @Override
            protected void method_25344() {
                // The int cast truncates toward zero, so negative results round up: a fraction of
                // 0.26 gives -9.6, stored as -9.
                int newValue = (int) (field_22753 * 40 - 20);
                sliderConfig.setTextOffsetY(newValue);
            }
        };
        method_37063(textOffsetYSlider);
        sectionControls.add(textOffsetYSlider);
        sliderWidgets.add(textOffsetYSlider);
        yRight += 20;

        // Background Enabled
        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(sliderConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> sliderConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Unlike the other tabs, the fade time and offset sliders edit Config itself, not
     * itemNameConfig.
     */
    private void addItemNameConfigControls(Config.ItemNameConfig itemNameConfig, String prefix, int startY) {
        // The fade time and offset below are read from and written to this singleton, not to
        // itemNameConfig.
        Config config = Config.getInstance();
        // Layout here: right-column rows at y = 50 to 190, with pickers on the left at y = 70 for
        // the background and y = 190 for the text.
        int yLeft = startY + 20;
        int yRight = startY;
        // Global settings
        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_item_name_rendering"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceItemNameRendering())
                .method_54791((checkbox, checked) -> config.setReplaceItemNameRendering(checked))
                .method_54788();
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        yRight += 20;

        // Item Name Fade Time
        int itemNameFadeTime = config.getItemNameFadeTime();
        // Fade time covers 0 to 1000, so a stored 250 starts at 0.25.
        class_357 fadeTimeSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config.item_name.fade_time", itemNameFadeTime),
                itemNameFadeTime / 1000.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // Whole units on the 0 to 1000 scale.
                int displayValue = (int) (field_22753 * 1000);
                method_25355(class_2561.method_43469("screen.custombutton.config.item_name.fade_time", displayValue));
            }

            @Override
            protected void method_25344() {
                // Truncation means a fraction of 0.9999 stores 999.
                int newValue = (int) (field_22753 * 1000);
                config.setItemNameFadeTime(newValue);
            }
        };
        method_37063(fadeTimeSlider);
        sectionControls.add(fadeTimeSlider);
        sliderWidgets.add(fadeTimeSlider);
        yRight += 20;

        // Item Name Offset Y
        int itemNameOffsetY = config.getItemNameOffsetY();
        // Same -20..20 mapping as the slider text offset: a stored offset of 10 starts at 0.75.
        class_357 itemNameOffsetYSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config.item_name.item_name_offset_y", itemNameOffsetY),
                (itemNameOffsetY + 20) / 40.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // A fraction of 0.5 shows 0 and a fraction of 0 shows -20.
                int displayValue = (int) (field_22753 * 40 - 20);
                method_25355(class_2561.method_43469("screen.custombutton.config.item_name.item_name_offset_y", displayValue));
            }

            @Override
            protected void method_25344() {
                // Truncation toward zero applies here too, so negative offsets round up.
                int newValue = (int) (field_22753 * 40 - 20);
                config.setItemNameOffsetY(newValue);
            }
        };
        method_37063(itemNameOffsetYSlider);
        sectionControls.add(itemNameOffsetYSlider);
        sliderWidgets.add(itemNameOffsetYSlider);
        yRight += 20;

        // Background Color
        ColorPickerWidget bgColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"), itemNameConfig, false, false, field_22787);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        yLeft += 120;

        // Background Brightness
        float initialValue = getBackgroundValue(itemNameConfig);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // Writes the background RGB of itemNameConfig. The flags match bgColorPicker.
                updateHsv(itemNameConfig, bgColorPicker.saturation, newValue, bgColorPicker.hue, false, false);
                bgColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        // Background Alpha
        int initialAlpha = getBackgroundAlpha(itemNameConfig);
        class_357 opacitySlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 255);
                // Only the background alpha field changes.
                itemNameConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        // Text Color
        ColorPickerWidget textColorPicker = new ColorPickerWidget(10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"), itemNameConfig, false, true, field_22787);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 120;

        // Text Brightness
        float initialTextValue = getTextValue(itemNameConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) field_22753;
                // Writes the text RGB and keeps the picker's hue and saturation.
                updateHsv(itemNameConfig, textColorPicker.saturation, newValue, textColorPicker.hue, false, true);
                textColorPicker.updateColorPreview(newValue);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        // Corner Radius
        int cornerRadius = itemNameConfig.getCornerRadius();
        class_357 radiusSlider = new class_357(this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (field_22753 * 20);
                // Stores the truncated radius on itemNameConfig.
                itemNameConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        // Background Enabled
        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(itemNameConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> itemNameConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Returns V of the background color. Any object that is not a ButtonConfig, CheckboxConfig or
     * SliderConfig is cast to ItemNameConfig, so other types throw ClassCastException.
     */
    private float getBackgroundValue(Object config) {
        // Each channel repeats the same type chain. A conditional expression evaluates only the
        // chosen branch, so the ItemNameConfig cast runs only after all three instanceof tests
        // fail.
        float[] hsv = rgbToHsv(
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgRed() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgRed() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgRed() : ((Config.ItemNameConfig) config).getBgRed(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgGreen() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgGreen() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgGreen() : ((Config.ItemNameConfig) config).getBgGreen(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgBlue() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgBlue() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgBlue() : ((Config.ItemNameConfig) config).getBgBlue());
        // Index 2 of the rgbToHsv array holds V, in 0..1.
        return hsv[2];
    }

    /**
     * Returns V of the text color, with the same rule as getBackgroundValue: an unrecognised type
     * fails the ItemNameConfig cast.
     */
    private float getTextValue(Object config) {
        // Same chain as getBackgroundValue but over the text channels.
        float[] hsv = rgbToHsv(
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextRed() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextRed() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextRed() : ((Config.ItemNameConfig) config).getTextRed(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextGreen() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextGreen() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextGreen() : ((Config.ItemNameConfig) config).getTextGreen(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextBlue() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextBlue() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextBlue() : ((Config.ItemNameConfig) config).getTextBlue());
        // V of the text colour, in 0..1.
        return hsv[2];
    }

    /**
     * Unlike the brightness getters, an unknown type yields a fully opaque 255 instead of an
     * exception.
     */
    private int getBackgroundAlpha(Object config) {
        // The pattern variables avoid a second cast on each branch.
        if (config instanceof Config.ButtonConfig buttonConfig) {
            return buttonConfig.getBgAlpha();
        } else if (config instanceof Config.CheckboxConfig checkboxConfig) {
            return checkboxConfig.getBgAlpha();
        } else if (config instanceof Config.SliderConfig sliderConfig) {
            return sliderConfig.getBgAlpha();
        } else if (config instanceof Config.ItemNameConfig itemNameConfig) {
            return itemNameConfig.getBgAlpha();
        }
        // No shown builder reaches this path, since each passes one of the four handled types.
        return 255; // Default fallback
    }

    /**
     * Only CheckboxConfig and SliderConfig have handle colors. Anything else fails the
     * SliderConfig cast.
     */
    private float getHandleValue(Object config) {
        // The CheckboxConfig test comes first. Every other object is cast to SliderConfig.
        float[] hsv = rgbToHsv(
                config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleRed() : ((Config.SliderConfig) config).getHandleRed(),
                config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleGreen() : ((Config.SliderConfig) config).getHandleGreen(),
                config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleBlue() : ((Config.SliderConfig) config).getHandleBlue());
        return hsv[2]; // Brightness (V)
    }

    /**
     * Returns the handle alpha of a CheckboxConfig or SliderConfig. Unlike getHandleValue, any
     * other type gets 255 instead of an exception.
     */
    private int getHandleAlpha(Object config) {
        if (config instanceof Config.CheckboxConfig checkboxConfig) {
            return checkboxConfig.getHandleAlpha();
        } else if (config instanceof Config.SliderConfig sliderConfig) {
            return sliderConfig.getHandleAlpha();
        }
        return 255; // Fallback
    }

    /**
     * Reads the color selected by the flags and replaces whichever of hue, saturation and value
     * are non-null. It then writes all three RGB channels back. isTextColor wins over isHandle.
     * Components left null are recomputed from the stored RGB, so for black or grey the derived
     * hue and saturation are 0.
     */
    private void updateHsv(Object config, Float saturation, Float value, Float hue, boolean isHandle, boolean isTextColor) {
        // The colour is chosen by flag first and then by type. For example, a ButtonConfig with
        // isHandle true and isTextColor false fails the SliderConfig cast here before any write.
        float[] hsv = rgbToHsv(
                isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextRed() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextRed() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextRed() : ((Config.ItemNameConfig) config).getTextRed()) :
                        isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleRed() : ((Config.SliderConfig) config).getHandleRed()) :
                                (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgRed() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgRed() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgRed() : ((Config.ItemNameConfig) config).getBgRed()),
                isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextGreen() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextGreen() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextGreen() : ((Config.ItemNameConfig) config).getTextGreen()) :
                        isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleGreen() : ((Config.SliderConfig) config).getHandleGreen()) :
                                (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgGreen() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgGreen() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgGreen() : ((Config.ItemNameConfig) config).getBgGreen()),
                isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextBlue() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextBlue() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextBlue() : ((Config.ItemNameConfig) config).getTextBlue()) :
                        isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleBlue() : ((Config.SliderConfig) config).getHandleBlue()) :
                                (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgBlue() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgBlue() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgBlue() : ((Config.ItemNameConfig) config).getBgBlue()));

        if (saturation != null) hsv[1] = saturation;
        if (value != null) hsv[2] = value;
        if (hue != null) hsv[0] = hue;

        // Truncation in hsvToRgb can lose one unit on a round trip: V = 0.5 writes 127, which
        // reads back as V = 127 / 255, about 0.498.
        int[] rgb = hsvToRgb(hsv[0], hsv[1], hsv[2]);
        // Text comes first, matching the read order above, so the channels are written back to the
        // same colour they were read from.
        if (isTextColor) {
            if (config instanceof Config.ButtonConfig buttonConfig) {
                buttonConfig.setTextRed(rgb[0]);
                buttonConfig.setTextGreen(rgb[1]);
                buttonConfig.setTextBlue(rgb[2]);
            } else if (config instanceof Config.CheckboxConfig checkboxConfig) {
                checkboxConfig.setTextRed(rgb[0]);
                checkboxConfig.setTextGreen(rgb[1]);
                checkboxConfig.setTextBlue(rgb[2]);
            } else if (config instanceof Config.SliderConfig sliderConfig) {
                sliderConfig.setTextRed(rgb[0]);
                sliderConfig.setTextGreen(rgb[1]);
                sliderConfig.setTextBlue(rgb[2]);
            } else if (config instanceof Config.ItemNameConfig itemNameConfig) {
                itemNameConfig.setTextRed(rgb[0]);
                itemNameConfig.setTextGreen(rgb[1]);
                itemNameConfig.setTextBlue(rgb[2]);
            }
        } else if (isHandle) {
            if (config instanceof Config.CheckboxConfig checkboxConfig) {
                checkboxConfig.setHandleRed(rgb[0]);
                checkboxConfig.setHandleGreen(rgb[1]);
                checkboxConfig.setHandleBlue(rgb[2]);
            } else if (config instanceof Config.SliderConfig sliderConfig) {
                sliderConfig.setHandleRed(rgb[0]);
                sliderConfig.setHandleGreen(rgb[1]);
                sliderConfig.setHandleBlue(rgb[2]);
            }
        } else {
            if (config instanceof Config.ButtonConfig buttonConfig) {
                buttonConfig.setBgRed(rgb[0]);
                buttonConfig.setBgGreen(rgb[1]);
                buttonConfig.setBgBlue(rgb[2]);
            } else if (config instanceof Config.CheckboxConfig checkboxConfig) {
                checkboxConfig.setBgRed(rgb[0]);
                checkboxConfig.setBgGreen(rgb[1]);
                checkboxConfig.setBgBlue(rgb[2]);
            } else if (config instanceof Config.SliderConfig sliderConfig) {
                sliderConfig.setBgRed(rgb[0]);
                sliderConfig.setBgGreen(rgb[1]);
                sliderConfig.setBgBlue(rgb[2]);
            } else if (config instanceof Config.ItemNameConfig itemNameConfig) {
                itemNameConfig.setBgRed(rgb[0]);
                itemNameConfig.setBgGreen(rgb[1]);
                itemNameConfig.setBgBlue(rgb[2]);
            }
        }
    }

    /**
     * Returns hue, saturation and value, all in 0..1. Hue is divided by 360 so it matches the
     * input of hsvToRgb. Black gives {0, 0, 0}.
     */
    private float[] rgbToHsv(int r, int g, int b) {
        // Each channel is scaled to 0..1, so 255 becomes 1.0.
        float rNorm = r / 255.0f;
        float gNorm = g / 255.0f;
        float bNorm = b / 255.0f;
        // cMax and cMin are taken from the three normalized values themselves, so the exact ==
        // tests below match the channel that supplied the maximum.
        float cMax = Math.max(rNorm, Math.max(gNorm, bNorm));
        float cMin = Math.min(rNorm, Math.min(gNorm, bNorm));
        float delta = cMax - cMin;
        // A zero delta means all three channels are equal (black, grey or white). Hue then stays 0
        // and the block below is skipped.
        float hue = 0;
        if (delta != 0) {
            // Float % keeps the sign of the dividend, so this branch can go negative, and the
            // check below wraps it. Magenta (255, 0, 255): (0 - 1) / 1 % 6 = -1, times 60 = -60,
            // plus 360 = 300, giving hue 0.833.
            if (cMax == rNorm) hue = (gNorm - bNorm) / delta % 6;
            else if (cMax == gNorm) hue = (bNorm - rNorm) / delta + 2;
            else hue = (rNorm - gNorm) / delta + 4;
            // Turns the sector position into degrees, 60 per sector.
            hue *= 60;
            if (hue < 0) hue += 360;
        }
        // Runs even when delta is 0, which leaves 0 as 0.
        hue /= 360.0f;
        // Checking cMax == 0 avoids 0 / 0 for black.
        float saturation = cMax == 0 ? 0 : delta / cMax;
        // V is the largest normalized channel, so (128, 64, 0) gives 0.502.
        float value = cMax;
        return new float[]{hue, saturation, value};
    }

    /**
     * Expects h, s and v in 0..1 and returns channels in 0..255, truncated. h = 0.5, s = 1, v = 1
     * gives c = 1, x = 1 and sector 3, so (0, 255, 255).
     */
    private int[] hsvToRgb(float h, float s, float v) {
        // Chroma c is the spread between the largest and smallest output channels.
        float c = v * s;
        // x is the middle channel. It rises and falls across each pair of sectors: h = 0.25 gives
        // h * 6 % 2 = 1.5, so x = c * 0.5.
        float x = c * (1 - Math.abs(h * 6 % 2 - 1));
        // m is added to every channel at the end. It equals v - c, the smallest channel.
        float m = v - c;
        float r, g, b;
        // Sector index is 0..5. h = 1.0 gives 6 and falls to default, where x is 0, so it yields
        // pure red just like h = 0.
        int i = (int) (h * 6);
        // Each case places c, x and 0 in a different channel order. h = 0.25 lands in case 1 and,
        // with s = v = 1, gives (127, 255, 0).
        switch (i) {
            // Red to yellow: red holds the chroma and green rises.
            case 0:
                r = c;
                g = x;
                b = 0;
                break;
            // Yellow to green: green holds the chroma and red falls.
            case 1:
                r = x;
                g = c;
                b = 0;
                break;
            // Green to cyan: blue rises.
            case 2:
                r = 0;
                g = c;
                b = x;
                break;
            // Cyan to blue: green falls.
            case 3:
                r = 0;
                g = x;
                b = c;
                break;
            // Blue to magenta: red rises again.
            case 4:
                r = x;
                g = 0;
                b = c;
                break;
            // Magenta back to red, plus the h = 1.0 case.
            default:
                r = c;
                g = 0;
                b = x;
        }
        // m lifts every channel to the value floor. With s = 0, c is 0, so each channel is v * 255
        // truncated.
        return new int[]{(int) ((r + m) * 255), (int) ((g + m) * 255), (int) ((b + m) * 255)};
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Super draws the background and the added widgets, then the title goes on top.
        super.method_25394(context, mouseX, mouseY, delta);
        // Centred horizontally at half the screen width, at y = 5, above the tab row at y = 20.
        context.method_27534(field_22787.field_1772, field_22785, this.field_22789 / 2, 5, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Saves the same way as the done button, so leaving through this path also keeps the
        // edits.
        Config.getInstance().save();
        // Both exit paths end on the parent screen held since construction.
        field_22787.method_1507(parent);
    }

    /**
     * id tells apart the two button tabs and the two slider tabs and serves as the translation key
     * prefix. config is expected to be one of the four Config types.
     */
    private static class Section {
        /**
         * Used both as a key segment and to tell tabs apart that share a config type.
         */
        final String id;
        /**
         * Used as the tab button's label.
         */
        final class_2561 displayName;
        /**
         * Declared as Object so one Section type can hold any of the four config classes. Each
         * consumer checks the type with instanceof.
         */
        final Object config;

        Section(String id, class_2561 displayName, Object config) {
            this.id = id;
            this.displayName = displayName;
            this.config = config;
        }
    }

    /**
     * Hue/saturation palette for one color of a config object. It is non-static so it can use the
     * screen's conversions and updateHsv. hue, saturation and value are cached at construction,
     * and afterwards only clicks and updateColorPreview change them.
     */
    private class ColorPickerWidget extends class_339 {
        /**
         * The same live object the tab's sliders write to, so picker clicks and slider moves edit
         * one shared colour.
         */
        private final Object config;
        private final boolean isHandle;
        private final boolean isTextColor;
        /**
         * Kept to reach the font for the label in method_48579.
         */
        private final class_310 client;
        /**
         * Read directly by the brightness slider next to this picker, which passes it to
         * updateHsv.
         */
        private float hue;
        /**
         * Also read by the linked brightness slider. Palette clicks set it, clamped to 0..1.
         */
        private float saturation;
        /**
         * Used only for the swatch and for palette clicks. The palette itself is always drawn at
         * full brightness.
         */
        private float value;

        /**
         * The flags must match the ones passed to updateHsv for the same color: isTextColor picks
         * text, otherwise isHandle picks the handle, otherwise the background.
         */
        public ColorPickerWidget(int x, int y, int width, int height, class_2561 message, Object config, boolean isHandle, boolean isTextColor, class_310 client) {
            // Position, size and label go to the base class, which method_48579 and method_25348
            // read back through method_46426, method_46427, method_25368 and method_25364.
            super(x, y, width, height, message);
            this.config = config;
            this.isHandle = isHandle;
            this.isTextColor = isTextColor;
            this.client = client;
            // The same flag-then-type chain as updateHsv, so the cached HSV comes from the colour
            // that the picker later writes.
            float[] hsv = rgbToHsv(
                    isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextRed() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextRed() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextRed() : ((Config.ItemNameConfig) config).getTextRed()) :
                            isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleRed() : ((Config.SliderConfig) config).getHandleRed()) :
                                    (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgRed() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgRed() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgRed() : ((Config.ItemNameConfig) config).getBgRed()),
                    isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextGreen() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextGreen() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextGreen() : ((Config.ItemNameConfig) config).getTextGreen()) :
                            isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleGreen() : ((Config.SliderConfig) config).getHandleGreen()) :
                                    (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgGreen() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgGreen() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgGreen() : ((Config.ItemNameConfig) config).getBgGreen()),
                    isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextBlue() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextBlue() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getTextBlue() : ((Config.ItemNameConfig) config).getTextBlue()) :
                            isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleBlue() : ((Config.SliderConfig) config).getHandleBlue()) :
                                    (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgBlue() : config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgBlue() : config instanceof Config.SliderConfig ? ((Config.SliderConfig) config).getBgBlue() : ((Config.ItemNameConfig) config).getBgBlue()));
            // A fresh picker is built on each tab switch, so these values are read again from the
            // stored RGB every time.
            this.hue = hsv[0];
            this.saturation = hsv[1];
            this.value = hsv[2];
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            class_327 textRenderer = client.field_1772;
            // The label passed to the constructor, such as the text_color_picker key.
            class_2561 message = this.method_25369();
            // Label sits one font line plus a small gap above the widget
            context.method_27535(textRenderer, message, this.method_46426(), this.method_46427() - textRenderer.field_2000 - 2, 0xFFFFFF);

            // The palette is inset 5 pixels on each side, so a 200 by 80 widget gives a 190 by 70
            // palette.
            int paletteWidth = this.method_25368() - 10;
            int paletteHeight = this.method_25364() - 10;
            int paletteX = this.method_46426() + 5;
            int paletteY = this.method_46427() + 5;

            // Hue runs left to right and saturation from 1 at the top toward 0 at the bottom,
            // always at full brightness. Each cell is one 1-pixel fill, which is 13,300 fills per
            // frame for a 190 by 70 palette.
            for (int x = 0; x < paletteWidth; x++) {
                // Column 0 has hue 0, and the last column of a 190-wide palette has 189 / 190, so
                // a hue of 1.0 is never drawn.
                float hue = x / (float) paletteWidth;
                for (int y = 0; y < paletteHeight; y++) {
                    // Row 0 has saturation 1. The last of 70 rows has 1 - 69 / 70, about 0.014, so
                    // saturation 0 is never drawn.
                    float saturation = 1.0f - (y / (float) paletteHeight);
                    // Brightness is fixed at 1 so the palette shows only hue and saturation. The
                    // slider sets V separately.
                    int[] rgb = hsvToRgb(hue, saturation, 1.0f);
                    // Channels must stay within 0..255 or they spill into the neighbouring byte.
                    // The top byte forces full opacity.
                    int color = 0xFF000000 | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
                    // The end coordinates are one past the start on each axis, so every fill
                    // covers exactly one pixel.
                    context.method_25294(paletteX + x, paletteY + y, paletteX + x + 1, paletteY + y + 1, color);
                }
            }

            // The cursor is a 3-pixel white square with a 1-pixel black center, placed at the
            // cached hue and saturation.
            int cursorX = (int) (hue * paletteWidth);
            // Saturation 1 puts the cursor on row 0, and saturation 0 puts it at y =
            // paletteHeight, just below the last row.
            int cursorY = (int) ((1.0f - saturation) * paletteHeight);
            // Spans from one pixel before the cursor point to two pixels after it, giving a 3 by 3
            // white square.
            context.method_25294(paletteX + cursorX - 1, paletteY + cursorY - 1, paletteX + cursorX + 2, paletteY + cursorY + 2, 0xFFFFFFFF);
            // Drawn after the white square, so the centre pixel is black.
            context.method_25294(paletteX + cursorX, paletteY + cursorY, paletteX + cursorX + 1, paletteY + cursorY + 1, 0xFF000000);

            // The swatch uses the cached value, so it follows the brightness slider while the
            // palette above does not.
            int[] rgb = hsvToRgb(hue, saturation, value);
            // Packs the channels as on the palette, with the top byte set to full alpha.
            int colorPreview = 0xFF000000 | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
            // A 20 by 10 swatch sits 2 pixels below the palette.
            context.method_25294(paletteX, paletteY + paletteHeight + 2, paletteX + 20, paletteY + paletteHeight + 12, colorPreview);
        }

        /**
         * Called by the brightness sliders. It changes only the preview value, never the config.
         */
        public void updateColorPreview(float newValue) {
            // Changes only value. hue and saturation still come only from construction or palette
            // clicks.
            this.value = newValue;
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            // This geometry must match method_48579. If the two differ, clicks map to a colour
            // other than the one drawn under the pointer.
            int paletteWidth = this.method_25368() - 10;
            int paletteHeight = this.method_25364() - 10;
            int paletteX = this.method_46426() + 5;
            int paletteY = this.method_46427() + 5;

            // Clicks outside the palette are ignored, including the inset border and the swatch.
            if (mouseX >= paletteX && mouseX < paletteX + paletteWidth && mouseY >= paletteY && mouseY < paletteY + paletteHeight) {
                // Example: a click 95 pixels into a 190-wide palette, on its top row, gives hue
                // 0.5 and saturation 1.
                hue = (float) (mouseX - paletteX) / paletteWidth;
                // Row 0 gives saturation 1. A click 35 rows down a 70-row palette gives 0.5.
                saturation = 1.0f - (float) (mouseY - paletteY) / paletteHeight;
                // Keeps hue within the 0..1 range that hsvToRgb and the cursor maths use.
                hue = class_3532.method_15363(hue, 0.0f, 1.0f);
                // Keeps saturation in the same range before updateHsv stores it.
                saturation = class_3532.method_15363(saturation, 0.0f, 1.0f);
                // Passes the cached value, so a palette click keeps the brightness last set by the
                // slider.
                updateHsv(config, saturation, value, hue, isHandle, isTextColor);
            }
        }

        @Override
        public void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
            // Dragging repeats the click handling on every move, so the color follows the cursor
            // while it stays over the palette.
            method_25348(mouseX, mouseY);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            this.method_37021(builder);
        }
    }
}
