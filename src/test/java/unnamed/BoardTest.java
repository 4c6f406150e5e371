/*
 * Checks the rules of Board on 3x3 games: turns from the starter, refused moves on taken cells or
 * after the end, each kind of winning line, a draw, a win on the move that fills the board, and
 * reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the game: turns, occupied cells, lines and the end of a game. */
public class BoardTest
{
	/**
	 * Plays the cells in order, alternating from the starter, and fails at the first move that
	 * Board refuses.
	 */
	private static Board played(byte starter, int... cells)
	{
		Board board = new Board(starter, 3);
		for (int cell : cells) assertTrue(board.play(cell));
		return board;
	}

	@Test
	public void playersTakeTurnsFromTheStarter()
	{
		Board board = new Board((byte) 2, 3);
		assertEquals(2, board.currentPlayer());
		board.play(4);
		assertEquals(1, board.currentPlayer());
		assertEquals(2, board.current.board.cellAt(4));
	}

	@Test
	public void occupiedCellIsRefused()
	{
		Board board = played((byte) 1, 4);
		// The refused move leaves the turn with O (2).
		assertFalse(board.play(4));
		assertEquals(2, board.currentPlayer());
	}

	@Test
	public void everyKindOfLineWinsAndEndsTheGame()
	{
		// a row, a column, the diagonal and the anti-diagonal, each made by X
		int[][] games = { { 0, 3, 1, 4, 2 }, { 1, 0, 4, 2, 7 }, { 0, 1, 4, 2, 8 }, { 2, 0, 4, 1, 6 } };
		// For each game g, lines[g] is exactly the set of cells that containsMove must report, and
		// every other cell must report false.
		int[][] lines = { { 0, 1, 2 }, { 1, 4, 7 }, { 0, 4, 8 }, { 2, 4, 6 } };
		for (int g = 0; g < games.length; ++g)
		{
			Board board = played((byte) 1, games[g]);
			assertTrue(board.finished);
			assertTrue(board.hasWinner());
			for (int cell = 0; cell < 9; ++cell)
			{
				boolean inLine = cell == lines[g][0] || cell == lines[g][1] || cell == lines[g][2];
				assertEquals("game " + g + " cell " + cell, inLine, board.containsMove(cell));
			}
			// Cell 5 is free in all four games, so the refusal comes from the finished game, not
			// from a taken cell.
			assertFalse(board.play(5));
		}
	}

	@Test
	public void fullBoardWithoutLineIsDraw()
	{
		// X holds 0, 2, 3, 7 and 8, O holds 1, 4, 5 and 6, and neither has three in a line.
		Board board = played((byte) 1, 0, 1, 2, 4, 3, 5, 7, 6, 8);
		assertTrue(board.finished);
		assertFalse(board.hasWinner());
	}

	@Test
	public void lastMoveThatFillsTheBoardAndWinsIsWin()
	{
		// X's ninth move, 6, completes the column 0, 3, 6, so the full board counts as a win, not
		// a draw.
		Board board = played((byte) 1, 0, 1, 2, 4, 3, 5, 7, 8, 6);
		assertTrue(board.finished);
		assertTrue(board.hasWinner());
		assertTrue(board.containsMove(6));
	}

	@Test
	public void resetStartsAnEmptyGame()
	{
		Board board = played((byte) 1, 0, 3, 1, 4, 2);
		board.reset((byte) 2, 3);
		assertFalse(board.finished);
		assertFalse(board.hasWinner());
		assertFalse(board.containsMove(0));
		assertTrue(board.current.board.isBoardEmpty());
		assertEquals(2, board.currentPlayer());
	}
}
