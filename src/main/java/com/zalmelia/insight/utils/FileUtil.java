/*
 * Static helpers for locating, creating, reading, writing and deleting files, with directory
 * lookups delegated to StorageUtil. Failures are mostly absorbed: readers return null or an empty
 * string, and writers return nothing. Every getFile overload ends in one method that locks on the
 * class, so building and creating a file path is not interleaved across threads.
 */
package com.zalmelia.insight.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * File 工具类
 *
 */
@SuppressWarnings("unused")
public final class FileUtil {

    private static final String TAG = "FileUtil";

    public static boolean isInternalStorage() {
        return StorageUtil.isInternalStorage();
    }

    public static File getCacheDir(Context cxt, String dir) {
        // StorageUtil chooses where the named subdirectory lives. getFilesDir below does the same
        // lookup for the FILES storage type.
        return StorageUtil.getIndividualDirectory(cxt, dir, StorageUtil.StorageType.CACHE);
    }

    public static File getFilesDir(Context cxt, String dir) {
        return StorageUtil.getIndividualDirectory(cxt, dir, StorageUtil.StorageType.FILES);
    }

    /**
     * Returns null when file is null, or when dir is given but is not an existing directory. With
     * create set, createFile then fails on the null value and null is still returned. A null dir
     * resolves file as a path on its own, relative to the working directory if it is not absolute.
     */
    public static File getFile(File dir, String file, boolean create) {
        synchronized (FileUtil.class) {
            if (file != null) {
                File resultFile = null;
                if (dir != null && dir.isDirectory()) {
                    resultFile = new File(dir, file);
                } else if (dir == null) {
                    resultFile = new File(file);
                }
                // An existing file counts as success, so create never truncates or replaces a
                // file.
                if (create && !createFile(resultFile)) {
                    return null;
                }
                return resultFile;
            }
            return null;
        }
    }

    public static File getFile(File dir, String file) {
        return getFile(dir, file, false);
    }

    /**
     * Create a new {@code File} for the given path without creating it on disk.
     *
     * @param filePath the file path
     * @return the file, or null if the path is null
     */
    public static File getFile(String filePath) {
        return getFile(null, filePath);
    }

    /**
     * Returns true if the file already exists or was just created. Any error, such as a missing
     * parent directory, gives false.
     */
    private static boolean createFile(File file) {
        try {
            if (!file.exists()) {
                return file.createNewFile();
            }
        } catch (Exception | Error ignored) {
            return false;
        }
        return true;
    }

    /**
     * readLine drops line breaks, so a file holding "a\nb" reads back as "ab". Bytes are decoded
     * with the platform default charset, and any failure returns null.
     */
    public static String readData(File file) {
        BufferedReader br = null;
        FileInputStream fis = null;
        StringBuilder str = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fis));
            String readData;
            while ((readData = br.readLine()) != null) {
                str.append(readData);
            }
            return str.toString();
        } catch (Exception | Error e) {
            return null;
        } finally {
            try {
                fis.close();
            } catch (Exception | Error ignored) {
            }
            try {
                br.close();
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Deletion goes depth first: a directory's contents are removed before the directory itself,
     * because a non-empty directory cannot be deleted.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        }
    }

    public static byte[] readStream(File file) {
        FileInputStream fis = null;
        byte[] buffer;
        try {
            fis = new FileInputStream(file);
            // available() on a FileInputStream gives the bytes remaining, which sizes the buffer,
            // and a single read call fills it.
            buffer = new byte[fis.available()];
            fis.read(buffer);
            return buffer;
        } catch (Exception | Error e) {
            return null;
        } finally {
            try {
                fis.close();
            } catch (Exception | Error ignored) {

            }
        }
    }

    public static void writeStream(String str, File file, String fileName, boolean append) {
        // The string is turned into bytes with the platform default charset.
        writeStream(str.getBytes(), file, fileName, append);
    }

    public static void writeStream(byte[] data, File file, String fileName, boolean append) {
        FileOutputStream outputStream = null;
        try {
            // The target is first created through getFile with create set. With append true,
            // writes go to the end of the file instead of truncating it. Errors are dropped
            // without notice.
            outputStream = new FileOutputStream(FileUtil.getFile(file, fileName, true), append);
            outputStream.write(data);
            outputStream.flush();
        } catch (Exception | Error e) {
        } finally {
            try {
                outputStream.close();
            } catch (Exception | Error ignored) {
            }
        }
    }


    /**
     * Read String.
     *
     * @param is the input stream
     * @return the String, or an empty string on error
     */
    public static String readString(InputStream is) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String str = "";
            StringBuilder sb = new StringBuilder();
            // Lines are joined without their terminators, decoded with the platform default
            // charset.
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        } catch (Exception | Error e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the InputStreamReader and the caller's
                    // stream.
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
