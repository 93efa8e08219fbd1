/*
 * Draws one line graph of y against x on an AWT canvas, double-buffered through an offscreen image
 * made on the first paint. plot() copies the data and requests a repaint. Each paint then runs
 * drawGraph, which clears the buffer, draws the axes and labels, and calls plotPoints. Its
 * ignition() step settles the x and y ranges, from the data or from the range setters, and maps
 * every sample to pixel coordinates. The zero line and reference marker are drawn afterwards and
 * reuse that range. The setters only change fields, so their effect shows on the next paint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

public class GraphCanvas extends Canvas {

	protected static final Color bgcolor = new Color(216, 216, 191);
	protected Image im;
	protected Graphics buf;
	/**
	 * Pixel margins of the plot area, passed as its bounds to MaestroA.mapper in ignition() and
	 * used for the axes and tick marks.
	 */
	protected final int LeftMargin = 40;
	protected final int TopSep = 40;
	protected final int BottomSep = 40;
	protected final int RightMargin = 40;
	protected int VPos = 0;
	protected String XLabel;
	protected String YLabel;
	protected String ZLabel;
	protected String TITLE;
	protected String X1, X2, X3;
	protected String Y1, Y2, Y3;
	/**
	 * Length shared by x, y, xx and yy; plot() reallocates all four together when the data length
	 * changes.
	 */
	protected int NumPoints;
	protected double[] x, y;
	/**
	 * Current plotting range; on every paint, ignition() recomputes each end whose matching
	 * Is...Set flag is false.
	 */
	protected double ymin, ymax, xmin, xmax;
	protected int[] xx, yy;
	protected double xRef;
	protected boolean Should_Plot_Zero_Line, Should_Plot_Ref_Point, IsDirectivity,
			IsYRangeMinSet, IsYRangeMaxSet, IsXRangeMinSet, IsXRangeMaxSet, IsWZero;
	protected static final Font font1 = new Font("SanSerif", Font.PLAIN, 11);
	protected static final Font font2 = new Font("SanSerif", Font.PLAIN, 12);
	protected static final Font font3 = new Font("SanSerif", Font.PLAIN, 13);

	public GraphCanvas() {
		setBackground(bgcolor);
		XLabel = "x-axis";
		YLabel = "y-axis";
		TITLE = "Unknown Title";
		Y1 = " ";
		Y2 = " ";
		Y3 = " ";
		X1 = " ";
		X2 = " ";
		X3 = " ";
		ZLabel = " ";
		// Starts with 1001 samples at x = 0..1000 and y = 0, so a paint before any plot() shows a
		// flat line over a 0..1 range.
		NumPoints = 1001;
		x = new double[NumPoints];
		y = new double[NumPoints];
		xx = new int[NumPoints];
		yy = new int[NumPoints];
		for (int i = 0; i < NumPoints; i++) {
			x[i] = i;
			y[i] = 0.0;
		}
		IsYRangeMinSet = false;
		IsYRangeMaxSet = false;
		IsXRangeMinSet = false;
		IsXRangeMaxSet = false;
		IsWZero = false;
		xRef = 0.0;
		Should_Plot_Zero_Line = false;
		Should_Plot_Ref_Point = false;
		IsDirectivity = true;
	}

	public void paint(Graphics g) {
		// The offscreen image is made once, at the canvas size of the first paint, and its
		// Graphics is kept in buf for every later paint.
		if (im == null) {
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();
			drawGraph(buf);
		}
		drawGraph(buf);
		g.drawImage(im, 0, 0, null);
	}

	/**
	 * AWT's default update clears the component before painting; calling paint directly skips that
	 * clear, and the finished offscreen image covers the whole area anyway.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void drawGraph(Graphics g) {
		g.clearRect(0, 0, getSize().width, getSize().height);
		drawAxis(g);
		drawTitle(g);
		drawTitle(g);
		plotPoints(g);
		// After plotPoints, so that the zero line and the marker use the range its ignition() set.
		if (Should_Plot_Zero_Line) {
			plotZeroLine(g);
		}
		if (Should_Plot_Ref_Point) {
			plotRefPoint(g);
		}
	} // end drawGraph()

	protected void ignition() {
		int height = getSize().height;
		int width = getSize().width;
		if (!IsYRangeMinSet) {
			// With no fixed bound the range comes from the data: y from MaestroA.getMin and
			// getMax, and x from the first and last samples, which bound the axis only when x is
			// ascending.
			ymin = MaestroA.getMin(y);
		}
		if (!IsYRangeMaxSet) {
			ymax = MaestroA.getMax(y);
		}
		if (!IsXRangeMaxSet) {
			xmax = x[x.length - 1];
		}
		if (!IsXRangeMinSet) {
			xmin = x[0];
		}
		// apply bounds on ymin, ymax 
		if (IsYRangeMinSet || IsYRangeMaxSet) {
			// Runs only when a setter fixed at least one bound.
			MaestroA.confiner(y, ymax, ymin);
		}
		if (IsXRangeMinSet || IsXRangeMaxSet) {
			MaestroA.confiner(x, xmax, xmin);
		}
		// This widens a flat curve: all zeros give 0..1, all 3s give 3..7, and all -3s give -3..1.
		if (ymin == ymax) {
			ymax = ymin + Math.abs(ymin) + 1.0;
		}
		// map x points to xx;
		// map ypoints to yy;
		for (int i = 0; i < xx.length; i++) {
			// xx and yy are indexed with the same i as x and y, so all four arrays must keep one
			// length, as plot() ensures.
			xx[i] = (int) MaestroA.mapper(x[i], width - RightMargin, LeftMargin, xmax, xmin);
			yy[i] = (int) MaestroA.mapper(y[i], TopSep, height - BottomSep, ymax, ymin);
		}
		// Tick labels are rounded to 3 places; X1 and X2 come from the first and last samples even
		// when an x range was set.
		X1 = "" + MaestroA.rounder(x[0], 3);
		X2 = "" + MaestroA.rounder(x[x.length - 1], 3);
		X3 = "|";
		Y1 = "" + MaestroA.rounder(ymin, 3);
		// A ymax of 1e230 or more is labelled with the infinity sign, which also covers
		// Double.POSITIVE_INFINITY.
		if (ymax < 1e230) {
			Y2 = "" + MaestroA.rounder(ymax, 3);
		} else {
			Y2 = "\u221e";
		}
		Y3 = "_";
	} // end ignition() 

	protected void plotZeroLine(Graphics g) {
		// Skipped when ymin and ymax share a sign, e.g. 2..5 gives 10 > 0. A range that touches or
		// crosses zero, such as -1..3 or 0..1, draws the line.
		if (ymin * ymax > 0) {
			return;
		}
		FontMetrics fm = g.getFontMetrics();
		g.setFont(font1);
		// Map the zero line accordingly
		int yyy = (int) MaestroA.mapper(0.0, TopSep, getSize().height - BottomSep, ymax, ymin);
		g.setColor(Color.red);
		g.drawLine(LeftMargin, yyy, getSize().width - RightMargin, yyy);
		g.drawString("0", LeftMargin - fm.stringWidth("0"), yyy + fm.getHeight() / 3);
	}

	public synchronized void plotZeroLine(boolean Should_Plot_Zero_Line) {
		this.Should_Plot_Zero_Line = Should_Plot_Zero_Line;
	}

	protected void plotRefPoint(Graphics g) {
		int myX = 0;
		int myY = 0;
		// Index of xRef on an evenly spaced grid, truncated; e.g. 1001 samples from 0 to 10 with
		// xRef = 2.5 gives i = 1000 * 2.5 / 10 = 250. An xRef outside the data is clamped to the
		// first or last index.
		int i = (int) ((NumPoints - 1) * (xRef - x[0]) / (x[x.length - 1] - x[0]));
		if (i < 0) {
			i = 0;
		}
		if (i >= NumPoints) {
			i = NumPoints - 1;
		}
		// apply translator
		myX = (int) MaestroA.mapper(xRef, getSize().width - RightMargin,
				LeftMargin, xmax, xmin); // consistent with the x-axis

		// The marker sits on the curve only for a positive y; zero or negative values put it on
		// the x-axis at height - BottomSep.
		if (y[i] > 0.0) {
			myY = (int) MaestroA.mapper(y[i], TopSep, getSize().height - BottomSep, ymax, ymin);
		} else {
			myY = getSize().height - BottomSep;
		}

		// Draws a white stem from just below the marker down to the axis, then a red disc of size
		// 6 with a white rim through MaestroG.
		g.setColor(Color.white);
		g.drawLine(myX, myY + 2, myX, getSize().height - BottomSep + 1);
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.red);
		MaestroG.fillCircle(myX, myY, 6, g);
		g.setColor(Color.white);
		MaestroG.drawCircle(myX, myY, 6, g);
		// Antialiasing is turned off again because the same buffer Graphics is reused for the rest
		// of this paint and for later ones.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	// Should the marker pointer to the x-axis be drawn?
	public synchronized void plotRefPoint(boolean Should_Plot_Ref_Point) {
		this.Should_Plot_Ref_Point = Should_Plot_Ref_Point;
	}

	protected void plotPoints(Graphics g) {
		ignition(); // map points to xx;yy 
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		if (IsDirectivity) {
			g.setColor(Color.yellow);
		} else {
			g.setColor(Color.green);
		}
		// Joins consecutive mapped samples with NumPoints - 1 segments, in the colour chosen from
		// the IsDirectivity flag that plot() set.
		for (int i = 0; i < (NumPoints - 1); i++) {
			g.drawLine(xx[i], yy[i], xx[i + 1], yy[i + 1]);
		}
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	protected void drawTitle(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g.setFont(font2);
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.white);

		// Bottom labels sit 15 pixels above the canvas edge, which is 25 pixels below the axis at
		// height - BottomSep.
		int ylevel = getSize().height - 15;
		int xlevel = 2 * getSize().width / 3 - fm.stringWidth("ra");
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		MaestroG.subscripterSymbol3B("r", "a", "", g, 14, xlevel, ylevel);
		MaestroG.subscripterSymbol3B("r", "a", "", g, 14, xlevel, ylevel);
		g.setFont(font3);
		// draw directivity (Y) Label
		g.drawString(YLabel, 7, getSize().height / 2);
		// draw ray power (Z) Label
		g.drawString(ZLabel, 14, getSize().height / 2 + 4);
		// draw title
		g.setColor(Color.white);
		g.drawString(TITLE, 20, 20);
		g.setFont(font1);
		g.setColor(Color.yellow);

		g.drawString(X1, 34, ylevel);

		MaestroG.subscripterSymbol4B("a", "", "", g, 14,
				getSize().width - RightMargin - fm.stringWidth("a") / 2,
				ylevel);
		MaestroG.subscripterSymbol4B("a", "", "", g, 14,
				getSize().width - RightMargin - fm.stringWidth("a") / 2,
				ylevel);

		g.setFont(font1);
		g.drawLine(LeftMargin, getSize().height - BottomSep, LeftMargin,
				getSize().height - BottomSep + 6);
		g.drawLine(LeftMargin + (getSize().width - RightMargin - LeftMargin) / 2,
				getSize().height - BottomSep,
				LeftMargin + (getSize().width - RightMargin - LeftMargin) / 2,
				getSize().height - BottomSep + 6);
		g.drawLine(getSize().width - RightMargin, getSize().height - BottomSep,
				getSize().width - RightMargin,
				getSize().height - BottomSep + 6);
		// draw the Y scale markers
		g.drawLine(LeftMargin - 6, getSize().height - BottomSep, LeftMargin, getSize().height - BottomSep);
		g.drawLine(LeftMargin, TopSep, LeftMargin - 6, TopSep);
		// Y1 is right-aligned against the axis and moved 7 pixels left, with x never below -3. A
		// Y2 wider than LeftMargin - 10 pixels is drawn from x = 5 instead.
		g.drawString(Y1, Math.max(4, LeftMargin - fm.stringWidth(Y1)) - 7, getSize().height - BottomSep + 5);
		if (fm.stringWidth(Y2) > LeftMargin - 10) {
			g.drawString(Y2, 5, TopSep - 4);
		} else {
			g.drawString(Y2, Math.max(4, LeftMargin - fm.stringWidth(Y2)) - 7, TopSep - 4);
		}
	}

	protected void drawAxis(Graphics g) {
		VPos = getSize().height - BottomSep;
		g.setColor(Color.white);
		g.drawLine(LeftMargin, TopSep - 1, LeftMargin, getSize().height - BottomSep);
		// The x-axis runs 10 pixels past the plot area and ends in the arrow drawn there; VPos
		// keeps its height.
		g.drawLine(LeftMargin, VPos, getSize().width - RightMargin + 10, VPos);
		// Draw a small arrow
		MaestroG.drawArrow(getSize().width - RightMargin + 10, VPos, 7, g);
	}

	public final synchronized void setXLabel(String XLabel) {
		this.XLabel = XLabel;
	}

	public final synchronized void setYLabel(String YLabel) {
		this.YLabel = YLabel;
	}

	public final synchronized void setTitle(String TITLE) {
		this.TITLE = TITLE;
	}

	public void setWZero(boolean IsWZero) {
		this.IsWZero = IsWZero;
	}

	public final synchronized void setLabels(String TITLE, String YLabel,
			String XLabel, String ZLabel) {
		this.TITLE = TITLE;
		this.YLabel = YLabel;
		this.XLabel = XLabel;
		this.ZLabel = ZLabel;
	}

	/**
	 * Copies the data into the canvas's own arrays and reallocates them only when the length
	 * changes, then asks AWT to repaint. ydata must be at least as long as xdata.
	 */
	public void plot(double[] xdata, double[] ydata, boolean IsDirectivity) {
		this.IsDirectivity = IsDirectivity;
		if (NumPoints != xdata.length) {
			NumPoints = xdata.length;
			x = new double[NumPoints];
			y = new double[NumPoints];
			xx = new int[NumPoints];
			yy = new int[NumPoints];
		}
		for (int i = 0; i < NumPoints; i++) {
			x[i] = xdata[i];
			y[i] = ydata[i];
		}
		repaint();
	}

	/**
	 * Fixes both y bounds until setAuto() clears the flags; the maximum comes first in the
	 * argument order.
	 */
	public void setYRange(double ymax, double ymin) {
		IsYRangeMaxSet = true;
		IsYRangeMinSet = true;
		this.ymax = ymax;
		this.ymin = ymin;
	}

	public void setYRangeMin(double ymin) {
		IsYRangeMinSet = true;
		this.ymin = ymin;
	}

	public void setYRangeMax(double ymax) {
		IsYRangeMaxSet = true;
		this.ymax = ymax;
	}

	/**
	 * Returns all four range ends to data-driven values, which ignition() recomputes on the next
	 * paint.
	 */
	public void setAuto() {
		IsYRangeMaxSet = false;
		IsYRangeMinSet = false;
		IsXRangeMaxSet = false;
		IsXRangeMinSet = false;
	}

	public synchronized void setRefPoint(double xRef) {
		this.xRef = xRef;
	}
}
