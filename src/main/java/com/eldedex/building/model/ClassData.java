/*
 * Holds the top-level ClassLeftMenu list; each entry can nest further menus through its children.
 */
package com.eldedex.building.model;

import java.io.Serializable;
import java.util.List;

public class ClassData implements Serializable {
    private List<ClassLeftMenu> LeftMenus;

    public List<ClassLeftMenu> getLeftMenus() {
        return LeftMenus;
    }

    public void setLeftMenus(List<ClassLeftMenu> leftMenus) {
        LeftMenus = leftMenus;
    }
}
