/** Stand-in for MVPArms (com.jess.arms): the cache behind AppComponent.extras() and the activities' caches, written from the app's calls. */
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Two maps: keys made with {@link #getKeyOfKeep(String)} ("Keep=" + key) are kept until removed;
 * every other key lives in a least-recently-used map holding at most {@code maxSize} entries.
 * A value put under "X" is not found under "Keep=X" and the other way round.
 */
public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";

    private final Map<String, V> keep = new HashMap<>();
    private final Map<String, V> lru;

    public IntelligentCache(final int maxSize) {
        this.lru = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    /** "Keep=" + key (unchanged when it already starts with "Keep="). */
    public static String getKeyOfKeep(String key) {
        return key.startsWith(KEY_KEEP) ? key : KEY_KEEP + key;
    }

    private Map<String, V> mapOf(String key) {
        return key != null && key.startsWith(KEY_KEEP) ? keep : lru;
    }

    @Override
    public synchronized int size() {
        return keep.size() + lru.size();
    }

    @Override
    public synchronized V get(String key) {
        return mapOf(key).get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return mapOf(key).put(key, value);
    }

    @Override
    public synchronized V remove(String key) {
        return mapOf(key).remove(key);
    }

    @Override
    public synchronized boolean containsKey(String key) {
        return mapOf(key).containsKey(key);
    }

    @Override
    public synchronized Set<String> keySet() {
        Set<String> keys = new HashSet<>(keep.keySet());
        keys.addAll(lru.keySet());
        return keys;
    }

    @Override
    public synchronized void clear() {
        keep.clear();
        lru.clear();
    }
}
