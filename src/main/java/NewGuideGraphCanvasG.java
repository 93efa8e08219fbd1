/**
 * The vector interference diagram that LineofSight shows as rwccg, drawn by GraphCanvasD.
 */
public class NewGuideGraphCanvasG extends GraphCanvasD {

	/**
	 * The state argument is neither used nor kept here.
	 */
	public NewGuideGraphCanvasG(NewGuide_State state) {
		super();
	}
}
