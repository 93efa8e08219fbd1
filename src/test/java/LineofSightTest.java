/*
 * Builds the whole LineofSight window as main does, drives it by setting a widget and dispatching
 * its event, and checks the numbers in NewGuide_State and the pixels each canvas draws off screen.
 * inked counts pixels away from a drawing's commonest colour, so a threshold asks for a
 * substantial drawing without fixing its layout.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * Drives the LineofSight window as main builds it (under Xvfb) and checks its state and drawing.
 */
class LineofSightTest {

	/** Draws onto a white image of the given size. */
	static BufferedImage image(int width, int height, Consumer<Graphics2D> drawing) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setBackground(Color.white);
		g.clearRect(0, 0, width, height);
		drawing.accept(g);
		return image;
	}

	/** Counts the pixels of the drawing that are not in its commonest colour. */
	static int inked(int width, int height, Consumer<Graphics2D> drawing) {
		BufferedImage image = image(width, height, drawing);
		Map<Integer, Integer> colours = new HashMap<>();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				colours.merge(image.getRGB(x, y), 1, Integer::sum);
			}
		}
		// A 200 by 200 drawing with 39000 white pixels counts 1000 inked; a blank one counts 0.
		return width * height - Collections.max(colours.values());
	}

	// Each event goes to the component itself, which hands it to its listeners in their order.
	static void press(Button button) {
		// dispatchEvent runs the listeners on this thread before it returns, so the next assertion
		// sees their results.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	static void choose(Choice choice, String item) {
		// The selection is set before the event so that a listener reading the choice sees the new
		// item, which must match an item string exactly.
		choice.select(item);
		choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	static void check(Checkbox box) {
		// setState comes first for the same reason, and within a CheckboxGroup it also clears the
		// other box.
		box.setState(true);
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(), ItemEvent.SELECTED));
	}

	static void slide(Scrollbar slider, int value) {
		slider.setValue(value);
		slider.dispatchEvent(new AdjustmentEvent(slider, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	@Test
	void startComputesTheDefaultLinkAndDrawsEveryView() {
		// The default link is 5000 m long with towers of 100 m and 50 m at 1 GHz, λ = 0.3 m, so
		// the direct path is √(5000² + 50²) ≈ 5000.25 m.
		LineofSight window = new LineofSight();
		NewGuide_State state = window.state;

		assertEquals(5000.25, state.DirectPath, 1e-3);
		// The bounce point splits 5000 m in the ratio of the heights, 3333.3 and 1666.7 m, giving
		// legs √(3333.3² + 100²) and √(1666.7² + 50²) whose sum exceeds the direct path by 1.9995
		// m, 6.665 wavelengths; the grazing angle is atan(100/3333.3) ≈ 1.7184°.
		assertEquals(3334.833, state.BounceAP, 1e-3);
		assertEquals(1667.416, state.BouncePC, 1e-3);
		assertEquals(1.9995, state.PathDifference_meters, 1e-4);
		assertEquals(6.665, state.PathDifference_wavelength, 1e-3);
		assertEquals(1.7184, state.bounce_angle, 1e-4);
		assertEquals(-0.98893, state.ReflectionTE.Real(), 1e-5);
		assertEquals(0.0000684, state.ReflectionTE.Imaginary(), 1e-7);
		assertEquals(0.98893, state.ReflectionMag, 1e-5);
		assertTrue(state.IsTE && window.rwconp.c1.getState());

		assertTrue(inked(956, 281, window.rwc::drawCanvas) > 15000);
		assertTrue(inked(285, 260, window.outputpanel.rwocA::drawCanvas) > 3000);
		assertTrue(inked(285, 260, window.outputpanel.rwocB::drawCanvas) > 3000);
		assertTrue(inked(958, 303, window.instructions::drawCanvas) > 15000);
		assertTrue(inked(346, 346, window.rwccg::drawGraph2) > 5000);
	}

	@Test
	void graphCanvasDrawsTheWholeCurveTheZeroLineAndTheMarker() {
		// Three points, -1 at both ends and 1 in the middle, with the y = 0 line and a marker at x
		// = 1.
		GraphCanvas graph = new GraphCanvas();
		graph.setSize(200, 200);
		graph.setTitle("Test");
		graph.plot(new double[] {0, 1, 2}, new double[] {-1, 1, -1}, true);
		graph.plotZeroLine(true);
		graph.plotRefPoint(true);
		graph.setRefPoint(1);
		BufferedImage image = image(200, 200, graph::drawGraph);
		// The three pixels are placed for the curve, the zero line at mid height and the marker at
		// the peak; the last two must be exactly red.
		assertFalse(image.getRGB(55, 130) == Color.white.getRGB());
		assertEquals(Color.red.getRGB(), image.getRGB(145, 100));
		assertEquals(Color.red.getRGB(), image.getRGB(100, 40));
	}

	@Test
	void instructionMarkupIsDrawnAndNotShown() {
		image(300, 30, g -> {
			// The subscript 1 drawn at 3/4 size keeps the end short of "h1 and" at full size, and
			// drawn marker text would push it far past.
			int end = STR.displayString("*italicize*h*end-italicize**subscript*1*end-subscript* and", g, 10, 20);
			assertTrue(end > 10 + g.getFontMetrics().stringWidth("h and"));
			assertTrue(end < 10 + g.getFontMetrics().stringWidth("h1 and"));
		});
	}

	@Test
	void closeHidesTheInstructionsAndTheButtonShowsThemAgain() {
		LineofSight window = new LineofSight();
		// bupdate on the instructions canvas closes them, hiding the canvas, three frame pieces
		// and the title label.
		press(window.instructions.bupdate);
		assertFalse(window.instructions.isVisible() || window.instrFrame.isVisible() || window.instrFrame1.isVisible()
				|| window.instrFrame2.isVisible() || window.labtitle.isVisible());
		press(window.rwconp.about);
		assertTrue(window.instructions.isVisible() && window.instrFrame.isVisible() && window.instrFrame1.isVisible()
				&& window.instrFrame2.isVisible() && window.labtitle.isVisible());
	}

	@Test
	void typedLinkInputsAreTakenOnUpdate() {
		LineofSight window = new LineofSight();
		NewGuideInputPanel input = window.inputpanel;
		input.text1.setText("8000");
		input.text2.setText("200");
		input.text3.setText("75");
		input.text4.setText("2.0E9");
		// The fields are set without events; pressing bupdate reads all four.
		press(input.bupdate);
		NewGuide_State state = window.state;
		assertEquals(8000, state.dist);
		assertEquals(200, state.Tower1_height);
		assertEquals(75, state.Tower2_height);
		assertEquals(2.0e9, state.frequency);
		// 8000 m sits 7500 one-metre steps up, which with 9500 steps reaching the 10000 m maximum
		// puts slider zero at 500 m; heights count 0.05 m steps, 200/0.05 = 4000 and 75/0.05 =
		// 1500; frequency counts 1 MHz steps, 2 GHz landing at 1970 and 3 GHz at 2970.
		assertEquals(7500, input.slider1.getValue());
		assertEquals(4000, input.slider2.getValue());
		assertEquals(1500, input.slider3.getValue());
		assertEquals(1970, input.slider4.getValue());
		// The towers differ by 200 - 75 = 125 m, and λ = 0.15 m at 2 GHz.
		assertEquals(Math.sqrt(8000 * 8000 + 125 * 125), state.DirectPath, 1e-9);
		assertEquals(0.15, state.lambda, 1e-6);
	}

	@Test
	void typedLinkInputsOutOfRangeAreClampedAndTextThatIsNoNumberGivesZero() {
		LineofSight window = new LineofSight();
		NewGuideInputPanel input = window.inputpanel;
		NewGuide_State state = window.state;
		input.text1.setText("20000");
		input.text2.setText("900");
		input.text3.setText("-5");
		input.text4.setText("1e6");
		press(input.bupdate);
		// Each out-of-range number is clamped to its limit, which is written back into both the
		// field and the slider.
		assertEquals(state.dist_max, state.dist);
		assertEquals("10000.0", input.text1.getText());
		assertEquals(input.ScrollMax, input.slider1.getValue());
		assertEquals(state.Tower_max, state.Tower1_height);
		assertEquals("500.0", input.text2.getText());
		assertEquals(input.ScrollMax2 - 1, input.slider2.getValue());
		assertEquals(state.Tower_min, state.Tower2_height);
		assertEquals("0.0", input.text3.getText());
		assertEquals(state.frequency_minimum, state.frequency);
		assertEquals(0, input.slider4.getValue());
		assertEquals(Math.sqrt(10000 * 10000 + 500 * 500), state.DirectPath, 1e-9);

		// Now the opposite limits, and text that is no number, which puts the first tower at 0 m
		// and so leaves only the direct path.
		input.text3.setText("1000");
		input.text1.setText("100");
		input.text4.setText("9e9");
		input.text2.setText("high");
		press(input.bupdate);
		assertEquals(state.Tower_max, state.Tower2_height);
		assertEquals(state.dist_min, state.dist);
		assertEquals(state.frequency_maximum, state.frequency);
		assertEquals(input.ScrollMaxF, input.slider4.getValue());
		assertEquals(0, state.Tower1_height);
		assertTrue(state.onlyDirect);
	}

	@Test
	void arrowButtonsAndSlidersStepTheLinkInputs() {
		LineofSight window = new LineofSight();
		NewGuideInputPanel input = window.inputpanel;
		NewGuide_State state = window.state;
		// Each arrow press moves one step: b2a and b2b ∓1 m of distance, b3a -0.05 m on the first
		// tower, b4b +0.05 m on the second, b5a and b5b ∓1 MHz, with the field text following.
		press(input.b2b);
		assertEquals(5001, state.dist, 1e-9);
		assertEquals("5001.0", input.text1.getText());
		press(input.b2a);
		press(input.b2a);
		assertEquals(4999, state.dist, 1e-9);
		press(input.b3a);
		assertEquals(99.95, state.Tower1_height, 1e-9);
		assertEquals("99.95", input.text2.getText());
		press(input.b4b);
		assertEquals(50.05, state.Tower2_height, 1e-9);
		press(input.b5b);
		assertEquals(1.001e9, state.frequency, 1);
		press(input.b5a);
		press(input.b5a);
		assertEquals(0.999e9, state.frequency, 1);
		// λ·f equals 1/√(ε0·μ0), the wave speed of the state.
		assertEquals(state.lambda * 0.999e9, 1.0 / Math.sqrt(NewGuide_State.epsilon0 * NewGuide_State.mu0), 1e-3);
		assertEquals(Math.sqrt(4999 * 4999 + Math.pow(50.05 - 99.95, 2)), state.DirectPath, 1e-9);

		// Slider values map back through the same steps: 9500 is the distance maximum, 4000·0.05 =
		// 200 m, 0 is ground level and 2970 the 3 GHz top, where λ = 0.1 m.
		slide(input.slider1, 9500);
		assertEquals(state.dist_max, state.dist);
		slide(input.slider2, 4000);
		assertEquals(200, state.Tower1_height, 1e-9);
		assertEquals("200.0", input.text2.getText());
		slide(input.slider3, 0);
		assertEquals(0, state.Tower2_height);
		slide(input.slider4, 2970);
		assertEquals(state.frequency_maximum, state.frequency, 1);
		assertEquals(state.frequency, Double.parseDouble(input.text4.getText()));
		assertEquals(state.dist_max, state.BounceBP, 1e-9);
		assertEquals(0.1, state.lambda, 1e-6);
	}

	@Test
	void inputPageChoiceSwapsLinkAndGroundPanels() {
		LineofSight window = new LineofSight();
		choose(window.rwci.c1, " Ground Properties");
		assertTrue(window.inputpanel2.isVisible());
		assertFalse(window.inputpanel.isVisible());
		choose(window.rwci.c1, " Link Properties");
		assertTrue(window.inputpanel.isVisible());
		assertFalse(window.inputpanel2.isVisible());
	}

	@Test
	void groundButtonsSetTheGroundAndItsReflection() {
		LineofSight window = new LineofSight();
		NewGuideInputPanel2 grounds = window.inputpanel2;
		NewGuide_State state = window.state;
		Button[] buttons = {grounds.ground1, grounds.ground2, grounds.ground3, grounds.ground4, grounds.ground5, grounds.ground6};
		// Expected σ and εr for grounds 1 to 6 in button order; the huge σ of ground 1 behaves as
		// a perfect conductor.
		double[] sigma = {1e130, 1e-3, 5e-3, 2e-2, 1e-2, 5.0};
		double[] epsilon = {1.0, 5.0, 15.0, 30.0, 81.0, 81.0};
		Color[] colours = {new Color(200, 200, 200), new Color(190, 140, 80), new Color(190, 140, 80),
				new Color(190, 140, 80), new Color(170, 190, 255), new Color(170, 190, 255)};
		for (int i = 0; i < 6; i++) {
			press(buttons[i]);
			assertEquals(i + 1, state.GroundChoose);
			assertEquals(sigma[i], state.sigma);
			assertEquals(epsilon[i], state.epsilon_r);
			assertEquals(state.ReflectionTE.Magnitude(), state.ReflectionMag, 1e-12);
			BufferedImage scene = image(956, 281, window.rwc::drawCanvas);
			// The scene's ground strip takes the ground's colour, and the panel's yellow mark
			// moves down 40 px per button from y = 45.
			assertEquals(colours[i].getRGB(), scene.getRGB(100, 222));
			BufferedImage panel = image(296, 301, grounds::paint);
			assertEquals(Color.yellow.getRGB(), panel.getRGB(157, 45 + 40 * i));
		}
		// These are the TE values for ground 6, the last one pressed.
		assertEquals(-0.99502, state.ReflectionTE.Real(), 1e-5);
		assertEquals(0.00223, state.ReflectionTE.Imaginary(), 1e-5);

		press(grounds.ground1);
		// A perfect conductor reflects TE with exactly -1 and TM with +1.
		assertEquals(-1.0, state.ReflectionTE.Real());
		assertEquals(0.0, state.ReflectionTE.Imaginary());
		assertEquals(1.0, state.ReflectionTM.Real());
	}

	@Test
	void polarizationChoosesTheReflectionAndTheFieldShown() {
		LineofSight window = new LineofSight();
		NewGuide_State state = window.state;
		Consumer<Graphics2D> page2Bottom = g -> {
			// Shifting up 195 px draws rows 195 to 259 of rwocB into the 65-row image, the strip
			// that stays blank under TE.
			g.translate(0, -195);
			window.outputpanel.rwocB.drawCanvas(g);
		};
		assertEquals(0, inked(285, 65, page2Bottom));

		check(window.rwconp.c2);
		assertFalse(state.IsTE);
		assertEquals(-0.71372, state.ReflectionTM.Real(), 1e-5);
		assertEquals(-0.00142, state.ReflectionTM.Imaginary(), 1e-5);
		assertEquals(state.ReflectionTM.Magnitude(), state.ReflectionMag, 1e-12);
		// Compared exactly: rwccg follows the magnitude and the polarization the state now uses.
		assertEquals(state.ReflectionMag, window.rwccg.Mag);
		assertFalse(window.rwccg.IsTE);
		assertTrue(inked(285, 65, page2Bottom) > 500);

		check(window.rwconp.c1);
		assertTrue(state.IsTE && window.rwccg.IsTE);
		assertEquals(state.ReflectionTE.Magnitude(), state.ReflectionMag, 1e-12);
		assertEquals(0, inked(285, 65, page2Bottom));
	}

	@Test
	void outputPageChoiceSwapsTheOutputCanvases() {
		LineofSight window = new LineofSight();
		choose(window.outputpanel.c1, " Output Data 2");
		assertTrue(window.outputpanel.rwocB.isVisible());
		assertFalse(window.outputpanel.rwocA.isVisible());
		choose(window.outputpanel.c1, " Output Data 1");
		assertTrue(window.outputpanel.rwocA.isVisible());
		assertFalse(window.outputpanel.rwocB.isVisible());
	}

	@Test
	void vectorDiagramFollowsTheStateAndDropsTheReflectionWithoutATower() {
		LineofSight window = new LineofSight();
		NewGuide_State state = window.state;
		press(window.inputpanel2.ground6);
		assertEquals(state.ReflectionMag, window.rwccg.Mag);
		assertEquals(state.phi_angle, window.rwccg.phi_angle);
		int both = inked(346, 346, window.rwccg::drawGraph2);

		window.inputpanel.text2.setText("0");
		press(window.inputpanel.bupdate);
		assertTrue(state.onlyDirect && window.rwccg.onlyDirect);
		// A first tower of 0 m leaves only the direct ray, so the diagram must lose more than 200
		// inked pixels.
		assertTrue(inked(346, 346, window.rwccg::drawGraph2) < both - 200);
	}
}
