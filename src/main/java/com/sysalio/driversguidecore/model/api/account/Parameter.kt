/*
 * Parameter is a key/value pair that Gson reads from JSON and ORMLite stores in its own table. It
 * points to its owning Extension through a foreign column, and that link is @Transient, so Gson
 * skips it.
 */
package com.sysalio.driversguidecore.model.api.account

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class Parameter(
    @SerializedName("key")
    @DatabaseField
    val key: String? = null,
    @SerializedName("value")
    @DatabaseField
    val value: String? = null,
    @DatabaseField(foreign = true)
    @Transient
    var extension: Extension? = null,
    @DatabaseField(generatedId = true)
    @Keep
    private val id: Int? = null,
) {
    /**
     * Equality rests only on the generated database id and ignores key and value; hashCode returns
     * that same id, or 0, so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (id != (other as Parameter).id) return false
        return true
    }

    override fun hashCode(): Int {
        return id ?: 0
    }

    override fun toString(): String {
        return "ID:${id ?: "[no id]"}" +
            ", Key:${key ?: "[no key]"}" +
            ", Value:${value ?: "[no value]"}" +
            ", ExtensionID:${extension?.id ?: "[no extension id]"}"
    }
}
