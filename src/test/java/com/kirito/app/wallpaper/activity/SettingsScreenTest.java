/*
 * Robolectric tests that launch MainActivity, tap one settings row and check the result: started
 * intents, dialogs, the stored key_theme and key_pagination values, the default night mode and
 * toasts. Rows that open other apps are checked once as a started intent. They are then checked
 * again with checkActivities on, where an intent nothing resolves leads the screen to show a toast
 * instead.
 */
package com.kirito.app.wallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.wallpaper.shared.core.prefs.AppPreferences;

import com.kirito.app.wallpaper.iphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the app uses, so tests can seed values before launch and
     * read what the handlers stored.
     */
    private final SharedPreferences prefs = new AppPreferences(app).sharedPreferences;

    /**
     * Builds a fresh MainActivity through resume on every call, so the stored theme is applied
     * again each time.
     */
    private MainActivity tap(int row) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(row).performClick();
        return activity;
    }

    /**
     * Pops the next started intent from the application's shadow, or null if none was started.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The theme dialog marks the current choice in bold; a null typeface counts as not bold.
     */
    private static boolean bold(Dialog dialog, int id) {
        Typeface typeface = ((TextView) dialog.findViewById(id)).getTypeface();
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }

    @Test
    public void autoWallpaperChangerRowOpensItsScreenSlidingIn() {
        // The row must start AutoWallpaperChangerActivity with the slide-in-up enter transition.
        MainActivity activity = tap(R.id.auto_wallpaper_changer);
        assertEquals(AutoWallpaperChangerActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(R.anim.slide_in_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void themeDialogBoldsSystemWhenUnsetAndAnOptionStoresAppliesAndCloses() {
        // With key_theme unset the dialog bolds System. Tapping Dark must store 2, set
        // MODE_NIGHT_YES, whose value is also 2, and close the dialog.
        tap(R.id.theme);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(bold(dialog, R.id.text_system));
        assertFalse(bold(dialog, R.id.text_dark));
        dialog.findViewById(R.id.theme_dark).performClick();
        assertEquals(2, prefs.getInt("key_theme", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launcherAppliesTheStoredThemeAndTheDialogBoldsIt() {
        // commit, not apply, so the value is written before MainActivity reads it; 1 becomes
        // MODE_NIGHT_NO.
        prefs.edit().putInt("key_theme", 1).commit();
        tap(R.id.theme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(bold(dialog, R.id.text_light));
        assertFalse(bold(dialog, R.id.text_system));
    }

    @Test
    public void paginationRowFlipsTheSwitchAndStoresIt() {
        // One tap checks the switch and stores true; a second tap on the same activity stores
        // false.
        MainActivity activity = tap(R.id.pagination);
        assertTrue(((CompoundButton) activity.findViewById(R.id.pagination_switch)).isChecked());
        assertTrue(prefs.getBoolean("key_pagination", false));
        activity.findViewById(R.id.pagination).performClick();
        assertFalse(prefs.getBoolean("key_pagination", true));
    }

    @Test
    public void aboutRowShowsTheVersion() {
        // The about dialog's version view must show the expected version text.
        tap(R.id.about);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.version);
        assertEquals("version 1.1.0", version.getText().toString());
    }

    @Test
    public void privacyPolicyRowViewsThePolicy() {
        // The row must start an ACTION_VIEW intent for the policy page.
        tap(R.id.privacy_policy);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.appdev.example/iphone/v1/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void rateRowOpensTheMarketOrToastsWithoutOne() {
        // The first tap expects a market details intent. After checkActivities(true), starting an
        // intent that nothing resolves throws, so the second tap must show the no-market toast.
        tap(R.id.rate);
        assertEquals("market://details?id=com.example.app.wallpaper.iphone", started().getDataString());
        shadowOf(app).checkActivities(true);
        tap(R.id.rate);
        assertEquals(app.getString(R.string.unable_to_find_market_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppRowSendsTheRecommendationInAChooser() {
        // The shared text is the recommend_you string, a space, and the app's store link, wrapped
        // in a chooser.
        tap(R.id.share_app);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(app.getString(R.string.recommend_you) + " https://play.google.com/store/apps/details?id=com.example.app.wallpaper.iphone", text);
    }

    @Test
    public void feedbackRowMailsTheAddressOrToastsWithoutAMailApp() {
        // The mail intent is pinned to one package, with the feedback address as its first
        // recipient. Once nothing resolves, the no_email toast must show.
        tap(R.id.feedback);
        Intent mail = started();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("feedback@appdev.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(app).checkActivities(true);
        tap(R.id.feedback);
        assertEquals(app.getString(R.string.no_email), ShadowToast.getTextOfLatestToast());
    }
}
