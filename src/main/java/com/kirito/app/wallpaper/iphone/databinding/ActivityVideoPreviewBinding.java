/*
 * Binding for activity_video_preview: it keeps the FrameLayout root and finds the video and
 * favorite button views once, at construction. A missing id leaves that field null.
 */
package com.kirito.app.wallpaper.iphone.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.kirito.app.wallpaper.iphone.R;

public final class ActivityVideoPreviewBinding {
    public final FrameLayout rootView;
    public final VideoView video;
    public final Button favoriteButton;

    private ActivityVideoPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.video = rootView.findViewById(R.id.video);
        this.favoriteButton = rootView.findViewById(R.id.favorite_button);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the activity attaches the root through setContentView.
        return new ActivityVideoPreviewBinding((FrameLayout) inflater.inflate(R.layout.activity_video_preview, null, false));
    }
}
