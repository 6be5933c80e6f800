/*
 * Applet with two tabbed cards: Samples shows one ChemEquation across sample pages, and Edit has
 * Get and Set buttons, a preview ChemEquation and a text area. Get copies the selected sample's
 * text into the preview and the text area; Set renders whatever is typed. Both equations start
 * from the eqn parameter on a white background, and the bgColor parameter only colours the tab
 * bar.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextArea;

public class ChemEqnWriter extends Applet
{

	int fontName, fontSize;
	boolean doubleBuffer;
	Color fgColor;
	Color bgColor;
	Color sdColor;
	
	/**
	 * equation holds the samples, and editEquation is the preview in the Edit card.
	 */
	ChemEquation equation, editEquation;
	TextArea editArea;


	/* init equation	*/
	
	public synchronized void init()
	{
		readParameters();	
		
		String eqn = getParameter("eqn");
		equation = new ChemEquation(eqn, fgColor, Color.white, sdColor, getGraphics(), fontName, fontSize);
		equation.doubleBuffered = doubleBuffer;		
		equation.applet = this;
		equation.singlePage = false;
		
		setLayout(new BorderLayout());
		Panel dialogPanel = new Panel();
		dialogPanel.setLayout(new CardLayout());
		Panel panel1 = new TabContent(equation);
		dialogPanel.add("Samples", panel1);
		
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		buttonPanel.add(new Button("Get"));
		buttonPanel.add(new Button("Set"));
		
		editEquation = new ChemEquation(eqn, fgColor, Color.white, sdColor, getGraphics(), fontName, fontSize);
		editArea = new TextArea(eqn, 8, 20);
		Panel p2 = new Panel();
		p2.setLayout(new BorderLayout(5, 5));
		p2.add("North", buttonPanel);
		p2.add("Center", editEquation);
		p2.add("South", editArea);
		Panel panel2 = new TabContent(p2);
		dialogPanel.add("Edit", panel2);
		
		add("Center", dialogPanel);
		// The tab labels match the card names given to dialogPanel.
		Tabs tabs = new Tabs(dialogPanel);
		// bgColor is null here when the parameter is absent.
		tabs.setBackground(bgColor);
		tabs.add("Samples");
		tabs.add("Edit");
		add("North", tabs);
	}

	public boolean action(Event evt, Object arg)
	{
		// Events from anything but a Button return false, so they are left for other handlers.
		if (!(evt.target instanceof Button)) return false;
		if (arg.equals("Get")) {
			ChemArray ca = equation.samplePages.selected;
			// With no sample selected, Get changes nothing.
			if (ca != null) {
				String eqn = equation.getText(ca);
				editEquation.setText(eqn);
				editArea.setText(eqn);
			}
		}
		else { // "Set"
			// Any button not labelled Get acts as Set, rendering the text area's current contents
			// in the preview.
			String eqn = editArea.getText();
			editEquation.setText(eqn);
		}
		return true;
	}
	
	
	
	void readParameters()
	{
		// colors
		fgColor = parseColor(getParameter("fgColor"));
		// The parsing rules match ChemEqnViewer: a missing fgColor gives black, a missing bgColor
		// or sdColor gives null, fontSize defaults to 14, and doubleBuffer is on unless it is
		// given as something other than true.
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
		if (val != null) fontSize = Integer.parseInt(val);
			else fontSize = 14;
		
		// doublebuffer
		val = getParameter("doubleBuffer");
		if (val != null) 
		{
			if (val.equals("true")) doubleBuffer = true;
			else doubleBuffer = false;
		}
		else doubleBuffer = true;
	}
	
	Color parseColor(String s)
	{
		// Accepts 0x with six hex digits, e.g. 0x0000FF is pure blue; otherwise one of twelve
		// case-sensitive names, with black for anything else or null.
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
		// Only geneva selects 1; anything else, or absence, selects 2.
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
		if (x > '9') ret = 10 + x - 'a';
		else ret = x - '0';
		return ret % 16;
	}
	
	int HexToDec(char msd, char lsd)
	{
		// The modulo 256 keeps the result a valid channel; e.g. digits 8 and 0 give 128.
		return (16 * hexDigit( Character.toLowerCase( msd ) ) + 
				hexDigit( Character.toLowerCase( lsd ) )) % 256;
	}

}
