package cat.cis.tuf.common.rule;

/** What a rule is evaluated for; operands read from it what they need. */
public class RuleContext {
}
