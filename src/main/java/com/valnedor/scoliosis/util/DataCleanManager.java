/*
 * Deletes everything inside the cache folders, depth first, while the folders themselves stay.
 */
package com.valnedor.scoliosis.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's internal and external cache folders.
 */
public final class DataCleanManager {
    private DataCleanManager() {
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, such as a missing external cache, is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder's contents go first because File.delete removes only empty folders; a
            // failed delete is ignored.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
