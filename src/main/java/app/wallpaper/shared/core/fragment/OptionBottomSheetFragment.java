/*
 * Shows a bottom sheet of three rows and reports the tapped one as a wallpaper flag. Row index i
 * maps to i + 1, so Home gives 1, Lock gives 2 and Both gives 3. The listener is called first, and
 * then the sheet dismisses itself.
 */
package app.wallpaper.shared.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kirito.app.wallpaper.iphone.R;

/**
 * Asks where to set the wallpaper: Home screen, Lock screen or Both.
 */
public final class OptionBottomSheetFragment extends BottomSheetDialogFragment {
    public interface Listener {
        /** which is WallpaperManager's FLAG_SYSTEM (1), FLAG_LOCK (2) or both (3). */
        void onWallpaperOptionSelected(int which);
    }

    /**
     * Read only when a row is tapped, so it must be assigned before the first tap. As a plain
     * field it is not restored from saved state.
     */
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_option_bottom_sheet, container, false);
        int[] options = {R.id.home_screen, R.id.lock_screen, R.id.both};
        for (int i = 0; i < options.length; i++) {
            // A fresh local on each pass gives each lambda its own value, since i itself cannot be
            // captured.
            int which = i + 1;
            view.findViewById(options[i]).setOnClickListener(v -> {
                listener.onWallpaperOptionSelected(which);
                dismiss();
            });
        }
        return view;
    }
}
