package unnamed;

/**
 * Thinker is the AI for the game.
 */
public final class ThinkerThread extends Thread
{
	/** listener to notify */
	private PlayListener listener;

	/** game settings */
	private GameSettings settings;

	private Board board;

    /**
     * Read without synchronization; it is cleared only after the listener has been called.
     */
    public boolean busy;
    private boolean cancelled;
	private boolean stopped;

	/**
	 * Creates a new thinker for the specified settings.
	 *
	 * @param settings game settings
	 * @param listener player listener
	 */
	public ThinkerThread(
	    PlayListener listener, GameSettings settings, Board board)
	{
		super("Thinker");

		this.listener = listener;
		this.settings = settings;
		this.board = board;
	}

	public final synchronized void startThinking()
	{
        if (busy) Log.log(this, "still thinking...");
        busy = true;
        cancelled = false;
        notifyAll();
	}

    public final synchronized void stopThinking()
    {
        stopped = true;
        notifyAll();
	}

    public final synchronized void cancelThinking()
    {
        if (!busy) return;
        // Does not interrupt the search; it only suppresses the report of its result.
        cancelled = true;
	}

	/** waits for requests and reports the chosen move to the listener */
	public final void run()
	{
	    while (!stopped)
	    {
	        synchronized (this)
	        {
			    while (!busy && !stopped)
			    {
	                try
	                {
	                    // Interrupts are ignored; the loop re-checks busy and stopped.
	                    wait();
	                }
	                catch (InterruptedException e) {}
			    }
		    }

            // Checked after waking so a stop request does not start a new search.
            if (stopped) break;

            AbstractSearcher searcher = new MinimaxSearcher(
                board.size, settings.level, false, true);

            int position = 0;

            // An empty board uses a strategy choice instead of a full search.
            if (board.current.board.isBoardEmpty())
            {
                position = searcher.chooseStrategy();
            }
            else
            {
                position = searcher.chooseMove(board.current);
            }

            // The result is reported outside the lock, so startThinking can run while the listener
            // is called.
            if (!stopped && !cancelled && listener != null)
            {
                listener.moveChosen(position);
            }

            synchronized (this)
            {
                busy = false;
                cancelled = false;
            }
        }
    }
}
