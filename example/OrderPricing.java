/*
 * Prices orders with a small rule tree: IsMember reads "member" from the context and sends members
 * to MemberDiscount, whose next step is AddShipping, and everyone else straight to a separate
 * AddShipping instance. The actions hand the running "total" to each other through the shared
 * context, so each step sees what the one before it wrote. Main builds the tree once and then runs
 * a member order and a non-member order through the same engine.
 */
import biz.zenleza.ruleengine.AbstractAction;
import biz.zenleza.ruleengine.AbstractRule;
import biz.zenleza.ruleengine.RuleEngine;
import biz.zenleza.ruleengine.RuleEngineContext;

/**
 * A caller's own rules: members get a tenth off and then pay shipping, others pay shipping only.
 * Run after the build: java -cp target/classes example/OrderPricing.java
 */
public class OrderPricing
{
    static class OrderContext extends RuleEngineContext
    {
    }

    static class IsMember extends AbstractRule
    {
        protected boolean makeDecision(RuleEngineContext context)
        {
            // A missing or non-Boolean "member" value counts as not a member.
            return Boolean.TRUE.equals(context.get("member"));
        }
    }

    static class MemberDiscount extends AbstractAction
    {
        protected void doExecute(RuleEngineContext context)
        {
            int total = (Integer) context.get("total");
            // Integer division rounds the tenth down, so 100 becomes 90 and 99 also becomes 90,
            // since 99 / 10 is 9.
            context.put("total", total - total / 10);
        }
    }

    static class AddShipping extends AbstractAction
    {
        protected void doExecute(RuleEngineContext context)
        {
            // Unboxing throws NullPointerException if "total" was never put into the context.
            context.put("total", (Integer) context.get("total") + 5);
        }
    }

    public static void main(String[] args) throws Exception
    {
        AbstractAction discount = new MemberDiscount();
        discount.setNext(new AddShipping());
        AbstractRule isMember = new IsMember();
        isMember.setPositive(discount);
        isMember.setNegative(new AddShipping());

        RuleEngine engine = new RuleEngine();
        engine.setName("OrderPricing");
        engine.setFirstStep(isMember);
        engine.init();

        int price = 100;
        for (boolean member : new boolean[] {true, false})
        {
            RuleEngineContext order = new OrderContext();
            order.put("member", member);
            order.put("total", price);
            engine.processRequest(order);
            // With a price of 100, a member ends at 95 (100 less 10, plus 5) and a non-member at
            // 105.
            System.out.println("member " + member + ": " + price + " comes to " + order.get("total"));
        }
    }
}
