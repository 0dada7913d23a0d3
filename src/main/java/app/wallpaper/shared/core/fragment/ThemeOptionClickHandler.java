/*
 * Saves the theme picked in the settings dialog through the fragment's view model, then dismisses
 * that dialog: action 0 stores 1, action 1 stores 2 and action 2 stores -1.
 */
package app.wallpaper.shared.core.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ThemeOptionClickHandler implements View.OnClickListener {
    public final int action;
    public final Object settingsFragment;
    /**
     * Kept so each option can close the dialog it belongs to once the choice is saved.
     */
    public final Object dialog;

    public ThemeOptionClickHandler(int action, Object settingsFragment, Object dialog) {
        this.action = action;
        this.settingsFragment = settingsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    SettingsFragment fragment = (SettingsFragment) this.settingsFragment;
                    // -1 follows the system theme
                    fragment.getViewModel().setTheme(-1);
                    ((AlertDialog) this.dialog).dismiss();
                    return;
                }
                // Any other action throws a NullPointerException and leaves the dialog open.
                throw null;
            }
            SettingsFragment fragment2 = (SettingsFragment) this.settingsFragment;
            fragment2.getViewModel().setTheme(2);
            ((AlertDialog) this.dialog).dismiss();
            return;
        }
        SettingsFragment fragment3 = (SettingsFragment) this.settingsFragment;
        fragment3.getViewModel().setTheme(1);
        ((AlertDialog) this.dialog).dismiss();
    }
}
