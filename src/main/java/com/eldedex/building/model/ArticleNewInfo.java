/*
 * Groups the latest-news payload: one headline item, a list of recent items and a list of picture
 * items, all of the nested NewsListByLastBean type. Accessors only copy references, so any list
 * handed out is the same object held here, and a list that is never set stays null. The nested
 * type repeats ArticleInfo's fields but is a separate class, so neither converts to the other, and
 * adding a field to one does not change the other.
 */
package com.eldedex.building.model;

import java.util.List;

//最新的消息和头条
public class ArticleNewInfo {

    /**
     * A single item, not a list, and null until set.
     */
    private NewsListByLastBean TodayNewsHead;
    private List<NewsListByLastBean> NewsListByLast;
    /**
     * Same element type as NewsListByLast; nothing here keeps the two lists apart or stops them
     * sharing items.
     */
    private List<NewsListByLastBean> PicNewsList;

    public NewsListByLastBean getTodayNewsHead() {
        return TodayNewsHead;
    }

    public void setTodayNewsHead(NewsListByLastBean TodayNewsHead) {
        this.TodayNewsHead = TodayNewsHead;
    }

    public List<NewsListByLastBean> getPicNewsList() {
        return PicNewsList;
    }

    public void setPicNewsList(List<NewsListByLastBean> PicNewsList) {
        this.PicNewsList = PicNewsList;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up here too.
     */
    public List<NewsListByLastBean> getNewsListByLast() {
        return NewsListByLast;
    }

    public void setNewsListByLast(List<NewsListByLastBean> NewsListByLast) {
        this.NewsListByLast = NewsListByLast;
    }

    /**
     * Used for the headline and for both lists, so one item shape covers every slot.
     */
    public static class NewsListByLastBean {

        private String Id;
        /**
         * The four int fields ShowType, ReadCount, ShowOrder and Status stay 0 when never set.
         */
        private int ShowType;
        private String NewsTitle;
        private String NewsClassId;
        private String NewsClassName;
        private String NewsSummary;
        /**
         * NewsContent sits beside NewsSummary; this type neither trims one nor derives one from
         * the other.
         */
        private String NewsContent;
        private int ReadCount;
        private String NewsPic;
        private String NewsSource;
        private String SeoDescription;
        private String SeoKeywords;
        private String SeoTitle;
        private int ShowOrder;
        private int Status;
        /**
         * Kept as a string, so any date format passes through unparsed.
         */
        private String CreateDate;

        public String getId() {
            return Id;
        }

        /**
         * Parameters shadow the fields in every setter here, so each assignment needs this.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public int getShowType() {
            return ShowType;
        }

        public void setShowType(int ShowType) {
            this.ShowType = ShowType;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String NewsTitle) {
            this.NewsTitle = NewsTitle;
        }

        public String getNewsClassId() {
            return NewsClassId;
        }

        public void setNewsClassId(String NewsClassId) {
            this.NewsClassId = NewsClassId;
        }

        public String getNewsClassName() {
            return NewsClassName;
        }

        public void setNewsClassName(String NewsClassName) {
            this.NewsClassName = NewsClassName;
        }

        public String getNewsSummary() {
            return NewsSummary;
        }

        public void setNewsSummary(String NewsSummary) {
            this.NewsSummary = NewsSummary;
        }

        public String getNewsContent() {
            return NewsContent;
        }

        public void setNewsContent(String NewsContent) {
            this.NewsContent = NewsContent;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getNewsPic() {
            return NewsPic;
        }

        public void setNewsPic(String NewsPic) {
            this.NewsPic = NewsPic;
        }

        public String getNewsSource() {
            return NewsSource;
        }

        public void setNewsSource(String NewsSource) {
            this.NewsSource = NewsSource;
        }

        public String getSeoDescription() {
            return SeoDescription;
        }

        public void setSeoDescription(String SeoDescription) {
            this.SeoDescription = SeoDescription;
        }

        public String getSeoKeywords() {
            return SeoKeywords;
        }

        public void setSeoKeywords(String SeoKeywords) {
            this.SeoKeywords = SeoKeywords;
        }

        public String getSeoTitle() {
            return SeoTitle;
        }

        public void setSeoTitle(String SeoTitle) {
            this.SeoTitle = SeoTitle;
        }

        public int getShowOrder() {
            return ShowOrder;
        }

        public void setShowOrder(int ShowOrder) {
            this.ShowOrder = ShowOrder;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
