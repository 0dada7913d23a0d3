/*
 * Downloads the preview's URL into the file that PreviewViewModel.getWallpaperFile names. As a
 * coroutine block it logs and swallows an IOException. The static download, which
 * ShareImageCoroutine also calls, lets that exception through.
 */
package app.wallpaper.shared.core.viewmodel;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Block for launch: downloads the wallpaper's URL to getWallpaperFile. It runs to its end without
 * suspending, so the completion passed in is unused.
 */
public class DownloadImageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PreviewViewModel viewModel;

    public DownloadImageCoroutine(PreviewViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            download(viewModel);
        } catch (IOException ex) {
            Log.e("WALL_iphone#" + getClass().getSimpleName(), "download", ex);
        }
        return Unit.INSTANCE;
    }

    static File download(PreviewViewModel viewModel) throws IOException {
        File file = viewModel.getWallpaperFile(viewModel.getApplication());
        // Creates the Pictures/app-name folder on first use. Its result is not checked; if the
        // folder cannot be made, the copy below throws an IOException.
        file.getParentFile().mkdirs();
        // A 404 makes openStream throw before Files.copy runs, so no file is created, though the
        // folder made above stays.
        try (InputStream in = new URL(viewModel.url).openStream()) {
            // REPLACE_EXISTING lets a repeat download overwrite the earlier file instead of
            // failing.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
