/*
 * Carries the Graphics, pen position, translation origin, font and line weight that the drawing
 * nodes share. Most drawing methods add originX and originY to their coordinates; lineTo moves the
 * pen, and drawText advances it by the width of the text. Fonts are fetched through the static
 * FontCache. setFontFamily and setFontSize refetch only when the value changes, so a caller
 * holding a new Graphics must force a change. A lineWeight above 1 draws lines, ovals and the
 * default arcs as three one-pixel strokes.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Hashtable;

class EqnDrawingContext {
 static final int SYMBOL_FAMILY = 0;
 static final int GENEVA_FAMILY = 1;
 static final int TIMES_FAMILY = 2;
 static final String[] FAMILY_NAMES = {"Symbol", "Geneva", "Times"};

 static final FontCache FONT_CACHE = new FontCache();
 Graphics g;
 int lineWeight;
 int originX, originY;
 int x, y;
 /**
  * Bits 0x10 and 2 make drawText add a line, bit 4 selects bold and bit 8 selects italic.
  */
 int fontFamily, fontFlags, fontSize;
 Font font;
 FontMetrics metrics;
 boolean alternateArcs;

 // The size given to the constructor, which a smaller label or subscript is set back to.
 int baseFontSize;
 // Filled behind each part, so that the bond lines drawn first do not cross its text.
 Color background;
 // Read only by Eqn2D.highlight and unhighlight.
 Eqn2D selection;
 int highlightStyle;
 Hashtable colors;
 Color savedColor;
 boolean selectionDrawn;
 EqnDrawingContext(Graphics g) {
  this(g, TIMES_FAMILY, 12, false);
 }

 void drawRect(int x, int y, int w, int h) {
  g.drawRect(originX + x, originY + y, w, h);
 }

 void drawChar(char ch) {
  String string;

  string = new String(""+ch);
  drawText(string);
 }

 void fillRect(int x, int y, int w, int h) {
  g.fillRect(originX + x, originY + y, w, h);
 }

 void lineTo(int tox, int toy) {
  float slope;
  int thisx, thisy, nx, ny;

  thisx = x+originX;
  thisy = y+originY;
  nx = tox+originX;
  ny = toy+originY;
  g.drawLine(thisx, thisy, nx, ny);
  // Shallow lines (|slope| < 1) get extra strokes one pixel above and below, and steep lines get
  // them left and right. A vertical line is given slope 200 so that nothing is divided by zero.
  // From (0,0) to (10,3) the slope is 0.3, so the extra strokes are offset in y.
  if (lineWeight > 1) {
   if (nx-thisx == 0)
    slope = 200.0f;
   else
    slope = (float)(ny-thisy)/(nx-thisx);

   if (Math.abs(slope) < 1.0) {
    g.drawLine(thisx, thisy-1, nx, ny-1);
    g.drawLine(thisx, thisy+1, nx, ny+1);
   } else {
    g.drawLine(thisx-1, thisy, nx-1, ny);
    g.drawLine(thisx+1, thisy, nx+1, ny);
   }
  }
  x = tox;
  y = toy;
 }

 void drawOval(int x, int y, int width, int height) {
  g.drawOval(x, y, width, height);
  if (lineWeight > 1) {
   g.drawOval(x - 1, y - 1, width + 2, height + 2);
   g.drawOval(x + 1, y + 1, width - 2, height - 2);
  }
 }

 void drawArc(int x1, int y1, int x2, int y2, int angle1, int angle2) {
  if (alternateArcs)
   g.drawArc(x1 + originX, y1 + originY, x2 - x1 - 1, y2 - y1 - 1, angle1+1, angle2-1);
  else {
   // angle1 counts clockwise from the top. 90-angle1 turns it into AWT's start angle, and the
   // negative extent sweeps clockwise, so angle1 0 with angle2 90 draws from the top round to the
   // right.
   g.drawArc(x1 + originX, y1 + originY, x2 - x1 - 1, y2 - y1 - 1, 90-angle1, -angle2);
   if (lineWeight > 1) {
    g.drawArc(x1 + originX-1, y1 + originY-1, x2 - x1 - 1+2, y2 - y1 - 1+2, 90-angle1, -angle2);
    g.drawArc(x1 + originX+1, y1 + originY+1, x2 - x1 - 1-2, y2 - y1 - 1-2, 90-angle1, -angle2);
   }
  }
 }

 void drawText(String rawString) {
  int yOffset;

  yOffset = 0;
  // Half of ascent minus descent raises the line for flag 0x10; for example, 12 and 4 give 4. With
  // flag 2 alone the line stays on the baseline.
  if ((fontFlags & 0x10) != 0)
   yOffset = metrics.getAscent()-metrics.getDescent()>>1;
  g.drawString(rawString, x+originX, y+originY);
  x += metrics.stringWidth(rawString);
  if (((fontFlags & 0x10) != 0) || ((fontFlags & 2) != 0))
   g.drawLine(x-metrics.stringWidth(rawString)+originX, y+originY-yOffset,
    x+originX, y+originY-yOffset);
 }

 void updateFont(int fontFamily, int fontFlags, int size) {
  font = FONT_CACHE.getFont(fontFamily, FAMILY_NAMES[fontFamily],
    styleFromFlags(fontFlags), size);

  g.setFont(font);
  metrics = g.getFontMetrics();
 }

 void setFontFamily(int fontFamily) {
  if (fontFamily != this.fontFamily) {
   this.fontFamily = fontFamily;
   updateFont(this.fontFamily, fontFlags, fontSize);
  }
 }

 /**
  * The origin becomes the negated offset, so translate(-5,-7) places later drawing relative to
  * (5,7).
  */
 void translate(int offsetX, int offsetY) {
  originX = -offsetX;
  originY = -offsetY;
 }

 void setFontSize(int fontSize) {
  if (fontSize != this.fontSize) {
   this.fontSize = fontSize;
   updateFont(fontFamily, fontFlags, this.fontSize);
  }
 }

 void moveTo(int nx, int ny) {
  x = nx;
  y = ny;
 }

 int textWidth(String str) {
  return metrics.stringWidth(str);
 }

 void drawOvalRelative(int xPos, int yPos, int w, int h) {
  drawOval(xPos+originX, yPos+originY, w, h);
 }

 /**
  * Bold wins when both the bold and italic flags are set.
  */
 static int styleFromFlags(int fontFlags) {
  if ((fontFlags & 4) != 0)
   return Font.BOLD;
  else if ((fontFlags & 8) != 0)
   return Font.ITALIC;
  else
   return Font.PLAIN;
 }

 EqnDrawingContext(Graphics g, int fontFamily, int fontSize, boolean alternateArcs) {
  this.g = g;
  lineWeight = 1;
  originX = originY = x = y = 0;
  this.alternateArcs = alternateArcs;

  this.fontFamily = fontFamily;
  fontFlags = 1;
  this.fontSize = fontSize;
  baseFontSize = fontSize;
  updateFont(this.fontFamily, fontFlags, this.fontSize);
 }

}
