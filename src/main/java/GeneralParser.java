// Most parsers need the same stuff. This handles the common stuff.

abstract class GeneralParser {
	// Our input.
	String text;
	// Our current position.
	int position;
	// Our end of input.
	int end; 
	// Our debug flag
	boolean debug = false;
	// The place we were when we encountered an error
	int errorPosition;

	public GeneralParser() {
	} // end of GeneralParser
	
	// Get the char at our current position.
	protected char getChar() {			
		// Returns 0 once the position passes end, and callers treat 0 as end of input. end is an
		// inclusive index.
		if (position > end)
			return 0; // end.
		return text.charAt(position);
	}
	
	// Get the char at some offset.
	protected char getChar(int offset) {
		if (offset > end)
			return 0;
		return text.charAt(offset);
	}

	protected int HexLetterToNumber(char c) {
		int i;
		// Only '0' to '9' and lowercase 'a' to 'f' are meaningful, and callers lowercase first.
		// Other characters are folded by % 16, which can give a negative value.
		if (c<='9')
			i = c-'0';
		else
			i = c-'a'+10;
		return (i) % 16;
	} // end of HexLetterToNumber

	protected int OctToDec(char c0, char c1, char c2) {
		int i0 = OctLetterToNumber(Character.toLowerCase(c0));
		int i1 = OctLetterToNumber(Character.toLowerCase(c1));
		int i2 = OctLetterToNumber(Character.toLowerCase(c2));
		// Three octal digits give a value from 0 to 511, for example "177" gives 64 + 56 + 7 =
		// 127.
		return (64*i0+8*i1+i2) % 512;
	} // end of OctToDec

	// true if the char at the current position is a digit
	protected boolean isDigit() {
		// Unlike getChar, this does no end check, so it throws if position is past the string.
		return Character.isDigit(text.charAt(position));
	} // end of isDigit

	protected boolean isLetter() {
		return isLetter(text.charAt(position));
	} // end of Letter

	protected boolean isLetter(char c) {
		return (
			(c >= 'a' && c <= 'z') ||
			(c >= 'A' && c <= 'Z')
		);
	} // end of Letter

	protected int ParseNumber()
		throws StringIndexOutOfBoundsException {
		int n;
		// Reads exactly two hex digits after "0x", for example "0x1f" gives 31. Any other input is
		// parsed as a float and truncated toward zero.
		if (match("0x") || match("0X")) {
			advance(2);
			char c0 = getChar();
			advance(1);
			char c1 = getChar();
			advance(1);
			n = (HexToDec(c0, c1));
		} else {
			n = (int) extractFloat();
		} // end of else
		return n;
	} // end of ParseNumber

	protected void advance(int n) 
		throws StringIndexOutOfBoundsException {
		position += n;
		if (debug)
			System.out.println("advance:" + n);
	} // end of advance

	protected int indexOf(char c) {
		return indexOf(c, 0);
	} // end of indexOf

	protected int indexOf(char c, int n) {
		for (int i = n; i <= end; i++) {
			if (text.charAt(i) == c)
				return i;
		} // end of for ()
		return -1;
	} // end of indexOf

	protected boolean match(String s) {
		// The comparison is case-sensitive and is false when s would run past the text.
		boolean b = text.regionMatches(false, position, s, 0, s.length());
		if (debug && b)	
			System.out.println("match:" + s);
		return b;
	} // end of match

	protected boolean isLetterOrDigit() {
		return isLetterOrDigit(text.charAt(position));
	} // end of isLetterOrDigit

	protected boolean isLetterOrDigit(char c) {
		return isLetter(c) || Character.isDigit(c);
	} // end of isLetterOrDigit

	protected int HexToDec(char c0, char c1) {
		int i0 = HexLetterToNumber(Character.toLowerCase(c0));
		int i1 = HexLetterToNumber(Character.toLowerCase(c1));
		return (16*i0+i1) % 256;
	} // end of HexToDec

	protected String extractString()
		throws StringIndexOutOfBoundsException {
		if (debug)
			System.out.println("extractString{");

		char c = getChar();
		// Identifiers may not start with a digit. Returns null and leaves position unchanged when
		// no identifier is found.
		if (Character.isDigit(c))
			return null;

		int start, offset;
		start = offset = position;

		if (isLetter(c))  {
			offset++;
			c = getChar(offset);
			// advance to after the end.
			while ((c != 0) && isLetterOrDigit(c)) {
				offset++;
				c = getChar(offset);
			} // end of while
		}; // end of if

		if (start != offset) {
			position = offset;
			String s = text.substring(start, offset);
			if (debug)
				System.out.println(s + "}");
			return s;
		} else { // no change
			if (debug)
				System.out.println("null}");
			return null;
		}
	} // end of extractString

	protected int OctLetterToNumber(char c) {
		int i;
			i = c-'0';
		return (i) % 8;
	} // end of OctLetterToNumber

	protected String removeSpaces(String s) {
		char c;
		int len = s.length();
		StringBuffer sb = new StringBuffer(len);
		for (int i=0; i<len; i++) {
			c = s.charAt(i);
			if (c=='\t' || c==' ' || c=='\n' || c=='\r')
				continue;
			sb.append(c);				
		} // end of for
		return sb.toString();
	} // end of removeSpaces
	
	protected float extractFloat()
		throws StringIndexOutOfBoundsException {
		if (debug)
			System.out.println("extractFloat{");

		float x = 0.0F, scaling = 1.0F;
			// get the char
		char c;
		if (match("-")) {
			advance(1);
			scaling = -1.0F;
		} // end of if (match("-"))
		c = getChar();
		if (Character.isDigit(c) || c == '.') {
			while (c != 0 && Character.isDigit(c)) {
				x *= 1.0F;
				x *= 10.0F;
				x += (c - '0');
				advance(1);
				c = getChar();
			} // end of while
			// DECIMAL
			if (c == '.') {
				advance(1);
				c = getChar();
				float denom = 10.0F;
				while (c != 0 && Character.isDigit(c)) {
					x += ((c - '0') / denom);
					denom *= 10.0F;
					advance(1);
					c = getChar();
				} // end of while
			} // end of if (c == '.')
		} // end of if
		if (debug)
			System.out.println(x + "}");
		return x*scaling;
	} // end of extractFloat

	protected void error(int e)
		throws StringIndexOutOfBoundsException {
		errorPosition = e;
		System.out.println("Parsing error =" + text.substring(position));
		// Always throws, recording e first so callers can read errorPosition.
		throw new StringIndexOutOfBoundsException();
	} // end of Error
} // end of class GeneralParser;
