/*
 * Opens an article in an ArticleViewerFragment from four string extras (source, title, target and
 * titlePath) plus a "search_result" flag. The companion builds the launch intent and
 * createFragment reads the extras back. Back and up navigation go to the fragment when it is the
 * first one in the fragment manager.
 */
package com.sysalio.driversguide.ui.home.article;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

import kotlin.text.StringsKt;

import java.util.List;

public final class ArticleViewerActivity extends SimpleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * For search results the target is kept whole, including any "#" part. isSearchResult
         * alone does not set the "search_result" extra; only createSearchResultIntent adds it.
         */
        public final Intent createIntent(Context context, String source, String title, String target, String titlePath, boolean isSearchResult) {
            if (isSearchResult) {
                Intent intent = new Intent(context, ArticleViewerActivity.class);
                intent.putExtra("source", source);
                intent.putExtra("title", title);
                intent.putExtra("target", target);
                intent.putExtra("titlePath", titlePath);
                return intent;
            }
            // Outside of search results the target is cut at its first "#".
            if (target != null) {
                // A limit of 0 means no limit, and the first part is everything before the first
                // "#". For example, "page.html#step2" becomes "page.html", a target without "#" is
                // unchanged, and "#step2" becomes an empty string.
                List parts = StringsKt.split(target, new String[]{"#"}, false, 0);
                if (parts != null) {
                    target = (String) parts.get(0);
                } else {
                    target = null;
                }
            }
            Intent intent2 = new Intent(context, ArticleViewerActivity.class);
            intent2.putExtra("source", source);
            intent2.putExtra("title", title);
            intent2.putExtra("target", target);
            intent2.putExtra("titlePath", titlePath);
            return intent2;
        }

        public final Intent createSearchResultIntent(Context context, String source, String title, String target, String titlePath) {
            Intent createIntent = createIntent(context, source, title, target, titlePath, true);
            // createFragment reads this flag with a default of false, so intents built by
            // createIntent alone pass false.
            createIntent.putExtra("search_result", true);
            return createIntent;
        }

        private Companion() {
        }
    }

    @Override
    protected Fragment createFragment() {
        // Any missing string extra reaches newInstance as null.
        return ArticleViewerFragment.Companion.newInstance(getIntent().getStringExtra("source"), getIntent().getStringExtra("title"), getIntent().getStringExtra("target"), getIntent().getStringExtra("titlePath"), getIntent().getBooleanExtra("search_result", false));
    }

    @Override
    public void onBackPressed() {
        List fragments = getSupportFragmentManager().getFragments();
        // Only the first fragment is checked. If it is not an ArticleViewerFragment, or there is
        // none, the default back behaviour runs.
        Object fragment = CollectionsKt.firstOrNull(fragments);
        ArticleViewerFragment articleViewerFragment;
        if (fragment instanceof ArticleViewerFragment) {
            articleViewerFragment = (ArticleViewerFragment) fragment;
        } else {
            articleViewerFragment = null;
        }
        if (articleViewerFragment != null) {
            // The fragment decides what back does, and super.onBackPressed is not called on this
            // path.
            articleViewerFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same back handling and is always reported as handled.
        onBackPressed();
        return true;
    }
}
