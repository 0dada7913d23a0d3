// Stands for kotlin.jvm.internal.Intrinsics under its shrunken name.
package o.q.b;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
