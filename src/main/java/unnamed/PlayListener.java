package unnamed;

/**
 * Receives the events of the game: keys and visibility from PlayCanvas, and the machine's moves
 * from ThinkerThread.
 */
public interface PlayListener
{
	/**
	 * A key was pressed on the game canvas.
	 *
	 * @param code the key code
	 * @param gameAction the game action of the key, 0 when it has none
	 */
	public void keyPressed(int code, int gameAction);

	/**
	 * The game canvas was shown or hidden.
	 *
	 * @param visible true when the canvas is shown
	 */
	public void visibilityChanged(boolean visible);

	/**
	 * The machine has chosen its move.
	 *
	 * @param position the cell to play
	 */
	public void moveChosen(int position);
}
