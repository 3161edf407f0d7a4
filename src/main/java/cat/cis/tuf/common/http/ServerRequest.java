package cat.cis.tuf.common.http;

import java.io.Serializable;

/** The object a client sends to a servlet, Java-serialized, holding its data. */
public class ServerRequest implements Serializable {
    /**
     * Must be serializable itself, or sending the request fails.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
