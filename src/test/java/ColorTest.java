import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.util.zip.CRC32;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ColorTest {

	@Test
	public void bikeSelectAndRaceRivalsShowEachSkinInItsColour() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.press(game, Canvas.KEY_NUM5);
		// Start Game and the story lead to bike select, state 100.
		assertEquals(100, game.intro.introState);
		// the placeholder's changed entry is red; the skins make it blue, white and green
		int[] skins = { 0xcc2020, 51914, 0xffffff, 458502 };
		for (int i = 0; i < skins.length; i++) {
			Phone.paint(game);
			// Each NUM6 moves to the next skin. The pixel is compared without its alpha.
			assertEquals(skins[i], Phone.pixel(Phone.screen, 180, 245));
			Phone.press(game, Canvas.KEY_NUM6);
		}

		// Level 1 unlocks race mode, which loads the rivals' sprites.
		game.gameData.level = 1;
		// Leave bike select, switch to race mode with 8, and start.
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.press(game, Canvas.KEY_NUM8);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		Game ride = game.gameCanvas;
		assertEquals(0xcc2020, Phone.pixel(ride.sprite[5], 0, 0));
		assertEquals(51914, Phone.pixel(ride.spriteBlue[5], 0, 0));
		assertEquals(0xffffff, Phone.pixel(ride.wheel1White, 0, 0));
		assertEquals(458502, Phone.pixel(ride.bikeGreen, 0, 0));
	}

	@Test
	public void onlyThePaletteAndItsCrcChange() throws Exception {
		InputStream in = getClass().getResourceAsStream("/bike/bike.png");
		byte[] png = new byte[in.available()];
		in.read(png);
		int[] colors = { 0x123456, 0xabcdef };
		byte[] out = ColorProcessor.ChangeColor(png, colors);
		assertEquals(png.length, out.length);

		// The 8 signature bytes plus IHDR's 12-byte frame and 13 data bytes. This relies on PLTE
		// coming straight after IHDR.
		int plte = 8 + 25; // after the signature and IHDR
		assertEquals("PLTE", new String(out, plte + 4, 4, "US-ASCII"));
		int len = ColorProcessor.readInt(out, plte);
		byte[] expected = png.clone();
		// The two colours replace the first two entries as big-endian RGB; the rest stay as read.
		System.arraycopy(new byte[] { 0x12, 0x34, 0x56, (byte) 0xab, (byte) 0xcd, (byte) 0xef }, 0, expected, plte + 8, 6);
		CRC32 crc = new CRC32();
		// java.util.zip.CRC32 checks the hand-written CRC over type and data.
		crc.update(expected, plte + 4, len + 4);
		int c = (int) crc.getValue();
		System.arraycopy(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c }, 0, expected, plte + 8 + len, 4);
		assertArrayEquals(expected, out);

		// more colours than palette entries: the rest are left out
		int[] many = new int[len / 3 + 5];
		assertEquals(png.length, ColorProcessor.ChangeColor(png, many).length);
	}
}
