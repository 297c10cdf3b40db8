package com.eldedex.building.ui.views;

/**
 * Callback that delivers a picked item's text together with its position in the list.
 */
public interface ItemSelectListener {

    void onItemSelected(String item, int position);

}
