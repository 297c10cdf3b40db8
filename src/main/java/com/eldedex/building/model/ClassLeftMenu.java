/*
 * One node of a menu tree: each menu has an id, name, cover, type, its first-page items, and child
 * menus of the same type, so the depth has no fixed limit.
 */
package com.eldedex.building.model;

import java.util.List;

public class ClassLeftMenu {
    private String Id;
    private String Name;
    private String CoverImage;
    private int MenuType;
    private List<ClassFirstPageData> FirstPageData;
    /**
     * Null until set, so code walking the tree must handle a null as well as an empty list.
     */
    private List<ClassLeftMenu> children;

    /**
     * Prints Name and then the children list, whose elements call this method again, so the string
     * covers the whole subtree.
     */
    @Override
    public String toString() {
        return "ClassLeftMenu{" +
                "Name='" + Name + '\'' +
                ", children=" + children +
                '}';
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getMenuType() {
        return MenuType;
    }

    public void setMenuType(int menuType) {
        MenuType = menuType;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public List<ClassFirstPageData> getFirstPageData() {
        return FirstPageData;
    }

    public void setFirstPageData(List<ClassFirstPageData> firstPageData) {
        FirstPageData = firstPageData;
    }

    public List<ClassLeftMenu> getChildren() {
        return children;
    }

    public void setChildren(List<ClassLeftMenu> children) {
        this.children = children;
    }
}
