/*
 * Hosts a bookmark fragment and passes it the ManualLink carried by the launching intent.
 * Companion.createIntent stores the link under the "manual_link" extra. createFragment reads that
 * same key back, copies the value into a new argument Bundle under the same key, and attaches that
 * Bundle to the fragment from BookmarkFragment.Companion.createInstance.
 */
package com.sysalio.driversguide.ui.home.bookmark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

import com.sysalio.driversguidecore.model.data.ManualLink;

import java.io.Serializable;


public final class BookmarkActivity extends SimpleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Serializable obj;
        // On API 33 and later the typed getSerializableExtra overload is used. Earlier versions
        // use the untyped call and drop any value that is not a ManualLink, so a missing or
        // mismatched extra becomes null instead of causing a cast failure.
        if (Build.VERSION.SDK_INT >= 33) {
            obj = intent.getSerializableExtra("manual_link", ManualLink.class);
        } else {
            Serializable obj2 = intent.getSerializableExtra("manual_link");
            if (!(obj2 instanceof ManualLink)) {
                obj2 = null;
            }
            obj = obj2;
        }
        ManualLink manualLink = (ManualLink) obj;
        Bundle bundle = new Bundle();
        // A null link is still put into the Bundle, so the fragment always receives the key,
        // possibly with a null value.
        bundle.putSerializable("manual_link", manualLink);
        final Fragment obj3 = BookmarkFragment.Companion.createInstance();
        obj3.setArguments(bundle);
        return obj3;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context, ManualLink manualLink) {
            Intent intent = new Intent(context, BookmarkActivity.class);
            intent.putExtra("manual_link", (Serializable)manualLink);
            return intent;
        }
    }
}
