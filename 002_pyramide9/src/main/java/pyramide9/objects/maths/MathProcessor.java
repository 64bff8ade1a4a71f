/*
 * Runs each stored MathInfluence, in list order, through affectedValue.processInfluence when
 * process is called; affectedValue must be set before then.
 */
package pyramide9.objects.maths;

import java.util.ArrayList;

import pyramide9.objects.ClickProcessor;

/**
 * applies all stored influences to the affected MathValue
 */
public class MathProcessor implements ClickProcessor
{

    public MathValue affectedValue;
    public ArrayList<MathInfluence> influences = new ArrayList<>();

    @Override
    public void process()
    {
        this.influences.forEach((mi) ->
        {
            affectedValue.processInfluence(mi);
        });
    }

}
