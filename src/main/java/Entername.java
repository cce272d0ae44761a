/*
 * A form that asks for a name and email before a score is submitted, prefilled from the
 * "::"-separated gameData.infostr. OK with a non-empty name stores the name, the email and the
 * current score, then sends the intro to state 60; Cancel sends it to state 2. insertScore places
 * the score in the five-entry table.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Entername extends Form implements CommandListener {

	private Command cmOK;
	private Command cmCancel;
	private TextField name;
	private TextField email;

	String gName;
	String emailstr;
	int tempGameScore;
	boolean isOnline;

	private String substr;
	private String[] values = new String[4];

	DareDevil240 midlet;

	Entername(DareDevil240 app) {
		super("Submit your score");

		midlet = app;

		cmOK = new Command("OK", Command.SCREEN, 1);
		cmCancel = new Command("Cancel", Command.CANCEL, 1);

		name = new TextField("Your name:", "", 15, TextField.ANY);
		email = new TextField("Email:", "", 30, TextField.ANY);

		// infostr holds "name::email::..." fields
		if (midlet.gameData.infostr != null && midlet.gameData.infostr != "") {
			substr = midlet.gameData.infostr;
			int i = 0;
			// Each "::" ends one field, e.g. "Ann::a@b::" gives "Ann" and "a@b", and the default
			// "::::::" gives three empty fields.
			while (substr.indexOf("::") != -1) {
				values[i] = substr.substring(0, substr.indexOf("::"));
				substr = substr.substring(substr.indexOf("::") + 2);
				i++;
			}
			name.setString(values[0]);
			email.setString(values[1]);
			emailstr = values[1];
		}

		this.addCommand(cmOK);
		this.addCommand(cmCancel);
		this.append(name);
		this.append(email);
		this.setCommandListener(this);
		// When infostr was null or empty, both of these stay null.
		gName = values[0];
		emailstr = values[1];
	}

	void insertScore() {
		// Finds the first entry lower than the score, so an equal score goes below existing ones.
		// The inner loop uses slot i as a swap buffer to shift the tail down one place, e.g.
		// [50,40,30,20,10] with 35 gives [50,40,35,30,20].
		for (int i = 0; i < midlet.gameData.GScore.length; i++) {
			if (midlet.gameData.GScore[i] < midlet.gameCanvas.score) {
				for (int j = i; j < midlet.gameData.GScore.length - 1; j++) {
					int tempS = midlet.gameData.GScore[j + 1];
					String tempN = midlet.gameData.GName[j + 1];
					midlet.gameData.GScore[j + 1] = midlet.gameData.GScore[i];
					midlet.gameData.GName[j + 1] = midlet.gameData.GName[i];
					midlet.gameData.GScore[i] = tempS;
					midlet.gameData.GName[i] = tempN;
				}
				midlet.gameData.GScore[i] = midlet.gameCanvas.score;
				midlet.gameData.GName[i] = gName;
				break;
			}
		}
	}

	public void commandAction(Command c, Displayable s) {
		if (c == cmOK) {
			// With an empty name, OK is ignored and the form stays shown.
			if (name.getString().length() != 0) {
				tempGameScore = midlet.gameCanvas.score;

				gName = name.getString();
				emailstr = email.getString();

				midlet.intro.selectIndex = 0;
				midlet.intro.introState = 60;
				midlet.animator.gameState = 0;
				midlet.display.setCurrent(midlet.intro);
			}
		} else if (c == cmCancel) {
			midlet.intro.introState = 2;
			midlet.display.setCurrent(midlet.intro);

		}
	}

}
