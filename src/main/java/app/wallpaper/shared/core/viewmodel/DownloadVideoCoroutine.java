package app.wallpaper.shared.core.viewmodel;

import kotlin.coroutines.Continuation;

/**
 * Block for launch: downloads the video's URL to getWallpaperFile, as for an image.
 */
public final class DownloadVideoCoroutine extends DownloadImageCoroutine {
    public DownloadVideoCoroutine(PreviewViewModel viewModel, Continuation<?> completion) {
        super(viewModel, completion);
    }
}
