import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

	@Test
	public void pauseStopsTheRideAndTheInGameMenuContinuesOrExits() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.startRide(game);
		Game ride = game.gameCanvas;
		Phone.press(game, Canvas.KEY_NUM5);
		// Riding for 40 frames moves the background.
		Phone.frames(game, 40);
		int bgx = ride.bgx;
		assertTrue(bgx > 0);

		// -7 pauses, so the background stays put; -7 again resumes.
		Phone.press(game, -7);
		Phone.frames(game, 20);
		assertEquals(bgx, ride.bgx);
		Phone.press(game, -7);
		Phone.frames(game, 5);
		assertTrue(ride.bgx > bgx);

		// the in-game menu: Continue Game
		Phone.press(game, -6);
		Phone.shown(game, game.intro);
		assertEquals(3, game.intro.introState);
		bgx = ride.bgx;
		Phone.frames(game, 5);
		assertEquals(bgx, ride.bgx);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 2);
		Phone.shown(game, ride);
		// Continue Game shows the ride again, with the animator back in state 1.
		assertEquals(1, game.animator.gameState);
		Phone.frames(game, 5);
		assertTrue(ride.bgx > bgx);

		// the in-game menu: Exit
		Phone.press(game, -6);
		Phone.shown(game, game.intro);
		// Up to Exit, then 5 ends the MIDlet.
		Phone.press(game, Canvas.KEY_NUM2);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 2);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof DareDevil240);
	}
}
