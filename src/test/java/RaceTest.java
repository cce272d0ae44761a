import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RaceTest {

	@Test
	public void raceUnlocksAtLevelOneAndTheRankDecidesThePicture() {
		DareDevil240 game = Phone.startToMainMenu();
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.press(game, Canvas.KEY_NUM5);
		// Three presses of 5 reach the mode choice, state 19.
		assertEquals(19, game.intro.introState);
		Phone.press(game, Canvas.KEY_NUM8);
		// At level 0, down does not switch to race mode.
		assertEquals(0, game.intro.gameMode);
		game.gameData.level = 1;
		Phone.press(game, Canvas.KEY_NUM8);
		// At level 1 the same key selects the race.
		assertEquals(1, game.intro.gameMode);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		Phone.shown(game, game.gameCanvas);

		Game ride = game.gameCanvas;
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frames(game, 2);
		// Rank 2 right after the start.
		assertEquals(2, ride.rank);
		// the player stands still while the three rivals ride away
		ride.keyReleased(Canvas.KEY_NUM5);
		Phone.frames(game, 200);
		assertTrue(ride.bike1.playerX > 10 && ride.bike2.playerX > 30 && ride.bike3.playerX > 60);
		// Standing still puts the player last of four.
		assertEquals(4, ride.rank);

		// crossing the line of lap 4 in last place
		ride.laps = 3;
		ride.bgx = 4800;
		Phone.frames(game, 2);
		assertTrue(ride.gameOver);
		// The first pixel tells the two pictures apart.
		assertEquals(0xa02020, Phone.pixel(ride.go, 0, 0)); // go_lose, not go_win
	}
}
