// Stand-in for MZBannerView's MZHolderCreator: written from this app's callers.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    /** Makes the holder of one page. */
    VH createViewHolder();
}
