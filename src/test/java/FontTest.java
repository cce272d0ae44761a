import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FontTest {

	// the box {left, top, right, bottom} of the white pixels drawn on black
	static int[] whiteBox(DareDevil240 game, String s, int x, int anchor) {
		Image image = Image.createImage(200, 40);
		Graphics g = image.getGraphics();
		// A black background: colour row 4 draws white, and any pixel that is neither black nor
		// white fails the test.
		g.setColor(0);
		g.fillRect(0, 0, 200, 40);
		Phone.onHost(game, () -> {
			game.myFont.setColor(4);
			game.myFont.drawString(g, s, x, 10, anchor | Graphics.TOP);
		});
		// Starts inverted so the first white pixel sets every side. With nothing drawn it stays
		// {200, 40, -1, -1}.
		int[] box = { 200, 40, -1, -1 };
		for (int py = 0; py < 40; py++) {
			for (int px = 0; px < 200; px++) {
				int rgb = Phone.pixel(image, px, py);
				if (rgb == 0xffffff) {
					box = new int[] { Math.min(box[0], px), Math.min(box[1], py), Math.max(box[2], px), Math.max(box[3], py) };
				} else {
					assertEquals(0, rgb);
				}
			}
		}
		return box;
	}

	@Test
	public void textIsDrawnInsideItsBoxByTheAnchorInTheRowsColour() {
		DareDevil240 game = Phone.startToMainMenu();
		int[] left = whiteBox(game, "Menu", 20, Graphics.LEFT);
		// A glyph may start up to 2 pixels right of x.
		assertTrue(left[0] >= 20 && left[0] <= 22 && left[1] >= 10 && left[3] < 24 && left[2] < 60);
		int width = left[2] - left[0];
		int[] right = whiteBox(game, "Menu", 180, Graphics.RIGHT);
		// With RIGHT the text ends just left of x and keeps its width.
		assertTrue(right[2] < 180 && right[2] >= 177);
		assertEquals(width, right[2] - right[0]);
		int[] centre = whiteBox(game, "Menu", 100, Graphics.HCENTER);
		// HCENTER puts the middle within 2 pixels of x.
		assertTrue(Math.abs((centre[0] + centre[2]) / 2 - 100) <= 2);
		// a character beyond the font's table is skipped, in both fonts
		assertArrayEquals(left, whiteBox(game, "Menu\u0141", 20, Graphics.LEFT));
		assertEquals(DareDevil240.ff.getWidth("Menu"), DareDevil240.ff.getWidth("Menu\u0141"));
		DareDevil240.ff.drawString(Image.createImage(40, 20).getGraphics(), "Menu\u0141", 0, 0, Graphics.TOP | Graphics.LEFT);

		// the main menu paints the selected item in row 0's colour and the others in row 1's
		game.intro.selectIndex = 3;
		Phone.paint(game);
		for (int i = 0; i < game.intro.menuItems.length; i++) {
			// Menu rows are 25 pixels apart from y 120. Each row is counted for both row colours.
			int selected = Phone.count(0xffdf00, 81, 120 + i * 25, 198, 16);
			int other = Phone.count(0xaaa8a9, 81, 120 + i * 25, 198, 16);
			assertTrue(i == 3 ? selected > 0 && other == 0 : selected == 0 && other > 0);
		}
	}

	@Test(expected = IOException.class)
	public void missingFontFileThrows() throws IOException {
		// No such resource, so the constructor throws before reading anything.
		FontClass.factory("missing.fnt", DareDevil240.color);
	}
}
