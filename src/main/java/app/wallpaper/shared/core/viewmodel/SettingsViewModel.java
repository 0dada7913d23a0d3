/*
 * Saves a chosen night mode and applies it at once, through the app's preferences.
 */
package app.wallpaper.shared.core.viewmodel;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.AndroidViewModel;

import app.wallpaper.shared.core.prefs.AppPreferences;

public final class SettingsViewModel extends AndroidViewModel {
    public final AppPreferences appPreferences;

    public SettingsViewModel(Application application) {
        super(application);
        this.appPreferences = new AppPreferences(application);
    }

    /** Stores and applies a theme: -1 system, 1 light, 2 dark, as AppCompatDelegate's night modes. */
    public void setTheme(int theme) {
        // Stored first so that MainActivity can apply it on the next launch; setDefaultNightMode
        // then applies it to activities already running.
        appPreferences.sharedPreferences.edit().putInt("key_theme", theme).apply();
        AppCompatDelegate.setDefaultNightMode(theme);
    }
}
