/*
 * Holds one article summary made of five String values. Each setter stores its argument as given,
 * null included, and each getter returns it unchanged.
 */
package com.eldedex.building.model;

public class HomeArticleInfo {

    private String Id;
    private String NewsTitle;
    /**
     * The class id and class name are separate Strings, and nothing here keeps them consistent
     * with each other.
     */
    private String NewsClassId;
    private String NewsClassName;
    private String CreateDate;

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String value) {
        this.NewsTitle = value;
    }

    public String getNewsClassId() {
        return NewsClassId;
    }

    public void setNewsClassId(String value) {
        this.NewsClassId = value;
    }

    public String getNewsClassName() {
        return NewsClassName;
    }

    public void setNewsClassName(String value) {
        this.NewsClassName = value;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value;
    }
}
