/*
 * Dispatches a click from the settings screen by the action code fixed at construction, and every
 * branch casts the owner to SettingsFragment. Action 0 opens the auto wallpaper changer screen
 * with a slide-up animation. Action 1 shows a theme picker dialog whose options are wired to
 * ThemeOptionClickHandler, and action 2 flips the pagination switch and saves its new state.
 * Action 3 shows an about dialog with the version text, and action 4 opens the privacy policy page
 * in a viewer app. A branch that needs the hosting activity does nothing while the fragment is
 * detached, and a missing view in an inflated dialog layout fails with a NullPointerException
 * naming that view.
 */
package app.wallpaper.shared.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import app.wallpaper.shared.core.viewmodel.SettingsViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.kirito.app.wallpaper.activity.AutoWallpaperChangerActivity;
import com.kirito.app.wallpaper.iphone.R;

import java.util.Objects;

public final class AboutSettingsClickHandler implements View.OnClickListener {
    /**
     * Codes 0 to 4 are handled; any other value reaches the final throw and raises a
     * NullPointerException on click.
     */
    public final int action;
    /**
     * Held as Object and cast inside each branch, so passing another type fails only at click time
     * with a ClassCastException.
     */
    public final Object owner;

    public AboutSettingsClickHandler(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action == 4) {
                            SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                            // Throws NullPointerException before the intent is built if no owner
                            // was given.
                            Objects.requireNonNull(settingsFragment);
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("https://api.appdev.example/iphone/v1/privacy_policy.html"));
                                // Any failure to start a viewer, such as no app able to open the
                                // page, is caught below and only logged, so the user sees nothing.
                                settingsFragment.startActivity(intent);
                            } catch (Exception ex) {
                                String msg = "showPrivacyPolicy";
                                // Log tag is "WALL_iphone#" plus the simple name of the calling class
                                StringBuilder tag = new StringBuilder().append("WALL_iphone#");
                                // Frame 0 is onClick itself, so index 2 is two frames above this
                                // handler in the call chain.
                                StackTraceElement element = new Throwable().getStackTrace()[2];
                                String className = element.getClassName();
                                String simpleName;
                                if (className != null) {
                                    // Keeps the text after the last dot, so "a.b.Settings" gives
                                    // "Settings"; with no dot, lastIndexOf returns -1, the
                                    // substring starts at 0 and the whole name is kept.
                                    simpleName = className.substring(className.lastIndexOf(".") + 1);
                                } else {
                                    simpleName = "null";
                                }
                                Log.e(tag.append(simpleName).toString(), msg, ex);
                                // The exception is written twice: to the log under the built tag
                                // and to standard error.
                                ex.printStackTrace();
                            }
                        } else {
                            throw null;
                        }
                    } else {
                        SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                        FragmentActivity activity = settingsFragment.getActivity();
                        // A fragment not attached to an activity returns null here, and the dialog
                        // is then skipped without any message.
                        if (activity != null) {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                            LayoutInflater layoutInflater = settingsFragment.getLayoutInflater();
                            // Inflated without a parent because the root is handed to the dialog
                            // as its content view.
                            View inflate = layoutInflater.inflate(R.layout.dialog_about_us, null, false);
                            MaterialTextView textView = inflate.findViewById(R.id.version);
                            if (textView != null) {
                                // The cast assumes the layout root is a LinearLayoutCompat; any
                                // other root type fails here with ClassCastException.
                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate;
                                // The literal version string is formatted into the version
                                // resource, so the shown version changes only by editing this
                                // argument.
                                textView.setText(settingsFragment.getResources().getString(R.string.version, "1.1.0"));
                                builder.setView(linearLayoutCompat);
                                builder.show();
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.version)));
                            }
                        }
                    }
                } else {
                    SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                    // The switch is toggled first and read afterwards, so the stored value is its
                    // new state: a switch that was off before the click saves true.
                    settingsFragment.getBinding().paginationSwitch.toggle();
                    SettingsViewModel viewModel = settingsFragment.getViewModel();
                    CompoundButton paginationSwitch = settingsFragment.getBinding().paginationSwitch;
                    boolean checked = paginationSwitch.isChecked();
                    SharedPreferences.Editor editor = viewModel.appPreferences.sharedPreferences.edit();
                    editor.putBoolean("key_pagination", checked);
                    editor.apply();
                }
            } else {
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                LayoutInflater layoutInflater = settingsFragment.getLayoutInflater();
                View inflate2 = layoutInflater.inflate(R.layout.dialog_theme, null, false);
                // Id of the first required view missing from the layout
                int missingId = R.id.divider;
                View divider = inflate2.findViewById(R.id.divider);
                if (divider != null) {
                    // Each id is kept in a local before its lookup so the matching else branch can
                    // report it as the missing one.
                    int divider1Id = R.id.divider1;
                    View divider1 = inflate2.findViewById(R.id.divider1);
                    if (divider1 != null) {
                        int textDarkId = R.id.text_dark;
                        MaterialTextView textDark = inflate2.findViewById(R.id.text_dark);
                        if (textDark != null) {
                            int textLightId = R.id.text_light;
                            MaterialTextView textLight = inflate2.findViewById(R.id.text_light);
                            if (textLight != null) {
                                int textSystemId = R.id.text_system;
                                MaterialTextView textSystem = inflate2.findViewById(R.id.text_system);
                                if (textSystem != null) {
                                    int themeDarkId = R.id.theme_dark;
                                    LinearLayout themeDark = inflate2.findViewById(R.id.theme_dark);
                                    if (themeDark != null) {
                                        int themeLightId = R.id.theme_light;
                                        LinearLayout themeLight = inflate2.findViewById(R.id.theme_light);
                                        if (themeLight != null) {
                                            int themeSystemId = R.id.theme_system;
                                            LinearLayout themeSystem = inflate2.findViewById(R.id.theme_system);
                                            if (themeSystem != null) {
                                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) inflate2;
                                                // The activity is checked only after the layout has
                                                // been validated, so a broken layout still throws,
                                                // while a detached fragment with a complete layout
                                                // just returns.
                                                FragmentActivity activity = settingsFragment.getActivity();
                                                if (activity != null) {
                                                    // -1 is the default when no theme has been saved
                                                    // yet, so on first use the system option is shown in
                                                    // bold.
                                                    int theme = settingsFragment.getViewModel().appPreferences.sharedPreferences.getInt("key_theme", -1);
                                                    // Highlights the current theme in bold
                                                    if (theme == -1) {
                                                        textSystem.setTypeface(textSystem.getTypeface(), Typeface.BOLD);
                                                    } else if (theme != 1) {
                                                        if (theme == 2) {
                                                            textDark.setTypeface(textDark.getTypeface(), Typeface.BOLD);
                                                        }
                                                    } else {
                                                        textLight.setTypeface(textLight.getTypeface(), Typeface.BOLD);
                                                    }
                                                    MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(activity, 0);
                                                    builder2.setTitle(R.string.set_theme);
                                                    // The dialog is shown before the listeners are set
                                                    // so that the returned dialog can be handed to each
                                                    // handler, which dismisses it after saving the
                                                    // choice.
                                                    AlertDialog dialog = builder2.setView(linearLayoutCompat2).show();
                                                    // Handler actions 0, 1 and 2 store themes 1 (light),
                                                    // 2 (dark) and -1 (system), the same values checked
                                                    // above for bolding.
                                                    themeLight.setOnClickListener(new ThemeOptionClickHandler(0, settingsFragment, dialog));
                                                    themeDark.setOnClickListener(new ThemeOptionClickHandler(1, settingsFragment, dialog));
                                                    themeSystem.setOnClickListener(new ThemeOptionClickHandler(2, settingsFragment, dialog));
                                                    return;
                                                }
                                                return;
                                            }
                                            missingId = themeSystemId;
                                        } else {
                                            missingId = themeLightId;
                                        }
                                    } else {
                                        missingId = themeDarkId;
                                    }
                                } else {
                                    missingId = textSystemId;
                                }
                            } else {
                                missingId = textLightId;
                            }
                        } else {
                            missingId = textDarkId;
                        }
                    } else {
                        missingId = divider1Id;
                    }
                }
                // The message names the first missing view in lookup order: a layout without
                // text_light reports that id even if later views are also absent.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
            }
        } else {
            SettingsFragment settingsFragment = (SettingsFragment) this.owner;
            Activity activity = settingsFragment.getActivity();
            if (activity != null) {
                // The transition override comes right after the start call so the slide-up enter
                // and fade-out exit animations apply to this launch.
                settingsFragment.startActivity(new Intent(activity, AutoWallpaperChangerActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.alpha_out);
            }
        }
    }
}
