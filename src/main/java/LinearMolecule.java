import java.util.Vector;

/**
 * Lays out a row of arrays, each followed by an optional numeric subscript. The subscripts vector
 * is parallel to arrays.
 */
class LinearMolecule extends Molecule {

	LinearMolecule() {
		super(LINEAR_MOLECULE);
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
		int partAscent = 0;
		int partDescent = 0;
		int subAscent = 0;// sub D

		int count = arrayCount();
		for (int i = 0; i < count; i++) {
			ChemArray a = arrayAt(i);
			int locn = subscript(i);
			// Nested linear molecules get parentheses, each taking LEFT_GAP + ARC_RADIUS = 6 px of
			// extra width.
			boolean isParen = a.type == LINEAR_MOLECULE;
			subAscent = 0;

			a.layout(cx);

			if (isParen)
				width += 2 * (LEFT_GAP + ARC_RADIUS);
			// A count of NO_SUBSCRIPT (1) has no subscript. Otherwise the font shrinks by a
			// quarter, e.g. 12 becomes 9, to measure the subscript, then is restored.
			if (locn != NO_SUBSCRIPT) {
				cx.setFontSize(cx.baseFontSize - cx.baseFontSize / 4);
				int sw = cx.textWidth(subscriptString(i));
				width += sw;

				subAscent = cx.metrics.getAscent();
				cx.setFontSize(cx.baseFontSize);
			}

			width += a.width;
			partAscent = a.ascent;
			partDescent = a.height - a.ascent;

			// Ascent and descent keep the maxima over all parts, so every part shares one
			// baseline.
			if (partAscent + y > ascent) // current baseline.
				ascent = partAscent + y;

			if (partDescent + y > descent) // current baseline.
				descent = partDescent + y;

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
			boolean isParen = a.type == LINEAR_MOLECULE;
			if (i == 0)
				x = 0;

			// Each part is shifted down so that its ascent lines up with the row's common
			// baseline.
			int targetY = ascent - a.ascent;
			if (isParen)
				x += (LEFT_GAP + ARC_RADIUS);
			a.y = targetY;
			a.x = x;
			if (isParen)
				x += (LEFT_GAP + ARC_RADIUS);
			// Do this after the x is set
			// Now deal with subscripts
			if (locn != NO_SUBSCRIPT) {
				cx.setFontSize(cx.baseFontSize - cx.baseFontSize / 4);
				x += cx.textWidth(subscriptString(i));
				cx.setFontSize(cx.baseFontSize);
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
			boolean isParen = a.type != ATOM;
			if (isParen)
				sb.append('(');
			a.appendTo(sb);
			if (isParen)
				sb.append(')');

			if (locn != NO_SUBSCRIPT)
				sb.append(locn);

		} // end of for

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
		cx.translate(-xo, -yo); // scribed to us
		highlight(cx);
		fillBackground(cx);
		int count = arrayCount();
		for (int i = 0; i < count; i++) {
			// for subscript stuff
			int locn;
			ChemArray a = arrayAt(i);

			locn = subscript(i);

			boolean isParen = (a.type == LINEAR_MOLECULE);
			if (isParen)
				a.drawParens(cx);

			a.draw(xo, yo, cx);
			if (locn != NO_SUBSCRIPT) {
				int w = a.width;
				int xPos = a.x + w;
				if (isParen)
					xPos += LEFT_GAP + ARC_RADIUS;
				cx.setFontSize(cx.baseFontSize - cx.baseFontSize / 4);
				// The subscript is drawn with its baseline at the molecule's full height, below
				// the parts.
				cx.moveTo(xPos, height);
				cx.drawText(subscriptString(i));
				cx.setFontSize(cx.baseFontSize);
			}
		} // end of for
		unhighlight(cx);
		cx.translate(-(xo - x), -(yo - y)); // back to the caller's origin
	}

	// end of Draw

	int subscript(int n) {
		return ((Integer) (subscripts.elementAt(n))).intValue();
	}
};
