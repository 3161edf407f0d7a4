package cat.cis.tuf.examples;

import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.directory.DirectorySearch;
import cat.cis.tuf.common.directory.Schema;
import cat.cis.tuf.common.logging.EventDispatcher;
import cat.cis.tuf.common.persistence.PersistenceException;
import cat.cis.tuf.common.rule.CompositeRuleResult;
import cat.cis.tuf.common.rule.RuleContext;
import cat.cis.tuf.examples.dummy.directory.DummyDirectory;
import cat.cis.tuf.examples.dummy.security.DummySecurityWrapper;
import cat.cis.tuf.examples.security.ExampleRoleOperand;
import cat.cis.tuf.examples.security.SuperDuperSpecialNiftyGroup;

/**
 * Stand-in for the framework's security and rule engine, which loads the plug-in classes: it
 * does the host's part for DummySecurityWrapper, SuperDuperSpecialNiftyGroup, ExampleRoleOperand
 * and DummyDirectory, and prints what each answers.
 */
public class PlugInExample
{
	/**
	 * Main method; the arguments are CWS logon ids to check against the group.
	 * @param args String[]
	 */
	public static void main(String[] args) throws Exception
	{
		// Started first, so the events the group logs below have a dispatcher.
		EventDispatcher.getCurrent().initialize();

		DummySecurityWrapper wrapper = new DummySecurityWrapper();
		System.out.println("Authentication handler: " + wrapper.getAuthenticationHandler().getClass().getName());
		System.out.println("Authorization handler: " + wrapper.getAuthorizationHandler().getClass().getName());

		SuperDuperSpecialNiftyGroup group = new SuperDuperSpecialNiftyGroup("nifty");
		for (int i = 0; i < args.length; i++)
		{
			CWSPerson person = new CWSPerson();
			person.setLogonId(args[i]);
			try
			{
				person.load();
			}
			catch (PersistenceException pe)
			{
				// An unknown person is handed on as is: the group logs its SecurityEvent.
			}
			System.out.println("Group includes " + args[i] + ": " + group.isMember(person));
		}

		ExampleRoleOperand operand = new ExampleRoleOperand();
		String[] values = {"testValue", "otherValue"};
		for (int i = 0; i < values.length; i++)
		{
			// Setting the same name again replaces the earlier value, so one operand serves both
			// runs.
			operand.setParameter("testParameter", values[i]);
			System.out.println("Role operand with " + values[i] + ": "
				+ operand.evaluate(new RuleContext(), new CompositeRuleResult()));
		}

		DummyDirectory directory = new DummyDirectory();
		CWSPerson dummy = new CWSPerson();
		dummy.setLogonId("dummyuser");
		dummy.setEmailId("dummyuser@mail.example");
		// Inserted before the search, so the directory has an entry to answer with.
		directory.insert(dummy);
		DirectorySearch search = new DirectorySearch();
		search.setSchema(Schema.CWS);
		System.out.println("Dummy directory gives: " + directory.getObject(search));

		// Destroyed before System.exit, which ends the virtual machine even while non-daemon
		// threads are still running.
		EventDispatcher.getCurrent().destroy();
		System.exit(0);
	}
}
