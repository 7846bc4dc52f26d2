/*
 * Serves as the view model for one FAQ row. It resolves the entry's question string resource for
 * display and launches the detail screen with the resolved question and answer. The holder calls
 * setFaq on each bind, and that call notifies data binding so the row re-reads its text.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FAQItemViewModel extends BaseObservable {
    public static final Companion Companion = new Companion(null);

    private final Context context;
    /**
     * Stays null until the first setFaq, and while it is null the row shows an empty question.
     */
    private FAQListFragment.FAQEntry faq;

    public FAQItemViewModel(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    /**
     * Returns "" when no entry is set; otherwise it looks up the question resource id through the
     * context's resources, and an unknown id throws Resources.NotFoundException.
     */
    private final String resolveQuestionText() {
        String questionText = "";
        if (this.faq != null) {
            int questionRes = this.faq.getQuestionRes();
            questionText = this.context.getResources().getString(questionRes);
            Intrinsics.checkNotNullExpressionValue(questionText, "getString(...)");
        }

        return questionText;
    }

    public final String getQuestionText() {
        return this.resolveQuestionText();
    }

    /**
     * notifyChange marks every bound property as changed, so the layout reloads getQuestionText
     * for the new entry.
     */
    public final void setFaq(FAQListFragment.FAQEntry faq) {
        this.faq = faq;
        this.notifyChange();
    }

    /**
     * Starts the detail activity from this row's context, putting in the resolved question and
     * answer text rather than resource ids.
     */
    public final void openDetail() {
        final var intent = new Intent(this.context, FAQDetailActivity.class);

        // With no entry set, the intent carries no extras, and the detail screen receives null for
        // both strings.
        if (faq != null) {
            var question = context.getString(faq.getQuestionRes());
            var answer = context.getString(faq.getAnswerRes());

            intent.putExtra("faq_question", question);
            intent.putExtra("faq_answer", answer);
        }

        context.startActivity(intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
