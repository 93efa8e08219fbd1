/*
 * Holds one complex number as a mutable pair of doubles and offers most operations twice. The
 * synchronized instance method overwrites this number in place. The static form usually clones its
 * first operand, runs the instance method on the clone and returns it, so its inputs stay
 * unchanged. Angles come from atan (Arg1) or atan2 (Arg2) and can be scaled to degrees with
 * POLAR_DEGREE, and the same style codes choose the string layouts. The hyperbolic functions and
 * Pow are built from Exp, Magnitude and Arg2, while the rounding toString overloads call
 * MaestroA.rounder.
 */
import java.io.Serializable;

public final class Complex implements Cloneable, Serializable {

	// ********************************************************************** 
	// Data 
	// ********************************************************************** 
	private double u; // real part 
	private double v; // imaginary part 

	// Output styles for the string utilities 
	public static final int CARTESIAN = 0;
	public static final int POLAR_DEGREE = 1;
	public static final int POLAR_RADIAN = 2;

	// ********************************************************************** 
	// Constructor 
	// ********************************************************************** 
	// Creates the complex number; default is (0.0,0.0) 
	public Complex(double x, double y) {
		u = x;
		v = y;
	}

	// new Complex() 
	public Complex() {
		this(0.0, 0.0);
	}

	// interface method 
	// Returns a (deep) copy of this complex number 
	public Object clone() {
		// Builds the copy through the public setters, so it is a new object whose parts can change
		// without touching this one; the static operators below depend on that to leave their
		// operands unchanged.
		try {
			Complex ZZ = new Complex();
			ZZ.setReal(u);
			ZZ.setImaginary(v);
			return ZZ;
		} catch (Exception e) {
			return null;
		}
	}

	// ********************************************************************** 
	// Conjugate Function and components 
	// ********************************************************************** 
	// In-site conjugation of "this" complex-number 
	public synchronized void Conjugate() {
		// Negating only the imaginary part mirrors the number across the real axis, e.g. 3 + j4
		// becomes 3 - j4.
		v = -v;
	}

	// Work horse called to do the work 
	// returns a new complex-number, leaves input unchanged 
	public static final Complex Conjugate(Complex z) {
		Complex mytmp = new Complex(z.Real(), -z.Imaginary());
		return mytmp;
	}

	// ********************************************************************** 
	// Rectangular (or Cartesian) Representation 
	// ********************************************************************** 
	public double Real() {
		return u;
	}

	public static final double Real(Complex z) {
		return z.Real();
	}

	public double Imaginary() {
		return v;
	}

	public static final double Imaginary(Complex z) {
		return z.Imaginary();
	}

	// ********************************************************************** 
	// Magnitude helpers 
	// ********************************************************************** 
	public double Magnitude() {
		// Modulus |z|, e.g. 3 + j4 gives sqrt(9 + 16) = 5.
		return Math.sqrt(u * u + v * v);
	}

	public static final double Magnitude(Complex z) {
		return z.Magnitude();
	}

	public double Magnitude2() {
		// Squared modulus without the square root, e.g. 3 + j4 gives 25; the reverse division uses
		// it as its divisor.
		return (u * u + v * v);
	}

	public static final double Magnitude2(Complex z) {
		return z.Magnitude2();
	}

	// ********************************************************************** 
	// Argument helpers for tangent and tangent-inverse trigs 
	// Assumes a positive real part to output arguments 
	public double Arg1() {
		// atan of v/u only returns angles in (-pi/2, pi/2), so a point with a negative real part
		// folds onto the opposite half-plane: -1 + j1 gives -pi/4 here but 3pi/4 from Arg2.
		return Math.atan(v / u);
	}

	public static final double Arg1(Complex z) {
		return z.Arg1();
	}

	// OverLoad on trig type 
	public double Arg1(int tipo) {
		// Only POLAR_DEGREE converts, by 180/pi; CARTESIAN, POLAR_RADIAN or any other code returns
		// radians.
		if (tipo == POLAR_DEGREE) {
			return Arg1() * 180.0 / Math.PI;
		} else {
			return Arg1();
		}
	}

	public static final double Arg1(Complex z, int tipo) {
		if (tipo == POLAR_DEGREE) {
			return Arg1(z) * 180.0 / Math.PI;
		} else {
			return Arg1(z);
		}
	}

	// ********************************************************************* 
	// Argument Helpers for arc tangent trigs. 
	// Fully accounts for the range of output angles. 
	public double Arg2() {
		// atan2 uses the signs of both parts, so the angle covers the full circle from -pi to pi;
		// -1 + j1 gives 3pi/4 and -1 + j0 gives pi.
		return Math.atan2(v, u);
	}

	public static final double Arg2(Complex z) {
		return z.Arg2();
	}

	// OverLoad on trig type 
	public double Arg2(int tipo) {
		if (tipo == POLAR_DEGREE) {
			return Arg2() * 180.0 / Math.PI;
		} else {
			return Arg2();
		}
	}

	public static final double Arg2(Complex z, int tipo) {
		if (tipo == POLAR_DEGREE) {
			return z.Arg2() * 180.0 / Math.PI;
		} else {
			return z.Arg2();
		}
	}

	// ********************************************************************** 
	// Add Function and components 
	// ********************************************************************** 
	public synchronized void Add(Complex z) {
		// Reads z's fields directly; when z is this object the sum doubles it.
		u += z.u;
		v += z.v;
	}

	public static final Complex Add(Complex z1, Complex z2) {
		// Cloning z1 first keeps both operands unchanged; most static forms below use this
		// clone-then-modify pattern, directly or by delegating.
		Complex tmp = (Complex) z1.clone();
		tmp.Add(z2);
		return tmp;
	}

	// returns z+x 
	public synchronized void Add(double x) {
		u += x;
	}

	public static final Complex Add(Complex z, double x) {
		Complex tmp = (Complex) z.clone();
		tmp.Add(x);
		return tmp;
	}

	// Yes, the reverse add can also be done 
	public static final Complex Add(double x, Complex z) {
		return Add(z, x);
	}

	// ********************************************************************** 
	// Subtract Function 
	// ********************************************************************** 
	public synchronized void Subtract(Complex z) {
		u -= z.u;
		v -= z.v;
	}

	public static final Complex Subtract(Complex z1, Complex z2) {
		Complex tmp = (Complex) z1.clone();
		tmp.Subtract(z2);
		return tmp;
	}

	// returns (x-z) 
	public static final Complex Subtract(double x, Complex z) {
		// Built directly instead of by cloning, since x - (a + jb) is (x - a) - jb; e.g. 5 minus 2
		// + j3 gives 3 - j3.
		Complex tmp = new Complex(x - z.Real(), -z.Imaginary());
		return tmp;
	}

	// returns z-x 
	public synchronized void Subtract(double x) {
		u -= x;
	}

	public static final Complex Subtract(Complex z, double x) {
		Complex tmp = (Complex) z.clone();
		tmp.Subtract(x);
		return tmp;
	}

	// ********************************************************************** 
	// Multiply Function 
	// ********************************************************************** 
	public synchronized void Multiply(Complex z) {
		// The temporaries keep the old parts of both factors, since z may be this object itself.
		double tempx = u;
		double tempy = v;
		double zx = z.u;
		// Uses (a + jb)(c + jd) = (ac - bd) + j(ad + bc); e.g. (1 + j2)(3 + j4) gives -5 + j10.
		u = (tempx * zx - tempy * z.v);
		v = (tempx * z.v + tempy * zx);
	}

	public static final Complex Multiply(Complex z1, Complex z2) {
		Complex tmp = (Complex) z1.clone();
		tmp.Multiply(z2);
		return tmp;
	}

	// returns z*x 
	public synchronized void Multiply(double x) {
		u *= x;
		v *= x;
	}

	public static final Complex Multiply(Complex z, double x) {
		Complex tmp = (Complex) z.clone();
		tmp.Multiply(x);
		return tmp;
	}

	// Yes, the reverse multiply can also be done 
	public static final Complex Multiply(double x, Complex z) {
		return Multiply(z, x);
	}

	// ********************************************************************** 
	// Divide Function 
	// ********************************************************************** 
	public synchronized void Divide(Complex z) {
		// Multiplies by the conjugate of z and divides by |z| squared; e.g. (1 + j2)/(3 + j4)
		// gives (3 + 8)/25 + j(6 - 4)/25 = 0.44 + j0.08. The temporaries and rz are read before u
		// changes, which keeps the result right when z is this object.
		double tempx = u;
		double tempy = v;
		double zx = z.u;
		double rz = z.Magnitude();
		u = (tempx * zx + tempy * z.v) / (rz * rz);
		v = (tempy * zx - tempx * z.v) / (rz * rz);
	}

	public static final Complex Divide(Complex z1, Complex z2) {
		Complex tmp = (Complex) z1.clone();
		tmp.Divide(z2);
		return tmp;
	}

	// returns z/x 
	public synchronized void Divide(double x) {
		// Scales both parts by 1/x; Sinh and Cosh use it with 2.0.
		u /= x;
		v /= x;
	}

	public static final Complex Divide(Complex z, double x) {
		Complex tmp = (Complex) z.clone();
		tmp.Divide(x);
		return tmp;
	}

	// Yes, the reverse division is also done here 
	public static final Complex Divide(double x, Complex z) {
		// Computes x/z as x times conj(z) divided by |z| squared; e.g. 10/(3 + j4) becomes (3 -
		// j4)*10/25 = 1.2 - j1.6.
		Complex tmp = (Complex) z.clone();
		tmp.Conjugate();
		tmp.Multiply(x);
		double mag2 = z.Magnitude2();
		tmp.Divide(mag2);
		return tmp;
	}

	// ********************************************************************** 
	// Exponetiation 
	// ********************************************************************** 
	public synchronized void Exp() {
		// Euler form e^(u + jv) = e^u (cos v + j sin v); both new parts go into temporaries first
		// because each needs the old v. E.g. 0 + j pi gives about -1 + j0.
		double temp = Math.exp(u);
		double tr = Math.cos(v) * temp; // real part 
		double ti = Math.sin(v) * temp; // imaginary part 
		u = tr;
		v = ti;
	}

	public static final Complex Exp(Complex z) {
		Complex tmp = (Complex) z.clone();
		tmp.Exp();
		return tmp;
	}

	// ********************************************************************** 
	// Hyperbolic Sine, Cosine, and Tangent 
	// ********************************************************************** 

	public static final Complex Sinh(Complex z) {
		// sinh z = (e^z - e^-z)/2; the negation goes through the static Multiply by -1.0, so z
		// itself is not changed.
		Complex tmp1 = Exp(z);
		Complex tmp2 = Exp(Multiply(z, -1.0));
		Complex tmp = Divide(Subtract(tmp1, tmp2), 2.0);
		return tmp;
	}

	/**
	 * cosh z = (e^z + e^-z)/2; e.g. z = 0 gives (1 + 1)/2 = 1.
	 */
	public static final Complex Cosh(Complex z) {
		Complex tmp1 = Exp(z);
		Complex tmp2 = Exp(Multiply(z, -1.0));
		Complex tmp = Divide(Add(tmp1, tmp2), 2.0);
		return tmp;
	}

	/**
	 * tanh as sinh over cosh, with the two factors of 2 cancelled: (e^z - e^-z)/(e^z + e^-z).
	 */
	public static final Complex Tanh(Complex z) {
		Complex tmp1 = Exp(z);
		Complex tmp2 = Exp(Multiply(z, -1.0));
		Complex tmp = Divide(Subtract(tmp1, tmp2), Add(tmp1, tmp2));
		return tmp;
	}

	// ********************************************************************** 
	// Power raised to a real number 
	// ********************************************************************** 
	public synchronized void Pow(double x) {
		// De Moivre form: raises the modulus to x and multiplies the atan2 angle by x, both read
		// before u and v are overwritten. E.g. -4 + j0 with x = 0.5 gives modulus 2 and angle
		// pi/2, about 0 + j2.
		double am = Math.pow(Magnitude(), x);
		double at = Arg2() * x;
		u = am * Math.cos(at);
		v = am * Math.sin(at);
	}

	public static final Complex Pow(Complex z, double x) {
		Complex tmp = (Complex) z.clone();
		tmp.Pow(x);
		return tmp;
	}

	// ********************************************************************** 
	// String Utilities 
	// ********************************************************************** 
	public final String toString() {
		String tmp;
		// The sign of v picks the joiner, and the imaginary part is then printed as its absolute
		// value, so the text reads 3 - j4 instead of 3 + j-4.
		if (v >= 0.0) {
			tmp = String.valueOf(u) + " + j " + String.valueOf(v);
		} else {
			tmp = String.valueOf(u) + " - j " + String.valueOf(Math.abs(v));
		}
		return tmp;
	}

	public final String toString(int tipo, int res) {
		double dtmp1, dtmp2;
		Complex ctmp1;
		// call toString() with rounded off result	
		dtmp2 = MaestroA.rounder(v, res);
		dtmp1 = MaestroA.rounder(u, res);
		// The Cartesian text of the rounded parts is built first and stays the result unless tipo
		// selects a polar style.
		ctmp1 = new Complex(dtmp1, dtmp2);
		String tmp = ctmp1.toString();
		switch (tipo) {
			case POLAR_DEGREE:
				dtmp1 = MaestroA.rounder(this.Magnitude(), res);
				// The angle is skipped when the rounded magnitude is zero, so a zero number shows
				// angle 0. Elsewhere the angle is rounded with res - 4, while the magnitude and
				// parts use res.
				if (dtmp1 == 0) {
					dtmp2 = 0;
				} else {
					dtmp2 = MaestroA.rounder(this.Arg2() * 180.0 / Math.PI, res - 4);
				}
				tmp = "" + dtmp1 + "   \u2220 " + dtmp2 + " \272 ";
				break;
			case POLAR_RADIAN:
				dtmp1 = MaestroA.rounder(this.Magnitude(), res);
				if (dtmp1 == 0) {
					dtmp2 = 0;
				} else {
					dtmp2 = MaestroA.rounder(this.Arg2(), res - 4);
				}
				tmp = "" + dtmp1 + "   \u2220 " + dtmp2 + " rad ";
				break;
		}
		return tmp;
	}

	public final String toString(int tipo, int res, boolean roundoff) {
		// Same layout as toString(int, int), except that roundoff is passed on to the
		// three-argument rounder and the angle is rounded with res instead of res - 4.
		double dtmp1, dtmp2;
		Complex ctmp1;
		// call toString() with rounded off result	
		dtmp2 = MaestroA.rounder(v, res, roundoff);
		dtmp1 = MaestroA.rounder(u, res, roundoff);
		ctmp1 = new Complex(dtmp1, dtmp2);
		String tmp = ctmp1.toString();
		switch (tipo) {
			case POLAR_DEGREE:
				dtmp1 = MaestroA.rounder(this.Magnitude(), res, roundoff);
				if (dtmp1 == 0) {
					dtmp2 = 0;
				} else {
					dtmp2 = MaestroA.rounder(this.Arg2() * 180.0 / Math.PI, res, roundoff);
				}
				tmp = "" + dtmp1 + "   \u2220 " + dtmp2 + " \272 ";
				break;
			case POLAR_RADIAN:
				dtmp1 = MaestroA.rounder(this.Magnitude(), res, roundoff);
				if (dtmp1 == 0) {
					dtmp2 = 0;
				} else {
					dtmp2 = MaestroA.rounder(this.Arg2(), res, roundoff);
				}
				tmp = "" + dtmp1 + "   \u2220 " + dtmp2 + " rad ";
				break;
		}
		return tmp;
	}

	public static final String toString(Complex z) {
		String tmp;
		// Static twin of toString() that reads through the accessors and uses the same sign
		// handling.
		if (z.Imaginary() >= 0.0) {
			tmp = String.valueOf(z.Real()) + " + j " + String.valueOf(z.Imaginary());
		} else {
			tmp = String.valueOf(z.Real()) + " - j " + String.valueOf(Math.abs(z.Imaginary()));
		}
		return tmp;
	}

	public final String toString(int tipo) {
		String tmp = this.toString();
		// The unrounded polar forms put the angle in square brackets, unlike the angle-sign layout
		// of the rounding overloads; any other code keeps the toString() text.
		switch (tipo) {
			// polar in degrees
			case POLAR_DEGREE:
				tmp = "" + this.Magnitude() + " [" + (this.Arg2() * 180.0 / Math.PI) + " \272]";
				break;
			// polar in radians	
			case POLAR_RADIAN:
				tmp = "" + this.Magnitude() + " [" + (this.Arg2()) + " rad]";
				break;
		}
		return tmp;
	}

	public static final String toString(Complex z, int tipo) {
		return z.toString(tipo);
	}

	// ********************************************************************** 
	// In-site modifiers 
	// ********************************************************************** 
	// Non-static setReal method operates on "this" complex number 
	public final synchronized void setReal(double u) {
		this.u = u;
	}

	// a static function to In-site set the real part, 
	// The setters are dangerous methods; They give direct access! 
	public static final synchronized void setReal(Complex z, double u) {
		z.setReal(u);
	}

	public final synchronized void setImaginary(double v) {
		this.v = v;
	}

	public static final synchronized void setImaginary(Complex z, double v) {
		z.setImaginary(v);
	}

	public boolean equals(Complex z) {
		// Compares both parts with ==, so 0.0 and -0.0 count as equal and a NaN part never
		// matches. The parameter type is Complex, so calls through an Object reference use
		// Object.equals instead.
		if (this.u == z.Real() && this.v == z.Imaginary()) {
			return true;
		} else {
			return false;
		}
	}
}
