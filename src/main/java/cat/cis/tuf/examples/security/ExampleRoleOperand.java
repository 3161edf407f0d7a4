package cat.cis.tuf.examples.security;

import cat.cis.tuf.common.rule.AbstractOperand;
import cat.cis.tuf.common.rule.CompositeRuleResult;
import cat.cis.tuf.common.rule.RuleContext;

/**
 * Example role operand that returns true when its "testParameter" parameter
 * equals "testValue".
 */
public class ExampleRoleOperand extends AbstractOperand {

	public boolean evaluate (RuleContext ruleContext, CompositeRuleResult ruleResult) throws Exception {
		// Throws NullPointerException when "testParameter" is not set, because equals is called on
		// the result of getParameter.
		return getParameter("testParameter").equals("testValue");
	}
}
