/*
 * Applet that reads page parameters, builds one ChemEquation from the eqn parameter, sizes itself
 * to the equation and fills its centre with it. readParameters must run first because the
 * constructor takes the colours and font values it sets.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;

public class ChemEqnViewer extends Applet
{
	
	ChemEquation equation;
	
	int fontName, fontSize;
	boolean doubleBuffer;
	Color fgColor;
	Color bgColor;
	Color sdColor;

	
	// init equation	
	
	public synchronized void init()
	{
		readParameters();
		
		String eqn = getParameter("eqn");
		equation = new ChemEquation(eqn, fgColor, bgColor, sdColor, 
										getGraphics(), 
										fontName, fontSize);
		equation.doubleBuffered = doubleBuffer;		
		equation.applet = this;
		// The applet is resized to the equation's own size before the equation is added.
		Dimension d = equation.size();
		resize(d.width,  d.height);
		setLayout(new BorderLayout());
		add("Center", equation);
	}
	
	// mouse/key down: show status message
	
	public boolean mouseDown(Event evt, int i, int j)
	{
		// Any click or key press only shows a status line and consumes the event.
		showStatus(" Chemical Equation Viewer by Example Works ");
		return true;
	}
	public boolean keyDown(Event evt, int key)
	{
		showStatus(" Chemical Equation Viewer by Example Works ");
		return true;
	}
	
	void readParameters()
	{
		// colors
		fgColor = parseColor(getParameter("fgColor"));
		// A missing fgColor becomes black through parseColor, whereas a missing bgColor or sdColor
		// stays null.
		String s = getParameter("bgColor");
		if (s != null) bgColor = parseColor(s);
		else bgColor = null;
		s = getParameter("sdColor");
		if (s != null) sdColor = parseColor(s);
			else sdColor = null;
	
		// font		
		fontName = parseFont(getParameter("fontName"));
	
		// size
		String val = getParameter("fontSize");
		// A non-numeric fontSize throws NumberFormatException; an absent one means 14.
		if (val != null) fontSize = Integer.parseInt(val);
			else fontSize = 14;
		
		// doublebuffer
		val = getParameter("doubleBuffer");
		if (val != null) 
		{
			// Only the exact text true enables it; any other value disables it, and absence
			// enables it.
			if (val.equals("true")) doubleBuffer = true;
			else doubleBuffer = false;
		}
		else doubleBuffer = true;
	}
	
	Color parseColor(String s)
	{
		// The hex form is 0x plus six digits, e.g. 0xFF8000 gives red 255, green 128, blue 0;
		// names are case-sensitive and unknown ones give black.
		if (isHexColor( s ))
		{
			int r = HexToDec( s.charAt(2), s.charAt(3) );
			int g = HexToDec( s.charAt(4), s.charAt(5) );
			int b = HexToDec( s.charAt(6), s.charAt(7) );		
			return new Color(r, g, b);
		}
		if (s != null) 
		{
			if (s.equals("red")) return Color.red;
			if (s.equals("green")) return Color.green;
			if (s.equals("blue")) return Color.blue;
			if (s.equals("pink")) return Color.pink;
			if (s.equals("orange")) return Color.orange;
			if (s.equals("magenta")) return Color.magenta;
			if (s.equals("cyan")) return Color.cyan;
			if (s.equals("white")) return Color.white;
			if (s.equals("yellow")) return Color.yellow;
			if (s.equals("gray")) return Color.gray;
			if (s.equals("darkGray")) return Color.darkGray;
			if (s.equals("lightGray")) return Color.lightGray;
			return Color.black;
		}
		else return Color.black;
	}
	
	// 1: geneva, 2: times (default)
	int parseFont(String s)
	{
		int f = 2;
		if (s != null) 
		{
			if (s.equals("geneva")) 
					f = 1;
			else f = 2;
		}
		else f = 2;	
		return f;
	}
	
	boolean isHexColor( String s )
	{
		if (s == null || s.length() != 8) return false;
		if (s.charAt(0) != '0') return false;
		if (Character.toLowerCase(s.charAt(1)) != 'x' ) return false;
		return true;
	}
	
	int hexDigit( char x )
	{
		int ret;
		// Letters beyond f are not rejected: the result is folded modulo 16, so g reads as 0.
		if (x > '9') ret = 10 + x - 'a';
		else ret = x - '0';
		return ret % 16;
	}
	
	int HexToDec(char msd, char lsd)
	{
		return (16 * hexDigit( Character.toLowerCase( msd ) ) + 
				hexDigit( Character.toLowerCase( lsd ) )) % 256;
	}

}
