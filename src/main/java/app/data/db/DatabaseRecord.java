package app.data.db;

/**
 * The database record a ResolvableValue resolves to; the first commit names no member of it.
 */
public interface DatabaseRecord {
}
