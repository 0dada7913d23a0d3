// Stands for com.google.android.material.dialog.MaterialAlertDialogBuilder under its shrunken name.
package e.f.a.d.n;

import android.content.Context;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class b extends MaterialAlertDialogBuilder {
    public b(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    public b d(int titleId) {
        setTitle(titleId);
        return this;
    }

    public b e(View view) {
        setView(view);
        return this;
    }

    public m.b.c.d a() {
        return new m.b.c.d(show());
    }
}
