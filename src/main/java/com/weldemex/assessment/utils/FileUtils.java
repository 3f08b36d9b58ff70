package com.weldemex.assessment.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file as a content Uri another app (the camera) may write to, through the app's file
     * provider ("&lt;package&gt;.fileprovider").
     */
    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * A local path for a picked file: a file Uri's own path, a media item's stored path, or else a
     * copy of its content in the external cache.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // The provider keeps no path: the content is copied below.
        }
        File copy = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | NullPointerException e) {
            return null;
        }
        return copy.getPath();
    }

    /**
     * The power of two to sample an image down by so it has at most maxNumOfPixels pixels and its
     * shorter side at least minSideLength (-1: no such bound).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int lower = maxNumOfPixels <= 0 ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        int upper = minSideLength <= 0 ? lower
                : (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
        int sample = Math.max(1, Math.min(lower, Math.max(upper, 1)));
        int power = 1;
        while (power < sample) {
            power <<= 1;
        }
        return power;
    }
}
