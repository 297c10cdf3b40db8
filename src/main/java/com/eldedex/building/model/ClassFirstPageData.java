/*
 * Holds one item shown on a category's first page: id, name, class names, cover, view and collect
 * counts, publish time and an authenticated flag. Accessors only copy values.
 */
package com.eldedex.building.model;

public class ClassFirstPageData {
    private String Id;
    private String Name;
    /**
     * ClassNames is one string, not a list, however many classes it names.
     */
    private String ClassNames;
    //封面
    private String CoverImage;
    //浏览次数
    private int CountForView;
    //收藏次数
    private int CountForCollect;

    /**
     * Prints only Name, so two items with the same name print alike.
     */
    @Override
    public String toString() {
        return "ClassFirstPageData{" +
                ", Name='" + Name + '\'' +
                '}';
    }

    /**
     * PublicTime is a string and is passed through without date parsing.
     */
    private String PublicTime;

    private boolean IsAuthen;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getClassNames() {
        return ClassNames;
    }

    public void setClassNames(String classNames) {
        ClassNames = classNames;
    }

    public int getCountForView() {
        return CountForView;
    }

    public void setCountForView(int countForView) {
        CountForView = countForView;
    }

    public int getCountForCollect() {
        return CountForCollect;
    }

    public void setCountForCollect(int countForCollect) {
        CountForCollect = countForCollect;
    }

    public String getPublicTime() {
        return PublicTime;
    }

    public void setPublicTime(String publicTime) {
        PublicTime = publicTime;
    }


    /**
     * The getter is named isIsAuthen for the boolean field IsAuthen.
     */
    public boolean isIsAuthen() {
        return IsAuthen;
    }

    public void setIsAuthen(boolean isAuthen) {
        IsAuthen = isAuthen;
    }
}
