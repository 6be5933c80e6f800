/**
 * Base equation part holding a type code, with empty appendTo, layout and draw for subclasses.
 */
class ChemArray extends Eqn2D
{
	int type;
	
	ChemArray(int type)
	{
		this.type = type;
	}
	
	void appendTo(StringBuffer os)
	{
		// to be overridden
	}
	
	void layout(EqnDrawingContext ctx)
	{
	}
	
	void draw(int ox, int oy, EqnDrawingContext ctx)
	{
	}
}
