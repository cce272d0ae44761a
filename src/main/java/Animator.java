/*
 * Each timer tick animates the screen that gameState picks: intro for 0, game canvas for 1, score
 * screen for 3.
 */
import java.util.TimerTask;

public class Animator extends TimerTask{

	int gameState;
	DareDevil240 midlet;

	public Animator(DareDevil240 app) {
		midlet=app;
	}

	public void run() {

		switch (gameState) {

		case 0:
			midlet.intro.animate();
			break;
		case 1:
			midlet.gameCanvas.animate();
			break;
		case 3:
			midlet.submitPoints.animate();
			break;
		}
	}
}
