// Stands for the shown AlertDialog under its shrunken name.
package m.b.c;

import androidx.appcompat.app.AlertDialog;

public final class d {
    public final AlertDialog dialog;

    public d(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
