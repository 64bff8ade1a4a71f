package pyramide9.objects;

import java.util.Random;

/**
 * A die with maxValue sides; rollDiceForValue stores 1..maxValue in rolledValue.
 */
public class Dice {
	private static final Random RANDOM = new Random();

	public int maxValue = 6;
	public int rolledValue;

	public int rollDiceForValue() {
		// The upper bound is exclusive, so the +1 makes maxValue reachable: 6 gives 1..6.
		rolledValue = getRandomValue(1, maxValue + 1);
		return rolledValue;
	}

	/** A random int from min (inclusive) to maxExclusive. */
	public static int getRandomValue(int min, int maxExclusive) {
		// maxExclusive must be greater than min, or nextInt throws.
		return min + RANDOM.nextInt(maxExclusive - min);
	}
}
