/*
 * Makes android.graphics.Path objects from SVG path data through the support library's PathParser,
 * and makes scaled copies of existing paths that leave the originals unchanged and keep their
 * order.
 */
package app.drawable;

import android.graphics.Matrix;
import android.graphics.Path;
import android.support.v4.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths from SVG path data, and copies of paths scaled by a factor.
 */
public final class PathDataUtil {

    private PathDataUtil() {
    }

    public static Path createPath(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }

    /** Scaled copies of the paths; the path data is not needed to scale them. */
    public static List<Path> scalePaths(float scaleX, float scaleY, List<Path> paths, List<String> pathData) {
        Matrix matrix = new Matrix();
        // Scaling is about the origin: with scaleX 2 and scaleY 0.5, a point at (10, 10) moves to
        // (20, 5).
        matrix.setScale(scaleX, scaleY);
        List<Path> scaled = new ArrayList<>();
        for (Path path : paths) {
            Path copy = new Path();
            path.transform(matrix, copy);
            scaled.add(copy);
        }
        return scaled;
    }
}
