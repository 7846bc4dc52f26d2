/*
 * Holds one account record that Gson reads from JSON and ORMLite stores as a row of its own table.
 * Customer links to it through a foreign column, so a saved customer carries the account's
 * generated id. Kotlin-style default handling fills in missing constructor arguments: email falls
 * back to an empty string and every other field to null. Equality and hashing cover all eight
 * fields, including the database id.
 */
package com.sysalio.driversguidecore.model.api.account;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public final class AccountResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * The JSON key is "mail", not the field name. The field is not final, but no setter appears
     * here.
     */
    @SerializedName("mail")
    @DatabaseField
    private String email;
    @SerializedName("notificationLevel")
    @DatabaseField
    private final String notificationLevel;
    @SerializedName("authenticationLevel")
    @DatabaseField
    private final String authenticationLevel;
    @SerializedName("secretKnowledgeActivated")
    @DatabaseField
    private final Boolean secretKnowledgeActivated;
    @SerializedName("status")
    @DatabaseField
    private final String status;
    @SerializedName("pwPolicyConform")
    @DatabaseField
    private final Boolean pwPolicyConform;
    @SerializedName("gcid")
    @DatabaseField
    private final String gcid;
    /**
     * ORMLite assigns this id on insert, so it stays null on objects built from JSON until they
     * are saved.
     */
    @DatabaseField(generatedId = true)
    private final Integer id;

    /**
     * Only email is checked; a null email throws before any field is set. The other seven
     * arguments may be null.
     */
    public AccountResponse(String email, String notificationLevel, String authenticationLevel, Boolean secretKnowledgeActivated, String status, Boolean pwPolicyConform, String gcid, Integer id) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.notificationLevel = notificationLevel;
        this.authenticationLevel = authenticationLevel;
        this.secretKnowledgeActivated = secretKnowledgeActivated;
        this.status = status;
        this.pwPolicyConform = pwPolicyConform;
        this.gcid = gcid;
        this.id = id;
    }

    /**
     * Each set bit in n replaces one argument with its default, from bit 0x1 for email to 0x80 for
     * id. For example, n = 0x41 sets email to "" and gcid to null and keeps the other six
     * arguments.
     */
    public /* synthetic */ AccountResponse(String string, String string2, String string3, Boolean boolean_, String string4, Boolean boolean2, String string5, Integer integer, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 1) != 0 ? "" : string, (n & 2) != 0 ? null : string2, (n & 4) != 0 ? null : string3, (n & 8) != 0 ? null : boolean_, (n & 0x10) != 0 ? null : string4, (n & 0x20) != 0 ? null : boolean2, (n & 0x40) != 0 ? null : string5, (n & 0x80) != 0 ? null : integer);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGcid() {
        return this.gcid;
    }

    /**
     * Needs an exact, case-sensitive match with "ACTIVATED"; a null or differently cased status
     * gives false.
     */
    public final boolean isActivated() {
        return Intrinsics.areEqual(this.status, "ACTIVATED");
    }

    /**
     * id takes part in the comparison, so an unsaved copy with a null id never equals the same
     * account read back from the database.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccountResponse)) {
            return false;
        }
        AccountResponse accountResponse = (AccountResponse)object;
        if (!Intrinsics.areEqual(this.email, accountResponse.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationLevel, accountResponse.notificationLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authenticationLevel, accountResponse.authenticationLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secretKnowledgeActivated, accountResponse.secretKnowledgeActivated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, accountResponse.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pwPolicyConform, accountResponse.pwPolicyConform)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gcid, accountResponse.gcid)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, accountResponse.id);
    }

    /**
     * email is hashed without a null check because the constructor rejects null; each nullable
     * field adds 0 when null. The results combine as a base-31 polynomial in declaration order.
     */
    @Override
    public int hashCode() {
        int n = this.email.hashCode();
        String string = this.notificationLevel;
        int n2 = 0;
        int n3 = string == null ? 0 : string.hashCode();
        String string1 = this.authenticationLevel;
        int n5 = string1 == null ? 0 : string1.hashCode();
        Boolean bl = this.secretKnowledgeActivated;
        int n6 = bl == null ? 0 : bl.hashCode();
        String string2 = this.status;
        int n7 = string2 == null ? 0 : string2.hashCode();
        Boolean bl2 = this.pwPolicyConform;
        int n8 = bl2 == null ? 0 : bl2.hashCode();
        String string3 = this.gcid;
        int n9 = string3 == null ? 0 : string3.hashCode();
        Integer n10 = this.id;
        if (n10 != null) {
            n2 = n10.hashCode();
        }
        return ((((((n * 31 + n3) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n9) * 31 + n2;
    }

    @Override
    public String toString() {
        String string = this.email;
        String string2 = this.notificationLevel;
        String string3 = this.authenticationLevel;
        Boolean bl = this.secretKnowledgeActivated;
        String string4 = this.status;
        Boolean bl2 = this.pwPolicyConform;
        String string5 = this.gcid;
        Integer n = this.id;
        return "AccountResponse(email=" + string + ", notificationLevel=" + string2 + ", authenticationLevel=" + string3 + ", secretKnowledgeActivated=" + bl + ", status=" + string4 + ", pwPolicyConform=" + bl2 + ", gcid=" + string5 + ", id=" + n + ")";
    }

    /**
     * 255 sets all eight mask bits, so email is "" and everything else is null. ORMLite needs this
     * constructor to build rows. Gson also uses it, so a JSON object missing "mail" leaves email
     * as "" instead of null.
     */
    public AccountResponse() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * Has no members; it only backs the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
