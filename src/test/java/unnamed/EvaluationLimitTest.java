package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.Emulator.*;

import org.junit.Test;

/** The evaluation version's count of games, which a restart keeps. Runs in its own JVM. */
public class EvaluationLimitTest
{
	@Test
	public void gamesStopAtTheLimitAndStayStoppedAfterARestart() throws Exception
	{
		MainMidlet midlet = Emulator.start();
		assertEquals(1, midlet.settings.gamesPlayed);
		for (int game = 2; game <= MainMidlet.EVALUATION_GAMES; ++game)
		{
			midlet.newGame();
			waitForScreen(PlayCanvas.class);
			assertEquals(game, midlet.settings.gamesPlayed);
		}

		Board lastGame = midlet.board;
		midlet.requiresMenu();
		waitForScreen(MainMenu.class);
		choose("New game");
		waitForScreen(RestrictedScreen.class);
		assertEquals(MainMidlet.EVALUATION_GAMES, midlet.settings.gamesPlayed);
		command("backCommand");
		waitForScreen(MainMenu.class);
		assertSame(lastGame, midlet.board);

		// a new launch reads the count from the store and starts no game
		midlet.splashLoading();
		midlet.splashFinished();
		waitForScreen(RestrictedScreen.class);
		assertEquals(MainMidlet.EVALUATION_GAMES, midlet.settings.gamesPlayed);
	}
}
