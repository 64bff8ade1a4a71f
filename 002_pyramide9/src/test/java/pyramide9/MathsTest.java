/*
 * Checks the maths objects: MathValue arithmetic and limits, MathProcessor applying influences to
 * a value, and the Comparison and MathOperator types. Expected results sit in tables indexed by
 * enum ordinal, so adding or reordering enum constants shifts them.
 */
package pyramide9;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pyramide9.objects.maths.*;
import pyramide9.primitives.Int;

/** pyramide9.objects.maths: controlled values, influences, comparisons and operators. */
public class MathsTest {
	@Test
	public void controlledValuesKeepHundredthsInLimitsAndTakeInfluences() {
		MathValue target = new MathValue(), strength = new MathValue();
		strength.setValue(12);
		strength.increase(3);
		strength.decrease(1);
		assertEquals(14, strength.getValue());
		strength.maxValue = 250;
		strength.checkLimits();
		// As this test expects, maxValue is in hundredths while getValue gives whole units: 14 is
		// 1400 hundredths, clamped to 250 and read back as 2.
		assertEquals(2, strength.getValue());
		target.setValue(-2);
		target.checkLimits();
		// A negative value is raised to the lower limit, 0 here.
		assertEquals(0, target.getValue());

		MathInfluence influence = new MathInfluence(), none = new MathInfluence();
		influence.relation = MathInfluence.RelationType.increaseMultiplier;
		influence.relationStrength = none.relationStrength = strength;
		MathProcessor processor = new MathProcessor();
		processor.affectedValue = target;
		processor.influences.add(influence);
		// The influence without a relation adds nothing, while the one added twice counts twice.
		processor.influences.add(none);
		processor.influences.add(influence);
		processor.process();
		// Strength is 2.50 after clamping, and two increaseMultiplier influences give 5.
		assertEquals(5, target.accumulatedEffect.multiplier.getValue()); // twice 2.50
		target.resetAccumulatedInfluences();
		assertEquals(0, target.accumulatedEffect.multiplier.getValue());
	}

	@Test
	public void comparisonsAndOperatorsFollowTheirType() {
		// by type in declaration order: 3 vs 5, 5 vs 5, 7 vs 5
		String[] expected = { "TFF", "TTF", "TFT", "FTF", "FTT", "FFT" };
		for (Comparison.ComparisonValue type : Comparison.ComparisonValue.values()) {
			Comparison comparison = new Comparison(type);
			String results = "";
			for (int left : new int[] { 3, 5, 7 })
				results += (comparison.compare(new Int(left), new Int(5)) ? "T" : "F") + (comparison.compare(new Int(left), 5) ? "T" : "F");
			assertEquals(type.name(), expected[type.ordinal()].replaceAll(".", "$0$0"), results);
		}
		// ADD, SUBSTRACT, MULTIPLY, DIVIDE, ASSIGN on 7 and 2
		int[] inPlace = { 9, 5, 14, 3, 2 }, intoResult = { 9, 5, 14, 3, 7 };
		for (MathOperator.MathOperatorValue type : MathOperator.MathOperatorValue.values()) {
			MathOperator operator = new MathOperator(type);
			Int a = new Int(7), b = new Int(0), c = new Int(0);
			operator.process(a, 2);
			operator.process(b, new Int(7), 2);
			operator.process(c, new Int(7), new Int(2));
			int i = type.ordinal();
			// The three Ints are compared as text, so Int's string form must be its bare number.
			assertEquals(type.name(), inPlace[i] + " " + intoResult[i] + " " + intoResult[i], a + " " + b + " " + c);
		}
	}
}
