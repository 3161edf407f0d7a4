package cat.cis.tuf.server.logging;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import cat.cis.tuf.common.logging.Severity;

/** The SQL of a log table: the write query DatabaseLogHandler fills through mapTo, and the read query of one day. */
public interface DatabaseLogQueryProvider {
    /** The day read: offset days before today. */
    int getOffset();

    /**
     * 0 reads today, 1 reads yesterday.
     */
    void setOffset(int newOffset);

    Severity getSeverity();

    void setSeverity(Severity newSeverity);

    String getReadQuery();

    /**
     * DatabaseLogHandler sets its parameters through mapTo and then runs it as an update.
     */
    String getWriteQuery();

    /** The event of the current row of the read query. */
    Object mapFrom(ResultSet rs) throws SQLException;

    /** Sets the parameters of the write query from the event. */
    void mapTo(PreparedStatement statement, Object obj) throws SQLException;
}
