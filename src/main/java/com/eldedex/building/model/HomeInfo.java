/*
 * Holds the content lists for a home screen: twenty-two separate advertisement-slot lists,
 * numbered 01 through 22, plus one list of HomeArticleInfo entries. Each list field is read and
 * written only through its own getter and setter pair, which pass the list reference straight
 * through with no copying, checking or defaulting. The nested AdInfoListForSiteBean class is the
 * element type of all twenty-two ad lists and carries a title, an integer jump type, a jump
 * parameter string and an image source. Nothing links the lists to one another, so any subset may
 * be filled while the rest stay null.
 */
package com.eldedex.building.model;

import java.util.List;

/**
 * Plain mutable holder with only the implicit no-argument constructor, so a fresh instance has
 * every list field null until its setter runs.
 */
public class HomeInfo {

    /**
     * Slot lists 01 to 22 share one element type but are stored in separate fields rather than an
     * array, so a slot is reached only through its own accessor pair; adding a twenty-third slot
     * means a new field plus a new getter and setter.
     */
    private List<AdInfoListForSiteBean> AdInfoListForSite01;
    private List<AdInfoListForSiteBean> AdInfoListForSite02;
    private List<AdInfoListForSiteBean> AdInfoListForSite03;
    private List<AdInfoListForSiteBean> AdInfoListForSite04;
    private List<AdInfoListForSiteBean> AdInfoListForSite05;
    private List<AdInfoListForSiteBean> AdInfoListForSite06;
    private List<AdInfoListForSiteBean> AdInfoListForSite07;
    private List<AdInfoListForSiteBean> AdInfoListForSite08;
    private List<AdInfoListForSiteBean> AdInfoListForSite09;
    private List<AdInfoListForSiteBean> AdInfoListForSite10;
    private List<AdInfoListForSiteBean> AdInfoListForSite11;
    private List<AdInfoListForSiteBean> AdInfoListForSite12;
    private List<AdInfoListForSiteBean> AdInfoListForSite13;
    private List<AdInfoListForSiteBean> AdInfoListForSite14;
    private List<AdInfoListForSiteBean> AdInfoListForSite15;
    private List<AdInfoListForSiteBean> AdInfoListForSite16;
    private List<AdInfoListForSiteBean> AdInfoListForSite17;
    private List<AdInfoListForSiteBean> AdInfoListForSite18;
    private List<AdInfoListForSiteBean> AdInfoListForSite19;
    private List<AdInfoListForSiteBean> AdInfoListForSite20;
    private List<AdInfoListForSiteBean> AdInfoListForSite21;
    private List<AdInfoListForSiteBean> AdInfoListForSite22;
    /**
     * The only list here whose element type is HomeArticleInfo rather than the ad bean; it stays
     * null until setNewsInfoList is called.
     */
    private List<HomeArticleInfo> NewsInfoList;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this HomeInfo.
     */
    public List<HomeArticleInfo> getNewsInfoList() {
        return NewsInfoList;
    }

    public void setNewsInfoList(List<HomeArticleInfo> newsInfoList) {
        // The parameter differs from the field only in the case of its first letter, and Java
        // names are case-sensitive, so this assignment reaches the field without needing this.
        NewsInfoList = newsInfoList;
    }

    /**
     * The slot 22 accessors sit ahead of slot 01 in the file but work exactly like the other
     * slots; their position has no effect.
     */
    public List<AdInfoListForSiteBean> getAdInfoListForSite22() {
        return AdInfoListForSite22;
    }

    public void setAdInfoListForSite22(List<AdInfoListForSiteBean> adInfoListForSite22) {
        AdInfoListForSite22 = adInfoListForSite22;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite01() {
        return AdInfoListForSite01;
    }

    public void setAdInfoListForSite01(List<AdInfoListForSiteBean> adInfoListForSite01) {
        // A null argument is stored as is, so getAdInfoListForSite01 then returns null and callers
        // must check before iterating.
        AdInfoListForSite01 = adInfoListForSite01;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite02() {
        return AdInfoListForSite02;
    }

    public void setAdInfoListForSite02(List<AdInfoListForSiteBean> adInfoListForSite02) {
        AdInfoListForSite02 = adInfoListForSite02;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite03() {
        return AdInfoListForSite03;
    }

    public void setAdInfoListForSite03(List<AdInfoListForSiteBean> adInfoListForSite03) {
        AdInfoListForSite03 = adInfoListForSite03;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite04() {
        return AdInfoListForSite04;
    }

    public void setAdInfoListForSite04(List<AdInfoListForSiteBean> adInfoListForSite04) {
        AdInfoListForSite04 = adInfoListForSite04;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite05() {
        return AdInfoListForSite05;
    }

    public void setAdInfoListForSite05(List<AdInfoListForSiteBean> adInfoListForSite05) {
        AdInfoListForSite05 = adInfoListForSite05;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite06() {
        return AdInfoListForSite06;
    }

    public void setAdInfoListForSite06(List<AdInfoListForSiteBean> adInfoListForSite06) {
        AdInfoListForSite06 = adInfoListForSite06;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite07() {
        return AdInfoListForSite07;
    }

    public void setAdInfoListForSite07(List<AdInfoListForSiteBean> adInfoListForSite07) {
        AdInfoListForSite07 = adInfoListForSite07;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite08() {
        return AdInfoListForSite08;
    }

    public void setAdInfoListForSite08(List<AdInfoListForSiteBean> adInfoListForSite08) {
        AdInfoListForSite08 = adInfoListForSite08;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite09() {
        return AdInfoListForSite09;
    }

    public void setAdInfoListForSite09(List<AdInfoListForSiteBean> adInfoListForSite09) {
        AdInfoListForSite09 = adInfoListForSite09;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite10() {
        return AdInfoListForSite10;
    }

    public void setAdInfoListForSite10(List<AdInfoListForSiteBean> adInfoListForSite10) {
        AdInfoListForSite10 = adInfoListForSite10;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite11() {
        return AdInfoListForSite11;
    }

    public void setAdInfoListForSite11(List<AdInfoListForSiteBean> adInfoListForSite11) {
        AdInfoListForSite11 = adInfoListForSite11;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite12() {
        return AdInfoListForSite12;
    }

    public void setAdInfoListForSite12(List<AdInfoListForSiteBean> adInfoListForSite12) {
        AdInfoListForSite12 = adInfoListForSite12;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite13() {
        return AdInfoListForSite13;
    }

    public void setAdInfoListForSite13(List<AdInfoListForSiteBean> adInfoListForSite13) {
        AdInfoListForSite13 = adInfoListForSite13;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite14() {
        return AdInfoListForSite14;
    }

    public void setAdInfoListForSite14(List<AdInfoListForSiteBean> adInfoListForSite14) {
        AdInfoListForSite14 = adInfoListForSite14;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite15() {
        return AdInfoListForSite15;
    }

    public void setAdInfoListForSite15(List<AdInfoListForSiteBean> adInfoListForSite15) {
        AdInfoListForSite15 = adInfoListForSite15;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite16() {
        return AdInfoListForSite16;
    }

    public void setAdInfoListForSite16(List<AdInfoListForSiteBean> adInfoListForSite16) {
        AdInfoListForSite16 = adInfoListForSite16;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite17() {
        return AdInfoListForSite17;
    }

    public void setAdInfoListForSite17(List<AdInfoListForSiteBean> adInfoListForSite17) {
        AdInfoListForSite17 = adInfoListForSite17;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite18() {
        return AdInfoListForSite18;
    }

    public void setAdInfoListForSite18(List<AdInfoListForSiteBean> adInfoListForSite18) {
        AdInfoListForSite18 = adInfoListForSite18;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite19() {
        return AdInfoListForSite19;
    }

    public void setAdInfoListForSite19(List<AdInfoListForSiteBean> adInfoListForSite19) {
        AdInfoListForSite19 = adInfoListForSite19;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite20() {
        return AdInfoListForSite20;
    }

    public void setAdInfoListForSite20(List<AdInfoListForSiteBean> adInfoListForSite20) {
        AdInfoListForSite20 = adInfoListForSite20;
    }

    public List<AdInfoListForSiteBean> getAdInfoListForSite21() {
        return AdInfoListForSite21;
    }

    public void setAdInfoListForSite21(List<AdInfoListForSiteBean> adInfoListForSite21) {
        AdInfoListForSite21 = adInfoListForSite21;
    }

    /**
     * Static nested class, so an instance can be built without an enclosing HomeInfo; it is a
     * separate type from HomeInfo2.AdInfoListForSite even though the fields match, and the two
     * cannot be swapped.
     */
    public static class AdInfoListForSiteBean {

        private String AdTitle;
        /**
         * A primitive int, so it reads 0 when never set, whereas the three string fields read
         * null.
         */
        private int JumpType;
        private String JumpParameter;
        private String ImageSrc;

        public String getAdTitle() {
            return AdTitle;
        }

        public void setAdTitle(String AdTitle) {
            // The parameter has the same name as the field, so the this qualifier is required;
            // without it the statement would assign the parameter to itself and leave the field
            // unchanged.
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
            // Stores the string as given, with no check against JumpType.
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
