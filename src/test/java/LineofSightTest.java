import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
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

	/** Draws into an image of the given size and counts the pixels not in its commonest colour. */
	static int inked(int width, int height, Consumer<Graphics2D> drawing) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setBackground(Color.white);
		g.clearRect(0, 0, width, height);
		drawing.accept(g);
		Map<Integer, Integer> colours = new HashMap<>();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				colours.merge(image.getRGB(x, y), 1, Integer::sum);
			}
		}
		return width * height - Collections.max(colours.values());
	}

	@Test
	void startComputesTheDefaultLinkAndDrawsEveryView() {
		LineofSight window = new LineofSight();
		NewGuide_State state = window.state;

		assertEquals(5000.25, state.DirectPath, 1e-3);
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
}
