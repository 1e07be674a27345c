/*
 * Branches the flow: makeDecision judges the shared context, and execution then continues in
 * exactly one of two subtrees, positive when it returns true and negative when it returns false.
 * diagram walks both subtrees, positive first, each one level deeper than the rule.
 */
package biz.zenleza.ruleengine;

public abstract class AbstractRule extends AbstractComponent
{
    private AbstractComponent positive;
    private AbstractComponent negative;

    public void execute(RuleEngineContext context) throws Exception
    {
        // Only the chosen branch runs for this context; the other subtree is not touched.
        boolean outcome = makeDecision(context);
        if (outcome)
            positive.execute(context);
        else
            negative.execute(context);
    }

    protected abstract boolean makeDecision(RuleEngineContext context) throws Exception;

    /**
     * Returns the positive.
     *
     * @return AbstractComponent
     */
    public AbstractComponent getPositive()
    {
        return positive;
    }

    /**
     * Sets the positive.
     *
     * @param positive The positive to set
     */
    public void setPositive(AbstractComponent positive)
    {
        this.positive = positive;
    }

    /**
     * Returns the negative.
     *
     * @return AbstractComponent
     */
    public AbstractComponent getNegative()
    {
        return negative;
    }

    /**
     * Sets the negative.
     *
     * @param negative The negative to set
     */
    public void setNegative(AbstractComponent negative)
    {
        this.negative = negative;
    }

    public String diagram(int depth)
    {
        StringBuffer sb = new StringBuffer();
        String level = "";
        for (int index = 0; index < depth; index++)
            level += "\t";
        sb.append('\n').append(level).append("-> ").append(
                this.getClass().getSimpleName());
        // Both branches are printed at depth + 1, so they line up as siblings under the rule, and
        // an unset branch is left out of the output.
        if (positive != null)
            sb.append(positive.diagram(depth + 1));
        if (negative != null)
            sb.append(negative.diagram(depth + 1));
        return sb.toString();
    }

}
