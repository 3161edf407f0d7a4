package cat.cis.tuf.common.rule;

import java.util.Hashtable;

/** One operand of a rule, evaluated against a context; it is configured with named parameters. */
public abstract class AbstractOperand {
    /**
     * A Hashtable, so a null name or value passed to setParameter throws NullPointerException.
     */
    private final Hashtable parameters = new Hashtable();

    public abstract boolean evaluate(RuleContext ruleContext, CompositeRuleResult ruleResult) throws Exception;

    /**
     * A second value for the same name replaces the first.
     */
    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    /** The parameter's value, or null when it is not set. */
    protected Object getParameter(String name) {
        return parameters.get(name);
    }
}
