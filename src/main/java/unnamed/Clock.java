package unnamed;

/** Measures the time passed since its creation. */
public final class Clock {
	/**
	 * Set when the clock is created; elapsed times count from this moment.
	 */
	public long startMillis = System.currentTimeMillis();

	/** returns the milliseconds passed since creation */
	public final long elapsed() {
		return System.currentTimeMillis() - startMillis;
	}
}
