/*
 * Tags any payload with an int type, returned by getItemType, for a multi-type list adapter to
 * pick a row layout.
 */
package com.eldedex.building.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItem<T> implements MultiItemEntity {

    public static final int SENDER = 1;
    public static final int RECEIVER = 2;

    /**
     * Defaults to 0, matching neither SENDER nor RECEIVER.
     */
    public int type;
    public T data;

    @Override
    public int getItemType() {
        return type;
    }
}
