class Aside extends Link
{
	int from, to;
	int position;
	boolean dotOverlap;
	
	Aside(int lctag, int from, int to, int position, boolean dotOverlap)
	{
		super(lctag);
		this.from = from;
		this.to = to;
		this.position = position;
		this.dotOverlap = dotOverlap;
	}

	void ø(TwoDMolecule mol, EqnDrawingContext ctx)
	{
		// from and to are 1-based atom numbers; Ĉ takes a 0-based index, hence the minus one.
		Eqn2D fromAtom = mol.Ĉ(from - 1);
		Eqn2D toAtom = mol.Ĉ(to - 1);
		
		int centerX = fromAtom.Ó + (fromAtom.Ñ >> 1);
		int baseY = fromAtom.Ô + fromAtom.Õ;
		
		int x = 0;
		int y = 0;
		
		// position indexes follow Charge.POSITIONS
		switch (position) 
		{
			case 0 /*TL*/ : x = fromAtom.Ó - toAtom.Ñ;
					  y = fromAtom.Ô - toAtom.Ò;
					  break;
			case 1 /*T*/  : x = fromAtom.Ó;
					  y = fromAtom.Ô - toAtom.Ò;
					  // With dotOverlap the label is pulled 2 pixels toward the atom on the T, L,
					  // R and B sides only; the corner positions are never adjusted.
					  if (dotOverlap) y = y + 2;
					  break;
			case 2 /*TR*/ : x = fromAtom.Ó + fromAtom.Ñ;
					  y = fromAtom.Ô - toAtom.Ò;
					  break;
			case 3 /*L*/  : x = fromAtom.Ó - toAtom.Ñ;
					  y = fromAtom.Ô + fromAtom.Õ - toAtom.Õ;
					  if (dotOverlap) x = x + 2;
					  break;
			case 4 /*R*/  : x = fromAtom.Ó + fromAtom.Ñ;
					  y = fromAtom.Ô + fromAtom.Õ - toAtom.Õ;
					  if (dotOverlap) x = x - 2;
					  break;
			case 5 /*BL*/ : x = fromAtom.Ó - toAtom.Ñ;
					  y = fromAtom.Ô + fromAtom.Ò;
					  break;
			case 6 /*B*/  : x = fromAtom.Ó;
					  y = fromAtom.Ô + fromAtom.Ò;
					  if (dotOverlap) y = y - 2;
					  break;
			case 7 /*BR*/ : x = fromAtom.Ó + fromAtom.Ñ;
					  y = fromAtom.Ô + fromAtom.Ò;
					  break;
		}
		
		toAtom.Ó = x;
		toAtom.Ô = y;
	}

	/**
	 * Draws nothing; an Aside has no bond line.
	 */
	void û(TwoDMolecule mol, EqnDrawingContext ctx)
	{
		return;
	}

	void ù(StringBuffer os)
	{
		String name = Link.ü(ù);
		os.append(name + "{");
			os.append(from + ",");
			os.append(to + ",");
			os.append(Charge.positionName(position));
			if (dotOverlap) os.append(", dotOverlap");
		os.append("}");
	}
}
