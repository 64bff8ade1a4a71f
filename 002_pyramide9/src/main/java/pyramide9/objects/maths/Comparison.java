/*
 * Evaluates one of six relational tests between an Int's value and a second value, picked by the
 * ComparisonValue given to the constructor. Each compare overload checks the stored type in turn
 * and returns the first matching test.
 */
package pyramide9.objects.maths;

import pyramide9.primitives.Int;

/**
 * compares two values using the stored comparison type
 */
public class Comparison
{

    public enum ComparisonValue
    {
        BELOW, EQUAL_OR_BELOW, NON_EQUAL, EQUAL, EQUAL_OR_ABOVE, ABOVE;
    }

    /**
     * Comparison type fixed at construction; if it is null, either compare throws at its first
     * equals call.
     */
    ComparisonValue value;

    public Comparison(ComparisonValue setValue)
    {
        this.value = setValue;
    }

    /**
     * Tests value1 against value2 in that order: EQUAL_OR_BELOW with 4 and 4 gives true, while
     * ABOVE with the same values gives false.
     */
    public boolean compare(Int value1, Int value2)
    {
        if (this.value.equals(ComparisonValue.BELOW))
        {
            return value1.value < value2.value;
        }
        if (this.value.equals(ComparisonValue.EQUAL_OR_BELOW))
        {
            return value1.value <= value2.value;
        }
        if (this.value.equals(ComparisonValue.NON_EQUAL))
        {
            return value1.value != value2.value;
        }
        if (this.value.equals(ComparisonValue.EQUAL))
        {
            return value1.value == value2.value;
        }
        if (this.value.equals(ComparisonValue.EQUAL_OR_ABOVE))
        {
            return value1.value >= value2.value;
        }
        if (this.value.equals(ComparisonValue.ABOVE))
        {
            return value1.value > value2.value;
        }
        // All six constants have a branch above, so this is not reached for a non-null type.
        return false;
    }

    /**
     * Same tests with a plain int on the right, e.g. BELOW with 3 and 5 gives true.
     */
    public boolean compare(Int value1, int value2)
    {
        if (this.value.equals(ComparisonValue.BELOW))
        {
            return value1.value < value2;
        }
        if (this.value.equals(ComparisonValue.EQUAL_OR_BELOW))
        {
            return value1.value <= value2;
        }
        if (this.value.equals(ComparisonValue.NON_EQUAL))
        {
            return value1.value != value2;
        }
        if (this.value.equals(ComparisonValue.EQUAL))
        {
            return value1.value == value2;
        }
        if (this.value.equals(ComparisonValue.EQUAL_OR_ABOVE))
        {
            return value1.value >= value2;
        }
        if (this.value.equals(ComparisonValue.ABOVE))
        {
            return value1.value > value2;
        }
        return false;
    }

}
