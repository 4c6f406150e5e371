package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the real MainMidlet in MicroEmulator without a window, with a throw-away record store. */
final class Emulator
{
	static MainMidlet midlet;

	/** starts the MIDlet once for this JVM and waits for the splash to hand over to a screen */
	static MainMidlet start() throws Exception
	{
		if (midlet != null) return midlet;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "unnamed.MainMidlet" });
		waitFor(new Condition() { public boolean holds() { return MIDletBridge.getCurrentMIDlet() instanceof MainMidlet; } });
		midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		waitFor(new Condition() { public boolean holds() { return midlet.canvas != null && current() != null && !(current() instanceof SplashCanvas); } });
		return midlet;
	}

	interface Condition
	{
		boolean holds();
	}

	static void waitFor(Condition condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	static void waitForScreen(final Class type) throws InterruptedException
	{
		waitFor(new Condition() { public boolean holds() { return type.isInstance(current()); } });
	}

	/** presses the key of a game action on the game canvas */
	static void press(int gameAction)
	{
		midlet.canvas.keyPressed(midlet.canvas.getKeyCode(gameAction));
	}

	/** moves the cursor to the cell from the top left corner and presses FIRE */
	static void tap(int cell)
	{
		for (int i = 0; i < 3; ++i)
		{
			press(Canvas.UP);
			press(Canvas.LEFT);
		}
		for (int i = 0; i < cell % 3; ++i) press(Canvas.RIGHT);
		for (int i = 0; i < cell / 3; ++i) press(Canvas.DOWN);
		press(Canvas.FIRE);
	}

	/** chooses the menu row with this text */
	static void choose(String row)
	{
		List menu = (List) current();
		for (int i = 0; i < menu.size(); ++i)
		{
			if (menu.getString(i).equals(row))
			{
				menu.setSelectedIndex(i, true);
				midlet.menu.commandAction(List.SELECT_COMMAND, menu);
				return;
			}
		}
		throw new AssertionError("no menu row " + row);
	}

	/** gives the current screen its command that is held in the named field, as a soft key does */
	static void command(String field) throws Exception
	{
		Displayable screen = current();
		Field f = screen.getClass().getDeclaredField(field);
		f.setAccessible(true);
		((CommandListener) screen).commandAction((Command) f.get(screen), screen);
	}

	/** the text that the game's message shows */
	static String message() throws Exception
	{
		Field text = Message.class.getDeclaredField("text");
		text.setAccessible(true);
		return (String) text.get(midlet.message);
	}
}
