/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up both trees with the recursive getFolderSize and turns the byte count into text through
 * getFormatSize. cleanInternalCache runs deleteContents on each directory, which removes
 * everything beneath a directory but keeps the directory itself. A null directory counts as zero
 * bytes and as nothing to delete.
 */
package com.quatevex.master.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除 (internal and external cache dirs)
 */
public class DataClearManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null, and getFolderSize counts a null directory as 0
        // bytes.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of both cache dirs; true when everything was deleted.
     */
    public static boolean cleanInternalCache(Context context) {
        // Both calls run before the results are combined, so a failure in the internal cache does
        // not skip the external one; writing the calls inside the && would short-circuit.
        boolean internal = deleteContents(context.getCacheDir());
        boolean external = deleteContents(context.getExternalCacheDir());
        return internal && external;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when a directory cannot be read, and such a directory then adds
        // nothing to the total.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. Every result is folded into ok, so one failure anywhere makes the
                // call return false while the rest is still deleted.
                if (f.isDirectory()) {
                    ok &= deleteContents(f);
                }
                ok &= f.delete();
            }
        }
        return ok;
    }

    /**
     * Bytes as "0.0KB", "1.2MB", "3.4GB".
     */
    private static String getFormatSize(long size) {
        // Example: 1536 bytes gives 1.5 and "1.5KB", while 5,242,880 bytes gives 5120 KB, so it
        // falls through to "5.0MB". Locale.US keeps the dot as the decimal separator on every
        // device.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
