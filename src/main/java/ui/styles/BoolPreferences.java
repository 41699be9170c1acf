/*
 * Reads one boolean from the default preferences file; def is returned when the key is absent.
 */
package ui.styles;

import android.content.Context;

public class BoolPreferences {
    /**
     * Reads the app's default preferences file ("<package>_preferences").
     */
    public static boolean getBool(Context context, String key, boolean def) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean(key, def);
    }
}
