import java.awt.Choice;
import java.awt.Color;
import java.awt.Panel;

/**
 * The choice at the top right of the input panel between the link and the ground inputs. The
 * items are added as literals, since LineofSight compares the selection with ==.
 */
public class NewGuideControlInput extends Panel {

	public Choice c1;

	public NewGuideControlInput() {
		setLayout(null);
		setBackground(new Color(236, 236, 221));
		c1 = new Choice();
		// Keep these strings, leading space included, identical to the ones the selection is
		// compared with.
		c1.addItem(" Link Properties");
		c1.addItem(" Ground Properties");
		c1.setBackground(Color.white);
		c1.setBounds(20, 6, 150, 25);
		add(c1);
	}
}
