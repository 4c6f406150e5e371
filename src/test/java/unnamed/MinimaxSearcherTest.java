package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** The machine's choice of move, and ThinkerThread that asks for it. */
public class MinimaxSearcherTest
{
	/** records the machine's moves; asks for another move after the first one when restarts */
	private static class Moves implements PlayListener
	{
		final Vector<Integer> chosen = new Vector<Integer>();
		ThinkerThread thinker;
		boolean restarts;

		public void keyPressed(int code, int gameAction) {}
		public void visibilityChanged(boolean visible) {}

		public void moveChosen(int position)
		{
			chosen.addElement(position);
			if (restarts && chosen.size() == 1) thinker.startThinking();
		}
	}

	private static ThinkerThread thinker(Moves moves, int level, Board board)
	{
		GameSettings settings = new GameSettings();
		settings.level = level;
		moves.thinker = new ThinkerThread(moves, settings, board);
		moves.thinker.start();
		return moves.thinker;
	}

	private static void waitFor(int count, ThinkerThread thinker, Moves moves) throws Exception
	{
		for (int i = 0; i < 1000 && (thinker.busy || moves.chosen.size() < count); ++i)
		{
			Thread.sleep(10);
		}
		thinker.stopThinking();
	}

	private static int choose(int depth, int... cells)
	{
		Board board = new Board((byte) 1, 3);
		for (int cell : cells) board.play(cell);
		return new MinimaxSearcher(3, depth, false, true).chooseMove(board.current);
	}

	@Test
	public void takesTheWinningCell()
	{
		// X 0, 1, 8; O 4, 6 and O to move: 2 wins on the anti-diagonal, and also blocks X
		assertEquals(2, choose(1, 0, 4, 1, 6, 8));
		// X 0, 1, 7; O 3, 4 and O to move: 5 wins the middle row
		assertEquals(5, choose(2, 0, 3, 1, 4, 7));
	}

	@Test
	public void blocksTheOpponentsLine()
	{
		// X 0, 1; O 4 and O to move: only 2 stops X's top row
		for (int depth = 2; depth <= 4; ++depth)
		{
			assertEquals("depth " + depth, 2, choose(depth, 0, 4, 1));
		}
	}

	@Test
	public void openingTakesACellOfTheRequestedType()
	{
		AbstractSearcher searcher = new MinimaxSearcher(3, 2, false, true);
		for (int i = 0; i < 50; ++i)
		{
			int cell = searcher.bestMoveFor((byte) 2);
			assertEquals("corner " + cell, true, cell % 2 == 0 && cell != 4);
			assertEquals(4, searcher.bestMoveFor((byte) 3));
			assertEquals("side", 1, searcher.bestMoveFor((byte) 1) % 2);
		}
	}

	@Test
	public void breakTieAmongBestMovesNeverTakesASide()
	{
		AbstractSearcher searcher = new MinimaxSearcher(3, 2, false, true);
		BoardState empty = new BoardState(9);
		NodeList best = new NodeList();
		best.add(new Move(empty, (byte) 2, 1));
		best.add(new Move(empty, (byte) 2, 0));
		best.add(new Move(empty, (byte) 2, 5));
		for (int i = 0; i < 20; ++i)
		{
			assertEquals(0, searcher.breakTie(best));
		}
	}

	@Test
	public void aRequestMadeWhileTheMoveIsReportedIsAnswered() throws Exception
	{
		Board board = new Board((byte) 1, 3);
		board.play(0);
		Moves moves = new Moves();
		moves.restarts = true;
		ThinkerThread thinker = thinker(moves, 2, board);
		thinker.startThinking();
		waitFor(2, thinker, moves);
		assertEquals(2, moves.chosen.size());
	}

	@Test
	public void aCancelledSearchIsNotReportedAfterANewRequest() throws Exception
	{
		// 4x4, X 0 and O 5: a search this deep takes long enough to be cancelled while it runs
		Board board = new Board((byte) 1, 4);
		board.play(0);
		board.play(5);
		Moves moves = new Moves();
		ThinkerThread thinker = thinker(moves, 7, board);
		thinker.startThinking();
		while (thinker.getState() != Thread.State.RUNNABLE) Thread.sleep(1);
		Thread.sleep(50);
		thinker.cancelThinking();
		// X 1 and 2 beside X 0: O must block at 3
		board.play(1);
		board.play(6);
		board.play(2);
		thinker.startThinking();
		waitFor(1, thinker, moves);
		assertEquals("[3]", moves.chosen.toString());
	}
}
