import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RideTest {

	@Test
	public void practiceRideScoresTrickAndLapsAndEndsOnScorecard() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.startRide(game, 0, false);
		Game ride = game.gameCanvas;
		Phone.frames(game, 5);
		assertEquals(0, ride.bgx);

		Phone.press(game, Canvas.KEY_NUM5);
		Phone.until(game, () -> ride.isfly2);
		Phone.press(game, Canvas.KEY_NUM1);
		Phone.until(game, () -> ride.finishAct == 1);
		assertEquals(20, ride.score);

		Phone.until(game, () -> ride.laps == 2);
		assertEquals(120, ride.score);
		Phone.until(game, () -> ride.laps == 3);
		assertEquals(320, ride.score);
		Phone.until(game, () -> ride.gameOver);
		assertEquals(620, ride.score);

		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		assertEquals(32, game.intro.introState);
		Phone.shown(game, game.intro);
	}
}
