import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CrashTest {

	@Test
	public void trickStillGoingAtLandingCrashesWithoutScore() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.startRide(game);
		Game ride = game.gameCanvas;
		Phone.press(game, Canvas.KEY_NUM5);
		// Wait for the descent of a jump (isfly2 without isfly) close to the ground.
		Phone.until(game, () -> ride.isfly2 && !ride.isfly && ride.playerY > 150);
		// A trick started this late is still running at landing.
		Phone.press(game, Canvas.KEY_NUM2);
		Phone.until(game, () -> ride.isOver != 0);
		assertEquals(0, ride.score);
		assertEquals(0, ride.speed);
		// the rider gets back on the bike
		Phone.until(game, () -> ride.isOver == 0);
		assertEquals(0, ride.playerAct);
		// The rider is back at ground level, y 205, in the normal pose.
		assertTrue(ride.playerY == 205);
	}
}
