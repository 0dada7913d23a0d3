/*
 * Reads the string values on k and on the i parameter annotation through reflection, which only
 * works if both annotations are retained at runtime.
 */
package r.h0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

public class AnnotationsTest {
    @k({"GET", "wallpapers"})
    void list(@i("page") int page) {
    }

    @Test
    public void valuesAreReadByReflection() throws Exception {
        Method method = AnnotationsTest.class.getDeclaredMethod("list", int.class);
        assertArrayEquals(new String[]{"GET", "wallpapers"}, method.getAnnotation(k.class).value());
        assertEquals("page", ((i) method.getParameterAnnotations()[0][0]).value());
    }
}
