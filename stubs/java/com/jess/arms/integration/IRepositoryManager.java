/** Stand-in for MVPArms (com.jess.arms): access to the Retrofit services, written from the app's calls. */
package com.jess.arms.integration;

public interface IRepositoryManager {
    /** The Retrofit implementation of {@code service} (created once, then reused). */
    <T> T obtainRetrofitService(Class<T> service);

    /** The base URL the services are built on (ends with "/"). */
    String getBaseUrl();
}
