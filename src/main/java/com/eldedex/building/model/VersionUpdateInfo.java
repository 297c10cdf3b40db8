/*
 * Carries the answer to the version check: a state string, plus a data object with the newest
 * version code and the download link of its package.
 */
package com.eldedex.building.model;

/**
 * Answer of App/GetLastVersionWithLink. Unlike ResponseInfo, data is an object here.
 */
public class VersionUpdateInfo {

    private String state;
    private DataBean data;

    public String getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int LastVersionCode;
        private String LastAPKLink;

        public int getLastVersionCode() {
            return LastVersionCode;
        }

        public String getLastAPKLink() {
            return LastAPKLink;
        }
    }
}
