import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The title strip at the top left of the window: the module number in bold, then its title.
 */
public class TitlePanel extends Panel {

	private String module, title;

	public TitlePanel(String module, String title) {
		setBackground(Color.cyan);
		this.module = module;
		this.title = title;
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.setFont(new Font("SanSerif", Font.BOLD, 16));
		g.drawString(module, 6, 27);
		// Measured while the bold 16 pt font is still set, before the switch to the title font;
		// the gap after it is 6 px.
		int x = 6 + g.getFontMetrics().stringWidth(module) + 6;
		g.setFont(new Font("SanSerif", Font.PLAIN, 14));
		g.drawString(title, x, 27);
	}
}
