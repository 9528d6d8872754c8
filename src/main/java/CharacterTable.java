/*
 * Shows an applet page with a 16×16 grid of 256 consecutive code points, starting at the `start`
 * field, plus a German legend of the named blocks that overlap that page. `init` reads the first
 * page from a hex `start` parameter and adds two buttons. The buttons (through `action`) and the
 * left and right arrow keys (through `keyDown`) call `advance`, which moves `start` by 0x100 and
 * repaints. `paint` reads `start` to draw the grid, using `fromInt` to turn each code point into a
 * string and `toHexCode` for the labels.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.awt.Graphics;

public class CharacterTable extends Applet
{
	/**
	 * First code point on the current page; `paint` reads it, and `advance` keeps it in 0 to
	 * 0x10FFFF.
	 */
	int start = 0x0000;
	Button prev, next;
	/**
	 * Each entry begins with its first and last code point, each one char or a surrogate pair,
	 * then one space and the label; `paint` relies on this layout when it splits an entry.
	 */
	static final String area[] = { 
		" ~ Lateinische Zeichen (US-ASCII)",
		"\u00a0\u00ff Westeurop\u00e4ische lateinische Zeichen (Latin-1)",
		"\u0100\u017f Lateinisch, Erweiterung A",
		"\u0180\u024f Lateinisch, Erweiterung B",
		"\u0250\u02af Internationales Phonetisches Alphabet (IPA)",
		"\u02b0\u02ff Alleinstehende diakritische Zeichen",
		"\u0300\u036f Kombinierende diakritische Zeichen",
		"\u0370\u03cf Einfaches Griechisch (basierend auf ISO8859-7)",
		"\u03d0\u03ff Griechische Zeichen und Koptisch",
		"\u0400\u04ff Kyrillisch (basierend auf ISO8859-5)",
		"\u0500\u052f Kyrillisch (Erg\u00e4nzung)",
		"\u0530\u058f Armenisch",
		"\u0590\u05cf Hebr\u00e4isch, Erweiterung A",
		"\u05d0\u05ea Einfaches Hebr\u00e4isch (basierend auf ISO8859-8)",
		"\u05eb\u05ff Hebr\u00e4isch, Erweiterung B",
		"\u0600\u0652 Einfaches Arabisch (basierend auf ISO8859-6)",
		"\u0653\u06ff Erweitertes Arabisch",
		"\u0700\u074f Syrisch",
		"\u0750\u077f Arabisch, Erg\u00e4nzung",
		"\u0780\u07bf Thaana",
		"\u07c0\u07ff N'Ko",
		"\u0800\u083f Samaritanisch",
		"\u0840\u087f Mand\u00e4isch",
		"\u0880\u08ff Sonstige linksl\u00e4ufige Schriften (noch nicht belegt)",
		"\u0900\u097f Devanagari (basierend auf ISCII 1988)",
		"\u0980\u09ff Bengali (basierend auf ISCII 1988)",
		"\u0a00\u0a7f Gurmukhi (basierend auf ISCII 1988)",
		"\u0a80\u0aff Gujarati (basierend auf ISCII 1988)",
		"\u0b00\u0b7f Oriya (basierend auf ISCII 1988)",
		"\u0b80\u0bff Tamil (basierend auf ISCII 1988)",
		"\u0c00\u0c7f Telegu (basierend auf ISCII 1988)",
		"\u0c80\u0cff Kannada (basierend auf ISCII 1988)",
		"\u0d00\u0d7f Malajalam (basierend auf ISCII 1988)",
		"\u0d80\u0dff Singhalesisch (noch nicht abgeschlossen)",
		"\u0e00\u0e7f Thai (Siamesisch) (basierend auf TIS 620-2529)",
		"\u0e80\u0eff Laotisch (basierend auf TIS 620-2529)",
		"\u0f00\u0fff Tibetisch",
		"\u1000\u109f Birmanisch",
		"\u10a0\u10cf Georgisch erweitert",
		"\u10d0\u10ff Einfaches Georgisch",
		"\u1100\u11ff Hangul Jamo",
		"\u1200\u137f \u00c4thiopisch",
		"\u1380\u139f \u00c4thiopisch, Zusatz",
		"\u13a0\u13ff Chekoree",
		"\u1400\u167f Vereinheitlichte Silbenzeichen kanadischer Ureinwohner",
		"\u1680\u169f Ogam",
		"\u16a0\u16ff Runen",
		"\u1700\u171f Tagalog",
		"\u1720\u173f Hanun\u00f3o",
		"\u1740\u175f Buid",
		"\u1760\u177f Tagbanuwa",
		"\u1780\u17ff Khmer",
		"\u1800\u18af Mongolisch",
		"\u18a0\u18ff Vereinheitlichte Silbenzeichen kanadischer Ureinwohner, erweitert",
		"\u1900\u194f Limbu",
		"\u1950\u197f Tai Le",
		"\u1980\u19df Neu-Tai-Lue",
		"\u19e0\u19ff Khmer-Symbole",
		"\u1a00\u1a1f Buginesisch",
		"\u1a20\u1aaf Lanna",
		"\u1b00\u1b7f Balinesisch",
		"\u1b80\u1bbf Sundanesisch",
		"\u1bc0\u1bff Batak",
		"\u1c00\u1c4f Lepcha",
		"\u1c40\u1c7f Ol Chiki",
		"\u1e00\u1eff Latin, zus\u00e4tzliche Erweiterung",
		"\u1f00\u1fff Erweitertes Griechisch",
		"\u2000\u206f Allgemeine Satzzeichen",
		"\u2070\u209f Hoch- und tiefgestellte Zeichen",
		"\u20a0\u20cf W\u00e4hrungszeichen",
		"\u20d0\u20ff Kombinierende diakritische Zeichen und Symbole",
		"\u2100\u214f Buchstaben\u00e4hnliche Symbole",
		"\u2150\u218f Zahlenformen",
		"\u2190\u21ff Pfeile",
		"\u2200\u22ff Mathematische Operatoren",
		"\u2300\u23ff Verschiedene technische Zeichen",
		"\u2400\u243f Steuerungszeichen",
		"\u2440\u245f Optische Zeichenerkennung",
		"\u2460\u24ff Eingeschlossene alphanumerische Zeichen",
		"\u2500\u257f Rahmenelemente",
		"\u2580\u259f Blockelemente",
		"\u25a0\u25ff Geometrische Formen",
		"\u2600\u26ff Diverse Symbole",
		"\u2700\u27bf Dingbats",
		"\u3000\u303f CJK-Symbole und -Satzzeichen",
		"\u3040\u309f Hiragana (basierend auf JIS X0208-1990)",
		"\u30a0\u30ff Katakana (basierend auf JIS X0208-1990)",
		"\u3100\u312f Bopomofo (basierend auf GB 2312-80)",
		"\u3190\u319f Diverse CJK",
		"\u3200\u32ff Eingeschlossene CJK-Buchstaben und -Monate",
		"\u3300\u33ff CJK-Kompatibilit\u00e4t",
		"\u3400\u3d2d Hangul (basierend auf KSC 5601-1987)",
		"\u3d2e\u44b7 Hangul, Erg\u00e4nzung A",
		"\u44b8\u4dff Hangul, Erg\u00e4nzung B",
		"\u4e00\u9fff Han-Zeichen aus China, Japan, Korea und Vietnam", // unified Han
		"\ue000\uf8ff Individuell nutzbarer Bereich",
		"\uf900\ufaff Ideographen f\u00fcr CJK-Kompatibilit\u00e4t",
		"\ufb00\ufb4f Alphabetische Pr\u00e4sentationsformen",
		"\ufb50\ufdff Arabische Pr\u00e4sentationsformen A",
		"\ufe20\ufe2f Kombinierende Halbformen",
		"\ufe30\ufe4f CJK-Kompatibilit\u00e4tsformen (Vorzeichen und \u00dcberstriche)",
		"\ufe50\ufe6f Kleine Formvarianten",
		"\ufe70\ufefe Arabische Pr\u00e4sentationsformen B",
		"\ufeff\ufeff Leerzeichen ohne Breite und Umbruch (Byte Order Mark)",
		"\uff00\uffef Halbbreite und ganzbreite Formen",
		"\ufff0\ufffc Spezielle Zeichen",
		"\ufffd\ufffd Ersetzungszeichen",
		"\ufffe\uffff vom Standard ausgeschlossen",
		"\ud874\udd00\ud874\uddff Notenschriftzeichen" // musical symbols, outside the BMP
	};

	public void init()
	{
		try {
			// A missing or malformed value makes `parseInt` throw `NumberFormatException`, which
			// is caught, so the page starts at 0; the value is not aligned or range-checked here.
			start = Integer.parseInt(getParameter("start"),0x10);
		}
		catch (NumberFormatException e) {
		}
		prev = new Button("<<");
		add(prev);
		next = new Button(">>");
		add(next);
	}

	/**
	 * Pads the uppercase hex form with leading zeros to `precision` digits and never cuts real
	 * digits. For example, `toHexCode(0xA, 2)` builds "00000A" and keeps "0A".
	 */
	public String toHexCode(int value, int precision) {
		String basic = Integer.toString(value, 0x10);
		int size = basic.length();

		if (precision < size) {
			precision = size;
		}

		String result= "00000" + basic.toUpperCase();
		return result.substring(result.length() - precision);
	}

	public String fromInt(int p) {
		if (p >= 0x10000) {
			p -= 0x10000;
			char[] c = { (char) ((p >> 10 ) |0xd800), (char) ((p & 0x3ff) |0xdc00) };
			return new String(c);
		}
		else {
			return String.valueOf((char) p);
		}
	}

	public void paint(Graphics g) {
		g.drawString("Zeichentabelle ab Code " + Integer.toString(start,0x10) + "h", 10, 45);
		// The 16×16 grid is framed with 20-pixel cells, and the column headers 00 to 0F sit on
		// y=60 above it.
		g.drawRect(25, 70, 20 * 16, 20 * 16);
		for (int x = 0, pos = 30, row = 60; x < 0x10; x++, pos += 20) {
			g.drawString(toHexCode(x, 2), pos, row);
		}
		for (int y = 0, pos = 60 + 25; y < 0x10; y++, pos += 20) {
			for (int x = 0, xpos = 5; x < 0x10; x++, xpos += 20) {
				if (x == 0) {
					// Each row is labelled with its offset (00, 10, … F0) from `start`, and the
					// character cells after the label are pushed 25 pixels right.
					g.drawString(toHexCode(y * 0x10, 2), xpos, pos);
					xpos += 25;
				}
				g.drawString(fromInt(x + y * 0x10 + start), xpos, pos);
			}
		}
		// The legend starts 5 pixels below the last grid row.
		int pos = 60 + 25 + 20 * 0x10 + 5;
		for (int x = 0; x < area.length; x++) {
			int p = 0;
			int areaStart = area[x].charAt(p++);
			// The mask matches both high and low surrogate chars, so a pair's first char triggers
			// a second read, and the two 10-bit parts are joined into one number.
			if ((areaStart & 0xf800) == 0xd800) {
				areaStart = ((areaStart & 0x3ff) << 10) | (area[x].charAt(p++) & 0x3ff);
			}
			int end = area[x].charAt(p++);
			if ((end & 0xf800) == 0xd800) {
				end = ((end & 0x3ff) << 10) | (area[x].charAt(p++) & 0x3ff);
			}
			// Lists every block that overlaps the visible range `start`..`start`+0xFF, including
			// blocks that only partly overlap.
			if ((areaStart <= start + 0xff) & (end >= start)) {
				if (areaStart == end) {
					g.drawString(toHexCode(areaStart, 4) + ": ", 50, pos);
				}
				else {
					g.drawString(toHexCode(areaStart, 4) + " - " + toHexCode(end, 4) + ": ", 5, pos);
				}
				// `p` now points at the space after the codes, so the label begins at `p`+1.
				g.drawString(area[x].substring(p + 1), 95, pos);
				pos += 15;
			}
		}
	}

	/**
	 * Steps at least once, wrapping modulo 0x110000, and keeps stepping while the page start lies
	 * in 0xD800–0xDFFF. For example, going forward from 0xD700 passes 0xD800…0xDF00 and lands on
	 * 0xE000.
	 */
	public void advance(int delta) {
		do {
			start += delta;
			if (start < 0) {
				start += 0x110000;
			}
			else if (start >= 0x110000) {
				start -= 0x110000;
			}
		} while ((start & ~0x7ff) == 0xd800);
		repaint();
	}

	public boolean action(Event ev, Object obj) {
		// Only the two buttons are handled here; other events go to the superclass.
		if (ev.target == prev) {
			advance(-0x100);
			return true;
		}
		else if (ev.target == next) {
			advance(0x100);
			return true;
		}
		return super.action(ev, obj);
	}

	public boolean keyDown(Event ev, int key) {
		switch (key) {
			// Every key is reported as handled.
			case Event.LEFT:
				advance(-0x100);
				break;
			case Event.RIGHT:
				advance(0x100);
				break;
		}
		return true;
	}
}
