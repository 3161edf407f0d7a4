package cat.cis.tuf.examples.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import cat.cis.tuf.common.rule.CompositeRuleResult;
import cat.cis.tuf.common.rule.RuleContext;
import cat.cis.tuf.server.scheduler.JobStarter;

public class SecurityAndJobsTest {
    @Test
    public void starterRunsTheMarkTimerAndTestJob() throws Exception {
        File log = new File("logs/tuf_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        int before = (int) log.length();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        JobStarter starter = new JobStarter();
        try {
            starter.contextInitialized(null);
            Thread.sleep(2000);
        } finally {
            starter.contextDestroyed(null);
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().matches("(?s).*TestJob \\d+ ran at\t.*"));
        String logged = new String(Files.readAllBytes(log.toPath()), "UTF-8").substring(before);
        assertTrue(logged, logged.contains("ExampleDetailedMarkTimer.run") && logged.contains("Free JVM Heap")
                && logged.contains("Pool Name: usage  Active Object Count = 0") && logged.contains("Total number of threads = "));
    }

    @Test
    public void roleOperandIsTrueOnlyForTestValue() throws Exception {
        ExampleRoleOperand operand = new ExampleRoleOperand();
        operand.setParameter("testParameter", "testValue");
        assertTrue(operand.evaluate(new RuleContext(), new CompositeRuleResult()));
        operand.setParameter("testParameter", "testValue ");
        assertFalse(operand.evaluate(new RuleContext(), new CompositeRuleResult()));
    }
}
