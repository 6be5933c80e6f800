class Ring extends Link {
	int atoms[]; // there are atoms.length elements in the ring.
	
	void draw(TwoDMolecule tdm, EqnDrawingContext cx) {} // end of Draw

	/**
	 * Writes the ring as the bond name followed by a comma list of atom numbers in braces.
	 */
	void appendTo(StringBuffer sb) {
		String name = Link.nameOf(type);
		sb.append(name +"{");
		for (int i = 0; i < atoms.length; i++) {
			sb.append(atoms[i]);
			if (i + 1 != atoms.length) {
				sb.append(",");
			}
		}
		sb.append("}");
	} // end of appendTo

	Ring(int type, int atoms[]) {
		super(type);
		this.atoms = atoms;
	}

	void drawExtra(TwoDMolecule m, EqnDrawingContext cx) {
		// The circle is placed between points 1 and 4
		Eqn2D p1 = m.arrayAt(atoms[0] - 1), p4 = m.arrayAt(atoms[3] - 1);
		int p1cx = (p1.x + (p1.width >> 1));
		int p1cy = p1.y + p1.ascent;
		int p4cx = (p4.x + (p4.width >> 1));
		int p4cy = p4.y + p4.ascent;
		// The radius is 0.3 of the distance between the two centers, e.g. a distance of 50 gives
		// 15.
		int r = (int) (0.6 * 0.5 * Math.sqrt((p1cx - p4cx) * (p1cx - p4cx) + (p1cy - p4cy)
				* (p1cy - p4cy)));

		// Now resolve the center of the circle
		int cx1 = (p1cx + p4cx) / 2;
		int cy1 = (p1cy + p4cy) / 2;
		cx.drawOvalRelative(cx1 - r, cy1 - r, 2 * r, 2 * r);
	} // end of drawExtra
};
