import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

// Code for turning pages
class PageTurner {
	// true if we're in the process of animating an image
	boolean animating = false;
	// the flap
	int[] xs = new int[4];

	int[] ys = new int[4];

	/**
	 * Returns false when the point is left of the flap's left edge or above its top edge, so true
	 * means a click on the corner.
	 */
	boolean isClear(int x, int y) {
		if (x < xs[1] && xs[3] > x)
			return false;
		if (y < ys[1] && ys[3] > y)
			return false;
		return true;
	}

	// The width and height of the current step
	int stepWidth, stepHeight;

	static final int STEPS = 20;

	void drawCorner(Graphics g, Component c) {
		// Width and height of c this time.
		Dimension d = c.size();
		int w = d.width;
		int h = d.height;
		int sw = 16;
		int sh = 16;

		if (animating) {
			sw = stepWidth;
			sh = stepHeight;
		}

		// Compute the polygons
		xs[0] = w - sw;
		ys[0] = h;

		xs[1] = w - sw;
		ys[1] = h - sh;

		xs[2] = w;
		ys[2] = h - sh;

		xs[3] = w;
		ys[3] = h;

		if (!animating) {
			// Cover whatever is behind.
			g.setColor(Color.gray);
			// When static, the 16 px corner is first filled gray to hide whatever is behind it.
			g.fillRect(xs[1], ys[1], sw, sh);
		}
		// draw the flap
		g.setColor(Color.darkGray);
		// Only the first three points are used, giving the triangular flap.
		g.fillPolygon(xs, ys, 3);

		// and draw the lines.
		g.setColor(Color.black);
		g.drawRect(0, 0, w, h);
		g.drawRect(xs[1], ys[1], sw, sh);
		g.drawLine(xs[0], ys[0], xs[2], ys[2]);
		g.drawPolygon(xs, ys, 3);
	}

	public PageTurner() {
	}

	void turnPage(Graphics g, Image oldImage, Image newImage, Component c) {
		// Width and height this time.
		Dimension d = c.size();
		int w, h;
		w = d.width;
		h = d.height;
		// Create the image for ourselves.
		Image image = null;
		Graphics g2 = null;
		image = c.createImage(w, h);
		g2 = image.getGraphics();
		animating = true;
		for (int step = 1;; step++) {
			// The flap grows to twice the component's size over STEPS frames; at step 10 it equals
			// w x h.
			stepWidth = (2 * w * step) / STEPS;
			stepHeight = (2 * h * step) / STEPS;
			// First, draw the background image.
			g2.drawImage(oldImage, 0, 0, c);
			// And draw some flaps over it
			drawCorner(g2, c);
			// clip to a box under the flap
			Graphics g3 = g2.create();
			// only clip while the flap lies inside the component
			if (xs[1] > 0 && ys[1] > 0) {
				g3.clipRect(xs[1], ys[1], stepWidth, stepHeight);
			}
			// Now draw the new image
			g3.drawImage(newImage, 0, 0, c);
			g3.dispose();
			// And draw some flaps over it
			drawCorner(g2, c);
			// Finally, draw whatever we've got so far.
			g.drawImage(image, 0, 0, c);
			try {
				// The animation takes about 20 x 150 ms = 3 s and blocks the calling thread.
				Thread.sleep(150);
			} catch (java.lang.InterruptedException e) {
			}
			if (step >= STEPS)
				break;
		} // end of for
		animating = false;
		g2.dispose();
		// Repaints normally after animating is cleared, so the static corner is drawn.
		c.paint(g);
	}

};
