package unnamed;

import java.util.Vector;

/**
 * Board stores the cells of the game, and provides move generator functions.
 */
public final class Board
{
	/** history of all moves */
	private Vector history = new Vector();

	/** latest move performed on the board */
	public Move current;

	/** array for cells that build up a line */
	private int[] lineCells;

	/** number of rows/columns */
	public int size;

	/** winner of the game */
	private byte winner;

	/** is game ended */
	public boolean finished;

	/**
	 * Constructs a new board with a specific starting player.
	 *
	 * @param startingPlayer the piece used by the player that starts
	 */
	public Board(byte startingPlayer, int size)
	{
		reset(startingPlayer, size);
	}

	/**
	 * Resets the state of the board to its initial state.
	 *
	 * @param startingPlayer the piece used by the player that starts
	 */
	public final void reset(byte startingPlayer, int size)
	{
		this.size = size;
		current = newState(startingPlayer, size);
		history.removeAllElements();
		finished = false;
		// Filled in by findLineCells with the cells of the winning line; -1 marks an unused slot.
		lineCells = new int[size];
		for (int i = 0; i < size; ++i) lineCells[i] = -1;
		winner = 0;
	}
	
	/**
	 * Returns the player who makes the next move.
	 *
	 * @return the piece of the player to move
	 */
	public final byte currentPlayer()
	{
		// current is the last move made, so the next player is the other one; on a new board this
		// is the starter.
		return other(current.player);
	}

	/** tells whether the cell is part of the winning line */
	public final boolean containsMove(int cell)
	{
		for (int i = 0; i < size; ++i)
		{
			if (lineCells[i] == cell) return true;
		}

		return false;
	}

	public final boolean hasWinner()
	{
		if (winner > 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * Plays a move at the specified position.
	 *
	 * @param cell position to put the piece
	 * @return true on successful move
	 */
	public final boolean play(int cell)
	{
		if (finished) return false;
		
		// Each move keeps its own copy of the board, so the history records every earlier state.
		BoardState state = current.board;
		if (state.isFull()) return false;
		if (state.isCellOccupied(cell)) return false;

		byte player = currentPlayer();

		BoardState newState = state.copy();
		newState.setCell(cell, player);

		current = new Move(newState, player, cell);
		history.addElement(current);

		// Checked before fullness, so a move that wins and fills the board still counts as a win.
		if (newState.findLineCells(player, lineCells)) // winner
		{
			winner = player;
			finished = true;
		}

		if (newState.isFull())
		{
			finished = true;
		}
		
		return true;
	}

	/** returns the opponent of the specified player */
	public static byte other(byte player)
	{
		// Any value other than 1 maps to 1.
		return (byte) (player == 1 ? 2 : 1);
	}

	/**
	 * Creates the initial move on an empty board, so that the specified
	 * player will make the first move.
	 */
	private static Move newState(byte startingPlayer, int size)
	{
		BoardState board = new BoardState(size * size);
		// A dummy move at cell -1, credited to the opponent, so currentPlayer() returns the
		// starting player.
		return new Move(board, other(startingPlayer), -1);
	}
}
