package pyramide9.objects.maths;

/**
 * is used for saving values per period,
 * which can be modified by given influences.
 */
public class MathValue extends ControlledValue
{

    public MathAccumulatedEffect accumulatedEffect = new MathAccumulatedEffect();

    public void resetAccumulatedInfluences()
    {
        this.accumulatedEffect.reset();
    }

    public void processInfluence(MathInfluence mi)
    {
        // todo: compare types and perform operation
        if (mi.relation == MathInfluence.RelationType.increaseMultiplier)
        {
            // The stored hundredths are added as they are, so a strength of 2.50 adds 2.50.
            this.accumulatedEffect.multiplier.value.increase(mi.relationStrength.value.value);
        }
    }

}
