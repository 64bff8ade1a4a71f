package pyramide9.objects.maths;

import pyramide9.primitives.Int;

/**
 * allows storage of a value, with an maximum and minumum-value and a multiplier, so the stored value could be seen as a
 * floating number with two decimals.
 */
public class ControlledValue
{

    public boolean hasDecimals = true;
    public int minValue = 0;
    public int maxValue = 1000000;
    Int value = new Int(0);

    /**
     * With decimals, stored units are hundredths and the fraction is truncated: 1234 stored reads
     * as 12.
     */
    public int getValue()
    {
        if (hasDecimals)
        {
            return value.value / 100;
        }
        else
        {
            return value.value;
        }
    }

    public void setValue(int toValue)
    {
        if (hasDecimals)
        {
            // Stores whole units as hundredths: 12 becomes 1200.
            value.value = toValue * 100;
        }
        else
        {
            value.value = toValue;
        }
    }

    //changing the value
    public void increase(int delta)
    {
        if (hasDecimals)
        {
            value.value = value.value + delta * 100;
        }
        else
        {
            value.value = value.value + delta;
        }
    }

    public void decrease(int delta)
    {
        if (hasDecimals)
        {
            value.value = value.value - delta * 100;
        }
        else
        {
            value.value = value.value - delta;
        }
    }

    /**
     * Limits are compared against the raw stored number, so with decimals maxValue 1000000 means
     * 10000 whole units.
     */
    public void checkLimits()
    {
        if (value.value < minValue)
        {
            value.value = minValue;
        }
        if (value.value > maxValue)
        {
            value.value = maxValue;
        }
    }

    void reset()
    {
        value.value = 0;
    }

}
