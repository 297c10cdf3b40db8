package com.eldedex.building.model.net.bean;

/**
 * Third level of a category tree.
 */
public class BuildingGrandSonCategory {
    /**
     * The field names are the server's JSON keys; this level has no children.
     */
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
