import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RollbackTest {

	@Test
	public void crashOnARampRollsTheBikeBackBeforeItAndTheRiderRidesOn() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.startRide(game);
		Game ride = game.gameCanvas;
		// coast to a stop before the first ramp, creep onto it and pull the bike over
		Phone.press(game, Canvas.KEY_NUM5);
		// Ride past 200, then let go and coast to a stop before the ramp.
		Phone.until(game, () -> ride.bgx > 200);
		Phone.onHost(game, () -> ride.keyReleased(Canvas.KEY_NUM5));
		Phone.until(game, () -> ride.speed == 0);
		// Pressing for 20 frames and then letting go creeps the bike onto the ramp.
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 20);
		Phone.onHost(game, () -> ride.keyReleased(Canvas.KEY_NUM5));
		Phone.until(game, () -> ride.bgx > 400);
		// Key 4 on the ramp pulls the bike over, giving isOver 3.
		Phone.press(game, Canvas.KEY_NUM4);
		Phone.until(game, () -> ride.isOver == 3);

		Phone.until(game, () -> ride.isOver == 0);
		// The bike is rolled back to between 300 and 350, before the ramp, with the rider on the
		// ground at 205.
		assertTrue(ride.bgx <= 350 && ride.bgx > 300);
		assertEquals(205, ride.playerY);
		int bgx = ride.bgx;
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 20);
		assertTrue(ride.bgx > bgx);
	}
}
