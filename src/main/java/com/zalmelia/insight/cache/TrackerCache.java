/*
 * Each pending report body is one file under insight_track in the app's files folder, with a
 * random UUID name. getCachedTrack reads them all back, pairing each body with its file name, and
 * removeTrack deletes one by that name once it has been sent. getInstance builds a new object on
 * each call, so the files are the only state and separate instances see the same entries.
 */
package com.zalmelia.insight.cache;

import android.content.Context;

import com.zalmelia.insight.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the report bodies whose post failed, one file each in the app's files folder, so that they
 * outlive the process until a later pass sends them.
 */
public class TrackerCache {

    private static final String CACHE_DIR = "insight_track";

    private final File mDir;

    private TrackerCache(Context context) {
        mDir = FileUtil.getFilesDir(context, CACHE_DIR);
    }

    public static TrackerCache getInstance(Context context) {
        return new TrackerCache(context);
    }

    public void cacheTrack(String content) {
        // A fresh UUID per body keeps two cached reports from overwriting each other.
        FileUtil.writeStream(content, mDir, UUID.randomUUID().toString(), false);
    }

    public List<TrackerCacheData> getCachedTrack() {
        List<TrackerCacheData> cached = new ArrayList<>();
        // listFiles gives null when the folder can't be listed, and then the result is simply
        // empty.
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                String content = FileUtil.readData(file);
                // A file that reads back as null is left out of the list but stays on disk.
                if (content != null) {
                    cached.add(new TrackerCacheData(file.getName(), content));
                }
            }
        }
        return cached;
    }

    public void removeTrack(TrackerCacheData data) {
        // The path is rebuilt from the file name alone, so the data must come from getCachedTrack
        // on this same folder.
        FileUtil.deleteFile(FileUtil.getFile(mDir, data.mFileName));
    }

    public static class TrackerCacheData {
        public final String mFileName;
        public final String mContent;

        TrackerCacheData(String fileName, String content) {
            mFileName = fileName;
            mContent = content;
        }
    }
}
