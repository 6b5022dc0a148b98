/*
 * Sets up the global Universal Image Loader instance and builds URLs for an image-resizing
 * service.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderConfig {

    /**
     * Caches both in memory and on disk; used as the loader's defaults and by helpers that ask for
     * cached display.
     */
    public static DisplayImageOptions createDefaultOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Must run once before any ImageLoader.getInstance() display or load call. Five worker threads
     * take tasks in arrival order.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDownloader(new BaseImageDownloader(context))
                .defaultDisplayImageOptions(createDefaultOptions())
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static String resizeUrl(String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            final String path = url.replace("://", "/");
            return "http://img01.tickets.example/resize/"
                    .concat("c" + width + "x" + height + "/")
                    .concat(path);
        } else {
            return url;
        }
    }
}
