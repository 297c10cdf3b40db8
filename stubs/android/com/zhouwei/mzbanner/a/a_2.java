// Stand-in for MZBannerView's MZHolderCreator (ProGuard name a.a): written from this app's callers.
package com.zhouwei.mzbanner.a;

public interface a_2<VH extends b_2> {
    /** Makes the holder of one page. */
    VH a();
}
