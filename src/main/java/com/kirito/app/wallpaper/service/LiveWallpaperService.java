/*
 * Runs a live wallpaper whose engine plays the video file at the path stored under
 * key_live_wallpaper_path, muted and looping. Each engine makes its MediaPlayer when its surface
 * is created, pauses and resumes it as visibility changes, and releases it when the surface goes
 * away. With no stored path it makes no player, and the other callbacks do nothing.
 */
package com.kirito.app.wallpaper.service;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import app.wallpaper.shared.core.prefs.AppPreferences;

import java.io.IOException;

/**
 * Live wallpaper that plays, looping and muted, the video at key_live_wallpaper_path.
 */
public final class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    final class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            // Read at each surface creation, so a newly stored path takes effect the next time a
            // surface is created.
            String path = new AppPreferences(LiveWallpaperService.this).sharedPreferences.getString("key_live_wallpaper_path", null);
            if (path == null) {
                return;
            }
            player = new MediaPlayer();
            try {
                // The surface and data source are set before the synchronous prepare, and start
                // runs only after prepare returns.
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                // Zero on both channels mutes playback.
                player.setVolume(0f, 0f);
                player.prepare();
                player.start();
            } catch (IOException ex) {
                Log.e("WALL_iphone#LiveWallpaperService", "play", ex);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                player.release();
                // Nulled so later visibility changes skip the released player; the next surface
                // creation builds a new one.
                player = null;
            }
        }
    }
}
