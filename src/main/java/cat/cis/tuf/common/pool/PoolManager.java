package cat.cis.tuf.common.pool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/** The connection pools named in the settings bundle cat.cis.tuf.common.pool.PoolParameters. */
public class PoolManager {
    private static PoolManager current;
    private final Hashtable pools = new Hashtable();

    private PoolManager() {
        ResourceBundle settings = ResourceBundle.getBundle("cat.cis.tuf.common.pool.PoolParameters");
        // Pool names may be separated by commas, spaces or both, for example "a, b".
        for (StringTokenizer names = new StringTokenizer(settings.getString("pools"), ", "); names.hasMoreTokens();) {
            String name = names.nextToken();
            pools.put(name, new PoolWrapper(name, settings));
        }
    }

    /**
     * This is synchronized so that concurrent first calls build only one manager, which reads the
     * settings once.
     */
    public static synchronized PoolManager getCurrent() {
        if (current == null) {
            current = new PoolManager();
        }
        return current;
    }

    /** A connection of the pool, waiting for one as long as it takes. */
    public Object allocate(String poolName, int requestId) throws PoolException {
        return allocate(poolName, requestId, 0L);
    }

    /** A connection of the pool, waiting at most timeoutMillis (0: no limit) for one. */
    public Object allocate(String poolName, int requestId, long timeoutMillis) throws PoolException {
        // String.valueOf turns a null name into "null", since Hashtable.get would throw on a null
        // key; the result is reported as no such pool.
        PoolWrapper pool = (PoolWrapper) pools.get(String.valueOf(poolName));
        if (pool == null) {
            throw new PoolException("No pool named " + poolName);
        }
        return pool.allocate(timeoutMillis);
    }

    public Enumeration getPools() {
        return pools.elements();
    }
}
