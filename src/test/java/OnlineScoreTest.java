import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class OnlineScoreTest {

	static int freePort() throws Exception {
		// Port 0 lets the system pick a port. The socket is closed so the server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	// the emulator's JVM sends the score server's name to this machine
	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	// from the scorecard: Yes, then the form filled in and OK
	static DareDevil240 submit(int score, String name, String email) throws Exception {
		DareDevil240 game = Phone.startToMainMenu();
		// Set directly, as if a ride had ended on the scorecard, state 32.
		game.gameCanvas.score = score;
		game.intro.introState = 32;
		Phone.press(game, Canvas.KEY_NUM5);
		Phone.press(game, Canvas.KEY_STAR);
		Phone.shown(game, game.entername);
		ok(game, name, email);
		return game;
	}

	static void ok(DareDevil240 game, String name, String email) throws Exception {
		((TextField) game.entername.get(0)).setString(name);
		((TextField) game.entername.get(1)).setString(email);
		// cmOK is private. Reflection fires it as the OK soft key would.
		Field ok = Entername.class.getDeclaredField("cmOK");
		ok.setAccessible(true);
		game.entername.commandAction((Command) ok.get(game.entername), game.entername);
	}

	// the score goes out on its own thread; the intro comes back when it is done
	static void settle(DareDevil240 game, int introState) throws Exception {
		// Up to 500 frames, 20 ms apart, about 10 s in all, until the intro shows the wanted
		// state.
		for (int i = 0; i < 500 && !(game.intro.introState == introState && game.display.getCurrent() == game.intro); i++) {
			Phone.frame(game);
			Thread.sleep(20);
		}
		assertEquals(introState, game.intro.introState);
		Phone.shown(game, game.intro);
	}

	@Test
	public void submittedScoreIsShownOnTheGlobalScorecard() throws Exception {
		int port = freePort();
		// Runs the stub server as a source file with this JVM's own launcher.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/ScoreServer.java", String.valueOf(port)).inheritIO().start();
		try {
			// Up to 300 tries, 50 ms apart, until the server accepts.
			for (int i = 0; i < 300; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception e) {
					Thread.sleep(50);
				}
			}
			proxy(port);
			DareDevil240 game = submit(640, "Ann Lee", "ann@example.org");
			settle(game, 28);
			assertEquals("1. Ann Lee 640", game.intro.globalScores[0]);
			// Unused places come back as the number alone.
			assertEquals("10.", game.intro.globalScores[9]);
			// The submitted score is also saved locally.
			assertEquals(640, new GameData().GScore[0]);

			// the scorecard scrolls with 2/8 and Menu returns
			Phone.press(game, Canvas.KEY_NUM8);
			assertEquals(1, game.intro.gsSelectIndex);
			Phone.press(game, -6);
			assertEquals(2, game.intro.introState);
		} finally {
			// The server process is stopped even when an assertion fails.
			server.destroy();
		}
	}
}
