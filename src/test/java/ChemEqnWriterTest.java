/*
 * Drives ChemEqnWriter in a 600×400 applet: picking a sample on its sample pages, turning pages
 * from the bottom-right corner, and the Get and Set buttons that copy text between the edit area
 * and the edit equation. water is the second parsed sample (index 1), and its laid-out x and y
 * serve as click targets. start() waits for the event queue to go idle, so the first layout and
 * paint are finished before any click.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChemEqnWriterTest {
	AppletHost host;
	ChemEqnWriter writer;
	ChemEquation samples;
	ChemArray water = (ChemArray) SamplePagesChemEqns.parsed.elementAt(1);

	@Before
	public void start() throws Exception {
		host = AppletHost.start("ChemEqnWriter", "eqn=H3O[+]{state=aq}", "width=600", "height=400");
		writer = (ChemEqnWriter) host.applet;
		samples = writer.equation;
		new Robot().waitForIdle();
	}

	@After
	public void close() {
		host.dispose();
	}

	@Test
	public void aClickSelectsASampleOnAGreyBox() throws Exception {
		// The click lands one pixel inside water's top-left corner.
		samples.mouseDown(null, water.x + 1, water.y + 1);
		assertSame(water, samples.samplePages.selected);
		BufferedImage image = ChemEqnViewerTest.shot(samples);
		// The grey selection box is expected to reach at least 5 pixels left of and above the
		// sample.
		assertEquals(0xcccccc, image.getRGB(water.x - 5, water.y - 5) & 0xffffff);
		assertEquals(0xcccccc, image.getRGB(water.x, water.y) & 0xffffff);
		// (5,5) hits no sample, so the selection is cleared and the box is painted over in white.
		samples.mouseDown(null, 5, 5);
		assertNull(samples.samplePages.selected);
		assertEquals(0xffffff, ChemEqnViewerTest.shot(samples).getRGB(water.x - 5, water.y - 5) & 0xffffff);
	}

	/**
	 * The timeout makes the test fail instead of hanging.
	 */
	@Test(timeout = 30000)
	public void aClickOnTheCornerTurnsThePage() {
		Dimension size = samples.getSize();
		// A click 3 pixels inside the bottom-right corner moves from page 0 to page 1.
		samples.mouseDown(null, size.width - 3, size.height - 3);
		assertEquals(1, samples.samplePages.currentPage);
		SamplePagesChemEqns shortPages = new SamplePagesChemEqns();
		// A 50-pixel-high area forces many short pages. The loop checks that the pages cover the
		// samples in order, with no gap or overlap, and that each page holds at least one sample.
		shortPages.setSize(600, 50);
		shortPages.layout(samples.dc);
		int next = 0;
		for (Object page : shortPages.pages) {
			assertEquals(next, ((PageInfo) page).startIndex);
			next = ((PageInfo) page).endIndex + 1;
			assertTrue(next > ((PageInfo) page).startIndex);
		}
		assertEquals(SamplePagesChemEqns.parsed.size(), next);
		assertEquals(shortPages.pageCount, shortPages.pages.size());
	}

	@Test
	public void getCopiesTheSelectedSampleAndSetDrawsTheText() throws Exception {
		// Component 0 holds the cards and component 1 the tab strip. (65,5) is expected to hit the
		// second tab and (5,5) the first.
		Tabs tabs = (Tabs) writer.getComponent(1);
		Container cards = (Container) writer.getComponent(0);
		tabs.mouseDown(null, 65, 5);
		assertTrue(cards.getComponent(1).isVisible());
		samples.mouseDown(null, water.x + 1, water.y + 1);
		// action is called directly, with the button label as the event's argument, as the button
		// would send it.
		writer.action(new Event(new Button(), Event.ACTION_EVENT, "Get"), "Get");
		assertEquals("H2O", writer.editArea.getText());
		assertEquals("H2O", writer.editEquation.getText());
		// Counts black pixels for H2O, so the longer Ba(NO3)2 must show more ink.
		int ink = ChemEqnViewerTest.count(ChemEqnViewerTest.shot(writer.editEquation), 0);
		writer.editArea.setText("Ba(NO3)2");
		writer.action(new Event(new Button(), Event.ACTION_EVENT, "Set"), "Set");
		assertEquals("Ba(NO3)2", writer.editEquation.getText());
		assertTrue(ChemEqnViewerTest.count(ChemEqnViewerTest.shot(writer.editEquation), 0) > ink);
		tabs.mouseDown(null, 5, 5);
		assertTrue(cards.getComponent(0).isVisible());
	}
}
