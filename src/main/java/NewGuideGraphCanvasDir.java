/**
 * The antenna illumination plot that LineofSight keeps as rwcca; all its drawing is GraphCanvas's.
 */
public class NewGuideGraphCanvasDir extends GraphCanvas {

	/**
	 * The state is not used; GraphCanvas's no-argument constructor runs.
	 */
	public NewGuideGraphCanvasDir(NewGuide_State state) {
		super();
	}
}
