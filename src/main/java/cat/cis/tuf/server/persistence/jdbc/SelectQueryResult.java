package cat.cis.tuf.server.persistence.jdbc;

import java.util.Vector;

/** The column names and the mapped rows of a SelectQuery. */
public class SelectQueryResult {
    private final Vector columnNames;
    private final Vector resultData;

    /**
     * The vectors are kept as given, not copied, so a caller's changes show through the getters.
     */
    public SelectQueryResult(Vector columnNames, Vector resultData) {
        this.columnNames = columnNames;
        this.resultData = resultData;
    }

    public Vector getColumnNames() {
        return columnNames;
    }

    public Vector getResultData() {
        return resultData;
    }
}
