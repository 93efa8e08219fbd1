/*
 * Renders a second read-only text panel derived from the same state: the path length difference,
 * the phase shift it causes, the phase shift at the reflection point, and the total phase shift. A
 * grazing-angle note is added only for one combination of polarisation flag and ground choice. The
 * panel uses the same lazily created offscreen buffer and flicker-free update as the first output
 * panel. Each section moves the baseline y down as it draws.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

//******************************************************************************************************
//
//OUTPUT CANVAS REGION
//
//******************************************************************************************************
class NewOutputCanvasB extends Canvas {
   private static final Font normalfont   = new Font("SanSerif", Font.PLAIN, 12);    

   private static final Font subfont      = new Font("SanSerif", Font.PLAIN, 10);
   private static final Font symbolfont   = new Font("Serif", Font.PLAIN, 12);
   
   NewGuide_State state;
   public NewOutputCanvasB(NewGuide_State state) {
      this.state = state;
      }
       private Image im;
  private Graphics buf;
  @Override
   public void paint(Graphics g) {
      // The buffer is built once at the first paint using the size at that time, and is reused by
      // every later paint.
      if (im == null) {
      im = createImage(getSize().width, getSize().height);
      buf = im.getGraphics();
      drawCanvas(buf);
      } else { drawCanvas(buf);
      }
      g.drawImage(im, 0, 0, null);
   }//end paint

  @Override
  public void update(Graphics g) {
  paint(g);
  }
  public void clear()
   {
      // Clears the visible area immediately, then asks for a repaint that redraws the buffer.
      Graphics g = getGraphics();
      g.clearRect(0, 0, getSize().width, getSize().height);
      g.dispose();
      repaint();
   }
    public void drawCanvas(Graphics g) {
  Graphics2D g2d = (Graphics2D) g; 
  g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);     
   Color bgcolor = new Color(236, 236, 221);  
   int x=10,y=20,dx=80, dxx=15;
   g.setFont(normalfont); 
   g.getFontMetrics();
   int dy=12,dyy;
   dyy=dy+3;String lambda="\u03BB", Ohm="\u03A9";
         g.setColor(bgcolor);
         // The full background fill erases the previous frame's text inside the buffer.
         g.fillRect(0,0, getSize().width, getSize().height);
         g.setColor(Color.black); 
        g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Path Length Difference", x,y);
          y +=dyy+3;
          g.setColor(Color.black);
          MaestroG.special4( "\u0394 r", " = "+ MaestroA.rounder(state.PathDifference_wavelength, 3),   ""+lambda,"  =  "+ MaestroA.rounder(state.PathDifference_meters, 3)+" [ m ]", g, 13, x, y);
          g.setColor(Color.black);
          g.setFont(new Font("SanSerif", Font.BOLD, 13));
         y +=dyy+10;    
          g.setColor(Color.black);
          g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Phase Shift due to Path Difference", x,y);
          y +=dyy+3;
          g.setColor(Color.black);
          // PhaseDifferencePath holds degrees; the first line converts it to radians and the next
          // line prints the degrees, so 90 shows as 1.5708 rad and then 90°.
          MaestroG.special4sub( "\u0394 \u03D5", "1", " = 2 \u03C0 \u0394 r / \u03BB",  " = "+MaestroA.rounder(state.PhaseDifferencePath*Math.PI/180,4)+" rad", g, 13, x, y);
          y +=dyy+3;g.setColor(Color.black);
          MaestroG.special4( "         = ", ""+MaestroA.rounder(state.PhaseDifferencePath,4)+" \u00BA","" ,"" , g, 13, x, y);
          y +=dyy+10; g.setColor(Color.black);
          g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Phase Shift at Reflection Point P", x,y);
          y +=dyy+3;g.setColor(Color.black);
          // When GroundChoose is 1 the reflection phase is a fixed label, -180° when IsTE is set
          // and 0° otherwise, with no value read from state.
          if (state.GroundChoose==1){
              if (state.IsTE){
          MaestroG.special4sub( "\u0394 \u03D5", "2", "", " = - 180.0 \u00BA", g, 13, x, y);}
              else{
         MaestroG.special4sub( "\u0394 \u03D5", "2", "", "  =  0.0 \u00BA", g, 13, x, y);
              }
          }
          else{
              // fase is in radians; values strictly between 0 and π are shifted down by 360°, so
              // fase = π/2 displays as 90 − 360 = −270°, while any other value is shown as its
              // plain degree conversion.
              if ((state.fase>0) && (state.fase<Math.PI)){
          MaestroG.special4sub( "\u0394 \u03D5", "2", "", " = "+ MaestroA.rounder((-360.0+state.fase*180.0/Math.PI),4)+"\u00BA", g, 13, x, y);
            }
          else
         MaestroG.special4sub( "\u0394 \u03D5", "2", "", " = "+ MaestroA.rounder((state.fase*180.0/Math.PI),4)+"\u00BA", g, 13, x, y);
          }
         y +=dyy+10;  g.setColor(Color.black);
         g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Total Phase Shift", x,y);
          y +=dyy+3;g.setColor(Color.black);
          if (state.GroundChoose==1){
          // phi_angle is stored in radians and converted to degrees for display.
          MaestroG.special4( "\u0394 \u03D5", " = "+MaestroA.rounder(state.phi_angle*180.0/Math.PI,4)+"\u00BA",  "","", g, 13, x, y);
          }
          else{MaestroG.special4( "\u0394 \u03D5", " = "+MaestroA.rounder(state.phi_angle*180.0/Math.PI,4)+"\u00BA", "","", g, 13, x, y);}
          y +=dyy+10;
          // The grazing-angle section, and the extra y advance that comes with it, appears only
          // when IsTE is false and GroundChoose is not 1.
          if (!state.IsTE && state.GroundChoose!=1){
          g.setColor(Color.black);
          g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Grazing Angle for max transmission ", x,y);
          y +=dyy+6;g.setColor(Color.black);
          // Max_Grazing_Angle is printed as stored, rounded to 3 places, with a degree sign and no
          // unit conversion.
          MaestroG.special5( "\u0398", " = "+MaestroA.rounder(state.Max_Grazing_Angle,3)+" \u00BA", "","", g, 13, x, y);
          y +=dyy+5;
          MaestroG.special5( "\u0393", "  changes sign at this angle", "","", g, 13, x, y);
          y +=dyy+10;
          }
        } //end drawcanvas
}; //end Output canvas
