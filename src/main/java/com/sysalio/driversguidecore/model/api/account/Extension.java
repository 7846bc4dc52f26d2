/*
 * Groups the parameters that a Vehicle refers to through its customExtension link. The parameters
 * come only from ORMLite's eager foreign collection, and the id is generated when the row is
 * inserted. equals and hashCode use both fields, treating null as equal to null and hashing it as
 * 0.
 */
package com.sysalio.driversguidecore.model.api.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable
public final class Extension {
    /**
     * eager = true makes ORMLite fill this collection whenever an Extension row is read. Gson
     * matches it by the field name "parameters".
     */
    @ForeignCollectionField(eager = true)
    private final Collection<Parameter> parameters;
    @DatabaseField(generatedId = true)
    private final Integer id;

    public Extension(Collection<Parameter> collection, Integer n) {
        this.parameters = collection;
        this.id = n;
    }

    /**
     * Bit 0x1 sets parameters to null and bit 0x2 sets id to null. The no-argument constructor
     * passes 3, so both start as null.
     */
    public /* synthetic */ Extension(Collection collection, Integer n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        this((n2 & 1) != 0 ? null : collection, (n2 & 2) != 0 ? null : n);
    }

    public final Integer getId() {
        return this.id;
    }

    public final Collection<Parameter> getParameters() {
        return this.parameters;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Extension)) {
            return false;
        }
        Extension extension = (Extension)object;
        if (!Intrinsics.areEqual(this.parameters, extension.parameters)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, extension.id);
    }

    @Override
    public int hashCode() {
        Collection<Parameter> collection = this.parameters;
        int n = 0;
        int n2 = collection == null ? 0 : collection.hashCode();
        Integer n3 = this.id;
        // Falls back to n, which is still 0 at this point, when id is null.
        int n4 = n3 == null ? n : n3.hashCode();
        return n2 * 31 + n4;
    }

    @Override
    public String toString() {
        Collection<Parameter> collection = this.parameters;
        Integer n = this.id;
        return "Extension(parameters=" + collection + ", id=" + n + ")";
    }

    public Extension() {
        this(null, null, 3, null);
    }
}
