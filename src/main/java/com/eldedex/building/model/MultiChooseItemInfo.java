/*
 * Holds up to three levels of a choice, each as a paired public id and name.
 */
package com.eldedex.building.model;

public class MultiChooseItemInfo {
    public String levelId1;
    public String levelId2;
    public String levelId3;

    public String levelName1;
    public String levelName2;
    public String levelName3;
}
