/*
 * Builds small trees from Flag rules and Append and Fail actions through the engine, rule and
 * trace helpers. It then either runs a request with processRequest or captures what init prints.
 * The checks cover which branch a rule picks, how values carry from one step to the next, the
 * printed tree layout with its unset branches, and what happens when an action throws.
 */
package biz.zenleza.ruleengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * Joins rules and actions as a caller does and runs them through a RuleEngine.
 */
class RuleEngineTest
{
    static class Request extends RuleEngineContext
    {
    }

    /** Takes the positive branch when the context holds "flag" = true. */
    static class Flag extends AbstractRule
    {
        protected boolean makeDecision(RuleEngineContext context)
        {
            return Boolean.TRUE.equals(context.get("flag"));
        }
    }

    /** Adds its letter to the "trace" that earlier steps left in the context. */
    static class Append extends AbstractAction
    {
        private final String letter;

        Append(String letter, AbstractComponent next)
        {
            this.letter = letter;
            setNext(next);
        }

        protected void doExecute(RuleEngineContext context)
        {
            Object trace = context.get("trace");
            // A null trace is read as the empty string, so the first Append writes just its
            // letter; "a" followed by "b" leaves "ab".
            context.put("trace", (trace == null ? "" : trace) + letter);
        }
    }

    static class Fail extends AbstractAction
    {
        /**
         * A single shared instance lets a test use assertSame to confirm that the exception
         * reaching the caller is this exact object.
         */
        static final IllegalStateException ERROR = new IllegalStateException("step failed");

        protected void doExecute(RuleEngineContext context)
        {
            throw ERROR;
        }
    }

    private static RuleEngine engine(AbstractComponent firstStep)
    {
        RuleEngine engine = new RuleEngine();
        engine.setName("Engine");
        engine.setFirstStep(firstStep);
        return engine;
    }

    private static Flag rule(AbstractComponent positive, AbstractComponent negative)
    {
        Flag rule = new Flag();
        rule.setPositive(positive);
        rule.setNegative(negative);
        return rule;
    }

    /**
     * Each call uses a fresh context, so a trace from one run cannot leak into the next.
     */
    private static Object trace(RuleEngine engine, boolean flag) throws Exception
    {
        RuleEngineContext context = new Request();
        context.put("flag", flag);
        engine.processRequest(context);
        return context.get("trace");
    }

    /**
     * Swaps System.out for a buffer while init runs; the finally block puts the original stream
     * back even if init throws.
     */
    private static String printed(RuleEngine engine)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try
        {
            engine.init();
        }
        finally
        {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void processRequestRunsTheChosenBranchAndCarriesValues() throws Exception
    {
        RuleEngine engine = engine(rule(new Append("a", new Append("b", null)), new Append("c", null)));

        assertEquals("ab", trace(engine, true));
        assertEquals("c", trace(engine, false));
    }

    @Test
    void initPrintsNameThenPositiveBeforeNegativeOneTabDeeperPerLevel()
    {
        RuleEngine engine = engine(rule(new Append("a", new Append("b", null)), new Fail()));

        // The expected text is the name line and a blank line, then one extra tab per depth, with
        // the positive branch listed before the negative.
        assertEquals("Engine: \n\n\t-> Flag\n\t\t-> Append\n\t\t\t-> Append\n\t\t-> Fail\n", printed(engine));
    }

    @Test
    void initLeavesOutUnsetBranches()
    {
        // The outer rule has no positive branch and the inner rule has no negative branch, and
        // neither appears in the printout.
        RuleEngine engine = engine(rule(null, rule(new Append("a", null), null)));

        assertEquals("Engine: \n\n\t-> Flag\n\t\t-> Flag\n\t\t\t-> Append\n", printed(engine));
    }

    @Test
    void exceptionInAnActionStopsItsNextAndReachesTheCaller()
    {
        Fail fail = new Fail();
        fail.setNext(new Append("a", null));
        RuleEngine engine = engine(fail);
        RuleEngineContext context = new Request();

        assertSame(Fail.ERROR, assertThrows(IllegalStateException.class, () -> engine.processRequest(context)));
        // The trace stays null, which shows that the Append set as Fail's next never ran.
        assertNull(context.get("trace"));
    }
}
