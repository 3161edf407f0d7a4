package cat.cis.tuf.common.http;

import java.io.Serializable;

/** The object a servlet answers a client with, Java-serialized, holding its data. */
public class ServerResponse implements Serializable {
    /**
     * Must be serializable itself, or sending the response fails.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
