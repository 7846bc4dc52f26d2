/*
 * Fetches the privacy policy for the device's first locale off the main thread, saves it to
 * PolicyStore, and then emits a success or failure PolicyResult on resultSubject on the main
 * thread. The static isPolicyChanged compares the consents returned by getStoredConsents with a
 * loaded policy by major version. It reads no state of the instance.
 */
package account;

import android.content.Context;

import app.core.PolicyStore;
import app.data.PolicyResult;
import app.privacy.PolicyConsent;
import app.privacy.PrivacyPolicy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Locale;

import service.PrivacyService;

/**
 * Loads the current privacy policy, stores it, and tells whether the user's stored consents cover
 * it. Each load reports one PolicyResult on the result subject, on the main thread (the screens
 * that listen open the acceptance screen from it).
 */
public class ConsentManager {
    private final PrivacyService privacyService;
    private final PolicyStore policyStore;
    private final Context context;
    private final String apiKey;
    /**
     * A PublishSubject hands a result only to observers subscribed when it is emitted, so
     * listeners must subscribe before calling loadPolicy.
     */
    private final PublishSubject<PolicyResult> resultSubject = PublishSubject.create();

    public ConsentManager(PrivacyService privacyService, PolicyStore policyStore, Context context, String apiKey) {
        this.privacyService = privacyService;
        this.policyStore = policyStore;
        this.context = context;
        this.apiKey = apiKey;
    }

    public PublishSubject<PolicyResult> getResultSubject() {
        return resultSubject;
    }

    public List getStoredConsents() {
        return policyStore.getConsents();
    }

    public void loadPolicy() {
        // Only the first configured locale is used; its country and language codes are sent along
        // with the API key.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        privacyService.getPrivacyPolicy(apiKey, locale.getCountry(), locale.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(policy -> {
                    // Saving before emitting means a listener that reacts to the success already
                    // finds the new policy in the store.
                    policyStore.savePolicy(policy);
                    resultSubject.onNext(PolicyResult.success(policy));
                }, error -> resultSubject.onNext(PolicyResult.failure(error)));
    }

    /**
     * True when the stored consents hold none for the policy's major version. Consents are an
     * account's (stored at sign-in, cleared at log out): without them there is nothing to accept.
     */
    public static boolean isPolicyChanged(List consents, Object policy) {
        // A null policy, a policy of another type and null consents all give false, while an empty
        // list falls through to true.
        if (!(policy instanceof PrivacyPolicy) || consents == null) {
            return false;
        }
        if (consents != null) {
            for (Object consent : consents) {
                // Every element is cast to PolicyConsent. Example: consents at major versions 1
                // and 2 with a policy at major 2 give false; with a policy at major 3 the loop
                // ends and the result is true.
                if (((PolicyConsent) consent).getMajorVersion() == ((PrivacyPolicy) policy).getMajorVersion()) {
                    return false;
                }
            }
        }
        return true;
    }
}
