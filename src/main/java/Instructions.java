/*
 * Shows a static help panel: a left column listing the inputs and assumptions, a right column
 * describing the displayed diagram and the physics behind it, a credits block near the bottom, and
 * a CLOSE button framed by two slightly larger panels. Painting is double-buffered as in paint and
 * drawCanvas, with update calling paint directly; clear wipes the screen and requests a repaint.
 * Text lines containing *...* tokens are passed to STR.displayString, and plain headings go
 * through drawString.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;
import java.awt.image.BufferedImage;

/**
 * This class is used to display the instructions panel.<p>
 */

public class Instructions extends Panel {

  /*
   * Instance Variables
   */
  private static final Color bgcolor = new Color(255, 255, 245);

  // Buttons
  public TextField epsilon;
  private Paint paint;
  /**
   * Offscreen buffer, created on the first paint at the panel's size at that moment and kept
   * afterwards.
   */
  private Image im; // used for double buffering
  private Graphics buf; // used for double buffering
  private BufferedImage figure;
  public Button bupdate;

  // Constructor (GUI Desgin)
  public Instructions() {
    super();
    // With a null layout, every child is placed by setBounds at absolute pixel positions.
    setLayout(null);
    setBackground(bgcolor);
    bupdate = new Button("CLOSE");
    bupdate.setBackground(new Color(240, 240, 255));
    add(bupdate);

    int buttonx = 600, buttony = 255, buttonwide = 70, buttonheight = 27;
    bupdate.setBounds(buttonx, buttony, buttonwide, buttonheight);
    // Frame behind the button: ps7 is 1 px larger on each side and ps8 is 2 px larger, so a light
    // grey ring and then a black ring show around the 70 by 27 button. They are added after the
    // button, and AWT draws earlier-added siblings above later ones.
    Panel ps7 = new Panel();
    ps7.setBackground(Color.lightGray);
    add(ps7);
    ps7.setBounds(buttonx - 1, buttony - 1, buttonwide + 2, buttonheight + 2);
    Panel ps8 = new Panel();
    ps8.setBackground(Color.black);
    add(ps8);
    ps8.setBounds(buttonx - 2, buttony - 2, buttonwide + 4, buttonheight + 4);
  }

  // Overriding
  public void paint(Graphics g) {
    if (im == null) {
      im = createImage(this.getSize().width, this.getSize().height);
      buf = im.getGraphics();
      drawCanvas(buf);
    }
    else {
      drawCanvas(buf);
    }
    g.drawImage(im, 0, 0, null);
  }

  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Clears straight on the screen rather than in the buffer, disposes of the Graphics it obtained,
   * then repaint redraws the buffered content.
   */
  public void clear() {
    Graphics g = getGraphics();
    g.clearRect(0, 0, getSize().width, getSize().height);
    g.dispose();
    repaint();
  }

  // Drawing Methods
  public void drawCanvas(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Clearing first lets drawCanvas run again on the same buffer without text piling up.
    g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);
    g.setColor(Color.black);
    g.setFont(new Font("SanSerif", Font.BOLD, 16));

    // Frequently used parameters
    int xleft = 30, deltaY = 20, ystart = 0, newY, newX;
    // The left column starts at x 30, y 25 and moves down 20 px per line.
    ystart = 25;

    g.setColor(Color.red);
    g.setFont(new Font("SanSerif", Font.BOLD, 15));
    g.drawString("Input", xleft, ystart);
    g.setColor(Color.black);
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));

    newY = ystart + deltaY;
    String s = "\u2022 Ground distance between antennas *italicize*d*end-italicize*";
    newX = STR.displayString(s, g, xleft, newY);
    newY = newY + deltaY;
    s  = "\u2022 Elevation of antennas *italicize*h*end-italicize**subscript*1*end-subscript**italicize* and "
        + " h*end-italicize**subscript*2*end-subscript*";
    newX = STR.displayString(s, g, xleft, newY);
    newY = newY + deltaY;
    s  = "\u2022 Frequency of operation *italicize*f*end-italicize*";
    newX = STR.displayString(s, g, xleft, newY);
    newY = newY + deltaY;

    s = "\u2022 Conductivity and permittivity of the terrain ";
    newX = STR.displayString(s, g, xleft, newY);

    // An extra 10 px gap separates the Input list from the Assumptions heading.
    newY = newY + deltaY + 10;
    g.setColor(Color.red);
    g.setFont(new Font("SanSerif", Font.BOLD, 15));
    g.drawString("Assumptions", xleft, newY);
    g.setColor(Color.black);
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));
    newY = newY + deltaY;
    s  = "\u2022 Earth curvature is neglected";
    newX = STR.displayString(s, g, xleft, newY);
    newY = newY + deltaY;
    s = "\u2022 No obstruction on the reflected path";
    newX = STR.displayString(s, g, xleft, newY);
    s = "\u2022 Uniform atmosphere (*italicize*\u03b5*end-italicize**subscript*r*end-subscript* = 1.0 )";
    newY = newY + deltaY;
    newX = STR.displayString(s, g, xleft, newY);
    s = "\u2022 Uniform radiation pattern in the plane of incidence";
    newY = newY + deltaY;
    newX = STR.displayString(s, g, xleft, newY);

    // The right column starts again from the top at x 420, no matter where the left column ended.
    int xright = 420;
    ystart = 0;

    newY = ystart;

    newY = newY + 20;
    g.setColor(Color.red);
    g.setFont(new Font("SanSerif", Font.BOLD, 15));
    g.drawString("Displayed Information", xright, newY);
    g.setColor(Color.black);
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));
    newY = newY + 20;
    s = "\u2022 Vector interference diagram for the resultant signal at the receiver.";
    newX = STR.displayString(s, g, xright, newY);
    s = "\u2022 Complex reflection coefficient for perpendicular (horizontal) polarization";
    // These two lines are drawn at offsets from newY without advancing it, and the later +75 step
    // clears them. With newY at 40 they land at 60 and 80, and the paragraph below starts at 115.
    newX = STR.displayString(s, g, xright, newY + deltaY);
    s = "or parallel (vertical) polarization, and phase delay information.";
    newX = STR.displayString(s, g, xright, newY + 2 * deltaY);
    g.setColor(Color.blue.darker());
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));
    newY = newY + 75;
    s  = "At sufficiently high frequencies, communication between two antennas takes";
    newX = STR.displayString(s, g, xright, newY);
    newY = newY + 20;
    s  = "place mainly through superposition of a direct and a ground-reflected signal.";
    newX = STR.displayString(s, g, xright, newY);
    newY = newY + 20;
    s  = "The different travel paths generate a phase delay for the reflected signal.";
    newX = STR.displayString(s, g, xright, newY);
    newY = newY + 20;
    s  = "In addition, the complex reflection coefficient related to the conductivity and";
    newX = STR.displayString(s, g, xright, newY);
    newY = newY + 20;
    s  = "the permittivity of the terrain causes additional phase shift and attenuation.";
    newX = STR.displayString(s, g, xright, newY);
    newY = newY + 20;
    s  = "For a fixed transmitter, the elevation of the receiving antenna determines ";
    newX = STR.displayString(s, g, xright, newY);
    newY = newY + 20;
    s = "whether there is constructive or destructive interference of the two signals.";
    newX = STR.displayString(s, g, xright, newY);
    drawCopyRight(g);
  }

  public void drawCopyRight(Graphics g) {
    int startingX = 0;
    int deltaY = 20;
    int startingY = this.getSize().height - 70;

    g.setColor(Color.black);
    g.setColor(Color.black);
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));
    FontMetrics fm = g.getFontMetrics();
    g.drawString("Applet Design: Jane Doe", startingX + 15, startingY + deltaY);

    String s = "Interactive Java*superscript*TM*end-superscript* platform:  www.sample-site.example";
    STR.displayString(s, g, startingX + 15, startingY + 2 * deltaY);

    // Width is measured on the second line's text with the markup tokens removed, as an estimate
    // of its drawn length; 10 px is added as padding.
    int lineLength = fm.stringWidth("Interactive JavaTM platform:  www.sample-site.example");
    lineLength  += 10;
    g.drawString("All Rights Reserved", startingX + 15, startingY + 3 * deltaY);

    // Horizontal rule 5 px below startingY, ending 35 px past the measured text width (padding
    // included), then a vertical rule from its end down to startingY + 80.
    g.drawLine(startingX, startingY + 5, startingX + 15 + lineLength + 10, startingY + 5);
    g.drawLine(startingX + 15 + lineLength + 10, startingY + 5, startingX + 15 + lineLength + 10, startingY + 4 * deltaY);
  }
}// end of class Instructions
