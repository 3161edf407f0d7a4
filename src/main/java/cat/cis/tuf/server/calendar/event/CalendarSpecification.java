package cat.cis.tuf.server.calendar.event;

/** How a calendar is shown: the bundle of its month and day names and labels. */
public class CalendarSpecification {
    private final String messagesBundle;

    /**
     * Private, so getDefault is the only way to get one; each call returns a new instance.
     */
    private CalendarSpecification(String messagesBundle) {
        this.messagesBundle = messagesBundle;
    }

    /** The bundle cat.cis.tuf.server.calendar.CalendarMessages. */
    public static CalendarSpecification getDefault() {
        return new CalendarSpecification("cat.cis.tuf.server.calendar.CalendarMessages");
    }

    public String getMessagesBundle() {
        return messagesBundle;
    }
}
