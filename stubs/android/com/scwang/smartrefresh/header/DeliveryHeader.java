// Stand-in for SmartRefreshHeader's DeliveryHeader: a plain band shown above pulled content.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class DeliveryHeader extends View implements RefreshHeader {

    public DeliveryHeader(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#E0E0E0"));
    }
}
