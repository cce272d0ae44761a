import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TopScoreTest {

	// the ride's end as Game hands it to the scorecard, then No at the submit prompt
	static void keepLocally(DareDevil240 game, int score) {
		game.gameCanvas.score = score;
		game.intro.introState = 32;
		Phone.press(game, Canvas.KEY_NUM5);
		assertEquals(29, game.intro.introState);
		Phone.press(game, -7);
		assertEquals(2, game.intro.introState);
	}

	@Test
	public void scoreGoesIntoTheTopFiveOnceAndComesBackOnTheNextStart() {
		DareDevil240 game = Phone.startToMainMenu();
		game.entername.gName = "Ann";
		game.entername.emailstr = "ann@example.org";
		keepLocally(game, 300);
		assertArrayEquals(new int[] { 300, 0, 0, 0, 0 }, game.gameData.GScore);
		assertEquals(0, new GameData().level);

		keepLocally(game, 650);
		assertArrayEquals(new int[] { 650, 300, 0, 0, 0 }, game.gameData.GScore);

		// Top Score lists them
		game.intro.selectIndex = 3;
		Phone.press(game, Canvas.KEY_NUM5);
		assertEquals(13, game.intro.introState);

		// the next start reads the record store
		game.gameData = new GameData();
		assertArrayEquals(new int[] { 650, 300, 0, 0, 0 }, game.gameData.GScore);
		assertEquals(1, game.gameData.level);
		Entername form = new Entername(game);
		assertEquals("Ann", form.gName);
		assertEquals("ann@example.org", form.emailstr);
	}
}
