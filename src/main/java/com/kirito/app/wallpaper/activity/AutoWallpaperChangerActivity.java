package com.kirito.app.wallpaper.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The auto wallpaper changer screen that the settings row opens.
 */
public final class AutoWallpaperChangerActivity extends AppCompatActivity {
}
