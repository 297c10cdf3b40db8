/*
 * Loads images into views through the Universal Image Loader library. The first getInstance call
 * configures the library's shared loader once, with lowered thread priority, an unlimited disk
 * cache of MD5-named files in the app's picture temp folder, and EXIF-aware default options. Later
 * calls reuse that setup. display turns the URL into an absolute one before handing it to the
 * loader.
 */
package com.eldedex.building.util.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.eldedex.building.util.AppUtil;

import java.io.File;

public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;
    /**
     * This is the library's process-wide loader, so the init call in the constructor applies to
     * every ImageLoader user in the app.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoaderHelper(Context context){
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY-2)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCache(new UnlimitedDiskCache(new File(AppUtil.getPictureTempDir("imageloader/Cache"))))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().considerExifParams(true).build())
                .build();
        imageLoader.init(configuration);
    }
    public static ImageLoaderHelper getInstance(Context context){
        // The context only matters on the first call; contexts passed later are ignored.
        if (instance==null)instance = new ImageLoaderHelper(context);
        return instance;
    }
    public void display(String imageUrl,ImageView imageView,DisplayImageOptions options){
        imageLoader.displayImage(buildUrl(imageUrl),imageView,options);
    }
    // Relative paths are resolved against the API server
    private String buildUrl(String url){
        // An empty or null URL becomes an empty string instead of being joined to the base.
        if (TextUtils.isEmpty(url))return "";
        // Dropping one leading slash avoids a double slash after the base, e.g. "/img/a.png"
        // becomes base + "img/a.png".
        if (url.startsWith("/"))url = url.substring(1);
        if (!(url.startsWith("http://")||url.startsWith("https://"))){
            url = "https://app.appserver.example/"+url;
        }
        return url;
    }
}
