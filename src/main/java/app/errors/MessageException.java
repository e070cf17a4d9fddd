/*
 * Holds only a message string, which it passes up to ContactListContent. Its code constant is
 * zero.
 */
package app.errors;

import app.database.ContactListContent;

public final class MessageException extends ContactListContent {
	public static final int defaultCode = 0;
	private static final long serialVersionUID = 409811126989994864L;

	public MessageException(String str) {
		super(str);
	}
}
