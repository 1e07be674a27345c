/*
 * Runs one action and then passes the same context to the next component, so actions form a chain
 * that ends where next is null. diagram prints that chain with each link one tab deeper than the
 * one before.
 */
package biz.zenleza.ruleengine;

public abstract class AbstractAction  extends AbstractComponent
{
    private AbstractComponent next;
    
    public void execute(RuleEngineContext context) throws Exception
    {
        doExecute(context);
        
        // The action's own work runs first; a null next ends the chain here.
        if (next != null)
            next.execute(context);
    }

    protected abstract void doExecute(RuleEngineContext context) throws Exception;

    public void setNext(AbstractComponent next) 
    {
        this.next = next;
    }

    public AbstractComponent getNext() 
    {
        return next;
    }

    public String diagram(int depth) 
    {
        StringBuffer sb = new StringBuffer();
        String level = "";
        for (int index = 0; index < depth; index++)
            level += "\t";
             
        // For example, depth 2 yields a new line, two tabs, "-> " and the class's simple name.
        sb.append('\n').append(level).append("-> ").append(this.getClass().getSimpleName());
        
        if (next != null)
            sb.append(next.diagram(depth + 1));         
        
        return sb.toString();
    }
}
