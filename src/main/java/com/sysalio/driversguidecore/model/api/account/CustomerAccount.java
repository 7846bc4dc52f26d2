/*
 * Gson-mapped holder of a customer, its account and its consent list, each serialized under its
 * annotated name. The plain constructor stores the three values as given. The masked constructor
 * blanks selected parts to null first.
 */
package com.sysalio.driversguidecore.model.api.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The body and the answer of a customer update: the customer, its account and its policy
 * consents. Each part may be left out.
 */
public final class CustomerAccount {
    @SerializedName("customer")
    private final Customer customer;
    @SerializedName("account")
    private final AccountResponse account;
    @SerializedName("consents")
    private final List consents;

    public CustomerAccount(Customer customer, AccountResponse account, List consents) {
        this.customer = customer;
        this.account = account;
        this.consents = consents;
    }

    /** Mask bits 1, 2 and 4 leave the customer, the account and the consents out. */
    public CustomerAccount(Customer customer, AccountResponse account, List consents, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its part with null. For example, mask 5 (1|4) keeps only the
        // account, and mask 0 keeps all three.
        this((mask & 1) != 0 ? null : customer, (mask & 2) != 0 ? null : account, (mask & 4) != 0 ? null : consents);
    }

    public Customer getCustomer() {
        return customer;
    }

    public AccountResponse getAccount() {
        return account;
    }

    public List getConsents() {
        return consents;
    }
}
