import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// the coloured sibling of FuguFont: one image of the glyphs for each row of colours
public class FontClass {

	private Image[] img_font;
	/**
	 * Indexed by character code. Codes from 255 up fall outside it, and glyph() treats them as
	 * absent.
	 */
	private int[][] location = new int[255][];
	private int color;

	private FontClass(String FileName, int[][] colors) throws IOException {
		InputStream is = this.getClass().getResourceAsStream(FileName);
		if (is == null) {
			throw new IOException();
		}
		byte temp[] = ColorProcessor.readAll(is);
		is.close();

		// glyph records (char, left, top, width, height, y offset) up to the PNG signature
		int i = 0;
		// The scan moves 6 bytes at a time, so the records must end exactly where the signature
		// starts.
		while (!((temp[i] & 0xff) == 0x89 && temp[i + 1] == 0x50 && temp[i + 2] == 0x4e && temp[i + 3] == 0x47)) {
			// Kept as {left, top, width, height, y offset}. The character byte itself is the
			// index.
			location[temp[i]] = new int[] { temp[i + 1] & 0xff, temp[i + 2] & 0xff, temp[i + 3] & 0xff,
					temp[i + 4] & 0xff, temp[i + 5] & 0xff };
			i += 6;
		}
		byte[] PNGbyte = new byte[temp.length - i];
		System.arraycopy(temp, i, PNGbyte, 0, PNGbyte.length);

		img_font = new Image[colors.length];
		for (int c = 0; c < colors.length; c++) {
			// The length passed is the whole PNG, which ChangeColor keeps unchanged.
			img_font[c] = Image.createImage(ColorProcessor.ChangeColor(PNGbyte, colors[c]), 0, PNGbyte.length);
		}
	}

	public static FontClass factory(String FileName, int[][] colors) throws IOException {
		return new FontClass(FileName, colors);
	}

	public void setColor(int i) {
		// A row index into the images. It must be below the number of colour rows given to the
		// factory.
		color = i;
	}

	// a character beyond the table has no glyph, as one the font leaves out
	private int[] glyph(char c) {
		return c < location.length ? location[c] : null;
	}

	public void drawString(Graphics g, String string, int x, int y, int Anchor) {
		// Starts at -1 so the 1-pixel gap after the last glyph is not counted. Glyphs 5 and 3 wide
		// give -1 + 6 + 4 = 9.
		int width = -1;
		for (int i = 0; i < string.length(); i++) {
			int[] l = glyph(string.charAt(i));
			if (l != null) {
				width += l[2] + 1;
			}
		}
		if ((Anchor & Graphics.RIGHT) != 0) {
			x -= width;
		} else if ((Anchor & Graphics.HCENTER) != 0) {
			// Half the width, rounded down.
			x -= width >> 1;
		}
		for (int i = 0; i < string.length(); i++) {
			int[] l = glyph(string.charAt(i));
			if (l != null) {
				// The y offset lowers the glyph within the line.
				g.drawRegion(img_font[color], l[0], l[1], l[2], l[3], Sprite.TRANS_NONE, x, y + l[4],
						Graphics.TOP | Graphics.LEFT);
				x += l[2] + 1;
			}
		}
	}
}
