/*
 * Maps usage events to and from rows of the TUF_USAGE_LOG table for a database log handler.
 * getWriteQuery and mapTo work as a pair: the INSERT has twelve placeholders, and mapTo fills them
 * by index from a UsageEvent and its CGDSPerson. getReadQuery and mapFrom work as the other pair:
 * the SELECT returns the same twelve columns in the same order, and mapFrom rebuilds a UsageEvent
 * from them. The read query depends on the severity and offset fields, so set both before calling
 * it.
 */
package cat.cis.tuf.examples.logging;

import cat.cis.tuf.common.directory.CGDSPerson;
import cat.cis.tuf.common.logging.Severity;
import cat.cis.tuf.common.logging.UsageEvent;
import cat.cis.tuf.server.logging.DatabaseLogQueryProvider;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TestDatabaseLogQueryProvider implements DatabaseLogQueryProvider {
  /**
   * Compared as text in the read query; while it is null, the query compares SEVERITY against the
   * word null.
   */
  private Severity severity = null;
  /**
   * Number of days back from today whose rows the read query selects; 0 selects today.
   */
  private int offset = 0;
  
  public int getOffset() {
    return offset;
  }
  public java.lang.String getReadQuery() {
    // Subtracting offset days moves the calendar across month and year boundaries, so an offset of
    // 3 always selects the day three calendar days before today.
    Calendar cal = Calendar.getInstance(Locale.getDefault());
    cal.add(Calendar.DAY_OF_MONTH, -1 * offset);

    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
    String s = df.format( cal.getTime() );

    // TS is turned into a yyyy-MM-dd string in the database and compared with the Java-formatted
    // date, so only the calendar day matters and the time of day is ignored.
    return new StringBuffer("SELECT TS, REQ_ID, SEVERITY, CLASS_NM, LOGON_ID, CUPID, " +
                            "DISPLAY_NM, FAC_NM, FAC_CD, DEPT_NO, DIV_NO, ELAPSED "    +
                            "FROM TUF_USAGE_LOG WHERE TO_CHAR( TS, 'YYYY-MM-DD' ) = '" +
                            s + "' AND SEVERITY = '" + severity + "'").toString();
  }
  public Severity getSeverity() {
    return severity;
  }
  public java.lang.String getWriteQuery() {
    return "INSERT INTO TUF_USAGE_LOG ( TS, REQ_ID, SEVERITY, CLASS_NM, " +
           "LOGON_ID, CUPID, DISPLAY_NM, FAC_NM, FAC_CD, DEPT_NO, DIV_NO, ELAPSED ) VALUES " +
           "( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
  }
  /**
   * Reads columns by position in the SELECT order; column 3, SEVERITY, is skipped, so the returned
   * event gets no severity from the row.
   */
  public Object mapFrom(ResultSet rs) throws SQLException {
    UsageEvent ev = new UsageEvent();
    ev.setTimestamp( rs.getTimestamp(1) );
    ev.setRequestId( rs.getInt(2) );
    ev.setClassName( rs.getString(4) );
      
    CGDSPerson p = new CGDSPerson();
    p.setLogonId( rs.getString( 5) );
    p.setCUPID( rs.getString( 6 ) );
    p.setName( rs.getString(7) );
    p.setWorkLocation( rs.getString(8) );
    p.setFacility( rs.getString(9) );
    p.setDepartment( rs.getString(10) );
    p.setDivision( rs.getString(11) );
    
    ev.setPerson( p );
    ev.setElapsed( rs.getLong( 12) );
    
    return ev;
  }
  public void mapTo(PreparedStatement statement, Object obj) throws SQLException {
    // Any object other than a UsageEvent, or a person other than a CGDSPerson, raises
    // ClassCastException; parameter indexes 1 to 12 follow the INSERT's column list.
    UsageEvent e = (UsageEvent)obj;
    statement.setTimestamp( 1, e.getTimestamp() );
    statement.setInt(2, e.getRequestId() );
    statement.setString(3, e.getSeverity().toString() );
    statement.setString(4, e.getClassName() );
    
    CGDSPerson p = (CGDSPerson)e.getPerson();
    statement.setString(5, p.getLogonId() );
    statement.setString(6, p.getCUPID() );
    statement.setString(7, p.getName() );
    statement.setString(8, p.getWorkLocation() );
    statement.setString(9, p.getFacility() );
    statement.setString(10, p.getDepartment() );
    statement.setString(11, p.getDivision() );
    statement.setLong(12, e.getElapsed() );
  }
  public void setOffset(int newOffset) {
    offset = newOffset;
  }
  public void setSeverity(Severity newSeverity) {
    severity = newSeverity;
  }
}
