package com.eldedex.building.model.net.bean;

import java.util.List;

/**
 * First level of a category tree as CategoryApi parses it.
 */
public class BuildingCategory {
    /**
     * The field names are the server's JSON keys and must keep their spelling.
     */
    private String Id;
    private String Name;
    private List<BuildingSonCategory> SonList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<BuildingSonCategory> getSonList() {
        return SonList;
    }
}
