/*
 * Unit tests for MaestroA's static number helpers: rounding or cutting to a digit count, mapping a
 * value onto a pixel range, array extremes and clamping, and the Bessel function J0.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The number helpers that every figure and plot of the window goes through.
 */
class MaestroATest {

	@Test
	void rounderRoundsOrCutsAndLeavesNonFiniteValues() {
		assertEquals(2.346, MaestroA.rounder(2.34567, 3));
		// With false the digits are cut rather than rounded, so 2.34567 gives 2.345, not 2.346.
		assertEquals(2.345, MaestroA.rounder(2.34567, 3, false));
		assertEquals(-0.98893, MaestroA.rounder(-0.988934, 5));
		assertEquals(1.0e300, MaestroA.rounder(1.0e300, 3));
		// JUnit's double assertEquals treats NaN as equal to NaN, so this passes when NaN comes
		// back unchanged.
		assertEquals(Double.NaN, MaestroA.rounder(Double.NaN, 3));
		assertEquals(Double.POSITIVE_INFINITY, MaestroA.rounder(Double.POSITIVE_INFINITY, 3));
	}

	@Test
	void mapperConfinerAndExtremes() {
		// x axis: 0..1000 onto pixels 40..256
		assertEquals(40.0, MaestroA.mapper(0, 256, 40, 1000, 0));
		// 500 is halfway through 0..1000, so 40 + (256 - 40) / 2 = 148.
		assertEquals(148.0, MaestroA.mapper(500, 256, 40, 1000, 0));
		double[] values = {-2, 0.5, 3};
		assertEquals(3.0, MaestroA.getMax(values));
		assertEquals(-2.0, MaestroA.getMin(values));
		// The values are clamped into 0..1, so -2 becomes 0 and 3 becomes 1.
		MaestroA.confiner(values, 1, 0);
		assertArrayEquals(new double[] {0, 0.5, 1}, values);
	}

	@Test
	void besselJ0() {
		assertEquals(1.0, MaestroA.J0(0), 1e-7);
		// 2.4048… is the first zero of J0.
		assertEquals(0.0, MaestroA.J0(2.404825557695773), 1e-7);
		assertEquals(0.7651976866, MaestroA.J0(1), 1e-7);
		assertEquals(-0.2459357645, MaestroA.J0(10), 1e-7);
		// J0 is even, so exact equality is expected.
		assertEquals(MaestroA.J0(5), MaestroA.J0(-5));
	}
}
