package com.kirito.app.wallpaper.activity;

import m.l.b.s;

/**
 * The auto wallpaper changer screen that the settings row opens.
 */
public final class AutoWallpaperChangerActivity extends s {
}
