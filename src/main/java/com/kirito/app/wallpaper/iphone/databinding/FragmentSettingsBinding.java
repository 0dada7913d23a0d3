/*
 * Binding for fragment_settings that keeps the LinearLayout root and its pagination switch, found
 * once when built.
 */
package com.kirito.app.wallpaper.iphone.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.kirito.app.wallpaper.iphone.R;

public final class FragmentSettingsBinding {
    public final LinearLayout rootView;
    public final SwitchMaterial paginationSwitch;

    private FragmentSettingsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.paginationSwitch = rootView.findViewById(R.id.pagination_switch);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent instead of the layout's root, so
        // the cast and the switch lookup expect false, which SettingsFragment passes.
        return new FragmentSettingsBinding((LinearLayout) inflater.inflate(R.layout.fragment_settings, parent, attachToParent));
    }
}
