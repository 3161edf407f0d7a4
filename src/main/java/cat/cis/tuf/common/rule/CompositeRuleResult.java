package cat.cis.tuf.common.rule;

/** The result a composite rule gathers from its operands. */
public class CompositeRuleResult {
}
