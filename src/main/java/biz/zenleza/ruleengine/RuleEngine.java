/*
 * Holds a name and the root of a tree of rules and actions. processRequest hands the context to
 * that root, which drives the rest of the tree, and init prints the tree's diagram to standard
 * output.
 */
package biz.zenleza.ruleengine;

public class RuleEngine
{
    private AbstractComponent firstStep;
    private String name;
    
    public RuleEngine()
    {
    }

    public void setFirstStep(AbstractComponent firstStep)
    {
        this.firstStep = firstStep;
    }

    public void processRequest(RuleEngineContext context) throws Exception
    {
        // setFirstStep must have been called before a request is processed.
        firstStep.execute(context);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    private String diagram(int depth)
    {
        StringBuffer sb = new StringBuffer(getName());
        sb.append(": \n");

        if (firstStep != null)
            sb.append(firstStep.diagram(depth + 1));

        return sb.toString();
    }
    
    public void init()
    {
        System.out.println(diagram(0));
    }
}
