package ru.rambler.kassa.sdk.ui;

import android.content.Context;

public class ImageLoaderConfig {

    /**
     * A new options object is built on each call, and ImageHelper also passes it per request.
     */
    public static com.e.a.b.c_2 defaultDisplayOptions() {
        return new com.e.a.b.c_2.a_2()
                .a(true)
                .b(true)
                .a();
    }

    public static void initImageLoader(Context context) {
        com.e.a.b.e_2 config = new com.e.a.b.e_2.a_2(context)
                .a(5)
                .b(3)
                .a(com.e.a.b.a.g.FIFO)
                .a(new com.e.a.b.d.a_2(context))
                .a(defaultDisplayOptions())
                .a();
        // Registers the configuration on the same d_2.a() instance that ImageHelper uses.
        com.e.a.b.d_2.a().a(config);
    }

}
