package unnamed;

import java.util.Random;

/**
 * A random range generates random numbers in a defined range.
 */
public final class RandomRange
{
	private int min;
	private int max;

	private static Random random = new Random(System.currentTimeMillis());

	/**
	 * Creates a new RandomRange that picks numbers in the specified range.
	 *
	 * @param min minimum of the range
	 * @param max maximum of the range
	 */
	public RandomRange(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	/**
	 * Returns a number within the range corresponding to the specified
	 * position.
	 *
	 * @param pos position between 0 and 1
	 * @return a number in the range
	 */
	public final int pick(double pos)
	{
		// Inverts the position: pos 0 yields max and pos 1 yields min.
		double inverted = 1.0 - pos;
		if (inverted < 0.0) return min;
		return scaleValue(inverted);
	}

	private int scaleValue(double value)
	{
		if (value >= 1.0)
		{
			return max;
		}
		else
		{
			// Range is inclusive: for [1,3], 0.5 gives 1 + (int)(3 * 0.5) = 2.
			return (min + (int)((max - min + 1) * value));
		}
	}

	/**
	 * Returns a random number in the configured range.
	 */
	public final int next()
	{
		return scaleValue(random.nextDouble());
	}

	public final String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append(min);
		buffer.append(",");
		buffer.append(max);
		buffer.append("]");
		return buffer.toString();
	}
}
