package app.wallpaper.shared.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one private preferences file. Its keys are read and written where they are used.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
