/*
 * Checks Complex arithmetic, powers, exponential and hyperbolic functions and string forms against
 * hand-worked values; assertComplex compares both parts to within 1e-9 and is reused by the EMF
 * checks.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Complex through its public calls, with answers worked out by hand.
 */
class ComplexTest {

	static void assertComplex(double re, double im, Complex z) {
		assertEquals(re, z.Real(), 1e-9);
		assertEquals(im, z.Imaginary(), 1e-9);
	}

	@Test
	void arithmeticPowersAndExponentials() {
		Complex a = new Complex(1, 2);
		Complex b = new Complex(3, 4);
		// (1+2j)(3+4j) = 3 - 8 + 10j = -5+10j; (1+2j)/(3+4j) = (1+2j)(3-4j)/25 = (11+2j)/25;
		// 2/(1+j) = 2(1-j)/2.
		assertComplex(-5, 10, Complex.Multiply(a, b));
		assertComplex(0.44, 0.08, Complex.Divide(a, b));
		assertComplex(1, -1, Complex.Divide(2.0, new Complex(1, 1)));
		// (2+j)² = 3+4j, so the square root of b is 2+j.
		assertComplex(2, 1, Complex.Pow(b, 0.5));
		assertComplex(-1, 0, Complex.Pow(new Complex(0, 1), 2));
		assertComplex(1, 2, a);
		// in place, with the number itself as the argument
		Complex s = new Complex(1, 1);
		// Using the number as its own argument catches a product that overwrites a part before
		// reading it again: (1+j)² = 2j.
		s.Multiply(s);
		assertComplex(0, 2, s);
		Complex q = new Complex(2, 3);
		q.Divide(q);
		assertComplex(1, 0, q);

		// z = ln 2 + j pi/2: e^z = 2j, e^-z = -j/2
		Complex z = new Complex(Math.log(2), Math.PI / 2);
		assertComplex(0, 2, Complex.Exp(z));
		// sinh z = (2j + j/2)/2 = 1.25j and cosh z = (2j - j/2)/2 = 0.75j, whose ratio is 5/3.
		assertComplex(0, 1.25, Complex.Sinh(z));
		assertComplex(0, 0.75, Complex.Cosh(z));
		assertComplex(5.0 / 3, 0, Complex.Tanh(z));
	}

	@Test
	void stringForms() {
		assertEquals("3.0 - j 4.0", new Complex(3, -4).toString());
		assertEquals("3.0 + j 4.0", Complex.toString(new Complex(3, 4)));
		assertEquals("2.0 [-90.0 \u00ba]", new Complex(0, -2).toString(Complex.POLAR_DEGREE));
		assertEquals("2.0 [" + Math.PI / 2 + " rad]", new Complex(0, 2).toString(Complex.POLAR_RADIAN));

		Complex w = new Complex(1.23456, -6.54321);
		// A place count rounds half up, 1.23456 to 1.235, and with false cuts to 1.234.
		assertEquals("1.235 - j 6.543", w.toString(Complex.CARTESIAN, 3));
		assertEquals("1.234 - j 6.543", w.toString(Complex.CARTESIAN, 3, false));
		assertEquals("2.0   \u2220 90.0 \u00ba ", new Complex(0, 2).toString(Complex.POLAR_DEGREE, 6));
		assertEquals("2.0   \u2220 1.57 rad ", new Complex(0, 2).toString(Complex.POLAR_RADIAN, 6));
		assertEquals("1.414   \u2220 45.0 \u00ba ", new Complex(1, 1).toString(Complex.POLAR_DEGREE, 3, false));
		assertEquals("1.414   \u2220 0.785 rad ", new Complex(1, 1).toString(Complex.POLAR_RADIAN, 3, false));
		// a magnitude that rounds to zero prints the angle as 0
		assertEquals("0.0   \u2220 0.0 \u00ba ", new Complex(1e-4, 1e-4).toString(Complex.POLAR_DEGREE, 2));
	}
}
