/**
 * Wraps a molecule and draws dots on up to four sides. For each side it stores a bit count and a
 * bit pattern, and the most significant used bit is the first dot. layout reserves a 2-pixel strip
 * on each side that has dots and shifts the base by it. draw then paints the base, followed by
 * rows (top, bottom) or columns (left, right) of 2-by-2-pixel dots spaced 4 pixels apart and
 * centred on the base. appendTo writes the same {dot={...}} form that parseDot reads, padding each
 * pattern to its bit count.
 */
class Dot extends ChemArray {
 static final String[] SIDES  = {"T", "B", "L", "R"};
 // Indexed by side as in SIDES: 0 top, 1 bottom, 2 left, 3 right.
 int[] dotBits;
 /**
  * The number of dots on each side; zero leaves that side out of layout, drawing and text.
  */
 int[] dotCounts;
 ChemArray base;

 private void drawRow(int x, int y, int width, int value, EqnDrawingContext dc) {
  int i;

  for (i=0; i<width; i++) {
   // Testing bit width-i-1 makes the first digit the leftmost dot, so width 3 with value 5 (101)
   // draws dots at x and x+8.
   if ((value & (1<<width-i-1)) != 0) drawDot(x, y, dc);
   x+=4;
  }
 }

 Dot(ChemArray base) {
  super(3);
  this.base = base;
  dotBits = new int[4];
  dotCounts = new int[4];
  int i = 0;
  do {
   dotBits[i] = 0;
   dotCounts[i] = 0;
  } while (++i < 4);
 }

 void layout(EqnDrawingContext dc) {
  int width, height;
  int offsetX, offsetY;

  base.layout(dc);
  width = offsetX = 0;
  height = offsetY = 0;
  // With dots on all four sides, the base moves to (2,2) and the node grows by 4 in each
  // dimension.
  if (dotCounts[0] != 0) {width += 0; height += 2; offsetX += 0; offsetY += height;}
  if (dotCounts[1] != 0) {width += 0; height += 2; offsetX += 0; offsetY += 0;}
  if (dotCounts[2] != 0) {width += 2; height += 0; offsetX += width; offsetY += 0;}
  if (dotCounts[3] != 0) {width += 2; height += 0; offsetX += 0; offsetY += 0;}

  this.ascent = base.ascent+offsetY;
  this.width = base.width+width;
  this.height = base.height+height;
  base.x = offsetX;
  base.y = offsetY;
 }

 void appendTo(StringBuffer buffer) {
  String side;
  StringBuffer rest;
  boolean firstSide;
  int i;

  base.appendTo(buffer);
  buffer.append("{"+"dot"+"={");
  firstSide = true;
  i = 0;
  do {
   if (dotCounts[i] != 0) {
    if (!firstSide) buffer.append(",");
    firstSide = false;
    side = sideName(i);
    rest = binaryString(dotCounts[i], dotBits[i]);
    buffer.append(side+"="+rest);
   }
  } while (++i < 4);
  buffer.append("}}");
 }

 /**
  * An unknown name falls back to index 0, the top side.
  */
 static int sideIndex(String token) {
  int i;

  for (i=0; i<SIDES.length; i++) {
   if (token.equals(SIDES[i])) return i;
  }

  return 0;
 }

 private void drawDot(int x, int y, EqnDrawingContext dc) {
  dc.moveTo(x, y);
  dc.lineTo(x+1, y);
  dc.lineTo(x+1, y+1);
  dc.lineTo(x, y+1);
 }

 /**
  * Bits are emitted low bit first and then reversed, so a count of 3 with value 1 gives "001".
  */
 private StringBuffer binaryString(int bitCount, int value) {
  int i;
  StringBuffer buffer;

  buffer = new StringBuffer();
  i = 0;
  while (i < bitCount) {
   if ((value & 1) == 1)
    buffer.append('1');
   else
    buffer.append('0');
   value >>= 1;
   i++;
  }
  buffer.reverse();

  return buffer;
 }

 void draw(int x, int y, EqnDrawingContext dc) {
  int drawX, drawY;
  int offsetX1, offsetY1;

  if (hidden) return;

  drawX = x + this.x;
  drawY = y + this.y;

  dc.translate(-drawX, -drawY);
  highlight(dc);

  base.draw(drawX, drawY, dc);

  offsetX1 = offsetY1 = 0;
  if (dotCounts[0] != 0) {
   // spacing(n) is half the row span: 3 dots at 0, 4 and 8, each 2 wide, span 10, and spacing(3)
   // is 5.
   offsetX1 = (base.width>>1)+base.x-spacing(dotCounts[0]);
   offsetY1 = 0;
   drawRow(offsetX1, offsetY1, dotCounts[0], dotBits[0], dc);
  }
  if (dotCounts[1] != 0) {
   offsetX1 = (base.width>>1)+base.x-spacing(dotCounts[1]);
   offsetY1 = height-2;
   drawRow(offsetX1, offsetY1, dotCounts[1], dotBits[1], dc);
  }
  if (dotCounts[2] != 0) {
   offsetX1 = 0;
   offsetY1 = (base.height>>1)+base.y-spacing(dotCounts[2]);
   drawColumn(offsetX1, offsetY1, dotCounts[2], dotBits[2], dc);
  }
  if (dotCounts[3] != 0) {
   offsetX1 = width-2;
   offsetY1 = (base.height>>1)+base.y-spacing(dotCounts[3]);
   drawColumn(offsetX1, offsetY1, dotCounts[3], dotBits[3], dc);
  }
  unhighlight(dc);
  dc.translate(-x, -y);
 }

 private void drawColumn(int x, int y, int height, int value, EqnDrawingContext dc) {
  int i;

  for (i=0; i<height; i++) {
   if ((value & (1<<height-i-1)) != 0) drawDot(x, y, dc);
   y+=4;
  }
 }

 static String sideName(int side) {
  return SIDES[side];
 }

 void setSide(String keyWord, int bitCount, int value) {
  int side;

  side = sideIndex(keyWord);
  dotCounts[side] = bitCount;
  dotBits[side] = value;
 }

 private int spacing(int width) {
  return (width*2+(width-1)*2)>>1;
 }

}
