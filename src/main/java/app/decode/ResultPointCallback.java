/*
 * Receives one candidate point at a time through its single method.
 */
package app.decode;

public interface ResultPointCallback {
	void foundPossibleResultPoint(ResultPoint resultPoint);
}
