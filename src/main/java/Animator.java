import java.util.TimerTask;

public class Animator extends TimerTask{

	int gemeState;
	DareDevil240 ringo;

	public Animator(DareDevil240 app) {
		ringo=app;
	}

	public void run() {

		switch (gemeState) {

		case 0:
			ringo.intro.animate();
			break;
		case 1:
			ringo.gameCanvas.animate();
			break;
		case 3:
			ringo.submitPoints.animate();
			break;
		}
	}
}
