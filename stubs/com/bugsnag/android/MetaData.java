// Stand-in for Bugsnag's report metadata (see Bugsnag.java): named tabs of key/value pairs.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MetaData {
    private final Map<String, Map<String, Object>> tabs = new LinkedHashMap<>();

    public void addToTab(String tabName, String key, Object value) {
        tabs.computeIfAbsent(tabName, name -> new LinkedHashMap<>()).put(key, value);
    }
}
