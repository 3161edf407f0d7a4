package cat.cis.tuf.server.uow;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** A work item that changes rows. */
public abstract class DBBeanUpdate extends DBBean {
    void execute(PreparedStatement pstmt) throws SQLException {
        // The count of changed rows is not kept.
        pstmt.executeUpdate();
    }
}
