/*
 * Abstract checked exception that carries only a message, so callers must catch or declare it.
 */
package app.tax;

public abstract class TaxException extends Exception {
    public TaxException(String message) {
        super(message);
    }
}
