// Stands for kotlinx.coroutines.Dispatchers under its shrunken name: a is the IO dispatcher.
package j.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class b0 {
    public static final CoroutineDispatcher a = Dispatchers.getIO();
}
