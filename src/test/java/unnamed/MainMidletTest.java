/*
 * Drives the real MIDlet through the emulator as a player would, with cursor keys, menu rows and
 * soft-key commands, and reads back the board, the game's message and the record store.
 * Emulator.start launches once per JVM, so every test shares the same MIDlet, board, settings and
 * stored count of games. The settings are set in memory before choosing New game, because newGame
 * reads them when a game begins.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game as the emulator runs it: playing, the menu, the screens and the settings. */
public class MainMidletTest
{
	private static MainMidlet midlet;

	@BeforeClass
	public static void startEmulator() throws Exception
	{
		midlet = Emulator.start();
	}

	private static void newGame(boolean machine, int starter) throws Exception
	{
		midlet.settings.machineOpponent = machine;
		midlet.settings.starter = (byte) starter;
		midlet.requiresMenu();
		waitForScreen(MainMenu.class);
		choose("New game");
		waitForScreen(PlayCanvas.class);
	}

	private static void waitForHumanTurn() throws InterruptedException
	{
		// Polls, because the machine moves on ThinkerThread and not on the test's thread.
		waitFor(new Condition() { public boolean holds() { return midlet.board.finished || midlet.board.currentPlayer() == 1; } });
	}

	@Test
	public void gameAgainstTheMachineIsPlayedToItsResult() throws Exception
	{
		midlet.settings.level = 4;
		newGame(true, 2);
		waitForHumanTurn();
		assertEquals(1, midlet.board.current.board.countMarks());
		assertEquals("Your turn", message());
		// The position of the board's last move, which is the machine's opening mark.
		int machineCell = midlet.board.current.position;

		// the human's FIRE on the machine's mark changes nothing
		tap(machineCell);
		assertEquals(1, midlet.board.current.board.countMarks());

		// Takes the lowest free cell each turn, a naive player the Pro level must not lose to.
		while (!midlet.board.finished)
		{
			int cell = 0;
			while (midlet.board.current.board.isCellOccupied(cell)) ++cell;
			tap(cell);
			waitForHumanTurn();
		}
		// The last mover is the winner, as in resultText.
		String expected = !midlet.board.hasWinner() ? "Draw!"
				: midlet.board.current.player == 1 ? "You win!" : "You lose!";
		assertEquals(expected, message());
		assertFalse("a naive player beats the Pro level", expected.equals("You win!"));
	}

	@Test
	public void twoPeopleTakeTurnsUntilOneWins() throws Exception
	{
		newGame(false, 1);
		assertEquals("X to move", message());
		tap(0);
		assertEquals("O to move", message());
		// O's FIRE on X's cell is refused, so the turn stays with O.
		tap(0);
		assertEquals("O to move", message());
		tap(3);
		tap(1);
		tap(4);
		assertEquals("X to move", message());
		// X completes the top row 0, 1, 2.
		tap(2);
		assertTrue(midlet.board.finished);
		assertEquals("X wins!", message());
		assertTrue(midlet.board.containsMove(2));
	}

	@Test
	public void menuContinuesTheUnfinishedGameAsItWasLeft() throws Exception
	{
		newGame(false, 1);
		tap(4);
		press(Canvas.RIGHT);
		// The pound key opens the menu, as keyPressed does for a game action of 0.
		midlet.canvas.keyPressed(Canvas.KEY_POUND);
		waitForScreen(MainMenu.class);
		assertEquals("Continue", ((List) current()).getString(0));
		// The menu has six rows while a game is unfinished and five once it is over.
		assertEquals(6, ((List) current()).size());
		choose("Continue");
		waitForScreen(PlayCanvas.class);
		assertEquals(1, midlet.board.current.board.countMarks());
		// The cursor stayed on cell 5 where RIGHT left it, so FIRE places O there.
		press(Canvas.FIRE);
		assertEquals(2, midlet.board.current.board.cellAt(5));

		// once the game is over, Continue is gone and the rows below still open their screens
		tap(0);
		tap(3);
		// X completes the diagonal 0, 4, 8.
		tap(8);
		assertTrue(midlet.board.finished);
		midlet.requiresMenu();
		waitForScreen(MainMenu.class);
		assertEquals(5, ((List) current()).size());
		choose("Instructions");
		waitForScreen(InstructionsScreen.class);
		command("backCommand");
		waitForScreen(PlayCanvas.class);
		midlet.requiresMenu();
		waitForScreen(MainMenu.class);
		choose("About");
		waitForScreen(AboutForm.class);
		command("backCommand");
		waitForScreen(PlayCanvas.class);
	}

	@Test
	public void settingsOkStoresTheChoicesAndBackDiscardsThem() throws Exception
	{
		midlet.requiresMenu();
		waitForScreen(MainMenu.class);
		choose("Settings");
		waitForScreen(SettingsForm.class);
		Form form = (Form) current();
		((ChoiceGroup) form.get(0)).setSelectedIndex(3, true);
		((ChoiceGroup) form.get(1)).setSelectedIndex(1, true);
		((ChoiceGroup) form.get(2)).setSelectedIndex(2, true);
		command("okCommand");
		waitForScreen(PlayCanvas.class);

		// A fresh GameSettings reads the record store, so this proves OK persisted the choices.
		GameSettings stored = new GameSettings();
		stored.load();
		assertEquals(4, stored.level);
		assertFalse(stored.machineOpponent);
		assertEquals(2, stored.starter);
		assertEquals(midlet.settings.gamesPlayed, stored.gamesPlayed);

		midlet.settingsScreen();
		waitForScreen(SettingsForm.class);
		assertEquals(3, ((ChoiceGroup) form.get(0)).getSelectedIndex());
		((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
		// Back must leave level 4 both in memory and in the store.
		command("backCommand");
		waitForScreen(PlayCanvas.class);
		assertEquals(4, midlet.settings.level);
		stored.load();
		assertEquals(4, stored.level);
	}

	@Test
	public void validateRefusesValuesOutOfRange()
	{
		GameSettings settings = new GameSettings();
		settings.validate();
		// Each row breaks one rule: level 0, level 5, starter -1, starter 3 and size 4.
		int[][] bad = { { 0, 0, 3 }, { 5, 0, 3 }, { 1, -1, 3 }, { 1, 3, 3 }, { 1, 0, 4 } };
		for (int i = 0; i < bad.length; ++i)
		{
			settings.level = bad[i][0];
			settings.starter = (byte) bad[i][1];
			settings.size = (byte) bad[i][2];
			try
			{
				settings.validate();
				// IllegalArgumentException is the only exception caught, so this AssertionError
				// fails the test.
				throw new AssertionError("accepted " + settings);
			}
			catch (IllegalArgumentException expected)
			{
			}
		}
	}
}
