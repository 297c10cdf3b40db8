package com.eldedex.building.ui.views;

/**
 * Callback that delivers a picked item's text together with an integer id.
 */
public interface ItemSelectListener {

    void onItemSelected(String item, int id);

}
