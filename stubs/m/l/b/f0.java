// Stands for androidx.fragment.app.FragmentManager under its shrunken name.
package m.l.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class f0 {
    public final FragmentManager manager;

    public f0(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment I(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
