package com.belbelia.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Base64;

import fr.verrecchia.belbelia.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class containing functions for images manipulation.
 *
 */
public final class ImageUtils {
    /**
     * Calculates the needed inSampleSize value for BitmapFactory#decodeFile
     * to match given maximum width and height.
     *
     * @param options   the options used for decoding
     * @param reqWidth  the required maximum width
     * @param reqHeight the required maximum height
     * @return the appropriate inSampleSize value
     */
    private static int calculateInSampleSize(final BitmapFactory.Options options,
                                             final int reqWidth, final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // When both sides already fit, the value stays 1 and no subsampling happens.
        if (height > reqHeight || width > reqWidth) {
            // Works from half sizes, so a doubling is kept only if both sides still exceed the
            // limit afterwards. For a 4000x3000 image with a 1024x768 limit, the result is 2,
            // giving 2000x1500.
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Doubling keeps the value a power of two.
                inSampleSize <<= 1;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes the given file using BitmapFactory, subsampled to about the required size.
     *
     * @param filePath  path of the file to decode
     * @param reqWidth  the required maximum width
     * @param reqHeight the required maximum height
     * @return the resulting Bitmap
     */
    public static Bitmap decodeSampledBitmap(final String filePath, final int reqWidth,
                                             final int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second pass would again decode only the bounds.
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Rotates given Bitmap using orientation of the given JPEG file,
     * and saves the rotated bitmap into that file.
     *
     * @param imagePath path of the JPEG file to use for orientation
     * @param bitmap    bitmap to rotate
     * @param live      not used
     * @return the rotated bitmap, possibly recycling the given one
     */
    public static Bitmap rotateByExif(final String imagePath, final Bitmap bitmap,
                                      final boolean live) {
        try {
            final ExifInterface exif = new ExifInterface(imagePath);
            // A missing tag counts as normal, so such files and bitmaps are left untouched.
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_NORMAL) {
                return bitmap;
            }
            final Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // -90 gives the same rotation as 270.
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                // Undefined or unknown orientation values return the bitmap unchanged and leave
                // the file as it is.
                default:
                    return bitmap;
            }
            try {
                // The original is recycled only after the copy succeeds, so an OutOfMemoryError
                // here still leaves it usable.
                final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                // Free right away the original bitmap
                bitmap.recycle();
                // Replace the original file content with the rotated bitmap
                saveJpeg(imagePath, rotated);
                // The caller must stop using the passed bitmap whenever a different instance is
                // returned.
                return rotated;
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Creates an image file using current date time as filename
     * when taking pictures.
     *
     * @param context context to get the Pictures directory and the app name
     * @return a File object containing the image file
     * @throws IOException if any error occurs
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        final String imageFileName = "JPEG_" + timeStamp + "_";
        final File storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final File appStorageDir = new File(storageDir.getPath() + "/"
                + context.getString(R.string.app_name));
        // The mkdirs result is ignored; if the directory is still missing, createTempFile throws
        // IOException.
        if (!appStorageDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            appStorageDir.mkdirs();
        }
        // Adds random digits between prefix and suffix, e.g. JPEG_<timestamp>_<digits>.jpg, so two
        // pictures taken in the same second do not collide.
        return File.createTempFile(imageFileName, ".jpg", appStorageDir);
    }

    /**
     * Builds a complete image URL for loading in ImageView.
     *
     * @param type       0 for the original image, 1 to 8 for the user, logo, contain, crop,
     *                   timeline, gallery, gallery zoom and document gallery thumbnails;
     *                   any other value appends the path right after the domain
     * @param path       path of the image to load
     * @param watermark  true if the watermarked image should be loaded (and false otherwise)
     *
     * @return the complete URL to load the image from
     */
    public static String buildImageUrl(final int type, final String path,
                                       final boolean watermark) {
        final String accountId = "demo";
        final String domain = String.format(System.getProperty("belbelia.server", "https://%s.prod.hosting.example"), accountId);
        // The watermark folder only affects thumbnail types 1 to 8; type 0 and other values ignore
        // it.
        final String thumbFolder = (watermark) ? "watermark/" : "";
        // Only type 0 inserts a slash before path, so other types need path to start with "/".
        // Type 4 with "/a.jpg" and watermark gives <domain>/thumbs/watermark/crop_2x/a.jpg.
        return (type == 0) ? domain + "/" + path
                : (type == 1) ? domain + "/thumbs/" + thumbFolder + "user_2x" + path
                : (type == 2) ? domain + "/thumbs/" + thumbFolder + "logo_2x" + path
                : (type == 3) ? domain + "/thumbs/" + thumbFolder + "contain_2x" + path
                : (type == 4) ? domain + "/thumbs/" + thumbFolder + "crop_2x" + path
                : (type == 5) ? domain + "/thumbs/" + thumbFolder + "timeline_2x" + path
                : (type == 6) ? domain + "/thumbs/" + thumbFolder + "gallery_2x" + path
                : (type == 7) ? domain + "/thumbs/" + thumbFolder + "gallery_zoom_2x" + path
                : (type == 8) ? domain + "/thumbs/" + thumbFolder + "document_gallery_2x" + path
                : domain + path;
    }

    /**
     * Open and transform the given file into a Base64 string.
     *
     * @param file path of the file to open and transform
     * @return the corresponding BASE64 string
     */
    public static String encodeFileToBase64(final File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            // DEFAULT wraps the output with line breaks.
            return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing file, returns "", the same result as an empty file.
        return "";
    }

    /**
     * Copies given input stream into the given file.
     *
     * @param input input stream to copy into the given file
     * @param file  file to fill with the content of the input stream
     */
    public static void copyStreamToFile(final InputStream input, final File file) {
        try {
            // Overwrites any existing content of the file.
            final OutputStream output = new FileOutputStream(file);
            final byte[] buffer = new byte[50 * 1024]; // 50 KB buffer
            int read;
            // Stops on -1 at end of stream.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.close();
            // The input stream is closed by this method, so the caller must not reuse it.
            input.close();
        } catch (Exception e) {
            // Failures are only printed, and the method returns normally either way.
            e.printStackTrace();
        }
    }

    /**
     * Saves the given Bitmap into file as JPEG.
     *
     * @param destination path of the file to save
     * @param bitmap      bitmap to save
     */
    private static void saveJpeg(final String destination, final Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destination);
            // Quality 100 keeps the most detail when the file is rewritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the stream is released even when compress throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the given bitmap as a JPEG file, scaling it to fit
     * the given width and height while keeping the file's aspect ratio.
     *
     * @param destination path of the file to save
     * @param bitmap      bitmap to save
     * @param width       maximum width of the file
     * @param height      maximum height of the file
     */
    public static void saveScaledBitmap(final String destination,
                                        final Bitmap bitmap, final int width, final int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds come from the file already at destination, not from the bitmap. That file
        // must be decodable, and the bitmap is scaled to its aspect ratio.
        BitmapFactory.decodeFile(destination, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        if (imageWidth > imageHeight) {
            int maxWidth = width;
            // Landscape case: for a 4000x3000 file fitted into 1024x1024, this gives 1024x768.
            // Integer division truncates.
            int maxHeight = imageHeight * width / imageWidth;
            if (maxHeight > height) {
                maxHeight = height;
                maxWidth = imageWidth * height / imageHeight;
            }
            saveJpeg(destination, Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true));
        } else {
            // Portrait and square files go here: a 3000x4000 file fitted into 1024x1024 gives
            // 768x1024.
            int maxHeight = height;
            int maxWidth = imageWidth * height / imageHeight;
            if (maxWidth > width) {
                maxWidth = width;
                maxHeight = imageHeight * width / imageWidth;
            }
            saveJpeg(destination, Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true));
        }
    }
}
