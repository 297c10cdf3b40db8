// Stand-in for Umeng's UMConfigure: plain; the analytics service is not rebuilt, so init sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
