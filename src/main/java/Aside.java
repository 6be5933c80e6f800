/**
 * Places a second atom in one of eight slots around a first atom and writes the link back out as
 * text; it draws nothing of its own.
 */
class Aside extends Link
{
	int from, to;
	int position;
	boolean dotOverlap;
	
	Aside(int type, int from, int to, int position, boolean dotOverlap)
	{
		super(type);
		this.from = from;
		this.to = to;
		this.position = position;
		this.dotOverlap = dotOverlap;
	}

	/**
	 * Only toAtom is moved, and fromAtom's x, y, width, height and ascent set the result, so
	 * fromAtom must be laid out first. Corner, top and bottom slots put toAtom wholly outside
	 * fromAtom; left and right slots line up the two ascents so both share a baseline.
	 */
	void layout(TwoDMolecule mol, EqnDrawingContext ctx)
	{
		// from and to are 1-based atom numbers; arrayAt takes a 0-based index, hence the minus one.
		Eqn2D fromAtom = mol.arrayAt(from - 1);
		Eqn2D toAtom = mol.arrayAt(to - 1);
		
		int centerX = fromAtom.x + (fromAtom.width >> 1);
		int baseY = fromAtom.y + fromAtom.ascent;
		
		int x = 0;
		int y = 0;
		
		// position indexes follow Charge.POSITIONS
		switch (position) 
		{
			case 0 /*TL*/ : x = fromAtom.x - toAtom.width;
					  y = fromAtom.y - toAtom.height;
					  break;
			case 1 /*T*/  : x = fromAtom.x;
					  y = fromAtom.y - toAtom.height;
					  // dotOverlap pulls toAtom 2 pixels back toward fromAtom, and only in the T,
					  // L, R and B slots.
					  if (dotOverlap) y = y + 2;
					  break;
			case 2 /*TR*/ : x = fromAtom.x + fromAtom.width;
					  y = fromAtom.y - toAtom.height;
					  break;
			case 3 /*L*/  : x = fromAtom.x - toAtom.width;
					  y = fromAtom.y + fromAtom.ascent - toAtom.ascent;
					  if (dotOverlap) x = x + 2;
					  break;
			case 4 /*R*/  : x = fromAtom.x + fromAtom.width;
					  y = fromAtom.y + fromAtom.ascent - toAtom.ascent;
					  if (dotOverlap) x = x - 2;
					  break;
			case 5 /*BL*/ : x = fromAtom.x - toAtom.width;
					  y = fromAtom.y + fromAtom.height;
					  break;
			case 6 /*B*/  : x = fromAtom.x;
					  y = fromAtom.y + fromAtom.height;
					  if (dotOverlap) y = y - 2;
					  break;
			case 7 /*BR*/ : x = fromAtom.x + fromAtom.width;
					  y = fromAtom.y + fromAtom.height;
					  break;
		}
		
		// A position outside 0 to 7 matches no case, so toAtom ends up at 0, 0.
		toAtom.x = x;
		toAtom.y = y;
	}

	void draw(TwoDMolecule mol, EqnDrawingContext ctx)
	{
		return;
	}

	/**
	 * Output looks like name{1,2,R} or name{1,2,R, dotOverlap}; a position outside 0 to 7 makes
	 * positionName throw.
	 */
	void appendTo(StringBuffer os)
	{
		String name = Link.nameOf(type);
		os.append(name + "{");
			os.append(from + ",");
			os.append(to + ",");
			os.append(Charge.positionName(position));
			if (dotOverlap) os.append(", dotOverlap");
		os.append("}");
	}
}
