/*
 * Draws a polar vector interference diagram on an AWT canvas: a fixed-size polar grid with degree
 * labels, a legend across the top, a field caption in the lower left, and arrows for the direct
 * signal, the reflected signal and their sum. Callers set the reflection magnitude, phase angle,
 * polarization and the direct-only switch through setters that only store values, and the next
 * repaint reads them. Painting goes through an offscreen image: paint fills it with drawGraph2 and
 * copies it to the screen, and update is overridden to call paint directly. plot copies point
 * arrays and requests a repaint.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

/**
 * This Class is used to provide a drawing area for the vector interference diagram.
 * It includes a polar grid and a legend. The actual drawing is performed by
 * method drawGraph2.
 */

public class GraphCanvasD extends Canvas {
  /*
   * Instance Variables
   */
  // Graphics Parameters
  protected static final Color bgcolor = Color.lightGray;
  /**
   * Offscreen image, created once in paint at the component's size at that moment; a later resize
   * keeps the original image size.
   */
  protected Image im; // used for double buffering
  protected Graphics buf; // used for double buffering

  // margins
  protected final int LeftMargin = 60, TopSep = 40, BottomSep = 40, RightMargin = 40;
  
  // vertical position
  protected int VPos = 0;
  
  // graph title
  protected String XLabel, YLabel, TITLE;
  protected String X1, X2, X3, Y1, Y2, Y3;

  // data
  protected int NumPoints;
  protected double[] x, y;
  /**
   * Phase of the reflected vector in radians, as passed to Math.cos and Math.sin, and its
   * magnitude relative to the direct vector, which drawGraph2 draws at unit length.
   */
  protected double phi_angle, Mag;
  protected double ymin, ymax; // minimum and maximum values in the y-axis
  protected double xmin, xmax; // minimum and maximum values in the x-axis
  protected int[] xx, yy;
  protected int flag;
  protected int type;
  protected double xRef;
  protected boolean Should_Plot_Zero_Line;
  protected boolean Should_Plot_Ref_Point;
  protected boolean IsYRangeMinSet;
  protected boolean IsYRangeMaxSet;
  protected boolean IsXRangeMinSet;
  protected boolean IsXRangeMaxSet;
  protected boolean IsPolar;
  protected boolean is_theta_plane, Is_dB;
  /**
   * Chooses the caption: true shows the electric-field text in dark red, false the magnetic-field
   * text in dark blue.
   */
  protected boolean IsTE;
  /**
   * When true, drawGraph2 draws only the direct vector and skips the reflected vector, the
   * resultant and the dashed construction lines.
   */
  protected boolean onlyDirect;

  // fonts
  protected static final Font font1 = new Font("Serif", Font.PLAIN, 12);
  protected static final Font font2 = new Font("SanSerif", Font.PLAIN, 11);

  // Constructor
  public GraphCanvasD() {
    super();
    setBackground(bgcolor);
    XLabel = "x-axis";
    YLabel = "y-axis";
    TITLE = "Unknown Title";
    Y1 = " ";
    Y2 = " ";
    Y3 = " ";
    X1 = " ";
    X2 = " ";
    X3 = " ";
    // Default data: 361 points, one per degree, with x running from 0 to 360 and y zero; plot
    // replaces them.
    NumPoints = 361;
    x = new double[NumPoints];
    y = new double[NumPoints];
    xx = new int[NumPoints];
    yy = new int[NumPoints];
    for (int i = 0; i < NumPoints; i++) {
      x[i] = i;
      y[i] = 0.0;
    }
    IsTE = true; // TE is default initial polarization
    onlyDirect = false;
  }

  // Overriding
  public void paint(Graphics g) {
    // The first paint creates the buffer and its Graphics, and buf is reused for every later
    // paint.
    if (im == null) {
      im = createImage(this.getSize().width, this.getSize().height);
      buf = im.getGraphics();
      drawGraph2(buf);
    }
    drawGraph2(buf);
    g.drawImage(im, 0, 0, null);
  }

  // Auxiliary Methods
  public void drawGraph2(Graphics g) {

    // Clears the whole buffer before redrawing; the diagram itself fills a fixed 346 by 346 square
    // from the top-left corner, whatever the component size.
    g.clearRect(0, 0, getSize().width, getSize().height);

    int rwidth = 346;
    int rheight = 346;

    // Background
    g.setColor(Color.lightGray);
    g.fill3DRect(0, 0, rwidth - 1, rheight - 1, true);

    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    /*
     * MESSAGGIO
     */

    int myx = 10;
    // The two caption lines sit 25 and 10 pixels above the component's bottom edge, so they follow
    // its real height.
    int myy1 = getSize().height - 25;
    int myy2 = getSize().height - 10;

    if (IsTE == true) {
      g.setColor(Color.red.darker());
      MaestroG.subscripter("Received", "", "", g, 13, myx, myy1);
      MaestroG.subscripter("Electric Field", "", "", g, 13, myx, myy2);
    }
    else {
      g.setColor(Color.blue.darker());
      MaestroG.subscripter("Received", "", "", g, 13, myx, myy1);
      MaestroG.subscripter("Magnetic Field", "", "", g, 13, myx, myy2);
    }

    g.setColor(Color.blue.darker());
    // Legend entries are 30-pixel shafts with two short barbs meeting at the right end, each in
    // the colour of the matching vector below.
    MaestroG.special2("", "DIRECT", "", "", g, 11, 55, 13);
    MaestroG.drawLineThick(g, 15, 8, 45, 8, 2, Color.blue.darker());
    MaestroG.drawLineThick(g, 38, 5, 45, 8, 2, Color.blue.darker());
    MaestroG.drawLineThick(g, 38, 11, 45, 8, 2, Color.blue.darker());

    g.setColor(Color.red);
    MaestroG.special2("", "REFLECTED", "", "", g, 11, 160, 13);
    MaestroG.drawLineThick(g, 120, 8, 150, 8, 2, Color.red);
    MaestroG.drawLineThick(g, 143, 5, 150, 8, 2, Color.red);
    MaestroG.drawLineThick(g, 143, 11, 150, 8, 2, Color.red);

    g.setColor(Color.yellow);
    MaestroG.special2("", "TOTAL", "", "", g, 11, 290, 13);
    MaestroG.drawLineThick(g, 250, 8, 280, 8, 2, Color.yellow);
    MaestroG.drawLineThick(g, 273, 5, 280, 8, 2, Color.yellow);
    MaestroG.drawLineThick(g, 273, 11, 280, 8, 2, Color.yellow);

    g.setColor(Color.white);
    // All grid circles are centred at 0.5*rwidth (173 px) with radii of 0.1, 0.2, 0.3 and 0.4 of
    // rwidth; the first oval spans 0.4 to 0.6, a radius of about 34 px.
    g.drawOval((int) (rwidth * 0.4), (int) (rwidth * 0.4), (int) (rwidth * 0.2), (int) (rwidth * 0.2));
    g.drawOval((int) (rwidth * 0.3), (int) (rwidth * 0.3), (int) (rwidth * 0.4), (int) (rwidth * 0.4));
    g.drawOval((int) (rwidth * 0.2), (int) (rwidth * 0.2), (int) (rwidth * 0.6), (int) (rwidth * 0.6));
    g.drawOval((int) (rwidth * 0.1), (int) (rwidth * 0.1), (int) (rwidth * 0.8), (int) (rwidth * 0.8));

    g.drawLine((int) (rwidth * 0.1), (int) (rwidth * 0.5), (int) (rwidth * 0.9), (int) (rwidth * 0.5));
    g.drawLine((int) (rwidth * 0.5), (int) (rwidth * 0.1), (int) (rwidth * 0.5), (int) (rwidth * 0.9));
    // Diagonal spokes across the outer circle: 0.8464 is 0.5 + 0.4*cos 30° and 0.7 is 0.5 +
    // 0.4*sin 30°, so these four lines pass through the centre at 30°, 60°, 120°, 150°, 210°,
    // 240°, 300° and 330°.
    g.drawLine((int) (rwidth * 0.8464), (int) (rwidth * 0.7), (int) (rwidth * 0.1536), (int) (rwidth * 0.3));
    g.drawLine((int) (rwidth * 0.1536), (int) (rwidth * 0.7), (int) (rwidth * 0.8464), (int) (rwidth * 0.3));
    g.drawLine((int) (rwidth * 0.7), (int) (rwidth * 0.8464), (int) (rwidth * 0.3), (int) (rwidth * 0.1536));
    g.drawLine((int) (rwidth * 0.3), (int) (rwidth * 0.8464), (int) (rwidth * 0.7), (int) (rwidth * 0.1536));
    float[] dashPattern = { 5, 5 };
    g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dashPattern, 0));
    g.setColor(Color.white);
    // qui viene disegnato l'epiciclo tratteggiato
    g.drawOval((int) (rwidth * 0.5), (int) (rwidth * 0.3), (int) (rwidth * 0.4), (int) (rwidth * 0.4));
    // Restores a solid stroke so the text and vectors drawn later are not dashed.
    g2d.setStroke(new BasicStroke(1.0f));

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

    g.setColor(Color.black);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // labels
    g.setColor(Color.black);
    g.setFont(new Font("Serif", Font.PLAIN, 20));

    // Placed relative to the component size rather than to the 346-pixel grid.
    g.drawString("Δϕ", getSize().width - 50, getSize().height - 25);

    g.setFont(new Font("Sanserif", Font.PLAIN, 11));
    g.setColor(Color.black);
    // Angle labels are placed by hand just outside the outer circle (radius 0.4*rwidth), at the
    // same angles as the spokes.
    g.drawString("90º", (int) (rwidth * 0.479) , (int) (rwidth * 0.08) );
    g.drawString("60º", (int) (rwidth * 0.7025) , (int) (rwidth * 0.11896) );
    g.drawString("120º", (int) (rwidth * 0.2415) , (int) (rwidth * 0.11896) );
    g.drawString("30º", (int) (rwidth * 0.86372), (int) (rwidth * 0.29));
    g.drawString("150º", (int) (rwidth * 0.06), (int) (rwidth * 0.2932) );

    g.drawString("0º", 3+ (int) (rwidth * 0.91) , (int) (rwidth * 0.521));

    g.drawString("180º", (int) (rwidth * 0.016) , (int) (rwidth * 0.5225) );

    g.drawString("330º", (int) (rwidth * 0.87238) , (int) (rwidth * 0.74));
    g.drawString("210º", 5 + (int) (rwidth * 0.06) , (int) (rwidth * 0.74));

    g.drawString("300º", (int) (rwidth * 0.689) , (int) (rwidth * 0.90702));
    g.drawString("240º", (int) (rwidth * 0.2415) , (int) (rwidth * 0.90702));

    g.drawString("270º", (int) (rwidth * 0.479),(int) (rwidth * 0.962));

    // Direct vector length in pixels: 4*346/20 in integer arithmetic is 69; the reflected vector
    // is Mag times this.
    int vectormod = 4 * rwidth / 20;
    int xcenter = rwidth / 2;
    int ycenter = rheight / 2;

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // The resultant tip is the direct tip plus the reflected vector, and y is subtracted because
    // screen y grows downward. Example: Mag 0.5 and phi_angle π/2 put the tip at (242, 173 - 34.5)
    // = (242, 138.5).
    double tipResultx = xcenter + vectormod + vectormod * Mag * Math.cos(phi_angle);
    double tipResulty = ycenter - vectormod * Mag * Math.sin(phi_angle);
    double tipDirectx = xcenter + vectormod;
    double tipDirecty = ycenter;
    double tipReflectx = xcenter + vectormod * Mag * Math.cos(phi_angle);
    double tipReflecty = ycenter - vectormod * Mag * Math.sin(phi_angle);

    if (!onlyDirect) {
      // Grey dashed sides complete the parallelogram, from the reflected tip and from the direct
      // tip to the resultant tip.
      drawLineThickDashed(g, tipReflectx, tipReflecty, tipResultx, tipResulty, 1, Color.gray);
      drawLineThickDashed(g, tipDirectx, tipDirecty, tipResultx, tipResulty, 1, Color.gray);
    }

    // draw the vectors
    // RESULT
    g.setColor(Color.yellow);

    // draw arrow tips on the vectors
    double Len = 7;
    int ThickL = 2;
    double tempx = xcenter + vectormod + vectormod * Mag * Math.cos(phi_angle);
    double tempy = ycenter - vectormod * Mag * Math.sin(phi_angle);
    // Direction of the resultant, taken from its y and x components with y counted upward, to
    // match the minus signs in the tip coordinates.
    double angolone = Math.atan(vectormod * Mag * Math.sin(phi_angle) / (vectormod + vectormod * Mag * Math.cos(phi_angle)));
    // angolo2 points back along the vector turned by -25°. angolo, used with sin for x and cos for
    // y, works out to the reverse direction turned by +25°. Together they give two 7-pixel barbs,
    // 25° either side of the shaft.
    double angolo = Math.PI / 2 - (angolone + Math.PI) - 25 * Math.PI / 180.0;
    double angolo2 = angolone + Math.PI - 25 * Math.PI / 180;
    if (!onlyDirect) {
      MaestroG.drawLineThick(g, tempx, tempy, tempx + Len * Math.sin(angolo), tempy - Len * Math.cos(angolo), ThickL, Color.yellow);
      MaestroG.drawLineThick(g, tempx, tempy, tempx + Len * Math.cos(angolo2), tempy - Len * Math.sin(angolo2), ThickL, Color.yellow);
      MaestroG.drawLineThick(g, xcenter, ycenter, tipResultx, tipResulty, ThickL, Color.yellow);
    }

    // DIRECT
    MaestroG.drawLineThick(g, xcenter, ycenter, tipDirectx, tipDirecty, ThickL, Color.blue.darker());
    // The direct arrowhead is fixed because the direct vector always points along +x: its barbs
    // end 6 px back from the tip and 3 px above and below it.
    MaestroG.drawLineThick(g, xcenter + vectormod, ycenter, xcenter + vectormod - 6, ycenter - 3, ThickL, Color.blue.darker());
    MaestroG.drawLineThick(g, xcenter + vectormod, ycenter, xcenter + vectormod - 6, ycenter + 3, ThickL, Color.blue.darker());

    // REFLECTED
    Len = 7;
    // Same barb construction as the resultant, using phi_angle directly as the reflected vector's
    // direction.
    angolo = Math.PI / 2 - (phi_angle + Math.PI) - 25 * Math.PI / 180;
    angolo2 = phi_angle + Math.PI - 25 * Math.PI / 180;

    tempx = xcenter + vectormod * Mag * Math.cos(phi_angle);
    tempy = ycenter - vectormod * Mag * Math.sin(phi_angle);

    if (!onlyDirect) {
      MaestroG.drawLineThick(g, xcenter, ycenter, tipReflectx, tipReflecty, ThickL, Color.red);
      
      // Short reflected vectors get barbs scaled by 5*Mag so the barbs stay shorter than the
      // shaft. Mag 0.1 gives a 6.9-pixel shaft with 3.5-pixel barbs, and at Mag 0.2 the scale
      // reaches the full 7 pixels.
      if (Mag < 0.2) {
        MaestroG.drawLineThick(g, tempx, tempy, tempx + Len * 5 * Mag * Math.sin(angolo), tempy - Len * 5 * Mag * Math.cos(angolo), ThickL, Color.red);
        MaestroG.drawLineThick(g, tempx, tempy, tempx + Len * 5 * Mag * Math.cos(angolo2), tempy - Len * 5 * Mag * Math.sin(angolo2), ThickL, Color.red);
      }
      else {
        MaestroG.drawLineThick(g, tempx, tempy, tempx + Len * Math.sin(angolo), tempy - Len * Math.cos(angolo), ThickL, Color.red);
        MaestroG.drawLineThick(g, tempx, tempy, tempx + Len * Math.cos(angolo2), tempy - Len * Math.sin(angolo2), ThickL, Color.red);
      }
    }
  }

  /**
   * Draws one anti-aliased dashed line of width 1, 3 px on and 3 px off, between double
   * coordinates. It leaves the paint colour and anti-aliasing set on g and resets only the stroke
   * to solid width 1.
   */
  public static void drawLineThickDashed(Graphics g, double x1, double y1, double x2, double y2, int thick, Color
      color) {

    Graphics2D g2d = (Graphics2D) g;

    g2d.setPaint(color);
    // HERE I DRAW A DASHED LINE

    float[] dashPattern = { 3, 3 };
    g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dashPattern, 0));

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
    g2d.draw(line);
    g2d.setStroke(new BasicStroke(1.0f));
  }

  protected void ignition() {

  }

  // Setter Methods
  public final synchronized void setLabels(String TITLE, String YLabel, String XLabel) {
    this.TITLE = TITLE;
    this.YLabel = YLabel;
    this.XLabel = XLabel;

  }

  public final synchronized void setTitle(String TITLE) {
    this.TITLE = TITLE;
  }

  // dynamic data entry (independent plotting data source)
  public void plot(double[] xdata, double[] ydata) {
    // Arrays are reallocated only when the length changes. ydata must be at least as long as
    // xdata, or the copy loop throws ArrayIndexOutOfBoundsException.
    if (NumPoints != xdata.length) {
      NumPoints = xdata.length;
      x = new double[NumPoints];
      y = new double[NumPoints];
      xx = new int[NumPoints];
      yy = new int[NumPoints];
    }
    for (int i = 0; i < NumPoints; i++) {
      x[i] = xdata[i];
      y[i] = ydata[i];
    }

    this.repaint();
  }

  /**
   * Only stores the angle; the diagram changes on the next paint.
   */
  public void setPhiAngle(double phi_angle) {
    // for reflection coefficient
    this.phi_angle = phi_angle;
  }

  public void setReflectionMag(double Mag) {
    // for reflection coefficient
    this.Mag = Mag;
  }

  /**
   * true hides the reflected and resultant vectors; like the other setters, it takes effect on the
   * next repaint.
   */
  public void setVector(boolean onlyDirect) {
    // set it to true for Direct Signal Only
    this.onlyDirect = onlyDirect;
  }

  public void setPolarization(boolean IsTE) {
    // for electric or magnetic field display mode
    this.IsTE = IsTE;
  }

  /**
   * Skips the default clear-then-paint, so the buffered image is copied straight over the previous
   * frame.
   */
  public void update(Graphics g) {
    paint(g);
  }
}// end of class GraphCanvasD
