import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet as MicroEmulator's headless host does and drives it as its timer and keys would.
class Phone {

	static Image screen;

	static DareDevil240 start() {
		// The headless host loads the MIDlet from the test's class path on a 360 by 360 device.
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "360", "360", "DareDevil240" });
		DareDevil240 game = (DareDevil240) MIDletBridge.getCurrentMIDlet();
		// With the MIDlet's own timer stopped, only frame() advances the game, so every tick is
		// counted.
		game.timer.cancel();
		// An off-screen image the size of the device, which paint draws into.
		screen = Image.createImage(360, 360);
		shown(game, game.intro);
		return game;
	}

	// the host shows a screen on its own thread: wait for it
	static void shown(DareDevil240 game, Displayable d) {
		// Up to 500 checks, 10 ms apart.
		for (int i = 0; i < 500 && game.display.getCurrent() != d; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertSame(d, game.display.getCurrent());
	}

	// splash, Yes at the sound prompt, intro picture
	static DareDevil240 startToMainMenu() {
		DareDevil240 game = start();
		// State 1000 is the sound prompt, and -6 answers Yes.
		until(game, () -> game.intro.introState == 1000);
		press(game, -6);
		until(game, () -> game.intro.introState == 2);
		return game;
	}

	// Start Game, the story, bike select, Practice, loading
	static void startRide(DareDevil240 game) {
		press(game, Canvas.KEY_NUM5);
		press(game, Canvas.KEY_NUM5);
		press(game, Canvas.KEY_NUM5);
		press(game, Canvas.KEY_NUM5);
		// One more tick leaves the loading screen.
		frame(game);
		shown(game, game.gameCanvas);
	}

	// one tick of the Animator, then the host paints the shown canvas
	static void frame(DareDevil240 game) {
		// The tick runs on the host's thread, like its paints.
		onHost(game, () -> game.animator.run());
		if (game.display.getCurrent() instanceof Canvas) {
			((Canvas) game.display.getCurrent()).serviceRepaints();
		}
	}

	// the shown canvas painted on the test's screen, to look at its pixels
	static void paint(DareDevil240 game) {
		onHost(game, () -> {
			Displayable shown = game.display.getCurrent();
			if (shown == game.intro) {
				game.intro.paint(screen.getGraphics());
			} else if (shown == game.gameCanvas) {
				game.gameCanvas.paint(screen.getGraphics());
			}
		});
	}

	// on the host's event thread, as its own paints and keys run, so that none overlaps
	static void onHost(DareDevil240 game, Runnable work) {
		// Once the MIDlet has ended, nothing would run the callback and the wait would time out.
		if (MIDletBridge.getCurrentMIDlet() != game) {
			return; // ended
		}
		// An exception is carried back so it fails the test thread. The array gets round the
		// lambda's final rule.
		RuntimeException[] thrown = new RuntimeException[1];
		CountDownLatch done = new CountDownLatch(1);
		game.display.callSerially(() -> {
			try {
				work.run();
			} catch (RuntimeException e) {
				thrown[0] = e;
			} finally {
				done.countDown();
			}
		});
		try {
			// A 10 s limit fails the test instead of hanging it.
			assertTrue(done.await(10, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	static void frames(DareDevil240 game, int n) {
		for (int i = 0; i < n; i++) {
			frame(game);
		}
	}

	static void until(DareDevil240 game, BooleanSupplier done) {
		// At most 5000 frames, then the test fails.
		for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) {
			frame(game);
		}
		if (!done.getAsBoolean()) {
			fail("not reached in 5000 frames");
		}
	}

	static void press(DareDevil240 game, int key) {
		onHost(game, () -> {
			// Keys go to the ride while it is shown, otherwise to the intro.
			if (game.display.getCurrent() == game.gameCanvas) {
				game.gameCanvas.keyPressed(key);
			} else {
				game.intro.keyPressed(key);
			}
		});
		// One tick after each key, so its effect is processed before the test looks.
		frame(game);
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so tests compare plain RGB.
		return rgb[0] & 0xffffff;
	}

	// how many pixels of the colour lie in the rectangle of the screen
	static int count(int color, int x, int y, int w, int h) {
		// The rectangle must lie within the screen.
		int[] rgb = new int[w * h];
		screen.getRGB(rgb, 0, w, x, y, w, h);
		int n = 0;
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xffffff) == color) {
				n++;
			}
		}
		return n;
	}
}
