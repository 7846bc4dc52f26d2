package com.sysalio.driversguidecore.model.data

import androidx.annotation.Keep

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

/**
 * Entries form a tree within this table: parentEntry holds the upward link and mSubEntries loads
 * the children.
 */
@DatabaseTable
class ManualEntry : Serializable {

    /**
     * The manual entry name
     *
     */
    @DatabaseField(columnName = "mName")
    var name: String? = null

    /**
     * The manual entry description text
     *
     */
    @DatabaseField(columnName = "mDescriptionText")
    var descriptionText: String? = null

    /**
     * The manual entry image path
     *
     */
    @DatabaseField(columnName = "mImagePath")
    var imagePath: String? = null

    /**
     * The manual entry target
     *
     */
    @DatabaseField(columnName = "mTarget")
    var target: String? = null

    /**
     * The manual entry unique identifier
     *
     */
    @DatabaseField(columnName = "mUid")
    var uid: Int = 0

    @DatabaseField(columnName = "mType")
    var type: Int = 0

    /**
     * The manual associated with this manual entry
     *
     */
    @DatabaseField(columnName = "mManual_id", foreign = true)
    var manual: Manual? = null

    /**
     * The ID
     */
    @DatabaseField(generatedId = true)
    @Keep
    private var mId: Int = 0

    /**
     * The parent entry.
     */
    @DatabaseField(columnName = "mParentEntry_id", foreign = true)
    var parentEntry: ManualEntry? = null

    /**
     * The children
     */
    @ForeignCollectionField(eager = true)
    private var mSubEntries: MutableCollection<ManualEntry> = ArrayList()

    /**
     * Needed by ORMLite.
     */
    @Suppress("UNUSED")
    @Keep
    constructor()

    /**
     * Only sets the foreign references. It does not add this entry to the manual's or the parent's
     * sub-entry lists, so callers must do that separately.
     */
    constructor(uid: Int, manual: Manual?, parentEntry: ManualEntry? = null) {
        this.uid = uid
        this.manual = manual
        this.parentEntry = parentEntry
    }

    /**
     * The eager collection is copied into an ArrayList on first access so the List cast holds.
     * Later additions go to the copy.
     */
    fun getSubEntries(): List<ManualEntry> {
        if (mSubEntries !is List<*>) {
            mSubEntries = ArrayList(mSubEntries)
        }
        return mSubEntries as List<ManualEntry>
    }

    fun addSubEntry(subEntry: ManualEntry) { mSubEntries.add(subEntry) }

    /**
     * Empty companion object, so extension functions can be declared on ManualEntry.Companion.
     */
    companion object
}
