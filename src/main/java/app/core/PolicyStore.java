/*
 * Caches a privacy policy and a list of consents in memory and persists both as Gson JSON in
 * SharedPreferences under two keys. The constructor reads both values. Each save writes JSON with
 * apply and then updates the matching field. The getters re-read preferences under different
 * conditions: getPolicy when nothing is cached, getConsents when something is. The consent list is
 * serialized inside a PolicyConsentsWrapper.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import app.privacy.PolicyConsentsWrapper;
import app.privacy.PrivacyPolicy;

import com.google.gson.Gson;

import java.util.List;

public final class PolicyStore {
    public static final PolicyStoreCompanion Companion = new PolicyStoreCompanion(null);
    public static final String KEY_CONSENTS = "KEY_CONSENTS";
    public static final String KEY_PRIVACY_POLICY = "KEY_PRIVACY_POLICY";
    private List consents;
    private final Gson gson;
    private PrivacyPolicy policy;
    private final SharedPreferences preferences;

    public PolicyStore(SharedPreferences sharedPreferences, Gson gson) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.preferences = sharedPreferences;
        this.gson = gson;
        loadFromPreferences();
    }

    /**
     * Both keys are always parsed together, so a reload replaces both cached values. Consents end
     * up null when no wrapper is parsed.
     */
    private final void loadFromPreferences() {
        String string = this.preferences.getString(KEY_PRIVACY_POLICY, "");
        String string2 = this.preferences.getString(KEY_CONSENTS, "");
        PrivacyPolicy privacyPolicy = (PrivacyPolicy) this.gson.fromJson(string, PrivacyPolicy.class);
        PolicyConsentsWrapper policyConsentsWrapper = (PolicyConsentsWrapper) this.gson.fromJson(string2, PolicyConsentsWrapper.class);
        this.policy = privacyPolicy;
        this.consents = policyConsentsWrapper != null ? policyConsentsWrapper.getConsents() : null;
    }

    public final void savePolicy(PrivacyPolicy policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        String json = this.gson.toJson(policy);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(KEY_PRIVACY_POLICY, json);
        editor.apply();
        this.policy = policy;
    }

    /**
     * Removes only the policy and keeps the stored consents.
     */
    public final void clearPolicy() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(KEY_PRIVACY_POLICY);
        editor.apply();
        this.policy = null;
    }

    /** Removes the stored policy and consents. */
    public final void clear() {
        // Both keys go in a single editor apply, so they are removed together.
        this.preferences.edit().remove(KEY_CONSENTS).remove(KEY_PRIVACY_POLICY).apply();
        this.policy = null;
        this.consents = null;
    }

    /**
     * Re-reads both keys whenever consents are cached. When the cache is null, it returns null
     * without reading preferences.
     */
    public final List getConsents() {
        if (this.consents != null) {
            loadFromPreferences();
        }
        return this.consents;
    }

    public final PrivacyPolicy getPolicy() {
        if (this.policy == null) {
            loadFromPreferences();
        }
        return this.policy;
    }

    public final void saveConsents(List consents) {
        // The list is wrapped so that the stored JSON is an object holding it, which matches what
        // loadFromPreferences parses.
        String json = this.gson.toJson(new PolicyConsentsWrapper(consents));
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(KEY_CONSENTS, json);
        editor.apply();
        this.consents = consents;
    }

    public static final class PolicyStoreCompanion {
        public PolicyStoreCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private PolicyStoreCompanion() {
        }
    }
}
