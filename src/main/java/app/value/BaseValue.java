package app.value;

/**
 * Base of ExtendedValue and ResolvableValue; nothing names a member of it.
 */
public interface BaseValue {
}
