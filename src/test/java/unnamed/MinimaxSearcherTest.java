package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The machine's choice of move, as ThinkerThread asks for it. */
public class MinimaxSearcherTest
{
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
}
