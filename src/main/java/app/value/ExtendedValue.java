/*
 * Marker subtype of BaseValue that adds no members of its own.
 */
package app.value;

public interface ExtendedValue extends BaseValue {
}
