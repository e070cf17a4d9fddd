/*
 * Abstract type that extends BaseType and declares no members of its own.
 */
package app.errors;

import app.base.BaseType;

public abstract class AppException extends BaseType {
}
