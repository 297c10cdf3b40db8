/*
 * Groups two lists that share one nested bean type, where each bean holds a title, an int, a
 * parameter string and an image source. The lists and every bean field are plain stored values
 * with no checks.
 */
package com.eldedex.building.model;

import java.util.List;

public class CooperateInfo {

    /**
     * Both list fields start null rather than empty. The setters keep the caller's list reference,
     * so later changes to that list show through the getter.
     */
    private List<AdInfoListForSiteBean> AdInfoListForSite23;
    private List<AdInfoListForSiteBean> AdInfoListForSite24;

    public List<AdInfoListForSiteBean> getAdInfoListForSite23() {
        return AdInfoListForSite23;
    }

    public void setAdInfoListForSite23(List<AdInfoListForSiteBean> AdInfoListForSite23) {
        this.AdInfoListForSite23 = AdInfoListForSite23;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite24() {
        return AdInfoListForSite24;
    }

    public void setAdInfoListForSite24(List<AdInfoListForSiteBean> AdInfoListForSite24) {
        this.AdInfoListForSite24 = AdInfoListForSite24;
    }

    public static class AdInfoListForSiteBean {

        private String AdTitle;
        /**
         * Defaults to 0 when it is never set; this class does not interpret its values.
         */
        private int JumpType;
        private String JumpParameter;
        private String ImageSrc;

        public String getAdTitle() {
            return AdTitle;
        }

        public void setAdTitle(String AdTitle) {
            this.AdTitle = AdTitle;
        }

        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public String getJumpParameter() {
            return JumpParameter;
        }

        public void setJumpParameter(String JumpParameter) {
            this.JumpParameter = JumpParameter;
        }

        public String getImageSrc() {
            return ImageSrc;
        }

        public void setImageSrc(String ImageSrc) {
            this.ImageSrc = ImageSrc;
        }
    }
}
