/*
 * Builds the settings screen. It gets a SettingsViewModel scoped to this fragment, inflates the
 * layout through FragmentSettingsBinding, seeds the pagination switch from stored preferences and
 * wires every row to a click handler. The five rows in the array share one handler class, told
 * apart by index, and the three link rows use static handlers. The getters expose the binding and
 * view model, which stay null until onCreateView runs.
 */
package app.wallpaper.shared.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.shared.core.viewmodel.SettingsViewModel;

import com.kirito.app.wallpaper.iphone.R;
import com.kirito.app.wallpaper.iphone.databinding.FragmentSettingsBinding;

public final class SettingsFragment extends Fragment {
    private FragmentSettingsBinding binding;
    private SettingsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The AndroidViewModelFactory is what passes the Application to SettingsViewModel's
        // one-argument constructor.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SettingsViewModel.class);
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        // Only the switch's starting state comes from here; with no stored value it starts
        // unchecked.
        binding.paginationSwitch.setChecked(viewModel.appPreferences.sharedPreferences.getBoolean("key_pagination", false));
        View root = binding.getRoot();
        // Each handler gets the row's position, not its id, so this order decides each row's
        // action: the auto wallpaper changer is 0 and the privacy policy is 4.
        int[] rows = {R.id.auto_wallpaper_changer, R.id.theme, R.id.pagination, R.id.about, R.id.privacy_policy};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).setOnClickListener(new AboutSettingsClickHandler(i, this));
        }
        root.findViewById(R.id.rate).setOnClickListener(AppLinkClickHandler.RATE);
        root.findViewById(R.id.share_app).setOnClickListener(AppLinkClickHandler.SHARE);
        root.findViewById(R.id.feedback).setOnClickListener(AppLinkClickHandler.FEEDBACK);
        return root;
    }

    public FragmentSettingsBinding getBinding() {
        return binding;
    }

    public SettingsViewModel getViewModel() {
        return viewModel;
    }
}
