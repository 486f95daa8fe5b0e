/*
 * Holds Picasso helpers: a transformation that trims fully transparent borders from a bitmap, and
 * a Target whose callbacks do nothing. The transformation scans whole columns inward from the left
 * and right edges and whole rows from the top and bottom, shrinking a crop rectangle until it
 * meets a pixel with any alpha. It then copies that rectangle into a new bitmap. Which edges are
 * scanned follows the gravity given at construction.
 */
package com.brarovo.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

public class PicassoUtil {

    /**
     * A Picasso Transformation that crops a Bitmap based on transparency (i.e. rows/columns that are 100% transparent
     * on the sides given by the gravity specified).
     */
    public static class TransparencyCropTransformation implements Transformation {

        /**
         * Gravity flags choosing which edges are trimmed: LEFT, RIGHT, TOP or BOTTOM trims that
         * side, and centering on an axis trims both sides of it; the default CENTER trims all
         * four.
         */
        private final int mCropGravity;

        public TransparencyCropTransformation() {
            this(Gravity.CENTER);
        }

        public TransparencyCropTransformation(int cropGravity) {
            mCropGravity = cropGravity;
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public Bitmap transform(Bitmap source) {

            int height = source.getHeight();
            int width = source.getWidth();

            boolean horizontalCenter = (mCropGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
            boolean verticalCenter = (mCropGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL;

            Rect sourceRect;

            // crop horizontally
            Rect cropRect = new Rect(0, 0, width, height);
            // Reused for every column scan, with one entry per row.
            int[] pixels = new int[height];
            // Gravity.LEFT and RIGHT include the bit that makes up CENTER_HORIZONTAL, so the full
            // value is compared instead of a single bit; CENTER_HORIZONTAL alone does not match
            // here and is handled through horizontalCenter.
            if ((mCropGravity & Gravity.LEFT) == Gravity.LEFT || horizontalCenter) {
                // crop from left
                for (int i = 0; i < width; i++) {
                    if (!isTransparentColumn(source, height, i, pixels))
                        break;
                    cropRect.left += 1;
                }
            }
            if ((mCropGravity & Gravity.RIGHT) == Gravity.RIGHT || horizontalCenter) {
                // crop from right
                for (int i = width - 1; i >= 0; i--) {
                    if (!isTransparentColumn(source, height, i, pixels))
                        break;
                    cropRect.right -= 1;
                }
            }

            // crop vertically
            pixels = new int[width];
            if ((mCropGravity & Gravity.TOP) == Gravity.TOP || verticalCenter) {
                // crop from top
                for (int i = 0; i < height; i++) {
                    if (!isTransparentRow(source, width, i, pixels))
                        break;
                    cropRect.top += 1;
                }
            }
            if ((mCropGravity & Gravity.BOTTOM) == Gravity.BOTTOM || verticalCenter) {
                // crop from bottom
                for (int i = height - 1; i >= 0; i--) {
                    if (!isTransparentRow(source, width, i, pixels))
                        break;
                    cropRect.bottom -= 1;
                }
            }

            // If every pixel is transparent, the left scan pushes left to width and the right scan
            // pulls right to 0, so the width is negative and the source is returned unchanged and
            // not recycled.
            if (cropRect.width() <= 0 || cropRect.height() <= 0) {
                // nothing but transparency, keep the source as it is
                return source;
            }

            // For a 10x10 bitmap whose non-transparent pixels lie in columns 2-7 and rows 3-6,
            // cropRect is (2, 3, 8, 7) and the result is 6x4.
            sourceRect = new Rect(cropRect);
            Rect destinationRect = new Rect(0, 0, cropRect.width(), cropRect.height());

            Bitmap result = Bitmap.createBitmap(destinationRect.width(), destinationRect.height(), source.getConfig());

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, sourceRect, destinationRect, null);

            // Picasso requires the source to be recycled when a different bitmap is returned; it
            // must not be used after this.
            source.recycle();

            return result;
        }

        private static boolean isTransparentColumn(Bitmap source, int height, int x, int[] pixels) {
            // Reads column x from top to bottom; width 1 and stride 1 put pixel (x, i) at
            // pixels[i].
            source.getPixels(pixels, 0, 1, x, 0, 1, height);
            for (int i = 0; i < height; i++) {
                // The top byte of an ARGB int is alpha, so any alpha above 0 counts as content.
                if ((pixels[i] >>> 24) > 0)
                    return false;
            }
            return true;
        }

        private static boolean isTransparentRow(Bitmap source, int width, int y, int[] pixels) {
            source.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int i = 0; i < width; i++) {
                if ((pixels[i] >>> 24) > 0)
                    return false;
            }
            return true;
        }

        @Override
        public String key() {
            // Picasso caches transformed results by this key, so the gravity is included to keep
            // different crops apart.
            return "LogoTransparencyCropTransformation(@CropGravity=" + mCropGravity + ")";
        }

    }

    /**
     * Implements every Target callback as a no-op, so subclasses override only the ones they need.
     */
    public static class SimpleTarget implements Target {

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

    }

}
