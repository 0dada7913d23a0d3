/*
 * Drives the video preview activity under Robolectric, opening it each time with a VIEW intent
 * whose data is a URL built by the inherited url helper, then clicking its buttons. The tests
 * check the playback source, favourite toggling, finishing on back, download with a toast, sharing
 * through a content URI, and setting the live wallpaper. Setting the wallpaper only acts once a
 * download exists: it stores the file path in preferences and opens the system chooser, and the
 * wallpaper service's engine then plays that same path.
 */
package com.kirito.app.wallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;

import app.wallpaper.shared.core.prefs.AppPreferences;

import com.kirito.app.wallpaper.iphone.R;
import com.kirito.app.wallpaper.service.LiveWallpaperService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewScreenTest extends Served {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The assertions read the live wallpaper path from these preferences, so they only pass if the
     * activity writes through the same AppPreferences store.
     */
    private final SharedPreferences prefs = new AppPreferences(app).sharedPreferences;

    private static VideoPreviewActivity open(String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url(name)));
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    private static File download(VideoPreviewActivity activity) throws InterruptedException {
        activity.findViewById(R.id.download).performClick();
        // The file is resolved from the view model before the download completes, and it only
        // grows as bytes arrive.
        File file = activity.getViewModel().getWallpaperFile(activity.getApplication());
        // Polls until the file matches the length of the inherited png bytes, because the download
        // does not finish within the click.
        await(() -> file.length() == png.length);
        return file;
    }

    @Test
    public void playsTheVideoAndBackAndFavoriteWork() {
        VideoPreviewActivity activity = open("v.mp4");
        assertEquals(url("v.mp4"), shadowOf(activity.getBinding().video).getVideoURIString());
        activity.findViewById(R.id.favorite_button).performClick();
        assertTrue(activity.getBinding().favoriteButton.isSelected());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheVideoWithFeedback() throws Exception {
        VideoPreviewActivity activity = open("w.mp4");
        assertEquals("w.mp4", download(activity).getName());
        assertEquals(app.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setLiveWallpaperStoresTheDownloadAndOpensTheChooserThenTheServicePlaysIt() throws Exception {
        VideoPreviewActivity activity = open("x.mp4");
        // Clicking before any download must store no path and start no activity, which shows the
        // button depends on the file existing.
        activity.findViewById(R.id.set_wallpaper).performClick();
        assertNull(prefs.getString("key_live_wallpaper_path", null));
        assertNull(shadowOf(app).getNextStartedActivity());

        String path = download(activity).getAbsolutePath();
        activity.findViewById(R.id.set_wallpaper).performClick();
        assertEquals(path, prefs.getString("key_live_wallpaper_path", null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        ComponentName component = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(LiveWallpaperService.class.getName(), component.getClassName());

        // Registers a 1000 ms duration and zero preparation delay for the downloaded path, so the
        // shadow player accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the test can inspect the one the
        // engine builds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // Creating the surface is what starts playback: a looping player on the stored path, with
        // the left volume at zero.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(players.get(0).isLooping());
        assertEquals(0f, player.getLeftVolume(), 0f);
        // Hiding the wallpaper must pause the player, and destroying the surface must move it to
        // END.
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() {
        open("y.mp4").findViewById(R.id.share).performClick();
        // The started activity is a chooser, and the SEND intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider authority, then pictures/Wallpapers, then the file name; no
        // download is needed before sharing.
        assertEquals("content://com.kirito.app.wallpaper.iphone.provider/pictures/Wallpapers/y.mp4", uri.toString());
    }
}
