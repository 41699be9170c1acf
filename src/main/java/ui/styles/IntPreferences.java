package ui.styles;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

public class IntPreferences {
    /**
     * Reads the app's default preferences file ("<package>_preferences").
     */
    public static int getInt(Context context, String key, int def) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getInt(key, def);
    }

    /**
     * fraction 0 gives background, 1 gives color.
     */
    public static int blendColors(int background, int color, float fraction) {
        return ColorUtils.blendARGB(background, color, fraction);
    }

    /**
     * Lays overlay over background.
     */
    public static int compositeColors(int background, int overlay) {
        return ColorUtils.compositeColors(overlay, background);
    }
}
