/*
 * Draws a double-buffered diagram of a ground-reflected radio path. It shows two towers, the
 * direct ray between their tops, a dashed ray that bounces off the ground, and field-direction
 * arrows for TE or TM polarization, plus the reflection coefficient, the grazing angle and the
 * ground properties. paint renders everything into an offscreen image and copies that image to the
 * screen. draw3D reads tower heights, distance, ground choice, reflection coefficients and bounce
 * angle from the shared NewGuide_State on every repaint, while frequency and polarization come
 * from this canvas's setters. The drawing helpers each set paint and stroke on the Graphics2D,
 * draw one shape, and put the stroke back to a 1-pixel width.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

/**
 * The canvas on which the two towers, the ground and the reflected ray are
 * drawn
 *
 */
public class NewGuideCanvas extends Canvas implements MouseListener {

    /**
     * Background colour that drawCanvas sets before each redraw; bgcolor is the one the
     * constructor sets.
     */
    private static final Color bgcolor2 = new Color(255, 255, 250);
    private static final Color bgcolor = Color.white;
    private NewGuide_State state;
    private static final int LeftMargin = 20;
    private static final int RightMargin = 10;
    private static final int TopMargin = 10;
    private static final int BottomMargin = 10;
    private static final Font labfont = new Font("SanSerif", Font.PLAIN, 10);
    private static final Font symbfont = new Font("Serif", Font.PLAIN, 12);
    private static final Font symbfont2 = new Font("Serif", Font.PLAIN, 14);
    private static final Font labfont2 = new Font("Serif", Font.BOLD, 16);
    private static final Font labfont4 = new Font("Serif", Font.PLAIN, 12);
    private static final Font labfont3 = new Font("SanSerif", Font.PLAIN, 12);
    /**
     * Screen anchor coordinates, refilled from the current canvas size at the start of every
     * draw3D pass: x[0], x[2] and x[3] are the left edge, right edge and centre columns, and y[1]
     * is mid-height.
     */
    private int[] x, y;
    private double frequency;
    private double epsilon_r;
    private double epsilon_r0;
    private double mu_r;
    private double phase_velocity;
    private double phase_velocity0;
    private double DipoleLength_lambda;
    private double wavelength;
    private double radius_lambda;
    /**
     * Tower heights in metres; draw3D reloads both from the state before using them.
     */
    private double Tower1;
    private double Tower2;
    private double Tower1_max;
    private double Tower2_max;
    /**
     * Larger of the two tower heights, used as the denominator that maps heights to pixels, so the
     * taller tower always gets the full 150-pixel height.
     */
    private double Tower_scaling;
    private double Distance;  // horizontal distance between towers
    private static final double epsilon0 = (8.8541878176e-12);
    private static final double mu0 = (1.25663706144e-6);
    private static final double light_velocity = 3e+8;
    /**
     * Offscreen image and its Graphics, created once on the first paint at the canvas size of that
     * moment and reused by every later paint.
     */
    private Image im;
    private Graphics buf;
    private String stmp;
    private double temp;
    /**
     * When true, draw3D skips the whole diagram and draws only the bottom and top text lines.
     */
    private boolean IsFocusOn = false;
    private boolean IsTopoOn = false;
    private boolean IsTE = true;
    public boolean Is3D;

    //
    // CONSTRUCTOR
    //
    public NewGuideCanvas(NewGuide_State state) {
        // Starts with the plain white background; drawCanvas switches to bgcolor2 on the first
        // redraw.
        setBackground(bgcolor);
        this.state = state;
        // coordinates of points on screen
        x = new int[5];
        y = new int[5];
        addMouseListener(this);
        epsilon_r = 1.0;
        epsilon_r0 = 1.0;
        mu_r = 1.0;
        frequency = 1.e9;
        DipoleLength_lambda = 0.5;
        radius_lambda = 0.00001;
        // Heights, the tower maximum and the distance are copied from the state once here; draw3D
        // later refreshes only the heights and the scaling.
        Tower1 = state.Tower1_height;
        Tower2 = state.Tower2_height;
        Tower1_max = state.Tower_max;
        Tower2_max = state.Tower_max;
        Distance = state.dist;
        Tower_scaling = state.Tower_max;
        Is3D = true;
        // Wavelength in the medium is c / f / sqrt(eps_r); with the defaults this is 3e8 / 1e9 / 1
        // = 0.3 m.
        wavelength = light_velocity / frequency / Math.sqrt(epsilon_r);
    }

    /**
     * Draw canvas
     *
     * @param g
     */
    public void drawCanvas(Graphics g) {
        setBackground(bgcolor2);
        /* Clear canvas */
        g.clearRect(0, 0, getSize().width, getSize().height);
        g.setColor(Color.black);
        // All shapes and text are produced by draw3D; this method only prepares the background and
        // colour.
        draw3D(g);
    } // end drawCanvas

    /**
     * Draws a gray line and, for mode 1, a black copy one pixel lower, or for mode 2, a black copy
     * one pixel to the right, giving a shadowed wire; any other mode leaves only the gray line.
     */
    private void drawWire(int x1, int y1, int x2, int y2, int mode, Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.gray);
        g.drawLine(x1, y1, x2, y2);
        if (mode == 1) {
            g.setColor(Color.black);
            g.drawLine(x1, y1 + 1, x2, y2 + 1);
        } else if (mode == 2) {
            g.setColor(Color.black);
            g.drawLine(x1 + 1, y1, x2 + 1, y2);

        }
    }

    /**
     * Fills a rectangle centred on (x, y), then draws the top and left edges gray and the bottom
     * and right edges black for a raised look; with width 5, the edges run from x-2 to x+2.
     */
    private void draw3DRect(int x, int y, int width, int height, Color c,
            Graphics g) {
        g.setColor(c);
        g.fillRect(x - width / 2, y - height / 2, width, height);
        g.setColor(Color.gray);
        g.drawLine(x - width / 2, y - height / 2, x + width / 2, y - height / 2);
        g.drawLine(x - width / 2, y - height / 2, x - width / 2, y + height / 2);
        g.setColor(Color.black);
        g.drawLine(x - width / 2, y + height / 2, x + width / 2, y + height / 2);
        g.drawLine(x + width / 2, y - height / 2, x + width / 2, y + height / 2);
    }

    /**
     * Fills a rectangle centred on (x, y) with no outline; integer halving means an odd size
     * extends one pixel further right or down.
     */
    private void drawRect(int x, int y, int width, int height, Color c,
            Graphics g) {
        g.setColor(c);
        g.fillRect(x - width / 2, y - height / 2, width, height);
    }

    /**
     * Fills a disk of the given radius and outlines it in gray, then adds a black arc one pixel
     * outside it that starts at 30 degrees and sweeps 120 degrees clockwise to the bottom, shading
     * the right-hand side.
     */
    private void drawCircle(int x, int y, int radius, Color c, Graphics g) {
        g.setColor(c);
        g.fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
        g.setColor(Color.gray);
        g.drawOval(x - radius, y - radius, 2 * radius, 2 * radius);
        g.setColor(Color.black);
        g.drawArc(x - radius - 1, y - radius - 1, 2 * radius + 2,
                2 * radius + 2, 30, -120);
    }

    /**
     * Builds the whole picture in one pass. It computes pixel geometry from the current size and
     * state, draws towers, rays, ground, field arrows and labels, and finally draws the text that
     * appears even when IsFocusOn is set.
     */
    private void draw3D(Graphics g) {

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Shared baseline for the reflection-coefficient and grazing-angle text: two thirds of the
        // way across plus 3 pixels, and 27 pixels above the bottom edge.
        int whereGamma = 2 * getSize().width / 3 + 3;
        int yGamma = getSize().height - 27;

        Tower1 = state.Tower1_height;
        Tower2 = state.Tower2_height;
        // If both heights are 0, this scaling is 0 and the ytop divisions below give NaN, which
        // the int cast turns into 0, so both tops land on the ground line.
        Tower_scaling = Math.max(Tower1, Tower2); // max of Towers heights

        g.setColor(Color.black);
        // Example for a 600x400 canvas: x[0]=33, x[1]=26, x[2]=567, x[3]=300, y[0]=380, y[1]=200,
        // y[2]=20.
        x[0] = 33;
        x[1] = x[0] - 7;
        x[2] = getSize().width - 33;
        x[3] = getSize().width / 2;
        y[0] = getSize().height - 20;
        y[1] = getSize().height / 2;
        y[2] = 20;
        g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);

        // --- disegna freq. generatore f=...
        g.setColor(Color.black);
        g.setFont(new Font("SanSerif", Font.PLAIN, 12));
        int xf = x[3];
        int yf = 20;
        // Chooses the unit prefix so the shown value normally lies in 1 to under 1000; 1e9 Hz
        // falls in the GHz branch and shows 1. Anything from 1e15 up stays in THz, so the number
        // can exceed 1000.
        if (frequency < 1000.0d) {
            double f_normalized = frequency;
            MaestroG.special("", "f", "  =  " + MaestroA.rounder(f_normalized, 6) + "   [ Hz ]", "", g, 13, xf, yf);
        } else if (frequency < 1000000.d && frequency >= 1000.0d) {
            double f_normalized = (frequency / 1e3);
            MaestroG.special("", "f", "  =  " + MaestroA.rounder(f_normalized, 6) + "   [ kHz ]", "", g, 13, xf, yf);
        } else if (frequency < 1000000000.d && frequency >= 1000000.d) {
            double f_normalized = (frequency / 1e6);
            MaestroG.special("", "f", "  =  " + MaestroA.rounder(f_normalized, 6) + "   [ MHz ]", "", g, 13, xf, yf);
        } else if (frequency < 1000000000000.d && frequency >= 1000000000.d) {
            double f_normalized = (frequency / 1e9);
            MaestroG.special("", "f", "  =  " + MaestroA.rounder(f_normalized, 6) + "   [ GHz ]", "", g, 13, xf, yf);
        } else if (frequency < 1000000000000000.d && frequency >= 1000000000000.d) {
            double f_normalized = (frequency / 1e12);
            MaestroG.special("", "f", "  =  " + MaestroA.rounder(f_normalized, 6) + "   [ THz ]", "", g, 13, xf, yf);
        } else {
            double f_normalized = (frequency / 1e12);
            MaestroG.special("", "f", "  =  " + MaestroA.rounder(f_normalized, 6) + "   [ THz ]", "", g, 13, xf, yf);

        }

        g.setFont(symbfont2);
        g.getFontMetrics();

        String lambda = "\u03bb";
        String rho = "\u03c1";


        if (!IsFocusOn) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // The ground line sits 75 pixels below mid-height, and the taller tower's top reaches
            // 2*75 = 150 pixels above it; on a 400-pixel canvas, ybase is 275 and the tallest top
            // is at 125.
            int endpoint = 75;

            // Tower columns sit 20 pixels inside the x[0] and x[2] anchors; the height dimension
            // lines use columns 15 pixels further out.
            int xtower1 = x[0] + 20;
            int xtower2 = x[2] - 20;

            g.setColor(Color.gray);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // gray axis---------------------------------
            g.setColor(Color.gray);
            int xarrow1 = x[0] + 5;

            int xarrow2 = x[2] - 5;
            int ybase = y[1] + endpoint;
            // Pixel heights scale linearly: with Tower1=30 and Tower2=60, ytop1 = 150*30/60 = 75
            // and ytop2 = 150.
            int ytop1 = (int) (2 * endpoint * Tower1 / Tower_scaling);
            int ytop2 = (int) (2 * endpoint * Tower2 / Tower_scaling);


            // -- disegna Tower[1]

            g.setColor(new Color(240, 240, 250));

            // Each tower is a 10-pixel-wide triangle with its apex at the antenna top, filled pale
            // and then re-edged with darker 1-pixel lines.
            Polygon pH = new Polygon();

            pH.addPoint(xtower1 - 5, ybase);
            pH.addPoint(xtower1, ybase - ytop1);
            pH.addPoint(xtower1 + 5, ybase);
            g.drawPolygon(pH);
            g.fillPolygon(pH);

            Color tower_color = Color.gray.darker();
            drawLineThick(g, xtower1 - 5, ybase, xtower1, ybase - ytop1, 1, tower_color);
            drawLineThick(g, xtower1 + 5, ybase, xtower1, ybase - ytop1, 1, tower_color);

            // -- disegna Tower[2]

            g.setColor(new Color(240, 240, 250));
            Polygon pH2 = new Polygon();
            pH2.addPoint(xtower2 - 5, ybase);
            pH2.addPoint(xtower2, ybase - ytop2);
            pH2.addPoint(xtower2 + 5, ybase);
            g.drawPolygon(pH2);
            g.fillPolygon(pH2);
            drawLineThick(g, xtower2 - 5, ybase, xtower2, ybase - ytop2, 1, tower_color);
            drawLineThick(g, xtower2 + 5, ybase, xtower2, ybase - ytop2, 1, tower_color);

            // The span in pixels between the tower axes; on a 600-pixel-wide canvas, 547 - 53 =
            // 494.
            int dist_Towers = xtower2 - xtower1; // distance between towers
            final int xbounce; // abscissa of the bounce point, measured from tower 1

            if (ytop1 == 0 && ytop2 == 0) {
                xbounce = dist_Towers / 2;  // if both towers height=0 --> bounce=middle
            } else {
                // By similar triangles on the mirror image, h1/x = h2/(d-x), so x = d*h1/(h1+h2).
                // For example, 494*75/225 = 164 after integer division. A single zero height puts
                // the bounce at that tower; both zero is handled above to avoid dividing by zero.
                xbounce = dist_Towers * ytop1 / (ytop1 + ytop2);
            }


            // define radius of angle
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            double diametro = 80.0d;
            // The angle wedges are at most 80 pixels across and are shrunk to twice the gap to the
            // nearer tower, so a wedge never extends past its tower; a bounce at the tower base
            // gives a zero-size wedge.
            double diametro1 = Math.min(diametro, 2 * (xbounce));
            double diametro2 = Math.min(diametro, 2 * (xtower2 - xtower1 - xbounce));

            // Arc2D takes the top-left corner of the bounding square, so half the diameter is
            // subtracted to centre each wedge on the bounce point on the ground line.
            double startx1 = xtower1 + xbounce - diametro1 / 2.0d;
            double starty1 = ybase - diametro1 / 2.0d;

            double startx2 = xtower1 + xbounce - diametro2 / 2.0d;
            double starty2 = ybase - diametro2 / 2.0d;

            double angolo;
            // Both legs give the same grazing angle, so the leg with the longer horizontal run is
            // used, which keeps the divisor at least half the span. For 164 of 494, atan(150/330)
            // = 24.4 degrees, scaled by 0.95 to 23.2 degrees for drawing.
            if (xbounce < (xtower2 - xtower1) / 2) {
                angolo = Math.atan((double) ytop2 / (xtower2 - xtower1 - xbounce)) * 180 / Math.PI * 0.95d;
            } else {
                angolo = Math.atan((double) ytop1 / (xbounce)) * 180 / Math.PI * 0.95d;
            }

            // The left wedge starts pointing left (180 degrees) and sweeps clockwise up toward
            // tower 1; the right wedge starts pointing right and sweeps counter-clockwise. Both
            // are filled at 50 percent alpha.
            FillArcTransp(g, startx1, starty1, diametro1, 180, -angolo, Color.green, 0.5);
            FillArcTransp(g, startx2, starty2, diametro2, 0, angolo, Color.green, 0.5);


            drawArcThick(g, startx1, starty1, diametro1, diametro1, 180, -angolo, 1, Color.black);
            drawArcThick(g, startx2, starty2, diametro2, diametro2, 0, angolo, 1, Color.black);


            g.setColor(Color.red.darker());
            g.setFont(new Font("Serif", Font.PLAIN, 18));
            // Each Theta label is drawn only when the bounce point is more than 80 pixels from
            // that side's tower, so the letter has room beside its wedge.
            if (xbounce > diametro) {
                g.drawString("\u0398", xtower1 + xbounce - (int) diametro + 3, ybase - 2);
            }
            if (xbounce < xtower2 - xtower1 - diametro) {
                g.drawString("\u0398", xtower1 + xbounce + (int) diametro - 12, ybase - 2);
            }
            g.setFont(new Font("SanSerif", Font.PLAIN, 12));


            g.setColor(Color.black);

            g.setColor(Color.red);
            // The direct ray runs between the two antenna tops and is always drawn, even when one
            // height is 0.
            drawLineThick(g, xtower1, ybase - ytop1, xtower2, ybase - ytop2, 1, new Color(100, 100, 255));

            g.setColor(Color.gray);

            // The dashed incident and reflected legs appear only when the bounce lies strictly
            // between the towers, which with the formula above means both pixel heights are
            // non-zero.
            if (xbounce > 0 && xbounce < xtower2 - xtower1) {
                drawLineThickDashed(g, xtower1, ybase - ytop1, xtower1 + xbounce, ybase, 1, Color.red);
                drawLineThickDashed(g, xtower1 + xbounce, ybase, xtower2, ybase - ytop2, 1, Color.red);
            }

            //////////////////// draw ground ----------

            Color GroundColor = Color.white;
            // Choices 1 to 6 select gray, brown or light blue; any other value leaves the ground
            // band white.
            if (state.GroundChoose == 1) //Perfect Conductor
            {
                GroundColor = new Color(200, 200, 200); // grey
            } else if (state.GroundChoose == 2) // Poor Ground
            {
                GroundColor = new Color(190, 140, 80);
            } else if (state.GroundChoose == 3) // Average Ground
            {
                GroundColor = new Color(190, 140, 80);
            } else if (state.GroundChoose == 4) // Wet Ground
            {
                GroundColor = new Color(190, 140, 80);
            } else if (state.GroundChoose == 5) // Fresh Water
            {
                GroundColor = new Color(170, 190, 255); // aquamarine
            } else if (state.GroundChoose == 6) // Sea Water
            {
                GroundColor = new Color(170, 190, 255);
            }

            // The ground is a 20-pixel-thick band centred 10 pixels below the ground line, so it
            // spans ybase to ybase+20 and extends 20 pixels beyond both dimension-line columns.
            MaestroG.drawLineThick(g, xarrow1 - 20, ybase + 10, xarrow2 + 20, ybase + 10, 20, GroundColor);
            g.setColor(Color.black);
            g.drawLine(xarrow1 - 20, ybase, xarrow2 + 20, ybase);

            // -------------------- disegna direzione del campo -------------------
            double posxD = xtower1 + (xtower2 - xtower1) / 4;
            // The direct-ray marker sits a quarter of the way from A toward C. The marker on the
            // incident leg sits at the midpoint between the tower 1 top and the bounce point, and
            // the reflected-leg marker sits at the midpoint of that leg; integer division can
            // shift each by a pixel.
            double posyD = ybase - ytop1 + (ytop1 - ytop2) / 4;

            double posx1 = xtower1 + (xbounce) / 2;
            double posy1 = ybase - ytop1 / 2;

            double posx2 = xtower2 - (xtower2 - xtower1 - xbounce) / 2;
            double posy2 = ybase - ytop2 / 2;


            // Screen y grows downward, so every upward direction subtracts the sine term.
            // Propagation arrows are black, H arrows blue and E arrows red, and the field pointing
            // across the page is shown as a ring with a dot (out of the page) or a cross (into the
            // page).
            if (IsTE) {

                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                int leng = 30;
                int Len = 8;  // freccia direzione E entrante e TE
                // Slope angle of the direct ray in degrees, positive when tower 2 is taller; the
                // arrow tip then moves right by cos and up by sin.
                double angoloD = Math.atan((double) (ytop2 - ytop1) / (xtower2 - xtower1)) * 180 / Math.PI;
                double tipxD = posxD + leng * Math.cos(angoloD * Math.PI / 180);
                double tipyD = posyD - leng * Math.sin(angoloD * Math.PI / 180);
                drawLineThick(g, posxD, posyD, tipxD, tipyD, 2, Color.black);
                double angolone = angoloD * Math.PI / 180;
                // The arrowhead barbs are 8 pixels long at plus or minus 20 degrees (pi/9) from
                // the shaft, measured back from the tip.
                double angolo1 = angolone - Math.PI / 9;
                double angolo2 = angolone + Math.PI / 9;

                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo1), tipyD + Len * Math.sin(angolo1), 2, Color.black);
                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo2), tipyD + Len * Math.sin(angolo2), 2, Color.black);


                // B field direction  B= k X E
                tipxD = posxD - leng * Math.cos(angoloD * Math.PI / 180 + Math.PI / 2); // minus because k incoming
                tipyD = posyD + leng * Math.sin(angoloD * Math.PI / 180 + Math.PI / 2);
                drawLineThick(g, posxD, posyD, tipxD, tipyD, 2, Color.blue);
                // The H shaft points along (sin a, cos a) in screen coordinates, which equals
                // (cos, sin) of pi/2 - a, so stepping back from the tip along these angles puts
                // the barbs behind the tip.
                angolone = Math.PI / 2 - angoloD * Math.PI / 180;
                angolo1 = angolone - Math.PI / 9;
                angolo2 = angolone + Math.PI / 9;

                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo1), tipyD - Len * Math.sin(angolo1), 2, Color.blue);
                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo2), tipyD - Len * Math.sin(angolo2), 2, Color.blue);

                // Three stacked fills (red radius 8, white radius 6, red radius 3) leave a 2-pixel
                // red ring around a red dot.
                fillCircleThick(g, posxD, posyD, 8d, 2, Color.red);
                fillCircleThick(g, posxD, posyD, 6d, 2, Color.white);
                fillCircleThick(g, posxD, posyD, 3d, 2, Color.red);

                g.setColor(Color.red);
                MaestroG.special2("E", "", "", "", g, 14, (int) (posxD) - 10, (int) (posyD) - 15);
                g.setColor(Color.blue);
                MaestroG.special2("H", "", "", "", g, 14, (int) (tipxD + 10), (int) (tipyD));


                // Arrows on the two bounce legs are drawn only when both tower heights are
                // non-zero; otherwise there is no reflected path.
                if (Tower1 != 0 && Tower2 != 0) {

                    //   direction of the field at bounce point 1 (first bounce)
                    double tipx1 = posx1 + leng * Math.cos(angolo * Math.PI / 180);
                    // On the incident leg the wave travels down-right at the grazing angle, so the
                    // y term is added; the H arrow is that direction turned 90 degrees, pointing
                    // down-left.
                    double tipy1 = posy1 + leng * Math.sin(angolo * Math.PI / 180);
                    drawLineThick(g, posx1, posy1, posx1 + leng * Math.cos(angolo * Math.PI / 180), posy1 + leng * Math.sin(angolo * Math.PI / 180), 2, Color.black);
                    angolone = Math.PI - angolo * Math.PI / 180;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;
                    drawLineThick(g, tipx1, tipy1, tipx1 + Len * Math.cos(angolo1), tipy1 - Len * Math.sin(angolo1), 2, Color.black);
                    drawLineThick(g, tipx1, tipy1, tipx1 + Len * Math.cos(angolo2), tipy1 - Len * Math.sin(angolo2), 2, Color.black);

                    tipx1 = posx1 + leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2);
                    tipy1 = posy1 + leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2);
                    drawLineThick(g, posx1, posy1, posx1 + leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2), posy1 + leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2), 2, Color.blue);
                    angolone = Math.PI / 2 - angolo * Math.PI / 180;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;

                    drawLineThick(g, tipx1, tipy1, tipx1 + Len * Math.cos(angolo1), tipy1 - Len * Math.sin(angolo1), 2, Color.blue);
                    drawLineThick(g, tipx1, tipy1, tipx1 + Len * Math.cos(angolo2), tipy1 - Len * Math.sin(angolo2), 2, Color.blue);

                    //*******************************************************************
                    //----------------------  its reflection from ground ---------------------------

                    double tipx2 = posx2 + leng * Math.cos(angolo * Math.PI / 180);
                    // On the reflected leg the wave travels up-right, so the y term is subtracted,
                    // and H turns to point up-left.
                    double tipy2 = posy2 - leng * Math.sin(angolo * Math.PI / 180);
                    drawLineThick(g, posx2, posy2, posx2 + leng * Math.cos(angolo * Math.PI / 180), posy2 - leng * Math.sin(angolo * Math.PI / 180), 2, Color.black);
                    angolone = angolo * Math.PI / 180;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;
                    drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo1), tipy2 + Len * Math.sin(angolo1), 2, Color.black);
                    drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo2), tipy2 + Len * Math.sin(angolo2), 2, Color.black);


                    tipx2 = posx2 + leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2);
                    tipy2 = posy2 - leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2);
                    drawLineThick(g, posx2, posy2, posx2 + leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2), posy2 - leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2), 2, Color.blue);
                    angolone = angolo * Math.PI / 180 + Math.PI / 2;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;

                    drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo1), tipy2 + Len * Math.sin(angolo1), 2, Color.blue);
                    drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo2), tipy2 + Len * Math.sin(angolo2), 2, Color.blue);

                    //----------- draw little circles on bounce points ----------------

                    fillCircleThick(g, posx1, posy1, 8d, 2, Color.red);
                    fillCircleThick(g, posx2, posy2, 8d, 2, Color.red);

                    fillCircleThick(g, posx1, posy1, 6d, 2, Color.white);
                    fillCircleThick(g, posx2, posy2, 6d, 2, Color.white);

                    fillCircleThick(g, posx1, posy1, 3d, 2, Color.red);
                    drawLineThick(g, posx2 - 4, posy2 - 4, posx2 + 4, posy2 + 4, 2, Color.red);
                    drawLineThick(g, posx2 + 4, posy2 - 4, posx2 - 4, posy2 + 4, 2, Color.red);

                    g.setColor(Color.red);
                    MaestroG.special2("E", "", "", "", g, 14, (int) (posx1) - 10, (int) (posy1) - 15);
                    MaestroG.special2("E", "", "", "", g, 14, (int) (posx2) - 23, (int) (posy2));
                    g.setColor(Color.blue);
                    MaestroG.special2("H", "", "", "", g, 14, (int) (tipx1 + 10), (int) (tipy1));
                    MaestroG.special2("H", "", "", "", g, 14, (int) (tipx2 + 10), (int) (tipy2 + 10));

                }
            } else {

                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


                int leng = 30;
                int Len = 8;  // freccia direzione H entrante e TM
                // Same propagation arrow as the TE branch; here the ring-and-dot marker shows H,
                // and E is drawn as a red arrow.
                double angoloD = Math.atan((double) (ytop2 - ytop1) / (xtower2 - xtower1)) * 180 / Math.PI;
                double tipxD = posxD + leng * Math.cos(angoloD * Math.PI / 180);
                double tipyD = posyD - leng * Math.sin(angoloD * Math.PI / 180);
                drawLineThick(g, posxD, posyD, tipxD, tipyD, 2, Color.black);
                double angolone = angoloD * Math.PI / 180;
                double angolo1 = angolone - Math.PI / 9;
                double angolo2 = angolone + Math.PI / 9;

                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo1), tipyD + Len * Math.sin(angolo1), 2, Color.black);
                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo2), tipyD + Len * Math.sin(angolo2), 2, Color.black);


                // E field direction  E= k X H
                tipxD = posxD + leng * Math.cos(angoloD * Math.PI / 180 + Math.PI / 2); // plus because E must be perpendicular to Dstance between points
                tipyD = posyD - leng * Math.sin(angoloD * Math.PI / 180 + Math.PI / 2);
                drawLineThick(g, posxD, posyD, tipxD, tipyD, 2, Color.red);
                // The E shaft points along (-sin a, -cos a), that is, up-left, which equals (cos,
                // sin) of 3*pi/2 - a, so the barbs again trail the tip.
                angolone = 3 * Math.PI / 2 - angoloD * Math.PI / 180;
                angolo1 = angolone - Math.PI / 9;
                angolo2 = angolone + Math.PI / 9;

                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo1), tipyD - Len * Math.sin(angolo1), 2, Color.red);
                drawLineThick(g, tipxD, tipyD, tipxD - Len * Math.cos(angolo2), tipyD - Len * Math.sin(angolo2), 2, Color.red);

                fillCircleThick(g, posxD, posyD, 8d, 2, Color.blue);
                fillCircleThick(g, posxD, posyD, 6d, 2, Color.white);
                fillCircleThick(g, posxD, posyD, 3d, 2, Color.blue);

                g.setColor(Color.blue);
                MaestroG.special2("H", "", "", "", g, 14, (int) (posxD) - 20, (int) (posyD) - 10);
                g.setColor(Color.red);
                MaestroG.special2("E", "", "", "", g, 14, (int) (tipxD + 10), (int) (tipyD + 10));


                if (Tower1 != 0 && Tower2 != 0) {

                    //   direction of the field at bounce point 1 (first bounce)
                    double tipx1 = posx1 + leng * Math.cos(angolo * Math.PI / 180);
                    double tipy1 = posy1 + leng * Math.sin(angolo * Math.PI / 180);
                    drawLineThick(g, posx1, posy1, posx1 + leng * Math.cos(angolo * Math.PI / 180), posy1 + leng * Math.sin(angolo * Math.PI / 180), 2, Color.black);
                    angolone = Math.PI - angolo * Math.PI / 180;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;
                    drawLineThick(g, tipx1, tipy1, tipx1 + Len * Math.cos(angolo1), tipy1 - Len * Math.sin(angolo1), 2, Color.black);
                    drawLineThick(g, tipx1, tipy1, tipx1 + Len * Math.cos(angolo2), tipy1 - Len * Math.sin(angolo2), 2, Color.black);

                    // Incident-leg E points along (sin a, -cos a), up-right and perpendicular to
                    // the downward ray.
                    tipx1 = posx1 - leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2);
                    tipy1 = posy1 - leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2);
                    drawLineThick(g, posx1, posy1, posx1 - leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2), posy1 - leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2), 2, Color.red);
                    angolone = Math.PI / 2 - angolo * Math.PI / 180;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;

                    drawLineThick(g, tipx1, tipy1, tipx1 - Len * Math.cos(angolo1), tipy1 + Len * Math.sin(angolo1), 2, Color.red);
                    drawLineThick(g, tipx1, tipy1, tipx1 - Len * Math.cos(angolo2), tipy1 + Len * Math.sin(angolo2), 2, Color.red);

                    //*******************************************************************
                    //----------------------  its reflection from ground ---------------------------

                    double tipx2 = posx2 + leng * Math.cos(angolo * Math.PI / 180);
                    double tipy2 = posy2 - leng * Math.sin(angolo * Math.PI / 180);
                    drawLineThick(g, posx2, posy2, posx2 + leng * Math.cos(angolo * Math.PI / 180), posy2 - leng * Math.sin(angolo * Math.PI / 180), 2, Color.black);
                    angolone = angolo * Math.PI / 180;
                    angolo1 = angolone - Math.PI / 9;
                    angolo2 = angolone + Math.PI / 9;
                    drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo1), tipy2 + Len * Math.sin(angolo1), 2, Color.black);
                    drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo2), tipy2 + Len * Math.sin(angolo2), 2, Color.black);


                    // Only the sign of the real part of the TM coefficient is tested. When it is
                    // negative, the reflected E points down-right (reversed) and H is drawn with a
                    // cross; otherwise E points up-left and H keeps its dot.
                    if (state.ReflectionTM.Real() < 0) {
                        tipx2 = posx2 - leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2); // minus because E must be reflected and inverted
                        tipy2 = posy2 + leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2);
                        drawLineThick(g, posx2, posy2, tipx2, tipy2, 2, Color.red);
                        angolone = angolo * Math.PI / 180 - Math.PI / 2;
                        angolo1 = angolone - Math.PI / 9;
                        angolo2 = angolone + Math.PI / 9;

                        drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo1), tipy2 + Len * Math.sin(angolo1), 2, Color.red);
                        drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo2), tipy2 + Len * Math.sin(angolo2), 2, Color.red);
                    } else {
                        tipx2 = posx2 + leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2); // plus because E must be reflected but not inverted
                        tipy2 = posy2 - leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2);
                        drawLineThick(g, posx2, posy2, posx2 + leng * Math.cos(angolo * Math.PI / 180 + Math.PI / 2), posy2 - leng * Math.sin(angolo * Math.PI / 180 + Math.PI / 2), 2, Color.red);
                        angolone = angolo * Math.PI / 180 + Math.PI / 2;
                        angolo1 = angolone - Math.PI / 9;
                        angolo2 = angolone + Math.PI / 9;

                        drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo1), tipy2 + Len * Math.sin(angolo1), 2, Color.red);
                        drawLineThick(g, tipx2, tipy2, tipx2 - Len * Math.cos(angolo2), tipy2 + Len * Math.sin(angolo2), 2, Color.red);
                    }

                    //----------- draw little circles on bounce points ----------------

                    if (state.ReflectionTM.Real() < 0) {
                        fillCircleThick(g, posx1, posy1, 8d, 2, Color.blue);
                        fillCircleThick(g, posx2, posy2, 8d, 2, Color.blue);

                        fillCircleThick(g, posx1, posy1, 6d, 2, Color.white);
                        fillCircleThick(g, posx2, posy2, 6d, 2, Color.white);

                        fillCircleThick(g, posx1, posy1, 3d, 2, Color.blue);
                        drawLineThick(g, posx2 - 4, posy2 - 4, posx2 + 4, posy2 + 4, 2, Color.blue);
                        drawLineThick(g, posx2 + 4, posy2 - 4, posx2 - 4, posy2 + 4, 2, Color.blue);
                    } else {
                        fillCircleThick(g, posx1, posy1, 8d, 2, Color.blue);
                        fillCircleThick(g, posx2, posy2, 8d, 2, Color.blue);

                        fillCircleThick(g, posx1, posy1, 6d, 2, Color.white);
                        fillCircleThick(g, posx2, posy2, 6d, 2, Color.white);

                        fillCircleThick(g, posx1, posy1, 3d, 2, Color.blue);
                        fillCircleThick(g, posx2, posy2, 3d, 2, Color.blue);
                    }

                    g.setColor(Color.blue);
                    MaestroG.special2("H", "", "", "", g, 14, (int) (posx1) - 15, (int) (posy1) - 15);
                    MaestroG.special2("H", "", "", "", g, 14, (int) (posx2) - 25, (int) (posy2));
                    g.setColor(Color.red);
                    MaestroG.special2("E", "", "", "", g, 14, (int) (tipx1 + 10), (int) (tipy1 + 10));
                    MaestroG.special2("E", "", "", "", g, 14, (int) (tipx2 + 10), (int) (tipy2 - 10));

                }
            }
            g.setColor(Color.blue);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            //-------------------- DRAW DISTANCE d WITH ARROW --------------------------------

            g.setFont(new Font("SanSerif", Font.PLAIN, 12));
            g.getFontMetrics();

            int goup = 8;
            int goup2 = goup + 4;

            FontMetrics fm = g.getFontMetrics();
            // The label width is measured first so the label can be centred on x[3]; each
            // dimension line then stops 2/3 of that width from the centre. With a 90-pixel label,
            // the lines end at x[3]-60 and x[3]+60, leaving a gap around the text.
            int str = fm.stringWidth("d  = " + MaestroA.rounder(state.dist, 4) + " [ m ]");
            MaestroG.special("", "d", "  = " + MaestroA.rounder(state.dist, 4) + " [ m ]", "", g, 12, x[3] - str / 2, getSize().height - goup);
            g.setColor(Color.black);
            g.drawLine(xtower1, getSize().height - goup2, x[3] - 2 * str / 3, getSize().height - goup2);
            g.drawLine(xtower2, getSize().height - goup2, x[3] + 2 * str / 3, getSize().height - goup2);

            MaestroG.drawArrow(xtower1 + 10, getSize().height - goup2, 8, g);
            MaestroG.drawArrow(xtower2 - 10, getSize().height - goup2, 7, g);

            g.drawLine(xtower1, getSize().height - goup - 9, xtower1, getSize().height - goup);
            g.drawLine(xtower2, getSize().height - goup - 9, xtower2, getSize().height - goup);

            // ------------ DRAW REFLECTION COEFFICIENT for TE OR TM -------------

            if (IsTE) {

                // The sign of the imaginary part picks " + j " or " - j ", and the absolute value
                // is printed, so a negative imaginary part never shows as "+ j -". The real and
                // imaginary parts go through MaestroA.rounder with the arguments 5 and 6.
                if (state.ReflectionTE.Imaginary() >= 0) {
                    MaestroG.subscripterSym("\u0393", "E", "(P) = " + MaestroA.rounder(state.ReflectionTE.Real(), 5) + " + j " + MaestroA.rounder(state.ReflectionTE.Imaginary(), 6), g, 13, whereGamma, yGamma);
                } else {
                    MaestroG.subscripterSym("\u0393", "E", "(P) = " + MaestroA.rounder(state.ReflectionTE.Real(), 5) + " - j " + MaestroA.rounder(Math.abs(state.ReflectionTE.Imaginary()), 6), g, 13, whereGamma, yGamma);
                }
            } else {
                if (state.ReflectionTM.Imaginary() >= 0) {
                    MaestroG.subscripterSym("\u0393", "H", "(P) = " + MaestroA.rounder(state.ReflectionTM.Real(), 5) + " + j " + MaestroA.rounder(state.ReflectionTM.Imaginary(), 6), g, 13, whereGamma, yGamma);
                } else {
                    MaestroG.subscripterSym("\u0393", "H", "(P) = " + MaestroA.rounder(state.ReflectionTM.Real(), 5) + " - j " + MaestroA.rounder(Math.abs(state.ReflectionTM.Imaginary()), 6), g, 13, whereGamma, yGamma);
                }
            }


            //------------------- draw first tower -----------------------------

            g.setColor(Color.black);
            /// draw arrows
            g.drawLine(xarrow1, ybase - ytop1, xarrow1, ybase);
            // The height dimension line runs from the antenna top down to the ground, with a
            // 10-pixel tick at the top.
            g.drawLine(xarrow1 - 5, ybase - ytop1, xarrow1 + 5, ybase - ytop1);
            // Under 20 pixels there is no room for arrowheads inside the segment, so one goes
            // above the top tick and another 10 pixels below the ground, and the h1 label moves up
            // 7 pixels. The lower arrowhead is skipped for a zero height or when the bounce point
            // is within 15 pixels of the tower.
            if (ytop1 < 20) {
                MaestroG.drawArrow(xarrow1, ybase - ytop1 - 10, 6, g);
                if (ytop1 > 0 && xbounce >= 15) {
                    MaestroG.drawArrow(xarrow1, ybase + 10, 5, g);
                }

                g.setColor(Color.blue);
                MaestroG.subscripterSymbol("h", "1", "", g, 15, xarrow1 - 22, ybase - ytop1 / 2 - 7);
            } else {
                MaestroG.drawArrow(xarrow1, ybase - ytop1 + 10, 5, g);
                MaestroG.drawArrow(xarrow1, ybase - 10, 6, g);

                g.setColor(Color.blue);
                MaestroG.subscripterSymbol("h", "1", "", g, 15, xarrow1 - 22, ybase - ytop1 / 2);

            }

            g.setColor(Color.black);
            /// draw arrows
            g.drawLine(xarrow2, ybase - ytop2, xarrow2, ybase);
            g.drawLine(xarrow2 - 5, ybase - ytop2, xarrow2 + 5, ybase - ytop2);
            // Mirrors the tower 1 case; the lower arrowhead is skipped when the bounce point is
            // within 15 pixels of tower 2.
            if (ytop2 < 20) {
                MaestroG.drawArrow(xarrow2, ybase - ytop2 - 10, 6, g);
                if (ytop2 != 0 && xbounce < xtower2 - xtower1 - 15) {
                    MaestroG.drawArrow(xarrow2, ybase + 10, 5, g);
                }

                g.setColor(Color.blue);
                MaestroG.subscripterSymbol("h", "2", "", g, 15, xarrow2 + 10, ybase - ytop2 / 2 - 7);
            } else {
                MaestroG.drawArrow(xarrow2, ybase - ytop2 + 10, 5, g);
                MaestroG.drawArrow(xarrow2, ybase - 10, 6, g);
                g.setColor(Color.blue);
                MaestroG.subscripterSymbol("h", "2", "", g, 15, xarrow2 + 10, ybase - ytop2 / 2);

            }

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // + points

            g.setColor(Color.yellow);
            // Yellow markers with black outlines are drawn last over the tower tops so they sit
            // above the rays and arrows.
            MaestroG.fillCircle(xtower1, ybase - ytop1, 8, g);
            g.setColor(Color.black);
            MaestroG.drawCircle(xtower1, ybase - ytop1, 8, g);

            g.setColor(Color.yellow);
            MaestroG.fillCircle(xtower2, ybase - ytop2, 8, g);
            g.setColor(Color.black);
            MaestroG.drawCircle(xtower2, ybase - ytop2, 8, g);

            // -------------- DRAW INDICATION ABOUT GROUND---------------------------
            g.setFont(new Font("SanSerif", Font.PLAIN, 12));
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // DRAW GROUND PROPERTIES ----------------

            g.setColor(Color.white);
            // The ground name is chosen by GroundChoose; values outside 1 to 6 draw no name.
            if (state.GroundChoose == 1) //Perfect Conductor
            {
                MaestroG.subscripter3("Perfect Conductor", "", "", g, 14, getSize().width / 2 - 50, getSize().height - 52);
            } else if (state.GroundChoose == 2) // Poor Ground
            {
                MaestroG.subscripter3("Dry Poor Ground", "", "", g, 14, getSize().width / 2 - 50, getSize().height - 52);
            } else if (state.GroundChoose == 3) // Average Ground
            {
                MaestroG.subscripter3("Average Ground", "", "", g, 14, getSize().width / 2 - 50, getSize().height - 52);
            } else if (state.GroundChoose == 4) // Wet Ground
            {
                MaestroG.subscripter3("Wet Good Ground", "", "", g, 14, getSize().width / 2 - 50, getSize().height - 52);
            } else if (state.GroundChoose == 5) // Fresh Water
            {
                MaestroG.subscripter3("Fresh Water", "", "", g, 14, getSize().width / 2 - 50, getSize().height - 52);
            } else if (state.GroundChoose == 6) // Sea Water
            {
                MaestroG.subscripter3("Sea Water", "", "", g, 14, getSize().width / 2 - 50, getSize().height - 52);
            }

            g.setColor(Color.black);
            // The conductivity and relative-permittivity text is fixed for each ground choice and
            // is not read from the state; the perfect conductor shows only sigma tending to
            // infinity.
            if (state.GroundChoose == 1) //Perfect Conductor
            {
                MaestroG.superscripter("\u03c3 \u2192 ", "", "\u221e  [S/m]", g, 13, getSize().width / 2 - 50, getSize().height - 30);
            } else if (state.GroundChoose == 2) // Poor Ground
            {
                MaestroG.superscripter("\u03c3 = 10", "-3", "  [S/m]", g, 13, getSize().width / 2 - 90, getSize().height - 30);
                MaestroG.subscripter("\u03b5", "r", " = 5.0", g, 14, getSize().width / 2 + 50, getSize().height - 30);
            } else if (state.GroundChoose == 3) // Average Ground
            {
                MaestroG.superscripter("\u03c3 = 5 \u00b7 10", "-3", "  [S/m]", g, 13, getSize().width / 2 - 90, getSize().height - 30);
                MaestroG.subscripter("\u03b5", "r", " = 15.0", g, 14, getSize().width / 2 + 50, getSize().height - 30);
            } else if (state.GroundChoose == 4) // Wet Ground
            {
                MaestroG.superscripter("\u03c3 = 2 \u00b7 10", "-2", "  [S/m]", g, 13, getSize().width / 2 - 90, getSize().height - 30);
                MaestroG.subscripter("\u03b5", "r", " = 30.0", g, 14, getSize().width / 2 + 50, getSize().height - 30);
            } else if (state.GroundChoose == 5) // Fresh Water
            {
                MaestroG.superscripter("\u03c3 = 10", "-2", "  [S/m]", g, 13, getSize().width / 2 - 90, getSize().height - 30);
                MaestroG.subscripter("\u03b5", "r", " = 81.0", g, 14, getSize().width / 2 + 50, getSize().height - 30);
            } else if (state.GroundChoose == 6) // Sea Water
            {
                MaestroG.superscripter("\u03c3 = 5.0", "", "  [S/m]", g, 13, getSize().width / 2 - 90, getSize().height - 30);
                MaestroG.subscripter("\u03b5", "r", " = 81.0", g, 14, getSize().width / 2 + 50, getSize().height - 30);
            }

            // DRAW LABELS OF POINTS
            g.setColor(Color.black);
            // +labels
            MaestroG.special2("A", "", "", "", g, 16, xtower1 - 5, ybase - ytop1 - 15);
            MaestroG.special2("C", "", "", "", g, 16, xtower2 - 5, ybase - ytop2 - 15);

            if (Tower1 != 0 && Tower2 != 0) {
                MaestroG.special2("P", "", "", "", g, 16, xtower1 + xbounce - 5, ybase + 17);
            }

            // When the bounce lies within 15 pixels of tower 1, B moves left by the overlap so it
            // does not collide with P; with xbounce = 5, B shifts 10 pixels left.
            if (xbounce < 15 && Tower1 != 0) {
                MaestroG.special2("B", "", "", "", g, 16, xtower1 - 5 - (15 - xbounce), ybase + 17);
            } else {
                MaestroG.special2("B", "", "", "", g, 16, xtower1 - 5, ybase + 17);
            }

            // Same rule for D: when the bounce point is within 15 pixels of tower 2, D moves right
            // by the overlap.
            if (xbounce > xtower2 - xtower1 - 15 && Tower2 != 0) {
                MaestroG.special2("D", "", "", "", g, 16, xtower2 - 5 + (xbounce - (xtower2 - xtower1 - 15)), ybase + 17);
            } else {
                MaestroG.special2("D", "", "", "", g, 16, xtower2 - 5, ybase + 17);
            }

            // Antialiasing is switched off once the diagram is done; the text calls below run with
            // that setting.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        } // end if not focus on 


        //-------------------------------------------------------

        //
        // Draws some text
        //
        g.setColor(Color.black);
        // This text is drawn whether or not IsFocusOn is set. The grazing angle comes from
        // state.bounce_angle rounded with argument 3, and the heights are printed straight from
        // the state.
        g.setFont(new Font("SanSerif", Font.BOLD, 12));
        g.drawString("Grazing Angle", 100, yGamma);
        MaestroG.special5("\u0398", " = " + MaestroA.rounder(state.bounce_angle, 3) + " \u00ba", "", "", g, 13, 200, yGamma);
        MaestroG.subscripterSym("h", "1", " = " + state.Tower1_height + " m", g, 13, 50, 20);
        MaestroG.subscripterSym("h", "2", " = " + state.Tower2_height + " m", g, 13, getSize().width - 110, 20);
    }

    /**
     * Draws one line with round caps and joins at the given width, then resets the stroke to 1
     * pixel. The paint stays set to the colour given here, so later text or shapes use it unless
     * the caller sets a new colour.
     */
    public static void drawLineThick(Graphics g, double x1, double y1, double x2, double y2, int thick, Color color) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(color);
        g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
        g2d.draw(line);
        g2d.setStroke(new BasicStroke(1.0f));
    }

    /**
     * Draws a 1-pixel dashed line of 10-pixel dashes and 5-pixel gaps, starting at phase 0 with
     * butt caps, then resets the stroke.
     */
    public static void drawLineThickDashed(Graphics g, double x1, double y1, double x2, double y2, int thick, Color color) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(color);
        float dashPattern[] = {10, 5};

        g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dashPattern, 0));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
        g2d.draw(line);
        g2d.setStroke(new BasicStroke(1.0f));
    }

    /**
     * The third argument is used as the diameter: radius 8 gives an 8-pixel circle spanning x-4 to
     * x+4.
     */
    public static void drawCircle(int x, int y, int radius, Graphics g) {
        g.drawOval(x - radius / 2, y - radius / 2, radius, radius);
    }

    /**
     * Draws filled circle
     *
     * @param x x of center
     * @param y y of center
     * @param radius diameter of circle
     * @param g the Graphics window on which to place
     */
    public static void fillCircle(int x, int y, int radius, Graphics g) {
        g.fillOval(x - radius / 2, y - radius / 2, radius, radius);
    }

    /**
     * As Arc2D.Double takes them, the first two values are the top-left corner of the bounding
     * box, not the centre, and endangle is the sweep in degrees, negative for clockwise.
     */
    private void drawArcThick(Graphics g, double xCenter, double yCenter, double Radius, double Radius2, double startangle, double endangle, int thick, Color color) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setPaint(color);
        g2d.setStroke(new BasicStroke(thick));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Arc2D.Double arc_one = new Arc2D.Double(xCenter, yCenter, Radius, Radius2, startangle, endangle, Arc2D.OPEN);
        g2d.draw(arc_one);

        g2d.setStroke(new BasicStroke(1.0f));
    }

    /**
     * Here the point is the true centre and Radius a true radius; the circle's bounding box is
     * 2*Radius on each side.
     */
    private void drawCircleThick(Graphics g, double xCenter, double yCenter, double Radius, int thick, Color color) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(color);
        g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT, 2));

        Ellipse2D.Double circle = new Ellipse2D.Double(
                xCenter - Radius, yCenter - Radius, 2 * Radius, 2 * Radius);
        g2d.draw(circle);
        g2d.setStroke(new BasicStroke(1.0f));
    }

    /**
     * Fills a disk of the given radius about the centre; the stroke set here does not affect a
     * fill, and only the paint colour matters.
     */
    private void fillCircleThick(Graphics g, double xCenter, double yCenter, double Radius, int thick, Color color) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(color);
        g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT, 2));

        Ellipse2D.Double circle = new Ellipse2D.Double(
                xCenter - Radius, yCenter - Radius, 2 * Radius, 2 * Radius);
        g2d.fill(circle);
        g2d.setStroke(new BasicStroke(1.0f));
    }

    /**
     * Fills a pie-shaped wedge blended over what is already drawn at the given alpha, then
     * restores full opacity and turns antialiasing off. Radius is used as the side of the bounding
     * square, and the position is its top-left corner.
     */
    private void FillArcTransp(Graphics g, double xCenter, double yCenter, double Radius, double startangle, double endangle, Color color, double alphachan) {

        int rule = java.awt.AlphaComposite.SRC_OVER;
        float alpha = (float) alphachan;
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(color);
        g2d.setComposite(java.awt.AlphaComposite.getInstance(rule, alpha));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Arc2D.Double arc_one = new Arc2D.Double(xCenter, yCenter, Radius, Radius, startangle, endangle, Arc2D.PIE);
        g2d.fill(arc_one);

        g2d.setComposite(java.awt.AlphaComposite.getInstance(rule, 1.0f));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    //*******************************************************************************
    //
    // Set methods
    //
    //*******************************************************************************
    public synchronized void setFrequency(double frequency) {
        // Each setter only stores its value; the change shows up the next time paint runs.
        this.frequency = frequency;
    }

    public synchronized void setEpsilon(double epsilon_r) {
        this.epsilon_r = epsilon_r;
    }

    public synchronized void setEpsilon0(double epsilon_r0) {
        this.epsilon_r0 = epsilon_r0;
    }

    public synchronized void setMu(double mu) {
        this.mu_r = mu;
    }

    public synchronized void set3D(boolean Is3D) {
        this.Is3D = Is3D;
    }

    public synchronized void setAntennaLength(double DipoleLength_lambda) {
        this.DipoleLength_lambda = DipoleLength_lambda;
    }

    /**
     * draw3D overwrites Tower1 and Tower2 from the state before drawing, so the heights drawn
     * follow the state rather than these values.
     */
    public synchronized void setAntennaHeights(double Tower1, double Tower2) {
        this.Tower1 = Tower1;
        this.Tower2 = Tower2;
    }

    public synchronized void setAntennaRadius(double radius_lambda) {
        this.radius_lambda = radius_lambda;
    }

    /**
     * Selects the TE branch (E shown across the page) or the TM branch (H shown across the page)
     * in draw3D at the next repaint.
     */
    public void setPolarization(boolean IsTE) {
        this.IsTE = IsTE;
    }

    public void paint(Graphics g) {
        // The buffer is created on the first call at the size of that moment; every call then
        // redraws the whole diagram into it and copies it in one drawImage, so the screen never
        // shows a half-drawn frame.
        if (im == null) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
            drawCanvas(buf);
        } else {
            drawCanvas(buf);
        }
        g.drawImage(im, 0, 0, null);
    }

    public void update(Graphics g) {
        // Skips Canvas's default background clear and goes straight to paint, since the buffered
        // image covers the whole area.
        paint(g);
    }

    /*
     *
     * Mouse Events
     *
     */
    public void mouseClicked(MouseEvent evt) {
    }

    /**
     * The canvas registers itself as its own mouse listener in the constructor, but these
     * handlers, like mouseClicked, do nothing, so mouse activity never changes the drawing.
     */
    public void mouseEntered(MouseEvent evt) {
    }

    public void mouseExited(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent evt) {

    }

    public void mouseReleased(MouseEvent evt) {

    }
}
