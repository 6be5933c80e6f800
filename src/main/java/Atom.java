/**
 * One element symbol, such as "H" or "Cl": a part of type 0, which is written and drawn bare.
 */
class Atom extends ChemArray {
	String symbol;

	Atom(String symbol) {
		super(ATOM);
		this.symbol = symbol;
	}

	void appendTo(StringBuffer sb) {
		sb.append(symbol);
		if (hidden)
			sb.append("{hidden}");
	}

	void layout(EqnDrawingContext cx) {
		width = cx.textWidth(symbol);
		ascent = cx.metrics.getAscent();
		height = ascent + cx.metrics.getDescent();
	}

	void draw(int xo, int yo, EqnDrawingContext cx) {
		if (hidden)
			return;
		// translate stores the negated argument, so the origin becomes xo + x, yo + y.
		cx.translate(-(xo + x), -(yo + y));
		highlight(cx);
		// Covers the bond lines that TwoDMolecule draws before its atoms.
		fillBackground(cx);
		cx.moveTo(0, ascent);
		cx.drawText(symbol);
		unhighlight(cx);
		// Puts the origin back at the parent's xo, yo, since translate replaces rather than adds.
		cx.translate(-xo, -yo);
	}
}
