/*
 * Shows a wallpaper image from the intent's data URL and runs its actions. onCreate binds the
 * PreviewViewModel and gives each action button a PreviewClickHandler built from its index and
 * this activity. It also ties the favorite button to the favorite LiveData and loads the image on
 * an IO coroutine in the view model's scope. onWallpaperOptionSelected receives the option sheet's
 * choice and streams the URL into WallpaperManager.
 */
package com.kirito.app.wallpaper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.shared.core.fragment.OptionBottomSheetFragment;
import app.wallpaper.shared.core.viewmodel.PreviewViewModel;

import com.kirito.app.wallpaper.iphone.R;
import com.kirito.app.wallpaper.iphone.databinding.ActivityPreviewBinding;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Shows the image at the intent's data URL with its actions.
 */
public final class PreviewActivity extends AppCompatActivity implements OptionBottomSheetFragment.Listener {
    private PreviewViewModel viewModel;
    private ActivityPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider keeps one PreviewViewModel per activity across configuration changes; the
        // factory supplies the Application.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(PreviewViewModel.class);
        // Must come before anything reads viewModel.url, including the image load below.
        viewModel.setUrl(getIntent().getDataString());
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Handlers get positions, not ids: preview is 0 and share is 5. VideoPreviewActivity's
        // array leaves preview out, so its indices differ.
        int[] buttons = {R.id.preview, R.id.back, R.id.favorite_button, R.id.download, R.id.set_wallpaper, R.id.share};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new PreviewClickHandler(i, this));
        }
        // Undoes handlePreviewAction: a tap on the image shows the hidden buttons again.
        binding.image.setOnClickListener(v -> binding.buttons.setVisibility(View.VISIBLE));
        // Observed with this activity as owner, so the current value reaches the button at start
        // and updates stop once the activity is destroyed.
        viewModel.favorite.observe(this, binding.favoriteButton::setSelected);
        // The network read and the decoding run on the IO dispatcher. The job is tied to the view
        // model's scope, not to this activity.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try (InputStream in = new URL(viewModel.url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be changed on the main thread. A stream that does not decode
                // gives a null bitmap, which leaves the view empty.
                runOnUiThread(() -> binding.image.setImageBitmap(bitmap));
            } catch (IOException ex) {
                Log.e("WALL_iphone#PreviewActivity", "loadImage", ex);
            }
            return Unit.INSTANCE;
        });
    }

    public PreviewViewModel getViewModel() {
        return viewModel;
    }

    public ActivityPreviewBinding getBinding() {
        return binding;
    }

    public boolean isDownloadBlocked() {
        return isDownloadBlocked(this);
    }

    /** Below API 29 a download needs the storage permission: asks for it and returns true. */
    static boolean isDownloadBlocked(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // From API 29 this returns false without checking; below it, a granted permission also
        // gives false.
        if (Build.VERSION.SDK_INT < 29 && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
            // True means only that the request was shown, so the caller must not download yet; the
            // user's answer arrives later.
            return true;
        }
        return false;
    }

    /** Hides the buttons so the wallpaper shows alone; a tap on the image brings them back. */
    public void handlePreviewAction() {
        // GONE removes the buttons from layout as well as from sight.
        binding.buttons.setVisibility(View.GONE);
    }

    @Override
    public void onWallpaperOptionSelected(int which) {
        // Streams the URL again instead of using a downloaded file. The null crop hint uses the
        // whole image, true allows backup, and which picks the screens. Lock gives 2, FLAG_LOCK,
        // which leaves the home wallpaper as it was.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try (InputStream in = new URL(viewModel.url).openStream()) {
                WallpaperManager.getInstance(getApplicationContext()).setStream(in, null, true, which);
            } catch (IOException ex) {
                Log.e("WALL_iphone#PreviewActivity", "setWallpaper", ex);
            }
            return Unit.INSTANCE;
        });
    }
}
