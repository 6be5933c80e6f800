/*
 * Parses a fixed list of chemistry strings once, when the class is initialized, and flows the
 * results into rows and pages for display. The parsed equations sit in one static Vector shared by
 * every instance, while each instance keeps its own page list, size and selection. Positions are
 * written onto the equation objects themselves, so two instances laid out at different sizes
 * overwrite each other's positions. Call setSize before layout, and layout before drawPage or
 * select, because those read pages.elementAt(currentPage) and the list is empty until layout fills
 * it. nextPage cycles through pages; select picks the equation that drawPage then highlights.
 */
import java.awt.Color;
import java.util.Vector;

class SamplePagesChemEqns {
/**
 * Holds only non-null parse results, so an index here matches the index in equations only while
 * every earlier string parsed.
 */
static Vector parsed;
static String[] equations = {
		"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,C,O,H;\t\t\t\t\t\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
"H2O","HCO3","CrO4[2-]",
		"Ba(NO3)2","(Na[+])(Cl[-])",
		"Ba[2+]","SO4[2-]","Na2SO4[2-,T]","O{dot={T=101,R=1}}",
		"O{dot={B=10,L=1,T=01,R=111}}","H2O{state={l,s}}",
		"H3O[+]{state=aq}",
"<<\t\t\t\t\t\t\t\t\t\t\t\t6,\t\t\t\t\t\t\t\t\t\t\t\tC{hidden},C{hidden},C{hidden},\t\t\t\t\tC{hidden},C{hidden},C{hidden};\t\t\t\t\t7,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,30,1},\t\t\t\t\t\t\t\tsingle{2,3,-30,1},\t\t\t\t\t\t\t\tsingle{3,4,-90,1},\t\t\t\t\t\t\t\tsingle{4,5,210,1},\t\t\t\t\t\t\t\tsingle{5,6,150,1},\t\t\t\t\t\t\t\tsingle{6,1,90,1},\t\t\t\t\t\t\t\tring{1,2,3,4,5,6}\t\t\t\t\t\t\t\t>>",
"<<\t\t\t\t\t\t\t\t\t\t\t\t2, CH3, CH3;\t\t\t\t\t\t\t\t\t1,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1.75}\t\t\t\t\t\t\t\t>>",
"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,N{dot={B=11}},H,H;\t\t\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tsingle{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
"(<<\t\t\t\t\t\t\t\t\t\t\t5,H,N,H,H,H;\t\t\t\t\t\t\t\t\t4,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tsingle{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1},\t\t\t\t\t\t\t\tsingle{2,5,-90,1}\t\t\t\t\t\t\t\t>>)[+]",
"F{dot={T=11,B=11,L=11,R=11}}[-]",
"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,C[+],O{dot={T=11,B=11}},H;\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
"<<\t\t\t\t\t\t\t\t\t\t\t\t4,H,C[+],O{dot={T=11,B=11}},H;\t\t\t\t\t3,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,0,1},\t\t\t\t\t\t\t\tsingle{2,4,90,1}\t\t\t\t\t\t\t\t>>",
"<< 6,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden};\t\t\t\t\t\t\t\t\t\t6,\t\t\t\t\t\t\t\t\t\t\t\tdouble{1,2,30.0,1.0},\t\t\t\t\t\t\tsingle{2,3,-30.0,1.0},\t\t\t\t\t\t\tdouble{3,4,-90.0,1.0},\t\t\t\t\t\t\tsingle{4,5,210.0,1.0},\t\t\t\t\t\t\tdouble{5,6,150.0,1.0},\t\t\t\t\t\t\tsingle{6,1,90.0,1.0}\t\t\t\t\t\t\t>>",
"<< 5,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tO{dot={T=11,B=11}},\t\t\t\t\t\t\t\tC{hidden};\t\t\t\t\t\t\t\t\t\t5,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tdouble{2,3,288,1},\t\t\t\t\t\t\t\tsingle{3,4,216,1},\t\t\t\t\t\t\t\tsingle{4,5,144,1},\t\t\t\t\t\t\t\tdouble{5,1,72,1,endLoop}\t\t\t\t\t\t>>",
"<< 4,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden};\t\t\t\t\t\t\t\t\t\t4,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0.0,1.0},\t\t\t\t\t\t\tsingle{2,3,-90,1.0},\t\t\t\t\t\t\tsingle{3,4,180,1.0},\t\t\t\t\t\t\tsingle{4,1,90,1.0}\t\t\t\t\t\t\t\t>>",
"<<5,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC,\t\t\t\t\t\t\t\t\t\t\t\tOOH;\t\t\t\t\t\t\t\t\t\t\t5,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,-30,1},\t\t\t\t\t\t\t\tsingle{2,3,210,1},\t\t\t\t\t\t\t\tsingle{3,1,90,1},\t\t\t\t\t\t\t\tsingle{2,4,0,1},\t\t\t\t\t\t\t\taside{4,5,R}\t\t\t\t\t\t\t\t\t>>",
"<<5,\t\t\t\t\t\t\t\t\t\t\tH,\t\t\t\t\t\t\t\t\t\t\t\tC,\t\t\t\t\t\t\t\t\t\t\t\tO,\t\t\t\t\t\t\t\t\t\t\t\tC,\t\t\t\t\t\t\t\t\t\t\t\tH2CO2H;\t\t\t\t\t\t\t\t\t\t\t4,\t\t\t\t\t\t\t\t\t\t\t\taside{1,2,R},\t\t\t\t\t\t\t\t\tsingle{2,4,0,1},\t\t\t\t\t\t\t\tdouble{2,3,90,1},\t\t\t\t\t\t\t\taside{4,5,R}\t\t\t\t\t\t\t\t\t>>",
"<< 13,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tN,\t\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tN,\t\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC,\t\t\t\t\t\t\t\t\t\t\t\tH3;\t\t\t\t\t\t\t\t\t\t\t\t14,\t\t\t\t\t\t\t\t\t\t\t\tdouble{1,2,30.0,1.0},\t\t\t\t\t\t\tsingle{2,3,-30.0,1.0},\t\t\t\t\t\t\tdouble{3,4,-90.0,1.0},\t\t\t\t\t\t\tsingle{4,5,210.0,1.0},\t\t\t\t\t\t\tdouble{5,6,150.0,1.0},\t\t\t\t\t\t\tsingle{6,1,90.0,1.0},\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tsingle{3,11,30,1},\t\t\t\t\t\t\t\tsingle{11,7,90,1},\t\t\t\t\t\t\t\tsingle{7,8,0,1.732},\t\t\t\t\t\t\tsingle{8,9,-90,1},\t\t\t\t\t\t\t\tsingle{9,10,210,1},\t\t\t\t\t\t\t\tsingle{10,11,150,1,endLoop},\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tsingle{10,12,-90,1},\t\t\t\t\t\t\taside{12,13,R}\t\t\t\t\t\t\t\t\t>>",
"(<<2,\t\t\t\t\t\t\t\t\t\t\tO{dot={T=11,B=11,L=11,R=01}},\t\t\t\t\tH{dot={L=10}};\t\t\t\t\t\t\t\t\t1,\t\t\t\t\t\t\t\t\t\t\t\taside{1,2,R,dotOverlap}\t\t\t\t\t\t\t>>)[-]",
"<<3,\t\t\t\t\t\t\t\t\t\t\tH,\t\t\t\t\t\t\t\t\t\t\t\tN[+,T],\t\t\t\t\t\t\t\t\t\t\tH;\t\t\t\t\t\t\t\t\t\t\t\t2,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\taside{2,3,R}\t\t\t\t\t\t\t\t\t>>",
"<<3,\t\t\t\t\t\t\t\t\t\t\tH,\t\t\t\t\t\t\t\t\t\t\t\tS{dot={B=11}}[+,T],\t\t\t\t\t\t\t\tH;\t\t\t\t\t\t\t\t\t\t\t\t2,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\taside{2,3,R}\t\t\t\t\t\t\t\t\t>>",
"(Na[+])(NH2[-])",
"<<5,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden};\t\t\t\t\t\t\t\t\t\t4,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,40,1},\t\t\t\t\t\t\t\tdouble{2,3,-40,1},\t\t\t\t\t\t\t\tsingle{3,4,40,1},\t\t\t\t\t\t\t\tsingle{4,5,-40,1}\t\t\t\t\t\t\t\t>>",
"<<5,\t\t\t\t\t\t\t\t\t\t\tH,\t\t\t\t\t\t\t\t\t\t\t\tO{dot={T=11,B=11}},\t\t\t\t\t\t\t\tN[+,T],\t\t\t\t\t\t\t\t\t\t\tO,\t\t\t\t\t\t\t\t\t\t\t\tO[-];\t\t\t\t\t\t\t\t\t\t\t4,\t\t\t\t\t\t\t\t\t\t\t\tsingle{1,2,0,1},\t\t\t\t\t\t\t\tsingle{2,3,0,1},\t\t\t\t\t\t\t\tdouble{3,4,45,1.25},\t\t\t\t\t\t\tsingle{3,5,-45,1.25}\t\t\t\t\t\t\t>>",
"<<12,\t\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tC{hidden},\t\t\t\t\t\t\t\t\t\tO,\t\t\t\t\t\t\t\t\t\t\t\tO;\t\t\t\t\t\t\t\t\t\t\t\t13,\t\t\t\t\t\t\t\t\t\t\t\tdouble{1,2,30.0,1.0},\t\t\t\t\t\t\tsingle{2,3,-30.0,1.0},\t\t\t\t\t\t\tdouble{3,4,-90.0,1.0},\t\t\t\t\t\t\tsingle{4,5,210.0,1.0},\t\t\t\t\t\t\tdouble{5,6,150.0,1.0},\t\t\t\t\t\t\tsingle{6,1,90.0,1.0},\t\t\t\t\t\t\tsingle{3,7,30.0,1.0},\t\t\t\t\t\t\tsingle{7,8,-30.0,1.0},\t\t\t\t\t\t\tdouble{8,9,-90.0,1.0},\t\t\t\t\t\t\tsingle{9,10,210.0,1.0},\t\t\t\t\t\t\tsingle{10,4,150.0,1.0,endLoop},\t\t\t\t\tdouble{7,11,90,1},\t\t\t\t\t\t\t\tdouble{10,12,-90,1}\t\t\t\t\t\t\t\t>>"
};
static {
  // Runs once per class load; a string that fails to parse prints a message and is skipped, so
  // nothing is thrown.
  ChemistryParser cp = new ChemistryParser();
  parsed = new Vector();
  for (int i=0; i<equations.length; i++) {
      ChemArray eqn = cp.parse(equations[i]);
      if (eqn != null) {
	   parsed.addElement(eqn);
      } else {
	  System.out.println("Error during parsing");
      }
  }
}
/**
 * Index into pages; nextPage wraps it back to 0.
 */
int currentPage = 0;
/**
 * Equals pages.size() after layout, because each pageCount++ goes with one extra addElement.
 */
int pageCount = 0;
Vector pages = new Vector();
/**
 * Drawing area from setSize; with width 0 nothing passes the fit test, so every equation gets its
 * own row.
 */
int width = 0, height = 0;
/**
 * Compared by reference in drawPage; null means nothing is highlighted.
 */
ChemArray selected = null;
void layout(EqnDrawingContext context) {
   // Each equation's own layout must run first so that its width and height are set before they
   // are used for placement.
   for (int i=0; i<parsed.size(); i++) {
	ChemArray eqn = (ChemArray)parsed.elementAt(i);
         eqn.layout(context);
   }
   int maxEquationHeightInRow = 0;
   int x = 0, y = 0;
   int startOfRowIndex = 0;
   PageInfo currentPageInfo = new PageInfo();
   pageCount = 1;
   pages.setSize(0);
   for (int i=0; i<parsed.size(); i++) {
        Eqn2D eqn = (Eqn2D)parsed.elementAt(i);
        // An equation fits if a 20-pixel gap before it and a 20-pixel margin after it stay inside
        // width. Example: width 500, x 0 and width 200 gives 240 < 500, so it goes at x 20 and x
        // becomes 220; a next equation of width 300 gives 560, which is not less than 500, so the
        // row ends.
        if (x + 40 + eqn.width < width) {
           eqn.x = x + 20;
           eqn.y = y + 20;
           x += 20 + eqn.width;
           if (eqn.height > maxEquationHeightInRow) {
              maxEquationHeightInRow = eqn.height;
           }
        } else
           if (startOfRowIndex > currentPageInfo.startIndex && y + maxEquationHeightInRow + 40 > height) {
		// Taken when the row being built overflows the height and is not the first row of the
		// page. The first-row test stops a row taller than the page from breaking forever: after a
		// break, startIndex equals startOfRowIndex.
		pageCount++;
              // End of page
              currentPageInfo.endIndex = startOfRowIndex - 1;
	      pages.addElement(currentPageInfo);
              currentPageInfo = new PageInfo();
              currentPageInfo.startIndex = startOfRowIndex;
              // The loop's i++ brings i back to startOfRowIndex, so the whole overflowing row is
              // placed again from the top of the new page.
              i = startOfRowIndex - 1;
              maxEquationHeightInRow = 0;
              x = y = 0;
           } else {
              // Start new line
              startOfRowIndex = i;
              // The equation that did not fit opens the new row at the left edge.
              x = 0;
	      // Moves down by the finished row's height plus a 20-pixel gap. Example: a row 60 high at
	      // y 0 puts the next row at y 80, with its equations drawn at 100. If the very first
	      // equation does not fit, y still moves 20 although no row was placed.
	      y += maxEquationHeightInRow + 20;
              // Starts the new row's height from this equation, which is the row's only member so
              // far.
              maxEquationHeightInRow = eqn.height;
              eqn.x = x + 20;
              eqn.y = y + 20;
              x += 20 + eqn.width;
           }
   }
   // Checks whether the last row overflows a page that holds earlier rows. If it does, that row goes
   // on its own page with y 20, and its x positions are kept.
   if (startOfRowIndex > currentPageInfo.startIndex && y + maxEquationHeightInRow + 40 > height) {
      // Page isn't big enough to hold these lines reset y
      currentPageInfo.endIndex = startOfRowIndex - 1;
      // Closes the page before the last row.
      pages.addElement(currentPageInfo);
      // Set lines relative to new page
      for (int j=startOfRowIndex; j<parsed.size(); j++) {
          ChemArray eqn = (ChemArray)parsed.elementAt(j);
          // The last row now starts its own page at the top margin; its x positions from the loop
          // stay valid.
          eqn.y = 20;
      }
      pageCount++;
      currentPageInfo = new PageInfo();
      currentPageInfo.startIndex = startOfRowIndex;
      // The last page runs to the final equation.
      currentPageInfo.endIndex = parsed.size() - 1;
      pages.addElement(currentPageInfo);
   } else {
      // Page is big enough
      currentPageInfo.endIndex = parsed.size() - 1;
      // With no equations parsed, this records startIndex 0 and endIndex -1, so drawPage and
      // select then loop over nothing.
      pages.addElement(currentPageInfo);
   }
}
void nextPage() {
    currentPage++;
    // Wraps to the first page after the last.
    if (currentPage >= pageCount) currentPage = 0;
}
/**
 * Draws the current page's equations in index order. Highlight and equation share one loop pass,
 * so the grey box is painted right before its own equation.
 */
void drawPage(EqnDrawingContext context) {
    PageInfo currentPageInfo = (PageInfo)pages.elementAt(currentPage);
    int startIndex = currentPageInfo.startIndex;
    int endIndex = currentPageInfo.endIndex;
    for (int i=startIndex;i<=endIndex;i++) {
	ChemArray eqn = (ChemArray)parsed.elementAt(i);
        // Saved so that the graphics color can be restored after the highlight box.
        Color oldColor = context.g.getColor();
        Color c = context.background;
	if (eqn == selected) {
	    Color col = new Color(204,204,204);
	    context.g.setColor(col);
            context.background = col;
	    // The box pads the equation's bounds by 10 pixels on every side.
	    context.fillRect(eqn.x - 10,eqn.y - 10,
		eqn.width + 20,eqn.height + 20);
	    context.g.setColor(Color.black);
	    context.drawRect(eqn.x - 10,eqn.y - 10,
	    	eqn.width + 20,eqn.height + 20);
            context.g.setColor(oldColor);
	}
	// Passes a zero offset; the placement from layout is held in eqn.x and eqn.y.
	eqn.draw(0,0,context);
        context.background = c;
    }
}
void setSize(int w,int h) {
    // Stores the size only; layout must run again before the new size takes effect.
    width = w; height = h;
}
/**
 * Hit-tests the current page's equations, with every edge counted as inside. Example: an equation
 * at x 20 with width 100 is hit at x 120 and missed at x 121. The first match in index order wins.
 */
boolean select(int x,int y) {
    PageInfo currentPageInfo = (PageInfo)pages.elementAt(currentPage);
    int startIndex = currentPageInfo.startIndex;
    int endIndex = currentPageInfo.endIndex;
    // Cleared first so that a click on empty space removes the highlight and returns false.
    selected = null;
 lookInArray:
    for (int i = startIndex; i <= endIndex; i++) {
        ChemArray eqn = (ChemArray)parsed.elementAt(i);
        if (x >= eqn.x &&
            x <= eqn.x + eqn.width &&
            y >= eqn.y &&
            y <= eqn.y + eqn.height) {
           selected = eqn;
           break lookInArray;
        }
    }
    if (selected == null) return false;
    else return true;
}
}
