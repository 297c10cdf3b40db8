/*
 * Holds a second home-screen payload: two advertisement-slot lists, 01 and 28, and six category
 * lists for projects, policies, businesses, bidding, experts and videos. Five of the category
 * classes share one shape, an Id, a Name and a DetailInfoList; PolicyList, BiddingList, ExpertList
 * and ProjectList hold DetailInfo items, while BusinessList holds DetailInfo2 items with a cover
 * image and view and collect counts. VideoList and AdInfoListForSite entries are flat records with
 * no nested list. Every class, outer and nested, implements Serializable, and all accessors pass
 * values straight through without copying or checks.
 */
package com.eldedex.building.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if each list stored in it is itself of a
 * serializable class, since the fields are typed as the List interface; every element class here
 * does implement Serializable.
 */
public class HomeInfo2 implements Serializable {

    /**
     * Only slots 01 and 28 exist here, and their element type is this file's AdInfoListForSite,
     * not HomeInfo.AdInfoListForSiteBean, so ad lists cannot be moved between the two holders
     * without conversion.
     */
    private List<AdInfoListForSite> AdInfoListForSite01;
    private List<AdInfoListForSite> AdInfoListForSite28;
    /**
     * Each of these fields shares its name with its element class; Java keeps them apart by
     * context, reading the name as a type inside List<...> and as the field in expressions such as
     * the getter returns.
     */
    private List<ProjectList> ProjectList;
    private List<PolicyList> PolicyList;
    private List<BusinessList> BusinessList;
    private List<BiddingList> BiddingList;
    private List<ExpertList> ExpertList;
    private List<VideoList> VideoList;

    public List<AdInfoListForSite> getAdInfoListForSite01() {
        return AdInfoListForSite01;
    }

    public void setAdInfoListForSite01(List<AdInfoListForSite> adInfoListForSite01) {
        AdInfoListForSite01 = adInfoListForSite01;
    }

    /**
     * HomeInfo2.VideoList names the same class as the bare VideoList used elsewhere in this file,
     * so the mixed spelling across getters has no effect.
     */
    public List<HomeInfo2.VideoList> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<HomeInfo2.VideoList> videoList) {
        VideoList = videoList;
    }

    public List<HomeInfo2.PolicyList> getPolicyList() {
        return PolicyList;
    }

    public void setPolicyList(List<HomeInfo2.PolicyList> policyList) {
        PolicyList = policyList;
    }

    public List<HomeInfo2.BusinessList> getBusinessList() {
        return BusinessList;
    }

    public void setBusinessList(List<HomeInfo2.BusinessList> businessList) {
        BusinessList = businessList;
    }

    public List<BiddingList> getBiddingList() {
        return BiddingList;
    }

    public void setBiddingList(List<BiddingList> biddingList) {
        BiddingList = biddingList;
    }

    public List<HomeInfo2.ProjectList> getProjectList() {
        return ProjectList;
    }

    public void setProjectList(List<HomeInfo2.ProjectList> projectList) {
        ProjectList = projectList;
    }

    public List<HomeInfo2.ExpertList> getExpertList() {
        return ExpertList;
    }

    public void setExpertList(List<HomeInfo2.ExpertList> expertList) {
        ExpertList = expertList;
    }

    public List<AdInfoListForSite> getAdInfoListForSite28() {
        return AdInfoListForSite28;
    }

    /**
     * Stores the list reference as given; a null argument leaves getAdInfoListForSite28 returning
     * null.
     */
    public void setAdInfoListForSite28(List<AdInfoListForSite> adInfoListForSite28) {
        AdInfoListForSite28 = adInfoListForSite28;
    }

    /**
     * A named category whose items are DetailInfo. Its DetailInfoList field is typed with
     * HomeInfo2.DetailInfo, not with the nested class of the same name declared inside this one.
     */
    public static class PolicyList implements Serializable {

        private String Id;
        private String Name;
        private List<DetailInfo> DetailInfoList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            // Field and parameter share a name, so the this qualifier is what makes the assignment
            // reach the field; the same holds for every setter in the nested classes, unlike the
            // outer setters whose parameters begin lower-case.
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<DetailInfo> getDetailInfoList() {
            return DetailInfoList;
        }

        /**
         * Here DetailInfoList names the field, the parameter and the nested class at once; in an
         * expression Java picks the variable over the class, and the parameter over the field, so
         * this line copies the parameter into the field.
         */
        public void setDetailInfoList(List<DetailInfo> DetailInfoList) {
            this.DetailInfoList = DetailInfoList;
        }

        /**
         * This nested class has the same shape as HomeInfo2.DetailInfo, but no field uses it.
         * Changing it has no effect on the DetailInfoList field of PolicyList.
         */
        public static class DetailInfoList implements Serializable {

            private String Id;
            private String NewsPic;
            private String NewsTitle;
            private String NewsSummary;
            private String PublicTime;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getNewsPic() {
                return NewsPic;
            }

            public void setNewsPic(String NewsPic) {
                this.NewsPic = NewsPic;
            }

            public String getNewsTitle() {
                return NewsTitle;
            }

            public void setNewsTitle(String NewsTitle) {
                this.NewsTitle = NewsTitle;
            }

            public String getNewsSummary() {
                return NewsSummary;
            }

            public void setNewsSummary(String NewsSummary) {
                this.NewsSummary = NewsSummary;
            }

            public String getPublicTime() {
                return PublicTime;
            }

            public void setPublicTime(String PublicTime) {
                this.PublicTime = PublicTime;
            }
        }
    }

    /**
     * Unlike the other Id, Name and list categories, its items are DetailInfo2, so a method
     * written for List<DetailInfo> cannot take this list.
     */
    public static class BusinessList implements Serializable {

        private String Id;
        private String Name;
        private List<DetailInfo2> DetailInfoList;
        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<DetailInfo2> getDetailInfoList() {
            return DetailInfoList;
        }

        public void setDetailInfoList(List<DetailInfo2> DetailInfoList) {
            this.DetailInfoList = DetailInfoList;
        }

    }

    /**
     * BiddingList, ExpertList and ProjectList are field-for-field identical but distinct types, so
     * one cannot be assigned where another is expected.
     */
    public static class BiddingList implements Serializable {

        private String Id;
        private String Name;
        private List<DetailInfo> DetailInfoList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<DetailInfo> getDetailInfoList() {
            return DetailInfoList;
        }

        public void setDetailInfoList(List<DetailInfo> DetailInfoList) {
            this.DetailInfoList = DetailInfoList;
        }
    }

    public static class ExpertList implements Serializable {

        private String Id;
        private String Name;
        private List<DetailInfo> DetailInfoList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<DetailInfo> getDetailInfoList() {
            return DetailInfoList;
        }

        public void setDetailInfoList(List<DetailInfo> DetailInfoList) {
            this.DetailInfoList = DetailInfoList;
        }

    }

    public static class ProjectList implements Serializable {

        private String Id;
        private String Name;
        private List<DetailInfo> DetailInfoList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<DetailInfo> getDetailInfoList() {
            return DetailInfoList;
        }

        public void setDetailInfoList(List<DetailInfo> DetailInfoList) {
            this.DetailInfoList = DetailInfoList;
        }

    }

    /**
     * A flat record of three strings with no Id field, unlike the other category classes; all
     * three read null until set.
     */
    public static class VideoList implements Serializable {

        private String Title;
        private String VideoAddress;
        private String CoverAddress;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVideoAddress() {
            return VideoAddress;
        }

        public void setVideoAddress(String VideoAddress) {
            this.VideoAddress = VideoAddress;
        }

        public String getCoverAddress() {
            return CoverAddress;
        }

        public void setCoverAddress(String CoverAddress) {
            this.CoverAddress = CoverAddress;
        }
    }

    /**
     * Same four fields as HomeInfo.AdInfoListForSiteBean, but this class implements Serializable,
     * which the outer class relies on for its two ad-slot lists to be serialized.
     */
    public static class AdInfoListForSite implements Serializable {

        private String AdTitle;
        /**
         * Primitive, so it is 0 when never set.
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

    /**
     * Element type only of BusinessList; the two int counters default to 0 and CreateDate is kept
     * as an unparsed string.
     */
    public static class DetailInfo2 implements Serializable {

        private String CoverImage;
        private String Id;
        private String PubTitle;
        private String PublicInfoTypeName;
        private int CountForCollect;
        private int CountForView;
        private String CreateDate;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public String getPubTitle() {
            return PubTitle;
        }

        public void setPubTitle(String PubTitle) {
            this.PubTitle = PubTitle;
        }

        public String getPublicInfoTypeName() {
            return PublicInfoTypeName;
        }

        public void setPublicInfoTypeName(String PublicInfoTypeName) {
            this.PublicInfoTypeName = PublicInfoTypeName;
        }

        public int getCountForCollect() {
            return CountForCollect;
        }

        public void setCountForCollect(int CountForCollect) {
            this.CountForCollect = CountForCollect;
        }

        public int getCountForView() {
            return CountForView;
        }

        public void setCountForView(int CountForView) {
            this.CountForView = CountForView;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }

    /**
     * Element type for PolicyList, BiddingList, ExpertList and ProjectList; PublicTime stays a raw
     * string, so any date ordering or formatting is left to the reader.
     */
    public static class DetailInfo implements Serializable {

        private String Id;
        private String NewsPic;
        private String NewsTitle;
        private String NewsSummary;
        private String PublicTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getNewsPic() {
            return NewsPic;
        }

        public void setNewsPic(String NewsPic) {
            this.NewsPic = NewsPic;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String NewsTitle) {
            this.NewsTitle = NewsTitle;
        }

        public String getNewsSummary() {
            return NewsSummary;
        }

        public void setNewsSummary(String NewsSummary) {
            this.NewsSummary = NewsSummary;
        }

        public String getPublicTime() {
            return PublicTime;
        }

        public void setPublicTime(String PublicTime) {
            this.PublicTime = PublicTime;
        }
    }
}
