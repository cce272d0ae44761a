import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ScorecardPartsTest {

	// the server sends the page's first half, then the rest a moment later
	@Test
	public void aScorecardPageThatArrivesInTwoPartsIsReadWhole() throws Exception {
		// Loopback only, with a backlog of 5.
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (true) {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
					String request = in.readLine();
					// Reads the header lines up to the blank line that ends them.
					while (!in.readLine().isEmpty()) {
					}
					// The scorecard request gets ten places separated by "~~"; the score
					// submission gets OK.
					String page = request.contains("globalhighscore") ? "1. Ann 640~~2.~~3.~~4.~~5.~~6.~~7.~~8.~~9.~~10.~~{10" : "OK";
					int half = page.length() / 2;
					OutputStream out = s.getOutputStream();
					// Content-Length gives the whole page but only the first half is sent, so the
					// reader must keep reading past it.
					out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + page.length() + "\r\nConnection: close\r\n\r\n" + page.substring(0, half)).getBytes("ISO-8859-1"));
					out.flush();
					// The second half arrives after a 300 ms pause.
					Thread.sleep(300);
					out.write(page.substring(half).getBytes("ISO-8859-1"));
				} catch (Exception e) {
					// After server.close() the accept throws, which ends this thread.
					return;
				}
			}
		}).start();
		try {
			OnlineScoreTest.proxy(server.getLocalPort());
			DareDevil240 game = OnlineScoreTest.submit(640, "Ann", "");
			OnlineScoreTest.settle(game, 28);
			assertEquals("1. Ann 640", game.intro.globalScores[0]);
			assertEquals("10.", game.intro.globalScores[9]);
		} finally {
			server.close();
		}
	}
}
