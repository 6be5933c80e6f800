/**
 * Wraps a base array and attaches a smaller charge label such as 2+ at one of eight positions
 * around it. The label text is fixed at construction; layout sizes the base, grows this array's
 * box to fit the label and offsets the base inside it, and draw paints the base, optional parens
 * and label from those fields, so layout must run before draw.
 */
class Charge extends ChemArray
{
	
	/**
	 * Order matters: position fields hold indexes into this array, TL being 0 and BR 7.
	 */
	static final String
						POSITIONS[] = { "TL", "T", "TR", "L", "R", "BL", "B", "BR" };
	
	int charge;
	ChemArray baseArray;
	int position;
	String label;
	
	Charge(ChemArray ca, int charge)
	{
		super(1);
		this.baseArray = ca;
		this.charge = charge;
		this.position = 2;	// top right by default
		StringBuffer strBuf = new StringBuffer();
		appendCharge(strBuf);
		label = new String(strBuf);
	}
	
	/**
	 * An unknown position name falls back to TR.
	 */
	Charge(ChemArray ca, int charge, String position)
	{
		this(ca, charge);
		this.position = positionIndex(position);
	}
	
	void appendTo(StringBuffer os)
	{
		// type 5: base array is enclosed in parens
		boolean needsParens = (baseArray.type == 5);
		if (needsParens) os.append('(');
		baseArray.appendTo(os);
		if (needsParens) os.append(')');
		os.append('[');
				appendCharge(os);
				// TR is the default, so it is left out of the text and read back as TR.
				if (position != 2) 
				{
					os.append(',');
					os.append(positionName(position));
				}
		os.append(']');
	}
	
	void layout(EqnDrawingContext ctx)
	{
		int width = 0;
		int ascent = 0;
		int baseX = 0;
		int baseY = 0;
		baseArray.layout(ctx);
		// The label is measured at three quarters of the base font size, then the size is
		// restored.
		ctx.setFontSize(ctx.baseFontSize - ctx.baseFontSize / 4);		
		int labelWidth = ctx.textWidth(label);
		int labelHeight = ctx.metrics.getAscent()+
			ctx.metrics.getDescent() - 7;
		ctx.setFontSize(ctx.baseFontSize);		
		// position indexes follow POSITIONS
		switch (position) {
			case 0 /*TL*/ :
				width = labelWidth;
				ascent = labelHeight;
				baseX = width;
				baseY = ascent;
				break;
			case 1 /*T*/ :
				width = 0;
				ascent = labelHeight + 5;
				baseX = width;
				baseY = ascent;
				break;
			case 2 /*TR*/ :
				width = labelWidth;
				ascent = labelHeight;
				baseX = 0;
				baseY = ascent;
				break;
			case 3 /*L*/ :
				width = labelWidth;
				ascent = 0;
				baseX = width;
				baseY = 0;
				break;
			case 4 /*R*/ :
				width = labelWidth;
				ascent = 0;
				baseX = 0;
				baseY = 0;
				break;
			case 5 /*BL*/ :
				width = labelWidth;
				ascent = labelHeight;
				baseX = width;
				baseY = 0;
				break;
			case 6 /*B*/ :
				width = 0;
				ascent = labelHeight + 5;
				baseX = width;
				baseY = 0;
				break;
			case 7 /*BR*/ :
				width = labelWidth;
				ascent = labelHeight;
				baseX = 0;
				baseY = 0;
				break;
			
		}

		// The growth values add to the base's sizes; e.g. TR with a label 10 wide and 8 high
		// widens the box by 10, raises ascent and height by 8 and shifts the base down 8.
		this.ascent = baseArray.ascent + baseY;
		this.width = baseArray.width + width;
		height = baseArray.height + ascent;
		baseArray.x = baseX;
		baseArray.y = baseY;
		// adjust dimensions for enclosing parens
		boolean needsParens = (baseArray.type == 5);
		if (needsParens) 
		{
			// Parens add 13 pixels of width and move the base 6 to the right.
			this.width += 13;
			baseArray.x += 6;
		}
	}

	void draw(int ox, int oy, EqnDrawingContext ctx)
	{
		if (hidden) return;
		int x = ox + this.x;
		int y = oy + this.y;
		ctx.translate(-x, -y);
		highlight(ctx);
		baseArray.draw(x, y, ctx);
		{
			ChemArray ca = baseArray;
			boolean needsParens = (ca.type == 5);
			if (needsParens) ca.drawParens(ctx);
		}
		ctx.setFontSize(ctx.baseFontSize - ctx.baseFontSize / 4);
		int dx = 0, dy = 0;
		int labelWidth = ctx.textWidth(label);
		int labelHeight = ctx.metrics.getAscent();

		switch (position) {
			case 0 /*TL*/ :
				dx = 0;
				dy = labelHeight;
				break;
			case 1 /*T*/ :
				// Subtraction binds tighter than the shift, so this centres the label over the
				// base.
				dx = baseArray.width - labelWidth >> 1;
				dy = labelHeight;
				break;
			case 2 /*TR*/ :
				dx = baseArray.width;
				dy = labelHeight;
				break;
			case 3 /*L*/ :
				dx = 0;
				dy = baseArray.ascent + (labelHeight >> 1);
				break;
			case 4 /*R*/ :
				dx = baseArray.width;
				dy = baseArray.ascent + (labelHeight >> 1);
				break;
			case 5 /*BL*/ :
				dx = 0;
				dy = height;
				break;
			case 6 /*B*/ : dx = baseArray.width - labelWidth >> 1;
					 dy = height;
					 break;
			case 7 /*BR*/ :
				dx = baseArray.width;
				dy = height;
				break;
		}

		boolean needsParens = (baseArray.type == 5);
		// The label moves 13 right to clear the parens.
		if (needsParens) dx += 13;
		ctx.moveTo(dx, dy);
		ctx.drawText(label);
		ctx.setFontSize(ctx.baseFontSize);
		unhighlight(ctx);
		ctx.translate(-ox, -oy);
	}

	static int positionIndex(String pos)
	{
		// A null name throws from equals; a name that matches nothing returns 2.
		for (int i=0; i<POSITIONS.length; i++) {
			if (pos.equals(POSITIONS[i])) return i;
		}
		return 2; // not found then default to top right
	}

	static String positionName(int position)
	{
		// A position outside 0 to 7 throws.
		return POSITIONS[position];	
	}

	private void appendCharge(StringBuffer os)
	{
		// Magnitude 1 is written as a bare sign: 1 gives +, -3 gives 3-, and 0 gives 0+.
		int absCharge = charge >= 0 ? charge : -charge;
		if (absCharge != 1) os.append(absCharge); 
		if (charge < 0) os.append('-');
		else os.append('+');
	}
}
