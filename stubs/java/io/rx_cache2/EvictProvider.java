/** Stand-in for RxCache (io.rx_cache2): argument of a cache provider saying whether to drop the cached data. */
package io.rx_cache2;

public class EvictProvider {
    protected final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
