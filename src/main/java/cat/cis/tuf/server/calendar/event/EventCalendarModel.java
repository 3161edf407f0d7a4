package cat.cis.tuf.server.calendar.event;

import java.util.Calendar;
import java.util.Vector;

/** The events of a calendar, looked up by day. */
public class EventCalendarModel {
    private final CalendarSpecification spec;
    private final Vector events = new Vector();

    EventCalendarModel(CalendarSpecification spec) {
        this.spec = spec;
    }

    public CalendarSpecification getSpecification() {
        return spec;
    }

    /** Adds a Vector of CalendarEvent. */
    public void addEvents(Vector more) {
        // Copies the references into this model's own Vector, so later changes to the argument are
        // not seen.
        events.addAll(more);
    }

    /** The events on the day of the given date, in the order they were added. */
    public Vector getEvents(Calendar day) {
        Vector on = new Vector();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < events.size(); i++) {
            CalendarEvent e = (CalendarEvent) events.elementAt(i);
            c.setTime(e.getEventDate());
            // The same day means the same year and day of year. Event dates are read in the
            // default time zone and the given day in its own: 23:30 and 00:30 fall on different
            // days.
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                on.addElement(e);
            }
        }
        return on;
    }
}
