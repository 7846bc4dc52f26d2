/*
 * Shows a fragment for a manual link and a table-of-contents item type, both passed in as
 * serializable intent extras. Companion.createIntent writes them under "manual_link" and
 * "table_of_contents_item_type". onCreate reads the item type into a field, and createFragment
 * reads the link and hands both to SubentriesFragment.newInstance.
 */
package com.sysalio.driversguide.ui.common.subentry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import java.io.Serializable;

public final class SubentriesActivity extends SimpleFragmentActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate from the intent. It stays null when the extra is missing or is not a
     * TableOfContentsItemType.
     */
    private TableOfContentsItemType tocItemType;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context, ManualLink manualLink, TableOfContentsItemType tocItemType) {
            Intent intent = new Intent(context, SubentriesActivity.class);
            intent.putExtra("manual_link", manualLink);
            intent.putExtra("table_of_contents_item_type", tocItemType);
            return intent;
        }
    }

    @Override
    protected Fragment createFragment() {
        Serializable serializableExtra;
        Intent intent = getIntent();
        // From API 33 the typed getSerializableExtra overload checks the class. On older versions
        // the untyped value is checked with instanceof instead, so on both paths a missing or
        // mistyped extra becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            serializableExtra = intent.getSerializableExtra("manual_link", ManualLink.class);
        } else {
            Serializable serializableExtra2 = intent.getSerializableExtra("manual_link");
            if (!(serializableExtra2 instanceof ManualLink)) {
                serializableExtra2 = null;
            }
            serializableExtra = (Serializable) ((ManualLink) serializableExtra2);
        }
        // Either argument can be null here if the launching intent lacked the matching extra.
        return SubentriesFragment.Companion.newInstance((ManualLink) serializableExtra, this.tocItemType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Serializable serializableExtra;
        Intent intent = getIntent();
        if (Build.VERSION.SDK_INT >= 33) {
            serializableExtra = intent.getSerializableExtra("table_of_contents_item_type", TableOfContentsItemType.class);
        } else {
            Serializable serializableExtra2 = intent.getSerializableExtra("table_of_contents_item_type");
            if (!(serializableExtra2 instanceof TableOfContentsItemType)) {
                serializableExtra2 = null;
            }
            serializableExtra = (Serializable) ((TableOfContentsItemType) serializableExtra2);
        }
        // Assigned before super.onCreate so that createFragment, which reads this field, already
        // sees the value if the base class creates its fragment during its own onCreate.
        this.tocItemType = (TableOfContentsItemType) serializableExtra;
        super.onCreate(bundle);
    }
}
