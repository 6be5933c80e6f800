/*
 * Draws a row of trapezoid tabs on a canvas; clicking one shows the panel card whose name matches
 * the tab's text and repaints. paint goes through update, which paints either straight to the
 * screen or into an offscreen image when double buffering is on. The image is rebuilt whenever the
 * canvas size no longer matches it. Names passed to add must equal the card names used in the
 * panel's CardLayout.
 */
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Vector;

class Tabs extends Canvas {
	  Vector tabs;

	  int	currentTab;
	  /**
	   * Four-point polygon buffers shared by every drawTab call; paintTabs reads them afterwards
	   * and relies on them holding the last tab drawn.
	   */
	  int	xPoints[], yPoints[];
	  Panel	panel;
	  boolean	doubleBuffered;
	  Image	image;
	  Graphics	imageGraphics;

	public synchronized void paint(Graphics g) {
		update(g);
	}

	public void add(String t) {
		tabs.addElement(t);
	}

	public boolean isDoubleBuffered() {
		return doubleBuffered;
	}

	public Dimension minimumSize() {
		//figure the width
		int xWidth = 70;
		// Allows 70 pixels per tab plus one spare slot, so 3 tabs need 280 by 16.
		xWidth *= tabs.size() + 1;

		return new Dimension(xWidth, 16);
	}

	void createBuffer() {
		image = createImage(size().width, size().height);
		imageGraphics = image.getGraphics();
	}

	public synchronized void update(Graphics g) {
		// Creates the buffer lazily when double buffering is on but no image exists yet.
		if (doubleBuffered && image == null)
			createBuffer();
		if (imageGraphics == null) {
			// just paint to display
			paintTabs(g);
		} else {
			// check if double-buffer is still valid
			if (image.getWidth(this) != size().width ||
				image.getHeight(this) != size().height)
				createBuffer();
			// paint to image and transfer to display
			paintTabs(imageGraphics);
			g.drawImage(image, 0, 0, this);
		}
	}

	void drawTab(int tab, Graphics g) {
		// Tabs start every 60 pixels but are 70 wide at the bottom, so each overlaps its right
		// neighbour by 10. For example, tab 2 spans 120 to 190 at the bottom and 120 to 174 at the
		// top.
		xPoints[0] = tab * 60;
		yPoints[0] = 16;
		xPoints[1] = xPoints[0];
		yPoints[1] = 0;
		xPoints[2] = xPoints[1] + 54;
		yPoints[2] = 0;
		xPoints[3] = xPoints[1] + 70;
		yPoints[3] = 16;

		if (tab == currentTab)
			g.setColor(Color.lightGray);
		else
			g.setColor(Color.gray);
		g.fillPolygon(xPoints, yPoints, 4);
		g.setColor(Color.black);
		g.drawPolygon(xPoints, yPoints, 4);
		String tabName = (String) tabs.elementAt(tab);
		// Inactive tabs get a closing line along their bottom and text one pixel higher; the
		// current tab is left open at the bottom.
		if (tab != currentTab) {
			g.drawLine(xPoints[3], yPoints[3]-1,
				xPoints[0], yPoints[0]-1);
			g.drawString(tabName, xPoints[0] + 10, yPoints[0] - 4);
		} else {
			g.drawString(tabName, xPoints[0] + 10, yPoints[0] - 3);
		}
		g.setColor(Color.black);
	}

	public Tabs(Panel p) {
		currentTab = 0;
		tabs = new Vector();
		xPoints = new int[4];
		yPoints = new int[4];
		panel = p;
	}

	public void enableDoubleBuffer() {
		doubleBuffered = true;
		// create the object here just in case we get the first
		// paint before we can create the image...
		createBuffer();
	}

	public void disableDoubleBuffer() {
		doubleBuffered = false;
		image = null;
		imageGraphics = null;
	}

	public boolean mouseDown(Event evt, int x, int y) {
		//figure out which tab it is
		int tab;

		// Picks the tab by x / 60 alone, so x 130 selects tab 2. Clicks beyond the last tab, or on
		// the current one, change nothing, and true is returned either way.
		tab = x / 60;
		if (tab != currentTab && tab < tabs.size()) {
			currentTab = tab;
			String tabName  = (String) tabs.elementAt(tab);
			((CardLayout) panel.getLayout()).show(panel, tabName);
			repaint();
		}
		return true;
	}

	public Dimension preferredSize() {
		return minimumSize();
	}

	/**
	 * Sets the index without repainting or switching the card.
	 */
	public void setTopTab(int t) {
		currentTab = t;
	}

	public synchronized void paintTabs(Graphics g) {
        int i;
		int nTabs = tabs.size();
		// Inactive tabs are drawn from right to left so each left tab overlaps its neighbour. The
		// current tab is drawn last so it lies on top, and it must index an existing tab.
		for (i = 0; i < nTabs; i++) {
			int tabNum = nTabs - i - 1;
			if (tabNum != currentTab) {
				drawTab(tabNum, g);
			}
		}
		drawTab(currentTab, g);


		Dimension d = size();
		// After the current tab is drawn, point 3 is its lower-right corner; the baseline runs
		// from there to the canvas's right edge.
		g.drawLine(xPoints[3], yPoints[3]-1, d.width-1, yPoints[3]-1);
	}
}
