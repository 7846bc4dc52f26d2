/*
 * Builds the FAQ list screen. onCreate injects dependencies and fixes the list of entries.
 * createContentView wraps that list in an FAQListViewModel, which owns the RecyclerView adapter,
 * layout manager and divider, and sets it on the fragment_faq binding. Each FAQEntry pairs a
 * question string resource with an answer string resource; rows and the detail screen turn these
 * into text only when they need it. Because the list is assigned in onCreate, the view can only be
 * built after onCreate has run.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.binding.FaqItemBindingBase;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FAQListFragment extends BaseFragment {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Assigned in onCreate and read in createContentView; if the view is built first, the
     * uninitialized-property exception is thrown.
     */
    private List faqs;

    public FAQListFragment() {
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FaqItemBindingBase binding = (FaqItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        List faqList = this.faqs;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never reaches the view model.
        if (faqList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("faqs");
            faqList = null;
        }

        // The view model builds its adapter around this same list object, so the list order sets
        // the row order.
        binding.setFaqItem(new FAQListViewModel(context, faqList));

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        String title = this.getString(R.string.title_faq);
        // The title comes from string resources, so it follows the device locale.
        return new TitleViewModel(context, title, null, 4, (DefaultConstructorMarker) null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        DriversGuideApplication.Companion.from(context).inject(this);
        // The display order comes from this list, not from the enum declaration; a new enum
        // constant appears only after it is added here too, and listing one twice would show two
        // rows.
        this.faqs = CollectionsKt.listOf(new FAQEntry[]{FAQEntry.FAQ1
                , FAQEntry.FAQ2
                , FAQEntry.FAQ3
                , FAQEntry.FAQ4
                , FAQEntry.FAQ5
                , FAQEntry.FAQ6
                , FAQEntry.FAQ7
                , FAQEntry.FAQ8
                , FAQEntry.FAQ9
                , FAQEntry.FAQ10
                , FAQEntry.FAQ11
                , FAQEntry.FAQ12
                , FAQEntry.FAQ13
                , FAQEntry.FAQ14
                , FAQEntry.FAQ15
                , FAQEntry.FAQ16
                , FAQEntry.FAQ17
                , FAQEntry.FAQ18});
    }

    public static final class Companion {
        public final FAQListFragment newInstance() {
            return new FAQListFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each constant holds a question and an answer string resource id; the ids are resolved to
     * text only where a row or the detail screen needs them.
     */
    public static enum FAQEntry {
        FAQ1(R.string.faq_q1, R.string.faq_a1),
        FAQ2(R.string.faq_q2, R.string.faq_a2),
        FAQ3(R.string.faq_q3, R.string.faq_a3),
        FAQ4(R.string.faq_q4, R.string.faq_a4),
        FAQ5(R.string.faq_q5, R.string.faq_a5),
        FAQ6(R.string.faq_q6, R.string.faq_a6),
        FAQ7(R.string.faq_q7, R.string.faq_a7),
        FAQ8(R.string.faq_q8, R.string.faq_a8),
        FAQ9(R.string.faq_q9, R.string.faq_a9),
        FAQ10(R.string.faq_q10, R.string.faq_a10),
        FAQ11(R.string.faq_q11, R.string.faq_a11),
        FAQ12(R.string.faq_q12, R.string.faq_a12),
        FAQ13(R.string.faq_q13, R.string.faq_a13),
        FAQ14(R.string.faq_q14, R.string.faq_a14),
        FAQ15(R.string.faq_q15, R.string.faq_a15),
        FAQ16(R.string.faq_q16, R.string.faq_a16),
        FAQ17(R.string.faq_q17, R.string.faq_a17),
        FAQ18(R.string.faq_q18, R.string.faq_a18);

        /**
         * Wraps values() in a Kotlin EnumEntries list, built once when the enum class loads.
         */
        private static final EnumEntries<FAQEntry> ENTRIES = EnumEntriesKt.enumEntries(values());
        private int answerRes;
        private int questionRes;

        /**
         * The order is question then answer, which is the order in which the constants above pass
         * their ids.
         */
        private FAQEntry(int questionRes, int answerRes) {
            this.questionRes = questionRes;
            this.answerRes = answerRes;
        }

        public final int getAnswerRes() {
            return this.answerRes;
        }

        public final int getQuestionRes() {
            return this.questionRes;
        }
    }
}
