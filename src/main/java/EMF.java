/**
 * <p>Description: The EMF class implements general electromagnetic field subroutines. Some components include transmission line parameter computations, transmission line voltage and current computations. It also performs Reflection and Transmission coefficient computations and allows for the computation of boundary reflections and propagation through material media.</p>
 */
public class EMF
{
    /**
     * Package-private constructor. All methods are static members.
     */
    EMF()
    {
    }

    // Vacuum permittivity
    private static final double epsilon0=8.841941286e-12;

    // Vacuum permeability
    private static final double mu0=1.25663706144e-6;

    // Propagation constant per wavelength
    public static final double beta=2*java.lang.Math.PI;

    /**
     * Converts Reflection Coefficient to Normalized Impedance
     *
     * @param Gamma Reflection coefficient of impedance to normalize
     * @return Normalized impedance relative to arbitrary z0
     */
    public static final Complex computeZ(Complex Gamma)
    {
      // Use arbitrary z0
      return Complex.Divide(Complex.Add(1,Gamma),Complex.Subtract(1,Gamma));
    }

    /**
     * Converts Reflection Coefficient to Impedance
     *
     * @param Gamma Reflection coefficient of impedance to convert
     * @param Z0 Reference or Characteristic Impedance of transmission line
     * @return Impedance
     */
    public static final Complex computeZ(Complex Gamma, double Z0)
    {
      // Scales the normalized result by Z0. For example, Gamma = 1/3 and Z0 = 50 give 100.
      return Complex.Multiply(computeZ(Gamma),Z0);
    }

    /**
     * Converts Reflection Coefficient to Impedance
     *
     * @param Gamma Reflection coefficient of impedance to convert
     * @param Z0 Reference or Characteristic Impedance of transmission line
     * @return Impedance
     */
    public static final Complex computeZ(Complex Gamma, Complex Z0)
    {
      return Complex.Multiply(computeZ(Gamma),Z0);
    }

    /**
     * Converts Normalized Impedance to Reflection Coefficient
     *
     * @param ZL Normalized Impedance to Convert
     * @return Reflection Coefficient
     */
    public static final Complex computeGamma(Complex ZL)
    {
      // Normalized impedance is just a fraction of whatever z0 the user chose
      double Z0=1.0;
      // A reference of 1 makes ZL the normalized value. For example, ZL = 2 gives Gamma = 1/3.
      return computeGamma(ZL,Z0);
    }

    /**
     * Converts Impedance to Reflection Coefficient
     *
     * @param ZL Impedance to Convert
     * @param Z0 Reference or Characteristic Impedance of transmission line
     * @return Reflection Coefficient
     */
    public static final Complex computeGamma(Complex ZL, Complex Z0)
    {
      // Gamma = (ZL - Z0)/(ZL + Z0). ZL = Z0 gives 0, a short gives -1, and ZL = 3*Z0 gives 0.5.
      return Complex.Divide(Complex.Subtract(ZL,Z0),Complex.Add(ZL,Z0));
    }

    /**
     * Converts Impedance to Reflection Coefficient
     *
     * @param ZL Impedance to Convert
     * @param Z0 Reference or Characteristic Impedance of transmission line
     * @return Reflection Coefficient
     */
    public static final Complex computeGamma(Complex ZL, double Z0)
    {
      return Complex.Divide(Complex.Subtract(ZL,Z0),Complex.Add(ZL,Z0));
    }

    /**
     * Converts Normalized Impedance or Admittance to Reflection Coefficient
     *
     * @param X Normalized Impedance (arg true) or Admittance (arg false) to Convert
     * @param arg true if X is an impedance, false if X is an admittance
     * @return Reflection Coefficient
     */
    public static final Complex computeGamma(Complex X, boolean arg)
    {
      // Both branches use a reference of 1, so X must already be normalized.
      if(arg) return computeGamma(X, 1);
      else
        return computeGamma(X, 1, false);
    }

    /**
     * Converts Impedance or Admittance to Reflection Coefficient
     *
     * @param X Impedance (arg true) or Admittance (arg false) to Convert
     * @param Z0 Reference or Characteristic Impedance of transmission line
     * @param arg true if X is an impedance, false if X is an admittance
     * @return Reflection Coefficient
     */
    public static final Complex computeGamma(Complex X, Complex Z0, boolean arg)
    {
      if (arg)
        return Complex.Divide(Complex.Subtract(X, Z0),
                              Complex.Add(X, Z0));
      else
        return Complex.Divide(Complex.Subtract(1, Complex.Multiply(X, Z0)),
                              Complex.Add(1, Complex.Multiply(X, Z0)));
    }

    /**
     * Converts Impedance or Admittance to Reflection Coefficient
     *
     * @param X Impedance (arg true) or Admittance (arg false) to Convert
     * @param Z0 Reference or Characteristic Impedance of transmission line
     * @param arg true if X is an impedance, false if X is an admittance
     * @return Reflection Coefficient
     */
    public static final Complex computeGamma(Complex X,
                                             double Z0,
                                             boolean arg)
    {
      if (arg)
        return Complex.Divide(Complex.Subtract(X, Z0),
                              Complex.Add(X, Z0));
      else
        return Complex.Divide(Complex.Subtract(1, Complex.Multiply(X, Z0)),
                              Complex.Add(1, Complex.Multiply(X, Z0)));
    }

    /**
     * Computes Impedance of a shorted transmission line stub, element or arm
     *
     * @param x Length in wavelengths relative to beta of the free space frequency at which the element is 90 degrees
     * @return Stub Impedance
     */
    public static final Complex computeZShortStub(double x)
    {
      // A shorted stub has impedance j*tan(beta*x). For example, x = 0.125 gives j1, and x near
      // 0.25 gives a very large reactance.
      Complex tmp= new Complex(0, java.lang.Math.tan(beta*x));
      return tmp;
    }

    /**
     * Computes Impedance of a shorted transmission line stub, element or arm
     *
     * @param x Length in wavelengths relative to beta of the free space frequency at which the element is 90 degrees
     * @param Z0 Systems reference or characteristic impedance
     * @return Stub Impedance
     */
    public static final Complex computeZShortStub(double x, double Z0)
    {
      Complex tmp= new Complex(0, Z0*java.lang.Math.tan(beta*x));
      return tmp;
    }

    /**
     * Computes Impedance of a shorted transmission line stub, element or arm
     *
     * @param x Length in wavelengths relative to Beta of the free space frequency at which the element is 90 degrees
     * @param Z0 Systems reference or characteristic impedance
     * @return Stub Impedance
     */
    public static final Complex computeZShortStub(double x, Complex Z0)
    {
      Complex tmp= new Complex(0, java.lang.Math.tan(beta*x));
      tmp.Multiply(Z0);
      return tmp;
    }

    /**
     * Computes Impedance of an open transmission line stub, element or arm
     *
     * @param x Length in wavelengths relative to beta of the free space frequency at which the element is 90 degrees
     * @return Stub Impedance
     */
    public static final Complex computeZOpenStub(double x)
    {
      // An open stub has impedance -j*cot(beta*x). At x = 0, tan is 0, so the double division
      // gives an infinite reactance rather than an exception.
      Complex tmp= new Complex(0, -1/java.lang.Math.tan(beta*x));
      return tmp;
    }

    /**
     * Computes Impedance of an open transmission line stub, element or arm
     *
     * @param x Length in wavelengths relative to beta of the free space frequency at which the element is 90 degrees
     * @param Z0 Systems reference or characteristic impedance
     * @return Stub Impedance
     */
    public static final Complex computeZOpenStub(double x, double Z0)
    {
      // For example, x = 0.125 and Z0 = 50 give -j50.
      Complex tmp= new Complex(0, -Z0/java.lang.Math.tan(beta*x));
      return tmp;
    }

    /**
     * Computes Impedance of an open transmission line stub, element or arm
     *
     * @param x Length in wavelengths relative to beta of the free space frequency at which the element is 90 degrees
     * @param Z0 Systems reference or characteristic impedance
     * @return Stub Impedance
     */
    public static final Complex computeZOpenStub(double x, Complex Z0)
    {
      Complex tmp= new Complex(0, -1/java.lang.Math.tan(beta*x));
      tmp.Multiply(Z0);
      return tmp;
    }

    /**
     * Computes the reflection coefficient x distance from a load with reflection coefficient Gamma
     *
     * @param GammaL Load's reflection coefficient
     * @param x Distance in wavelengths from load
     * @return reflection coefficient
     */
    public static final Complex computeGammaAt(Complex GammaL, double x)
    {
      double farg=4*java.lang.Math.PI*x;
      // Multiplies GammaL by e^(-j*4*pi*x). The magnitude is unchanged, and the phase repeats
      // every half wavelength.
      return Complex.Multiply(new Complex(java.lang.Math.cos(farg),-java.lang.Math.sin(farg)),GammaL);
    }

    /**
     * Computes the reflection coefficient x distance from a load with reflection coefficient Gamma with a non-perfectly-conducting transmission line with alpha loss parameter
     *
     * @param GammaL Load's reflection coefficient
     * @param alpha Transmission line loss parameter
     * @param x Distance in wavelengths from load
     * @return reflection coefficient
     */
    public static final Complex computeGammaAt(Complex GammaL, double alpha, double x)
    {
      // Round-trip attenuation e^(-2*alpha*x). For example, alpha = 0.1 and x = 1 scale the
      // magnitude by about 0.819.
      return Complex.Multiply(computeGammaAt(GammaL, x), java.lang.Math.exp(-2*alpha*x));
    }

    /**
     * Computes the impedance x wavelengths from a load with reflection coefficient GammaL on a transmission line with reference impedance Z0
     *
     * @param GammaL Load's reflection coefficient
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @return Transmission line impedance at distance x from load
     */
    private static final Complex computeZinAt(Complex GammaL, double Z0, double x)
    {
      final Complex GammaShort=new Complex(-1.0,0.0);
      final Complex GammaOpen=new Complex(1.0,0.0);
      final Complex Small=new Complex(0.0,0.0);

      // Large acts as an infinity valued complex number and has a negative reactance sign
      final Complex Large=new Complex(0.0,-2.0e140);
      // Gamma rotates by e^(-j*2*beta*x) on the round trip, and with beta = 2*pi per wavelength
      // that angle is 4*pi*x. For example, x = 0.25 gives an angle of pi, which flips the sign of
      // GammaL.
      double farg=4*java.lang.Math.PI*x;
      // The shorted and open branches use the one-way angle 2*pi*x (beta*x) for tan and cot. For
      // example, x = 0.125 gives pi/4 and tan = 1.
      double farg2=2*java.lang.Math.PI*x;
      double fcos=java.lang.Math.cos(farg2);
      double fsin=java.lang.Math.sin(farg2);
      // At x = 0.25, fcos is about 6e-17 rather than 0, so ftan is huge but finite. The phase
      // checks below catch that pole before ftan is used.
      double ftan=fsin/fcos;
      // At x = 0 (or any multiple of 0.5), fsin is 0, so fcotan is infinite or huge. The open
      // branch depends on the phase check to return first.
      double fcotan=fcos/fsin;
      // Checks to see if line is open or short
      if(GammaL.equals(GammaShort))
      {
        Complex tmp = new Complex(0,ftan);
        Complex refl = computeGammaAt(GammaL, x);
        // The comparisons below treat this phase as degrees: 0 means the rotated coefficient is
        // +1, and +/-180 means it is -1.
        double phase = Complex.Arg2(refl,1);
        double dif_phase = java.lang.Math.abs(phase) - 180.0;
        // A rotated coefficient of +1 looks like an open circuit, so the impedance is infinite.
        // For example, a short at x = 0.25 gives -1*e^(-j*pi) = +1 and returns Large.
        if(java.lang.Math.abs(phase) < 1.0e-5) return Large;
        // Checks to see if input impedance is zero, and returns this value if so
        if(java.lang.Math.abs(dif_phase) < 1.0e-5) return Small;
        // Computes impedance at x wavelengths from the load
        return Complex.Multiply(tmp,Z0);
      }
      else if(GammaL.equals(GammaOpen))
      {
        // An open line's input impedance is -j*Z0*cot(beta*x). For example, x = 0.125 gives -j*Z0.
        Complex tmp = new Complex(0,-fcotan);
        Complex refl = computeGammaAt(GammaL, x);
        double phase = Complex.Arg2(refl,1);
        double dif_phase = java.lang.Math.abs(phase) - 180.0;
        // For the open load, phase 0 happens at x = 0 (and every half wavelength), which is where
        // cot(beta*x) has its pole.
        if(java.lang.Math.abs(phase) < 1.0e-5) return Large;
        if(java.lang.Math.abs(dif_phase) < 1.0e-5) return Small;
        return Complex.Multiply(tmp,Z0);
      }
      else
      {
        // General load: rotate GammaL to distance x, then map it through Z = Z0(1+G)/(1-G).
        Complex tmp= Complex.Multiply(new Complex(java.lang.Math.cos(farg),-java.lang.Math.sin(farg)),GammaL);
        // For example, G(x) = 0 gives Z0 exactly, and G(x) = 1/3 gives 2*Z0.
        return Complex.Multiply(Complex.Divide(Complex.Add(1,tmp),Complex.Subtract(1,tmp)),Z0);
      }
    }

    /**
     * Computes the impedance x wavelengths from a load with reflection coefficient GammaL on a transmission line with reference impedance Z0
     *
     * @param GammaL Load's reflection coefficient
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @return Transmission line impedance at distance x from load
     */
    private static final Complex computeZinAt(Complex GammaL, Complex Z0, double x)
    {
      double farg=4*java.lang.Math.PI*x;
      // The complex-Z0 form has no short/open special cases, so a rotated coefficient of exactly
      // +1 reaches the division by (1 - tmp).
      Complex tmp= Complex.Multiply(new Complex(java.lang.Math.cos(farg),-java.lang.Math.sin(farg)),GammaL);
      return Complex.Multiply(Complex.Divide(Complex.Add(1,tmp),Complex.Subtract(1,tmp)),Z0);
    }


    /**
     * Computes the impedance x wavelengths from a load on a transmission line with reference impedance Z0
     *
     * @param jtemp Load's reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @param method true if jtemp is a reflection coefficient
     * @return Transmission line impedance at distance x from load
     */
    public static final Complex computeZinAt
        (Complex jtemp, double Z0, double x, boolean method)
    {
      if (method)
        return computeZinAt(jtemp, Z0, x);
      else
        return computeZinAt(computeGamma(jtemp, Z0), Z0, x);
    }


    /**
     * Computes the impedance x wavelengths from a load on a transmission line with reference impedance Z0
     *
     * @param jtemp Load's reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @param method true if jtemp is a reflection coefficient
     * @return Transmission line impedance at distance x from load
     */
    public static final Complex computeZinAt
        (Complex jtemp, Complex Z0, double x, boolean method)
    {
      if (method)
        return computeZinAt(jtemp, Z0, x);
      else
        return computeZinAt(computeGamma(jtemp, Z0, true), Z0, x);
    }

    /**
     * Computes the admittance x wavelengths from a load with reflection coefficient GammaL on a transmission line with reference impedance Z0
     *
     * @param GammaL Load's reflection coefficient
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @return Transmission line admittance at distance x from load
     */
    private static final Complex computeYinAt(Complex GammaL, double Z0, double x)
    {
      final Complex GammaShort=new Complex(-1.0,0);
      final Complex GammaOpen=new Complex(1.0,0);
      final Complex Small=new Complex(0,0);
      // The admittance poles mirror the impedance case: Small and Large are returned in swapped
      // places compared with computeZinAt.
      final Complex Large=new Complex(0,-2e140);
      double farg=4*java.lang.Math.PI*x;
      double farg2=2*java.lang.Math.PI*x;
      double fcos=java.lang.Math.cos(farg2);
      double fsin=java.lang.Math.sin(farg2);
      double ftan=fsin/fcos;
      double fcotan=fcos/fsin;
      if(GammaL.equals(GammaShort))
      {
        // A shorted line has admittance -j*cot(beta*x)/Z0, the inverse of j*Z0*tan(beta*x).
        Complex tmp = new Complex(0,-fcotan);
        Complex refl = computeGammaAt(GammaL, x);
        double phase = Complex.Arg2(refl,1);
        double dif_phase = java.lang.Math.abs(phase) - 180.0;
        // Phase 0 means a rotated coefficient of +1, which is open-like, so the admittance is
        // zero.
        if(java.lang.Math.abs(phase) < 1.0e-5) return Small;
        // Phase 180 means a rotated coefficient of -1, which is short-like, so the admittance is
        // infinite and returned as Large.
        if(java.lang.Math.abs(dif_phase) < 1.0e-5) return Large;
        return Complex.Divide(tmp,Z0);
      }
      else if(GammaL.equals(GammaOpen))
      {
        // An open line has admittance j*tan(beta*x)/Z0.
        Complex tmp = new Complex(0,ftan);
        Complex refl = computeGammaAt(GammaL, x);
        double phase = Complex.Arg2(refl,1);
        double dif_phase = java.lang.Math.abs(phase) - 180.0;
        if(java.lang.Math.abs(phase) < 1.0e-5) return Small;
        if(java.lang.Math.abs(dif_phase) < 1.0e-5) return Large;
        return Complex.Divide(tmp,Z0);
      }
      else
      {
        Complex tmp= Complex.Multiply(new Complex(java.lang.Math.cos(farg),-java.lang.Math.sin(farg)),GammaL);
        // Y = (1-G)/(1+G)/Z0. For example, G(x) = 0 with Z0 = 50 gives 0.02.
        return Complex.Divide(Complex.Divide(Complex.Subtract(1,tmp),Complex.Add(1,tmp)),Z0);
      }
    }

    /**
     * Computes the admittance x wavelengths from a load with reflection coefficient GammaL on a transmission line with reference impedance Z0
     *
     * @param GammaL Load's reflection coefficient
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @return Transmission line admittance at distance x from load
     */
    private static final Complex computeYinAt(Complex GammaL, Complex Z0, double x)
    {
      double farg=4*java.lang.Math.PI*x;
      Complex tmp= Complex.Multiply(new Complex(java.lang.Math.cos(farg),-java.lang.Math.sin(farg)),GammaL);
      return Complex.Divide(Complex.Divide(Complex.Subtract(1,tmp),Complex.Add(1,tmp)),Z0);
    }

    /**
     * Computes the admittance x wavelengths from a load on a transmission line with reference impedance Z0
     *
     * @param jtemp Load's reflection coefficient (method true) or load admittance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @param method true if jtemp is a reflection coefficient
     * @return Transmission line admittance at distance x from load
     */
    public static final Complex computeYinAt
        (Complex jtemp, double Z0, double x, boolean method)
    {
      if (method)
        return computeYinAt(jtemp, Z0, x);
      else
        return computeYinAt(computeGamma(jtemp, Z0,false), Z0, x);
    }

    /**
     * Computes the admittance x wavelengths from a load on a transmission line with reference impedance Z0
     *
     * @param jtemp Load's reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param x Distance in wavelengths from load
     * @param method true if jtemp is a reflection coefficient
     * @return Transmission line admittance at distance x from load
     */
    public static final Complex computeYinAt
        (Complex jtemp, Complex Z0, double x, boolean method)
    {
      if (method)
        return computeYinAt(jtemp, Z0, x);
      else
        return computeYinAt(computeGamma(jtemp, Z0), Z0, x);
    }

    /**
     * Computes the voltage x wavelengths from the load
     *
     * @param ZL Load impedance
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @return Transmission line complex voltage value at distance x from load
     */
    public static final Complex computeVat(Complex ZL, double Z0, Complex VPlus, double x)
    {
      Complex GammaL=computeGamma(ZL, Z0);
      double farg=2*java.lang.Math.PI*x;
      // tmp1 is e^(j*beta*x), the incident wave's phase at distance x toward the generator.
      Complex tmp1=new Complex(java.lang.Math.cos(farg),java.lang.Math.sin(farg));
      // The conjugate of tmp1 is e^(-j*beta*x), which GammaL scales to give the reflected wave.
      Complex tmp2=Complex.Conjugate(tmp1);
      tmp2.Multiply(GammaL);
      // V(x) = V+(e^(j*beta*x) + GammaL*e^(-j*beta*x)). For example, a short (GammaL = -1) at x =
      // 0 gives V = 0.
      return Complex.Multiply(Complex.Add(tmp1,tmp2),VPlus);
    }

    /**
     * Computes the voltage x wavelengths from the load
     *
     * @param Xtemp Load reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @param method true if Xtemp is a reflection coefficient
     * @return Transmission line complex voltage value at distance x from load
     */
    public static final Complex computeVat
        (Complex Xtemp, double Z0, Complex VPlus, double x, boolean method)
    {
      if (method)
      {
        double farg=2*java.lang.Math.PI*x;
        // Same standing-wave formula as the load-impedance overload, but Xtemp is used directly as
        // GammaL, and Z0 is not used.
        Complex tmp1 = new Complex(java.lang.Math.cos(farg),
                                   java.lang.Math.sin(farg));
        Complex tmp2 = Complex.Multiply(Complex.Conjugate(tmp1),
                                        Xtemp);
        return Complex.Multiply(Complex.Add(tmp1, tmp2), VPlus);
      }
      else
        return computeVat(Xtemp, Z0, VPlus, x);
    }

    /**
     * Computes the current x wavelengths from the load
     *
     * @param Xtemp Load reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @param method true if Xtemp is a reflection coefficient
     * @return Transmission line complex current value at distance x from load
     */
    public static final Complex computeIat
        (Complex Xtemp, double Z0, Complex VPlus, double x, boolean method)
    {
      if (method)
      {
        double farg=2*java.lang.Math.PI*x;
        Complex tmp1 = new Complex(java.lang.Math.cos(farg),
                                   java.lang.Math.sin(farg));
        Complex tmp2 = Complex.Multiply(Complex.Conjugate(tmp1),
                                        Xtemp);
        // I(x) = V+(e^(j*beta*x) - GammaL*e^(-j*beta*x))/Z0. For example, an open (GammaL = 1) at
        // x = 0 gives I = 0.
        return Complex.Divide(Complex.Multiply(Complex.Subtract(tmp1,tmp2),
                                               VPlus), Z0);
      }
      else
        return computeIat(Xtemp, Z0, VPlus, x);
    }

    /**
     * Computes the current x wavelengths from the load, with the positive traveling wave voltage amplitude passed in
     *
     * @param ZL Load impedance
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @return Transmission line complex current value at distance x from load
     */
    public static final Complex computeIat(Complex ZL, double Z0, Complex VPlus, double x)
    {
      Complex GammaL=computeGamma(ZL, Z0);
      double farg=2*java.lang.Math.PI*x;
      Complex tmp1=new Complex(java.lang.Math.cos(farg),java.lang.Math.sin(farg));
      Complex tmp2=Complex.Conjugate(tmp1);
      tmp2.Multiply(GammaL);
      // The sign between the terms is minus because the reflected current wave is negated relative
      // to its voltage.
      return Complex.Divide(Complex.Multiply(Complex.Subtract(tmp1,tmp2),VPlus), Z0);
    }

    /**
     * Computes the voltage x wavelengths from the load, with the positive traveling wave voltage amplitude passed in
     *
     * @param ZL Load impedance
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @return Transmission line complex voltage value at distance x from load
     */
    public static final Complex computeVat(Complex ZL, Complex Z0, Complex VPlus, double x)
    {
      Complex GammaL=computeGamma(ZL, Z0);
      double farg=2*java.lang.Math.PI*x;
      Complex tmp1=new Complex(java.lang.Math.cos(farg),java.lang.Math.sin(farg));
      Complex tmp2=Complex.Conjugate(tmp1);
      tmp2.Multiply(GammaL);
      return Complex.Multiply(Complex.Add(tmp1,tmp2),VPlus);
    }

    /**
     * Computes the voltage x wavelengths from the load
     *
     * @param Xtemp Load reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @param method true if Xtemp is a reflection coefficient
     * @return Transmission line complex voltage value at distance x from load
     */
    public static final Complex computeVat
        (Complex Xtemp, Complex Z0, Complex VPlus, double x, boolean method)
    {
      if (method)
      {
        double farg=2*java.lang.Math.PI*x;
        Complex tmp1 = new Complex(java.lang.Math.cos(farg),java.lang.Math.sin(farg));
        Complex tmp2 = Complex.Multiply(Complex.Conjugate(tmp1),Xtemp);
        return Complex.Multiply(Complex.Add(tmp1,tmp2), VPlus);
      }
      else
        return computeVat(Xtemp, Z0, VPlus, x);
    }

    /**
     * Computes the current x wavelengths from the load
     *
     * @param Xtemp Load reflection coefficient (method true) or load impedance (method false)
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @param method true if Xtemp is a reflection coefficient
     * @return Transmission line complex current value at distance x from load
     */
    public static final Complex computeIat
        (Complex Xtemp, Complex Z0, Complex VPlus, double x, boolean method)
    {
      if (method)
      {
        double farg=2*java.lang.Math.PI*x;
        Complex tmp1 = new Complex(java.lang.Math.cos(farg),
                                   java.lang.Math.sin(farg));
        Complex tmp2 = Complex.Multiply(Complex.Conjugate(tmp1),Xtemp);
        return Complex.Divide(Complex.Multiply(Complex.Subtract(tmp1,tmp2),
                                               VPlus), Z0);
      }
      else
        return computeIat(Xtemp, Z0, VPlus, x);
    }

    /**
     * Computes the current x wavelengths from the load, with the positive traveling wave voltage amplitude passed in
     *
     * @param ZL Load impedance
     * @param Z0 Transmission line reference or characteristic impedance
     * @param VPlus Positive traveling wave voltage amplitude
     * @param x Distance in wavelengths from load
     * @return Transmission line complex current value at distance x from load
     */
    public static final Complex computeIat(Complex ZL, Complex Z0, Complex VPlus, double x)
    {
      Complex GammaL=computeGamma(ZL, Z0);
      double farg=2*java.lang.Math.PI*x;
      Complex tmp1=new Complex(java.lang.Math.cos(farg),java.lang.Math.sin(farg));
      Complex tmp2=Complex.Conjugate(tmp1);
      tmp2.Multiply(GammaL);
      return Complex.Divide(Complex.Multiply(Complex.Subtract(tmp1,tmp2),
                                             VPlus), Z0);
    }

    /**
     * Computes incident voltage wave amplitude given the transmission line parameters
     *
     * @param g Generator
     * @param ZL Load impedance
     * @param Z0 Transmission line reference or characteristic impedance
     * @param lineLength Distance in wavelengths from load
     * @return Transmission line positive traveling wave amplitude
     */
    public static final Complex computeVPlus(Generator g, Complex ZL, double Z0, double lineLength)
              {
                      Complex one = new Complex(1.0,0.0);
                      //Generate Zin at position lineLength from the load
                      Complex Zin = computeZinAt(ZL, Z0, lineLength, false);
                      //Ensures Zin is not zero
                      if((Zin.Magnitude2()) > 0.0)
                      {
                              // V(x) is linear in V+, so V+ = Vin / V(lineLength; V+ = 1), where
                              // Vin = Vg*Zin/(Zg+Zin) is the voltage-divider input voltage.
                              return Complex.Divide(Complex.Divide(Complex.Multiply(g.getVg(),Zin),Complex.Add(g.getZg(),Zin)),(computeVat(ZL,Z0,one,lineLength)));
        }
        // With a zero Zin, the input current is Vg/Zg, and V+ = Iin / I(lineLength; V+ = 1).
        return Complex.Divide(Complex.Divide(g.getVg(),g.getZg()),(computeIat(ZL,Z0,one,lineLength)));
    }
    /**
     * Computes incident voltage wave amplitude given the transmission line and source parameters
     *
     * @param g Generator
     * @param ZL Load impedance
     * @param Z0 Transmission line reference or characteristic impedance
     * @param lineLength Distance in wavelengths from load
     * @return Transmission line positive traveling wave amplitude
     */
    public static final Complex computeVPlus(Generator g, Complex ZL, Complex Z0, double lineLength)
    {
      Complex one = new Complex(1.0,0.0);
      //Generate Zin at position lineLength from the load
      Complex Zin = computeZinAt(ZL, Z0, lineLength, false);
      //Ensures Zin is not zero
      if((Zin.Magnitude2()) > 0.0)
      {
        return Complex.Divide(Complex.Divide(Complex.Multiply(g.getVg(),Zin),Complex.Add(g.getZg(),Zin)),(computeVat(ZL,Z0,one,lineLength)));
      }
      return Complex.Divide(Complex.Divide(g.getVg(),g.getZg()),(computeIat(ZL,Z0,one,lineLength)));
    }

    /**
     * Computes  voltage value across an impedance given connected generator parameters
     *
     * @param g Generator
     * @param Zx impedance to compute voltage across
     * @return voltage value
     */
    public static final Complex voltageDivider(Generator g, Complex Zx)
    {
      // Divider Vg*Zx/(Zx+Zg). For example, Zx = Zg gives half of Vg.
      return Complex.Divide(Complex.Multiply(g.getVg(),Zx),Complex.Add(Zx,g.getZg()));
    }

    /**
     * Computes  voltage value across an impedance given seperate source parameters
     *
     * @param Vg Generator voltage
     * @param Zg Generator impedance
     * @param Zx Impedance to compute voltage across
     * @return voltage value
     */
    public static final Complex voltageDivider(Complex Vg, Complex Zg, Complex Zx)
    {
      return Complex.Divide(Complex.Multiply(Vg,Zx),Complex.Add(Zx,Zg));
    }

    /**
     * Computes the admittance of an impedance
     *
     * @param Z impedance to invert
     * @return admittance complex number
     */
    public static final Complex Inv(Complex Z)
    {
      Complex Y;
      // Purely real and purely imaginary inputs are inverted directly, so the result has an exact
      // zero in the other part instead of a rounded one.
      if((Z.Imaginary()==0.0) && (Z.Real()!=0.0))
      {
        Y= new Complex(1/Z.Real(),0.0);
      }
      else if((Z.Real()==0.0) && (Z.Imaginary()!=0.0))
      {
        // 1/(jX) = -j/X. For example, X = 50 gives -j0.02.
        Y= new Complex(0.0, -1/Z.Imaginary());
      }
      else
      {
        // Inverts normally
        double mag2=Z.Magnitude2();
        if(mag2 > 0.0)
        {
          // 1/Z = conj(Z)/|Z|^2. For example, 3+4j gives 0.12-0.16j.
          Y= new Complex(Z.Real()/(mag2),-Z.Imaginary()/(mag2));
        }
        // Short circuit admittance
        else Y= new Complex(0.0,-2.0e140);

      }
      return Y;

    }

    /**
     * Computes the impedance of two series connected impedance elements
     *
     * @param Z1 impedance 1
     * @param Z2 impedance 2
     * @return impedance of series connected elements
     */
    public static final Complex Series(Complex Z1, Complex Z2)
    {
      return Complex.Add(Z1,Z2);
    }

    /**
     * Computes the impedance of two parallel connected impedance elements
     *
     * @param Z1 impedance 1
     * @param Z2 impedance 2
     * @return impedance of parallel connected elements
     */
    public static final Complex Parallel(Complex Z1, Complex Z2)
    {
      // Parallel combination via 1/(1/Z1 + 1/Z2). For example, 100 and 100 give 50. A zero input
      // makes its Inv huge, so the result is near zero.
      return Inv(Complex.Add(Inv(Z1),Inv(Z2)));
    }

    /**
     * Compute the SWR value given a reflection coefficient
     *
     * @param Gamma Load reflection coefficient
     * @return SWR value
     */
    public static final double computeSWR(Complex Gamma)
    {
      // SWR = (1+|G|)/(1-|G|). For example, |G| = 0.5 gives 3. |G| = 1 divides by zero and gives
      // infinity.
      return ((1.0 + Gamma.Magnitude())/(1.0 - Gamma.Magnitude()));
    }

    /**
     * Compute the net power delivered to an impedance located a distance into a transmission line
     *
     * @param G Generator paramaters
     * @param ZL load impedance
     * @param Z0 trasnmission line referene impedance
     * @param length distance of the line
     * @return Power delivered to load (Time averaged)
     */
    public static final double PowerDelivered(Generator G, Complex ZL, double Z0, double length)
    {
      //Computes Zin at distance length
      Complex Zin = computeZinAt(ZL, Z0, length, false);
      //Power delivered formula
      double PDel = 0.5*((Complex.Magnitude2(G.getVg()))*(Zin.Real()))/(java.lang.Math.pow(Zin.Real()+(Complex.Real(G.getZg())),2) + java.lang.Math.pow(Zin.Imaginary()+(Complex.Imaginary(G.getZg())),2));

      return PDel;
    }

    /**
     * Compute the propagation constant gamma of a transmission line
     *
     * @param R transmission line resistance
     * @param L transmission line inductance
     * @param G transmission line conductance
     * @param C transmission line capacitance
     * @param w frequency of radiation
     * @param isLowLoss assume line has low loss
     * @return propagation constant Gamma
     */
    public static final Complex computePropagator(double R,
                                                  double L,
                                                  double G,
                                                  double C,
                                                  double w,
                                                  boolean isLowLoss)
    {
      Complex gamma;
      if (!isLowLoss)
        gamma=Complex.Pow(Complex.Multiply(new Complex(R, w*L),
                                           new Complex(G, w*C)), .5);
      else
        gamma=new Complex(.5*(R*java.lang.Math.sqrt(C/L)+G*java.lang.Math.sqrt(L/C)), w*java.lang.Math.sqrt(L*C));

      return gamma;
    }

    /**
     * Compute the power values of a generator driving a loaded transmission line
     *
     * @param G Generator paramaters
     * @param VPlus incident voltage magnitude
     * @param ZL load impedance
     * @param alpha transmission line loss parameter
     * @param Z0 trasnmission line referene impedance
     * @param length distance of the line
     * @return Power values in 0.Net power entering the line 1.Net power delivered to the load 2.Power lost in the line 3.Incident power at the input end of the line 4.Reflected power at the input end of the line 5.Power dissipated in the generator impedance 6.Power supplied by the generator
     */
    public static final double[] PowerDelivered(Generator G, Complex VPlus, Complex ZL, double alpha, double Z0, double length)
    {
      // The slot order is fixed by the javadoc above, and callers index into it.
      double P[]=new double[7];
      Complex GammaL=computeGamma(ZL, Z0);
      Complex Zin = computeZinAt(ZL, Z0, length, false);
      Complex Ztot = Complex.Add(Zin, G.getZg());
      // Input current comes from the generator loop: Iin = Vg/(Zin+Zg).
      Complex Iin = Complex.Divide(G.getVg(), Ztot);

      // Net power entering the line (incident minus reflected at the input)
      P[0]=(VPlus.Magnitude2())/(2*Z0)*(java.lang.Math.exp(2*alpha*length)-(GammaL.Magnitude2())*java.lang.Math.exp(-2*alpha*length));
      // Net power delivered to the load
      P[1]=(VPlus.Magnitude2())/(2*Z0)*(1-GammaL.Magnitude2());
      // Power lost in the line
      P[2]=P[0]-P[1];

      // Incident power wave at the input end of the line
      P[3]=(VPlus.Magnitude2())/(2*Z0)*java.lang.Math.exp(2*alpha*length);
      // Reflected power wave at the input end of the line
      P[4]=(VPlus.Magnitude2())/(2*Z0)*(GammaL.Magnitude2())*java.lang.Math.exp(-2*alpha*length);

      // Power dissipated in the generator impedance
      P[5]=0.5*Complex.Real(Complex.Multiply(Complex.Multiply(G.getZg(), Iin),Complex.Conjugate(Iin)));

      // Power supplied by the generator
      P[6]=0.5*Complex.Real(Complex.Multiply(G.getVg(),Complex.Conjugate(Iin)));

      return P;
    }

    /**
     * Compute the time averaged power delivered by a complex voltage and current value
     *
     * @param V complex voltage value
     * @param I Complex current value
     * @return time averaged power value of the form 0.5*real(V*i')
     */
    public static final double TimeAveragedPower(Complex V, Complex I)
    {
      // Phasors are peak values, hence the 0.5. For example, V = 10 and I = 2 in phase give 10 W.
      return 0.5*Complex.Real(Complex.Multiply(V, Complex.Conjugate(I)));
    }

        /**
     * Compute the complex power of a complex voltage and current value
     *
     * @param V complex voltage value
     * @param I Complex current value
     * @return complex power of the form V*i'
     */
        public static final Complex Power(Complex V, Complex I)
        {
                // No 0.5 factor here, so the real part is twice TimeAveragedPower for the same V
                // and I.
                return Complex.Multiply(V, Complex.Conjugate(I));
        }

        /**
     * Compute phase velocity in a medium
     *
     * @param epsilon_r  relative permittivity/dielectric constant of the medium
     * @param mu_r       relative permeability of the medium
     * @param conductivity   conductivity of the medium
     * @param angular_frequency  waveform's frequency in radians/sec
     * @return phase velocity in the medium
     */
        public static final double getPhaseVelocity(double epsilon_r, double mu_r, double conductivity, double angular_frequency)
        {
                // v = sqrt(2/(mu*eps)) / sqrt(sqrt(1+(sigma/(w*eps))^2)+1). With sigma = 0, the
                // second factor is 1/sqrt(2), so v = 1/sqrt(mu*eps).
                return Math.sqrt(2*1/(mu0*mu_r*epsilon_r*epsilon0))*Math.pow(Math.pow(1+ Math.pow((conductivity/(angular_frequency*epsilon_r*epsilon0)),2.0),0.5) + 1,-0.5);
        }

        /**
     * Compute wavelength in a medium
     *
     * @param epsilon_r relative permittivity/dielectric constant of the medium
     * @param mu_r   relative permeability of the medium
     * @param conductivity   conductivity of the medium
     * @param angular_frequency  waveform's frequency in radians/sec
     * @return wavelength in the medium
     */
        public static final double getWaveLength(double epsilon_r, double mu_r, double conductivity, double angular_frequency)
        {
            // lambda = 2*pi*v/w. Dividing by a zero angular_frequency gives infinity or NaN.
            return 2*java.lang.Math.PI/angular_frequency*getPhaseVelocity(epsilon_r, mu_r, conductivity, angular_frequency);
        }

        /**
     * Compute real part of wave number (attenuation) in a medium
     *
     * @param epsilon_r  relative permittivity/dielectric constant of the medium
     * @param mu_r   relative permeability of the medium
     * @param conductivity   conductivity of the medium
     * @param angular_frequency  waveform's frequency in radians/sec
     * @return attenuation in the medium
     */
        public static final double getAlpha(double epsilon_r, double mu_r, double conductivity, double angular_frequency)
        {
                // Attenuation is zero when conductivity is 0, because the inner bracket becomes
                // 1-1.
                return angular_frequency*Math.sqrt(mu0*mu_r*epsilon_r*epsilon0/2)*Math.pow(Math.pow(1+Math.pow((conductivity/(angular_frequency*epsilon_r*epsilon0)),2.0),0.5)-1,0.5);
        }

        /**
     * Compute imaginary part of wave number in a medium
     *
     * @param epsilon_r  relative permittivity/dielectric constant of the medium
     * @param mu_r  relative permeability of the medium
     * @param conductivity   conductivity of the medium
     * @param angular_frequency  waveform's frequency in radians/sec
     * @return imaginary part of wave number in the medium
     */
        public static final double getBeta(double epsilon_r, double mu_r, double conductivity, double angular_frequency)
        {
                // With sigma = 0 this reduces to w*sqrt(mu*eps).
                return angular_frequency * Math.sqrt(mu0 * mu_r * epsilon_r * epsilon0/2)*Math.pow(Math.pow(1+Math.pow((conductivity/(angular_frequency*epsilon_r*epsilon0)),2.0),0.5)+1, 0.5);
        }

        /**
     * Compute wave impedance in a medium
     *
     * @param epsilon_r  relative permittivity/dielectric constant of the medium
     * @param mu_r   relative permeability of the medium
     * @param conductivity  conductivity of the medium
     * @param angular_frequency  waveform's frequency in radians/sec
     * @return wave impedance in the medium
     */
        public static final Complex getWaveImpedance(double epsilon_r, double mu_r, double conductivity, double angular_frequency)
        {
                Complex tmp1 = new Complex(0, angular_frequency*mu_r*mu0);
                Complex tmp2 = new Complex(conductivity, angular_frequency*epsilon_r*epsilon0);
                // eta = sqrt(j*w*mu/(sigma + j*w*eps)). With sigma = 0 and relative values of 1,
                // these constants give about 377 ohms.
                return Complex.Pow(Complex.Divide(tmp1,tmp2),0.5);
        }

        /**
     * Compute oblique reflection coefficient of a wave, parallel and perpendicular (horizontal polarized) mode
     *
     * @param theta1  angle of the normal of medium 1 (medium 1 is where the incident wave is located)
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel   whether reflection coefficient of parallel mode is to be computed
     * @return oblique reflection coefficient of the wave
     */
        public static final Complex getOblique_Reflection_Coefficient(double theta1, double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel)
        {
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                // Medium 1 is given no attenuation, so gamma1 is purely imaginary even if
                // conductivity1 is nonzero.
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);

                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                Complex temp4 = Complex.Multiply(temp1, temp3);
                // temp5 = gamma2^2 - gamma1^2*sin^2(theta1), the squared normal propagation
                // constant in medium 2 from the complex form of Snell's law.
                Complex temp5 = Complex.Subtract(temp2, temp4);

                // pwave and qwave are the real and imaginary parts of the principal square root of
                // temp5.
                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                // theta2 is the real refraction angle, taken from the phase-change part qwave. If
                // the denominator is 0, this gives NaN.
                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));

        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
        // cos(theta2) = sqrt(temp5)/gamma2. It is complex for a lossy medium 2 and is used in
        // place of a real cosine.
        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
        Complex tmp;
        // Parallel mode: (eta2*cos(theta2) - eta1*cos(theta1)) / (eta2*cos(theta2) +
        // eta1*cos(theta1)). At normal incidence this reduces to (eta2-eta1)/(eta2+eta1).
        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
        return tmp;
        }

        /**
     * Compute oblique transmission coefficient of a wave, parallel and perpendicular (horizontal polarized) mode
     *
     * @param theta1  angle of the normal of medium 1 (medium 1 is where the incident wave is located)
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel   whether transmission coefficient of parallel mode is to be computed
     * @return oblique transmission coefficient of the wave
     */
        public static final Complex getOblique_Transmission_Coefficient(double theta1, double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel)
        {
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);

                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                Complex temp4 = Complex.Multiply(temp1, temp3);
                Complex temp5 = Complex.Subtract(temp2, temp4);
                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
        Complex tmp;
        // Transmission numerator is 2*eta2*cos(theta1). At normal incidence this gives
        // 2*eta2/(eta2+eta1), which is 1 + reflection.
        if(parallel) tmp = Complex.Divide(Complex.Multiply(wave_impedance2, (2*Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
        else tmp = Complex.Divide(Complex.Multiply(wave_impedance2, (2*Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
        return tmp;
        }

        /**
     * Compute oblique reflection coefficient of a wave (H field), parallel and perpendicular (horizontal polarized) mode
     *
     * @param theta1  angle of the normal of medium 1 (medium 1 is where the incident wave is located)
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel   whether reflection coefficient of parallel mode n is to be computed
     * @return oblique reflection coefficient of the wave's H field
     */
        public static final Complex getOblique_Reflection_CoefficientH(double theta1, double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel)
        {
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);
                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                Complex temp4 = Complex.Multiply(temp1, temp3);
                Complex temp5 = Complex.Subtract(temp2, temp4);
                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
        Complex tmp;
        // The H-field reflection uses the same ratios with the numerator's sign reversed compared
        // with the E-field form.
        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance1, Math.cos(theta1)), Complex.Multiply(wave_impedance2, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance1, cos_theta2), Complex.Multiply(wave_impedance2, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
        return tmp;
        }

        /**
     * Compute oblique transmission coefficient of a wave (H Field), parallel and perpendicular (horizontal polarized) mode
     *
     * @param theta1  angle of the normal of medium 1 (medium 1 is where the incident wave is located)
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel   whether transmission coefficient of parallel mode is to be computed
     * @return oblique transmission coefficient of the wave's H field
     */
        public static final Complex getOblique_Transmission_CoefficientH(double theta1, double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel)
        {
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);
                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                Complex temp4 = Complex.Multiply(temp1, temp3);
                Complex temp5 = Complex.Subtract(temp2, temp4);
                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
        Complex tmp;
        // The H-field transmission uses eta1 in the numerator instead of eta2.
        if(parallel) tmp = Complex.Divide(Complex.Multiply(wave_impedance1, (2*Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
        else tmp = Complex.Divide(Complex.Multiply(wave_impedance1, (2*Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
        return tmp;
        }

        /**
     * Compute oblique reflection coefficient (for an array of theta1), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel    whether reflection coefficient of parallel mode is to be computed
     * @param array  array to hold the squared reflection coefficient magnitudes (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Reflection_Coefficient(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel, double[] array, double[] x)
        {
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);

                double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                for(int i = 0; i < x.length; i++)
                {
                        // i steps are 0.01 degree: pi/18000 rad. For example, i = 9000 is 90
                        // degrees. The caller's x.length sets the range covered, so 9001 covers 0
                        // to 90 degrees.
                        double theta1 = i*Math.PI/18000;
                        double temp1 = Math.sin(theta1)*Math.sin(theta1);
                        // gamma1 and gamma2 do not depend on i, so these products are the same on
                        // every pass.
                        Complex temp2 = Complex.Multiply(gamma2, gamma2);
                        Complex temp3 = Complex.Multiply(gamma1, gamma1);
                        Complex temp4 = Complex.Multiply(temp1, temp3);
                        Complex temp5 = Complex.Subtract(temp2, temp4);
                        double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                        double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.50));
                        double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
                        x[i] = theta1;
                        x[i]=theta1;
                        Complex tmp;
                        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
                        // Stores |Gamma|^2, the reflected power fraction, not the complex
                        // coefficient.
                        array[i] = tmp.Magnitude()*tmp.Magnitude();
                }
        }

        /**
     * Compute oblique transmission coefficient (for an array of theta1), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel    whether transmission coefficient of parallel mode is to be computed
     * @param array  array to hold the transmitted power fractions (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Transmission_Coefficient(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel, double[] array, double[] x)
        {
                // A conducting medium 2 uses the complex propagation path. A lossless medium 2
                // uses the real Snell's-law angle.
                if(conductivity2 > 0)
                        {
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        Complex gamma1 = new Complex(0, beta1);
                        Complex gamma2 = new Complex(alpha2, beta2);

                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                        for(int i = 0; i < x.length; i++)
                        {
                                double theta1 = i*Math.PI/18000;
                                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                                Complex temp4 = Complex.Multiply(temp1, temp3);
                                Complex temp5 = Complex.Subtract(temp2, temp4);
                                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                                Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);

                                x[i] = theta1;

                                Complex tmp;
                                if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                                else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
                                if(mu_r1 * epsilon_r1 <= mu_r2 * epsilon_r2)
                                {
                                // In the lossy path, the transmitted fraction is taken as 1 -
                                // |Gamma|^2.
                                array[i] = 1.0-tmp.Magnitude()*tmp.Magnitude();
                                }
                        else
                        {
                                array[i] = 1.0-tmp.Magnitude()*tmp.Magnitude();
                                }

                        }
                        }
                else
                        {
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
                        for(int i = 0; i < x.length; i++)
                        {
                                double theta1 = i*Math.PI/18000;
                                x[i] = theta1;
                                // sin(theta2) = sin(theta1)*sqrt(mu1*eps1/(mu2*eps2)). Past the
                                // critical angle the argument exceeds 1 and asin gives NaN.
                                double theta2 = Math.asin(Math.sin(theta1)*factor1);
                                Complex tmp;
                                if(parallel) tmp = Complex.Divide((Complex.Multiply(wave_impedance2, 2*Math.cos(theta1))), (Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta2)), Complex.Multiply(wave_impedance1 , Math.cos(theta1)))));
                                else tmp = Complex.Divide((Complex.Multiply(wave_impedance2 , (2*Math.cos(theta1)))), (Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta1)) , Complex.Multiply(wave_impedance1 , Math.cos(theta2)))));
                                // Power fraction = |tau|^2 * |eta1/eta2| *
                                // cos(theta2)/cos(theta1). At 90 degrees, cos(theta1) is about
                                // 6e-17, so the ratio becomes very large.
                                double tmp2 = (tmp.Magnitude()*tmp.Magnitude()) * Complex.Magnitude(Complex.Divide(wave_impedance1, wave_impedance2)) * Math.abs(Math.cos(theta2)/Math.cos(theta1));
                                if(mu_r1 * epsilon_r1 <= mu_r2 * epsilon_r2)
                                {
                                array[i] = tmp2 ;
                                }
                                else
                                {
                                // Beyond the critical angle nothing is transmitted
                                double factor2 = Math.sin(theta1)*factor1;
                                // factor2 > 1 is the critical-angle condition. For example,
                                // factor1 = 1.5 passes it above about 41.8 degrees, and the 0.0
                                // here replaces the NaN.
                                if(factor2 > 1)
                                {
                                array[i] = 0.0 ;
                                }
                                else array[i] = tmp2 ;
                                }
                        }
                        }
        }

        /**
     * Compute complex oblique reflection coefficient of a wave (for an array of theta1), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel  whether reflection coefficient of parallel mode is to be computed
     * @param array  array to hold the reflection coefficient values (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Reflection_CoefficientC(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency,  boolean parallel, Complex[] array, double[] x)
        {
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);

                double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                for(int i = 0; i < x.length; i++)
                {
                        double theta1 = i*Math.PI/18000;
                        double temp1 = Math.sin(theta1)*Math.sin(theta1);
                        Complex temp2 = Complex.Multiply(gamma2, gamma2);
                        Complex temp3 = Complex.Multiply(gamma1, gamma1);
                        Complex temp4 = Complex.Multiply(temp1, temp3);
                        Complex temp5 = Complex.Subtract(temp2, temp4);
                        double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                        double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                        double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
                        x[i] = theta1;
                                x[i]=theta1;
                        Complex tmp;
                        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
                        // Stores the complex coefficient itself, so phase is kept, unlike the
                        // squared-magnitude variant.
                        array[i] = tmp;
                }
        }

        /**
     * Compute complex oblique transmission coefficient of a wave (for an array of theta1), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1  relative permeability of medium 1
     * @param mu_r2 relative permeability of medium 2
     * @param conductivity1   conductivity of medium 1
     * @param conductivity2   conductivity of medium 2
     * @param angular_frequency waveform's frequency in radians/sec
     * @param parallel   whether transmission coefficient of parallel mode is to be computed
     * @param array  array to hold the transmission coefficient values (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Transmission_CoefficientC(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel, Complex[] array, double[] x)
        {
        if(conductivity2 > 0)
                {
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        Complex gamma1 = new Complex(0, beta1);
                        Complex gamma2 = new Complex(alpha2, beta2);

                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                        for(int i = 0; i < x.length; i++)
                        {
                                double theta1 = i*Math.PI/18000;
                                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                                Complex temp4 = Complex.Multiply(temp1, temp3);
                                Complex temp5 = Complex.Subtract(temp2, temp4);
                                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                                Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
                                x[i] = theta1;
                                Complex tmp;
                                if(parallel) tmp = Complex.Divide(Complex.Multiply(new Complex(2, 0), Complex.Multiply(wave_impedance2, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                                else tmp = Complex.Divide(Complex.Multiply(Complex.Multiply(wave_impedance2 , Math.cos(theta1)), new Complex(2, 0)), Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta1)) , Complex.Multiply(wave_impedance1 , cos_theta2)));
                                        // Stores the complex transmission coefficient. The lossy
                                        // path has no critical-angle cutoff.
                                        array[i] = tmp;
                                }
                                }
                                else
                                {
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
                        for(int i = 0; i < x.length; i++)
                        {
                        double theta1 = i*Math.PI/18000;
                        x[i] = theta1;
                        double theta2 = Math.asin(Math.sin(theta1)*factor1);
                        Complex tmp;
                        if(parallel) tmp = Complex.Divide((Complex.Multiply(wave_impedance2 , (2 * Math.cos(theta1)))), (Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta2)), Complex.Multiply(wave_impedance1 , Math.cos(theta1)))));
                        else tmp = Complex.Divide((Complex.Multiply(wave_impedance2 , (2 * Math.cos(theta1)))), (Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta1)), Complex.Multiply(wave_impedance1 , Math.cos(theta2)))));
                        // tmp2 holds the power fraction, but array receives the complex
                        // coefficient tmp.
                        double tmp2 = tmp.Magnitude()*tmp.Magnitude() * Complex.Magnitude(Complex.Divide(wave_impedance1, wave_impedance2)) * Math.abs(Math.cos(theta2)/Math.cos(theta1));
                        array[i] = tmp ;
                        }
        }
        }

        /**
     * Compute oblique reflection coefficient of a wave (for an array of theta1, H field), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel  whether reflection coefficient of parallel mode is to be computed
     * @param array  array to hold the reflection coefficient values (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Reflection_CoefficientCH(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency,  boolean parallel, Complex[] array, double[] x)
        {
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                Complex gamma1 = new Complex(0, beta1);
                Complex gamma2 = new Complex(alpha2, beta2);

                double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                for(int i = 0; i < x.length; i++)
                {
                        double theta1 = i*Math.PI/18000;
                        double temp1 = Math.sin(theta1)*Math.sin(theta1);
                        Complex temp2 = Complex.Multiply(gamma2, gamma2);
                        Complex temp3 = Complex.Multiply(gamma1, gamma1);
                        Complex temp4 = Complex.Multiply(temp1, temp3);
                        Complex temp5 = Complex.Subtract(temp2, temp4);
                        double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                        double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                        double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                        Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
                        x[i] = theta1;
                                x[i]=theta1;
                        Complex tmp;
                        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance1, Math.cos(theta1)), Complex.Multiply(wave_impedance2, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance1, cos_theta2), Complex.Multiply(wave_impedance2, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
                        array[i] = tmp;
                }
        }

        /**
     * Compute oblique transmission coefficient of a wave (for an array of theta1, H field), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1  relative permeability of medium 1
     * @param mu_r2 relative permeability of medium 2
     * @param conductivity1   conductivity of medium 1
     * @param conductivity2   conductivity of medium 2
     * @param angular_frequency waveform's frequency in radians/sec
     * @param parallel   whether transmission coefficient of parallel mode is to be computed
     * @param array  array to hold the transmission coefficient values (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Transmission_CoefficientCH(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel, Complex[] array, double[] x)
        {
        if(conductivity2 > 0)
                {
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        Complex gamma1 = new Complex(0, beta1);
                        Complex gamma2 = new Complex(alpha2, beta2);

                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                        for(int i = 0; i < x.length; i++)
                        {
                                double theta1 = i*Math.PI/18000;
                                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                                Complex temp4 = Complex.Multiply(temp1, temp3);
                                Complex temp5 = Complex.Subtract(temp2, temp4);
                                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                                double theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                                Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
                                x[i] = theta1;
                                Complex tmp;
                                // The H-field transmission scales with eta1 rather than eta2.
                                if(parallel) tmp = Complex.Divide(Complex.Multiply(new Complex(2, 0), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                                else tmp = Complex.Divide(Complex.Multiply(Complex.Multiply(wave_impedance1 , Math.cos(theta1)), new Complex(2, 0)), Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta1)) , Complex.Multiply(wave_impedance1 , cos_theta2)));
                                        array[i] = tmp;
                                }
                                }
                                else
                                {
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
                        for(int i = 0; i < x.length; i++)
                        {
                        double theta1 = i*Math.PI/18000;
                        x[i] = theta1;
                        double theta2 = Math.asin(Math.sin(theta1)*factor1);
                        Complex tmp;
                        // As in the lossy branch, the H-field transmission scales with eta1.
                        if(parallel) tmp = Complex.Divide((Complex.Multiply(wave_impedance1 , (2 * Math.cos(theta1)))), (Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta2)), Complex.Multiply(wave_impedance1 , Math.cos(theta1)))));
                        else tmp = Complex.Divide((Complex.Multiply(wave_impedance1 , (2 * Math.cos(theta1)))), (Complex.Add(Complex.Multiply(wave_impedance2 , Math.cos(theta1)), Complex.Multiply(wave_impedance1 , Math.cos(theta2)))));
                        double tmp2 = tmp.Magnitude()*tmp.Magnitude() * Complex.Magnitude(Complex.Divide(wave_impedance1, wave_impedance2)) * Math.abs(Math.cos(theta2)/Math.cos(theta1));
                        array[i] = tmp ;
                        }
        }
        }

        /**
     * Compute complex oblique reflection coefficient of a wave between lossless-angle media (for an array of theta1), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency  waveform's frequency in radians/sec
     * @param parallel  whether reflection coefficient of parallel mode is to be computed
     * @param array  array to hold the reflection coefficient values (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Reflection_CoefficientCC(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency,  boolean parallel, Complex[] array, double[] x)
        {
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
                for(int i = 0; i < x.length; i++)
                {
                        double theta1 = i*Math.PI/18000;
                        // Real Snell angle. For a lossless pair it is valid up to the critical
                        // angle only.
                        double theta2 = Math.asin(Math.sin(theta1)*factor1);
                        x[i] = theta1;
                        Complex tmp;
                        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta2)),Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta2)),Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)),Complex.Multiply(wave_impedance1, Math.cos(theta2))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)) , Complex.Multiply(wave_impedance1, Math.cos(theta2))));
                        // If medium 2 is optically denser or equal, factor1 <= 1, so asin never
                        // leaves its range and the real cosines are used.
                        if(mu_r1 * epsilon_r1 <= mu_r2 * epsilon_r2)
                                {
                                array[i] = tmp ;
                                }
                                else
                                {
                                // Beyond the critical angle cos(theta2) becomes imaginary
                                double factor2 = Math.sin(theta1)*factor1;
                                if(factor2 > 1)
                                {
                                        // Past the critical angle, cos(theta2) =
                                        // -j*sqrt(factor1^2*sin^2(theta1) - 1). For example,
                                        // factor1 = 1.5 at 60 degrees gives about -0.829j. |Gamma|
                                        // is then 1.
                                        Complex costheta2 = new Complex(0, -Math.sqrt(Math.sin(theta1)*Math.sin(theta1)*factor1*factor1 - 1));
                                        if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, costheta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, costheta2) , Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                                        else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, costheta2)), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)) , Complex.Multiply(wave_impedance1, costheta2)));
                                        array[i] = tmp ;
                                }
                                else array[i] = tmp ;
                                }
                }
        }

        /**
     * Compute complex oblique transmission coefficient of a wave between lossless-angle media (for an array of theta1), parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1  relative permeability of medium 1
     * @param mu_r2 relative permeability of medium 2
     * @param conductivity1   conductivity of medium 1
     * @param conductivity2   conductivity of medium 2
     * @param angular_frequency waveform's frequency in radians/sec
     * @param parallel   whether transmission coefficient of parallel mode is to be computed
     * @param array  array to hold the transmission coefficient values (implicit output)
     * @param x   the angle of the normal of medium 1 (stored as an array, implicit output)
     */
        public static final void getOblique_Transmission_CoefficientCC(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel, Complex[] array, double[] x)
        {
                Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));
                for(int i = 0; i < x.length; i++)
                {
                        double theta1 = i*Math.PI/18000;
                        x[i] = theta1;
                        double theta2 = Math.asin(Math.sin(theta1)*factor1);
                        Complex tmp;
                        if(parallel) tmp = Complex.Divide(Complex.Multiply(wave_impedance2, (2 * Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta2)),Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                        else tmp = Complex.Divide(Complex.Multiply(wave_impedance2, (2 * Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)),Complex.Multiply(wave_impedance1, Math.cos(theta2))));
                        double tmp2 = tmp.Magnitude()*tmp.Magnitude() * Complex.Magnitude(Complex.Divide(wave_impedance1, wave_impedance2)) * Math.abs(Math.cos(theta2)/Math.cos(theta1));
                        if(mu_r1 * epsilon_r1 <= mu_r2 * epsilon_r2)
                                {
                                array[i] = tmp ;
                                }
                                else
                                {
                                // Beyond the critical angle cos(theta2) becomes imaginary
                                double factor2 = Math.sin(theta1)*factor1;
                                if(factor2 > 1)
                                {
                                        // The same imaginary cos(theta2) as in the reflection
                                        // routine keeps tmp finite past the critical angle, where
                                        // the real cos would be NaN.
                                        Complex costheta2 = new Complex(0, -Math.sqrt(Math.sin(theta1)*Math.sin(theta1)*factor1*factor1 - 1));
                                        if(parallel) tmp = Complex.Divide(Complex.Multiply(wave_impedance2, (2 * Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, costheta2),Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                                        else tmp = Complex.Divide(Complex.Multiply(wave_impedance2, (2 * Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)),Complex.Multiply(wave_impedance1, costheta2)));
                                        array[i] = tmp ;
                                }
                                else array[i] = tmp ;
                                }
                }
        }

        /**
     * Find the incidence angle of maximum transmission, parallel and perpendicular (horizontal polarized) mode
     *
     * @param epsilon_r1  relative permittivity/dielectric constant of medium 1
     * @param epsilon_r2  relative permittivity/dielectric constant of medium 2
     * @param mu_r1   relative permeability of medium 1
     * @param mu_r2  relative permeability of medium 2
     * @param conductivity1    conductivity of medium 1
     * @param conductivity2    conductivity of medium 2
     * @param angular_frequency waveform's frequency in radians/sec
     * @param parallel   whether transmission coefficient of parallel mode is to be computed
     * @return index of the sampled angle (steps of 0.01 degree) with maximum transmission
     */
        public static final double get_Trans_max(double epsilon_r1, double epsilon_r2, double mu_r1, double mu_r2, double conductivity1, double conductivity2, double angular_frequency, boolean parallel)
        {
                double max = 0;
                double arraymax = 0;
                double value = 0;
                        Complex wave_impedance1 = getWaveImpedance(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        Complex wave_impedance2 = getWaveImpedance(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double beta1 = getBeta(epsilon_r1, mu_r1, conductivity1, angular_frequency);
                        double beta2 = getBeta(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        double alpha2 = getAlpha(epsilon_r2, mu_r2, conductivity2, angular_frequency);
                        Complex gamma1 = new Complex(0, beta1);
                        Complex gamma2 = new Complex(alpha2, beta2);
                        double theta2 = 0;

                        double factor1 = Math.sqrt((mu_r1*epsilon_r1)/(mu_r2*epsilon_r2));

                        // 18001 samples at 0.01 degree cover 0 through 180 degrees inclusive.
                        for(int i = 0; i < 18001; i++)
                        {
                                double theta1 = i*Math.PI/18000;
                                double temp1 = Math.sin(theta1)*Math.sin(theta1);
                                Complex temp2 = Complex.Multiply(gamma2, gamma2);
                                Complex temp3 = Complex.Multiply(gamma1, gamma1);
                                Complex temp4 = Complex.Multiply(temp1, temp3);
                                Complex temp5 = Complex.Subtract(temp2, temp4);
                                double pwave = Complex.Real(Complex.Pow(temp5, 0.5));
                                double qwave = Complex.Imaginary(Complex.Pow(temp5, 0.5));
                                theta2 = Math.asin(beta1*Math.sin(theta1)/Math.sqrt(qwave*qwave + beta1*beta1*Math.sin(theta1)*Math.sin(theta1)));
                                Complex cos_theta2 = Complex.Divide(new Complex(pwave, qwave), gamma2);
                                Complex tmp;
                                if(parallel) tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))), Complex.Add(Complex.Multiply(wave_impedance2, cos_theta2), Complex.Multiply(wave_impedance1, Math.cos(theta1))));
                                else tmp = Complex.Divide(Complex.Subtract(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)), Complex.Add(Complex.Multiply(wave_impedance2, Math.cos(theta1)), Complex.Multiply(wave_impedance1, cos_theta2)));
                                if(mu_r1 * epsilon_r1 <= mu_r2 * epsilon_r2)
                                {
                                // The transmitted power fraction is taken as 1 - |Gamma|^2 on both
                                // sides of the density comparison.
                                value = 1.0-tmp.Magnitude()*tmp.Magnitude();
                                }
                                else
                                {
                                value = 1.0-tmp.Magnitude()*tmp.Magnitude();
                                }
                                // Strict > keeps the first angle reaching the maximum. If every
                                // value is <= 0, the result stays 0.
                                if(value > arraymax)
                                {
                                arraymax = value;
                                max = i;
                                }
                        }

                // Returns the sample index, not radians. Divide by 100 for degrees, so a result of
                // 4500 means 45 degrees.
                return max;
        }
}
