/*
 * Holds one news article, with getters and setters that only copy values; nothing is checked or
 * derived. Field names begin with capitals, so a mapper that reads fields by name, as Gson does by
 * default, expects JSON keys spelled the same way.
 */
package com.eldedex.building.model;

public class ArticleInfo {

    private String Id;
    /**
     * An int, so a value that is never set stays 0.
     */
    private int ShowType;
    private String NewsTitle;
    /**
     * NewsClassId and NewsClassName are separate fields; setting one does not update the other.
     */
    private String NewsClassId;
    private String NewsClassName;
    private String NewsSummary;
    private String NewsContent;
    /**
     * Kept as given; nothing here increments it when the article is read.
     */
    private int ReadCount;
    private String NewsPic;
    private String NewsSource;
    /**
     * The three Seo fields are independent strings with no defaults.
     */
    private String SeoDescription;
    private String SeoKeywords;
    private String SeoTitle;
    private int ShowOrder;
    private int Status;
    /**
     * A string, not a date type, so no parsing happens and any format passes through.
     */
    private String CreateDate;

    public String getId() {
        return Id;
    }

    /**
     * The parameter shadows the field, so the setter must write this.Id; a bare Id = Id would
     * leave the field unchanged.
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
