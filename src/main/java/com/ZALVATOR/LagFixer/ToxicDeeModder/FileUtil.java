/*
 * Wraps java.io.File for existence checks, folder creation, listing and recursive deletion. Each
 * call builds a fresh File from the path string, so no state is kept between calls.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Path helpers that MkFileBlocks calls.
 */
public class FileUtil {

    public static boolean isExistFile(String path) {
        return new File(path).exists();
    }

    /**
     * mkdirs also creates any missing parents.
     */
    public static void makeDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * The external storage root, without a trailing "/".
     */
    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Removes a file, or a folder with all it holds.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, so the loop runs only for
        // readable folders.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        // Children are removed first because a folder must be empty before delete can remove it.
        file.delete();
    }

    /**
     * Appends the absolute paths of the folder's entries to list, without clearing it.
     */
    public static void listDir(String path, ArrayList<String> list) {
        File[] children = new File(path).listFiles();
        // A missing path or a plain file leaves list unchanged.
        if (children == null) return;
        for (File child : children) {
            list.add(child.getAbsolutePath());
        }
    }

    public static boolean isFile(String path) {
        return new File(path).isFile();
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }
}
