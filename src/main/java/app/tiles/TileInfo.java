/*
 * Holds one tile's index, bitmap, bounds, visibility and level. Equality and hashing use only the
 * index and the four edges of the bounds, so tiles that differ only in bitmap, visibility or level
 * compare equal.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class TileInfo {
    private int index;
    private Bitmap bitmap;
    private RectF bounds;
    private boolean visible;
    private int level;

    public TileInfo(final int index, final Bitmap bitmap, final RectF bounds, final boolean visible,
                    final int level) {
        this.index = index;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.visible = visible;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof TileInfo)) {
            return false;
        }

        final TileInfo compareInfo = (TileInfo) o;
        // Edges are compared with ==, so 0f matches -0f; a null bounds on either side throws.
        if (compareInfo.getIndex() == index && compareInfo.getBounds().left == bounds.left
                && compareInfo.getBounds().right == bounds.right
                && compareInfo.getBounds().top == bounds.top && compareInfo.getBounds().bottom == bounds.bottom) {
            return true;

        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, index 1 with all four edges at 0 gives 31^4 = 923521.
        int result = index;
        result = 31 * result + edgeHash(bounds.left);
        result = 31 * result + edgeHash(bounds.right);
        result = 31 * result + edgeHash(bounds.top);
        result = 31 * result + edgeHash(bounds.bottom);
        return result;
    }

    /**
     * Maps both 0f and -0f to 0 so hashCode agrees with equals, whose == treats them as equal;
     * other values use their raw bits.
     */
    private static int edgeHash(final float edge) {
        return edge == 0f ? 0 : Float.floatToIntBits(edge);
    }
}
