import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitInTheMainMenuEndsTheMidlet() {
		DareDevil240 game = Phone.startToMainMenu();
		// Up from the first item wraps to Exit, the last one. Pressing 5 picks it, and a frame
		// lets the MIDlet end.
		Phone.press(game, Canvas.KEY_NUM2);
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.frame(game);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof DareDevil240);
	}
}
