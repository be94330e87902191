package unnamed;

/**
 * Rounding for CLDC 1.1, which has Math.floor but no Math.round.
 */
public final class MathUtil {

	/**
	 * Rounds to the nearest whole number, halves up: 63.1 gives 63, 63.5 gives 64.
	 */
	public static long round(double value) {
		// Negative halves also go up: -2.5 gives floor(-2.0) = -2, not -3.
		return (long) Math.floor(value + 0.5);
	}
}
