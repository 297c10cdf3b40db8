package com.eldedex.building.model;

/**
 * One cell of the Me screen's grids: an icon resource and its title.
 */
public class MeItemInfo {
    private int icon;
    private String title;

    /**
     * There are no setters, so a cell's icon and title are fixed when it is built.
     */
    public MeItemInfo(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
