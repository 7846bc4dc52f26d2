/*
 * Immutable pair of a given name and a surname, stored exactly as passed, null included.
 */
package com.sysalio.driversguidecore.model.api.account;

/**
 * A customer's given name and surname, as changed on the profile screen.
 */
public final class UserName {
    private final String givenName;
    private final String surname;

    public UserName(String givenName, String surname) {
        this.givenName = givenName;
        this.surname = surname;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getSurname() {
        return surname;
    }
}
