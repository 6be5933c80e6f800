import java.awt.Color;

abstract class Eqn2D {
	static final int CONST_1 = 0;
	static final int CONST_2 = 2;
	static final int CONST_3 = 4;
	static final int CONST_4 = 4;
	static final int CONST_5 = 4;
	static final int CONST_6 = 2;
	static final int CONST_7 = 1;
	static final int CONST_8 = 4;
	static final int CONST_9 = 5;

	static final int CONST_10 = 1;

	static final int CONST_11 = 3;
	static final int CONST_12 = 8;
	static final int CONST_13 = 4;
	static final int CONST_14 = 4;
	static final int CONST_15 = 0;

	static final int CONST_16 = 1;

	static final int CONST_17 = 2;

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
	 * CONST_12 (8) px boxes, so the stroke starts and ends CONST_3 (4) px in from each end.
	 */
	void drawLeftParen(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.drawArc(x + 1 - CONST_16, y, x + 1 - CONST_16 + CONST_12, y + CONST_12, 270, 90);
		cx.moveTo(x, y + CONST_3 - CONST_16);
		cx.lineTo(x, y2 - CONST_3);
		cx.drawArc(x + 1 - CONST_16, y2 + 1 - CONST_12, x + 1 - CONST_16 + CONST_12, y2 + 1, 180, 90);
	}

	/**
	 * Mirror of drawLeftParen anchored on x2; x and y are used only for the top of the arcs.
	 */
	void drawRightParen(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.drawArc(x2 - CONST_12 + 1, y, x2 + 1, y + CONST_12, 0, 90);
		cx.moveTo(x2, y + CONST_3);
		// When cx.alternateArcs is set the stroke runs one pixel lower, by CONST_16, to close the gap with the
		// bottom arc.
		if (cx.alternateArcs)
			cx.lineTo(x2, y2 - CONST_3 + CONST_16);
		else
			cx.lineTo(x2, y2 - CONST_3);
		cx.drawArc(x2 - CONST_12 + 1, y2 + 1 - CONST_12, x2 + 1, y2 + 1, 90, 90);
	}

	/**
	 * Draws an open box of three segments whose horizontal ticks are CONST_3 (4) px long.
	 */
	void drawLeftBracket(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.moveTo(x + CONST_3, y);
		cx.lineTo(x, y);
		cx.lineTo(x, y2);
		cx.lineTo(x + CONST_3, y2);
	}

	void drawRightBracket(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		cx.moveTo(x2 - CONST_3, y);
		cx.lineTo(x2, y);
		cx.lineTo(x2, y2);
		cx.lineTo(x2 - CONST_3, y2);
	}

	void drawParens(EqnDrawingContext cx) {
		drawParens(cx, false);
	}

	/**
	 * The left glyph sits CONST_6 + CONST_3 (6) px left of x, and the right one CONST_2 (2) px
	 * past the right edge. With single set, only the left glyph is drawn.
	 */
	void drawParens(EqnDrawingContext cx, boolean single) {
		int top = y;
		// The bottom is inclusive, so it is one less than y + height.
		int bottom = (y + height - CONST_16);
		int leftX = (x - CONST_6 - CONST_3);
		drawLeftParen(leftX, top, leftX + CONST_3 - CONST_16, bottom, cx);
		if (single)
			return;
		top = y;
		bottom = (y + height - CONST_16);
		int rightX = (x + width + CONST_2);
		drawRightParen(rightX, top, rightX + CONST_3 - CONST_16, bottom, cx);
	}

	void drawBrackets(EqnDrawingContext cx) {
		drawBrackets(cx, false);
	}

	void drawBrackets(EqnDrawingContext cx, boolean single) {
		int top = y;
		int bottom = (y + height - CONST_16);
		int leftX = (x - CONST_6 - CONST_3);
		drawLeftBracket(leftX, top, leftX + CONST_3 - CONST_16, bottom, cx);
		if (single)
			return;
		top = y;
		bottom = (y + height - CONST_16);
		int rightX = (x + width + CONST_2);
		drawRightBracket(rightX, top, rightX + CONST_3 - CONST_16, bottom, cx);
	}

	/**
	 * Highlights selected object.
	 */
	void highlight(EqnDrawingContext cx) {
		// For the selected object, the current color is saved in cx.background and the box is filled black.
		// unhighlight restores the color and clears cx.background.
		if (this == cx.selection) {
			if (cx.highlightStyle == CONST_1) {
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
		return (a - b) >> CONST_16;
	}

	/**
	 * Draws a left brace
	 */
	void drawLeftBrace(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		int mid = (y + y2) / 2;
		// When the brace is shorter than 20 px, it is drawn as a '{' text character instead of
		// from arcs.
		if (y2 - y < 20) {
			cx.moveTo(x, y2 - CONST_3);
			cx.drawChar('{');
			return;
		}
		cx.drawArc(x + CONST_3, y, x + CONST_3 + CONST_12, y + CONST_12, 270, 90);
		cx.moveTo(x + CONST_3, y + CONST_3 - CONST_16);
		cx.lineTo(x + CONST_3, mid - CONST_3);
		// The two arcs meeting at mid form the brace's point, which sticks out CONST_3 px to the
		// left of the stroke.
		cx.drawArc(x - CONST_3, mid - CONST_12, x - CONST_3 + CONST_12, mid, 90, 90);
		cx.drawArc(x - CONST_3, mid, x - CONST_3 + CONST_12, mid + CONST_12, 0, 90);
		cx.moveTo(x + CONST_3, mid + CONST_3);
		cx.lineTo(x + CONST_3, y2 - CONST_3);
		cx.drawArc(x + CONST_3, y2 - CONST_12, x + CONST_3 + CONST_12, y2, 180, 90);
	}

	/**
	 * Draws a right brace
	 */
	void drawRightBrace(int x, int y, int x2, int y2, EqnDrawingContext cx) {
		int mid = (y + y2) / 2;
		if (y2 - y < 20) {
			cx.moveTo(x + CONST_11, y2 - CONST_3);
			cx.drawChar('}');
			return;
		}
		cx.drawArc(x - CONST_3, y, x - CONST_3 + CONST_12, y + CONST_12, 0, 90);
		cx.moveTo(x + CONST_3, y + CONST_3 - CONST_16);
		cx.lineTo(x + CONST_3, mid - CONST_3);
		cx.drawArc(x + CONST_3, mid - CONST_12, x + CONST_3 + CONST_12, mid, 180, 90);
		cx.drawArc(x + CONST_3, mid, x + CONST_3 + CONST_12, mid + CONST_12, 270, 90);
		cx.moveTo(x + CONST_3, mid + CONST_3 - CONST_16);
		cx.lineTo(x + CONST_3, y2 - CONST_3);
		cx.drawArc(x - CONST_3, y2 - CONST_12, x - CONST_3 + CONST_12, y2, 90, 90);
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
		int bottom = (y + height - CONST_16);
		int leftX = (x - CONST_6 - CONST_12 + CONST_11);
		drawLeftBrace(leftX, top, leftX + CONST_12 - CONST_16, bottom, cx);
		if (single)
			return;
		top = y;
		bottom = (y + height - CONST_16);
		int rightX = (x + width + CONST_2 - CONST_11);
		drawRightBrace(rightX, top, rightX + CONST_12 - CONST_16, bottom, cx);
	}

	/**
	 * Must mirror highlight with the same cx state; cx.selectionDrawn is set once the selected object's colors
	 * are restored.
	 */
	void unhighlight(EqnDrawingContext cx) {
		if (this == cx.selection) {
			if (cx.highlightStyle == CONST_1) {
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
