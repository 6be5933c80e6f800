/*
 * Holds atom arrays joined by Link objects that place them in two dimensions. layout sizes every
 * atom and pins the first link's start atom at the origin. Each link then positions atoms relative
 * to the molecule. Finally all atoms are shifted so their bounding box starts at 0,0, and width
 * and height are taken from it. draw paints links beneath atoms, and appendTo writes the atoms and
 * links as text between "<<" and ">>".
 */
import java.util.Vector;


class TwoDMolecule extends Molecule {

    /**
     * Links in order; the first one decides which atom is pinned during layout.
     */
    Vector links;

    void addLink(Link link) {
        links.addElement(link);
    }

    Link getLink(int linkIdx) {
        return (Link) links.elementAt(linkIdx);
    }

    /**
     * For two atoms A and B and one link L, this writes "<< 2, \nA, \nB; \n1, \nL\n>>".
     */
    void appendTo(StringBuffer buffer) {
        int count = arrayCount();
        buffer.append("<< " + count + ", \n");
        for (int i = 0; i < count; ++i) {
            ChemArray e = arrayAt(i);
            e.appendTo(buffer);
            if ((1 + i) != count) {
                buffer.append(", \n");
            } else {
                buffer.append("; \n");
            }
        }

        int linkCount = linkCount();
        buffer.append(linkCount + ", \n");

        for (int i = 0; i < linkCount; ++i) {
            Link link = getLink(i);
            link.appendTo(buffer);
            if ((1 + i) != linkCount) {
                buffer.append(", \n");
            }
        }
        buffer.append("\n>>");
    }

    void layout(EqnDrawingContext c) {
        int count = arrayCount();
        for (int i = 0; i < count; ++i) {
            Eqn2D e = arrayAt(i);
            e.layout(c);
        }
        // Bond layout places atoms relative to the first link's start atom, so that atom is pinned
        // at the origin first. A molecule with no links has nothing to pin.
        if (linkCount() > 0) resetFirstOffset();

        int linkCount = linkCount();
        for (int i = 0; i < linkCount; ++i) {
            Link link = getLink(i);
            link.layout(this, c);
        }
        normalizeOffsets();

        // Takes ascent as half the height, rounded down; for example, height 41 gives 20.
        ascent = height >> 1;
    }

    // places the start atom of the first link at the origin (kind 5 has none, kind 4 is an aside)
    private void resetFirstOffset() {
        Link link = getLink(0);
        if (link.type != 5) {
            int startAtom;
            if (link.type == 4) {
                Aside aside = (Aside) link;
                startAtom = aside.from;
            } else {
                Bond bond = (Bond) link;
                startAtom = bond.from;
            }
            // Link atom numbers are 1-based, so atom 1 is array index 0.
            Eqn2D e = arrayAt(startAtom - 1);
            e.x = 0;
            e.y = 0;
        }
    }

    /**
     * Seeds the box from the first atom so negative offsets are kept. For example, atoms at x -20
     * and x 15, each 10 wide, give width 45 and are shifted to x 0 and 35. With no atoms, width
     * and height become 0.
     */
    private void normalizeOffsets() {
        int count = arrayCount();
        int rightMost = 0, leftMost = 0, bottomMost = 0, topMost = 0;
        for (int i = 0; i < count; ++i) {
            Eqn2D e = arrayAt(i);

            if (i == 0) {
                leftMost = e.x;
                topMost = e.y;
                rightMost = e.x + e.width;
                bottomMost = e.y + e.height;
            } else {
                if (e.x < leftMost) {
                    leftMost = e.x;
                }
                if (e.y < topMost) {
                    topMost = e.y;
                }
                if ((e.x + e.width) > rightMost) {
                    rightMost = e.x + e.width;
                }
                if ((e.y + e.height) > bottomMost) {
                    bottomMost = e.y + e.height;
                }
            }
        }

        width = rightMost - leftMost;
        height = bottomMost - topMost;

        for (int i = 0; i < count; ++i) {
            Eqn2D e = arrayAt(i);
            e.x -= leftMost;
            e.y -= topMost;
        }
    }

    void draw(int paintX, int paintY, EqnDrawingContext c) {
        if (hidden) return;
        int drawX = paintX + x;
        int drawY = paintY + y;
        c.translate( -drawX, -drawY);
        highlight(c);

        /* draw all links first, then the atoms on top of them */
        int linkCount = linkCount();

        for (int i = 0; i < linkCount; ++i) {
            Link link = getLink(i);
            // Each link draws itself and then its extras before the next link starts.
            link.draw(this, c);
            link.drawExtra(this, c);
        }

        int count = arrayCount();
        for (int i = 0; i < count; ++i) {
            Eqn2D e = arrayAt(i);
            // Atoms are drawn from the molecule's paint origin plus their own normalized offsets.
            e.draw(drawX, drawY, c);
        }
        unhighlight(c);
        c.translate( -paintX, -paintY);
    }

    int linkCount() {
        return links.size();
    }

    TwoDMolecule() {
        // 5 is the molecule kind for a two-dimensional molecule
        super(5);
        links = new Vector();
    }

}
