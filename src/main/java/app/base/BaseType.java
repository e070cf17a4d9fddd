package app.base;

/**
 * Base of AppException; the first commit names no member of it.
 */
public abstract class BaseType {
}
