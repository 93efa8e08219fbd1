import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Static drawing helpers shared by the canvases and panels: arrow heads, thick lines and circles,
 * and labels that mix plain text, italic serif symbols, subscripts and superscripts. Each text
 * method draws its strings one after the other from (x, y) on the baseline, in the current
 * colour, at the given point size.
 */
public class MaestroG {

	/**
	 * A filled arrow head with its base centred at (x, y) and its tip 10 px further in the
	 * direction dir: 5 up, 6 down, 7 right, 8 left.
	 */
	public static void drawArrow(int x, int y, int dir, Graphics g) {
		// (dx, dy) is the unit step of the direction; any dir outside 5 to 8 gives (0, 0), and all
		// three points fall on (x, y).
		int dx = dir == 7 ? 1 : dir == 8 ? -1 : 0;
		int dy = dir == 6 ? 1 : dir == 5 ? -1 : 0;
		// Base corners lie 4 px either side across the direction and the tip 10 px along it: dir 7
		// gives (x, y+4), (x+10, y), (x, y-4).
		g.fillPolygon(new int[] {x + 4 * dy, x + 10 * dx, x - 4 * dy},
				new int[] {y + 4 * dx, y + 10 * dy, y - 4 * dx}, 3);
	}

	public static void drawLineThick(Graphics g, double x1, double y1, double x2, double y2, int thick, Color color) {
		NewGuideCanvas.drawLineThick(g, x1, y1, x2, y2, thick, color);
	}

	public static void drawCircle(int x, int y, int radius, Graphics g) {
		NewGuideCanvas.drawCircle(x, y, radius, g);
	}

	public static void fillCircle(int x, int y, int radius, Graphics g) {
		NewGuideCanvas.fillCircle(x, y, radius, g);
	}

	// main and tail plain, sub smaller and lowered
	public static void subscripter(String main, String sub, String tail, Graphics g, int size, int x, int y) {
		// Each piece starts at the x the previous one returned, so the parts run on without gaps.
		x = piece(main, g, new Font("SanSerif", Font.PLAIN, size), x, y);
		// Integer division: size 12 gives a 9 pt sub lowered 4 px.
		x = piece(sub, g, new Font("SanSerif", Font.PLAIN, size * 3 / 4), x, y + size / 3);
		piece(tail, g, new Font("SanSerif", Font.PLAIN, size), x, y);
	}

	public static void subscripter3(String main, String sub, String tail, Graphics g, int size, int x, int y) {
		// As subscripter, with every part bold.
		x = piece(main, g, new Font("SanSerif", Font.BOLD, size), x, y);
		x = piece(sub, g, new Font("SanSerif", Font.BOLD, size * 3 / 4), x, y + size / 3);
		piece(tail, g, new Font("SanSerif", Font.BOLD, size), x, y);
	}

	// main and tail plain, sup smaller and raised
	public static void superscripter(String main, String sup, String tail, Graphics g, int size, int x, int y) {
		x = piece(main, g, new Font("SanSerif", Font.PLAIN, size), x, y);
		// Size 14 gives a 10 pt sup raised 7 px.
		x = piece(sup, g, new Font("SanSerif", Font.PLAIN, size * 3 / 4), x, y - size / 2);
		piece(tail, g, new Font("SanSerif", Font.PLAIN, size), x, y);
	}

	// sym in italic serif, sub lowered, tail plain
	public static void subscripterSymbol(String sym, String sub, String tail, Graphics g, int size, int x, int y) {
		x = piece(sym, g, new Font("Serif", Font.ITALIC, size), x, y);
		x = piece(sub, g, new Font("SanSerif", Font.PLAIN, size * 3 / 4), x, y + size / 3);
		piece(tail, g, new Font("SanSerif", Font.PLAIN, size), x, y);
	}

	public static void subscripterSym(String sym, String sub, String tail, Graphics g, int size, int x, int y) {
		// Same drawing as subscripterSymbol.
		subscripterSymbol(sym, sub, tail, g, size, x, y);
	}

	public static void subscripterSymbol3B(String sym, String sub, String tail, Graphics g, int size, int x, int y) {
		// As subscripterSymbol, with every part bold.
		x = piece(sym, g, new Font("Serif", Font.BOLD | Font.ITALIC, size), x, y);
		x = piece(sub, g, new Font("SanSerif", Font.BOLD, size * 3 / 4), x, y + size / 3);
		piece(tail, g, new Font("SanSerif", Font.BOLD, size), x, y);
	}

	public static void subscripterSymbol4B(String sym, String sub, String tail, Graphics g, int size, int x, int y) {
		// Same drawing as subscripterSymbol3B.
		subscripterSymbol3B(sym, sub, tail, g, size, x, y);
	}

	// pre plain, sym in italic serif, then text and last plain
	public static void special(String pre, String sym, String text, String last, Graphics g, int size, int x, int y) {
		x = piece(pre, g, new Font("SanSerif", Font.PLAIN, size), x, y);
		x = piece(sym, g, new Font("Serif", Font.ITALIC, size), x, y);
		x = piece(text, g, new Font("SanSerif", Font.PLAIN, size), x, y);
		piece(last, g, new Font("SanSerif", Font.PLAIN, size), x, y);
	}

	public static void special3(String pre, String sym, String text, String last, Graphics g, int size, int x, int y) {
		// Same drawing as special.
		special(pre, sym, text, last, g, size, x, y);
	}

	// label in bold italic serif, the words in bold
	public static void special2(String label, String word, String c, String d, Graphics g, int size, int x, int y) {
		x = piece(label, g, new Font("Serif", Font.BOLD | Font.ITALIC, size), x, y);
		x = piece(word, g, new Font("SanSerif", Font.BOLD, size), x, y);
		x = piece(c, g, new Font("SanSerif", Font.BOLD, size), x, y);
		piece(d, g, new Font("SanSerif", Font.BOLD, size), x, y);
	}

	// symbols in italic serif, texts plain
	public static void special4(String sym, String text, String sym2, String text2, Graphics g, int size, int x, int y) {
		x = piece(sym, g, new Font("Serif", Font.ITALIC, size), x, y);
		x = piece(text, g, new Font("SanSerif", Font.PLAIN, size), x, y);
		x = piece(sym2, g, new Font("Serif", Font.ITALIC, size), x, y);
		piece(text2, g, new Font("SanSerif", Font.PLAIN, size), x, y);
	}

	public static void special5(String sym, String text, String sym2, String text2, Graphics g, int size, int x, int y) {
		// Same drawing as special4.
		special4(sym, text, sym2, text2, g, size, x, y);
	}

	// sym in italic serif, sub lowered, texts plain
	public static void special4sub(String sym, String sub, String text, String text2, Graphics g, int size, int x, int y) {
		x = piece(sym, g, new Font("Serif", Font.ITALIC, size), x, y);
		x = piece(sub, g, new Font("SanSerif", Font.PLAIN, size * 3 / 4), x, y + size / 3);
		x = piece(text, g, new Font("SanSerif", Font.PLAIN, size), x, y);
		piece(text2, g, new Font("SanSerif", Font.PLAIN, size), x, y);
	}

	/**
	 * Draws s in font f from (x, y) and returns the x just past it.
	 */
	private static int piece(String s, Graphics g, Font f, int x, int y) {
		// The font stays set on g afterwards, so callers that draw more text set their own.
		g.setFont(f);
		g.drawString(s, x, y);
		// Measured in the font just set, so the width matches what was drawn.
		return x + g.getFontMetrics().stringWidth(s);
	}
}
