/*
 * Entry activity that starts with a SplashFragment and reacts to deep links and VIN intents. On
 * creation and on each new intent it reports a parsed deep link as a DeeplinkOpened event. When
 * the intent carries a VIN or open link, it stores the VIN in TrackingManager and reports
 * OpenAppToVin. A new intent with a search query or a VIN replaces the shown fragment with a
 * HomeFragment. After state restoration, a restored HomeFragment is passed this activity through
 * updateNavigator.
 */
package com.sysalio.driversguide.ui.home;

import app.brand.strings.IntentVinKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.deeplink.DeepLinkSearch;
import app.guide.SingleFragmentActivity;

import analytics.event.DeeplinkEventType;
import analytics.event.EventDispatcher;
import analytics.event.GeneralEvent;

import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.splash.SplashFragment;

import app.tracking.TrackingManager;

import logging.Logger;

public final class HomeActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, HomeActivity.class);
        }
    }

    private final void dispatchIntentEvent() {
        DeepLinkSearch deepLinkSearch = DeepLinkSearch.INSTANCE;
        Intent intent = getIntent();
        DeeplinkEventType parseDeepLink = deepLinkSearch.parseDeepLink(intent);
        // An intent that parseDeepLink returns null for sends no event.
        if (parseDeepLink != null) {
            EventDispatcher.instance.dispatch(new GeneralEvent.DeeplinkOpened(parseDeepLink));
        }
    }

    // Returns whether the intent carried a VIN (or an open link) and was handled.
    private final boolean handleVinIntent() {
        boolean z;
        Intent intent = getIntent();
        if (IntentVinKt.hasVinOrOpenLink(intent)) {
            Intent intent2 = getIntent();
            // The VIN comes from the current intent, which onNewIntent replaces before calling
            // here.
            TrackingManager.Companion.getInstance().setVin(IntentVinKt.getVinExtra(intent2));
            // For the same intent this can follow a DeeplinkOpened event already sent by
            // dispatchIntentEvent.
            EventDispatcher.instance.dispatch(new GeneralEvent.DeeplinkOpened(DeeplinkEventType.OpenAppToVin));
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    protected Fragment createFragment() {
        return SplashFragment.Companion.newInstance(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Events are sent after super.onCreate. The result of handleVinIntent is unused here,
        // because the first fragment is always the SplashFragment.
        dispatchIntentEvent();
        handleVinIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.INSTANCE.debug("Received intent while running: " + intent);
        // setIntent must come before the helpers, since both read getIntent(). Without it they
        // would still see the intent that started the activity.
        setIntent(intent);
        dispatchIntentEvent();
        boolean hasSearchQuery = DeepLinkSearch.INSTANCE.hasSearchQuery();
        // Stored in a local before the || test so the VIN handling and its event run even when a
        // search query already triggers the replacement.
        boolean handleVinIntent = handleVinIntent();
        if (hasSearchQuery || handleVinIntent) {
            replaceFragment(HomeFragment.Companion.newInstance(this));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        HomeFragment homeFragment;
        super.onRestoreInstanceState(bundle);
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only a HomeFragment is updated. Any other fragment, or an empty container, is left
        // alone.
        if (findFragmentById instanceof HomeFragment) {
            homeFragment = (HomeFragment) findFragmentById;
        } else {
            homeFragment = null;
        }
        if (homeFragment != null) {
            homeFragment.updateNavigator(this);
        }
    }
}
