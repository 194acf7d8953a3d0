// Stand-in for Answers' LoginEvent (com.crashlytics.sdk.android:answers), whose registry and reporting service are gone.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginEvent {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public LoginEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    public LoginEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "login " + attributes;
    }
}
