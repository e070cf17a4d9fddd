/*
 * Contract for any object that exposes a string through getValue.
 */
package app.value;

public interface Valued {
    String getValue();
}
