/*
 * Builds a fixed-position form for a numeric range: a bold title with its unit, Minimum and
 * Maximum text fields, and the public Set button b1 that outside code can listen to. The setters
 * write numbers into the fields as text, and setBackg recolours the panel along with its labels.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * A panel to enter the range of a quantity: its title with the unit, the minimum and the maximum,
 * and the button b1 to set them.
 */
public class SetRangePanel extends Panel {

	private Label titlelabel, minlabel, maxlabel;
	private TextField mintext, maxtext;
	public Button b1;

	public SetRangePanel(String title, String unit) {
		// With the null layout every setBounds below is the only placement, so resizing the panel
		// moves nothing.
		setLayout(null);
		titlelabel = new Label(title + " " + unit, Label.LEFT);
		titlelabel.setFont(new Font("SanSerif", Font.BOLD, 12));
		titlelabel.setBounds(10, 5, 270, 20);
		minlabel = new Label("Minimum", Label.LEFT);
		minlabel.setBounds(10, 35, 70, 20);
		mintext = new TextField(10);
		mintext.setBounds(90, 35, 120, 20);
		maxlabel = new Label("Maximum", Label.LEFT);
		maxlabel.setBounds(10, 65, 70, 20);
		maxtext = new TextField(10);
		maxtext.setBounds(90, 65, 120, 20);
		b1 = new Button("Set");
		b1.setBounds(220, 50, 60, 22);
		add(titlelabel);
		add(minlabel);
		add(mintext);
		add(maxlabel);
		add(maxtext);
		add(b1);
	}

	public void setMinimum(double minimum) {
		// Concatenation gives Java's double text, so 5 shows as 5.0.
		mintext.setText("" + minimum);
	}

	public void setMaximum(double maximum) {
		maxtext.setText("" + maximum);
	}

	public void setBackg(Color color) {
		setBackground(color);
		titlelabel.setBackground(color);
		minlabel.setBackground(color);
		maxlabel.setBackground(color);
	}
}
