/**
 *  Base class for all molecule links.
 */
class Link {
	void draw(TwoDMolecule tdm, EqnDrawingContext cx) {
	} // end of Draw

	void layout(TwoDMolecule tdm, EqnDrawingContext cx) {
	}

	Link(int t) {
		type = t;
	}

	int type;

	void appendTo(StringBuffer sb) {
	} // end of appendTo

	
	// For now, we list all types of bonds explicitly.

	static final String BOND_NAMES[] = { "single", "double", "triple", "quadruple", "aside", "ring" };

	/**
	 * Returns -1 for an unknown name. The index is also the bond type passed to nameOf.
	 */
	static int indexOfName(String s) {
		for (int i = 0; i < BOND_NAMES.length; i++) {
			if (s.equals(BOND_NAMES[i]))
				return i;
		}
		return -1;
	}

	void drawExtra(TwoDMolecule m, EqnDrawingContext cx) {
	} // end of drawExtra

	/**
	 * Throws for n outside 0 to 5.
	 */
	static String nameOf(int n) {
		return BOND_NAMES[n];
	}

}; // end of class Link
