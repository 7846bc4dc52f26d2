/*
 * One vehicle entry, read by Gson from JSON and stored by ORMLite as a row tied to its
 * VehiclesList. Its customExtension link points to an Extension row, which is auto-created on
 * insert and auto-refreshed on read. The "delete" flag comes from JSON but has no database column,
 * so it is lost on a round trip through the database. The vehiclesList field is the back link that
 * lets VehiclesList's foreign collection find this vehicle's rows.
 */
package com.sysalio.driversguidecore.model.api.account;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public final class Vehicle {

    @SerializedName("vehicleGUID")
    @DatabaseField
    private final String vehicleGUID;
    @SerializedName("model")
    @DatabaseField
    private final String model;
    @SerializedName("vin")
    @DatabaseField
    private final String vin;
    @SerializedName("brand")
    @DatabaseField
    private String brand;
    /**
     * The JSON key is "customExtension". ORMLite stores only the Extension id, inserts the
     * Extension first if its id is unset, and loads it back when a Vehicle is queried.
     */
    @SerializedName("customExtension")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private final Extension extension;
    @SerializedName("delete")
    private Boolean shouldDelete;
    /**
     * This is the foreign key to the owning list and has no JSON name. Without auto-refresh, a
     * loaded Vehicle holds a VehiclesList with only its id set.
     */
    @DatabaseField(foreign = true)
    private final VehiclesList vehiclesList;
    @DatabaseField(generatedId = true)
    @Keep
    private final Integer id;

    public Vehicle(String vehicleGUID, String model, String vin, String brand, Extension extension, Boolean shouldDelete, VehiclesList vehiclesList, Integer id) {
        this.vehicleGUID = vehicleGUID;
        this.model = model;
        this.vin = vin;
        this.brand = brand;
        this.extension = extension;
        this.shouldDelete = shouldDelete;
        this.vehiclesList = vehiclesList;
        this.id = id;
    }

    /**
     * Bits 0x1 to 0x80 map to the eight arguments. Only shouldDelete (0x20) defaults to
     * Boolean.FALSE instead of null.
     */
    public /* synthetic */ Vehicle(String string, String string2, String string3, String string4, Extension extension, Boolean boolean_, VehiclesList vehiclesList, Integer integer, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 1) != 0 ? null : string, (n & 2) != 0 ? null : string2, (n & 4) != 0 ? null : string3, (n & 8) != 0 ? null : string4, (n & 0x10) != 0 ? null : extension, (n & 0x20) != 0 ? Boolean.FALSE : boolean_, (n & 0x40) != 0 ? null : vehiclesList, (n & 0x80) != 0 ? null : integer);
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(String string) {
        this.brand = string;
    }

    public final Extension getExtension() {
        return this.extension;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getVin() {
        return this.vin;
    }

    /**
     * Changes only the in-memory flag, because the field has no column.
     */
    public final void setShouldDelete(Boolean bl) {
        this.shouldDelete = bl;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Vehicle)) {
            return false;
        }
        Vehicle vehicle = (Vehicle)object;
        if (!Intrinsics.areEqual(this.vehicleGUID, vehicle.vehicleGUID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, vehicle.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vin, vehicle.vin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brand, vehicle.brand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extension, vehicle.extension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shouldDelete, vehicle.shouldDelete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vehiclesList, vehicle.vehiclesList)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, vehicle.id);
    }

    /**
     * vehiclesList adds just 0 or 1 depending on whether it is null, so its contents never change
     * a vehicle's hash. Every other field adds its own hash, or 0 when null.
     */
    @Override
    public int hashCode() {
        String string = this.vehicleGUID;
        int n = 0;
        int n2 = string == null ? 0 : string.hashCode();
        String string2 = this.model;
        int n3 = string2 == null ? 0 : string2.hashCode();
        String string3 = this.vin;
        int n4 = string3 == null ? 0 : string3.hashCode();
        String string4 = this.brand;
        int n5 = string4 == null ? 0 : string4.hashCode();
        Extension extension = this.extension;
        int n6 = extension == null ? 0 : extension.hashCode();
        Boolean bl = this.shouldDelete;
        int n7 = bl == null ? 0 : bl.hashCode();
        VehiclesList vehiclesList = this.vehiclesList;
        int n8 = vehiclesList == null ? 0 : 1;
        Integer n9 = this.id;
        if (n9 != null) {
            n = n9.hashCode();
        }
        return ((((((n2 * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n;
    }

    @Override
    public String toString() {
        String string = this.vehicleGUID;
        String string2 = this.model;
        String string3 = this.vin;
        String string4 = this.brand;
        Extension extension = this.extension;
        Boolean bl = this.shouldDelete;
        VehiclesList vehiclesList = this.vehiclesList;
        Integer n = this.id;
        return "Vehicle(vehicleGUID=" + string + ", model=" + string2 + ", vin=" + string3 + ", brand=" + string4 + ", extension=" + extension + ", shouldDelete=" + bl + ", vehiclesList=" + vehiclesList + ", id=" + n + ")";
    }

    /**
     * 255 sets all eight bits, so every field is null except shouldDelete, which is FALSE. A
     * Vehicle parsed by Gson without a "delete" key therefore keeps FALSE.
     */
    public Vehicle() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }
}
