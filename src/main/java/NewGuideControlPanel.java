import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;

/**
 * The strip above the output panel: the button that shows the instructions again, and the TE/TM
 * polarization boxes, TE selected at start as in the state.
 */
public class NewGuideControlPanel extends Panel {

	public Button about;
	public Checkbox c1, c2;

	public NewGuideControlPanel() {
		setLayout(null);
		setBackground(Color.white);
		about = new Button("Instructions");
		about.setBackground(new Color(240, 240, 255));
		about.setBounds(5, 5, 100, 26);
		// One group makes TE and TM exclusive: checking one unchecks the other.
		CheckboxGroup polarization = new CheckboxGroup();
		// Starts checked; keep this matching the state's starting polarization.
		c1 = new Checkbox("TE", polarization, true);
		c1.setFont(new Font("SanSerif", Font.BOLD, 14));
		c1.setBounds(140, 5, 60, 26);
		c2 = new Checkbox("TM", polarization, false);
		c2.setFont(new Font("SanSerif", Font.BOLD, 14));
		c2.setBounds(215, 5, 60, 26);
		add(about);
		add(c1);
		add(c2);
	}
}
