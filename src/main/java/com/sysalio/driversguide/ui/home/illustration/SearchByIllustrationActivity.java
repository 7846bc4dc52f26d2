/*
 * Hosts the illustration fragment. createIntentWithTargets stores four strings under fixed extra
 * keys, and createFragment reads the same keys and passes them to
 * IllustrationFragment.Companion.newInstance in that order. createIntent adds no extras, so all
 * four values arrive as null.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

public final class SearchByIllustrationActivity extends SimpleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected Fragment createFragment() {
        String stringExtra = getIntent().getStringExtra("parent_target");
        String stringExtra2 = getIntent().getStringExtra("picture_search_entry_target");
        String stringExtra3 = getIntent().getStringExtra("parent_activity_name");
        String stringExtra4 = getIntent().getStringExtra("title");
        return IllustrationFragment.Companion.newInstance(stringExtra, stringExtra2, stringExtra3, stringExtra4);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, SearchByIllustrationActivity.class);
        }

        /**
         * These keys must match the ones read in createFragment. HotspotLinkType.ILLUSTRATION
         * fills them from the hotspot and its entry, and any of them may be null.
         */
        public final Intent createIntentWithTargets(Context context, String str, String str2, String str3, String str4) {
            Intent intent = new Intent(context, SearchByIllustrationActivity.class);
            intent.putExtra("parent_target", str);
            intent.putExtra("picture_search_entry_target", str2);
            intent.putExtra("parent_activity_name", str3);
            intent.putExtra("title", str4);
            return intent;
        }
    }
}
