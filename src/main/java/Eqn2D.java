import java.awt.Color;

abstract class Eqn2D {
	// ATOM and LINEAR_MOLECULE are part kinds, held in ChemArray.type. The others place
	// parentheses, brackets and braces, in pixels: the gap to the part on its left and right, and
	// the radius and size of the arcs they are drawn from.
	static final int ATOM = 0;
	static final int RIGHT_GAP = 2;
	static final int ARC_RADIUS = 4;
	static final int LINEAR_MOLECULE = 4;
	static final int LEFT_GAP = 2;

	// LinearMolecule writes and draws no subscript for a count of 1.
	static final int NO_SUBSCRIPT = 1;

	// A brace sits this much closer to the part than its ARC_SIZE width would put it.
	static final int BRACE_INSET = 3;
	static final int ARC_SIZE = 8;
	// The highlight style that draws the selected part inverted on a black box.
	static final int INVERTED_BOX = 0;

	static final int PIXEL = 1;

	// The size of these
	int width = 0;
	int height = 0;
	// the position of the upper left corner of the box.
	int x = 0;

	int y = 0;
	// distance from top to text baseline.
	// used for alligning baselines of text
	int ascent = 0;
	// hidden objects are not drawn
	boolean hidden = false;

	/**
	 * Layout must be called first. It fills in the sizing information.
	 */
	void layout(EqnDrawingContext cx) {
	}

	/**
	 * Draw draws the array at given offsets.
	 */
	void draw(int xo, int yo, EqnDrawingContext cx) {

	}

	/**
	 * Traces the left paren as a top arc, a vertical stroke and a bottom arc; the arcs are
	 * ARC_SIZE (8) px boxes, so the stroke starts and ends ARC_RADIUS (4) px in from each end.
	 */
	void drawLeftParen(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.drawArc(x + 1 - PIXEL, y, x + 1 - PIXEL + ARC_SIZE, y + ARC_SIZE, 270, 90);
		cx.moveTo(x, y + ARC_RADIUS - PIXEL);
		cx.lineTo(x, y2 - ARC_RADIUS);
		cx.drawArc(x + 1 - PIXEL, y2 + 1 - ARC_SIZE, x + 1 - PIXEL + ARC_SIZE, y2 + 1, 180, 90);
	}

	/**
	 * Mirror of drawLeftParen anchored on x2; x and y are used only for the top of the arcs.
	 */
	void drawRightParen(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.drawArc(x2 - ARC_SIZE + 1, y, x2 + 1, y + ARC_SIZE, 0, 90);
		cx.moveTo(x2, y + ARC_RADIUS);
		// When cx.alternateArcs is set the stroke runs one pixel lower to close the gap with the
		// bottom arc.
		if (cx.alternateArcs)
			cx.lineTo(x2, y2 - ARC_RADIUS + PIXEL);
		else
			cx.lineTo(x2, y2 - ARC_RADIUS);
		cx.drawArc(x2 - ARC_SIZE + 1, y2 + 1 - ARC_SIZE, x2 + 1, y2 + 1, 90, 90);
	}

	/**
	 * Draws an open box of three segments whose horizontal ticks are ARC_RADIUS (4) px long.
	 */
	void drawLeftBracket(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.moveTo(x + ARC_RADIUS, y);
		cx.lineTo(x, y);
		cx.lineTo(x, y2);
		cx.lineTo(x + ARC_RADIUS, y2);
	}

	void drawRightBracket(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.moveTo(x2 - ARC_RADIUS, y);
		cx.lineTo(x2, y);
		cx.lineTo(x2, y2);
		cx.lineTo(x2 - ARC_RADIUS, y2);
	}

	void drawParens(EqnDrawingContext cx) {
		drawParens(cx, false);
	}

	/**
	 * The left glyph sits LEFT_GAP + ARC_RADIUS (6) px left of x, and the right one RIGHT_GAP (2) px
	 * past the right edge. With single set, only the left glyph is drawn.
	 */
	void drawParens(EqnDrawingContext cx, boolean single) {
		int top = y;
		// The bottom is inclusive, so it is one less than y + height.
		int bottom = (y + height - PIXEL);
		int leftX = (x - LEFT_GAP - ARC_RADIUS);
		drawLeftParen(leftX, top, leftX + ARC_RADIUS - PIXEL, bottom, cx);
		if (single)
			return;
		top = y;
		bottom = (y + height - PIXEL);
		int rightX = (x + width + RIGHT_GAP);
		drawRightParen(rightX, top, rightX + ARC_RADIUS - PIXEL, bottom, cx);
	}

	void drawBrackets(EqnDrawingContext cx) {
		drawBrackets(cx, false);
	}

	void drawBrackets(EqnDrawingContext cx, boolean single) {
		int top = y;
		int bottom = (y + height - PIXEL);
		int leftX = (x - LEFT_GAP - ARC_RADIUS);
		drawLeftBracket(leftX, top, leftX + ARC_RADIUS - PIXEL, bottom, cx);
		if (single)
			return;
		top = y;
		bottom = (y + height - PIXEL);
		int rightX = (x + width + RIGHT_GAP);
		drawRightBracket(rightX, top, rightX + ARC_RADIUS - PIXEL, bottom, cx);
	}

	/**
	 * Highlights selected object.
	 */
	void highlight(EqnDrawingContext cx) {
		// For the selected object, the current color is saved in cx.background and the box is filled black.
		// unhighlight restores the color and clears cx.background.
		if (this == cx.selection) {
			if (cx.highlightStyle == INVERTED_BOX) {
				cx.background = cx.g.getColor();
				cx.g.setColor(Color.black);
				cx.fillRect(0, 0, width, height);
				cx.g.setColor(Color.white);
			}
		} else if (cx.background == null && cx.colors != null && !cx.colors.isEmpty()) {
			Color color = (Color) cx.colors.get(this);
			if (color != null) {
				cx.savedColor = cx.g.getColor();
				cx.g.setColor(color);
			}
		}
	}

	/**
	 * Fills the background with the saved highlight color.
	 */
	void fillBackground(EqnDrawingContext cx) {
		Color color = cx.g.getColor();
		cx.g.setColor(cx.background);
		// Size includes subscripts
		cx.fillRect(0, 0, width, height);
		cx.g.setColor(color);
	}

	/**
	 * This is an arithmetic shift, so it floors: halfDifference(5, 0) is 2 and halfDifference(-5,
	 * 0) is -3.
	 */
	int halfDifference(int a, int b) {
		return (a - b) >> 1;
	}

	/**
	 * Draws a left brace
	 */
	void drawLeftBrace(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		int mid = (y + y2) / 2;
		// When the brace is shorter than 20 px, it is drawn as a '{' text character instead of
		// from arcs.
		if (y2 - y < 20) {
			cx.moveTo(x, y2 - ARC_RADIUS);
			cx.drawChar('{');
			return;
		}
		cx.drawArc(x + ARC_RADIUS, y, x + ARC_RADIUS + ARC_SIZE, y + ARC_SIZE, 270, 90);
		cx.moveTo(x + ARC_RADIUS, y + ARC_RADIUS - PIXEL);
		cx.lineTo(x + ARC_RADIUS, mid - ARC_RADIUS);
		// The two arcs meeting at mid form the brace's point, which sticks out ARC_RADIUS px to the
		// left of the stroke.
		cx.drawArc(x - ARC_RADIUS, mid - ARC_SIZE, x - ARC_RADIUS + ARC_SIZE, mid, 90, 90);
		cx.drawArc(x - ARC_RADIUS, mid, x - ARC_RADIUS + ARC_SIZE, mid + ARC_SIZE, 0, 90);
		cx.moveTo(x + ARC_RADIUS, mid + ARC_RADIUS);
		cx.lineTo(x + ARC_RADIUS, y2 - ARC_RADIUS);
		cx.drawArc(x + ARC_RADIUS, y2 - ARC_SIZE, x + ARC_RADIUS + ARC_SIZE, y2, 180, 90);
	}

	/**
	 * Draws a right brace
	 */
	void drawRightBrace(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		int mid = (y + y2) / 2;
		if (y2 - y < 20) {
			cx.moveTo(x + BRACE_INSET, y2 - ARC_RADIUS);
			cx.drawChar('}');
			return;
		}
		cx.drawArc(x - ARC_RADIUS, y, x - ARC_RADIUS + ARC_SIZE, y + ARC_SIZE, 0, 90);
		cx.moveTo(x + ARC_RADIUS, y + ARC_RADIUS - PIXEL);
		cx.lineTo(x + ARC_RADIUS, mid - ARC_RADIUS);
		cx.drawArc(x + ARC_RADIUS, mid - ARC_SIZE, x + ARC_RADIUS + ARC_SIZE, mid, 180, 90);
		cx.drawArc(x + ARC_RADIUS, mid, x + ARC_RADIUS + ARC_SIZE, mid + ARC_SIZE, 270, 90);
		cx.moveTo(x + ARC_RADIUS, mid + ARC_RADIUS - PIXEL);
		cx.lineTo(x + ARC_RADIUS, y2 - ARC_RADIUS);
		cx.drawArc(x - ARC_RADIUS, y2 - ARC_SIZE, x - ARC_RADIUS + ARC_SIZE, y2, 90, 90);
	}

	/**
	 * Draws braces
	 */
	void drawBraces(EqnDrawingContext cx) {
		drawBraces(cx, false);
	}

	/**
	 * Draws braces
	 */
	void drawBraces(EqnDrawingContext cx, boolean single) {
		int top = y;
		int bottom = (y + height - PIXEL);
		int leftX = (x - LEFT_GAP - ARC_SIZE + BRACE_INSET);
		drawLeftBrace(leftX, top, leftX + ARC_SIZE - PIXEL, bottom, cx);
		if (single)
			return;
		top = y;
		bottom = (y + height - PIXEL);
		int rightX = (x + width + RIGHT_GAP - BRACE_INSET);
		drawRightBrace(rightX, top, rightX + ARC_SIZE - PIXEL, bottom, cx);
	}

	/**
	 * Must mirror highlight with the same cx state; cx.selectionDrawn is set once the selected object's colors
	 * are restored.
	 */
	void unhighlight(EqnDrawingContext cx) {
		if (this == cx.selection) {
			if (cx.highlightStyle == INVERTED_BOX) {
				cx.g.setColor(cx.background);
				cx.background = null;
				cx.selectionDrawn = true;
			}
		} else if (cx.background == null && cx.colors != null && !cx.colors.isEmpty()) {
			Color color = (Color) cx.colors.get(this);
			if (color != null) {
				cx.g.setColor(cx.savedColor);
				cx.savedColor = null;
			}
		}
	}
};
