package biz.zenleza.ruleengine;

/**
 * non finite level in the ruleengine. Can be a rule or an action
 */
public abstract class AbstractComponent
{
   public abstract void execute(RuleEngineContext context) throws Exception;

   /**
    * depth is the tab indent of this node; children use depth + 1.
    */
   public abstract String diagram(int depth);
}
