/*
 * Access-ordered map that, once given a positive maximum size, drops the least recently used entry
 * whenever an insertion pushes it past that size, closing the dropped value first if it is
 * Closeable.
 */
package oracle.oc4j.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class LRUMap extends LinkedHashMap {
	private int m_maxSize;

	public LRUMap() {
		// True selects access order, so reads also refresh recency.
		super(10, .75f, true);
	}
	
	public LRUMap(int maxSize) {
		this();

		m_maxSize = maxSize;
	}

	public void add(Object entry) {
		put(entry, entry);
	}

	public int getMaxSize() {
    	return m_maxSize;
    }

    public void setMaxSize(int maxSize) {
    	m_maxSize = maxSize;
    }

    public boolean removeEldestEntry(Map.Entry entry) {
    	if (m_maxSize <= 0)
        	return false;
        
        // With a maximum of 2, a third put gives size 3 > 2, so the eldest is evicted.
        boolean return_value = size() > getMaxSize();
    	if (return_value && null != entry && entry.getValue() instanceof Closeable) {
    		try {
				((Closeable) entry.getValue()).close();
			} catch (IOException e) {
    	    	// The failure escapes from the put that triggered eviction.
    	    	throw new RuntimeException(e);
			}
    	}
    	
    	return return_value;
    }
}
