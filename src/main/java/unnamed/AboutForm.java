/*
 * Builds a read-only About screen with a centered logo image followed by contact, version and web
 * text taken from MainMidlet constants, plus a notice in evaluation builds. Its only command,
 * Back, hands control to the midlet's game screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class AboutForm extends Form implements CommandListener
{
	private MainMidlet midlet;

	private Command backCommand = new Command("Back", Command.BACK, 1);

	public AboutForm(MainMidlet m)
	{
		super("About");

		midlet = m;
		
		try
		{
			Image image = null;

			// When JAVAPOWERED is set, the logo is the two images joined side by side; otherwise
			// only the game image is loaded.
			if (MainMidlet.JAVAPOWERED)
			{
				image = ImageJoiner.joinHorizontally(
						"/images/ttt.png",
						"/images/JavaPowered.png");
			}
			else
			{
				image = Image.createImage("/images/ttt.png");
			}

			append(new ImageItem(
					MainMidlet.NAME,
					image,
					Item.LAYOUT_CENTER |
					Item.LAYOUT_NEWLINE_BEFORE |
					Item.LAYOUT_NEWLINE_AFTER,
					"",
					Item.PLAIN));
		}
		catch (IOException e)
		{
			// If either image fails to load, the logo item is skipped, but the text items below
			// are still appended.
			e.printStackTrace();
		}

		append(new StringItem("(c) Alex Sample", 
							  "Contact at " +
							  MainMidlet.EMAIL));
		append(new StringItem("\n", "Version " +
							  MainMidlet.VERSION));
		append(new StringItem("\n", MainMidlet.WEB));

		if (MainMidlet.EVALUATION)
		{
			append(new StringItem("\n", "This is an evaluation version."));
		}

		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s)
	{
		if (c == backCommand)
		{
			midlet.gameScreen();
			return;
		}
	}
}
