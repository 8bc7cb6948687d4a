/** Stand-in for MVPArms (com.jess.arms): a small key-value cache, written from the app's calls (get / put). */
package com.jess.arms.integration.cache;

import java.util.Set;

public interface Cache<K, V> {
    int size();

    V get(K key);

    /** Returns the previous value of the key, or null. */
    V put(K key, V value);

    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
