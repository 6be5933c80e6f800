import java.awt.Color;
import java.util.Vector;

/**
 * Lays out a row of arrays, each followed by an optional numeric subscript. The subscripts vector
 * is parallel to arrays.
 */
class LinearMolecule extends Molecule {

	LinearMolecule() {
		super(CONST_4);
		subscripts = new Vector();
	}

	Vector/*Integer*/ subscripts;

	String subscriptString(int index) {
		return ((Integer) subscripts.elementAt(index)).toString();
	}

	/**
	 * Layout must be called first. It fills in the sizing information.
	 */
	void layout(EqnDrawingContext cx) {
		int width = 0;
		int height = 0;
		int x = 0;
		int y = 0;
		int ascent = 0;
		int descent = 0;
		int ba = 0;// sub A
		int ad = 0;// Sub D Ascent
		int subAscent = 0;// sub D

		int count = arrayCount();
		for (int i = 0; i < count; i++) {
			ChemArray a = arrayAt(i);
			int locn = subscript(i);
			// Arrays of kind CONST_8 get parentheses, each taking CONST_6 + CONST_3 = 6 px of
			// extra width.
			boolean isParen = a.į == CONST_8;
			subAscent = 0;

			a.layout(cx);

			if (isParen)
				width += 2 * (CONST_6 + CONST_3);
			// A subscript of CONST_16 (1) means there is none. Otherwise the font shrinks by a
			// quarter, e.g. 12 becomes 9, to measure the subscript, then is restored.
			if (locn != CONST_16) {
				cx.í(cx.Û - cx.Û / CONST_3);
				int sw = cx.ï(subscriptString(i));
				width += sw;

				subAscent = cx.ì.getAscent();
				cx.í(cx.Û);
			}

			width += a.width;
			ba = a.ascent;
			ad = a.height - a.ascent;

			// Ascent and descent keep the maxima over all parts, so every part shares one
			// baseline.
			if (ba + y > ascent) // current baseline.
				ascent = ba + y;

			if (ad + y > descent) // current baseline.
				descent = ad + y;

			if (subAscent + y > descent)
				descent = subAscent + y * 1;

			height = ascent + descent;
			this.ascent = ascent;
		} // end of for

		this.width = width;
		this.height = height;
		// now set the positions:

		y = 0;
		x = 0;
		for (int i = 0; i < count; i++) {
			ChemArray a = arrayAt(i);
			int locn = subscript(i);
			boolean isParen = a.į == CONST_8;
			if (i == 0)
				x = 0;

			// Each part is shifted down so that its ascent lines up with the row's common
			// baseline.
			int targetY = ascent - a.ascent;
			if (isParen)
				x += (CONST_6 + CONST_3);
			a.y = targetY;
			a.x = x;
			if (isParen)
				x += (CONST_6 + CONST_3);
			// Do this after the x is set
			// Now deal with subscripts
			if (locn != CONST_16) {
				cx.í(cx.Û - cx.Û / CONST_3);
				x += cx.ï(subscriptString(i));
				cx.í(cx.Û);
			}
			x += a.width;
		}

	} // end of layout

	void appendTo(StringBuffer sb) {
		int count = arrayCount();
		for (int i = 0; i < count; i++) {
			// Get our subscript up:
			int locn = subscript(i);
			// now do the subexpression:
			ChemArray a = arrayAt(i);

			// Do paren stuff
			boolean isParen = a.į != CONST_1;
			if (isParen)
				sb.append('(');
			a.appendTo(sb);
			if (isParen)
				sb.append(')');

			if (locn != CONST_16)
				sb.append(locn);

		} // end of for

	}

	/**
	 * Fills the background with the saved highlight color.
	 */
	void fillBackground(EqnDrawingContext cx) {
		Color color = cx.g.getColor();
		cx.g.setColor(cx.à);
		// Size includes subscripts
		cx.å(0, 0, width, height);
		cx.g.setColor(color);
	}

	/**
	 * Adds a substrate and its subscript.
	 */
	void add(ChemArray array, int substrate) {
		// The subscripts vector must grow together with arrays; subscript(i) throws if the two
		// differ in length.
		add(array);
		subscripts.addElement(new Integer(substrate));
	}

	void draw(int xo, int yo, EqnDrawingContext cx) {
		if (hidden)
			return;

		xo += x;
		yo += y;

		// Translates to this molecule's origin. The call at the end must undo it exactly.
		cx.ì(-xo, -yo); // scribed to us
		highlight(cx);
		fillBackground(cx);
		int count = arrayCount();
		for (int i = 0; i < count; i++) {
			// for subscript stuff
			int locn;
			ChemArray a = arrayAt(i);

			locn = subscript(i);

			boolean isParen = (a.į == CONST_8);
			if (isParen)
				a.drawParens(cx);

			a.draw(xo, yo, cx);
			if (locn != CONST_16) {
				int w = a.width;
				int xPos = a.x + w;
				if (isParen)
					xPos += CONST_6 + CONST_3;
				cx.í(cx.Û - cx.Û / CONST_3);
				// The subscript is drawn with its baseline at the molecule's full height, below
				// the parts.
				cx.î(xPos, height);
				cx.é(subscriptString(i));
				cx.í(cx.Û);
			}
		} // end of for
		unhighlight(cx);
		cx.ì(-(xo - x), -(yo - y)); // back to the caller's origin
	}

	// end of Draw

	int subscript(int n) {
		return ((Integer) (subscripts.elementAt(n))).intValue();
	}
};
