// Stands for kotlin.text.StringsKt's lastIndexOf$default under its shrunken name.
package o.v;

import kotlin.text.StringsKt;

public final class e_2 {
    public static int n(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = StringsKt.getLastIndex(receiver);
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(receiver, string, startIndex, ignoreCase);
    }
}
