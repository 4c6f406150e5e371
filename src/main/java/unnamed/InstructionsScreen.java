/*
 * Shows a form with the game rules and a Back command, which returns to the game screen through
 * the owning midlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class InstructionsScreen extends Form implements CommandListener {

  private final Command backCommand;
  private MainMidlet owner;

  public InstructionsScreen(MainMidlet o) {
    super("Instructions");
    owner = o;
    
    final StringItem text = new StringItem(null, 
        "A player wins by getting three of their own marks in a horizontal, vertical or diagonal row.\n" +
        "Move the cursor with arrow keys and place the mark using the Fire key!");
    append(text);

    backCommand = new Command("Back", Command.BACK, 1);
    addCommand(backCommand);
    setCommandListener(this);
  }

  /**
   * Back is the only command added, so any command leads back to the game screen.
   */
  public void commandAction(final Command c, final Displayable d) {
    owner.gameScreen();
  }

}
