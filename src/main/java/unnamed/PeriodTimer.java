package unnamed;

/**
 * Class PeriodTimer provides methods to implement fading in/out or any
 * similar effects that need to count time.
 * 
 * @see Stopwatch
 */
public final class PeriodTimer extends Stopwatch {
	/** length of a period in milliseconds */
	private long period = 1000L;

	/**
	 * Creates a new PeriodTimer with the specified interval length.
	 * 
	 * @param period the period between state changes
	 */
	public PeriodTimer(long period) {
		super();
		setPeriod(period);
	}

	/**
	 * Sets the time base of the interval.
	 * 
	 * @param period the time period
	 */
	private void setPeriod(long period) {
		// Zero is accepted, but it makes phase and isOn divide by zero.
		if (period < 0L)
			throw new IllegalArgumentException("negativ time:" + (-period));
		this.period = period;
	}

	/**
	 * Returns the time progress from zero passed since start, at most 1.
	 * 
	 * @return time progress
	 */
	public final float getProgress() {
		// Example: period 1000 and 400 ms elapsed gives 0.4; from 1000 ms on it stays 1.
		return ratioOf(elapsed());
	}

	/**
	 * Returns the progress within the current period, rising in odd periods
	 * and falling in even ones.
	 * 
	 * @return phase of the interval
	 */
	public final float phase() {
		// Rises from 0 to 1 in odd periods and falls from 1 to 0 in even ones.
		float p = progress(period);
		if (isOn())
			return p;
		else
			return (1 - p);
	}

	/**
	 * Tells whether the elapsed time is in an odd period.
	 * 
	 * @return true in odd periods, false in even ones
	 */
	public final boolean isOn() {
		long on = elapsed() / period;
		if ((on & 1) == 1) // odd
			return true;
		else
			return false;
	}

	/**
	 * Returns the ratio of the specified time to the period, limited to 1.
	 * 
	 * @param realTime measured real value
	 * @return ratio
	 */
	private float ratioOf(float realTime) {
		float amount = realTime / period;
		if (amount > 1)
			return 1;
		else
			return amount;
	}
}
