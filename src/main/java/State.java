/*
 * Wraps a base ChemArray and adds a state label, built from a vector of strings, drawn to the
 * right of it. setStates must run before layout or draw, since both use the label. appendTo writes
 * the base followed by the state list. layout sizes the box as the base plus the label width. draw
 * paints the base and then the label.
 */
import java.util.Vector;

class State extends ChemArray {

    ChemArray base;
    Vector states;
    String label;

    /**
     * Builds the label as a comma list in parentheses; for example, states "s" and "aq" give
     * "(s,aq)". Until this runs, label stays null, which layout passes to textWidth.
     */
    void setStates(Vector states) {
        this.states = states;
        StringBuffer state = new StringBuffer();
        state.append("(");
        appendStates(state);
        state.append(")");
        label = state.toString();
    }

    void appendTo(StringBuffer buffer) {
        base.appendTo(buffer);
        buffer.append("{state=");
        if (states != null) {
            int size = states.size();
            // Braces wrap the list unless it holds exactly one state. One state "s" gives
            // "{state=s}", two give "{state={s,aq}}", and an empty vector gives "{state={}}".
            if (size != 1) {
                buffer.append("{");
            }
            appendStates(buffer);
            if (size != 1) {
                buffer.append("}");
            }
        }
        buffer.append("}");
    }

    void layout(EqnDrawingContext c) {
        base.layout(c);
        int label_width = c.textWidth(label);
        ascent = base.ascent;
        width = base.width + label_width;
        height = base.height;
        // Pins the base at this node's origin; draw starts the label at base.width.
        base.x = 0;
        base.y = 0;
    }

    void draw(int paintX, int paintY, EqnDrawingContext c) {
        if (hidden) return;
        int drawX = paintX + x;
        int drawY = paintY + y;
        c.translate( -drawX, -drawY);
        highlight(c);
        base.draw(drawX, drawY, c);
        int ascent = c.metrics.getAscent();
        int descent = c.metrics.getDescent();
        // Shifts the text position from this node's ascent by half of font ascent minus descent;
        // for example, ascent 12 and descent 4 add 4.
        c.moveTo(base.width, this.ascent + ((ascent - descent) >> 1));
        c.drawText(label);
        unhighlight(c);
        c.translate( -paintX, -paintY);
    }

    State(ChemArray b) {
        // 2 is the array kind for a state
        super(2);
        base = b;
        states = null;
        label = null;
    }

    /**
     * Each element is cast to String, and states must be non-null here.
     */
    private void appendStates(StringBuffer state) {
        for (int i = 0; i < states.size(); ++i) {
            if (i != 0) {
                state.append(",");
            }
            state.append((String) states.elementAt(i));
        }
    }

}
