/*
 * Copies one file's bytes to another path through an 8 KB buffer, creating the target's missing
 * parent folders first.
 */
package com.sc.installedapps.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies source's bytes into target, making target's folder when it is missing. Throws on
     * any failure.
     */
    public static void copyFile(File source, File target) throws IOException {
        File folder = target.getParentFile();
        // A null parent means a bare file name in the working folder, so there is nothing to
        // create. A failed mkdirs on a missing folder stops the copy before any stream is opened.
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        InputStream in = new FileInputStream(source);
        try {
            // The nested finally blocks close out before in, and in is still closed if opening the
            // target throws.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
