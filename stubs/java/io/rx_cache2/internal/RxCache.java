/** Stand-in for RxCache (io.rx_cache2): the cache type of MVPArms' ClientModule.RxCacheConfiguration; no cache is built by the stand-ins. */
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    /** Handed to RxCacheConfiguration; it has nothing to set. */
    public static final class Builder {
        public Builder() {
        }
    }
}
