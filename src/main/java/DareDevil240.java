/*
 * Builds every screen and shared object once, shows the intro, and drives animation by running one
 * Animator every 60 ms, about 16 ticks a second.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DareDevil240 extends MIDlet {

	Display display;

	Timer timer;

	Animator animator;
	Intro intro;
	Game gameCanvas;
	FontClass myFont;
	static FuguFont ff;
	final static int[][] color = {

	{ 0xffdf00, 0 },

	{ 0xaaa8a9, 0 },

	{ 0xff0000, 0 },

	{ 0x01443d, 0 },

	{ 0xffffff, 0 },

	};

	GameData gameData;
	Entername entername;
	SubmitPoints submitPoints;

	public DareDevil240() {
		try {
			// A font that fails to load is only printed, which leaves its field null for the
			// drawing code.
			ff = FuguFont.factory("15.fnt", 16);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		display = Display.getDisplay(this);

		timer = new Timer();

		animator = new Animator(this);

		intro = new Intro(this);
		intro.setFullScreenMode(true);

		gameCanvas = new Game(this);
		gameCanvas.setFullScreenMode(true);

		try {
			myFont = FontClass.factory("n.fnt", color);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// gameData must exist before Entername is built, because the Entername constructor reads
		// gameData.infostr.
		gameData = new GameData();

		entername = new Entername(this);

		submitPoints = new SubmitPoints(this);

	}

	public void startApp() {

		timer.schedule(animator, 0, 60);

		display.setCurrent(intro);

	}

	public void pauseApp() {

	}

	public void destroyApp(boolean arg0) {

	}
}
