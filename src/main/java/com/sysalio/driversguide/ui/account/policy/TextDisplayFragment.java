/*
 * Displays an HTML body, passed in the fragment arguments, as a scrolling text screen whose links
 * can be tapped. Companion.newInstance writes the body into the arguments, and createContentView
 * reads it back when BaseFragment builds the view. A fragment that was not given that argument
 * shows an empty screen.
 */
package com.sysalio.driversguide.ui.account.policy;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.guide.BaseFragment;
import app.guide.NavigationHost;
import app.home.viewmodel.TitleViewModel;

import com.sysalio.driversguide.R;

/**
 * Shows a policy text (HTML) in a scrolling view under the toolbar, e.g. the stored privacy
 * policy's details opened from the imprint.
 */
public final class TextDisplayFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Bundle key shared by the writer (newInstance) and the reader (createContentView).
     */
    private static final String ARGUMENT_BODY = "body";

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        // The toolbar always shows the privacy-policy title, whatever body was passed.
        return new TitleViewModel(requireContext(), getString(R.string.imprint_entry_title_privacy_policy));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(requireContext());
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        textView.setPadding(margin, margin, margin, margin);
        // Bundle.getString with a default returns "" when the body is missing or null. Legacy mode
        // separates block elements with blank lines.
        textView.setText(Html.fromHtml(requireArguments().getString(ARGUMENT_BODY, ""), Html.FROM_HTML_MODE_LEGACY));
        // Without this movement method, anchors from Html.fromHtml are drawn but do not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The padded text is wrapped in a ScrollView so a body taller than the screen can scroll.
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(textView);
        return scrollView;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The host's back navigation closes the text (BaseFragment's back handling). */
        public final TextDisplayFragment newInstance(NavigationHost navigator, String body) {
            // navigator is not read here; only the body is stored, under ARGUMENT_BODY.
            TextDisplayFragment fragment = new TextDisplayFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ARGUMENT_BODY, body);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
