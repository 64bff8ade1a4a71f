package pyramide9.objects.maths;

/**
 * gives information about type and amount of change to affect the given MathValue
 */
public class MathInfluence
{

    public enum RelationType
    {
        /**
         * The only relation that MathValue.processInfluence acts on.
         */
        increaseMultiplier;
    }

    public MathValue affectingValue;
    public RelationType relation;
    public MathValue relationStrength;

}
