/*
 * Holds the shared, publicly writable state of an antenna pattern and two-tower ground-reflection
 * model: the constructor sets defaults, ignition recomputes the derived values, and scanField and
 * scan_coefficients fill pattern arrays. Inputs such as frequency, GroundChoose, tower heights,
 * dist, a, taper_parameter and theta_angle live in public fields. After changing them, ignition
 * recomputes the wavelength, path lengths, phase differences, ground reflection coefficients,
 * section count and the normalised field at theta_angle. scanField uses the arrays, beta,
 * Nsections and DipoleLength_meters that ignition leaves behind, so ignition must run before it.
 */
import java.util.Calendar;
import java.util.GregorianCalendar;

//class NewGuide_State keeps track of parameter values of interest
//as the system evolves in time.
public class NewGuide_State{

   //========================
   //Antenna-related
    public int Numx; //number of points in DVector
    public int Numpoints;
    public double[] DVector;
    public double[] leng; //space for z points data
    public double[] RVector,RinVector; //space for antenna resistance vectors
    public double[] XVector,XinVector; //space for antenna reactance vectors
    public double wire_radius; //radius of the antenna wire
    public double DipoleLength_lambda,DipoleLength_meters;
    public double DeltaLength; //dipole length, increments in dipole length
    public double Directivity; //numerical Directivity
    public double DVMax;
    public double RVMax,RinVMax,XVMax,XVMin,XinVMax,XinVMin;
    public double theta_minimum, theta_maximum, theta_angle; //read-outs of theta value, in degrees
    public double point_distance;
    public double distance_maximum,distance_minimum, distance;
    public double area_front;
    public double a,a_meters,a_minimum,a_maximum; //a: dipole length in wavelengths
    public double lambda_0,lambda,frequency,frequency_minimum,frequency_maximum;
    public double Deltaf;
    public double wavelength;
    public double angular_frequency,beta_total,beta;
    public double light_velocity0,light_velocity,phase_velocity,phase_velocity0;
    public double mu_r,mu_r0,epsilon_r;
    public double[] x;
    //========================
    //Constant parameters
    public static final double epsilon0 = 8.841941286E-12;//Farads/meter
    /**
     * With epsilon0 as given, 1/sqrt(epsilon0*mu0) works out to 3.0e8 m/s, so the default 1 GHz
     * gives a wavelength of 0.3 m throughout the code below.
     */
    public static final double mu0 = 4*Math.PI*1.0e-7;//Henries/meter
    public double medium_impedance;
    
    //Complex operators
    public Complex ZeroC;
    public Complex jay = new Complex(0,1);
    public Complex minusjay = new Complex(0,-1);
    public Complex One = new Complex(1,0);
    public Complex minusOne = new Complex(-1,0);
    //reflection coefficients
    public double dist; //distance between towers horizontally
    public double Tower1_height,Tower2_height; //transmitter and receiver heights
    public double Tower_min, Tower_max;//towers height limits
    public double DirectPath, DirectPath_wavelength; //length of Direct Path A-C
    public double BounceBP, BounceBP_wavelength; //length of Reflected path B-P
    public double BouncePD, BouncePD_wavelength; //length of Reflected path P-D
    public double BounceAP, BounceAP_wavelength; //length of Reflected path A-P
    public double BouncePC, BouncePC_wavelength; //length of Reflected path P-C
    /**
     * Approximation holds 2*h1*h2/dist, which the constructor and ignition store beside the exact
     * PathDifference_meters so the two can be compared.
     */
    public double PathDifference, PathDifference_meters, PathDifference_wavelength,
    PhaseDifferencePath, PhaseDifferenceReflection, PhaseDifference, Approximation;
    public double bounce_angle, bounce_angle_rad; //angle of reflection
    public double max, Max_Grazing_Angle; // brewster angle, transmitted true Brewster angle
    public double dist_min,dist_max; //limits
    public double sigma; //conductivity of the media
    public int GroundChoose; //kind of media for Transmission
    public Complex ReflectionTE,ReflectionTM,ReflectionTE2,ReflectionTM2; //reflection coefficients
    public Double ReflectionMag; //reflection coefficient magnitude
    public double fase; //reflection phase angle
    public double phi_angle, phi_maximum, phi_minimum;
    public boolean IsTE,onlyDirect; //showing TE or TM Polarization

    //Electromagnetic Fields
   public Complex Electric_Field, Magnetic_Field; //Electric & Magnetic fields
   public double TotalPower, TimeAveragePower;
   public double[] zpos,zposLarge,zLambda,x_polar;
   public double theta, phi,zposMax,taper_parameter;
   public double DeltaZ;
   /**
    * These pattern arrays are reallocated with 361 entries on every ignition call; scanField
    * writes only indices 0 to 180, where index k matches a theta_angle of k degrees.
    */
   public Complex[] etheta;
   public double[] ethetaM,ethetaM2,ethetaM_dB;
   public double EfieldMax,ethetaS,ethetaS2,ethetaS_dB,Maximus;
   public int Nsections,NsectionsLarge;
   public int ShowWhich,Nmaxint;
   public double angle_factor,BeamWidth,dz;
   
   //GUI runtime variables
   public boolean inputpanelflag,Is_theta,Is_radius,IsPolar,Is_dB,microFlag2,microFlag3;//flag of dialog box
   public boolean IsDirectivity,IsRad,IsRin,IsXrad,IsXin;
   public boolean LicenseExpired;
   public int this_month,today_week,this_year,this_hour,this_minute, today_month,today_year;
   public int this_zone;
   public int saving_time;
   /**
    * Created once with the object, so the time fields below record construction time in the
    * default time zone; MONTH counts from 0, and ZONE_OFFSET and DST_OFFSET are in milliseconds.
    */
   GregorianCalendar Greg = new GregorianCalendar();
  
  /**
   * Sets defaults, derives the reflection geometry for the default towers, and calls get_maxangle
   * last, after epsilon_r, sigma and angular_frequency hold values. Until ignition runs, epsilon_r
   * and sigma keep 1.0 and 1e130 even though GroundChoose is 4.
   */
  public NewGuide_State(){
      this_month = Greg.get(Calendar.MONTH);
      today_week = Greg.get(Calendar.DAY_OF_WEEK);
      this_year = Greg.get(Calendar.YEAR);
      this_hour = Greg.get(Calendar.HOUR_OF_DAY);
      this_minute = Greg.get(Calendar.MINUTE);
      today_month = Greg.get(Calendar.DAY_OF_MONTH);
      today_year = Greg.get(Calendar.DAY_OF_YEAR);
      this_zone = Greg.get(Calendar.ZONE_OFFSET);
      saving_time = Greg.get(Calendar.DST_OFFSET);
      
      wire_radius = 0.00001;
      Nmaxint = 1001;      
      ShowWhich = 1;
      max = 0.0;
      ReflectionTE = new Complex(-1,0);
      ReflectionTM  = new Complex(1,0);
      ReflectionMag = 1.0;
      taper_parameter = 0.5;
      theta_angle = 135.0;
      theta_maximum = 180.0;
      theta_minimum = 0.0;
      phi_maximum = 360.0;
      phi_minimum = 0.0;
      point_distance = 10.0;
      distance_minimum = 0.0;
      distance_maximum = 1000.0;
      medium_impedance = Math.sqrt(mu0*mu_r/(epsilon0*epsilon_r));
      frequency = 1.0e9;
      frequency_minimum = 3.0e7;
      frequency_maximum = 3.0e9;
      angular_frequency = 2*Math.PI*frequency;
      lambda_0 = (1/Math.sqrt(epsilon0*mu0))/frequency;
      lambda = lambda_0;
      ZeroC = new Complex(0.0,0.0);
      light_velocity = (1/Math.sqrt(epsilon0*epsilon_r*mu0*mu_r));
      light_velocity0 = (1/Math.sqrt(epsilon0*mu0));
      wavelength = (1/Math.sqrt(epsilon0*mu0))/frequency;
      dist = 5000.0;
      dist_min = 500.0;
      dist_max = 10000.0;
      frequency = 1.0e9;
      Tower1_height = 100.0;
      Tower2_height = 50.0;
      Tower_min = 0.0;
      Tower_max = 500.0;
      // Default example: sqrt(5000^2 + 50^2) is about 5000.25 m.
      DirectPath = Math.sqrt(dist*dist +Math.pow(Tower2_height-Tower1_height,2.0)); //length of Direct Path A-C
      DirectPath_wavelength = DirectPath/wavelength;
      // Splits dist in the ratio of the tower heights, so both reflected legs meet the ground at
      // the same angle; with 100 m and 50 m towers over 5000 m this is 3333.33 m, leaving 1666.67
      // m for BouncePD.
      BounceBP = Tower1_height*dist/(Tower1_height + Tower2_height); 
      BouncePD = dist - BounceBP;
      BounceBP_wavelength = BounceBP/wavelength;
      BouncePD_wavelength = BouncePD/wavelength;
      BounceAP = Math.sqrt(BounceBP*BounceBP + Math.pow(Tower1_height,2.0));
      BouncePC = Math.sqrt(BouncePD*BouncePD + Math.pow(Tower2_height,2.0));
      BounceAP_wavelength = BounceAP/wavelength;
      BouncePC_wavelength = BouncePC/wavelength;
      // Default example: 3334.83 + 1667.42 - 5000.25 is about 2.0 m, matching Approximation =
      // 2*100*50/5000.
      PathDifference_meters  = BounceAP + BouncePC - DirectPath;
      PathDifference_wavelength = PathDifference_meters/wavelength;
      //reflection angle
      bounce_angle_rad = Math.atan(Tower1_height/BounceBP);
      bounce_angle = bounce_angle_rad*180.0/Math.PI;
      //keep only the fractional part of the path difference
      double Try = PathDifference_wavelength;
      // Strips whole wavelengths: 2.0/0.3 = 6.667 becomes 0.667, giving 240 degrees. Because the
      // test is strictly greater than 1, an exact 7.0 stops at 1.0, and negative values are left
      // unchanged.
      while(Try>1){
        Try -= 1;
      }
      PhaseDifferencePath = 360*Try;
      //----------------------
      sigma = 1.0e130;
      GroundChoose = 4;
      //reflection coefficients
      // TE is the starting polarization, so the half-wave shift of its reflection is added.
      IsTE = true;
      // With the default 6.667 wavelengths, adding 0.5 gives 7.167, which reduces to 0.167, so
      // PhaseDifference is -60 degrees and phi_angle about -1.047 rad.
      double Find = PathDifference_wavelength;
      if(IsTE) Find += 0.5;
      while (Find>1) {Find -= 1.0;}
      PhaseDifference = -360*Find;
      phi_angle = -2*Math.PI*Find;
      //----------------------
      Max_Grazing_Angle = 0.0;
      Approximation = 2*Tower1_height*Tower2_height/dist;
      //------------------------------------------------------    
      onlyDirect = false;

      // distance is still 0 here, so area_front stays 0 until ignition sets distance from
      // point_distance.
      area_front = distance*distance*4.0*Math.PI;
      //----------------

      Numpoints = 1001;
      Numx = 1001;
      a = 2.0;
      DipoleLength_lambda = a;
      a_minimum = 2.0;
      a_maximum = 12.0;
      // (12 - 2)/1000 gives a 0.01-wavelength step across the 1001 points.
      DeltaLength = (a_maximum - a_minimum)/(Numpoints-1);
      DipoleLength_meters = DipoleLength_lambda*wavelength;
      //Arrays to hold data
      Directivity = 0.0;
      TotalPower = 0.0;
      DVector = new double[Numx];
      leng = new double[Numx];
      x_polar = new double[361];
     
      // One entry per whole degree, from 0 to 360.
      for (int i = 0; i < 361; i++) {x_polar[i] = i;}
      //-----------------------------------------------------
      epsilon_r = 1.0;
      mu_r = 1.0;  
      angle_factor = Math.PI/180.0;
      // Recomputed here because epsilon_r and mu_r have just been set to 1, giving about 377 ohms.
      medium_impedance = Math.sqrt(mu0*mu_r/(epsilon0*epsilon_r));
      frequency = 1.0e9;
      frequency_minimum = 3.0e7;
      frequency_maximum = 3.0e9;
      angular_frequency = 2*Math.PI*frequency;
      lambda_0 = (1/Math.sqrt(epsilon0*mu0))/frequency;
      lambda = lambda_0;
      ZeroC = new Complex(0.0,0.0);
      light_velocity = (1/Math.sqrt(epsilon0*epsilon_r*mu0*mu_r));
      light_velocity0 = (1/Math.sqrt(epsilon0*mu0));
      Nsections = 40;
      NsectionsLarge = 501;
      phi = Math.PI/2;      
      inputpanelflag = true;
      // (3e9 - 3e7)/1000 gives a 2.97 MHz step.
      Deltaf = (frequency_maximum - frequency_minimum)/(Numpoints-1);
      Is_theta = true;
      Is_radius = false;      
      IsPolar = false;
      IsDirectivity = true;
      IsRad = false;
      IsRin = false;
      IsXrad = false;
      IsXin = false;
      Is_dB = true;
      microFlag2 = false;
      microFlag3 = false;
      get_maxangle();
   }
   
   /**
    * Recomputes every derived quantity from the current inputs. It reloads epsilon_r and sigma
    * from GroundChoose, refreshes path and phase values, then the reflection coefficients, then
    * the section sizes and the normalised field at theta_angle. It also replaces the pattern
    * arrays, discarding earlier scanField results.
    */
   public void ignition(){
   //=============
   //Miscelaneous
   //Periodic parameters
   angular_frequency = 2*Math.PI*frequency;
   light_velocity0 = (1/Math.sqrt(epsilon0*mu0));
   // The same free-space value as light_velocity0; epsilon_r and mu_r do not enter it.
   light_velocity = (1/Math.sqrt(epsilon0*mu0));
   lambda_0 = light_velocity0/frequency;
   lambda = light_velocity/frequency;
   beta = 2*Math.PI/lambda;
   medium_impedance = Math.sqrt(mu0*mu_r/(epsilon0*epsilon_r));

   //end of misc.
   //============
   
      //======= Antenna Reflection Coefficients
      //======= Reflection Angles
      //======= Path Differences
      if(GroundChoose == 1) {
         // Case 1 pairs epsilon_r 1 with sigma 1e130 and gets fixed coefficients below. A
         // GroundChoose outside 1 to 6 keeps the previous epsilon_r and sigma.
         epsilon_r = 1.0;
         sigma = 1.0e130;
         }
      if(GroundChoose == 2){
         epsilon_r = 5.0;
         sigma = 1.0e-3;
         }
      if(GroundChoose == 3){
         epsilon_r = 15.0;
         sigma = 5.0e-3;
         }
      if(GroundChoose == 4){
         epsilon_r = 30.0; //real (unitless)
         sigma = 2.0e-2;
         }
      if(GroundChoose == 5){
         epsilon_r = 81.0; //real
         sigma = 1.0e-2;
         }
      if(GroundChoose == 6){
         epsilon_r = 81.0; //real
         sigma = 5.0;
         }
      wavelength = (1/Math.sqrt(epsilon0*mu0))/frequency;
      DirectPath = Math.sqrt(dist*dist +Math.pow(Tower2_height-Tower1_height,2.0)); //length of Direct Path A-C
      DirectPath_wavelength = DirectPath/wavelength;
      // When both heights are positive, the choice of branch below gives the same angle, because
      // T1/BounceBP and T2/BouncePD both equal (T1+T2)/dist. With both heights zero, this line is
      // 0/0 and yields NaN.
      BounceBP = Tower1_height*dist/(Tower1_height + Tower2_height); 
      BouncePD = dist - BounceBP;
      BounceBP_wavelength = BounceBP/wavelength;
      BouncePD_wavelength = BouncePD/wavelength;
      BounceAP = Math.sqrt(BounceBP*BounceBP + Math.pow(Tower1_height,2.0));
      BouncePC = Math.sqrt(BouncePD*BouncePD + Math.pow(Tower2_height,2.0));
      BounceAP_wavelength = BounceAP/wavelength;
      BouncePC_wavelength = BouncePC/wavelength;
      PathDifference_meters  = BounceAP + BouncePC - DirectPath;
      PathDifference_wavelength = PathDifference_meters/wavelength;
      //reflection angle
      if(BounceBP < BouncePD) {
         bounce_angle_rad = Math.atan(Tower2_height/BouncePD);
         bounce_angle = bounce_angle_rad*180.0/Math.PI;
      }
      else
      {
         bounce_angle_rad = Math.atan(Tower1_height/BounceBP);
         bounce_angle = bounce_angle_rad*180.0/Math.PI;
      }
      bounce_angle_rad = bounce_angle*Math.PI/180;
      double Try = PathDifference_wavelength;
      while(Try>1) Try -= 1.0;
         // Unlike the constructor, this stores the fractional path difference with a negative
         // sign.
         PhaseDifferencePath = -360*Try;
      //
      //     Reflection Coefficients
      //
    Complex rootfactor,numeratorTE,denominatorTE,numeratorTM,denominatorTM;
    double coseno,seno;
      double sigmafactor = 0.0;
      // GroundChoose 1 uses the fixed -1 (TE) and +1 (TM) values instead of the formulas.
      if(GroundChoose == 1) {
         ReflectionTE = new Complex(-1.0, 0.0);
         ReflectionTM = new Complex(+1.0,0.0);
         }
      else
      {
   	   coseno = Math.cos(bounce_angle_rad);
   	   seno = Math.sin(bounce_angle_rad);
   	   // Equals -sigma/(omega*epsilon0), the imaginary part of the complex relative permittivity;
   	   // for ground 4 at 1 GHz, -0.02/0.0556 is about -0.36, so it becomes 30 - 0.36j.
   	   sigmafactor = -0.5*sigma/(Math.PI*frequency*epsilon0);
   	   // Square root of (complex permittivity - cos^2 of the grazing angle), shared by both
   	   // polarizations.
   	   rootfactor = Complex.Pow(new Complex(epsilon_r-coseno*coseno,(sigmafactor)),0.5);
   	   numeratorTE = Complex.Subtract(new Complex(seno,0.0),rootfactor);
   	   denominatorTE = Complex.Add(new Complex(seno,0.0),rootfactor);
   	   // TM scales both the real and imaginary permittivity parts by sin of the grazing angle. For
   	   // ground 4 with the default towers, TE comes out near -0.99 and TM roughly -0.71.
   	   numeratorTM = Complex.Subtract(new Complex(seno*epsilon_r,seno*(sigmafactor)),rootfactor);
   	   denominatorTM = Complex.Add(new Complex(seno*epsilon_r,seno*(sigmafactor)),rootfactor);
   	   ReflectionTE = Complex.Divide(numeratorTE,denominatorTE);
   	   ReflectionTM  = Complex.Divide(numeratorTM,denominatorTM);
      }
      //reflection coefficients
      double Find = 0;
      fase = 0;
      if(GroundChoose==1){
        if(IsTE){
           Find = PathDifference_wavelength + 0.5;
           ReflectionMag = 1.0;
          }
        else{
           Find = PathDifference_wavelength;
           ReflectionMag = 1.0;
        }
       }
      else {
       // The reflection phase from Complex.Arg2 is divided by 2*pi, so it is used in radians and
       // converted to cycles before it is subtracted.
       if(IsTE){
          fase = Complex.Arg2(ReflectionTE);
          Find = PathDifference_wavelength - fase/(2*Math.PI);
          ReflectionMag = Complex.Magnitude(ReflectionTE);
         }
       else{
          fase = Complex.Arg2(ReflectionTM);
          Find = PathDifference_wavelength - fase/(2*Math.PI);
          ReflectionMag = Complex.Magnitude(ReflectionTM);
       }
      }
      
      while (Find>1) {Find -= 1.0;}
      PhaseDifference = -Find*360.0;
      phi_angle = -2*Math.PI*Find;
      Approximation = 2*Tower1_height*Tower2_height/dist;
      // A zero-height tower leaves only the direct path.
      if (Tower1_height==0 | Tower2_height==0) {onlyDirect = true;}
      else                                     {onlyDirect = false;}
   // Must follow the ground block so the new epsilon_r and sigma are used.
   get_maxangle();
   Max_Grazing_Angle = MaestroA.rounder(90.0-max/100.0,4);

   //Dipole Elements
        DipoleLength_lambda = a;
      DipoleLength_meters = DipoleLength_lambda*wavelength;
      // Gives about 100 sections per wavelength of dipole length plus one, for example about 201
      // for a = 2. The floor of 51 covers lengths under about half a wavelength.
      int Lratio = (int)(DipoleLength_meters*100/wavelength);
      Lratio += 1;
      if (Lratio < 51) Lratio = 51;
      Nsections = Lratio;
      NsectionsLarge = 501;
      DeltaZ = DipoleLength_meters/Nsections;
      DeltaLength = (a_maximum - a_minimum)/(Numpoints-1);
      // The default 10 wavelengths is 3 m at 1 GHz, so area_front is 4*pi*9, about 113 m^2.
      distance = point_distance*wavelength;
      area_front = distance*distance*4.0*Math.PI;
      etheta = new Complex[361];
      ethetaM = new double[361];
      ethetaM2 = new double[361];
      ethetaM_dB = new double[361];
      // Sized to Nsections here but not filled in this method.
      zpos = new double[Nsections];
      dz = DipoleLength_meters/Nsections;
      angular_frequency = 2*Math.PI*frequency;
      light_velocity0 = (1/Math.sqrt(epsilon0*mu0));
      light_velocity = (1/Math.sqrt(epsilon0*mu0));
      lambda_0 = light_velocity0/frequency;
      lambda = light_velocity/frequency;
      beta = 2*Math.PI/lambda;
      // Uses the ground's epsilon_r; with GroundChoose 4 (epsilon_r 30) this is about
      // 377/sqrt(30), near 68.8 ohms.
      medium_impedance = Math.sqrt(mu0*mu_r/(epsilon0*epsilon_r));
      double theta_angle_radians = theta_angle*Math.PI/180.0;
      double factorA;
      double xmax;
      xmax = DipoleLength_meters*0.5;
      // j runs from 0 to Nsections inclusive in both loops, so DeltaxS*j spans 0 to xmax.
      double DeltaxS = xmax/Nsections;
      double Maxx = 0.0;
      factorA = 0.0;
      //broadside value used for normalisation
      for (int j = 0; j < Nsections+1;j++){
         // The weight falls linearly from 1 at the centre to 1 - taper_parameter at xmax (0.5 by
         // default). The zero argument gives the broadside reference sum.
         factorA = (1 - DeltaxS*j/xmax*taper_parameter)*DeltaxS*j*MaestroA.J0(DeltaxS*j*beta*Math.sin(0));
         Maxx += factorA;
      }
      Maxx /= xmax;
      factorA = 0.0;
      double sum_thetaS = 0.0;
      for (int j = 0; j < Nsections+1;j++){
         // sin(theta - pi/2) makes 90 degrees broadside: theta_angle 90 gives ethetaS 1 (0 dB),
         // and the default 135 uses sin 45 degrees.
         factorA = (1 - DeltaxS*j/xmax*taper_parameter)*DeltaxS*j*MaestroA.J0(DeltaxS*j*beta*Math.sin(theta_angle_radians - Math.PI/2));
         sum_thetaS += factorA;
      }
      sum_thetaS /= xmax;           
      ethetaS = Math.abs(sum_thetaS)/Maxx;
      ethetaS2 = Math.pow(ethetaS,2);
      // Equivalent to 20*log10(ethetaS); a zero ethetaS gives negative infinity.
      ethetaS_dB = 10*Math.log10(ethetaS2);
      }

  /**
   * Needs a prior ignition call for beta, Nsections, DipoleLength_meters and the 361-entry arrays.
   * It fills a 0 to 180 degree pattern that is symmetric about index 90, then derives Directivity
   * and BeamWidth from it.
   */
  public void scanField(){ 
   int bw = 0;
   double xmax,Deltax;
   xmax = DipoleLength_meters*0.5;
   Deltax = xmax/Nsections;
   theta = theta_angle*angle_factor;
   double factorA = 0.0;
   Maximus = 0.0;
   //pattern from 0 to 90 degrees, mirrored about index 90
   for (int i = 0; i < 91; i++){
      double theta_deg = i;
      double theta_rad = theta_deg*angle_factor;
      double sum_theta = 0.0;
      double factor = 0.0;
      for (int j = 0; j < Nsections+1;j++){
         // i is measured from broadside, so the result for i degrees goes to indices 90+i and
         // 90-i, matching the theta_angle convention of ignition.
         factor = Deltax*j*beta*Math.sin(theta_rad);
         factorA = (1 - Deltax*j/xmax*taper_parameter)*Deltax*j*MaestroA.J0(factor);
         sum_theta += factorA;
      }
      sum_theta = Math.abs(sum_theta/xmax);      
      ethetaM[i+90] = Math.abs(sum_theta);
      ethetaM[90-i] = Math.abs(sum_theta);
   }
   Maximus = MaestroA.getMax(ethetaM);
   double temp = 0.0;
   bw = 0;
   for (int j = 0; j < 181;j++){
      temp = ethetaM[j]/Maximus;
      ethetaM[j] = temp;
      ethetaM2[j] = temp*temp;
      // Normalised values are squared into power, and dB values below -100 are clamped so nulls
      // stay finite.
      ethetaM_dB[j] = 10*Math.log10(temp*temp);
      if (ethetaM_dB[j] < -100.0) ethetaM_dB[j] = -100.0;
   }
   double sum_dir = 0.0;
   for (int j = 0; j < 182; j++){sum_dir += ethetaM2[j];}
       // 4*pi divided by the square of the degree-step power sum converted by pi/180.
       Directivity = 4*Math.PI/((Math.abs(sum_dir*angle_factor)*Math.abs(sum_dir*angle_factor)));
       bw = 0;
       double DeltaE,DeltaBW,extra;
       //first angle past broadside below -3 dB
       for(int k = 90; k < 181; k++)
                {if (ethetaM_dB[k] < -3.0) 
                   {bw = k - 90;
                    // bw is the first whole degree from broadside at which power drops below -3
                    // dB. If none does, bw stays 0 and the interpolation below uses indices 89 and
                    // 90.
                    break;
                   }
                }
       //interpolate the half-power point
       DeltaE = Math.abs(ethetaM2[bw+90-1] - ethetaM2[bw+90]);
       DeltaBW = Math.abs(0.5 - ethetaM2[bw+90-1]);
       // Fraction of the one-degree step at which power crosses 0.5. For example, 0.6 at bw+89 and
       // 0.4 at bw+90 with bw = 3 give extra 0.5 and a BeamWidth of 2*(2 + 0.5) = 5 degrees.
       extra = DeltaBW/DeltaE;
       BeamWidth = 2*(bw-1+extra);
 }
      
  public void scan3Dfield(){
   }

      
      public void scan_reactance() {
      }
      
      
      /**
       * Fills a linear taper over Numx points. Numx must not exceed the DVector and leng lengths
       * allocated in the constructor.
       */
      public void scan_coefficients(){
      int iL;
      DVMax = 0.0;
      for (iL = 0; iL < Numx; iL++)
      {
        leng[iL] = iL;
        // Runs from 1 down to 1 - taper_parameter; with 0.5 and 1001 points, index 500 gives 0.75.
        DVector[iL] = 1.0 - taper_parameter*iL/(Numx-1);
      }
      }
      /**
       * Reads the current epsilon_r, sigma and angular_frequency, so it must be called after they
       * are set; the constructor and ignition both call it last among those steps.
       */
      public void get_maxangle() {
        max = EMF.get_Trans_max(1.0, epsilon_r, 1.0, 1.0, 0.0, sigma, angular_frequency, true);
      }

   }
