import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OfflineScoreTest {

	@Test
	public void emptyNameKeepsTheFormOpenAndWithNoServerTheScoreIsKeptLocally() throws Exception {
		// Nothing listens on the free port, so the submission cannot reach a server.
		OnlineScoreTest.proxy(OnlineScoreTest.freePort());
		DareDevil240 game = OnlineScoreTest.submit(420, "", "");
		Phone.frames(game, 3);
		assertSame(game.entername, game.display.getCurrent());
		// An empty name leaves the form shown, in state 29.
		assertEquals(29, game.intro.introState);

		OnlineScoreTest.ok(game, "Bo", "");
		OnlineScoreTest.settle(game, 2);
		// A fresh GameData reads the saved record back.
		assertArrayEquals(new int[] { 420, 0, 0, 0, 0 }, new GameData().GScore);
	}
}
