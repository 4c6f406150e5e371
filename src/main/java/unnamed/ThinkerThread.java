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
     * Read without synchronization; it is cleared only after the listener has been called, and
     * only when no newer request has come.
     */
    public boolean busy;
    private boolean cancelled;
    /** counts the requests, so a search reports and clears busy only for the latest one */
    private volatile int requests;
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
        requests++;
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
	        int request;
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
			    request = requests;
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
            // is called. A newer request makes this result stale.
            if (!stopped && !cancelled && request == requests && listener != null)
            {
                listener.moveChosen(position);
            }

            synchronized (this)
            {
                if (request != requests) continue;
                busy = false;
                cancelled = false;
            }
        }
    }
}
