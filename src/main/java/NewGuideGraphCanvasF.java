/**
 * The field pattern plot that LineofSight keeps as rwccf: GraphCanvasD with the setters for its
 * range, scale and markers.
 */
public class NewGuideGraphCanvasF extends GraphCanvasD {

	/**
	 * The state is not kept.
	 */
	public NewGuideGraphCanvasF(NewGuide_State state) {
		super();
	}

	public void setYRangeMax(double ymax) {
		// Each range setter also raises its flag, and nothing in this class lowers it again.
		IsYRangeMaxSet = true;
		this.ymax = ymax;
	}

	public void setYRangeMin(double ymin) {
		IsYRangeMinSet = true;
		this.ymin = ymin;
	}

	public void setdB(boolean Is_dB) {
		this.Is_dB = Is_dB;
	}

	public void plotZeroLine(boolean Should_Plot_Zero_Line) {
		this.Should_Plot_Zero_Line = Should_Plot_Zero_Line;
	}

	public void plotRefPoint(boolean Should_Plot_Ref_Point) {
		this.Should_Plot_Ref_Point = Should_Plot_Ref_Point;
	}

	public void setPolar(boolean IsPolar) {
		this.IsPolar = IsPolar;
	}

	public void setType(int type) {
		this.type = type;
	}
}
