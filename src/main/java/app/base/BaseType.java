package app.base;

/**
 * Base of AppException; nothing names a member of it.
 */
public abstract class BaseType {
}
