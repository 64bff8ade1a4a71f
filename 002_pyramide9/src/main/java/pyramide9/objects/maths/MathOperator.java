/*
 * Applies an arithmetic operation, picked by the MathOperatorValue given to the constructor, by
 * writing into the first Int's value field. One overload updates that target in place; the other
 * two compute from later operands and store the result in the first.
 */
package pyramide9.objects.maths;

import pyramide9.primitives.Int;

public class MathOperator
{

    public enum MathOperatorValue
    {
        ADD, SUBSTRACT, MULTIPLY, DIVIDE, ASSIGN
    }

    /**
     * Operation type fixed at construction; the checks are separate ifs, but at most one matches,
     * and a null type matches none and leaves the target unchanged.
     */
    MathOperatorValue value;

    public MathOperator(MathOperatorValue setValue)
    {
        this.value = setValue;
    }

    /**
     * In place: ADD with 7 and 3 leaves 10; DIVIDE uses integer division, so 7 and 2 gives 3, and
     * a zero divisor throws ArithmeticException.
     */
    public void process(Int value1, int value2)
    {
        if (value == MathOperatorValue.ADD)
        {
            value1.value += value2;
        }
        if (value == MathOperatorValue.SUBSTRACT)
        {
            value1.value -= value2;
        }
        if (value == MathOperatorValue.MULTIPLY)
        {
            value1.value *= value2;
        }
        if (value == MathOperatorValue.DIVIDE)
        {
            value1.value /= value2;
        }
        if (value == MathOperatorValue.ASSIGN)
        {
            value1.value = value2;
        }
    }

    /**
     * Overwrites value1 from value2 and value3, e.g. SUBSTRACT with 10 and 4 stores 6; ASSIGN
     * copies value2 and ignores value3.
     */
    public void process(Int value1, Int value2, int value3)
    {
        if (value == MathOperatorValue.ADD)
        {
            value1.value = value2.value + value3;
        }
        if (value == MathOperatorValue.SUBSTRACT)
        {
            value1.value = value2.value - value3;
        }
        if (value == MathOperatorValue.MULTIPLY)
        {
            value1.value = value2.value * value3;
        }
        if (value == MathOperatorValue.DIVIDE)
        {
            value1.value = value2.value / value3;
        }
        if (value == MathOperatorValue.ASSIGN)
        {
            value1.value = value2.value;
        }
    }

    /**
     * Same as above with an Int third operand; value2 is read before value1 is written, so both
     * may be one object.
     */
    public void process(Int value1, Int value2, Int value3)
    {
        if (value == MathOperatorValue.ADD)
        {
            value1.value = value2.value + value3.value;
        }
        if (value == MathOperatorValue.SUBSTRACT)
        {
            value1.value = value2.value - value3.value;
        }
        if (value == MathOperatorValue.MULTIPLY)
        {
            value1.value = value2.value * value3.value;
        }
        if (value == MathOperatorValue.DIVIDE)
        {
            value1.value = value2.value / value3.value;
        }
        if (value == MathOperatorValue.ASSIGN)
        {
            value1.value = value2.value;
        }
    }

}
