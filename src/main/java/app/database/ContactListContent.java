/*
 * A checked exception that carries only a message, passed on to Exception.
 */
package app.database;

/**
 * Checked exception with a message, the base of MessageException (which keeps a serialVersionUID).
 */
public class ContactListContent extends Exception {
    public ContactListContent(String message) {
        super(message);
    }
}
