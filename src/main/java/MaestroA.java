import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Static number helpers shared by the canvases, the state and Complex: rounding, linear mapping
 * to pixels, array extremes and clamping, and the Bessel function J0.
 */
public class MaestroA {

	/**
	 * Half up by default: rounder(2.345, 2) is 2.35.
	 */
	public static double rounder(double value, int places) {
		return rounder(value, places, true);
	}

	/**
	 * Rounds half up to the given number of decimal places, or cuts without rounding when
	 * roundoff is false. NaN and the infinities come back unchanged.
	 */
	public static double rounder(double value, int places, boolean roundoff) {
		// BigDecimal.valueOf throws NumberFormatException for NaN and the infinities, so they
		// return first.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		// valueOf works from the shortest decimal string of the double, so 2.675 becomes 2.68
		// rather than the 2.67 its binary value would give.
		return BigDecimal.valueOf(value).setScale(places, roundoff ? RoundingMode.HALF_UP : RoundingMode.DOWN).doubleValue();
	}

	/**
	 * The linear map that takes inMax to outAtMax and inMin to outAtMin.
	 */
	public static double mapper(double value, double outAtMax, double outAtMin, double inMax, double inMin) {
		// Example: mapper(2, 0, 200, 10, 0) = 200 + 2 * (0 - 200) / 10 = 160.
		return outAtMin + (value - inMin) * (outAtMax - outAtMin) / (inMax - inMin);
	}

	public static double getMax(double[] array) {
		// An empty array throws, and a NaN element makes the result NaN.
		double max = array[0];
		for (int i = 1; i < array.length; i++) {
			max = Math.max(max, array[i]);
		}
		return max;
	}

	public static double getMin(double[] array) {
		double min = array[0];
		for (int i = 1; i < array.length; i++) {
			min = Math.min(min, array[i]);
		}
		return min;
	}

	/**
	 * Clamps every element into [min, max], in place.
	 */
	public static void confiner(double[] array, double max, double min) {
		for (int i = 0; i < array.length; i++) {
			// min is applied last, so when min exceeds max every element becomes min.
			array[i] = Math.max(min, Math.min(max, array[i]));
		}
	}

	/**
	 * Bessel function of the first kind, order 0, from the polynomial approximations of
	 * Abramowitz and Stegun 9.4.1 (|x| up to 3) and 9.4.3 (beyond), good to about 1e-7.
	 */
	public static double J0(double x) {
		double ax = Math.abs(x);
		if (ax <= 3.0) {
			double t = (ax / 3.0) * (ax / 3.0);
			return 1.0 + t * (-2.2499997 + t * (1.2656208 + t * (-0.3163866
					+ t * (0.0444479 + t * (-0.0039444 + t * 0.0002100)))));
		}
		double t = 3.0 / ax;
		double f0 = 0.79788456 + t * (-0.00000077 + t * (-0.00552740 + t * (-0.00009512
				+ t * (0.00137237 + t * (-0.00072805 + t * 0.00014476)))));
		double theta0 = ax - 0.78539816 + t * (-0.04166397 + t * (-0.00003954 + t * (0.00262573
				+ t * (-0.00054125 + t * (-0.00029333 + t * 0.00013558)))));
		return f0 * Math.cos(theta0) / Math.sqrt(ax);
	}
}
