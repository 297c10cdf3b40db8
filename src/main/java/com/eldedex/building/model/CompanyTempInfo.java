/*
 * Holds one record of seven values with a getter and setter for each. Nothing is validated or
 * derived, so every setter stores its argument as given, null included, and every getter returns
 * the stored value unchanged.
 */
package com.eldedex.building.model;

public class CompanyTempInfo {

    private String Id;
    private String Name;
    private String ThumbnailLink;
    private String Designer;
    private String DesignerSay;
    /**
     * Stays 0 until it is set, and setTotalUseCount accepts any int, negatives included.
     */
    private int TotalUseCount;
    /**
     * Kept as raw text; nothing here parses the date or checks its format.
     */
    private String CreateDate;

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getThumbnailLink() {
        return ThumbnailLink;
    }

    public void setThumbnailLink(String value) {
        this.ThumbnailLink = value;
    }

    public String getDesigner() {
        return Designer;
    }

    public void setDesigner(String value) {
        this.Designer = value;
    }

    public String getDesignerSay() {
        return DesignerSay;
    }

    public void setDesignerSay(String value) {
        this.DesignerSay = value;
    }

    public int getTotalUseCount() {
        return TotalUseCount;
    }

    public void setTotalUseCount(int value) {
        this.TotalUseCount = value;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value;
    }
}
