import java.awt.Font;

// A small class used in the font cache.

class FontCacheEntry {
	int key;
	int style;
	int size;
	
	Font font;

	// Constructor.
	FontCacheEntry(int key, String name, int style, int size) {
		this.key = key;
		this.style = style;
		this.size = size;
		// Lookup the font
		font = new Font(name, style, size);
	}
};
