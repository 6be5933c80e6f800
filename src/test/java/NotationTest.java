/*
 * Checks ChemEquation's text notation without a window, using a 1×1 image's Graphics for
 * measuring. It covers reading and writing text back, refusing bad text, the smaller size of
 * subscripts and charges, where bonds place atoms, how bonds and rings are painted, and how the
 * samples are spread over pages. equation() builds each equation at font 2, size 20, with blue ink
 * on white and a null third colour.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class NotationTest {
	static final Graphics G = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();

	static ChemEquation equation(String text) {
		return new ChemEquation(text, Color.white, Color.blue, null, G, 2, 20);
	}

	@Test
	public void theNotationIsReadAndWrittenBack() {
		// Each text must come back identical from getText once whitespace is removed. The molecule
		// form is <<atom count, atoms; bond count, bonds>>, and each bond names its atoms counting
		// from 1.
		String[] texts = {"H2O", "Ba(NO3)2", "CrO4[2-]", "Na2SO4[2-,T]", "(Na[+])(Cl[-])", "H3O[+]{state=aq}",
				"H2O{state={l,s}}", "O{dot={T=01,B=10,L=1,R=111}}",
				"<<5,H,C,O,N,S;4,single{1,2,0.0,1.0},double{2,3,90.0,1.5},triple{2,4,-90.0,1.0},quadruple{4,5,0.0,1.0}>>",
				"<<3,C{hidden},C,C;4,single{1,2,-30.0,1.0},single{2,3,210.0,1.0},single{3,1,90.0,1.0,endLoop},ring{1,2,3,1,2,3}>>",
				"(<<2,O{dot={T=11}},H;1,aside{1,2,R,dotOverlap}>>)[-]", "<<2,C,OOH;1,aside{1,2,BL}>>", "<<1,H;0,>>"};
		for (String text : texts)
			assertEquals(text, equation(text).getText().replaceAll("\\s", ""));
	}

	@Test
	public void malformedNotationIsRefused() {
		// Each text must be refused: an unclosed bracket, a bad charge sign, a dot value of x, an
		// attribute with no value, a ';' inside a state list, a bond without its length, and a
		// ring naming atoms that do not exist.
		String[] texts = {"", "Ba(NO3", "H2O[2*]", "O{dot={T=x}}", "O{colour}", "H2O{state={l;s}}",
				"<<2,H,O;1,single{1,2,0}>>", "<<1,C;1,ring{1,2,3}>>"};
		for (String text : texts)
			assertEquals(text, "Bad ChemEqn", equation(text).getText());
	}

	@Test
	public void subscriptsAndChargesAreSmallerAndTheSizeIsSetBack() {
		EqnDrawingContext cx = new EqnDrawingContext(G, 2, 20, false);
		int ba = cx.textWidth("Ba"), cl = cx.textWidth("Cl");
		// Subscripts and charge labels are expected at 15 when the main size is 20. The
		// parentheses add no width, so (Ba[2+])Cl2 is exactly the sum of these four widths.
		cx.setFontSize(15);
		int two = cx.textWidth("2"), label = cx.textWidth("2+");
		ChemEquation equation = equation("(Ba[2+])Cl2");
		assertEquals(ba + label + cl + two, equation.equation.width);
		// Laying out must restore the context's font size to 20.
		assertEquals(20, equation.dc.fontSize);
	}

	/** Where the second atom's baseline centre stands from the first's. */
	static void assertOffset(String text, int dx, int dy) {
		Molecule molecule = (Molecule) equation(text).equation;
		ChemArray a = molecule.arrayAt(0), b = molecule.arrayAt(1);
		// Halving each width with >>1 measures from the atoms' centres, and adding ascent measures
		// from their baselines.
		assertEquals(text, dx, b.x + (b.width >> 1) - a.x - (a.width >> 1));
		assertEquals(text, dy, b.y + b.ascent - a.y - a.ascent);
	}

	@Test
	public void aBondPutsItsAtom25PixelsAUnitAlongItsAngle() {
		// A bond moves 25 pixels per length unit, with y growing downward. At 60° that is 25·cos60
		// = 12.5, rounded to 13, and −25·sin60 = −21.65, rounded to −22. At −90° with length 2, it
		// is +50. A bond from atom 2 to atom 1 puts atom 2 25 pixels left of atom 1.
		assertOffset("<<2,H,O;1,single{1,2,60,1}>>", 13, -22);
		assertOffset("<<2,H,O;1,double{1,2,-90,2}>>", 0, 50);
		assertOffset("<<2,H,O;1,single{2,1,0,1}>>", -25, 0);
		// The endLoop bond that closes the triangle leaves atom 2 where the first bond put it.
		assertOffset("<<3,C,C,C;3,single{1,2,0,1},single{2,3,90,1},single{3,1,0,1,endLoop}>>", 25, 0);
		Molecule aside = (Molecule) equation("<<2,C,OOH;1,aside{1,2,R}>>").equation;
		ChemArray c = aside.arrayAt(0), ooh = aside.arrayAt(1);
		// aside R places OOH right against C's right edge, on the same baseline.
		assertEquals(c.x + c.width, ooh.x);
		assertEquals(c.y + c.ascent, ooh.y + ooh.ascent);
	}

	/** The equation as its canvas paints it. */
	static BufferedImage painted(ChemEquation equation) {
		BufferedImage image = new BufferedImage(equation.getWidth(), equation.getHeight(), BufferedImage.TYPE_INT_RGB);
		equation.paint(image.getGraphics());
		return image;
	}

	@Test
	public void lettersCoverTheBondsAndARingHasItsCircle() {
		ChemEquation bond = equation("<<2,H,H;1,single{1,2,0,1}>>");
		ChemArray h = ((Molecule) bond.equation).arrayAt(0);
		// The painted image is offset by a 10-pixel margin. The pixel at H's baseline centre is
		// expected to be ink blue, not hidden by the bond.
		assertEquals(0x0000ff, painted(bond).getRGB(10 + h.x + (h.width >> 1), 10 + h.y + h.ascent) & 0xffffff);
		String hexagon = "<<6,C{hidden},C{hidden},C{hidden},C{hidden},C{hidden},C{hidden};%d,single{1,2,30,1},"
				+ "single{2,3,-30,1},single{3,4,-90,1},single{4,5,210,1},single{5,6,150,1},single{6,1,90,1}%s>>";
		// The format fills in the bond count, 6 or 7, and the optional ring. Adding the ring is
		// expected to give more than 50 extra white pixels.
		BufferedImage bare = painted(equation(String.format(hexagon, 6, "")));
		BufferedImage ring = painted(equation(String.format(hexagon, 7, ",ring{1,2,3,4,5,6}")));
		assertTrue(ChemEqnViewerTest.count(ring, 0xffffff) > ChemEqnViewerTest.count(bare, 0xffffff) + 50);
	}

	@Test
	public void theSamplesAreSpreadOverPagesEachOnOne() {
		SamplePagesChemEqns samples = new SamplePagesChemEqns();
		samples.setSize(400, 300);
		// On a 400×300 area, every sample on a page must lie between y = 20 and y = 280.
		samples.layout(new EqnDrawingContext(G, 2, 14, false));
		int next = 0;
		for (int p = 0; p < samples.pageCount; p++) {
			PageInfo page = (PageInfo) samples.pages.elementAt(p);
			assertEquals(next, page.startIndex);
			for (int i = page.startIndex; i <= page.endIndex; i++) {
				ChemArray sample = (ChemArray) SamplePagesChemEqns.parsed.elementAt(i);
				assertTrue(sample.y >= 20 && sample.y + sample.height <= 280);
			}
			next = page.endIndex + 1;
		}
		assertEquals(SamplePagesChemEqns.parsed.size(), next);
		assertTrue(samples.pageCount > 2);
		// Calling nextPage pageCount times wraps back to page 0.
		for (int p = 0; p < samples.pageCount; p++)
			samples.nextPage();
		assertEquals(0, samples.currentPage);
	}
}
