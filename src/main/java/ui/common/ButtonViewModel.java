/*
 * Keeps the policy form's state in data-binding observables and turns an accepted policy into
 * consent records. The view binds text, checked and enabled. setPolicy must run before the button
 * can be enabled and before createConsents is called, because both read the policy. Consents are
 * built from the policy's default text block, one for each combination of names.
 */
package ui.common;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.privacy.LegalEntity;
import app.privacy.PolicyConsent;
import app.privacy.PrivacyPolicy;
import app.privacy.Purpose;
import app.privacy.TextBlock;
import app.privacy.Usage;
import app.privacy.UsageDefinition;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The privacy policy acceptance form: the policy's primary text beside the checkbox, and the
 * accept button, enabled once the box is checked. Accepting gives one consent for each legal
 * entity, purpose and usage of each usage definition of the policy's text block.
 */
public final class ButtonViewModel extends BaseObservable {
    private final ObservableField<Spanned> text = new ObservableField<>();
    private final ObservableBoolean checked = new ObservableBoolean(false);
    /**
     * Created with checked as a dependency, so it notifies whenever checked changes. Its get
     * recomputes from the current policy and box and stores no value.
     */
    private final ObservableBoolean enabled = new ObservableBoolean(checked) {
        @Override
        public boolean get() {
            // Stays false until a policy is set, even when the box is checked.
            return policy != null && checked.get();
        }
    };
    private PrivacyPolicy policy;

    public final ObservableField<Spanned> getText() {
        return text;
    }

    public final ObservableBoolean getChecked() {
        return checked;
    }

    public final ObservableBoolean getEnabled() {
        return enabled;
    }

    public final PrivacyPolicy getPolicy() {
        return policy;
    }

    public final void setPolicy(PrivacyPolicy policy) {
        this.policy = policy;
        // policy must not be null here. Its primary text is parsed as HTML into a Spanned for the
        // checkbox label.
        text.set(Html.fromHtml(policy.getTextPrimary(), Html.FROM_HTML_MODE_LEGACY));
        // The policy field is not observable, so enabled must be told to re-read it.
        enabled.notifyChange();
    }

    /** The consents that accepting the shown policy gives, for the country the policy was asked for. */
    public final List<PolicyConsent> createConsents(String country, String touchpointId) {
        List<PolicyConsent> consents = new ArrayList<>();
        // Without a default text block or usage definitions the result is an empty list.
        TextBlock textBlock = policy.findDefaultTextBlock();
        if (textBlock == null || textBlock.getUsageDefinitions() == null) {
            return consents;
        }
        // One timestamp is used for the whole batch, as an ISO-8601 UTC instant.
        String date = Instant.now().toString();
        for (Object definition : textBlock.getUsageDefinitions()) {
            UsageDefinition usageDefinition = (UsageDefinition) definition;
            // The loops form a cross product. For example, 2 legal entities, 1 purpose and no
            // usages give 2 × 1 × 1 = 2 consents, each with an empty usage name.
            for (String legalEntity : names(usageDefinition.getLegalEntities())) {
                for (String purpose : names(usageDefinition.getPurposes())) {
                    for (String usage : names(usageDefinition.getUsages())) {
                        consents.add(new PolicyConsent(date, legalEntity, purpose, "ACCEPTED", policy.getName(),
                                policy.getMinorVersion(), textBlock.getLanguage(), usage, policy.getMajorVersion(),
                                touchpointId, country, null));
                    }
                }
            }
        }
        return consents;
    }

    /** The names of a policy list; an absent or empty list stands for one unnamed entry. */
    private static List<String> names(List items) {
        // The single empty name makes each loop run once, so a missing list does not wipe out all
        // consents.
        if (items == null || items.isEmpty()) {
            return Collections.singletonList("");
        }
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof LegalEntity) {
                names.add(((LegalEntity) item).getName());
            } else if (item instanceof Purpose) {
                names.add(((Purpose) item).getPurpose().getName());
            } else {
                // Any item that is neither a LegalEntity nor a Purpose is cast to Usage.
                names.add(((Usage) item).getUsage().getName());
            }
        }
        return names;
    }
}
