/*
 * Persisted animation record for a manual. ORMLite maps each field to a column of the Animation
 * table, and the owning Manual is stored through the foreign column mManual_id. Instances carry
 * the name, video name and path, image path and description text that AnimationVideo,
 * AnimationState and AnimationListEntry read to list, describe and report playback of an
 * animation. The class declares no constructor, so ORMLite builds rows with the implicit
 * no-argument one.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public final class Animation implements Serializable {

    public static final Companion Companion = new Companion(null);

    /**
     * Primary key that the database assigns on insert. It has no accessor, so it stays 0 on an
     * object that was never saved or loaded.
     */
    @DatabaseField(generatedId = true)
    @Keep
    private int mId;

    @DatabaseField(columnName = "mName")
    private String name;

    @DatabaseField(columnName = "mVideoName")
    private String videoName;

    @DatabaseField(columnName = "mVideoPath")
    private String videoPath;

    @DatabaseField(columnName = "mImagePath")
    private String imagePath;

    @DatabaseField(columnName = "mDescriptionText")
    private String descriptionText;

    /**
     * The column holds the owning manual's key. If this is left null, AnimationVideo.getFile finds
     * no folder and returns null.
     */
    @DatabaseField(columnName = "mManual_id", foreign = true)
    private Manual manual;

    public final String getDescriptionText() {
        return descriptionText;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final Manual getManual() {
        return manual;
    }

    public final String getName() {
        return name;
    }

    public final String getVideoName() {
        return videoName;
    }

    public final String getVideoPath() {
        return videoPath;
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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public final void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
