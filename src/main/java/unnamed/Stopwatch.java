package unnamed;

/**
 * Stopwatch that measures a time interval between a start point and now.
 */
public class Stopwatch {
	/**
	 * All times come from this clock, so elapsed values are relative to the clock's creation, not
	 * wall time.
	 */
	public Clock clock;

	/** start time in milliseconds */
	public long startTime = 0L;

	/**
	 * Creates a stopwatch with the default clock.
	 */
	public Stopwatch() {
		this(new Clock());
	}

	/**
	 * Creates a stopwatch with the specified clock.
	 * 
	 * @param clock the clock to use
	 */
	public Stopwatch(Clock clock) {
		this.clock = clock;
		reset();
	}

	/**
	 * Resets the elapsed time to zero.
	 */
	public final void reset() {
		startTime = clock.elapsed();
	}

	/**
	 * Returns the time that has elapsed since the start time.
	 * 
	 * @return elapsed time in milliseconds
	 */
	public final long elapsed() {
		return clock.elapsed() - startTime;
	}

	/**
	 * Returns the time in the current phase, given the phase length.
	 * 
	 * @param phaseLength the length of a phase
	 * @return time in sub-phase
	 */
	public final long phase(long phaseLength) {
		// phaseLength must not be zero. Example: 2500 ms elapsed with length 1000 gives 500.
		return elapsed() % phaseLength;
	}

	/**
	 * Returns the progress within the current period, in the range [0..1).
	 * 
	 * @param period period
	 * @return progress
	 */
	public final float progress(long period) {
		// Example: 2500 ms elapsed with period 1000 gives 0.5.
		return (phase(period) / (float) period);
	}
}
