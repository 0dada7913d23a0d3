/*
 * Shares the preview image while isSharing is true. It reuses the downloaded file when one exists,
 * otherwise downloads it through DownloadImageCoroutine.download, and then opens a chooser through
 * PreviewViewModel.shareFile.
 */
package app.wallpaper.shared.core.viewmodel;

import android.util.Log;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Block for launch: shares the image, downloading it first when absent. isSharing is true while it
 * runs.
 */
public final class ShareImageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PreviewViewModel viewModel;

    public ShareImageCoroutine(PreviewViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.isSharing = true;
        try {
            File file = viewModel.getWallpaperFile(viewModel.getApplication());
            if (!file.exists()) {
                file = DownloadImageCoroutine.download(viewModel);
            }
            viewModel.shareFile(viewModel.getApplication(), file, "image/*");
        } catch (Exception ex) {
            Log.e("WALL_iphone#ShareImageCoroutine", "shareImageWallpaper", ex);
        } finally {
            // Cleared in finally, so a failure still ends sharing and a later tap can start a new
            // share.
            viewModel.isSharing = false;
        }
        return Unit.INSTANCE;
    }
}
