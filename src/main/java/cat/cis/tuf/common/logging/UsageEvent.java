/*
 * Records a usage with its timestamp, person and elapsed time. The full constructor fills all
 * three, builds the message from the person's logon id, then logs; the empty constructor only sets
 * the USAGE severity and leaves the fields to the setters.
 */
package cat.cis.tuf.common.logging;

import java.sql.Timestamp;

import cat.cis.tuf.common.directory.Person;

/** Who used a class of an application, when and for how long; it logs itself when built with its data. */
public class UsageEvent extends Event {
    private Timestamp timestamp;
    private Person person;
    private long elapsed;

    public UsageEvent() {
        setSeverity(Severity.USAGE);
    }

    public UsageEvent(String application, int requestId, String className, Person person, long elapsedMillis) {
        super(application, requestId, className, Severity.USAGE);
        timestamp = new Timestamp(System.currentTimeMillis());
        this.person = person;
        elapsed = elapsedMillis;
        // person must not be null here, since its logon id is read.
        setMessage("used by " + person.getLogonId() + ", elapsed " + elapsedMillis + " ms");
        // Logging comes last so the fields and message are set first.
        log();
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
