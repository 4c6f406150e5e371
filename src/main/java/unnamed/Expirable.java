package unnamed;

/**
 * Interface for objects that have a liveness state.
 * 
 * @see Message
 */
public interface Expirable {
	/**
	 * Returns whether the instance is alive or expired.
	 * 
	 * @return true, if the instance is alive
	 */
	public boolean isAlive();
}
