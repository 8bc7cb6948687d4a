package com.iceteck.compress;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Stand-in for SiliCompressor (com.iceteck.compress): written from the app's calls.
 * No transcoder is available, so compressVideo copies the video unchanged into the destination folder.
 */
public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Copies srcPath into destDir as VIDEO_<time>.<ext> (width, height and bitrate are ignored) and returns the new path.
     * Throws UncheckedIOException (FileNotFoundException inside) when srcPath is not a file, or on a copy error.
     */
    public String compressVideo(String srcPath, String destDir, int outWidth, int outHeight, int bitrate) {
        File src = new File(srcPath);
        if (!src.isFile()) throw new UncheckedIOException(new FileNotFoundException(srcPath));
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new UncheckedIOException(new IOException("cannot create " + destDir));
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        File dest = new File(dir, "VIDEO_" + System.currentTimeMillis() + (dot >= 0 ? name.substring(dot) : ".mp4"));
        try {
            Files.copy(src.toPath(), dest.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dest.getAbsolutePath();
    }
}
