/*
 * Marker subtype of Valued that adds no members of its own.
 */
package app.value;

public interface StringValue extends Valued {
}
