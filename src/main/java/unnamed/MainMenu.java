/*
 * Shows the main menu as an implicit list with icons from the menu sprite sheet and maps the
 * selected entry to a change of midlet screen. refresh must run before a selection, since it
 * rebuilds the entries and records whether Continue is hidden.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class MainMenu extends List implements CommandListener
{
	private MainMidlet midlet;

	private boolean withoutContinue;

	private Command exitCommand = new Command("Exit", Command.EXIT, 1);

	public MainMenu(MainMidlet m)
	{
		super(MainMidlet.NAME, List.IMPLICIT);

		midlet = m;

		setCommandListener(this);
	}

	public final void refresh(Board board)
	{
		deleteAll();

        // A finished board drops the Continue entry.
        withoutContinue = board.finished;

        if (!withoutContinue)
        {
            append("Continue", Assets.menu.getFrame(Assets.ITEM_CONTINUE));
        }

		append("New game",      Assets.menu.getFrame(Assets.ITEM_NEW_GAME));
		append("Settings",      Assets.menu.getFrame(Assets.ITEM_SETTINGS));
		append("Instructions",  Assets.menu.getFrame(Assets.ITEM_INSTRUCTIONS));
		append("About",         Assets.menu.getFrame(Assets.ITEM_ABOUT));
		append("Exit",          Assets.menu.getFrame(Assets.ITEM_EXIT));
	}

	public final void commandAction(Command c, Displayable s)
	{
		if (c == SELECT_COMMAND)
		{
			int index = getSelectedIndex();
            // An index of -1 means nothing is selected.
            if (index == -1) return;
            // Shifting the index keeps the switch numbered for the full list: with Continue
            // hidden, picking New game at index 0 gives 1, which calls newGame.
            if (withoutContinue) ++index;

			switch (index)
			{
				case 0: midlet.gameScreen(); break;
				case 1: midlet.newGame(); break;
				case 2: midlet.settingsScreen(); break;
				case 3: midlet.instructionsScreen(); break;
				case 4: midlet.aboutScreen(); break;
				case 5: midlet.requiresExit(); break;
			}
			
			return;
		}
	
		// exitCommand is never added, so this branch does not run.
		if (c == exitCommand)
		{
			midlet.requiresExit();
		}
	}
}
