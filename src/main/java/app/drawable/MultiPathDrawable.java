/*
 * Drawable that fills a list of paths parsed from path-data strings, using colors by index, and
 * sizes itself to the union bounds of those paths. setPathData parses the strings into
 * originalPaths, then updateBounds measures them, stores the top-left as a drawing offset and
 * records the first measured size as the base. setBounds with a different size rescales
 * originalPaths by the ratio to that base. With a translucent paint, draw renders the paths into a
 * cached ARGB bitmap and draws that bitmap instead; cacheDirty marks when it must be redrawn.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class MultiPathDrawable extends Drawable {
    /**
     * Scratch region shared by every instance; updateBounds overwrites it for each path it
     * measures.
     */
    public static final Region scratchRegion = new Region();
    /**
     * Clip covering the whole int range, so setPath keeps every part of a path when converting it
     * to a region.
     */
    public static final Region maxRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    /**
     * Size measured right after setPathData; setBounds divides by these to get scale factors.
     */
    public int baseHeight;
    public int baseWidth;
    public List<Integer> colors;
    /**
     * Set whenever size, paths or colors change; the cached bitmap is redrawn only when this is
     * true.
     */
    public boolean cacheDirty;
    public Bitmap cacheBitmap;
    /**
     * Top-left of the paths' union bounds; drawing translates by the negative so that corner lands
     * on the drawable's bounds.left and bounds.top.
     */
    public int offsetX;
    public int offsetY;
    public List<Path> originalPaths;
    public List<String> pathData;
    public int width = 1;
    public int height = 1;
    public Paint paint;
    /**
     * Either originalPaths itself or scaled copies produced by setBounds.
     */
    public List<Path> paths;

    public MultiPathDrawable() {
        offsetY = offsetX = 0;
        paint = new Paint();
        // Fallback fill for paths with no matching entry in colors.
        paint.setColor(0xFF11BBFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Translucent paint: draw through the cached bitmap
        boolean shouldCache = paint.getAlpha() != 255;
        if (shouldCache) {
            // The cache is rebuilt when the bitmap is recreated for a new size or when paths or
            // colors change.
            if (width <= 0 || height <= 0) {
                // Bitmap.createBitmap rejects zero sizes, so an empty bounds draws nothing.
                return;
            }
            ensureCache(width, height);
            if (!isCacheValid()) {
                renderToCache(width, height);
                markCacheValid();
            }
            // drawPaths already applied the offset inside the bitmap, so it is placed at the
            // bounds corner; the paint applies its alpha to the whole image.
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, paint);
            return;
        }
        canvas.save();
        // The offset shift is undone by restore, so the caller's canvas is left untouched.
        canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
        if (this.paths != null) {
            for (int k = 0; k < this.paths.size(); k++) {
                // Paths past the end of colors keep the last color set. For example, with 3 paths
                // and 2 colors, the third path is drawn in the second color.
                if (this.colors != null && k < this.colors.size()) {
                    int newColor = this.colors.get(k);
                    paint.setColor(newColor);
                }
                canvas.drawPath(this.paths.get(k), paint);
            }
            // setColor replaces alpha with the color's own, so alpha is forced back to 255 to keep
            // the next draw on this direct path.
            paint.setAlpha(255);
        }
        canvas.restore();
    }

    public void ensureCache(int width, int height) {
        // The null test must run first, because matchesCacheSize reads the bitmap's size.
        if (cacheBitmap == null || !matchesCacheSize(width, height)) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A new bitmap is blank, so it must be rendered before use.
            cacheDirty = true;
        }
    }

    /**
     * Precondition: cacheBitmap is non-null.
     */
    public boolean matchesCacheSize(int width, int height) {
        return width == cacheBitmap.getWidth() && height == cacheBitmap.getHeight();
    }

    public boolean isCacheValid() {
        return !cacheDirty;
    }

    public void markCacheValid() {
        cacheDirty = false;
    }

    public void renderToCache(int width, int height) {
        Canvas cacheCanvas = new Canvas(cacheBitmap);
        // The bitmap is reused across redraws, so old pixels are cleared before painting.
        cacheBitmap.eraseColor(0x00000000);
        drawPaths(cacheCanvas);
    }

    /**
     * setColor overwrites the paint's alpha, so the alpha set through setAlpha is saved and
     * restored around the loop. That restored alpha is the one used when draw blits the bitmap.
     */
    public final void drawPaths(Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        if (this.paths != null) {
            int alpha = paint.getAlpha();
            for (int k = 0; k < this.paths.size(); k++) {
                if (this.colors != null && k < this.colors.size()) {
                    int newColor = this.colors.get(k);
                    paint.setColor(newColor);
                }
                canvas.drawPath(this.paths.get(k), paint);
            }
            paint.setAlpha(alpha);
        }
    }

    /**
     * Copies the varargs into a new list and marks the cache stale; no redraw is requested here.
     */
    public void setColors(int... colorArr) {
        colors = new ArrayList<>();
        cacheDirty = true;
        for (int color : colorArr) {
            colors.add(color);
        }
    }

    public void setPathData(String... pathDataArr) {
        // Zeroing the base size makes the next updateBounds adopt the new paths' measured size as
        // the scaling reference.
        baseWidth = 0;
        baseHeight = 0;
        pathData = new ArrayList<>();
        originalPaths = new ArrayList<>();
        // Until setBounds rescales them, the drawn paths are the parsed originals.
        paths = originalPaths;
        for (String data : pathDataArr) {
            pathData.add(data);
            this.originalPaths.add(PathDataUtil.createPath(data));
        }
        updateBounds();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Measures the union of all paths. For example, paths spanning x 10 to 110 and y 20 to 70 give
     * an offset of (10, 20) and a size of 100 by 50, and the bounds become left, top, left+100,
     * top+50. A null or empty list yields a zero offset and a zero size.
     */
    public void updateBounds() {
        Integer maxY, maxX, minX, minY;
        if (paths != null) {
            minX = minY = maxX = maxY = null;
            for (Path p : this.paths) {
                // Converting the path to a region gives its integer pixel bounds.
                scratchRegion.setPath(p, maxRegion);
                Rect r = scratchRegion.getBounds();
                minY = Math.min(minY == null ? r.top : minY, r.top);
                minX = Math.min(minX == null ? r.left : minX, r.left);
                maxX = Math.max(maxX == null ? r.right : maxX, r.right);
                maxY = Math.max(maxY == null ? r.bottom : maxY, r.bottom);
            }
        } else {
            minX = minY = maxX = maxY = null;
        }
        this.offsetX = minX == null ? 0 : minX;
        this.offsetY = minY == null ? 0 : minY;
        this.width = maxX == null ? 0 : maxX - offsetX;
        this.height = maxY == null ? 0 : maxY - offsetY;
        cacheDirty = true;
        // The base is only taken while it is zero, so later rescales keep measuring against the
        // size parsed by setPathData.
        if (baseWidth == 0) {
            baseWidth = this.width;
        }
        if (baseHeight == 0) {
            baseHeight = this.height;
        }
        Rect bounds = getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = width + left;
        int bottom = height + top;
        // super is called directly, because the overridden setBounds would rescale again.
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect rect) {
        // Routes Rect calls through the overload that rescales.
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Before any path data is set, this behaves like a plain Drawable.
        if (originalPaths == null || originalPaths.size() <= 0) {
            super.setBounds(left, top, right, bottom);
            return;
        }
        // For example, with a base of 100 by 50, setBounds(0, 0, 200, 100) gives sX = sY = 2.
        // updateBounds then sets the bounds from the scaled paths' measured size, which rounding
        // can make differ slightly from the request.
        if (width != this.width || height != this.height) {
            // Rescale the original paths to the new size
            float sX = (width * 1f) / baseWidth;
            float sY = (height * 1f) / baseHeight;
            paths = PathDataUtil.scalePaths(sX, sY, originalPaths, pathData);
            // The resulting bounds take the requested left and top and the measured size of the
            // scaled paths.
            super.setBounds(left, top, right, bottom);
            updateBounds();
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }
}
