import java.awt.Font;

// A small class used in the font cache.

class FontCacheEntry {
	int key;
	int style;
	int size;
	
	Font font;

	// Constructor.
	FontCacheEntry(int k, String s, int a, int b) {
		key = k;
		style = a;
		size = b;
		// Lookup the font
		font = new Font(s, a, b);
	}
};
