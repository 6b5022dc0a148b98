/*
 * Sets up Universal Image Loader for the UI: display options that cache in memory and on disk, and
 * a global configuration with five worker threads that take tasks in FIFO order. initImageLoader
 * must run before ImageHelper loads anything.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;

public class ImageLoaderConfig {

    /**
     * Returns a new options object on each call; the same settings serve as loader defaults and as
     * ImageHelper's explicit options.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions defaultDisplayOptions() {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5)
                .threadPriority(3)
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context))
                .defaultDisplayImageOptions(defaultDisplayOptions())
                .build();
        // Registers the configuration on the same ImageLoader.getInstance() instance that ImageHelper uses.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

}
