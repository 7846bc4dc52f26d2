/*
 * Persisted link belonging to a manual, with a title, target, description, image path and integer
 * type. It is stored in the ManualLink table, with the owning Manual in the mManual_id foreign
 * column. No setter changes the type, so it is fixed at construction, while the other values are
 * filled in through setters.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public final class ManualLink implements Serializable {

    public static final Companion Companion = new Companion(null);

    @DatabaseField(generatedId = true)
    @Keep
    private int mId;

    @DatabaseField(columnName = "mImagePath")
    private String imagePath;

    @DatabaseField(columnName = "mDescriptionText")
    private String descriptionText;

    @DatabaseField(columnName = "mTitle")
    private String title;

    @DatabaseField(columnName = "mTarget")
    private String target;

    @DatabaseField(columnName = "mType")
    private int type;

    @DatabaseField(columnName = "mManual_id", foreign = true)
    private Manual manual;

    /**
     * No-argument constructor for ORMLite, which sets every field, including the type, from the
     * row.
     */
    @Keep
    public ManualLink() {}

    /**
     * Callers creating a link supply the type and manual here and set the text fields afterwards.
     * A null manual leaves the foreign column empty.
     */
    public ManualLink(int type, Manual manual) {
        this.type = type;
        setManual(manual);
    }

    public final String getDescriptionText() {
        return descriptionText;
    }

    public final Manual getManual() {
        return manual;
    }

    public final String getTarget() {
        return target;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setManual(Manual manual) {
        this.manual = manual;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
