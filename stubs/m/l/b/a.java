// Stands for a FragmentTransaction under its shrunken name.
package m.l.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class a {
    private final FragmentTransaction transaction;

    public a(f0 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    // op 1 is add, the only one called
    public void g(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    public int c() {
        return transaction.commit();
    }
}
