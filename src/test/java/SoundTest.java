import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

	@Test
	public void soundItemSwitchesMusicAndVolume() {
		DareDevil240 game = Phone.start();
		Phone.until(game, () -> game.intro.introState == 1000);
		// -7 answers No at the sound prompt, so the music is only prefetched.
		Phone.press(game, -7);
		Phone.until(game, () -> game.intro.introState == 2);
		assertEquals("Sound Off", game.intro.menuItems[2]);
		assertEquals(Player.PREFETCHED, game.intro.sound1.getState());
		// Two presses down reach the sound item, index 2.
		Phone.press(game, Canvas.KEY_NUM8);
		Phone.press(game, Canvas.KEY_NUM8);
		// with the music off the volume keys do nothing
		Phone.press(game, Canvas.KEY_NUM4);
		// With the music off the volume stays at 5.
		assertEquals(5, game.intro.voLevel);

		// Pressing 5 switches the sound on and starts the player.
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		assertEquals(2, game.intro.introState);
		assertEquals("Sound On", game.intro.menuItems[2]);
		assertEquals(Player.STARTED, game.intro.sound1.getState());

		Phone.press(game, Canvas.KEY_NUM4);
		assertEquals(4, game.intro.voLevel);
		// The volume stays within 0 to 5, however many presses.
		for (int i = 0; i < 6; i++) {
			Phone.press(game, Canvas.KEY_NUM6);
		}
		assertEquals(5, game.intro.voLevel);
		for (int i = 0; i < 6; i++) {
			Phone.press(game, Canvas.KEY_NUM4);
		}
		assertEquals(0, game.intro.voLevel);

		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		assertEquals("Sound Off", game.intro.menuItems[2]);
		assertEquals(Player.PREFETCHED, game.intro.sound1.getState());
	}
}
