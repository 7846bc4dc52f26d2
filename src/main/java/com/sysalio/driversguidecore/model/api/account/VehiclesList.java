/*
 * Wraps the vehicles belonging to one Customer so ORMLite can store them as a separate row with a
 * generated id. Gson fills the collection from the "vehicles" JSON array. ORMLite instead loads it
 * eagerly from the Vehicle rows whose foreign column points at this id.
 */
package com.sysalio.driversguidecore.model.api.account;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable
public final class VehiclesList {
    /**
     * eager = true loads all linked Vehicle rows whenever this list is read. The field is not
     * final, so setVehicles can replace the whole collection.
     */
    @SerializedName("vehicles")
    @ForeignCollectionField(eager = true)
    private Collection<Vehicle> vehicles;
    /**
     * The id is null until ORMLite inserts the row. Customer's foreignAutoCreate uses this null id
     * to decide to create the list.
     */
    @DatabaseField(generatedId = true)
    private final Integer id;

    public VehiclesList(Collection<Vehicle> collection, Integer n) {
        this.vehicles = collection;
        this.id = n;
    }

    public /* synthetic */ VehiclesList(Collection collection, Integer n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        this((n2 & 1) != 0 ? null : collection, (n2 & 2) != 0 ? null : n);
    }

    public final Collection<Vehicle> getVehicles() {
        return this.vehicles;
    }

    /**
     * Only swaps the in-memory reference; nothing here writes the new vehicles to the database.
     */
    public final void setVehicles(Collection<Vehicle> collection) {
        this.vehicles = collection;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VehiclesList)) {
            return false;
        }
        VehiclesList vehiclesList = (VehiclesList)object;
        if (!Intrinsics.areEqual(this.vehicles, vehiclesList.vehicles)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, vehiclesList.id);
    }

    @Override
    public int hashCode() {
        Collection<Vehicle> collection = this.vehicles;
        int n = 0;
        int n2 = collection == null ? 0 : collection.hashCode();
        Integer n3 = this.id;
        int n4 = n3 == null ? n : n3.hashCode();
        return n2 * 31 + n4;
    }

    @Override
    public String toString() {
        Collection<Vehicle> collection = this.vehicles;
        Integer n = this.id;
        return "VehiclesList(vehicles=" + collection + ", id=" + n + ")";
    }

    /**
     * Mask 3 sets both bits, so the collection and the id start as null.
     */
    public VehiclesList() {
        this(null, null, 3, null);
    }
}
