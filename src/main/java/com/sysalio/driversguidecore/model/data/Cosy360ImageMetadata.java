/*
 * Persisted and parcelable record of one Cosy360 image, holding its URL and angle plus the
 * database id. It can be stored by ORMLite, serialized with Java serialization, or passed between
 * Android components as a Parcel. The parcel form wraps all three values in a single Bundle under
 * the ID, URL and ANGLE keys, and the Parcel constructor reads that bundle back.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public final class Cosy360ImageMetadata implements Serializable, Parcelable {

    public static final String ANGLE = "_angle";

    public static final String ID = "_id";

    public static final Companion Companion = new Companion(null);

    public static final String URL = "_url";
    /**
     * Fixed so that instances serialized earlier still deserialize. Changing it makes Java
     * serialization reject objects already stored.
     */
    private static final long serialVersionUID = 5380779982798773389L;

    @DatabaseField
    private String mAngle;

    @Keep
    @DatabaseField(generatedId = true)
    private int mId;

    @DatabaseField
    private String mUrl;

    public static final Creator<Cosy360ImageMetadata> CREATOR = new Creator<Cosy360ImageMetadata>() {
        @Override
        public Cosy360ImageMetadata createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Cosy360ImageMetadata(parcel);
        }

        @Override
        public Cosy360ImageMetadata[] newArray(int size) {
            return new Cosy360ImageMetadata[size];
        }
    };

    @Keep
    public Cosy360ImageMetadata() {}

    public Cosy360ImageMetadata(String mUrl, String mAngle) {
        this.mUrl = mUrl;
        this.mAngle = mAngle;
    }

    /**
     * The bundle is read without a class loader, which is enough because it holds only an int and
     * two strings.
     */
    @SuppressLint("ParcelClassLoader")
    public Cosy360ImageMetadata(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        BaseBundle bundle = parcel.readBundle();
        // Missing values fall back to 0 for the id and "" for the URL and angle. A null URL or
        // angle written by writeToParcel therefore comes back as an empty string.
        String angle = "";
        this.mId = bundle != null ? bundle.getInt(ID) : 0;
        String url = bundle != null ? bundle.getString(URL) : null;
        this.mUrl = url == null ? "" : url;
        if (bundle != null) {
            String storedAngle = bundle.getString(ANGLE);
            if (storedAngle != null) {
                angle = storedAngle;
            }
        }
        this.mAngle = angle;
    }

    public final String getMAngle() {
        return this.mAngle;
    }

    public final int getMId() {
        return this.mId;
    }

    public final String getMUrl() {
        return this.mUrl;
    }

    public final void setMAngle(String mAngle) {
        this.mAngle = mAngle;
    }

    public final void setMUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The id is written too, so a parcelled copy keeps its database identity across the round
        // trip.
        Bundle bundle = new Bundle();
        bundle.putInt(ID, this.mId);
        bundle.putString(URL, this.mUrl);
        bundle.putString(ANGLE, this.mAngle);
        parcel.writeBundle(bundle);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
