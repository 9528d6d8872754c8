/*
 * Tests the CharacterTable applet through its public surface. Each test starts the applet with a
 * stub that supplies only the start parameter, or drives its handlers and helpers directly.
 * Painting goes to a Recorder that keeps every drawString in call order, so positions in its lists
 * map to the title, labels, cells and legend. Paging tests check steps of 0x100, wrap-around at
 * both ends and the jump over the surrogate range.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Event;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DebugGraphics;

import org.junit.Test;

// Needs a display (an Applet can't be made headless): run under xvfb-run.
public class CharacterTableTest
{
	// Records each drawString: all of them, and apart the legend's, which begin at y = 410.
	static class Recorder extends DebugGraphics {
		List<String> all = new ArrayList<String>();
		List<String> legend = new ArrayList<String>();

		Recorder() {
			// The wrapped image only gives DebugGraphics a real context; the drawString override
			// records instead of drawing.
			super(new BufferedImage(540, 540, BufferedImage.TYPE_INT_RGB).getGraphics());
		}

		public void drawString(String s, int x, int y) {
			all.add(s);
			if (y >= 410) {
				legend.add(s);
			}
		}
	}

	// Starts the applet as the host does, with the given value of the parameter start.
	static CharacterTable started(final String start) {
		CharacterTable table = new CharacterTable();
		table.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			// Every other parameter name reads as null, as if absent.
			public String getParameter(String name) { return "start".equals(name) ? start : null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		// setStub must come first, since init reads start through the stub.
		table.init();
		return table;
	}

	static Recorder painted(CharacterTable table) {
		Recorder g = new Recorder();
		table.paint(g);
		return g;
	}

	@Test
	public void showsThePageNamedByStart() {
		CharacterTable table = started("370");
		assertEquals(0x370, table.start);
		Recorder g = painted(table);
		assertEquals("Zeichentabelle ab Code 370h", g.all.get(0));
		// The title and 16 column labels, then each row: its label and 16 cells.
		assertEquals("0F", g.all.get(16));
		assertEquals("F0", g.all.get(17 + 15 * 17));
		// The first cell follows row 0's label at 18. The last cell, at 288, is 0x370 + 0xFF =
		// 0x46F.
		assertEquals("\u0370", g.all.get(18));
		assertEquals("\u046f", g.all.get(16 + 16 * 17));
		assertEquals(Arrays.asList(
			"0370 - 03CF: ", "Einfaches Griechisch (basierend auf ISO8859-7)",
			"03D0 - 03FF: ", "Griechische Zeichen und Koptisch",
			"0400 - 04FF: ", "Kyrillisch (basierend auf ISO8859-5)"), g.legend);
	}

	@Test
	public void missingOrNonHexStartGivesZero() {
		assertEquals(0, started("zz").start);
		assertEquals(0, started(null).start);
	}

	@Test
	public void buttonsPage() {
		CharacterTable table = started("370");
		// A page is 0x100 codes, so 0x370 moves to 0x470.
		assertTrue(table.action(new Event(table.next, Event.ACTION_EVENT, ">>"), ">>"));
		assertEquals(0x470, table.start);
		assertTrue(table.action(new Event(table.prev, Event.ACTION_EVENT, "<<"), "<<"));
		assertEquals(0x370, table.start);
		// An action with no argument is refused and leaves the page alone.
		assertFalse(table.action(new Event(table, Event.ACTION_EVENT, null), null));
		assertEquals(0x370, table.start);
	}

	@Test
	public void arrowKeysPage() {
		CharacterTable table = started("370");
		assertTrue(table.keyDown(new Event(table, 0, Event.KEY_ACTION, 0, 0, Event.RIGHT, 0), Event.RIGHT));
		assertEquals(0x470, table.start);
		assertTrue(table.keyDown(new Event(table, 0, Event.KEY_ACTION, 0, 0, Event.LEFT, 0), Event.LEFT));
		assertEquals(0x370, table.start);
		// Other keys are still consumed, but only the arrows change the page.
		assertTrue(table.keyDown(new Event(table, 0, Event.KEY_PRESS, 0, 0, 'a', 0), 'a'));
		assertEquals(0x370, table.start);
	}

	@Test
	public void advanceWrapsAndSkipsSurrogates() {
		CharacterTable table = started(null);
		table.advance(-0x100);
		// Stepping back from 0 wraps to the last page below 0x110000.
		assertEquals(0x10ff00, table.start);
		table.advance(0x100);
		assertEquals(0, table.start);
		table.start = 0xd700;
		table.advance(0x100);
		// 0xD700 + 0x100 would land in the surrogate range, so paging jumps to 0xE000; going back
		// skips it the same way.
		assertEquals(0xe000, table.start);
		table.advance(-0x100);
		assertEquals(0xd700, table.start);
	}

	@Test
	public void toHexCodePadsAndNeverCuts() {
		CharacterTable table = new CharacterTable();
		assertEquals("0A", table.toHexCode(0xa, 2));
		// The width is a minimum: five digits stay five.
		assertEquals("1D100", table.toHexCode(0x1d100, 4));
	}

	@Test
	public void fromIntGivesSurrogatePairAboveBmp() {
		// Worked: 0x1D100 - 0x10000 = 0xD100, high 0xD800 + 0x34, low 0xDC00 + 0x100.
		assertEquals("\ud834\udd00", new CharacterTable().fromInt(0x1d100));
	}

	@Test
	public void legendReadsItsEntries() {
		// Supplementary bounds take two chars each.
		assertEquals(Arrays.asList("1D100 - 1D1FF: ", "Notenschriftzeichen"), painted(started("1d100")).legend);
		// A one-code entry shows one bound.
		List<String> legend = painted(started("fe00")).legend;
		// Each description is drawn right after its bound string, so it sits at the next index.
		int at = legend.indexOf("FEFF: ");
		assertEquals("Leerzeichen ohne Breite und Umbruch (Byte Order Mark)", legend.get(at + 1));
		assertEquals(Arrays.asList(
			"0500 - 052F: ", "Kyrillisch (Erg\u00e4nzung)",
			"0530 - 058F: ", "Armenisch"), painted(started("500")).legend.subList(0, 4));
	}
}
