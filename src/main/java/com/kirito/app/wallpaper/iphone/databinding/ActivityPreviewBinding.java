/*
 * Binding for activity_preview. inflate builds the layout, whose root must be a FrameLayout, and
 * the constructor looks up the image, the button bar and the favorite button once, so callers use
 * fields instead of findViewById. A field is null if the layout lacks that id.
 */
package com.kirito.app.wallpaper.iphone.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kirito.app.wallpaper.iphone.R;

public final class ActivityPreviewBinding {
    public final FrameLayout rootView;
    public final ImageView image;
    public final LinearLayout buttons;
    public final Button favoriteButton;

    private ActivityPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.buttons = rootView.findViewById(R.id.buttons);
        this.favoriteButton = rootView.findViewById(R.id.favorite_button);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        // With no parent the root is not attached; setContentView attaches it later.
        return new ActivityPreviewBinding((FrameLayout) inflater.inflate(R.layout.activity_preview, null, false));
    }
}
