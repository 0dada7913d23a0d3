/*
 * Applies the stored night mode and, on first creation, adds SettingsFragment as the whole
 * content.
 */
package com.kirito.app.wallpaper.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.wallpaper.shared.core.fragment.SettingsFragment;
import app.wallpaper.shared.core.prefs.AppPreferences;

/**
 * The launcher: applies the stored theme and shows the settings screen.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the first inflation already uses it; with nothing stored,
        // -1 means follow the system.
        AppCompatDelegate.setDefaultNightMode(new AppPreferences(this).sharedPreferences.getInt("key_theme", -1));
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores SettingsFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
