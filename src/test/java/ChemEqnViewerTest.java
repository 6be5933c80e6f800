/*
 * Checks ChemEqnViewer and ChemEqnWriter as AppletHost starts them from page parameters. It covers
 * the viewer's size and painted pixels, the status text a click shows, and how the colour, font
 * and buffering parameters are read. shot and count capture a component's on-screen pixels and
 * count those of one colour, and the other test classes reuse them. The host is kept in a field so
 * that close() disposes of the last window even after a failed assertion.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class ChemEqnViewerTest {
	AppletHost host;

	@After
	public void close() {
		host.dispose();
	}

	/** What the screen shows of the component once the pending paints are done. */
	static BufferedImage shot(Component c) throws Exception {
		Robot robot = new Robot();
		// Waits until the queued paints are done, so the capture does not hold stale pixels.
		robot.waitForIdle();
		return robot.createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
	}

	static int count(BufferedImage image, int rgb) {
		int n = 0;
		// Only the low 24 bits are compared, since getRGB also returns alpha, so rgb must be given
		// as 0xRRGGBB.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
					n++;
		return n;
	}

	@Test
	public void drawsTheFormulaInItsColourAtItsSize() throws Exception {
		host = AppletHost.start("ChemEqnViewer", "eqn=Ba(NO3)2", "fgColor=0xCC0000", "bgColor=white", "fontSize=24");
		ChemEqnViewer viewer = (ChemEqnViewer) host.applet;
		ChemArray formula = viewer.equation.equation;
		// The viewer is expected to size itself 20 pixels wider and taller than the formula's
		// layout.
		assertEquals(new Dimension(formula.width + 20, formula.height + 20), viewer.getSize());
		BufferedImage image = shot(viewer);
		int red = count(image, 0xcc0000);
		assertTrue(red > 200);
		// Every pixel must be either red ink or white background, and more than 200 red pixels
		// shows that the formula was drawn.
		assertEquals(image.getWidth() * image.getHeight(), red + count(image, 0xffffff));
	}

	@Test
	public void aClickShowsTheTextOrThatItIsBad() throws Exception {
		// Each pair holds the eqn parameter and the status expected after a click: readable text
		// is echoed, while empty or unbalanced text gives "Bad ChemEqn".
		String[][] shown = {{"Ba(NO3)2", "Ba(NO3)2"}, {"", "Bad ChemEqn"}, {"Ba(NO3", "Bad ChemEqn"}};
		for (String[] eqn : shown) {
			// The click is sent straight to the equation canvas at (1,1), with no event object.
			host = AppletHost.start("ChemEqnViewer", "eqn=" + eqn[0]);
			((ChemEqnViewer) host.applet).equation.mouseDown(null, 1, 1);
			assertEquals(eqn[1], host.status.getText());
			host.dispose();
		}
	}

	@Test
	public void coloursAndFontFromTheParameters() throws Exception {
		host = AppletHost.start("ChemEqnViewer", "eqn=H2O", "fgColor=0x8fFF00", "bgColor=red", "sdColor=purple",
				"fontName=geneva", "fontSize=20", "doubleBuffer=false");
		ChemEqnViewer viewer = (ChemEqnViewer) host.applet;
		assertEquals(new Color(143, 255, 0), viewer.fgColor);
		assertEquals(Color.red, viewer.bgColor);
		// "purple" is expected to come out as black, and "geneva" as font index 1.
		assertEquals(Color.black, viewer.sdColor);
		assertEquals(1, viewer.fontName);
		assertEquals(20, viewer.fontSize);
		assertEquals(false, viewer.equation.doubleBuffered);
		host.dispose();

		// The hex prefix may be upper case "0X" with mixed-case digits, so 0a, 0B and 0c read as
		// 10, 11 and 12.
		host = AppletHost.start("ChemEqnWriter", "eqn=H2O", "fgColor=blue", "bgColor=0X0a0B0c", "width=600", "height=400");
		ChemEqnWriter writer = (ChemEqnWriter) host.applet;
		assertEquals(Color.blue, writer.fgColor);
		assertEquals(new Color(10, 11, 12), writer.bgColor);
		// Without those parameters, the writer leaves sdColor null and uses font 2 at size 14 with
		// double buffering.
		assertNull(writer.sdColor);
		assertEquals(2, writer.fontName);
		assertEquals(14, writer.fontSize);
		assertEquals(true, writer.equation.doubleBuffered);
	}
}
