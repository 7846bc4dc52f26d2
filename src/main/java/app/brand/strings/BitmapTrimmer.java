/*
 * Crops transparent borders off a Bitmap. It scans top, left, bottom and right in that order, in
 * steps of five pixels, for the first pixel with nonzero alpha. Each later scan is limited by the
 * bounds already found. Each edge that is found is pushed outward by the requested margin. If that
 * would fall outside the bitmap, the same instance is returned. Because only every fifth row or
 * column is sampled, a found edge can lie up to four pixels inside the first opaque row or column.
 */
package app.brand.strings;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import logging.Logger;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public abstract class BitmapTrimmer {

  /**
   * Trims transparent borders from the bitmap, keeping the given vertical and horizontal margins.
   *
   * @return Returns this [Bitmap] instance (not a copy) if a margin cannot be added.
   * Returns a trimmed version of this bitmap otherwise.
   */
  public static final Bitmap trimTransparentBorders(Bitmap $this$trimTransparentBorders, int verticalMargin, int horizontalMargin) {
    Bitmap result = $this$trimTransparentBorders;
    Intrinsics.checkNotNullParameter($this$trimTransparentBorders, "<this>");

    // Read only for the debug timing log before the crop.
    long start = System.nanoTime();

    // Scan every fifth row from the top for the first non-transparent pixel
    IntProgression yRange = RangesKt.step(RangesKt.until(0, $this$trimTransparentBorders.getHeight()), 5);
    int y = yRange.getFirst();
    int yLast = yRange.getLast();
    int yStep = yRange.getStep();
    int firstY;
    topScan:
    {
      // Skips the scan when the bitmap has zero height. In that case the range is empty and firstY
      // stays 0.
      if ((yStep > 0 && y <= yLast) || (yStep < 0 && yLast <= y)) {
        while (true) {
          int width = $this$trimTransparentBorders.getWidth();
          for (int column = 0; column < width; column++) {
            if (alphaOf($this$trimTransparentBorders.getPixel(column, y)) > 0) {
              // For example, with verticalMargin 10, a first hit at row 5 returns the original
              // bitmap, while a hit at row 20 gives firstY 10.
              if (y < verticalMargin) {
                // top border cannot be added
                return $this$trimTransparentBorders;
              }

              firstY = y - verticalMargin;
              break topScan;
            }
          }

          if (y == yLast) {
            break;
          }

          y += yStep;
        }
      }
      // Reached only when none of the sampled rows has an opaque pixel, so no top trimming
      // happens.
      firstY = 0;
    }

    // Scan every fifth column from the left for the first non-transparent pixel
    IntProgression xRange = RangesKt.step(RangesKt.until(0, $this$trimTransparentBorders.getWidth()), 5);
    int x = xRange.getFirst();
    int xLast = xRange.getLast();
    int xStep = xRange.getStep();
    int firstX;
    leftScan:
    {
      if ((xStep > 0 && x <= xLast) || (xStep < 0 && xLast <= x)) {
        while (true) {
          int height = $this$trimTransparentBorders.getHeight();
          // Starts at firstY because the sampled rows above it held no opaque pixel.
          for (int row = firstY; row < height; row++) {
            if (alphaOf($this$trimTransparentBorders.getPixel(x, row)) > 0) {
              firstX = x - horizontalMargin;
              if (firstX < 0) {
                // left border cannot be added
                return $this$trimTransparentBorders;
              }

              break leftScan;
            }
          }

          if (x == xLast) {
            break;
          }

          x += xStep;
        }
      }
      // Reached only when none of the sampled columns hits, so no left trimming happens.
      firstX = 0;
    }

    // Scan every fifth row from the bottom
    int lastY = $this$trimTransparentBorders.getHeight() - 1;
    int bottomY = $this$trimTransparentBorders.getHeight() - 1;
    // This is the last row reached when stepping down by 5 from the bottom without going below
    // firstY. For example, with height 100 and firstY 10, the scan visits rows 99, 94, … 14.
    int bottomEnd = ProgressionUtilKt.getProgressionLastElement(bottomY, firstY, -5);
    // Fails, and so skips the scan, when firstY is above the bottom row. For an increasing pair
    // the helper returns firstY itself.
    if (bottomEnd <= bottomY) {
      bottomScan:
      while (true) {
        int width = $this$trimTransparentBorders.getWidth();
        for (int column = firstX; column < width; column++) {
          if (alphaOf($this$trimTransparentBorders.getPixel(column, bottomY)) > 0) {
            // For example, with height 100 and verticalMargin 10, a hit at row 80 gives lastY 90.
            // With margin 20 it reaches 100, which is out of bounds, so the original is returned.
            lastY = bottomY + verticalMargin;
            if (lastY >= $this$trimTransparentBorders.getHeight()) {
              // bottom border cannot be added
              return $this$trimTransparentBorders;
            }

            break bottomScan;
          }
        }

        if (bottomY == bottomEnd) {
          break;
        }

        bottomY -= 5;
      }
    }

    // Scan every fifth column from the right
    int lastX = $this$trimTransparentBorders.getWidth() - 1;
    int rightX = $this$trimTransparentBorders.getWidth() - 1;
    int rightEnd = ProgressionUtilKt.getProgressionLastElement(rightX, firstX, -5);
    if (rightEnd <= rightX) {
      rightScan:
      while (true) {
        // Checks the rows from firstY up to, but not including, lastY.
        for (int row = firstY; row < lastY; row++) {
          if (alphaOf($this$trimTransparentBorders.getPixel(rightX, row)) > 0) {
            lastX = rightX + horizontalMargin;
            if (lastX >= $this$trimTransparentBorders.getWidth()) {
              // right border cannot be added
              return $this$trimTransparentBorders;
            }

            break rightScan;
          }
        }

        if (rightX == rightEnd) {
          break;
        }

        rightX -= 5;
      }
    }

    // Crops only when the box spans more than one pixel in both directions. Otherwise the original
    // instance is returned.
    if (lastX > firstX && lastY > firstY) {
      long end = System.nanoTime();
      long elapsed = end - start;
      Logger.debug("It took " + elapsed + " milliseconds for the OG Optimized code...");
      Matrix matrix = new Matrix();
      matrix.setTranslate(-(float) horizontalMargin, -(float) verticalMargin);
      // The bounds are inclusive, so the size is last − first + 1. For example, firstX 10 and
      // lastX 89 give a width of 80.
      result = Bitmap.createBitmap($this$trimTransparentBorders, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1, matrix, false);
      Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
    }
    return result;
  }

  private static final int alphaOf(int color) {
    // Takes bits 24–31 of an ARGB color. The mask discards the sign that >> keeps. For example,
    // 0x80FF0000 gives 128.
    return color >> 24 & 255;
  }
}
