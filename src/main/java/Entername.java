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

	DareDevil240 ringo;

	Entername(DareDevil240 app) {
		super("Submit your score");

		ringo = app;

		cmOK = new Command("OK", Command.SCREEN, 1);
		cmCancel = new Command("Cancel", Command.CANCEL, 1);

		name = new TextField("Your name:", "", 15, TextField.ANY);
		email = new TextField("Email:", "", 30, TextField.ANY);

		// infostr holds "name::email::..." fields
		if (ringo.gameDate.infostr != null && ringo.gameDate.infostr != "") {
			substr = ringo.gameDate.infostr;
			int i = 0;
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
		gName = values[0];
		emailstr = values[1];
	}

	void compositor() {
		for (int i = 0; i < ringo.gameDate.GScore.length; i++) {
			if (ringo.gameDate.GScore[i] < ringo.gameCanvas.score) {
				for (int j = i; j < ringo.gameDate.GScore.length - 1; j++) {
					int tempS = ringo.gameDate.GScore[j + 1];
					String tempN = ringo.gameDate.GName[j + 1];
					ringo.gameDate.GScore[j + 1] = ringo.gameDate.GScore[i];
					ringo.gameDate.GName[j + 1] = ringo.gameDate.GName[i];
					ringo.gameDate.GScore[i] = tempS;
					ringo.gameDate.GName[i] = tempN;
				}
				ringo.gameDate.GScore[i] = ringo.gameCanvas.score;
				ringo.gameDate.GName[i] = gName;
				break;
			}
		}
	}

	public void commandAction(Command c, Displayable s) {
		if (c == cmOK) {
			if (name.getString().length() != 0) {
				tempGameScore = ringo.gameCanvas.score;

				gName = name.getString();
				emailstr = email.getString();

				ringo.intro.selectIndex = 0;
				ringo.intro.introState = 60;
				ringo.animator.gemeState = 0;
				ringo.display.setCurrent(ringo.intro);
			}
		} else if (c == cmCancel) {
			ringo.intro.introState = 2;
			ringo.display.setCurrent(ringo.intro);

		}
	}

}
