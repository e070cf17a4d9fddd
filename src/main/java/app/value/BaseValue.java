package app.value;

/**
 * Base of ExtendedValue and ResolvableValue; the first commit names no member of it.
 */
public interface BaseValue {
}
