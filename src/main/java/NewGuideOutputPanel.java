/*
 * Shows one of two output canvases, picked with a two-item Choice. Both canvases are built on the
 * same NewGuide_State and placed at identical bounds, and only one is visible at a time. The
 * constructor shows canvas A first, registers the panel as the Choice's listener and finally calls
 * state.ignition().
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class NewGuideOutputPanel extends Panel implements ItemListener
{
	NewGuide_State state;

	private static final Color bgcolor = new Color(236,236,221);
	private static final Font labfont = new Font("SanSerif", Font.PLAIN, 12);
	private static final Font labfont2 = new Font("SanSerif", Font.PLAIN, 14);
	private static final Font titlefont = new Font("SanSerif", Font.BOLD, 15);
	private static final Font symbolfont=new Font("Serif", Font.PLAIN, 12);


	Label titlelabel;

	public Choice c1;

	public NewOutputCanvasA rwocA;

	public NewOutputCanvasB rwocB;

	public NewGuideOutputPanel(NewGuide_State s)
	{
		setLayout(null);

		state=s;

		setBackground(bgcolor);

		c1=new Choice();
		c1.addItem(" Output Data 1");
		c1.addItem(" Output Data 2");
		add(c1);
		c1.setBounds(135, 6, 150, 25);
		c1.setBackground(Color.white);

		Panel ps1=new Panel();
		ps1.setBackground(Color.cyan);
		ps1.setBounds(154, 7, 132, 21);

		Panel ps2=new Panel();
		ps2.setBackground(Color.black);
		ps2.setBounds(154, 7, 134, 17);

		rwocA=new NewOutputCanvasA(state);
		add(rwocA);
		// Both canvases share these bounds and overlap exactly; only the visibility calls decide
		// which one is seen.
		rwocA.setBounds(5, 30, 285, 260);

		rwocB=new NewOutputCanvasB(state);
		add(rwocB);
		rwocB.setBounds(5, 30, 285, 260);

		rwocA.setVisible(true);
		rwocB.setVisible(false);

		c1.addItemListener(this);

		// Called last, after both canvases exist and are registered with the state.
		state.ignition();
	}

	public void paint(Graphics g)
	{
		g.setColor(bgcolor.darker());
		// Same two-pixel bevel as the input panel: darker on the bottom and right, brighter on the
		// top and left.
		g.fillRect(  0, getSize().height - 2, getSize().width, 2);
		g.fillRect(getSize().width - 2,  0, 2, getSize().height);
		g.setColor(bgcolor.brighter());
		g.fillRect(  0,  0, 2, getSize().height - 1);
		g.fillRect(  0,  0, getSize().width - 2, 2);
	}

	public void itemStateChanged(ItemEvent evt)
	{
		ItemSelectable ie = evt.getItemSelectable();

		if (evt.getSource() == c1)
		{
			// The selected item is compared against the exact labels added to c1, including the
			// leading space, so renaming an item requires changing these tests as well.
			if (ie.getSelectedObjects()[0] == " Output Data 1")
			{
				rwocA.setVisible(true);
				rwocB.setVisible(false);
			}
			else if (ie.getSelectedObjects()[0] == " Output Data 2")
			{
				rwocA.setVisible(false);
				rwocB.setVisible(true);
			}
		}
	}
}
