// Stand-in for Minecraft's KeyBinding (the game is not served here): counts the presses of its key.
// Not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's list of key bindings: the game's own and those the mods register. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final String category;
    public final int defaultCode;
    private int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultCode = code;
        this.code = code;
    }

    public static void onKeyPressed(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String keyName() {
        if (code == ' ') {
            return "Space";
        }
        return Character.isLetterOrDigit(code) ? String.valueOf((char) code) : "Key " + code;
    }
}
