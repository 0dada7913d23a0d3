/*
 * Routes clicks on the image preview screen to PreviewActivity or its PreviewViewModel according
 * to an action code. Action 0 runs the activity's preview action, 1 goes back, 2 flips the
 * favorite state, 3 starts an image download, 4 opens a sheet of wallpaper options, and 5 starts
 * sharing the image. Download and share run as coroutines on the IO dispatcher in the view model's
 * scope. As a result the click returns at once, and the work is cancelled when the view model is
 * cleared.
 */
package com.kirito.app.wallpaper.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;

import app.wallpaper.shared.core.fragment.OptionBottomSheetFragment;
import app.wallpaper.shared.core.helper.action.ActionFeedbackManager;
import app.wallpaper.shared.core.viewmodel.DownloadImageCoroutine;
import app.wallpaper.shared.core.viewmodel.PreviewViewModel;
import app.wallpaper.shared.core.viewmodel.ShareImageCoroutine;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PreviewClickHandler implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object and cast to PreviewActivity in each branch, so another type fails only when
     * clicked.
     */
    public final Object activity;

    public PreviewClickHandler(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action != 4) {
                            if (action == 5) {
                                PreviewViewModel viewModel = ((PreviewActivity) this.activity).getViewModel();
                                // While a share is in progress, a further click only logs and
                                // starts nothing; the flag is not changed here.
                                if (viewModel.isSharing) {
                                    String msg = "shareImageWallpaper - sharing...";
                                    // Log tag is "WALL_iphone#" plus the simple name of the calling class
                                    StringBuilder tag = new StringBuilder().append("WALL_iphone#");
                                    StackTraceElement element = new Throwable().getStackTrace()[2];
                                    String className = element.getClassName();
                                    String simpleName = "null";
                                    if (className != null) {
                                        simpleName = className.substring(className.lastIndexOf(".") + 1);
                                    }
                                    // Logged at error level with no exception attached, so only
                                    // the message appears.
                                    Log.e(tag.append(simpleName).toString(), msg);
                                } else {
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareImageCoroutine(viewModel, null));
                                }
                            } else {
                                // Action codes outside 0 to 5 throw a NullPointerException on
                                // click.
                                throw null;
                            }
                        } else {
                            PreviewActivity previewActivity = (PreviewActivity) this.activity;
                            Objects.requireNonNull(previewActivity);
                            String msg = "showSetWallpaperDialog";
                            StringBuilder tag2 = new StringBuilder().append("WALL_iphone#");
                            StackTraceElement element2 = new Throwable().getStackTrace()[2];
                            String className2 = element2.getClassName();
                            String simpleName2 = "null";
                            if (className2 != null) {
                                simpleName2 = className2.substring(className2.lastIndexOf(".") + 1);
                            }
                            Log.d(tag2.append(simpleName2).toString(), msg);
                            OptionBottomSheetFragment bottomSheet = new OptionBottomSheetFragment();
                            // The activity is set as the sheet's listener, so it receives the
                            // sheet's callbacks.
                            bottomSheet.listener = previewActivity;
                            FragmentManager supportFragmentManager = previewActivity.getSupportFragmentManager();
                            // Shows the sheet only if it is not already added
                            if (supportFragmentManager.findFragmentByTag("OptionBottomSheetFragment") == null) {
                                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                transaction.add(bottomSheet, "OptionBottomSheetFragment");
                                // commit is asynchronous, so the sheet can be found by its tag
                                // only after the transaction has run.
                                transaction.commit();
                            }
                        }
                    } else if (!((PreviewActivity) this.activity).isDownloadBlocked()) {
                        PreviewViewModel viewModel = ((PreviewActivity) this.activity).getViewModel();
                        Objects.requireNonNull(viewModel);
                        String msg = "downloadImageWallpaper";
                        StringBuilder tag3 = new StringBuilder().append("WALL_iphone#");
                        StackTraceElement element3 = new Throwable().getStackTrace()[2];
                        String className3 = element3.getClassName();
                        String simpleName3 = "null";
                        if (className3 != null) {
                            simpleName3 = className3.substring(className3.lastIndexOf(".") + 1);
                        }
                        Log.d(tag3.append(simpleName3).toString(), msg);
                        // The download is only launched here, so it may still be running, or fail,
                        // after this click has returned.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadImageCoroutine(viewModel, null));
                        // Feedback is reported as soon as launch returns, within the same click.
                        ActionFeedbackManager.getInstance().onActionCompleted((PreviewActivity) this.activity, true);
                    }
                } else {
                    PreviewViewModel viewModel = ((PreviewActivity) this.activity).getViewModel();
                    Button button = ((PreviewActivity) this.activity).getBinding().favoriteButton;
                    // The new state is the opposite of the button's current selection; the button
                    // itself is not changed here, so each click flips relative to what the button
                    // shows.
                    viewModel.setFavorite(!button.isSelected());
                }
            } else {
                ((PreviewActivity) this.activity).onBackPressed();
            }
        } else {
            ((PreviewActivity) this.activity).handlePreviewAction();
        }
    }
}
