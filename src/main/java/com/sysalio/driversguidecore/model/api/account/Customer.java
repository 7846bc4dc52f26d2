/*
 * Top of an account graph that Gson reads from JSON and ORMLite stores across several tables. A
 * Customer links to one VehiclesList and one AccountResponse through foreign columns, and its own
 * primary key is the supplied ucid. When the customer row is created, ORMLite auto-creates linked
 * rows that have no id yet; when it is read, the links are refreshed. The account can be attached
 * later with setAccountResponse. copy builds a new Customer that shares the nested objects, and
 * equals and hashCode compare the whole graph by value.
 */
package com.sysalio.driversguidecore.model.api.account;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public final class Customer {
    @SerializedName("birthday")
    @DatabaseField
    private final String birthday;
    @SerializedName("givenName")
    @DatabaseField
    private String givenName;
    @SerializedName("surname")
    @DatabaseField
    private String surname;
    /**
     * The column stores only the VehiclesList id. foreignAutoCreate inserts the list first if its
     * generated id is unset, and foreignAutoRefresh loads the list's fields whenever a Customer is
     * queried.
     */
    @SerializedName("vehicles")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private final VehiclesList vehicles;
    @SerializedName("partnerCategory")
    @DatabaseField
    private final String partnerCategory;
    @SerializedName("salutation")
    @DatabaseField
    private final String salutation;
    /**
     * ucid is the primary key and is not generated, so its value must be present before the row is
     * stored. Two customers with the same ucid map to the same row.
     */
    @SerializedName("ucid")
    @DatabaseField(id = true)
    private final String ucid;
    @SerializedName("gcid")
    @DatabaseField
    private final String gcid;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private AccountResponse accountResponse;

    /**
     * Only partnerCategory is rejected when null; the other eight arguments may be null.
     */
    public Customer(String birthday, String givenName, String surname, VehiclesList vehicles, String partnerCategory, String salutation, String ucid, String gcid, AccountResponse accountResponse) {
        Intrinsics.checkNotNullParameter(partnerCategory, "partnerCategory");
        this.birthday = birthday;
        this.givenName = givenName;
        this.surname = surname;
        this.vehicles = vehicles;
        this.partnerCategory = partnerCategory;
        this.salutation = salutation;
        this.ucid = ucid;
        this.gcid = gcid;
        this.accountResponse = accountResponse;
    }

    /**
     * Bits 0x1 to 0x100 map in order to the nine arguments. partnerCategory (0x10) is the only one
     * whose default is "" rather than null, which keeps the non-null check from failing.
     */
    public /* synthetic */ Customer(String string, String string2, String string3, VehiclesList vehiclesList, String string4, String string5, String string6, String string7, AccountResponse accountResponse, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 1) != 0 ? null : string, (n & 2) != 0 ? null : string2, (n & 4) != 0 ? null : string3, (n & 8) != 0 ? null : vehiclesList, (n & 0x10) != 0 ? "" : string4, (n & 0x20) != 0 ? null : string5, (n & 0x40) != 0 ? null : string6, (n & 0x80) != 0 ? null : string7, (n & 0x100) != 0 ? null : accountResponse);
    }

    /**
     * A set bit keeps the customer's current value, and a clear bit takes the argument. For
     * example, n = 0x1FD sets every bit except 0x2, so only givenName comes from the arguments and
     * all else is copied.
     */
    public static /* synthetic */ Customer copy$default(Customer customer, String string, String string2, String string3, VehiclesList vehiclesList, String string4, String string5, String string6, String string7, AccountResponse accountResponse, int n, Object object) {
        return customer.copy((n & 1) != 0 ? customer.birthday : string, (n & 2) != 0 ? customer.givenName : string2, (n & 4) != 0 ? customer.surname : string3, (n & 8) != 0 ? customer.vehicles : vehiclesList, (n & 0x10) != 0 ? customer.partnerCategory : string4, (n & 0x20) != 0 ? customer.salutation : string5, (n & 0x40) != 0 ? customer.ucid : string6, (n & 0x80) != 0 ? customer.gcid : string7, (n & 0x100) != 0 ? customer.accountResponse : accountResponse);
    }

    /**
     * The result shares the same VehiclesList and AccountResponse instances as this customer.
     * Changing a nested object through either copy affects both.
     */
    public final Customer copy(String birthday, String givenName, String surname, VehiclesList vehicles, String partnerCategory, String salutation, String ucid, String gcid, AccountResponse accountResponse) {
        Intrinsics.checkNotNullParameter(partnerCategory, "partnerCategory");
        return new Customer(birthday, givenName, surname, vehicles, partnerCategory, salutation, ucid, gcid, accountResponse);
    }

    public final AccountResponse getAccountResponse() {
        return this.accountResponse;
    }

    public final String getGcid() {
        return this.gcid;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final void setGivenName(String string) {
        this.givenName = string;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setSurname(String string) {
        this.surname = string;
    }

    public final VehiclesList getVehicles() {
        return this.vehicles;
    }

    public final void setAccountResponse(AccountResponse accountResponse) {
        this.accountResponse = accountResponse;
    }

    /**
     * vehicles and accountResponse are compared with their own equals, so equality goes down
     * through the vehicle list and the account fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Customer)) {
            return false;
        }
        Customer customer = (Customer)object;
        if (!Intrinsics.areEqual(this.birthday, customer.birthday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.givenName, customer.givenName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surname, customer.surname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vehicles, customer.vehicles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerCategory, customer.partnerCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.salutation, customer.salutation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ucid, customer.ucid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gcid, customer.gcid)) {
            return false;
        }
        return Intrinsics.areEqual(this.accountResponse, customer.accountResponse);
    }

    /**
     * partnerCategory is hashed without a null check because the constructor rejects null. A
     * nested object adds 0 when null and otherwise its own hashCode.
     */
    @Override
    public int hashCode() {
        String string = this.birthday;
        int n = 0;
        int n2 = string == null ? 0 : string.hashCode();
        String string2 = this.givenName;
        int n3 = string2 == null ? 0 : string2.hashCode();
        String string3 = this.surname;
        int n4 = string3 == null ? 0 : string3.hashCode();
        VehiclesList vehiclesList = this.vehicles;
        int n5 = vehiclesList == null ? 0 : vehiclesList.hashCode();
        int n6 = this.partnerCategory.hashCode();
        String string4 = this.salutation;
        int n7 = string4 == null ? 0 : string4.hashCode();
        String string5 = this.ucid;
        int n8 = string5 == null ? 0 : string5.hashCode();
        String string6 = this.gcid;
        int n9 = string6 == null ? 0 : string6.hashCode();
        AccountResponse accountResponse = this.accountResponse;
        if (accountResponse != null) {
            n = accountResponse.hashCode();
        }
        return (((((((n2 * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n9) * 31 + n;
    }

    @Override
    public String toString() {
        String string = this.birthday;
        String string2 = this.givenName;
        String string3 = this.surname;
        VehiclesList vehiclesList = this.vehicles;
        String string4 = this.partnerCategory;
        String string5 = this.salutation;
        String string6 = this.ucid;
        String string7 = this.gcid;
        AccountResponse accountResponse = this.accountResponse;
        return "Customer(birthday=" + string + ", givenName=" + string2 + ", surname=" + string3 + ", vehicles=" + vehiclesList + ", partnerCategory=" + string4 + ", salutation=" + string5 + ", ucid=" + string6 + ", gcid=" + string7 + ", accountResponse=" + accountResponse + ")";
    }

    /**
     * 511 is 0x1FF, all nine bits, so every field is null except partnerCategory, which is "".
     * ORMLite and Gson build instances through this constructor.
     */
    public Customer() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }
}
