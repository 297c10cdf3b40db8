/*
 * Holds a category tree read from JSON in up to four nested levels: SonList under a top node,
 * GrandSonList under each son, and LastSonList under each grandson. Each node carries only an id
 * and a name, and the class exposes getters only, so instances come from parsing. Callers that
 * walk the tree must stop at a grandson whose LastSonList is null.
 */
package com.eldedex.building.model;

import java.util.List;

/**
 * One node of a category tree (enterprise, skilled-worker or publish types), up to four levels
 * deep. The keys are the server's capitalised names.
 */
public class EnterpriseCategoryInfo {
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
         * The getters hand back this list itself, so any change a caller makes to it changes the
         * tree.
         */
        private List<GrandSonListBean> GrandSonList;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public List<GrandSonListBean> getGrandSonList() {
            return GrandSonList;
        }

        public static class GrandSonListBean {
            private String Id;
            private String Name;
            /**
             * May be null: the fourth level is optional.
             */
            private List<LastSonListBean> LastSonList;

            public String getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public List<LastSonListBean> getLastSonList() {
                return LastSonList;
            }

            /**
             * Leaf level: it has no child list, so a walk of the tree ends here.
             */
            public static class LastSonListBean {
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
}
