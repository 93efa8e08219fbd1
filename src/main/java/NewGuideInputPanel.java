/*
 * Builds an input panel for four values kept in the shared NewGuide_State object: ground distance,
 * transmitting and receiving antenna heights, and frequency. Each value has a text field, a slider
 * and a pair of step buttons. Sliders and step buttons turn a slider position into a value within
 * the state's min–max range and write it into the text field. The Update button works the other
 * way: it parses and clamps the typed text and moves the sliders to match. Every action event ends
 * by calling the state's ignition, scanField and scan_coefficients in that order, while slider
 * drags only change the stored values and the text.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class NewGuideInputPanel extends Panel implements ActionListener, AdjustmentListener, ItemListener  {
	// reference to caller state object
	private NewGuide_State state;
	
	// fonts and colors
	private static final Color bgcolor=new Color(236,236,221);
	private static final Font labfont=new Font("SanSerif", Font.PLAIN, 12);
	private static final Font labfontB=new Font("SanSerif", Font.BOLD, 12);
	private static final Font labfont0=new Font("SanSerif", Font.PLAIN, 10);
	private static final Font labfont2=new Font("Serif", Font.PLAIN, 14); 
	private static final Font normalfont=new Font("SanSerif", Font.PLAIN, 14); 
	private static final Font labelfont=new Font("Serif", Font.ITALIC, 14);
	private static final Font labelfont2=new Font("Serif", Font.ITALIC, 16);
	private static final Font labelfont0=new Font("Serif", Font.ITALIC, 12);
	private static final Font labelfontIT=new Font("Serif", Font.ITALIC, 18);
	
	// scrollbar maximum values
	public int ScrollMax=9500;		// fine slider distance between Tx and Rx
	public int ScrollMax2=10001;	// height slider
	public int ScrollMaxF=2970; 	// frequency silider
	/**
	 * Read only by the constructor when it places the rows, so changing it after construction
	 * moves nothing.
	 */
	public int offset=10;			// vertical offset for input panel
	
	private Label titlelabel;		// "Input" title
	private Label lab1A, lab2Title, lab2A, lab3A;	//main labels
	
	private Label lab1, lab1c, lab2, lab2b, lab2c, lab3, lab3b, lab3c, lab4, lab4c, lab4A;
	private Label ulab1, ulab2, ulab3, ulab4;
	
	public TextField text1, text2, text3, text4;
	public Scrollbar slider1, slider2, slider3, slider4;
	/**
	 * Each step-button pair drives the slider numbered one lower: b2a/b2b move slider1, b3
	 * slider2, b4 slider3 and b5 slider4.
	 */
	public Button bupdate, b2a, b2b, b3a, b3b, b4a, b4b, b5a, b5b;
	public Panel ps1, ps2;
	
	// initializator
	public NewGuideInputPanel(NewGuide_State parent) {
		// With a null layout every component keeps a zero size until setBounds is called below, so
		// each added component needs explicit bounds to appear.
		setLayout(null);
		setBackground(bgcolor);
		// Must be assigned before the text fields and sliders below read their starting values
		// from the state.
		state=parent;
		
		//--- create views and add to Input panel ---------------------------------------------------
		// title panel
		titlelabel=new Label("Input",Label.LEFT);
		titlelabel.setFont(new Font("SanSerif", Font.BOLD, 15));
		
		// textboxes and sliders
			// main labels
			lab1A=new Label("Ground Distance",Label.LEFT); lab1A.setFont(labfont);lab1A.setForeground(Color.red);   // distance lab
			lab1=new Label("d",Label.RIGHT);
			lab1c=new Label("=",Label.LEFT);
			lab1.setForeground(Color.black); lab1c.setForeground(Color.black);
			lab1.setFont(labelfont2);lab1c.setFont(labfont2);
			
			lab2Title=new Label("Antennas Elevation",Label.LEFT);lab2Title.setFont(labfont);lab2Title.setForeground(Color.red); // title label
			lab2A=new Label("   Transmitting",Label.LEFT);lab2A.setFont(labfont);lab2A.setForeground(Color.blue);   // transmitter lab
			lab2=new Label("h",Label.RIGHT);lab2.setFont(labelfont2);
			lab2b=new Label("1",Label.LEFT);lab2b.setFont(labfont);  // subscript.
			lab2c=new Label("=",Label.LEFT); lab2c.setFont(labfont2);
			lab2.setForeground(Color.black); lab2b.setForeground(Color.black);lab2c.setForeground(Color.black);
			
			lab3A=new Label("    Receiving",Label.LEFT);lab3A.setFont(labfont);lab3A.setForeground(Color.blue);	// receiver lab
			lab3=new Label("h",Label.RIGHT);lab3.setFont(labelfont2);
			lab3b=new Label("2",Label.LEFT);lab3b.setFont(labfont);  // subscript.
			lab3c=new Label("=",Label.LEFT); lab3c.setFont(labfont2);
			lab3.setForeground(Color.black); lab3b.setForeground(Color.black);lab3c.setForeground(Color.black);
			
			lab4A=new Label("Frequency",Label.LEFT);lab4A.setFont(labfont);lab4A.setForeground(Color.red);	// frequency lab
			lab4=new Label("f",Label.RIGHT);lab4.setFont(labelfont2);
			lab4c=new Label("=",Label.LEFT); lab4c.setFont(labfont2);
			
			
			// input textboxes
			text1 = new TextField(""+state.dist,8);
			text2 = new TextField(""+state.Tower1_height,8);
			text3 = new TextField(""+state.Tower2_height,8);
			text4 = new TextField(""+state.frequency,8);
			
			ulab1=new Label("m",Label.LEFT); ulab1.setFont(labfont); 
			ulab2=new Label("m",Label.LEFT); ulab2.setFont(labfont); 
			ulab3=new Label("m",Label.LEFT); ulab3.setFont(labfont); 
			ulab4=new Label("Hz",Label.LEFT); ulab4.setFont(labfont);
			
			b2a = new Button("<");b2a.setBackground(bgcolor);
			b2b = new Button(">");b2b.setBackground(bgcolor);
			b3a = new Button("<");b3a.setBackground(bgcolor);
			b3b = new Button(">");b3b.setBackground(bgcolor);
			b4a = new Button("<");b4a.setBackground(bgcolor);
			b4b = new Button(">");b4b.setBackground(bgcolor);
			b5a = new Button("<");b5a.setBackground(bgcolor);
			b5b = new Button(">");b5b.setBackground(bgcolor);
			
			// Added before the sliders and frames. In AWT a component added earlier is drawn on
			// top, so these arrows cover the slider's ends at x 20 and 262, inside its 20–276
			// span.
			add(b2a); add(b2b); add(b3a); add(b3b); add(b4a); add(b4b); add(b5a); add(b5b);
			
			// scrollbars
			slider1=new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,ScrollMax+1);
			// A Scrollbar's top reachable value is max minus the visible amount of 1. slider1 gets
			// ScrollMax+1, so it stops at 9500. slider2 and slider3 get ScrollMax2 itself, so they
			// stop at 10000, which is why the height conversions divide by ScrollMax2-1. slider4
			// stops at 2970.
			slider2=new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,ScrollMax2);
			slider3=new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,ScrollMax2);
			slider4=new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,ScrollMaxF+1);
			
			slider1.setBackground(Color.white);
			slider2.setBackground(Color.white);
			slider3.setBackground(Color.white);
			slider4.setBackground(Color.white);
			
			// set slider values equal to input values
			slider1.setValue((int)(ScrollMax*(state.dist-state.dist_min)/(state.dist_max-state.dist_min)));
			// Each slider starts at its value's fraction of the range times the scale. A height
			// halfway between Tower_min and Tower_max gives 0.5*10001 = 5000.5, truncated to 5000.
			// A height at Tower_max computes 10001, which setValue clamps to the top value 10000.
			slider2.setValue((int)((state.Tower1_height-state.Tower_min)*ScrollMax2/(state.Tower_max-state.Tower_min)));
			slider3.setValue((int)((state.Tower2_height-state.Tower_min)*ScrollMax2/(state.Tower_max-state.Tower_min)));
			slider4.setValue((int)((state.frequency-state.frequency_minimum)*ScrollMaxF/(state.frequency_maximum-state.frequency_minimum)));
			
			// Update button
			bupdate=new Button("Update");bupdate.setBackground(Color.white);
		// add main labels, textboxes, sliders and button
		add(titlelabel);
		add(lab1A);add(lab1);add(lab1c);
		add(lab2Title);add(lab2A);add(lab2);add(lab2b);add(lab2c);
		add(lab3A);add(lab3);add(lab3b);add(lab3c);
		add(lab4A);add(lab4);add(lab4c);
		
		add(text1); add(text2); add(text3);add(text4);
		add(ulab4);add(ulab2); add(ulab1);add(ulab3);
		add(slider1);add(slider2);add(slider3);add(slider4);
		add(bupdate);

		// draw input panel items
		titlelabel.setBounds(10,5,150,18);
		
		// dimensions and values
		int vPosInit=35+offset;		// initial value of vertical position
		int dvPos=5+1;		// vertical difference between blocks
		int vHeight=18;			// component vertical height
		int vSlider=15;			// slider vertical height
		
		// vPos moves down block by block. With offset 10 the distance row is at 45 and its slider
		// at 65. The Tx title is at 95, the Tx row at 113 and its slider at 133. The Rx row is at
		// 163 and its slider at 183. The frequency row is at 218 and its slider at 238. The Update
		// block is at 264.
		int vPos=vPosInit;
		// parameters for d-text
		lab1A.setBounds(15,vPos-3,100,vHeight);
		lab1.setBounds(130,vPos-3,15,vHeight);
		lab1c.setBounds(150,vPos-3,15,vHeight);
		
		text1.setBounds(170,vPos-3,80,vHeight);
		ulab1.setBounds(255,vPos-3,35,vHeight);
		
		vPos+=vHeight+2;
		slider1.setBounds(20,vPos+2,256,vSlider);	
		b2a.setBounds(20,vPos+2,14,15);
		b2b.setBounds(262,vPos+2,14,15);
		
		// filled rectangle behind distance slider
		Panel ps9=new Panel();ps9.setBackground(Color.cyan);add(ps9);ps9.setBounds(19,vPos+1,258,vSlider+2);
		// The cyan panel, one pixel larger than the slider, and this black panel, two pixels
		// larger on each side, form a framed border. Because they are added after the slider, they
		// lie beneath it.
		Panel ps10=new Panel();ps10.setBackground(Color.black);add(ps10);ps10.setBounds(18,vPos,260,vSlider+4);
		
		// parameters for Tower1 Height
		vPos+=vHeight+2*dvPos;
		lab2Title.setBounds(15,vPos-3,150,vHeight);
		
		vPos+=vHeight;
		lab2A.setBounds(15,vPos-3,100,vHeight);
		lab2.setBounds(120,vPos-3,15,vHeight);
		// The subscript sits 5 pixels lower than the "h" label (vPos+2 against vPos-3), so it
		// reads as a subscript.
		lab2b.setBounds(135,vPos+2,10,vHeight);
		lab2c.setBounds(150,vPos-3,15,vHeight);
		
		text2.setBounds(170,vPos-3,80,vHeight);
		ulab2.setBounds(255,vPos-3,35,vHeight);

		vPos+=vHeight+2;
		slider2.setBounds(20,vPos+2,256,vSlider);	
		b3a.setBounds(20,vPos+2,14,15);
		b3b.setBounds(262,vPos+2,14,15);
		
		// filled rectangle behind Tower 1 slider
		Panel ps19=new Panel();ps19.setBackground(Color.cyan);add(ps19);ps19.setBounds(19,vPos+1,258,vSlider+2);
		Panel ps110=new Panel();ps110.setBackground(Color.black);add(ps110);ps110.setBounds(18,vPos,260,vSlider+4);
		
		// parameters for Tower 2 height
		vPos+=vHeight+2*dvPos;
		lab3A.setBounds(15,vPos-3,100,vHeight);
		lab3.setBounds(120,vPos-3,15,vHeight);
		lab3b.setBounds(135,vPos+2,10,vHeight);
		lab3c.setBounds(150,vPos-3,15,vHeight);
		
		text3.setBounds(170,vPos-3,80,vHeight);
		ulab3.setBounds(255,vPos-3,35,vHeight);

		vPos+=vHeight+2;
		slider3.setBounds(20,vPos+2,256,vSlider);	
		b4a.setBounds(20,vPos+2,14,15);
		b4b.setBounds(262,vPos+2,14,15);
		
		// filled rectangle behind Tower 2 slider
		Panel ps39=new Panel();ps39.setBackground(Color.cyan);add(ps39);ps39.setBounds(19,vPos+1,258,vSlider+2);
		Panel ps310=new Panel();ps310.setBackground(Color.black);add(ps310);ps310.setBounds(18,vPos,260,vSlider+4);
		
		// parameters for frequency
		vPos+=vHeight+2*dvPos+5;
		lab4A.setBounds(15,vPos-3,100,vHeight);
		lab4.setBounds(130,vPos-3,15,vHeight);
		lab4c.setBounds(150,vPos-3,15,vHeight);
		
		text4.setBounds(170,vPos-3,80,vHeight);
		ulab4.setBounds(255,vPos-3,35,vHeight);
		
		vPos+=vHeight+2;
		slider4.setBounds(20,vPos+2,256,vSlider);
		b5a.setBounds(20,vPos+2,14,15);
		b5b.setBounds(262,vPos+2,14,15);
		
		// filled rectangle behind frequency slider
		Panel ps5=new Panel();ps5.setBackground(Color.cyan);add(ps5);ps5.setBounds(19,vPos+1,258,vSlider+2);
		Panel ps6=new Panel();ps6.setBackground(Color.black);add(ps6);ps6.setBounds(18,vPos,260,vSlider+4);
		
		// Update button
		vPos+=vHeight+8;
		bupdate.setBounds(40,vPos+5,216,vHeight+3);
		// The same cyan-and-black frame as behind the sliders, sized to surround the Update
		// button.
		Panel ps7=new Panel();ps7.setBackground(Color.cyan);add(ps7);ps7.setBounds(39,vPos+3,218,vHeight+6);
		Panel ps8=new Panel();ps8.setBackground(Color.black);add(ps8);ps8.setBounds(38,vPos+2,220,vHeight+8);
				
		//initialize actionlisteners
		bupdate.addActionListener(this);
		// All eight step buttons and Update share one handler, which tells them apart by event
		// source.
		b2a.addActionListener(this);
		b2b.addActionListener(this);
		b3a.addActionListener(this);
		b3b.addActionListener(this);
		b4a.addActionListener(this);
		b4b.addActionListener(this);
		b5a.addActionListener(this);
		b5b.addActionListener(this);
		
		// add listeners to sliders, for listening of their changes
		slider1.addAdjustmentListener(this);
		// Slider movements go to adjustmentValueChanged, not to actionPerformed.
		slider2.addAdjustmentListener(this);
		slider3.addAdjustmentListener(this);
		slider4.addAdjustmentListener(this);
	}

	// paintinng -----------------------------------------------------------------	
	
	public void paint(Graphics g) {
		// two external bevels
		g.setColor(bgcolor.darker());
		// Darker 2-pixel strips along the bottom and right edges and brighter strips along the top
		// and left give the panel a raised bevel.
		g.fillRect(0,getSize().height-2,getSize().width,2);
		g.fillRect(getSize().width-2,0,2,getSize().height);
		g.setColor(bgcolor.brighter());
		g.fillRect(0,0,2,getSize().height-1);
		g.fillRect(0,0,getSize().width-2,2);
		
		// title strings
		g.setColor(Color.black);
	
		// parameters
		g.setColor(Color.red);g.setFont(new Font("SanSerif", Font.PLAIN, 12));
		
		g.setColor(Color.black);g.setFont(new Font("Serif", Font.PLAIN, 14)); 
		g.setFont(new Font("SanSerif", Font.PLAIN, 12));
	}

	
	// actionlisteners ---------------------------------------------------------------------------
	
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource()==b2a) {
			// Scrollbar.setValue clamps to the slider's range, so pressing "<" at 0 leaves the
			// slider at 0.
			slider1.setValue((slider1.getValue()-1));
				// At the top position 9500, dist is pinned to exactly dist_max and the slider is
				// reset to the matching position. Otherwise the mapping is linear: a value of 4750
				// gives dist_min plus half the range.
				if (slider1.getValue()>=ScrollMax) {
					state.dist=state.dist_max;
					slider1.setValue((int)(ScrollMax*(state.dist-state.dist_min)/(state.dist_max-state.dist_min)));
					}
				else
					state.dist=state.dist_min+(state.dist_max-state.dist_min)*slider1.getValue()/ScrollMax;
			text1.setText(""+MaestroA.rounder(state.dist,7));
			repaint();
			}
		else if  (evt.getSource()==b2b) {
			slider1.setValue((slider1.getValue()+1));
					if (slider1.getValue()>=ScrollMax) {
						state.dist=state.dist_max;
						slider1.setValue((int)(ScrollMax*(state.dist-state.dist_min)/(state.dist_max-state.dist_min)));
						}
					else
						state.dist=state.dist_min+(state.dist_max-state.dist_min)*slider1.getValue()/ScrollMax;
			
			text1.setText(""+MaestroA.rounder(state.dist,7));
			repaint();
			}
		else if (evt.getSource()==b3a) {
				slider2.setValue((slider2.getValue()-1));
				// Dividing by ScrollMax2-1, the top value 10000, makes the top position give
				// exactly Tower_max. A value of 2500 gives Tower_min plus a quarter of the range.
				state.Tower1_height=state.Tower_min+(state.Tower_max-state.Tower_min)*slider2.getValue()/(ScrollMax2-1);
				text2.setText(""+MaestroA.rounder(state.Tower1_height,7));
				repaint();
				}
		else if (evt.getSource()==b3b) {
				slider2.setValue((slider2.getValue()+1));
				state.Tower1_height=state.Tower_min+(state.Tower_max-state.Tower_min)*slider2.getValue()/(ScrollMax2-1);
				text2.setText(""+MaestroA.rounder(state.Tower1_height,7));
				repaint();
				}
		else if  (evt.getSource()==b4a) {
				slider3.setValue((slider3.getValue()-1));
				state.Tower2_height=state.Tower_min+(state.Tower_max-state.Tower_min)*slider3.getValue()/(ScrollMax2-1);
				text3.setText(""+MaestroA.rounder(state.Tower2_height,7));
				repaint();
				}
		else if  (evt.getSource()==b4b) {
				slider3.setValue((slider3.getValue()+1));
				state.Tower2_height=state.Tower_min+(state.Tower_max-state.Tower_min)*slider3.getValue()/(ScrollMax2-1);
				text3.setText(""+MaestroA.rounder(state.Tower2_height,7));
				repaint();
				}
		else if  (evt.getSource()==b5a) {
				slider4.setValue((slider4.getValue()-1));
				// Uses the same pin-at-top pattern as the distance slider, scaled over 2970 steps.
				if (slider4.getValue()>=ScrollMaxF) {
					state.frequency=state.frequency_maximum;
					slider4.setValue((int)(ScrollMaxF*(state.frequency-state.frequency_minimum)/(state.frequency_maximum-state.frequency_minimum)));
					}
					else
						state.frequency=state.frequency_minimum+(state.frequency_maximum-state.frequency_minimum)*slider4.getValue()/ScrollMaxF;
				// Unlike the other three fields, the frequency text is the raw state value and
				// does not pass through MaestroA.rounder.
				text4.setText(""+state.frequency);
				repaint();
				}
		else if  (evt.getSource()==b5b) {
				slider4.setValue((slider4.getValue()+1));
					if (slider4.getValue()>=ScrollMaxF) {
						state.frequency=state.frequency_maximum;
						slider4.setValue((int)(ScrollMaxF*(state.frequency-state.frequency_minimum)/(state.frequency_maximum-state.frequency_minimum)));
						}
					else
						state.frequency=state.frequency_minimum+(state.frequency_maximum-state.frequency_minimum)*slider4.getValue()/ScrollMaxF;
				text4.setText(""+state.frequency);
				repaint();
				}
				
		// Update reads the four fields in this order: distance, frequency, transmitting height,
		// receiving height. Each field has its own try block, so bad text in one field does not
		// stop the others.
		if (evt.getSource()==bupdate) {
			// update changes to variables (if any was made)
			// *** manually input of values. ***
			//------------------------------------------
			// D-field
			try{
					// if input d within range use it
					if (Double.valueOf(text1.getText()).doubleValue()<=state.dist_max && Double.valueOf(text1.getText()).doubleValue()>=state.dist_min) {
							// Reached only when the text parses to a value inside the range. Text
							// such as "NaN" parses but fails all three comparisons, which leaves
							// the state, text and slider unchanged.
							state.dist=Double.valueOf(text1.getText()).doubleValue();
							slider1.setValue((int)(ScrollMax*(state.dist-state.dist_min)/(state.dist_max-state.dist_min)));
							}
					// if input d > maximum set D and slider to maximum
					else if ((Double.valueOf(text1.getText()).doubleValue())>state.dist_max) {
							state.dist=state.dist_max;
							text1.setText(""+state.dist_max);
							// ScrollMax is slider1's top reachable value, so this matches the
							// dist_max position.
							slider1.setValue(ScrollMax);
							}
					// if input d < minimum set d and slider to minimum
					else if ((Double.valueOf(text1.getText()).doubleValue())<state.dist_min) {
							state.dist=state.dist_min;
							text1.setText(""+state.dist_min);
							slider1.setValue(0);
							}
					}	
			catch (NumberFormatException e) {
				// Unparseable text stores 0 but leaves the text field and slider as they were.
				state.dist=0;
				}
				
		   	// frequency
		   	try{
					// if input f within range use it
					if (Double.valueOf(text4.getText()).doubleValue()<=state.frequency_maximum && Double.valueOf(text4.getText()).doubleValue()>=state.frequency_minimum) {
							state.frequency=Double.valueOf(text4.getText()).doubleValue();
							// slider.setValue value
							slider4.setValue((int)(ScrollMaxF*(state.frequency-state.frequency_minimum)/(state.frequency_maximum-state.frequency_minimum)));
							}
					// if input f > maximum set f and slider to maximum
					else if ((Double.valueOf(text4.getText()).doubleValue())>state.frequency_maximum) {
							state.frequency=state.frequency_maximum;
							text4.setText(""+state.frequency_maximum);
							slider4.setValue(ScrollMaxF);
							}
					// if input f < minimum set f and slider to minimum
					else if ((Double.valueOf(text4.getText()).doubleValue())<state.frequency_minimum) {
							state.frequency=state.frequency_minimum;
							text4.setText(""+state.frequency_minimum);
							slider4.setValue(0);
							}
					}	
			catch (NumberFormatException e) {
				// As with distance, only the stored frequency becomes 0.0. The text and slider
				// keep their previous contents.
				state.frequency=0.0;
				}
			//------------------------------------
			// Tower1_height
			try{
					// if input h1 > maximum set h1 and slider to maximum
					if ((Double.valueOf(text2.getText()).doubleValue())>state.Tower_max) {
							// The stored height is Tower_max, as the text field and the slider show.
							state.Tower1_height=state.Tower_max;
							// ScrollMax2-1 (10000) is the top value slider2 can reach.
							slider2.setValue(ScrollMax2-1);
							text2.setText(""+state.Tower_max);
							}
					// else set h1=0	
					else if ((Double.valueOf(text2.getText()).doubleValue())<state.Tower_min) {
							// Below the minimum, the stored height is 0 and the slider goes to 0,
							// while the text field is rewritten to Tower_min.
							state.Tower1_height=0;
							slider2.setValue(0);
							text2.setText(""+state.Tower_min);
							}
					else {
						state.Tower1_height=Double.valueOf(text2.getText()).doubleValue();
						// The multiplier is ScrollMax2 (10001), as in the constructor. Half the
						// range gives 5000.5, truncated to 5000.
						slider2.setValue((int)((state.Tower1_height-state.Tower_min)*ScrollMax2/(state.Tower_max-state.Tower_min)));
						}
					}	
			catch (NumberFormatException e) {
				// Only the stored height is reset; the text and slider keep what they showed.
				state.Tower1_height=0.0;
				}
				
		  	//------------------------------------
			// Tower2_height
			try{
					// if input h2 > maximum set h2 and slider to maximum
					if ((Double.valueOf(text3.getText()).doubleValue())>state.Tower_max) {
							state.Tower2_height=state.Tower_max;
							// ScrollMax2-1 is slider3's top reachable value.
							slider3.setValue(ScrollMax2-1);
							text3.setText(""+state.Tower_max);
							}
					// else set h2=0	
					else if ((Double.valueOf(text3.getText()).doubleValue())<state.Tower_min) {
							// As for the transmitting height: stored 0, slider at 0, text showing
							// Tower_min.
							state.Tower2_height=0;
							slider3.setValue(0);
							text3.setText(""+state.Tower_min);
							}
					else {
						state.Tower2_height=Double.valueOf(text3.getText()).doubleValue();
						slider3.setValue((int)((state.Tower2_height-state.Tower_min)*ScrollMax2/(state.Tower_max-state.Tower_min)));
						}
					}	
			catch (NumberFormatException e) {
				// Parse failure resets only the stored height.
				state.Tower2_height=0.0;
				}
			}

		// Runs after every action event, whether from a step button or Update, so each press has
		// the state recompute through these three calls in this order.
		repaint();
		state.ignition();
		state.scanField();
		state.scan_coefficients();
		}	//end ActionPerformed
	
	
	// adjustment event listeners -------------------------------------------------------------
	public void adjustmentValueChanged(AdjustmentEvent evt) {
		// Drag events update only the state fields and text. This handler does not call ignition,
		// scanField or scan_coefficients.
		if (evt.getSource()==slider4) {
				if (slider4.getValue()>=ScrollMaxF) {
					state.frequency=state.frequency_maximum;
					// A programmatic setValue on an AWT Scrollbar does not fire an
					// AdjustmentEvent, so resetting the slider here does not re-enter this
					// handler.
					slider4.setValue((int)(ScrollMaxF*(state.frequency-state.frequency_minimum)/(state.frequency_maximum-state.frequency_minimum)));
					}
					else
						state.frequency=state.frequency_minimum+(state.frequency_maximum-state.frequency_minimum)*slider4.getValue()/ScrollMaxF;
				text4.setText(""+state.frequency);
				repaint();
			}
		else if (evt.getSource()==slider1) {
				if (slider1.getValue()>=ScrollMax) {
					state.dist=state.dist_max;
					slider1.setValue((int)(ScrollMax*(state.dist-state.dist_min)/(state.dist_max-state.dist_min)));
					}
				else
					state.dist=state.dist_min+(state.dist_max-state.dist_min)*slider1.getValue()/ScrollMax;
				// The text shows the distance through MaestroA.rounder with 7, while state.dist
				// keeps the value computed from the slider.
				text1.setText(""+MaestroA.rounder(state.dist,7));
				repaint();
			}
		else if (evt.getSource()==slider2) {
			// update state.Tower_height and TextField
				state.Tower1_height=state.Tower_min+(state.Tower_max-state.Tower_min)*slider2.getValue()/(ScrollMax2-1);
				text2.setText(""+MaestroA.rounder(state.Tower1_height,7));
				repaint();
			}
		else if (evt.getSource()==slider3) {
			// update state.Tower_height and TextField
				state.Tower2_height=state.Tower_min+(state.Tower_max-state.Tower_min)*slider3.getValue()/(ScrollMax2-1);
				// Same mapping as slider2, applied to the receiving height.
				text3.setText(""+MaestroA.rounder(state.Tower2_height,7));
				repaint();
			}		
		}	// end adjustmentValueChanged
		
		
	// item listener (no action) --------------------------------------------------
	public void itemStateChanged(ItemEvent evt) {	}
	
}
