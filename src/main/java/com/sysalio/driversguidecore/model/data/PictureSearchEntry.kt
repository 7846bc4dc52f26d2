/*
 * Stores one picture of a Manual in the database, with its image path, size, title id and the
 * hotspots placed on it. ORMLite fills the fields and eagerly loads the hotspot rows. The second
 * constructor starts with an empty list, so entries built in code work before they are saved.
 * Hotspots are added through addHotspot and read through getHotspots, which turns whatever
 * collection ORMLite supplied into an ArrayList. The title id is substring-checked to class the
 * picture as a front, rear or panoramic view.
 */
package com.sysalio.driversguidecore.model.data

import android.text.TextUtils
import androidx.annotation.Keep
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import app.brand.strings.HotspotUtils

@DatabaseTable
class PictureSearchEntry : Serializable {
    @DatabaseField(generatedId = true)
    @Keep
    private var mId = 0

    @DatabaseField(columnName = "mManual_id", foreign = true)
    var manual: Manual? = null

    @DatabaseField(columnName = "mImagePath")
    var imagePath: String? = null

    @DatabaseField(columnName = "mImageHeight")
    var imageHeight = 0f

    @DatabaseField(columnName = "mImageWidth")
    var imageWidth = 0f

    @DatabaseField(columnName = "mName")
    var name: String? = null

    @DatabaseField(columnName = "mTitleId")
    var titleId: String? = null

    @DatabaseField(columnName = "mTargetSource")
    var targetSource: String? = null

    /**
     * Because of eager = true, the hotspot rows load together with the entry, and the collection
     * ORMLite sets here need not be a List.
     */
    @ForeignCollectionField(eager = true)
    private var mHotspots: MutableCollection<PictureSearchHotspot>? = null

    @Keep
    constructor() {
        // needed by ORMLITE
    }

    constructor(manual: Manual?, targetSource: String?) {
        this.manual = manual
        this.targetSource = targetSource
        mHotspots = ArrayList()
    }

    fun addHotspot(pictureSearchHotspot: PictureSearchHotspot) {
        if (mHotspots == null) {
            mHotspots = ArrayList()
        }
        // A hotspot is added only when HotspotUtils.isMissing reports it absent from the current
        // collection.
        if (mHotspots != null && HotspotUtils.isMissing(
                mHotspots!!,
                pictureSearchHotspot
            )
        ) {
            mHotspots?.add(pictureSearchHotspot)
        }
    }

    /**
     * Hotspots whose isPanoramicView is true are left out.
     */
    val visibleHotspots: List<PictureSearchHotspot>
        get() = getHotspots()
            .filter { hotspot: PictureSearchHotspot -> !(hotspot.isPanoramicView) }

    fun getHotspots(): List<PictureSearchHotspot> {
        // A non-List collection is copied once into an ArrayList and kept in the field, so the
        // cast below succeeds and later calls return that same list.
        if (mHotspots !is List<*>) {
            if (mHotspots == null) {
                mHotspots = ArrayList()
            }
            mHotspots = ArrayList(
                (mHotspots as MutableCollection<PictureSearchHotspot>?)!!
            )
        }
        return mHotspots as List<PictureSearchHotspot>
    }

    /**
     * The test is a substring match, so any title id that contains the marker counts, not only one
     * equal to it.
     */
    val isFrontView: Boolean
        get() = titleId != null && !TextUtils.isEmpty(titleId) && titleId!!.contains(
            "gfx__exterior__front__view"
        )

    val isRearView: Boolean
        get() = titleId != null && !TextUtils.isEmpty(titleId) && titleId!!.contains(
            "gfx__exterior__rear__view"
        )

    val isPanoramicView: Boolean
        get() = titleId != null && !TextUtils.isEmpty(titleId) && titleId!!.contains(
            "gfx__interior__panoramic__view"
        )

}
