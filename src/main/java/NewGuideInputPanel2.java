/*
 * Lets the user pick one of six ground types with buttons. Each click writes that type's
 * conductivity, relative permittivity and choice index into the shared NewGuide_State, calls its
 * ignition method and repaints. paint reads the same GroundChoose index back to draw a yellow
 * highlight beside the chosen button, and it prints every type's sigma and epsilon_r values next
 * to its button. All children are placed at fixed pixel coordinates spaced 40 pixels apart.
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

public class NewGuideInputPanel2 extends Panel implements ActionListener,AdjustmentListener,ItemListener
{
	/**
	 * Model object written by actionPerformed and read by paint; its GroundChoose value decides
	 * which row is highlighted.
	 */
	private NewGuide_State state;

	//標準のフォント
	private static final Color bgcolor = new Color(236,236,221);
	private static final Font labfont = new Font("SanSerif", Font.PLAIN, 12);
	private static final Font normalfont = new Font("SanSerif", Font.PLAIN, 14);
	private static final Font labelfont=new Font("Serif", Font.PLAIN, 14);

	public int offset = 20;

	private Label lab1;
	private Label lab3;
	private Label lab3b;
	private Label lab3c;
	private Label lab4;
	private Label lab2;

	private Label ulab1;
	private Label ulab2;
	private Label ulab3;
	private Label ulab4;

	public TextField text1;
	public TextField text2;
	public TextField text4;

	public Scrollbar slider1;
	public Scrollbar slider2;
	public Scrollbar slider3;
	public Scrollbar slider10;
	public Scrollbar slider30;

    	public Button ground1, ground2, ground3, ground4, ground5, ground6,bupdate;

	public NewGuideInputPanel2(NewGuide_State s)
	{
		// With no layout manager, setBounds alone fixes each child's position; a layout manager
		// would override these coordinates.
		setLayout(null);

		setBackground(bgcolor);

		state = s;

		//ボタンの登録
	    	ground1 = new Button("Perfect Conductor");
	    	ground2 = new Button("Dry Poor Ground");
	    	ground3 = new Button("Average Ground");
		ground4 = new Button("Wet Good Ground");
		ground5 = new Button("Fresh Water");
	    	ground6 = new Button("Sea Water");

		add(ground1); add(ground2); add(ground3);
		add(ground4); add(ground5); add(ground6);

		// Buttons step 40 px down from y=50. The highlight rows in paint start 7 px higher (43,
		// 83, …) and the text baselines sit at 60, 100, …, so changing this spacing means changing
		// paint too.
		ground1.setBounds(5, 50, 140, 30);
		ground2.setBounds(5, 90, 140, 30);
		ground3.setBounds(5, 130, 140, 30);
		ground4.setBounds(5, 170, 140, 30);
		ground5.setBounds(5, 210, 140, 30);
		ground6.setBounds(5, 250, 140, 30);

		ground1.setBackground(Color.white);
		ground2.setBackground(Color.white);
		ground3.setBackground(Color.white);
		ground4.setBackground(Color.white);
		ground5.setBackground(Color.white);
		ground6.setBackground(Color.white);

		// Panel spans 4..146 by 49..81 around a button at 5..145 by 50..80. Added after its
		// button, it sits below it in AWT stacking order, leaving a one-pixel black frame.
		Panel g1=new Panel();
		g1.setBackground(Color.black);
		add(g1);
		g1.setBounds(4, 49, 141+1, 31+1);

		Panel g2=new Panel();
		g2.setBackground(Color.black);
		add(g2);
		g2.setBounds(4, 89, 141+1, 31+1);

		Panel g3=new Panel();
		g3.setBackground(Color.black);
		add(g3);
		g3.setBounds(4, 129, 141+1, 31+1);

		Panel g4=new Panel();
		g4.setBackground(Color.black);
		add(g4);
		g4.setBounds(4, 169, 141+1, 31+1);

		Panel g5=new Panel();
		g5.setBackground(Color.black);
		add(g5);
		g5.setBounds(4, 209, 141+1, 31+1);

		Panel g6=new Panel();
		g6.setBackground(Color.black);
		add(g6);
		g6.setBounds(4, 249, 141+1, 31+1);

		ground1.addActionListener(this);
		ground2.addActionListener(this);
		ground3.addActionListener(this);
		ground4.addActionListener(this);
		ground5.addActionListener(this);
		ground6.addActionListener(this);
	}

	public void paint(Graphics g)
	{
		//画面枠の描画
		g.setColor(bgcolor.darker());
		// Darker two-pixel strips on the bottom and right and brighter ones on the top and left
		// give the panel a raised bevel.
		g.fillRect(  0, getSize().height - 2, getSize().width, 2);
		g.fillRect(getSize().width - 2,  0, 2, getSize().height);
		g.setColor(bgcolor.brighter());
		g.fillRect(  0,  0, 2, getSize().height - 1);
		g.fillRect(  0,  0, getSize().width - 2, 2);

		g.setColor(Color.yellow);

		// Highlight top is 43 + 40*(GroundChoose-1), so choice 3 gives 123. A value outside 1..6
		// draws no highlight.
		if(state.GroundChoose == 1)  // perfect conductor
		{
			g.fillRect(155,43,130,40);
		}
		else if(state.GroundChoose == 2)  // dry poor ground
		{
			g.fillRect(155,83,130,40);
		}
		else if(state.GroundChoose == 3)  // average ground
		{
			g.fillRect(155,123,130,40);
		}
		else if(state.GroundChoose == 4)  // wet good ground
		{
			g.fillRect(155,163,130,40);
		}
		else if(state.GroundChoose == 5)  // fresh water
		{
			g.fillRect(155,203,130,40);
		}
		else if(state.GroundChoose == 6)  // sea water
		{
			g.fillRect(155,243,130,40);
		}

		g.setColor(Color.red.darker());
		MaestroG.superscripter("σ → ", "", "∞  [S/m]",g , 13, 160, 60);

		g.setColor(Color.blue.darker());
		MaestroG.superscripter("σ = 10","-3","  [S/m]",g , 13, 160, 100);
		MaestroG.subscripter("ε", "r", " = 5.0",g , 14, 160, 115);

		g.setColor(Color.red.darker());
		MaestroG.superscripter("σ = 5 · 10","-3","  [S/m]",g , 13, 160, 140);
		MaestroG.subscripter("ε", "r", " = 15.0",g , 14, 160, 155);

		g.setColor(Color.blue.darker());
		MaestroG.superscripter("σ = 2 · 10","-2","  [S/m]",g , 13, 160, 180);
		MaestroG.subscripter("ε", "r", " = 30.0",g , 14, 160, 195);

		g.setColor(Color.red.darker());
		MaestroG.superscripter("σ = 10","-2","  [S/m]",g , 13, 160, 220);
		MaestroG.subscripter("ε", "r", " = 81.0",g , 14, 160, 235);

		g.setColor(Color.blue.darker());
		MaestroG.superscripter("σ = 5.0","","  [S/m]",g , 13, 160, 260);
		MaestroG.subscripter("ε", "r", " = 81.0",g , 14, 160, 275);
	}

	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource()==ground1)
		{
			// A perfect conductor is modelled by the very large finite sigma 1e+130, shown on
			// screen as σ → ∞.
			state.sigma=1e+130; state.epsilon_r=1.0; state.GroundChoose=1;
		}

		if(evt.getSource()==ground2)
		{
			state.sigma=1e-3; state.epsilon_r=5.0; state.GroundChoose=2;
		}

		if(evt.getSource()==ground3)
		{
			state.sigma=5e-3; state.epsilon_r=15.0; state.GroundChoose=3;
		}

		if(evt.getSource()==ground4)
		{
			state.sigma=2e-2; state.epsilon_r=30.0; state.GroundChoose=4;
		}

		if(evt.getSource()==ground5)
		{
			state.sigma=1e-2; state.epsilon_r=81.0; state.GroundChoose=5;
		}

		if(evt.getSource()==ground6)
		{
			state.sigma=5.0; state.epsilon_r=81.0; state.GroundChoose=6;
		}

		// Runs after the fields are set so it sees the new ground values; repaint then moves the
		// highlight to the new row.
		state.ignition();
		repaint();
	}

	public void adjustmentValueChanged(AdjustmentEvent evt)
	{

	}

	public void itemStateChanged(ItemEvent evt)
	{

	}
}
