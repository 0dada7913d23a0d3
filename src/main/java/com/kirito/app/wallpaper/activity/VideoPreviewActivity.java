/*
 * Plays the video from the intent's data URL in a VideoView that loops once prepared. Its five
 * action buttons each get a VideoPreviewClickHandler built from their index. It shares
 * PreviewViewModel with the image screen, so favorites and file names follow the same rules, and
 * its storage-permission check is PreviewActivity's.
 */
package com.kirito.app.wallpaper.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.shared.core.viewmodel.PreviewViewModel;

import com.kirito.app.wallpaper.iphone.R;
import com.kirito.app.wallpaper.iphone.databinding.ActivityVideoPreviewBinding;

/**
 * Plays the video at the intent's data URL, looping, with its actions.
 */
public final class VideoPreviewActivity extends AppCompatActivity {
    private PreviewViewModel viewModel;
    private ActivityVideoPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(PreviewViewModel.class);
        viewModel.setUrl(getIntent().getDataString());
        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // There is no preview button here, so back is index 0 rather than 1 as in PreviewActivity.
        int[] buttons = {R.id.back, R.id.favorite_button, R.id.download, R.id.set_wallpaper, R.id.share};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new VideoPreviewClickHandler(i, this));
        }
        viewModel.favorite.observe(this, binding.favoriteButton::setSelected);
        // The listener is set before the URI so it is in place when preparation ends; looping is
        // set on the MediaPlayer that VideoView passes in.
        binding.video.setOnPreparedListener(player -> player.setLooping(true));
        binding.video.setVideoURI(Uri.parse(viewModel.url));
        // VideoView begins playback only after preparing, so calling start right after setVideoURI
        // is allowed.
        binding.video.start();
    }

    public PreviewViewModel getViewModel() {
        return viewModel;
    }

    public ActivityVideoPreviewBinding getBinding() {
        return binding;
    }

    public boolean isDownloadBlocked() {
        return PreviewActivity.isDownloadBlocked(this);
    }
}
