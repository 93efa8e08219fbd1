/*
 * Builds a fixed-size AWT window whose children all read and draw one shared NewGuide_State, and
 * routes every slider, button and choice event back through the frame. The constructor places each
 * child at absolute coordinates, stacks black and white panels behind them as framed backgrounds,
 * registers the frame as listener, then runs the state computations and configures the graph
 * canvases. Each handler follows the same order: change a state field if needed, call
 * state.ignition() (plus scanField() and scan_coefficients() for fuller refreshes), push state
 * values into the canvases, then repaint them.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

  


/**
 * One object serves as listener for the window, every slider, button and choice it wires up, so
 * each handler first tells events apart by comparing evt.getSource() with known components.
 */
public class LineofSight extends Frame
                     implements ActionListener, AdjustmentListener, ItemListener, MouseListener,WindowListener {
 
	

	
	/**
	 * Overlay shown at start-up on top of the input, output and graph area; hidden and re-shown by
	 * the button handlers.
	 */
	Instructions instructions;	  

        /**
         * The three instrFrame panels and labtitle are shown and hidden together with
         * instructions, so any new overlay part must be added to both visibility blocks in
         * actionPerformed.
         */
        Panel instrFrame;
	Panel instrFrame1;
	Panel instrFrame2;
    
    	TitlePanel titlepanel;

    	/**
    	 * Every canvas and panel below receives the same state instance, so a field changed
    	 * through one of them is seen by all the others on their next repaint.
    	 */
    	NewGuideCanvas rwc;
    	NewGuideInputPanel inputpanel;
    	NewGuideInputPanel2 inputpanel2;
    	NewGuide_State state;
    	/**
    	 * These three panels take their limits from state when built and are hidden at start; no
    	 * branch in the handlers makes them visible.
    	 */
    	SetRangePanel a_panel; 
    	SetRangePanel frequency_panel;
    	SetRangePanel distance_panel;
    	NewGuideControlInput rwci;
    	NewGuideControlPanel rwconp;
    	NewGuideOutputPanel outputpanel;
    	NewGuideGraphCanvasDir rwcca;    
    	NewGuideGraphCanvasF rwccf;
    	NewGuideGraphCanvasG rwccg;
	    
	public Label labtitle;
    	Font ttfFont;
        Font phiFont;
        Font italicFont;
    	/**
    	 * Bold 16-point font for the Instructions title; the family name is passed as written, and
    	 * AWT falls back to a default when it does not recognise a name.
    	 */
    	final Font labfonte = new Font("Sanserif",Font.BOLD,16);
  
  
  
  /**
   * Entry point: the window is sized here rather than in the constructor, so the layout
   * coordinates assume a frame at least this large.
   */
  public static void main(String[] args)
  {
    LineofSight f = new LineofSight ();
   
    // Adds room for the frame border and title bar: the content block reaches x=990 and y=694
    // (10+980, 34+660), inside the 1000 by 701 window set next.
    int xmove=20,ymove=41;
    f.setSize(980+xmove,660+ymove);
    
    
    f.setVisible(true);
    f.setLayout(null);
    
    
  }

 /**
  * Builds every child, wires listeners, then computes initial state and fills the canvases; state
  * must exist before any component that receives it is created.
  */
 public LineofSight() {
 
 	// With no layout manager, nothing is resized or moved when the window changes; every child
 	// depends on its setBounds call.
 	setLayout(null);
    
	// Shifts every child right and down past the frame decorations; changing these two values
	// moves the whole layout together.
	int xmove=10,ymove=34;
	titlepanel  = new TitlePanel("Module 9.9", "Line of Sight Transmission");  
    	titlepanel.setBounds(10+xmove,9+ymove,300,41); 
    
	    instructions = new Instructions();
    	// Covers the region from x=21 to 979 and y=90 to 393, which hides the input panels, the
    	// output panel and rwccg until the overlay is dismissed.
    	instructions.setBounds(11+xmove,56+ymove,958,303); 
    	instrFrame = new Panel();
    	instrFrame.setBackground(Color.black);
    	// Each black panel is one pixel larger on every side than the white or coloured panel in
    	// front of it, e.g. 960x305 at (20,89) behind 958x303 at (21,90), which leaves a 1-pixel
    	// black border.
    	instrFrame.setBounds(10+xmove,55+ymove,960,305);
    
    	instrFrame1 = new Panel();
    	instrFrame1.setBackground(new Color(255, 255, 245));
    	instrFrame1.setBounds(316+xmove,11+ymove,653,56);
    
    	instrFrame2 = new Panel();
    	instrFrame2.setBackground(Color.black);
    	instrFrame2.setBounds(315+xmove,10+ymove,655,57); 
      
    	// Drawn over instrFrame1 with the same cream background, so the label appears to sit
    	// inside that box.
    	labtitle = new Label("Instructions",Label.LEFT);  
    	labtitle.setFont(labfonte);
    	labtitle.setForeground(Color.black);
    	labtitle.setBackground(new Color(255, 255, 245));
    	labtitle.setBounds(430+xmove,21+ymove,200,30); 
    	labtitle.setVisible(true); 
	
	rwconp = new NewGuideControlPanel();
    	rwconp.setBounds(317+xmove,12+ymove,296,36);
    	
    	rwci = new NewGuideControlInput();
    	rwci.setBounds(125+xmove,60+ymove,175,36);
	
	// Created before the canvases and panels because each one takes it in its constructor.
	state = new NewGuide_State();
	rwc = new NewGuideCanvas(state );
	rwc.setBounds(12+xmove,367+ymove,956,281);
    	rwc.setVisible(true);
    
    	inputpanel = new NewGuideInputPanel(state);
    	inputpanel.setBounds(12+xmove,57+ymove,296,301);

    	inputpanel.setVisible(true);
    
    	// Same bounds as inputpanel; only one of the two is visible at a time, switched by the
    	// rwci.c1 choice in itemStateChanged.
    	inputpanel2 = new NewGuideInputPanel2(state);
    	inputpanel2.setBounds(12+xmove,57+ymove,296,301);
    	inputpanel2.setVisible(false);
    
    	outputpanel = new NewGuideOutputPanel(state);
    	outputpanel.setBounds(317+xmove,57+ymove,296,301);
    	outputpanel.setVisible(true);

    	// The three range panels share one rectangle and start hidden, so showing more than one at
    	// a time would overlap them.
    	frequency_panel = new SetRangePanel("Frequency" , "[ Hz ]");
    	frequency_panel.setBounds(12+xmove,262+ymove,296,296); 
    	frequency_panel.setVisible(false);
    	frequency_panel.setMinimum(state.frequency_minimum);
    	frequency_panel.setMaximum(state.frequency_maximum);
    	frequency_panel.setBackg(new Color(236, 236, 221));
    
    	
    	a_panel = new SetRangePanel("Antenna Length L ","");
    	a_panel.setBounds(12+xmove,262+ymove,296,296); 
    	a_panel.setVisible(false);
    	a_panel.setMinimum(state.a_minimum);
    	a_panel.setMaximum(state.a_maximum);
    	a_panel.setBackg(new Color(236, 236, 221));
    
    	distance_panel = new SetRangePanel("Radial Distance r ","");
    	distance_panel.setBounds(12+xmove,262+ymove,296,296); 
    	distance_panel.setVisible(false); 
    	distance_panel.setMinimum(state.distance_minimum);
    	distance_panel.setMaximum(state.distance_maximum);
    	distance_panel.setBackg(new Color(236, 236, 221));
    	
    	
    	// rwcca and rwccf are configured and repainted by the handlers, but only rwccg among the
    	// graph canvases is passed to add().
    	rwcca = new NewGuideGraphCanvasDir(state); rwcca.setVisible(true);
    	rwcca.setBounds(12+xmove,57+ymove,296,196);
	rwccf = new NewGuideGraphCanvasF(state); rwccf.setVisible(true); 
    	rwccf.setBounds(622+xmove,12+ymove,296,241);
    	
    	rwccg = new NewGuideGraphCanvasG(state);
    	rwccg.setVisible(true); 
    	// Placed inside the 350x350 black and 348x348 white backing panels p3 and p30.
    	rwccg.setBounds(622+xmove,12+ymove,346,346);
    	
    	
    	// Each pair below is a white panel and a black panel one pixel larger, used as the framed
    	// background for a child with matching bounds.
    	Panel p01 = new Panel();
    	p01.setBackground(Color.white);
    	p01.setBounds(11+xmove,366+ymove,958,283);
    	

    	
    	Panel p1 = new Panel();
    	p1.setBackground(Color.black);
    	p1.setBounds(10+xmove,365+ymove,960,285);
    	
    	Panel p3A = new Panel();
    	p3A.setBackground(Color.white);
    	p3A.setBounds(621+xmove,11+ymove,298,243);
    	
    	Panel p3B = new Panel();
    	p3B.setBackground(Color.black);
    	p3B.setBounds(620+xmove,10+ymove,300,245);   	
    	
    	Panel p30 = new Panel();
    	p30.setBackground(Color.white);
    	p30.setBounds(621+xmove,11+ymove,348,348);
    	
    	Panel p3 = new Panel();
    	p3.setBackground(Color.black);
    	p3.setBounds(620+xmove,10+ymove,350,350);  
    	
    	Panel p20 = new Panel();
    	p20.setBackground(Color.white);
    	p20.setBounds(316+xmove,56+ymove,298,303);
    	
    	Panel p2 = new Panel();
    	p2.setBackground(Color.black);
    	p2.setBounds(315+xmove,55+ymove,300,305);  
    	
    	Panel p40 = new Panel();
    	p40.setBackground(Color.white);
    	p40.setBounds(316+xmove,11+ymove,298,38);
    	
    	Panel p4 = new Panel();
    	p4.setBackground(Color.black);
    	p4.setBounds(315+xmove,10+ymove,300,40);
    	
    	Panel p50 = new Panel();
    	p50.setBackground(Color.white);
    	p50.setBounds(11+xmove,56+ymove,298,303);
    	
    	Panel p5 = new Panel();
    	p5.setBackground(Color.black);
    	p5.setBounds(10+xmove,55+ymove,300,305);
    		
    	Panel p60 = new Panel();
    	p60.setBackground(Color.white);
    	p60.setBounds(11+xmove,56+ymove,298,198);
    	
    	Panel p6 = new Panel();
    	p6.setBackground(Color.black);
    	p6.setBounds(10+xmove,55+ymove,300,200);
	
	// Outermost backgrounds: a cyan field inset 3 pixels inside a black 980x660 block, which gives
	// a 3-pixel black rim.
	Panel p0 = new Panel();
    	p0.setBackground(Color.cyan);
    	p0.setBounds(3+xmove,3+ymove,974,654);
	
	Panel p00 = new Panel();
    	p00.setBackground(Color.black);
    	p00.setBounds(xmove,ymove,980,660);
	
    	
    	// In AWT the component added first is drawn on top, so the label goes before the
    	// instructions, the overlay before the controls it hides, and every backing panel after
    	// the controls.
    	add(labtitle);
    	
    	
    	add(instructions);
    	add(rwci);
    	add(instrFrame1);
    	add(instrFrame2);
	    add(instrFrame);
    	add(titlepanel);
    	add(rwc);
    	add(inputpanel);
    	add(inputpanel2);
    	add(outputpanel);
    	add(frequency_panel);
    	add(a_panel);
    	add(distance_panel);
    	add(rwconp);
    	add(rwccg);
	
	// Backgrounds are added last so they sit underneath every control; moving any of these before
	// a control would paint over it.
	add(p01);
    	add(p1);
    	add(p20);
    	add(p2);
    	add(p30);
    	add(p3);
	add(p40);
	add(p4);
	add(p50);
	add(p5);
	add(p0);
	add(p00);
	

	    // Set before any state computation runs below.
	    state.LicenseExpired = false;
	    
		// Needed for windowClosing to run; without it closing the window would not end the
		// program.
		this.addWindowListener(this);
	   
	     // Each component registered here is matched again by identity in actionPerformed,
	     // adjustmentValueChanged or itemStateChanged.
	     instructions.bupdate.addActionListener(this);
	    
		 rwconp.about.addActionListener(this);
		 rwconp.c1.addItemListener(this);
		 rwconp.c2.addItemListener(this);
		 outputpanel.c1.addItemListener(this);
		 rwci.c1.addItemListener(this);
		inputpanel.slider1.addAdjustmentListener(this);
		inputpanel.slider2.addAdjustmentListener(this);

		inputpanel.slider3.addAdjustmentListener(this);
		inputpanel.slider4.addAdjustmentListener(this);
		inputpanel.bupdate.addActionListener(this);

		inputpanel.b2a.addActionListener(this);
		inputpanel.b2b.addActionListener(this);

		inputpanel.b3a.addActionListener(this);
		inputpanel.b3b.addActionListener(this);

		inputpanel.b4a.addActionListener(this);
		inputpanel.b4b.addActionListener(this);
		inputpanel.b5a.addActionListener(this);
		inputpanel.b5b.addActionListener(this);
		inputpanel2.ground1.addActionListener(this);
		inputpanel2.ground2.addActionListener(this);
		inputpanel2.ground3.addActionListener(this);
		inputpanel2.ground4.addActionListener(this);
		inputpanel2.ground5.addActionListener(this);
		inputpanel2.ground6.addActionListener(this);
		
		a_panel.b1.addActionListener(this);
		frequency_panel.b1.addActionListener(this);
		distance_panel.b1.addActionListener(this);
	
     
	    // The initial sequence runs ignition, then scanField, then scan_coefficients, the same
	    // order the update and polarization handlers use, so the canvases read state only after
	    // all three have run.
	    state.ignition(); 
		state.scanField();
		state.scan_coefficients();
		
		// Fixes the illumination plot's vertical axis to 0..1 and marks state.a as a reference
		// point.
		rwcca.setYRangeMax(1.0);  
		rwcca.setYRangeMin(0.0);
		rwcca.plotZeroLine(false);
		rwcca.plotRefPoint(true);
		
		rwcca.setLabels("Antenna illumination","","","");
		rwcca.setRefPoint(state.a);
		rwcca.plot(state.leng,state.DVector,state.IsDirectivity);
		rwcca.ignition();
		rwcca.repaint();
		
		rwc.setFrequency(state.frequency);
		rwc.setEpsilon(state.epsilon_r);
		rwc.setAntennaLength(state.DipoleLength_lambda);
		rwc.setAntennaRadius( state.wire_radius);
		rwc.repaint();
		
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint();
		
	    // The three state calls run a second time before the dB choice, so rwccf reads the arrays
	    // as they stand after that second pass.
	    state.ignition(); 
		state.scanField();
		state.scan_coefficients();
		
		// Picks the vertical range from the data: the linear plot spans 0 to the peak of ethetaM,
		// the dB plot spans from at most -100 up to 0.
		if(!state.Is_dB)
		{ 
			rwccf.setYRangeMax(MaestroA.getMax(state.ethetaM)); 
			rwccf.setYRangeMin(0);
			
			rwccf.setdB(false);
		} 
		else 
		{
			rwccf.setYRangeMax(0);  
			// With a lowest dB value of -40 the axis runs from -100 to 0; with -130 it runs from
			// -130 to 0, so deep nulls are never clipped.
			rwccf.setYRangeMin(Math.min( -100,MaestroA.getMin(state.ethetaM_dB) ));
			
			rwccf.setdB(true); 
			
		} 
		rwccf.plotZeroLine(false);
		rwccf.plotRefPoint(false);
		rwccf.setPolar(false); 
		
		rwccf.setPhiAngle(state.phi_angle);
		rwccf.setType(1);
		rwccf.setLabels("","","\u03b8  [degrees]");
		
		// Sets these flags in state before the plot calls, so anything that reads them sees theta
		// as the plotted variable.
		state.Is_theta = true;
		state.Is_radius = false;
		
		
		// Uses the same Is_dB test as above, so the data plotted always matches the range just
		// set.
		if(!state.Is_dB)
		{
			rwccf.plot(state.x_polar,state.ethetaM);
		}
		else
		{
			rwccf.plot(state.x_polar,state.ethetaM_dB);
		}
		
		rwccf.ignition();
		rwccf.repaint();
		
		// rwccg is always given the polarization, vector, angle and reflection magnitude before
		// ignition() and repaint(); every handler keeps this order.
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.ignition(); 
		rwccg.repaint();
		
    }
  
  
  
  /**
   * All visible content comes from the child components.
   */
  public void paint(Graphics g)
  { 
    }

  
  /**
   * dispose() releases the window's native resources, then System.exit(0) ends the whole program,
   * including any other open windows.
   */
  public void windowClosing(WindowEvent e)
  {
    dispose();
    System.exit(0);
  }
  public void windowOpened(WindowEvent evt){};
  public void windowIconified(WindowEvent evt){};
  public void windowClosed(WindowEvent evt){};
  public void windowDeiconified(WindowEvent evt){};
  public void windowActivated(WindowEvent evt){};
  public void windowDeactivated(WindowEvent evt){};
  
  
  	/**
  	 * Both branches do the same work: ignition is run without scanField or scan_coefficients, so
  	 * rwcca and rwccf are left unchanged while a slider moves.
  	 */
  	public void adjustmentValueChanged(AdjustmentEvent evt)
{

		// Reads of state come after state.ignition(), so the canvases receive values computed from
		// the new slider position.
		if (evt.getSource()==inputpanel.slider2||evt.getSource()==inputpanel.slider3)
		{ 
		state.ignition(); 
	    rwc.setFrequency(state.frequency);
		rwc.setEpsilon(state.epsilon_r);
		rwc.setAntennaLength(state.DipoleLength_lambda);
		rwc.setAntennaRadius( state.wire_radius);
		rwc.repaint();
		
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint();
		
	
	
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.ignition();
		
		rwccg.repaint();
		
		}
		
		// Separate if rather than else-if; an event has only one source, so at most one of the two
		// branches runs per event.
		if (evt.getSource()==inputpanel.slider1||evt.getSource()==inputpanel.slider4)
		{ 
		state.ignition(); 
	    rwc.setFrequency(state.frequency);
		rwc.setEpsilon(state.epsilon_r);
		rwc.setAntennaLength(state.DipoleLength_lambda);
		rwc.setAntennaRadius( state.wire_radius);
		rwc.repaint();
		
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint();
		
	
	
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.ignition();
		
		rwccg.repaint();
		
		}
		
}	  
  
  
  
  public void mouseClicked(MouseEvent evt){}
  public void mouseEntered(MouseEvent evt){}
  public void mouseExited(MouseEvent evt){}
  public void mouseReleased(MouseEvent evt){}
  public void mousePressed(MouseEvent evt){}
  

  /**
   * A chain of independent if tests, one per source; each event matches at most one block because
   * the compared components are distinct objects.
   */
  public void actionPerformed(ActionEvent evt)
  { 
		 
		// Hides the overlay and its frames and title, uncovering the controls beneath.
		if (evt.getSource() == instructions.bupdate)
		{
			instructions.setVisible(false);
			instrFrame.setVisible(false);
			instrFrame1.setVisible(false);
			instrFrame2.setVisible(false);
			labtitle.setVisible(false);
			
		}
	    
	    // Brings the overlay back; the same five components are toggled as in the hide block.
	    if (evt.getSource() == rwconp.about)        
		{	instructions.setVisible(true);
	    	instrFrame.setVisible(true);
			instrFrame1.setVisible(true);
			instrFrame2.setVisible(true);
			labtitle.setVisible(true);
			} 
			
			// The six ground buttons run identical blocks: they refresh rwccg from state, then
			// repaint rwc and the output panel without passing new values to rwc.
			if (evt.getSource() == inputpanel2.ground1)
			{
		
		state.ignition(); 
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.ignition();
		rwccg.repaint();
		
		rwc.repaint();
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint(); 
			
			}
			
			if (evt.getSource() == inputpanel2.ground2)
			{
		
		state.ignition(); 
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.ignition();
		rwccg.repaint();
		
		rwc.repaint();
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint(); 
			
			}
		if (evt.getSource() == inputpanel2.ground3)
			{
		
		state.ignition(); 
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.ignition();
		rwccg.repaint();
		
		rwc.repaint();
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint(); 
			
			}
			
			if (evt.getSource() == inputpanel2.ground4)
			{
		
		state.ignition(); 
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.ignition();
		rwccg.repaint();
		
		rwc.repaint();
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint(); 
			
			}
			
			if (evt.getSource() == inputpanel2.ground5)
			{
		
		state.ignition(); 
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.ignition();
		rwccg.repaint();
		
		rwc.repaint();
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint(); 
			
			}
			
			if (evt.getSource() == inputpanel2.ground6)
			{
		
		state.ignition(); 
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.ignition();
		rwccg.repaint();
		
		rwc.repaint();
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint(); 
			
			}
			

		// Changes from these four buttons follow the slider path: ignition only, then rwc, the
		// output panel and rwccg are refreshed.
		if (evt.getSource() == inputpanel.b2a||evt.getSource() == inputpanel.b2b||evt.getSource() == inputpanel.b5a||evt.getSource() == inputpanel.b5b)
		{
		
		state.ignition(); 
	    rwc.setFrequency(state.frequency);
		rwc.setEpsilon(state.epsilon_r);
		rwc.setAntennaLength(state.DipoleLength_lambda);
		rwc.setAntennaRadius( state.wire_radius); 
		rwc.repaint();
		
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint();
		
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.ignition();
		rwccg.repaint();
		
		}

		if (evt.getSource() == inputpanel.b3a||evt.getSource() == inputpanel.b3b||evt.getSource() == inputpanel.b4a||evt.getSource() == inputpanel.b4b)
		{
		
		state.ignition(); 
	    rwc.setFrequency(state.frequency);
		rwc.setEpsilon(state.epsilon_r);
		rwc.setAntennaLength(state.DipoleLength_lambda);
		rwc.setAntennaRadius( state.wire_radius); 
		rwc.repaint();
		
		outputpanel.rwocA.repaint();
		outputpanel.rwocB.repaint();
		
		rwccg.setPolarization(state.IsTE);
		rwccg.setVector(state.onlyDirect);
		rwccg.setPhiAngle(state.phi_angle);
		rwccg.setReflectionMag(state.ReflectionMag);
		rwccg.ignition();
		rwccg.repaint();
		
		}
		
			// The fullest refresh: runs all three state calls, replots the illumination graph and
			// updates rwc, the output panel and rwccg.
			if (evt.getSource() == inputpanel.bupdate)
			{
			state.ignition(); 
			state.scanField(); 
			state.scan_coefficients();
		
			rwcca.setYRangeMax(1.0);  
			rwcca.setYRangeMin(0.0);
			rwcca.plotZeroLine(false);
			rwcca.plotRefPoint(true);
		
			rwcca.setLabels("Antenna illumination","","","");
			rwcca.setRefPoint(state.a);
			rwcca.plot(state.leng,state.DVector,state.IsDirectivity);
			rwcca.ignition();
			rwcca.repaint();
			
			rwc.setFrequency(state.frequency);
			rwc.setEpsilon(state.epsilon_r);
			rwc.setAntennaLength(state.DipoleLength_lambda);
			rwc.setAntennaRadius( state.wire_radius);
			rwc.repaint();
		
			outputpanel.rwocA.repaint();
			outputpanel.rwocB.repaint(); 
			
			rwccf.plotZeroLine(false);
			rwccf.plotRefPoint(false);
			rwccf.setPolar(false); 
			// If phi_angle holds a fraction, the cast drops it, so 45.7 is passed as 45.
			rwccf.setPhiAngle((int)state.phi_angle);
			
			rwccg.setPhiAngle(state.phi_angle);
			rwccg.setReflectionMag(state.ReflectionMag);
			rwccg.setPolarization(state.IsTE);
			rwccg.setVector(state.onlyDirect);
			rwccg.ignition();
			rwccg.repaint();
	  
	 } 
	} 
  
  /**
   * The first test switches which input panel is visible; the second pair sets state.IsTE to true
   * or false and then repeats the full recomputation.
   */
  public void itemStateChanged(ItemEvent evt)
  {
	
    	 ItemSelectable ie = evt.getItemSelectable();
	if (evt.getSource() == rwci.c1) {
		// Selects by the item text, including its leading space; an item whose text matches
		// neither string leaves both panels as they are.
		if (ie.getSelectedObjects()[0] == " Link Properties")
		{
			inputpanel.setVisible(true);
			inputpanel2.setVisible(false); 
		} else if (ie.getSelectedObjects()[0] == " Ground Properties") {
			
			inputpanel.setVisible(false);
			inputpanel2.setVisible(true); 
			
		}
	}
	
	// Sets the polarization flag before ignition so the recomputation and every canvas below use
	// the new value.
	if (evt.getSource() == rwconp.c1) {
		
		state.IsTE = true;
		state.ignition(); 
		state.scanField(); 
		state.scan_coefficients();
		
		rwcca.setYRangeMax(1.0);  
		rwcca.setYRangeMin(0.0);
		rwcca.plotZeroLine(false);
		rwcca.plotRefPoint(true);
		
		rwcca.setLabels("Antenna illumination","","","");
		rwcca.setRefPoint(state.a);
		rwcca.plot(state.leng,state.DVector,state.IsDirectivity);
		rwcca.ignition();
		rwcca.repaint();
		
			// rwc receives only polarization and frequency here; its epsilon, length and radius
			// keep the values last set by another handler.
			rwc.setPolarization(state.IsTE);
			rwccg.setVector(state.onlyDirect);
			
			rwc.setFrequency(state.frequency);
			rwc.repaint(); 
			outputpanel.rwocA.repaint();
			outputpanel.rwocB.repaint();
			
			rwccf.plotZeroLine(false);
			rwccf.plotRefPoint(false);
			rwccf.setPolar(false); 
			rwccf.setPhiAngle((int)state.phi_angle);
			rwccf.setLabels("","","\u03b8  [degrees]");
			rwccf.ignition();
			rwccf.repaint();
		
			
			rwccg.setPolarization(state.IsTE);
			rwccg.setVector(state.onlyDirect);
			rwccg.setPhiAngle(state.phi_angle);
			rwccg.setReflectionMag(state.ReflectionMag);
			rwccg.ignition();
			rwccg.repaint();
			
			
    } else if (evt.getSource() == rwconp.c2) {
		
		// Mirrors the branch above with the flag cleared, and also sets rwccg's third label to
		// "H(C)", which the other branch does not reset.
		state.IsTE = false;
		state.ignition(); 
		state.scanField();  
		state.scan_coefficients();
		 
				 
		rwcca.setYRangeMax(1.0);  
		rwcca.setYRangeMin(0.0);
		rwcca.plotZeroLine(false);
		rwcca.plotRefPoint(true);
		
		rwcca.setLabels("Antenna illumination","","","");
		rwcca.setRefPoint(state.a);
		rwcca.plot(state.leng,state.DVector,state.IsDirectivity);
		rwcca.ignition();
		rwcca.repaint();
			
			rwc.setPolarization(state.IsTE);
			rwccg.setVector(state.onlyDirect);
			
			rwc.setFrequency(state.frequency);
			rwc.repaint(); 
			outputpanel.rwocA.repaint();
			outputpanel.rwocB.repaint();
			
			rwccf.plotZeroLine(false);
			rwccf.plotRefPoint(false);
			rwccf.setPolar(false); 
			rwccf.setPhiAngle((int)state.phi_angle);
			
			rwccf.setLabels("","","\u03b8  [degrees]");
			
			rwccg.setLabels("","","H(C)");
		
			rwccf.ignition();
			rwccf.repaint(); 
			
			rwccg.setPolarization(state.IsTE);
			rwccg.setVector(state.onlyDirect);
			rwccg.setPhiAngle(state.phi_angle);
			rwccg.setReflectionMag(state.ReflectionMag);
			rwccg.ignition();
			rwccg.repaint();
			
			}}

  
  public void start(){}
  public void stop(){}
  public void destroy(){}
  }
