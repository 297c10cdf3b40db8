package com.eldedex.building.model.dao;

import android.content.Context;

/**
 * Holds the DaoSession of the app database.
 */
public class DaoManager {
    private static final String DB_NAME = "building.db";
    private static DaoManager instance;
    private DaoSession daoSession;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * Opens the database of this context (AreaInfoDaoUtil.init, once per process).
     */
    public synchronized void init(Context context) {
        // The application context keeps the helper from holding on to an activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        // Calling init again opens a new session and replaces the one already held.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Null until init has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
