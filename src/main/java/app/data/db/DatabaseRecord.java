package app.data.db;

/**
 * The database record a ResolvableValue resolves to; nothing names a member of it.
 */
public interface DatabaseRecord {
}
