import java.awt.Font;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws a line of text with inline markup: *italicize* ... *end-italicize*, *subscript* ...
 * *end-subscript* and *superscript* ... *end-superscript*. The markers themselves are not drawn.
 */
public class STR {

	/**
	 * group(1) is present only on end markers; any other starred word, such as *bold*, is drawn as
	 * plain text.
	 */
	private static final Pattern MARKER = Pattern.compile("\\*(end-)?(italicize|subscript|superscript)\\*");

	/**
	 * Draws s from (x, y) on the baseline in g's current font and colour, and returns the x just
	 * past the last character drawn. The font of g is left as it was.
	 */
	public static int displayString(String s, Graphics g, int x, int y) {
		Font base = g.getFont();
		boolean italic = false;
		int shift = 0;
		int from = 0;
		Matcher m = MARKER.matcher(s);
		while (true) {
			boolean found = m.find();
			// Empty pieces, as between two adjacent markers, are drawn with zero width.
			String text = s.substring(from, found ? m.start() : s.length());
			Font f = base.deriveFont(italic ? base.getStyle() | Font.ITALIC : base.getStyle(),
					shift == 0 ? base.getSize2D() : base.getSize2D() * 3 / 4);
			g.setFont(f);
			g.drawString(text, x, y + shift);
			x += g.getFontMetrics().stringWidth(text);
			if (!found) {
				break;
			}
			boolean on = m.group(1) == null;
			if (m.group(2).equals("italicize")) {
				italic = on;
			} else if (m.group(2).equals("subscript")) {
				// Shifts come from the base size: 12 pt lowers 4 px or raises 6 px. Both kinds
				// share shift, so starting one cancels the other.
				shift = on ? base.getSize() / 3 : 0;
			} else {
				shift = on ? -base.getSize() / 2 : 0;
			}
			from = m.end();
		}
		// Puts back the caller's font after the derived ones.
		g.setFont(base);
		return x;
	}
}
