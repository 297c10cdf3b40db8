/*
 * Holds one second-level category: its id, its name, and the third-level categories under it, each
 * of which carries only an id and a name.
 */
package com.eldedex.building.model.net.bean;

import java.util.List;

/**
 * Second level of a category tree.
 */
public class BuildingSonCategory {
    private String Id;
    private String Name;
    private List<BuildingGrandSonCategory> GrandSonList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<BuildingGrandSonCategory> getGrandSonList() {
        return GrandSonList;
    }
}
