import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SubmitPoints extends Canvas implements Runnable {

	DareDevil240 ringo;
	int score;
	String name;
	String info;

	public SubmitPoints(DareDevil240 ringo) {
		this.ringo = ringo;
		setFullScreenMode(true);
	}

	// keeps the score and name, then sends them off the timer's thread
	void setData(int score, String name) {
		this.score = score;
		this.name = name;
		info = "Submitting score...";
		new Thread(this).start();
	}

	public void run() {
		boolean sent = false;
		try {
			String url = "http://www.scores.example/backend/submitscore.asp?game=DirtBikeAfrica&name="
					+ encode(name) + "&score=" + score + "&email=" + encode(ringo.entername.emailstr);
			HttpConnection cn = (HttpConnection) Connector.open(url);
			sent = cn.getResponseCode() == HttpConnection.HTTP_OK;
			cn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ringo.gameDate.SaveGameData();
		ringo.intro.introState = 2;
		ringo.animator.gemeState = 0;
		if (sent) {
			info = "Loading global scorecard...";
			ringo.intro.getScore();
		}
		ringo.display.setCurrent(ringo.intro);
	}

	// CLDC has no URL encoder: every byte but letters and digits goes as %XX
	static String encode(String s) throws IOException {
		StringBuffer sb = new StringBuffer();
		byte[] b = s.getBytes("UTF-8");
		for (int i = 0; i < b.length; i++) {
			int c = b[i] & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append((char) c);
			} else {
				sb.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
			}
		}
		return sb.toString();
	}

	public void animate() {
		repaint();
	}

	public void paint(Graphics g) {
		g.drawImage(ringo.intro.menubg, 0, 0, Graphics.TOP | Graphics.LEFT);
		ringo.myFont.setColor(4);
		ringo.myFont.drawString(g, info, 180, 170, Graphics.HCENTER | Graphics.TOP);
	}
}
