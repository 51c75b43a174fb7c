package com.zalmelia.insight.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders, in its internal storage.
 */
public final class StorageUtil {

    public enum StorageType {
        CACHE,
        FILES
    }

    public static boolean isInternalStorage() {
        return true;
    }

    /**
     * The folder named dir in the app's own cache or files folder, made if missing.
     */
    public static File getIndividualDirectory(Context context, String dir, StorageType type) {
        File root = type == StorageType.CACHE ? context.getCacheDir() : context.getFilesDir();
        File directory = new File(root, dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
