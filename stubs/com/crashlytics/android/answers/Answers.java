// Stand-in for Answers (com.crashlytics.sdk.android:answers), whose registry and reporting service are gone; it only logs.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static Answers instance;

    private Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, event.toString());
    }
}
