/**
 * A source for a transmission line: its voltage Vg behind its internal impedance Zg.
 */
public class Generator {

	private Complex Vg;
	private Complex Zg;

	/**
	 * Both references are stored as given, with no copy and no null check.
	 */
	public Generator(Complex Vg, Complex Zg) {
		this.Vg = Vg;
		this.Zg = Zg;
	}

	public Complex getVg() {
		return Vg;
	}

	public Complex getZg() {
		return Zg;
	}
}
