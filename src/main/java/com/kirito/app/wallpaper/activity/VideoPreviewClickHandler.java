/*
 * Routes clicks on the video preview screen to VideoPreviewActivity and its PreviewViewModel by
 * action code. Code 0 goes back, 1 flips the favorite state, 2 downloads the video in a coroutine,
 * 3 sets the saved video as the live wallpaper and 4 shares it as MP4. Setting the live wallpaper
 * stores the file's path in preferences under a fixed key before it opens the system
 * live-wallpaper picker for LiveWallpaperService. Download, set and share each report to
 * ActionFeedbackManager after acting.
 */
package com.kirito.app.wallpaper.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelKt;

import app.wallpaper.shared.core.helper.action.ActionFeedbackManager;
import app.wallpaper.shared.core.prefs.AppPreferences;
import app.wallpaper.shared.core.viewmodel.DownloadVideoCoroutine;
import app.wallpaper.shared.core.viewmodel.PreviewViewModel;

import com.kirito.app.wallpaper.service.LiveWallpaperService;

import java.io.File;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VideoPreviewClickHandler implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object and cast to VideoPreviewActivity in each branch.
     */
    public final Object activity;

    public VideoPreviewClickHandler(int action, Object activity) {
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
                        if (action == 4) {
                            VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.activity;
                            PreviewViewModel viewModel = videoPreviewActivity.getViewModel();
                            Application application = viewModel.getApplication();
                            // Shares the file the view model resolves for the wallpaper, tagged
                            // with the video/mp4 MIME type.
                            viewModel.shareFile(application, viewModel.getWallpaperFile(application), "video/mp4");
                            // Reported with false here, while the download and set branches pass
                            // true.
                            ActionFeedbackManager.getInstance().onActionCompleted(videoPreviewActivity, false);
                            return;
                        }
                        // Other action codes throw a NullPointerException on click.
                        throw null;
                    } else {
                        PreviewViewModel viewModel = ((VideoPreviewActivity) this.activity).getViewModel();
                        Objects.requireNonNull(viewModel);
                        try {
                            Application application2 = viewModel.getApplication();
                            File file = viewModel.getWallpaperFile(application2);
                            // If no file has been downloaded yet, nothing is stored or started,
                            // but the feedback below still runs.
                            if (file.exists()) {
                                AppPreferences preferences = viewModel.appPreferences;
                                String absolutePath = file.getAbsolutePath();
                                Objects.requireNonNull(preferences);
                                SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                                edit.putString("key_live_wallpaper_path", absolutePath);
                                // apply writes to disk asynchronously, but the in-memory
                                // preferences already hold the path when the picker opens.
                                edit.apply();
                                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                                // Needed when starting from an application context
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Names this app's LiveWallpaperService as the wallpaper the
                                // system picker should present.
                                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(application2, LiveWallpaperService.class));
                                // Started from the application context rather than from the
                                // activity.
                                application2.startActivity(intent);
                            }
                        } catch (Exception ex) {
                            String msg = "setLiveWallpaper";
                            // Log tag is "WALL_iphone#" plus the simple name of the calling class
                            StringBuilder tag = new StringBuilder().append("WALL_iphone#");
                            // Index 2 names the class two frames above onClick's own frame.
                            StackTraceElement element = new Throwable().getStackTrace()[2];
                            String className = element.getClassName();
                            String simpleName;
                            if (className != null) {
                                // With no dot in the name, lastIndexOf gives -1, so the substring
                                // starts at 0 and keeps the whole name.
                                simpleName = className.substring(className.lastIndexOf(".") + 1);
                            } else {
                                simpleName = "null";
                            }
                            Log.e(tag.append(simpleName).toString(), msg, ex);
                            ex.printStackTrace();
                        }
                        // Runs after both success and a caught exception, so feedback is reported
                        // even when setting the wallpaper failed.
                        ActionFeedbackManager.getInstance().onActionCompleted((VideoPreviewActivity) this.activity, true);
                    }
                } else if (!((VideoPreviewActivity) this.activity).isDownloadBlocked()) {
                    PreviewViewModel viewModel = ((VideoPreviewActivity) this.activity).getViewModel();
                    Objects.requireNonNull(viewModel);
                    // Launched on the IO dispatcher in the view model's scope, so the click
                    // returns before the download finishes.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadVideoCoroutine(viewModel, null));
                    ActionFeedbackManager.getInstance().onActionCompleted((VideoPreviewActivity) this.activity, true);
                }
            } else {
                PreviewViewModel viewModel = ((VideoPreviewActivity) this.activity).getViewModel();
                Button button = ((VideoPreviewActivity) this.activity).getBinding().favoriteButton;
                // The stored favorite is the opposite of what the button shows now; the button is
                // not changed here.
                viewModel.setFavorite(!button.isSelected());
            }
        } else {
            ((VideoPreviewActivity) this.activity).onBackPressed();
        }
    }
}
