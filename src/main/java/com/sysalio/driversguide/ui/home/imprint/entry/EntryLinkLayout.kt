/*
 * Fills a vertical layout with one TextView per line of an imprint entry. For a ListTextEntry,
 * each string resource becomes a row. Known rows (contact, FAQ, about, privacy policy) get a
 * whole-text IntentSpan that opens the matching screen. Rows can be dropped: contact when the
 * locale is unsupported, and privacy policy when none is stored. Other entries show their single
 * text body, either linked to the entry's intent or run through Linkify.
 */
package com.sysalio.driversguide.ui.home.imprint.entry

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import app.core.PolicyStore
import app.portal.AppEnvironment
import app.portal.LocaleSupport

import com.sysalio.driversguide.R
import com.sysalio.driversguide.ui.home.imprint.about.AboutHandbookActivity
import com.sysalio.driversguide.ui.home.imprint.faq.FAQActivity
import com.sysalio.driversguide.ui.home.imprint.privacypolicy.PolicyDetailsActivity
import com.sysalio.driversguide.ui.home.pdf.PrivacyPolicyPdfViewerActivity
import com.google.gson.Gson

import imprint.ImprintEntry
import imprint.TextEntry
import imprint.ListTextEntry

import io.github.inflationx.calligraphy3.CalligraphyUtils

class EntryLinkLayout : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setBody(entry: ImprintEntry) {
        val context = context
        // Clears earlier rows so repeated calls rebuild the layout instead of appending to it.
        removeAllViews()

        val textEntry = entry.getEntry() as TextEntry
        val defaultBody: String? = textEntry.getText(context)
        if (entry.getEntry() is ListTextEntry) {
            val listEntry = entry.getEntry() as ListTextEntry
            // `continue` in the branches below skips the row entirely, so no TextView is added for
            // it.
            for (stringRes in listEntry.getBodyList() as List<Int>) {
                val view = TextView(context)
                CalligraphyUtils.applyFontToTextView(context, view, context.getString(R.string.font_chapter_body))
                var intent: Intent? = null
                val text = context.getString(stringRes)
                when (stringRes) {
                    R.string.imprint_entry_title_contact -> {
                        if ((LocaleSupport.Companion as LocaleSupport.Companion).isLocaleSupported()) {
                            intent = textEntry.createEmailIntent(context)
                        } else {
                            continue
                        }
                    }

                    R.string.imprint_toc_entry_faq_title -> intent = Intent(context, FAQActivity::class.java)
                    R.string.imprint_entry_about_body -> intent = Intent(context, AboutHandbookActivity::class.java)

                    // In China, the policy opens as a bundled PDF. Elsewhere, the policy text
                    // stored in POLICY_PREFS is passed to PolicyDetailsActivity.
                    R.string.imprint_entry_title_privacy_policy -> if ((AppEnvironment.Companion as AppEnvironment.Companion).isChina()) {
                        // Show privacy policy PDF
                        val pdfTitle = context.getString(R.string.imprint_entry_title_privacy_policy)
                        intent = (PrivacyPolicyPdfViewerActivity.Companion as PrivacyPolicyPdfViewerActivity.Companion).createIntent(
                            getContext(),
                            2131820544,
                            pdfTitle
                        )
                    } else {
                        // Show Privacy policy text in app
                        val policyStore = PolicyStore(
                            context.getSharedPreferences(
                                "POLICY_PREFS",
                                Context.MODE_PRIVATE
                            ),
                            Gson()
                        )
                        val privacyPolicy = policyStore.getPolicy()
                        if (privacyPolicy == null) {
                            // No privacy policy available
                            continue
                        }
                        intent = Intent(context, PolicyDetailsActivity::class.java)
                        intent.putExtra(
                            PolicyDetailsActivity.getBodyKey(),
                            privacyPolicy.textSecondary
                        )
                    }
                }
                // A resolved intent makes the whole row one link. Otherwise, web addresses, emails
                // and phone numbers in the text are linked on their own.
                if (intent != null) {
                    val link = SpannableString(text)
                    link.setSpan(imprint.IntentSpan(intent), 0, link.length, 0)
                    view.text = link
                } else {
                    val link = SpannableString.valueOf(text)
                    Linkify.addLinks(link, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                    view.text = link
                }
                // Without LinkMovementMethod, taps on the spans would not be dispatched.
                view.setMovementMethod(LinkMovementMethod.getInstance())
                addView(view)
            }
        } else if (defaultBody != null) {
            val view = TextView(context)
            CalligraphyUtils.applyFontToTextView(context, view, context.getString(R.string.font_chapter_body))
            val intent: Intent? = textEntry.getIntent(context)
            if (intent != null) {
                val link = SpannableString(defaultBody)
                link.setSpan(imprint.IntentSpan(intent), 0, link.length, 0)
                view.text = link
            } else if (!android.text.TextUtils.isEmpty(defaultBody)) {
                val link = SpannableString.valueOf(defaultBody)
                Linkify.addLinks(link, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                view.text = link
            }
            view.setMovementMethod(LinkMovementMethod.getInstance())
            addView(view)
        }
    }
}
