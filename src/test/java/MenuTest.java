import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

	@Test
	public void cursorWrapsAndTextScreensReturnToMenu() {
		DareDevil240 game = Phone.startToMainMenu();
		// Up from item 0 wraps to 5, and down from 5 wraps back to 0.
		Phone.press(game, Canvas.KEY_NUM2);
		assertEquals(5, game.intro.selectIndex);
		Phone.press(game, Canvas.KEY_NUM8);
		assertEquals(0, game.intro.selectIndex);

		// Instructions, Top Score and About show their text; Menu comes back
		int[] items = { 1, 3, 4 };
		for (int i = 0; i < items.length; i++) {
			while (game.intro.selectIndex != items[i]) {
				Phone.press(game, Canvas.KEY_NUM8);
			}
			Phone.press(game, Canvas.KEY_NUM5);
			// Each text screen's state is 10 plus its item's index.
			assertEquals(10 + items[i], game.intro.introState);
			// Key code -6 returns to the menu, state 2.
			Phone.press(game, -6);
			assertEquals(2, game.intro.introState);
		}
	}
}
