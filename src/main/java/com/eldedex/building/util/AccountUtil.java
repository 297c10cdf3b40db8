package com.eldedex.building.util;

import android.app.Activity;

public class AccountUtil {

    /**
     * Runs after the session is cleared and the login screen is started: closes the calling
     * activity and every activity below it in the task, so no screen of the old session stays.
     * The login screen, started above it, is kept.
     */
    public static void logout(Activity activity) {
        // Closes only activities of this task that share the caller's affinity.
        activity.finishAffinity();
    }
}
