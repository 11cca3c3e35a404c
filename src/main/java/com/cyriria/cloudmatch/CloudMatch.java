package com.cyriria.cloudmatch;

import unnamed.LocalStore;

/**
 * Cloud config values by key. They are kept in the app's store, where the config is written
 * (a run or a test sets ap_host_url there to point the app at its server).
 */
public final class CloudMatch {

    private static final CloudMatch INSTANCE = new CloudMatch();

    public static CloudMatch get() {
        return INSTANCE;
    }

    public String getCloudConfig(String key, String defaultValue) {
        return LocalStore.getString(key, defaultValue);
    }
}
