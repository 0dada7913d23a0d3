/*
 * Robolectric tests that drive PreviewActivity against the local server from Served. They cover
 * showing and hiding the image, back, favorites, download, the wallpaper option sheet and sharing.
 * Each test opens the screen on a URL whose last segment becomes the file name, and uses await
 * wherever work runs on a background coroutine.
 */
package com.kirito.app.wallpaper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.wallpaper.shared.core.viewmodel.PreviewViewModel;

import com.kirito.app.wallpaper.iphone.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest extends Served {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so the buttons are wired and the image load has started
     * by the time this returns.
     */
    private static PreviewActivity open(String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url(name)));
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndPreviewHidesTheButtonsUntilTheImageIsTapped() throws Exception {
        PreviewActivity activity = open("a.png");
        // The image loads on an IO thread and is posted back, so the test waits for the drawable
        // before tapping.
        await(() -> activity.getBinding().image.getDrawable() != null);
        activity.findViewById(R.id.preview).performClick();
        assertEquals(View.GONE, activity.getBinding().buttons.getVisibility());
        activity.getBinding().image.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().buttons.getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        PreviewActivity activity = open("a.png");
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favoriteFlipsAndIsShownAgainOnReopening() {
        PreviewActivity activity = open("a.png");
        // Later instances read key_favorites afresh, showing the flag is stored per URL: a.png
        // stays set and b.png does not. The final tap, on the first instance, removes a.png again.
        activity.findViewById(R.id.favorite_button).performClick();
        assertTrue(activity.getBinding().favoriteButton.isSelected());
        assertTrue(open("a.png").getBinding().favoriteButton.isSelected());
        assertFalse(open("b.png").getBinding().favoriteButton.isSelected());
        activity.findViewById(R.id.favorite_button).performClick();
        assertFalse(open("a.png").getBinding().favoriteButton.isSelected());
    }

    @Test
    public void downloadSavesTheImageWithFeedback() throws Exception {
        // c.png is used only by this test, so the file exists only because of this download. The
        // toast is checked straight after the click, while the contents are awaited because the
        // copy runs in the background.
        PreviewActivity activity = open("c.png");
        activity.findViewById(R.id.download).performClick();
        assertEquals(app.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        File file = activity.getViewModel().getWallpaperFile(app);
        assertEquals("c.png", file.getName());
        await(() -> file.length() == png.length);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void setWallpaperOpensTheSheetOnceAndAChoiceSetsTheWallpaper() throws Exception {
        PreviewActivity activity = open("a.png");
        // Two taps, with the main looper idled in between, must still leave one fragment, so a
        // second tap does not open a second sheet.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.set_wallpaper).performClick();
            shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("OptionBottomSheetFragment");
        // The lock screen row reports 2; only the lock bitmap may then be set, and the sheet must
        // be gone.
        sheet.requireView().findViewById(R.id.lock_screen).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OptionBottomSheetFragment"));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // d.png is not on disk beforehand, so the share path downloads it first; the expected URI
        // checks the provider authority and how the picture folder maps into it.
        PreviewActivity activity = open("d.png");
        activity.findViewById(R.id.share).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.kirito.app.wallpaper.iphone.provider/pictures/Wallpapers/d.png", uri.toString());
        // Waiting for isSharing to clear lets the coroutine finish before the next test starts.
        await(() -> !activity.getViewModel().isSharing);
    }

    @Test
    public void shareStartsNoneWhileSharingAndEndsSharingWhenTheDownloadFails() throws Exception {
        PreviewActivity activity = open("missing.png");
        PreviewViewModel viewModel = activity.getViewModel();
        // With isSharing preset, a tap must only log the checked message and start nothing.
        viewModel.isSharing = true;
        activity.findViewById(R.id.share).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("shareImageWallpaper - sharing...")));
        viewModel.isSharing = false;
        // A name containing missing gets a 404 from Served, so download throws inside
        // ShareImageCoroutine. It logs under its tag, clears isSharing, starts no chooser and
        // leaves no file.
        activity.findViewById(R.id.share).performClick();
        await(() -> !ShadowLog.getLogsForTag("WALL_iphone#ShareImageCoroutine").isEmpty());
        assertFalse(viewModel.isSharing);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(viewModel.getWallpaperFile(app).exists());
    }
}
