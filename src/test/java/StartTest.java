import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsSplashSoundPromptIntroAndMainMenu() {
		DareDevil240 game = Phone.start();
		Phone.frame(game);
		assertEquals(0, game.intro.introState);
		Phone.frames(game, 29);
		assertEquals(1000, game.intro.introState);
		Phone.press(game, -6);
		assertEquals(1, game.intro.introState);
		assertEquals(0, game.intro.sound);
		Phone.frames(game, 29);
		assertEquals(2, game.intro.introState);
	}
}
