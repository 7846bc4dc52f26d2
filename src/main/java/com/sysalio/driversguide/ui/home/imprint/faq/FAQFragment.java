/*
 * Shows a single FAQ question and answer. The Companion's newInstance stores both strings in the
 * fragment's arguments. When the view is created, those arguments are read back into a
 * ContentViewModel that is set on the inflated detail layout. The fragment also injects its
 * dependencies in onCreate and uses an empty toolbar title.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ContentBindingBase;
import app.content.ContentViewModel;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FAQFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);

    // Required public constructor
    public FAQFragment() {
    }

    @Override // guide.SimpleFragment
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The detail layout's binding must be a ContentBindingBase for the cast below.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_detail, parent, false);
        ((ContentBindingBase) binding).setContentModel(new ContentViewModel(this.requireArguments().getString("faq_question"), this.requireArguments().getString("faq_answer")));
        return binding.getRoot();
    }

    @Override // guide.SimpleFragment
    protected TitleViewModel createTitleViewModel() {
        // The title is an empty string, which leaves the toolbar without a heading for the detail
        // page.
        return new TitleViewModel(this.requireContext(), "", null, 4, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Perform injection
        DriversGuideApplication.Companion.from(this.requireContext()).inject(this);
    }

    public static final class Companion {
        /**
         * The keys written here are the ones that createContentView reads; a null question or
         * answer is stored as null and not rejected.
         */
        public final FAQFragment newInstance(String question, String answer) {
            FAQFragment faqFragment = new FAQFragment();
            Bundle bundle = new Bundle();
            bundle.putString("faq_question", question);
            bundle.putString("faq_answer", answer);
            faqFragment.setArguments(bundle);
            return faqFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
