package cat.cis.tuf.server.calendar.event;

/** Makes event calendars. */
public class CalendarCreator {
    private static final CalendarCreator instance = new CalendarCreator();

    public static CalendarCreator getInstance() {
        return instance;
    }

    /** A calendar with no events yet. */
    public EventCalendarModel createCalendar(CalendarSpecification spec) {
        // Each call makes a new, independent model; calendars share only the specification passed
        // in.
        return new EventCalendarModel(spec);
    }
}
