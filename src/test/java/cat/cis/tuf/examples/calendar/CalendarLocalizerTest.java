/*
 * Exercises two example servlets over HTTP against the shared test server. One is the localizer,
 * which picks a language from the Accept-Language header and prints that language's month and day
 * names. The other is the event calendar, which renders events supplied as request parameters on
 * their days of the current month.
 */
package cat.cis.tuf.examples.calendar;

import static cat.cis.tuf.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.junit.Test;

import cat.cis.tuf.TestServer;

public class CalendarLocalizerTest {
    /**
     * Starts the test server, then returns the servlet's whole response body decoded as UTF-8. A
     * null argument sends no Accept-Language header at all, so the servlet's default language is
     * used.
     */
    private static String localized(String acceptLanguage) throws Exception {
        TestServer.start();
        HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.url("/servlet/cat.cis.tuf.examples.LocalizerTestServlet")).openConnection();
        if (acceptLanguage != null) {
            conn.setRequestProperty("Accept-Language", acceptLanguage);
        }
        return new String(TestServer.read(conn.getInputStream()), "UTF-8");
    }

    @Test
    public void localizerPicksTheBestLanguage() throws Exception {
        String de = localized("de");
        assertTrue(de, de.startsWith("Locale = de\n") && de.contains("month2 = M\u00e4rz") && de.contains("day1 = Sonntag"));
        String none = localized(null);
        assertTrue(none, none.startsWith("Locale = en\n") && none.contains("month2 = March"));
        // With quality values the higher weight wins regardless of order: de at 0.9 beats fr at
        // 0.5.
        assertTrue(localized("fr;q=0.5, de;q=0.9").startsWith("Locale = de\n"));
        // en-US carries no q value and so counts as weight 1, above de at 0.5; the reported locale
        // is the bare language en.
        assertTrue(localized("de;q=0.5, en-US").startsWith("Locale = en\n"));
    }

    @Test
    public void plannerShowsEventsOnTheirDays() throws Exception {
        // Event dates are built from today's month so they fall in the month the planner shows;
        // the prefix plus "03" is the third day of this month.
        String month = new SimpleDateFormat("yyyy-MM-").format(Calendar.getInstance().getTime());
        String page = request("/servlet/cat.cis.tuf.examples.calendar.TestEventCalendarServlet",
                "event1_date=" + month + "03", "event1_url=http://a.example/", "event1_color=red", "event1_win=_blank",
                "event2_date=" + month + "21", "event2_url=http://b.example/", "event2_color=#00ff00");
        assertTrue(page, Pattern.compile("<b>3</b><div style=\"background-color: red\"><a href=\"http://a.example/\" target=\"_blank\">").matcher(page).find());
        assertTrue(page, page.contains("<b>21</b><div style=\"background-color: #00ff00\"><a href=\"http://b.example/\">"));
        // A date that does not parse gives status 200 with an empty body, since request returns
        // the status, a blank line and then the body.
        assertEquals("200\n\n", request("/servlet/cat.cis.tuf.examples.calendar.TestEventCalendarServlet", "event1_date=bad"));
    }
}
