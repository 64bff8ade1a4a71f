package pyramide9.objects.maths;

/**
 * should keep all the influences that will affect this value for calculations for the next period and then be reset.
 */
public class MathAccumulatedEffect
{

    public ControlledValue multiplier = new ControlledValue();
    public ControlledValue baseValue = new ControlledValue();

    /**
     * Clears both parts together so a new period starts with no carried-over effect.
     */
    public void reset()
    {
        baseValue.reset();
        multiplier.reset();
    }

}
