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
            // getValue() gives whole units, and increase scales them back by 100 when decimals are
            // on, so a strength of 2.50 adds only 2.
            this.accumulatedEffect.multiplier.increase(mi.relationStrength.getValue());
        }
    }

}
