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
		Phone.until(game, () -> ride.isfly2 && !ride.isfly && ride.playerY > 150);
		Phone.press(game, Canvas.KEY_NUM2);
		Phone.until(game, () -> ride.isOver != 0);
		assertEquals(0, ride.score);
		assertEquals(0, ride.speed);
		// the rider gets back on the bike
		Phone.until(game, () -> ride.isOver == 0);
		assertEquals(0, ride.playerAct);
		assertTrue(ride.playerY == 205);
	}

	@Test
	public void crashOnARampRollsTheBikeBackBeforeItAndTheRiderRidesOn() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.startRide(game);
		Game ride = game.gameCanvas;
		// coast to a stop before the first ramp, creep onto it and pull the bike over
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.until(game, () -> ride.bgx > 200);
		Phone.onHost(game, () -> ride.keyReleased(Canvas.KEY_NUM5));
		Phone.until(game, () -> ride.speed == 0);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 20);
		Phone.onHost(game, () -> ride.keyReleased(Canvas.KEY_NUM5));
		Phone.until(game, () -> ride.bgx > 400);
		Phone.press(game, Canvas.KEY_NUM4);
		Phone.until(game, () -> ride.isOver == 3);

		Phone.until(game, () -> ride.isOver == 0);
		assertTrue(ride.bgx <= 350 && ride.bgx > 300);
		assertEquals(205, ride.playerY);
		int bgx = ride.bgx;
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 20);
		assertTrue(ride.bgx > bgx);
	}
}
