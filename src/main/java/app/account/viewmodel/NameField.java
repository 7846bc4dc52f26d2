/*
 * Enumerates the two name fields: first name and last name.
 */
package app.account.viewmodel;

public enum NameField {
    FIRST_NAME,
    LAST_NAME
}
