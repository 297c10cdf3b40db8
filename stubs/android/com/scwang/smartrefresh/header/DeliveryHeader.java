// Stand-in for SmartRefreshHeader's DeliveryHeader: a plain band shown above pulled content.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.scwang.smartrefresh.layout.a.g;

public class DeliveryHeader extends View implements g {

    public DeliveryHeader(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#E0E0E0"));
    }
}
