/*
 * Persisted hotspot on a picture-search image: a named point at x, y that leads to a target. It is
 * stored with its PictureSearchEntry in the mPictureSearchEntry_id foreign column. isPanoramicView
 * classifies the hotspot from its target string alone.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public final class PictureSearchHotspot implements Serializable {

    public static final Companion Companion = new Companion(null);

    @DatabaseField(generatedId = true)
    @Keep
    private int mId;

    /**
     * The position is stored as floats exactly as given, and nothing here fixes a range or unit
     * for x and y.
     */
    @DatabaseField(columnName = "mX")
    private float x;

    @DatabaseField(columnName = "mY")
    private float y;

    @DatabaseField(columnName = "mName")
    private String name;

    @DatabaseField(columnName = "mTarget")
    private String target;

    @DatabaseField(columnName = "mPictureSearchEntry_id", foreign = true)
    private PictureSearchEntry pictureSearchEntry;

    @Keep
    public PictureSearchHotspot() {}

    /**
     * Sets only the owning entry. The name, target and position come from the setters.
     */
    public PictureSearchHotspot(PictureSearchEntry pictureSearchEntry) {
        this.pictureSearchEntry = pictureSearchEntry;
    }

    public final String getName() {
        return name;
    }

    public final PictureSearchEntry getPictureSearchEntry() {
        return pictureSearchEntry;
    }

    public final String getTarget() {
        return target;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    /**
     * True only when the target starts with the exact, case-sensitive prefix
     * gfx__interior__panoramic__view. A null target gives false, and a longer target that begins
     * with that prefix still matches.
     */
    public final boolean isPanoramicView() {
        String target = this.target;
        return target != null && StringsKt.startsWith(target, "gfx__interior__panoramic__view", false);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setY(float y) {
        this.y = y;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
