/*
 * Holds the server's area tree as read from JSON. A province carries its cities in SonList, and
 * each city carries an open flag and its counties in GrandSonList. The field names match the
 * server's capitalised keys. Only getters exist, so the values come from parsing and not from app
 * code.
 */
package com.eldedex.building.model;

import java.util.List;

/**
 * One province of the area tree (App/GetAreaInfoTypeJson): province → cities → counties.
 */
public class AreaBean {

    private String Id;
    private String Name;
    private List<SonListBean> SonList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<SonListBean> getSonList() {
        return SonList;
    }

    public static class SonListBean {

        private String Id;
        private String Name;
        /**
         * Only the city level has this flag; isIsOpen is its getter.
         */
        private boolean IsOpen;
        private List<GrandSonListBean> GrandSonList;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public List<GrandSonListBean> getGrandSonList() {
            return GrandSonList;
        }

        public static class GrandSonListBean {

            private String Id;
            private String Name;

            public String getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }
        }
    }
}
