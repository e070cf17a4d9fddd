/*
 * Two small static helpers: one step of combining a hash, and a StringBuilder seeded with a
 * string.
 */
package androidx.compose.foundation.gestures;

/** The app's shared outlined snippets (R8 outlining put them in this package under this name). */
public final class a {
    /** One step of a generated hashCode: (hash of d + h) * m. */
    public static int a(double d, int h, int m) {
        // Int overflow wraps silently, which is what hash arithmetic relies on.
        return (Double.hashCode(d) + h) * m;
    }

    /** A StringBuilder that starts with s. */
    public static StringBuilder o(String s) {
        StringBuilder b = new StringBuilder();
        b.append(s);
        return b;
    }
}
