import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RideTest {

	@Test
	public void practiceRideScoresTrickAndLapsAndEndsOnScorecard() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.startRide(game);
		Game ride = game.gameCanvas;
		Phone.frames(game, 5);
		// Without the key the bike does not move.
		assertEquals(0, ride.bgx);

		Phone.press(game, Canvas.KEY_NUM5);
		Phone.until(game, () -> ride.isfly2);
		// Trick key 1 in the air scores 20.
		Phone.press(game, Canvas.KEY_NUM1);
		Phone.until(game, () -> ride.finishAct == 1);
		assertEquals(20, ride.score);
		// a flip off the next ramp
		Phone.until(game, () -> !ride.isfly2);
		Phone.until(game, () -> ride.isfly2);
		// Key 4 flips, which brings the total to at least 70.
		Phone.press(game, Canvas.KEY_NUM4);
		Phone.until(game, () -> ride.finishAct == 7);
		assertTrue(ride.score >= 70);
		Phone.until(game, () -> !ride.isfly2);

		// laps 2, 3 and 4 add 100, 200 and 300
		int score = ride.score;
		Phone.until(game, () -> ride.laps == 2);
		assertEquals(score + 100, ride.score);
		Phone.until(game, () -> ride.laps == 3);
		assertEquals(score + 300, ride.score);
		Phone.until(game, () -> ride.gameOver);
		assertEquals(score + 600, ride.score);

		// Pressing 5 on game over leads to the scorecard, state 32.
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		assertEquals(32, game.intro.introState);
		Phone.shown(game, game.intro);
	}
}
