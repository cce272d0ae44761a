import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SubmitPoints extends Canvas implements Runnable {

	DareDevil240 midlet;
	int score;
	String name;
	String info;

	public SubmitPoints(DareDevil240 midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	// keeps the score and name, then sends them off the timer's thread
	void setData(int score, String name) {
		this.score = score;
		this.name = name;
		info = "Submitting score...";
		// Every call starts a new thread, so one run is started per call.
		new Thread(this).start();
	}

	public void run() {
		boolean sent = false;
		try {
			String url = "http://www.scores.example/backend/submitscore.asp?game=DirtBikeAfrica&name="
					+ encode(name) + "&score=" + score + "&email=" + encode(midlet.entername.emailstr);
			HttpConnection cn = (HttpConnection) Connector.open(url);
			// Only a 200 answer counts as sent. Any exception leaves sent false.
			sent = cn.getResponseCode() == HttpConnection.HTTP_OK;
			cn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The score is saved locally and the menu state is set whether or not the server answered.
		midlet.gameData.SaveGameData();
		midlet.intro.introState = 2;
		midlet.animator.gameState = 0;
		// The global scorecard is requested only after a successful send.
		if (sent) {
			info = "Loading global scorecard...";
			midlet.intro.getScore();
		}
		midlet.display.setCurrent(midlet.intro);
	}

	// CLDC has no URL encoder: every byte but letters and digits goes as %XX
	static String encode(String s) throws IOException {
		StringBuffer sb = new StringBuffer();
		// Works on UTF-8 bytes, so one character may become several escapes.
		byte[] b = s.getBytes("UTF-8");
		for (int i = 0; i < b.length; i++) {
			int c = b[i] & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append((char) c);
			} else {
				// High and low nibble in hex: a space gives %20 and '@' gives %40.
				sb.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
			}
		}
		return sb.toString();
	}

	public void animate() {
		repaint();
	}

	public void paint(Graphics g) {
		g.drawImage(midlet.intro.menubg, 0, 0, Graphics.TOP | Graphics.LEFT);
		midlet.myFont.setColor(4);
		midlet.myFont.drawString(g, info, 180, 170, Graphics.HCENTER | Graphics.TOP);
	}
}
