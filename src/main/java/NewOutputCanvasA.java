/*
 * Renders a read-only text summary of the state's wavelength, frequency band, frequency, direct
 * and reflected path lengths and ground reflection point. Everything is drawn into an offscreen
 * image first and then copied to the screen in one call. The state object is only read, so the
 * panel shows whatever values it holds when a repaint happens. Lines are laid out top to bottom by
 * moving a single baseline y down after each row.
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
class NewOutputCanvasA extends Canvas {
   private static final Font normalfont   = new Font("SanSerif", Font.PLAIN, 12);    
   private static final Font normalfont2   = new Font("SanSerif", Font.PLAIN, 14);
   private static final Font subfont      = new Font("SanSerif", Font.PLAIN, 10);
   private static final Font symbolfont   = new Font("Serif", Font.PLAIN, 12);
   public String string_field, unit_field;
   int x,y;
  public Complex field;
  public double fieldfar;
   /**
    * Source of every number shown; drawCanvas reads its fields on each repaint and never writes to
    * them.
    */
   NewGuide_State state;
   public NewOutputCanvasA(NewGuide_State state) {
      this.state = state;
      }
       private Image im;
  private Graphics buf;
  @Override
   public void paint(Graphics g) {
      // The offscreen image is created lazily at the first paint, using the canvas size at that
      // moment; later paints reuse the same buffer graphics, so the image keeps that first size.
      if (im == null) {
      im = createImage(getSize().width, getSize().height);
      buf = im.getGraphics();
      drawCanvas(buf);
      } else { drawCanvas(buf);
      }
      // Copying the finished frame in one call means a half-drawn frame never appears on screen.
      g.drawImage(im, 0, 0, null);
   }//end paint

  @Override
  public void update(Graphics g) {
  // The default update clears the background before painting; calling paint directly skips that
  // clear, since the buffer already repaints every pixel.
  paint(g);
  }
  public void clear()
   {
      // Clears the visible area directly, then requests a repaint, which redraws the buffer from
      // the current state.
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
   // x is the fixed left margin and y is the moving baseline; with dy=12, dyy=15, a row inside a
   // section adds 18 or 15 and a new section adds 25.
   int x=10,y=20,dx=80, dxx=15;
   g.setFont(normalfont); 
   g.getFontMetrics();
   int dy=12,dyy;
   dyy=dy+3;String lambda="\u03BB", Ohm="\u03A9", infinity="\u221E";
         g.setColor(bgcolor);
         // Filling the whole buffer first erases the previous frame's text before anything is
         // redrawn.
         g.fillRect(0,0, getSize().width, getSize().height);
         g.setColor(Color.black); 
        g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Wavelength", x,y);
          y +=dyy+3;
          g.setColor(Color.black);
          MaestroG.special4("\u03BB", "  =  "+ MaestroA.rounder(state.lambda, 8) +" [ m ]","","", g, 13, x, y);
          y +=dyy+10;    
          g.setColor(Color.blue.darker());
          g.setFont(new Font("SanSerif", Font.BOLD, 13));
          // Band label switches at 3e8 Hz: for example 1e8 Hz shows VHF in blue, and 3e8 Hz or
          // more shows UHF in red.
          if (state.frequency<3.e8) {g.setColor(Color.blue);g.drawString("Very High Frequency (VHF) Band", x,y);}
          else {g.setColor(Color.red);g.drawString("Ultra High Frequency (UHF) Band", x,y);}
                    y +=dyy+3;
          g.setColor(Color.black);
         // Picks the unit by magnitude and divides to match; for example 2.5e8 Hz falls in the MHz
         // branch and shows 250 MHz. Values below 1000, including negatives, stay in Hz.
         if (state.frequency<1000){ 
             double f_normalized=state.frequency ;
         MaestroG.special("", "f", "  =  "+ MaestroA.rounder(f_normalized, 6) +"   [ Hz ]", "", g, 13, x, y); 
         }
           
        else if (state.frequency<1.e6 && state.frequency>=1000) {
             double f_normalized=state.frequency/1000 ;
         MaestroG.special("", "f" ,"  =  "+ MaestroA.rounder(f_normalized, 6)+"   [ kHz ]", "", g, 13, x, y);
           
        }
          else if (state.frequency<1.e9 && state.frequency>=1.e6) {
              double f_normalized=state.frequency/1.e6 ;
          MaestroG.special("", "f" ,"  =  "+ MaestroA.rounder(f_normalized, 6)+"   [ MHz ]", "", g, 13, x, y);
          
          }
        else if (state.frequency<1.e12 && state.frequency>=1.e9){
            double f_normalized=state.frequency/1.e9 ;
          MaestroG.special("", "f" ,"  =  "+ MaestroA.rounder(f_normalized, 6)+"   [ GHz ]", "", g, 13, x, y); 
          
          }
        else if(state.frequency<1.e15 && state.frequency>=1.e12){
            double f_normalized=state.frequency/1.e12 ;
          MaestroG.special("", "f" ,"  =  "+ MaestroA.rounder(f_normalized, 6)+"   [ THz ]", "", g, 13, x, y);
          
        }else{double f_normalized=state.frequency/1.e12 ;
          MaestroG.special("", "f" ,"  =  "+ MaestroA.rounder(f_normalized, 6)+"   [ THz ]", "", g, 13, x, y);
         }
          y +=dyy+10;   
        g.setColor(Color.black);
        g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Direct Path", x,y);
          y +=dyy+3;
          g.setColor(Color.black); 
          // Each path row gives the same length twice, first in wavelengths and then in metres,
          // each rounded to 3 places.
          MaestroG.special3("AC" +" = " + MaestroA.rounder(state.DirectPath_wavelength, 3)," "+lambda, "  =  "+MaestroA.rounder(state.DirectPath, 3)+" [ m ]", "", g, 13, x, y);
         y +=dyy+10;   
         g.setColor(Color.black);
         g.setFont(new Font("SanSerif", Font.BOLD, 13));
         g.drawString("Reflected Path", x,y);
         y +=dyy+3;
         g.setColor(Color.black);
         MaestroG.special3("AP" +" = " + MaestroA.rounder(state.BounceAP_wavelength, 3)," "+lambda, "  =  "+ MaestroA.rounder(state.BounceAP, 3)+" [ m ]", "", g, 13, x, y);
         y +=dyy+3;
         MaestroG.special3("PC" +" = " + MaestroA.rounder(state.BouncePC_wavelength, 3)," "+lambda, "  =  "+ MaestroA.rounder(state.BouncePC, 3)+" [ m ]", "", g, 13, x, y);
        y +=dyy+3;
         // APC is the full reflected path, summing the AP and PC segments separately in
         // wavelengths and in metres.
         MaestroG.special3("APC" +" = " + MaestroA.rounder((state.BounceAP_wavelength+state.BouncePC_wavelength), 3)," "+lambda, "  =  "+ MaestroA.rounder((state.BounceAP+state.BouncePC), 3)+" [ m ]", "", g, 13, x, y);
        y +=dyy+10;  
        g.setColor(Color.black);
       g.setFont(new Font("SanSerif", Font.BOLD, 13));
          g.drawString("Ground Reflection Point", x,y);
          y +=dyy+3;
         g.setColor(Color.black);
         // Last row; nothing is drawn below it, so the final y increments above it only position
         // this line.
         MaestroG.special3("BP" +" = " + MaestroA.rounder(state.BounceBP_wavelength, 3)," "+lambda, "  =  "+ MaestroA.rounder(state.BounceBP, 3)+" [ m ]", "", g, 13, x, y);
        
        
        
        } //end drawcanvas
}; //end Output canvas
