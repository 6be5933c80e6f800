/**
 * Lays out and draws a bond between two atoms and writes it back as text. layout places the second
 * atom at an angle and length from the first; draw then strokes one to four parallel lines between
 * the atoms' horizontal centres at their baselines, and a hidden atom changes how the extra lines
 * look.
 */
class Bond extends Link
{
	int from, to;
	float angle, length;
	boolean endLoop;
	
	Bond(int type, int from, int to, float angle, float length, boolean endLoop)
	{
		super(type);
		this.from = from;
		this.to = to;
		this.angle = angle;
		this.length = length;
		this.endLoop = endLoop;
	}

	void layout(TwoDMolecule mol, EqnDrawingContext ctx)
	{
		// An endLoop bond leaves toAtom where earlier layout put it, though draw still strokes a
		// line to it.
		if (endLoop) return;
		
		Eqn2D fromAtom = mol.arrayAt(from - 1);
		Eqn2D toAtom = mol.arrayAt(to - 1);
		
		int centerX = fromAtom.x + (fromAtom.width >> 1);
		int baseY = fromAtom.y + fromAtom.ascent;
		
		// Each unit of length is 25 pixels; e.g. length 2 at angle 0 gives dX 50 and dY 0.
		int dX = round( length * 25.0F * Math.cos( 0.0174532925199 * angle ) );
		int dY = round( length * 25.0F * Math.sin( 0.0174532925199 * angle ) );
		
		float absAngle = Math.abs(angle);
		// Exact axis angles force the other offset to 0, so a tiny sin or cos residue cannot tilt
		// the bond by a pixel.
		if ((absAngle == 0.0F) || (absAngle == 180.0F))
			dY = 0;
		else 
			if ((absAngle == 90.0F) || (absAngle == 270.0F))
				dX = 0;
		
		int x = centerX + dX;
		int y = baseY - dY;
	
		// Centres toAtom horizontally on the end point and puts its baseline on it; y was
		// subtracted above because screen y grows downward.
		toAtom.x = x - (toAtom.width >> 1);
		toAtom.y = y - toAtom.ascent;
	}

	/**
	 * Draws one line pulled in by scale pixels at each end along the bond, so it stops short of
	 * both atoms; with angle 0 and scale 4 the start gains 4 in x and the end loses 4.
	 */
	private void drawDoubleLine( int x1, int y1, int x2, int y2, int doubleLineScale, EqnDrawingContext ctx )
	{		
		double sinus = Math.sin( 0.0174532925199 * angle );
		double cosinus = Math.cos( 0.0174532925199 * angle );
		
		int deltaX1 = round( doubleLineScale * sinus );
		int deltaY1 = round( doubleLineScale * cosinus );

		int newX1 = x1 + deltaY1;
		int newY1 = y1 - deltaX1;
		int newX2 = x2 - deltaY1;
		int newY2 = y2 + deltaX1;

		ctx.moveTo( newX1, newY1 );
		ctx.lineTo( newX2, newY2 );
	}

	void draw(TwoDMolecule mol, EqnDrawingContext ctx)
	{
		Eqn2D fromAtom = mol.arrayAt(from - 1);
		Eqn2D toAtom = mol.arrayAt(to - 1);
		boolean drawOnlineDotted = fromAtom.hidden || toAtom.hidden;
		
		int fromX = fromAtom.x + (fromAtom.width >> 1);
		int fromY = fromAtom.y + fromAtom.ascent;
		int toX = toAtom.x + (toAtom.width >> 1);
		int toY = toAtom.y + toAtom.ascent;	
		
		switch (type) 
		{
			case 0	: ctx.moveTo(fromX, fromY);
					  ctx.lineTo(toX, toY);
					  break;
			case 1 :
			case 2 :
			case 3 :
			{
				// Types 1, 2 and 3 give 2, 3 and 4 lines; any type outside 0 to 3 draws nothing.
				int nLines = type - 1 + 2;
				
				double sinus = Math.sin( 0.0174532925199 * angle );
				double cosinus = Math.cos( 0.0174532925199 * angle );
				
				double deltaX, deltaY;
				
				if (drawOnlineDotted)
				{
					deltaX = 0; deltaY = 0;
				}
				else
				{
					// The first line is shifted back across the bond by spacing, after which each
					// line steps 4 pixels the other way; hidden atoms skip the shift, so the first
					// line lies on the centre line.
					deltaX = -spacing(nLines) * sinus;
					deltaY = -spacing(nLines) * cosinus;
				} 
				
				int newFromX = fromX;
				int newFromY = fromY;
				int newToX = toX;
				int newToY = toY;
				
				for (int i = 0; i < nLines; i++)
				{
					if (i != 0)
					{
						deltaX = 4 * sinus;//spacing between lines in multiple lines
						deltaY = 4 * cosinus;
					}
					newFromX = (int)(newFromX + deltaX);
					newFromY = (int)(newFromY + deltaY);
					newToX = (int)(newToX + deltaX);
					newToY = (int)(newToY + deltaY);
					
					if (i != 0 && drawOnlineDotted)
					{
						//draw double line for online dotted bond
						this.drawDoubleLine(newFromX, newFromY, newToX, newToY, 4/*thickness between lines in double lines*/, ctx);
					}
					else
					{
						ctx.moveTo(newFromX, newFromY);
						ctx.lineTo(newToX, newToY);
					}
				}	
				break;
			}
		}
	}

	void appendTo(StringBuffer os)
	{
		String name = Link.nameOf(type);
		os.append(name + "{");
			os.append(from + ",");
			os.append(to + ",");
  			os.append(angle + ",");
  			os.append(length);
  			if (endLoop) os.append(", endLoop");
		os.append("}");
	}

	private int spacing(int nLines)
	{
		int endSpace = 1;
		int interSpace = 3;	
		// For 2, 3 and 4 lines this yields 2, 4 and 6.
		return (nLines * endSpace + (nLines - 1) * interSpace) >> 1;
	}
	private int round( double x )
	{
		// Truncates, then rounds up only when the fraction is above 0.5: 2.6 gives 3, 2.5 gives 2,
		// and -2.7 gives -2 because a negative fraction is never above 0.5.
		int ret = (int)x;
		double prec = x - ret;
		if (prec > 0.5)
			ret++;
		return ret;
	}
}
