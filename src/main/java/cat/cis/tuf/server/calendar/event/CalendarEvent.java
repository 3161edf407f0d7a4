package cat.cis.tuf.server.calendar.event;

import java.util.Date;

/** An event on a calendar: its date, the url it links to, its colour and the window the link opens in. */
public class CalendarEvent {
    /**
     * EventCalendarModel.getEvents reads this date for every event it holds, so it has to be set
     * before the event is added.
     */
    private Date eventDate;
    private String eventUrl;
    private String viewColor;
    private String targetWindow;

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getViewColor() {
        return viewColor;
    }

    public void setViewColor(String viewColor) {
        this.viewColor = viewColor;
    }

    public String getTargetWindow() {
        return targetWindow;
    }

    public void setTargetWindow(String targetWindow) {
        this.targetWindow = targetWindow;
    }
}
