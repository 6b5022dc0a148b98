/*
 * Reads strings from resources, from files in the app's private files directory, and from assets.
 * File and asset reads share one helper that copies the whole stream into memory and decodes it as
 * UTF-8. A missing file or any IOException becomes an empty string.
 */
package ru.rambler.buyticket.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.rambler.buyticket.domain.ResourceManager;

/**
 * {@link ResourceManager} over the app's resources, assets and private files.
 */
public class ResourceManagerImpl implements ResourceManager {

    private final Context context;

    public ResourceManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    @Override
    public String getCachedString(String name) {
        // name is resolved relative to getFilesDir, so a name containing separators reaches
        // subdirectories.
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            // A missing file and a read failure both return an empty string, so callers cannot
            // tell either from an empty file.
            return "";
        }
        try {
            return read(new FileInputStream(file));
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public String readAsset(String name) {
        try {
            // AssetManager.open throws IOException for an unknown name, which the catch turns into
            // an empty string.
            return read(context.getAssets().open(name));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Closes the stream in every case, including on failure, so callers need not.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1. For example, a 10000-byte file
            // comes in as 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decodes only after all bytes are collected, so a multi-byte UTF-8 character split
            // across two chunks still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
