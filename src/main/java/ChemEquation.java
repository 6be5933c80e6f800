/*
 * Parses an equation string with ChemistryParser, lays the result out through one shared
 * EqnDrawingContext and paints it on an AWT canvas, optionally with a shadow. Painting runs from
 * paint to update to paintEqns. update draws either straight to the screen or into an offscreen
 * image, which it rebuilds when the canvas size changes and then copies to the screen. When
 * singlePage is false, paintEqns draws a bordered SamplePagesChemEqns page and a PageTurner corner
 * instead of the equation, and mouseDown either turns the page or moves the selection.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

class ChemEquation extends Canvas {
 SamplePagesChemEqns samplePages;
 PageTurner pageTurner;
 ChemistryParser parser;
 ChemArray equation;
 Color textColor, backgroundColor, shadowColor;
 EqnDrawingContext dc;
 int fontFamily, fontSize;
 Applet applet;
 /**
  * True shows only the parsed equation; false switches paintEqns and mouseDown to the sample-page
  * mode.
  */
 boolean singlePage = true;
 boolean doubleBuffered;
 Image offImage;
 Graphics offGraphics;

 public void setText(String text) {
  // A failed parse leaves equation null, so the next paint draws no equation and getText returns
  // "Bad ChemEqn"; unlike the constructor, this does not resize the canvas.
  equation = parser.parse(text);
  if (equation != null) {
   equation.layout(dc);
   repaint();
  } else
   System.out.println("Error during parsing");
 }

 public synchronized void paintEqns(Graphics g) {
  int translateX = 0;
  int translateY = 0;
  Rectangle r = bounds();
  r.translate(-r.x, -r.y); // Make rectangle 0,0 relative.
  if (!singlePage && samplePages == null) {
   samplePages = new SamplePagesChemEqns();
   samplePages.setSize(r.width, r.height);
   samplePages.layout(dc);
  }

  dc.g = g;
  // Zeroing fontSize makes setFontSize see a change and call updateFont, so the font is set on the
  // Graphics just handed in even when the size is the same.
  dc.fontSize = 0;  // Force font reset.
  dc.setFontSize(fontSize);
  dc.setFontFamily(fontFamily);

  g.setColor(this.getBackground());
  dc.g.fillRect(r.x, r.y, r.width, r.height);
  if (!singlePage) {
   g.setColor(Color.black);
   dc.g.drawRect(0, 0, r.width-1, r.height-1);
  }
  dc.background = getBackground();

  if (equation != null) {
   // The 10-pixel margin matches the 20 added to each dimension in the constructor.
   r.x += 10; r.y += 10;
   if (singlePage && shadowColor != null) {
    g.setColor(shadowColor);
    equation.draw(r.x+1, r.y+1, dc);
   }
   g.setColor(textColor);
   if (singlePage) equation.draw(r.x, r.y, dc);
  }

  if (!singlePage) {
   samplePages.drawPage(dc);
   pageTurner.drawCorner(g, this);
  }
 }

 public synchronized void paint(Graphics g) {
  update(g);
 }

 public boolean isDoubleBuffered() {
  return doubleBuffered;
 }

 public void updateStatusBar() {
  String text = getText();
  if ((applet != null) && (text != null))
   applet.showStatus(text);
 }

 public ChemEquation(String inittext, Color textColor, Color backgroundColor, Color shadowColor, Graphics g, int fontFamily, int fontSize) {
  this.fontFamily = fontFamily;
  this.fontSize = fontSize;
  pageTurner = new PageTurner();
  parser = new ChemistryParser();
  equation = parser.parse(inittext);
  if (equation == null) System.out.println("Error during parsing");
  dc = new EqnDrawingContext(g, fontFamily, fontSize, false);
  if (equation != null) {
   equation.layout(dc);
   // For example, an equation laid out at 80 by 30 gives a 100 by 50 canvas, leaving 10 pixels on
   // each side.
   resize(equation.width+20, equation.height+20);
  }
  this.textColor = textColor; if (this.textColor == null) this.textColor = Color.black;
  this.backgroundColor = backgroundColor; if (this.backgroundColor != null) setBackground(backgroundColor);
  this.shadowColor = shadowColor;
 }

 void createOffscreen() {
  offImage = createImage(size().width, size().height);
  offGraphics = offImage.getGraphics();
 }

 public synchronized void update(Graphics g) {
  if (doubleBuffered && offImage == null) createOffscreen();
  if (offGraphics == null) {
   paintEqns(g);
  } else {
   if ((offImage.getWidth(this) != size().width)
    || (offImage.getHeight(this) != size().height)) createOffscreen();

   paintEqns(offGraphics);
   g.drawImage(offImage, 0, 0, this);
  }
 }

 public void enableDoubleBuffer() {
  doubleBuffered = true;
  createOffscreen();
 }

 public void disableDoubleBuffer() {
  doubleBuffered = false;
  offImage = null;
  offGraphics = null;
 }

 public boolean mouseDown(Event evt, int x, int y) {
  if (!singlePage) {
   if (pageTurner.isClear(x, y)) {
    Image fromImage, toImage;
    Graphics curGraphics = getGraphics();

    fromImage = offImage;

    // Nulling offImage keeps the page now on screen in fromImage while createOffscreen makes a new
    // image for the next page, so turnPage can animate between the two.
    offImage = null;
    samplePages.nextPage();
    createOffscreen();
    paintEqns(offGraphics);
    toImage = offImage;

    pageTurner.turnPage(curGraphics, fromImage, toImage, this);

    curGraphics.dispose();
   } else {
    ChemArray previous = samplePages.selected;
    samplePages.select(x, y);
    if (previous != samplePages.selected) repaint();  
   }
  } else
   updateStatusBar();

  return true;
 }

 public String getText() {
  return getText(equation);
 }

 public String getText(ChemArray equation) {
  StringBuffer buffer;

  buffer = new StringBuffer();
  if (equation != null) {
   equation.appendTo(buffer);
  } else {
   buffer.append("Bad ChemEqn");
  }

  return buffer.toString();
 }

}
