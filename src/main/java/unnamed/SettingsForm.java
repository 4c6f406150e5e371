/*
 * Edits the game settings with exclusive choice groups for level, opponent and starter.
 * loadSettings copies the settings object into the selections. OK writes the selections back, then
 * validates, saves and persists them. Both OK and Back return to the game screen.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SettingsForm extends Form implements CommandListener
{
	private MainMidlet midlet;
	private GameSettings settings;

	private ChoiceGroup levelGroup;
	private ChoiceGroup opponentGroup;
	private ChoiceGroup starterGroup;
	/** board size choice, only used when present */
	private ChoiceGroup sizeGroup;

	private static final String[] levels = { "Easy", "Medium", "Hard", "Pro" };
	private static final String[] starters = { "Random", "Human", "Machine" };
	private static final String[] opponents = { "Machine", "Human" };
	private static final String[] boardSizes = { "3x3", "4x4" };

	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);

	public SettingsForm(MainMidlet m, GameSettings s)
	{
		super("Settings");

		midlet = m;
		settings = s;

		levelGroup = new ChoiceGroup("Level", Choice.EXCLUSIVE, levels, null);
		append(levelGroup);
		opponentGroup = new ChoiceGroup("Opponent", Choice.EXCLUSIVE, opponents, null);
		append(opponentGroup);
		starterGroup = new ChoiceGroup("Who Starts", Choice.EXCLUSIVE, starters, null);
		append(starterGroup);

		addCommand(backCommand);
		addCommand(okCommand);

		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s)
	{
		if (c == backCommand)
		{
			midlet.gameScreen();
		}
		else if (c == okCommand)
		{
			saveSettings();
			midlet.gameScreen();
		}
	}

	public final void loadSettings()
	{
		// Opponent index 0 is Machine, so machineOpponent true selects it.
		int index = (settings.machineOpponent ? 0 : 1);
		opponentGroup.setSelectedIndex(index, true);
		// The starter value is used directly as an index into starters: 0 is Random, 1 is Human
		// and 2 is Machine.
		starterGroup.setSelectedIndex(settings.starter, true);

		// Levels are stored from 1 and choices from 0, so a level below 1 selects Easy.
		index = settings.level - 1;
		if (index < 0) index = 0;
		if (index >= levels.length) index = 2;
		levelGroup.setSelectedIndex(index, true);

		if (sizeGroup != null)
		{
			index = (settings.size == 3 ? 0 : 1);
			sizeGroup.setSelectedIndex(index, true);
		}
	}

	private void saveSettings()
	{
		settings.level = levelGroup.getSelectedIndex() + 1;
		settings.machineOpponent = opponentGroup.getSelectedIndex() == 0;
		settings.starter = (byte) starterGroup.getSelectedIndex();

		if (sizeGroup != null)
		{
			// Sizes start at 3, so choice 1, "4x4", gives 4.
			settings.size = (byte) (sizeGroup.getSelectedIndex() + 3);
		}
		else
		{
			settings.size = 3;
		}

		try
		{
			// The fields are assigned before validate runs. If it throws, the settings object
			// keeps the chosen values, save and persist are skipped, and an alert is shown.
			settings.validate();
			settings.save();
			settings.persist();
		}
		catch (Exception e)
		{
			midlet.alertScreen(e, false);
		}

		// The log line is written whether or not saving failed.
		Log.log(this, "SETTINGS: " + settings.toString());
	}
}
