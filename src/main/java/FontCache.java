import java.awt.Font;
import java.util.Vector;

// Caches fonts by key, style and size.

class FontCache {
	/**
	 * The search is linear and the first entry matching size, style and key wins. The name is
	 * not part of the key, so two names sharing a key share a font.
	 */
	Font getFont(int key, String name, int style, int size) {
		// Look first in the cache
		for (int i = 0; i < entries.size(); i++) {
			FontCacheEntry fce = (FontCacheEntry) entries.elementAt(i);
			if (size == fce.size && style == fce.style && key == fce.key)
				return fce.font;
		}
		// not in the cache, so load it and insert it.
		FontCacheEntry fce = new FontCacheEntry(key, name, style, size);
		// Entries are never removed, so the cache grows by one for each distinct key, style and
		// size.
		entries.addElement(fce);
		return fce.font;
	}

	// Our actual data. A list of FCEs
	Vector entries = new Vector(10, 10);
};
