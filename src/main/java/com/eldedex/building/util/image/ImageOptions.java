package com.eldedex.building.util.image;

import com.eldedex.building.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options shared by the ImageLoaderHelper callers.
 */
public class ImageOptions {

    /**
     * Cached in memory and on disk; a failed or empty URL shows the default picture.
     */
    public static DisplayImageOptions defaultOptions() {
        // considerExifParams lets the loader apply a photo's EXIF orientation, so camera pictures
        // are not drawn rotated.
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }
}
