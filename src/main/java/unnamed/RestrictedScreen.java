/*
 * Form listing the evaluation limit, contact, version and web text from MainMidlet constants. Its
 * Back command asks the midlet for the menu. run makes the form current on the midlet's display.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class RestrictedScreen extends Form implements CommandListener, Runnable {

  private Command backCommand = new Command("Back", Command.BACK, 1);
  private MainMidlet midlet;

  public RestrictedScreen(final MainMidlet m) {
    super("Restricted");
    midlet = m;
    append(new StringItem("\n", "Evaluation version allows " + MainMidlet.EVALUATION_GAMES
        + " games to play."));
    append(new StringItem("\n", "Contact us at " + MainMidlet.EMAIL + " for details."));
    append(new StringItem("\n", "Version " + MainMidlet.VERSION));
    append(new StringItem("\n", MainMidlet.WEB));
    addCommand(backCommand);
    setCommandListener(this);
  }

  public void commandAction(final Command command, final Displayable screen) {
    // Back is the only command added, so any other command does nothing.
    if (command == backCommand) {
      midlet.requiresMenu();
      return;
    }
  }

  public void run() {
    Display.getDisplay(midlet).setCurrent(this);
  }

}
