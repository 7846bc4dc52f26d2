/*
 * Opens one FAQ answer on its own screen. It reads the question and answer strings from the
 * launching intent's extras and passes them to a new FAQFragment, with up navigation enabled and
 * no drawer.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FAQDetailActivity extends SimpleFragmentActivity {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    // Required public constructor
    public FAQDetailActivity() {
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected Fragment createFragment() {
        // These extra keys must match the ones that FAQItemViewModel.openDetail writes; a missing
        // extra is read as null and passed through as it is.
        String question = this.getIntent().getStringExtra("faq_question");
        String answer = this.getIntent().getStringExtra("faq_answer");
        return FAQFragment.Companion.newInstance(question, answer);
    }

    @Override
    protected boolean isUpEnabled() {
        return true;
    }

    /**
     * Has no factory methods; the launch intent is built in FAQItemViewModel.openDetail.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
