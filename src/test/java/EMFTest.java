/*
 * Checks EMF at hand-worked points: reflection and impedance on a 50 Ω line, voltage and current
 * along it, generator power, propagation on a lossy line, constants of a medium, and
 * oblique-incidence coefficients at single angles and as 9001-entry sweeps.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * EMF through its public calls, with values worked out by hand from line and wave theory.
 */
class EMFTest {

	/**
	 * At 1 GHz free space has a wavelength of 0.3 m.
	 */
	static final double W = 2 * Math.PI * 1e9; // 1 GHz

	@Test
	void reflectionImpedanceAndStubs() {
		Complex load = new Complex(100, 0);
		Complex gamma = EMF.computeGamma(load, 50.0);
		// Γ = (100 - 50)/(100 + 50) = 1/3, computeZ turns it back into 100 Ω, and the one-argument
		// form takes the load already divided by Z0, so 2 gives 1/3 too.
		ComplexTest.assertComplex(1.0 / 3, 0, gamma);
		ComplexTest.assertComplex(100, 0, EMF.computeZ(gamma, 50.0));
		ComplexTest.assertComplex(1.0 / 3, 0, EMF.computeGamma(new Complex(2, 0)));
		// With false, 0.01 gives the 1/3 that 0.01 S, which is 100 Ω, would give.
		ComplexTest.assertComplex(1.0 / 3, 0, EMF.computeGamma(new Complex(0.01, 0), 50.0, false));
		// An eighth-wave stub has βl = π/4, so shorted it is j50·tan(π/4) = j50 and open -j50.
		ComplexTest.assertComplex(0, 50, EMF.computeZShortStub(0.125, 50));
		ComplexTest.assertComplex(0, -50, EMF.computeZOpenStub(0.125, 50));
		ComplexTest.assertComplex(0, -50, EMF.computeZOpenStub(0.125, new Complex(50, 0)));
	}

	@Test
	void impedanceAdmittanceVoltageAndCurrentAlongTheLine() {
		Complex shorted = new Complex(0, 0);
		assertTrue(EMF.computeZinAt(shorted, 50.0, 0.25, false).Magnitude() > 1e100);
		ComplexTest.assertComplex(0, 50, EMF.computeZinAt(shorted, 50.0, 0.125, false));
		// With true the first argument acts as the load's reflection coefficient, as the values
		// bear out: Γ = 1, an open, reads as a short a quarter wave back.
		ComplexTest.assertComplex(0, 0, EMF.computeZinAt(new Complex(1, 0), 50.0, 0.25, true));
		Complex load = new Complex(100, 0);
		// A quarter-wave line inverts: 50²/100 = 25 Ω.
		ComplexTest.assertComplex(25, 0, EMF.computeZinAt(load, 50.0, 0.25, false));
		ComplexTest.assertComplex(25, 0, EMF.computeZinAt(load, new Complex(50, 0), 0.25, false));
		ComplexTest.assertComplex(0.04, 0, EMF.computeYinAt(new Complex(1.0 / 3, 0), 50.0, 0.25, true));
		// Γ = -1, a short, reads j50 an eighth wave back, which is -j0.02 S.
		ComplexTest.assertComplex(0, -0.02, EMF.computeYinAt(new Complex(-1, 0), 50.0, 0.125, true));

		Complex one = new Complex(1, 0);
		// With V+ = 1 and Γ = 1/3, V = 1 + Γ = 4/3 and I = (1 - Γ)/50 = 2/150 at the load; a
		// quarter wave back V = j - j/3 and I = (j + j/3)/50.
		ComplexTest.assertComplex(4.0 / 3, 0, EMF.computeVat(load, 50.0, one, 0));
		ComplexTest.assertComplex(2.0 / 150, 0, EMF.computeIat(load, 50.0, one, 0));
		ComplexTest.assertComplex(0, 2.0 / 3, EMF.computeVat(load, 50.0, one, 0.25));
		ComplexTest.assertComplex(0, 4.0 / 150, EMF.computeIat(load, 50.0, one, 0.25));
		// Voltage vanishes at a short and current at an open.
		ComplexTest.assertComplex(0, 0, EMF.computeVat(new Complex(-1, 0), 50.0, one, 0, true));
		ComplexTest.assertComplex(0, 0, EMF.computeIat(new Complex(1, 0), new Complex(50, 0), one, 0, true));
	}

	@Test
	void generatorPowerAndNetworks() {
		Generator source = new Generator(new Complex(10, 0), new Complex(50, 0));
		Complex matched = new Complex(50, 0);
		// 10 V through 50 Ω into a matched line gives |V+| = 10·50/100 = 5 V whatever the length,
		// and 5²/(2·50) = 0.25 W.
		Complex vplus = EMF.computeVPlus(source, matched, 50.0, 0.3);
		assertEquals(5, vplus.Magnitude(), 1e-9);
		assertEquals(5, EMF.computeVPlus(source, matched, new Complex(50, 0), 0.3).Magnitude(), 1e-9);
		ComplexTest.assertComplex(5, 0, EMF.voltageDivider(source, matched));
		ComplexTest.assertComplex(5, 0, EMF.voltageDivider(new Complex(10, 0), new Complex(50, 0), matched));
		assertEquals(0.25, EMF.PowerDelivered(source, matched, 50.0, 0.3), 1e-12);
		double[] p = EMF.PowerDelivered(source, vplus, matched, 0, 50.0, 0.3);
		assertEquals(0.25, p[0], 1e-12);
		assertEquals(0.25, p[1], 1e-12);
		assertEquals(0.0, p[2], 1e-12);
		assertEquals(0.0, p[4], 1e-12);
		assertEquals(0.25, p[5], 1e-12);
		assertEquals(0.5, p[6], 1e-12);
		// a short a half wave away shorts the generator: Vg/Zg = 0.2 A, and |I| = 2 |V+| / Z0 there
		assertEquals(5, EMF.computeVPlus(source, new Complex(0, 0), 50.0, 0.5).Magnitude(), 1e-9);

		// SWR = (1 + 0.5)/(1 - 0.5) = 3; 1/(3+4j) = (3-4j)/25; the inverse of zero comes out very
		// large instead of throwing.
		assertEquals(3.0, EMF.computeSWR(new Complex(0.5, 0)), 1e-12);
		ComplexTest.assertComplex(50, 50, EMF.Series(matched, new Complex(0, 50)));
		ComplexTest.assertComplex(50, 0, EMF.Parallel(new Complex(100, 0), new Complex(100, 0)));
		ComplexTest.assertComplex(0.12, -0.16, EMF.Inv(new Complex(3, 4)));
		ComplexTest.assertComplex(0, -0.02, EMF.Inv(new Complex(0, 50)));
		assertTrue(EMF.Inv(new Complex(0, 0)).Magnitude() > 1e100);

		// R = 0.1, L = 250 nH, G = 1 uS, C = 100 pF at 100 MHz: Z0 = 50, beta = pi
		double w = 2 * Math.PI * 1e8;
		// √(L/C) = √2500 and ω√(LC) = 2π·1e8·5e-9 give those values; the low-loss α is (R/Z0 +
		// G·Z0)/2, and the exact form agrees with it to 1e-6.
		Complex lossy = EMF.computePropagator(0.1, 250e-9, 1e-6, 100e-12, w, false);
		Complex lowLoss = EMF.computePropagator(0.1, 250e-9, 1e-6, 100e-12, w, true);
		assertEquals(0.5 * (0.1 / 50 + 1e-6 * 50), lowLoss.Real(), 1e-12);
		assertEquals(Math.PI, lowLoss.Imaginary(), 1e-9);
		assertEquals(lowLoss.Real(), lossy.Real(), 1e-6);
		assertEquals(lowLoss.Imaginary(), lossy.Imaginary(), 1e-6);
	}

	@Test
	void mediaProperties() {
		assertEquals(3e8, EMF.getPhaseVelocity(1, 1, 0, W), 1);
		assertEquals(0.3, EMF.getWaveLength(1, 1, 0, W), 1e-8);
		assertEquals(0.0, EMF.getAlpha(1, 1, 0, W));
		assertEquals(2 * Math.PI / 0.3, EMF.getBeta(1, 1, 0, W), 1e-6);
		Complex eta = EMF.getWaveImpedance(1, 1, 0, W);
		assertEquals(376.99, eta.Real(), 0.01);
		assertEquals(0.0, eta.Imaginary(), 1e-9);
		// small loss tangent: alpha is close to sigma * eta / 2
		assertEquals(0.01 * 376.99 / 2, EMF.getAlpha(1, 1, 0.01, W), 0.02);
		// Here the first argument acts as εr: 4 halves the speed.
		assertEquals(3e8 / 2, EMF.getPhaseVelocity(4, 1, 0, W), 1);
	}

	@Test
	void obliqueReflectionAndTransmission() {
		// air onto epsilon_r = 4: eta2 = eta1 / 2
		for (boolean parallel : new boolean[] {true, false}) {
			// At normal incidence Γ = (η2 - η1)/(η2 + η1) = -1/3 and τ = 2η2/(η2 + η1) = 2/3 for
			// both polarizations; the H forms give 1/3 and 4/3.
			ComplexTest.assertComplex(-1.0 / 3, 0, EMF.getOblique_Reflection_Coefficient(0, 1, 4, 1, 1, 0, 0, W, parallel));
			ComplexTest.assertComplex(2.0 / 3, 0, EMF.getOblique_Transmission_Coefficient(0, 1, 4, 1, 1, 0, 0, W, parallel));
			ComplexTest.assertComplex(1.0 / 3, 0, EMF.getOblique_Reflection_CoefficientH(0, 1, 4, 1, 1, 0, 0, W, parallel));
			ComplexTest.assertComplex(4.0 / 3, 0, EMF.getOblique_Transmission_CoefficientH(0, 1, 4, 1, 1, 0, 0, W, parallel));
		}
		// Brewster's angle atan(√4) ≈ 63.43° removes only the parallel reflection, and
		// get_Trans_max reports it as 6343 hundredths of a degree.
		double brewster = Math.atan(2);
		assertTrue(EMF.getOblique_Reflection_Coefficient(brewster, 1, 4, 1, 1, 0, 0, W, true).Magnitude() < 1e-6);
		assertTrue(EMF.getOblique_Reflection_Coefficient(brewster, 1, 4, 1, 1, 0, 0, W, false).Magnitude() > 0.5);
		assertEquals(6343, EMF.get_Trans_max(1, 4, 1, 1, 0, 0, W, true));
	}

	@Test
	void arrayFormsStepInHundredthsOfADegree() {
		// 9001 entries run from 0° to 90° in 0.01° steps, so entry 100 is 1° in radians.
		int n = 9001;
		double[] x = new double[n];
		double[] power = new double[n];
		Complex[] coefficients = new Complex[n];
		EMF.getOblique_Reflection_Coefficient(1, 4, 1, 1, 0, 0, W, false, power, x);
		assertEquals(Math.PI / 180, x[100], 1e-15);
		// Reflected power at 0° is (1/3)² = 1/9, transmitted 8/9.
		assertEquals(1.0 / 9, power[0], 1e-12);
		EMF.getOblique_Transmission_Coefficient(1, 4, 1, 1, 0, 0, W, false, power, x);
		assertEquals(8.0 / 9, power[0], 1e-12);
		EMF.getOblique_Reflection_CoefficientC(1, 4, 1, 1, 0, 0, W, true, coefficients, x);
		assertTrue(coefficients[6343].Magnitude() < 1e-3);
		EMF.getOblique_Reflection_CoefficientCH(1, 4, 1, 1, 0, 0, W, false, coefficients, x);
		ComplexTest.assertComplex(1.0 / 3, 0, coefficients[0]);
		for (boolean lossy : new boolean[] {false, true}) {
			double sigma = lossy ? 1e-9 : 0;
			EMF.getOblique_Transmission_CoefficientC(1, 4, 1, 1, 0, sigma, W, true, coefficients, x);
			assertEquals(2.0 / 3, coefficients[0].Real(), 1e-6);
			EMF.getOblique_Transmission_CoefficientCH(1, 4, 1, 1, 0, sigma, W, true, coefficients, x);
			assertEquals(4.0 / 3, coefficients[0].Real(), 1e-6);
		}

		// epsilon_r = 4 onto air: the critical angle is 30 degrees
		EMF.getOblique_Reflection_CoefficientCC(4, 1, 1, 1, 0, 0, W, false, coefficients, x);
		// sin θc = 1/2 puts entry 4500, 45°, past the critical angle, where |Γ| = 1 and no power
		// passes; at 0° η2 = 2η1 gives Γ = 1/3 and τ = 4/3.
		assertEquals(1.0, coefficients[4500].Magnitude(), 1e-12);
		ComplexTest.assertComplex(1.0 / 3, 0, coefficients[0]);
		EMF.getOblique_Transmission_CoefficientCC(4, 1, 1, 1, 0, 0, W, false, coefficients, x);
		ComplexTest.assertComplex(4.0 / 3, 0, coefficients[0]);
		EMF.getOblique_Transmission_Coefficient(4, 1, 1, 1, 0, 0, W, false, power, x);
		assertEquals(8.0 / 9, power[0], 1e-12);
		assertEquals(0.0, power[4500]);
	}
}
