package com.elrelio.treecollage.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Strings the app keeps by key for the time it runs. Nothing in the app stores one yet, so
 * ShareActivity finds none and leaves its lists empty.
 */
public class LocalStore {

    /**
     * The map is static, so every LocalStore instance reads the same map, and it empties only when
     * the process ends.
     */
    private static final Map<String, String> values = new HashMap<>();

    /**
     * The string stored under key, or null where there is none.
     */
    public String getString(String key) {
        return values.get(key);
    }
}
