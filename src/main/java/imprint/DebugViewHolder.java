/*
 * Holder for the imprint's debug row; it shows a title and a multi-line summary. accountManager is
 * filled by the application's injector in the constructor, and settings arrive through
 * bindSettings. bindSettings must run before bind for the server lines to appear. Without settings
 * or an account manager, bind shows only what it has, possibly an empty text.
 */
package imprint;

import android.content.Context;
import android.view.View;

import account.AccountManager;

import app.binding.ImprintInfoEntryBinding;
import app.session.SettingsReader;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import ui.settings.PreferenceViewHolder;

/**
 * The debug row of the imprint: the server settings the app runs with (environment, sign-in hub,
 * analytics host, server address) and the client variant the account requests use.
 */
public final class DebugViewHolder extends PreferenceViewHolder {
    /**
     * Public so the application's inject(this) can assign it.
     */
    public AccountManager accountManager;

    private final ImprintInfoEntryBinding binding;
    private final Context context;
    private SettingsReader settings;

    /**
     * Supplies the binding's root to super as the row's item view.
     */
    private static View rootOf(ImprintInfoEntryBinding binding) {
        return binding.getRoot();
    }

    public DebugViewHolder(ImprintInfoEntryBinding binding, Context context) {
        super(rootOf(binding));
        this.binding = binding;
        this.context = context;
        DriversGuideApplication.Companion.get(context).inject(this);
    }

    public final void bindSettings(SettingsReader settings) {
        this.settings = settings;
    }

    @Override
    public void bind(ImprintEntry entry) {
        binding.title.setText(context.getString(R.string.imprint_debug_title));
        StringBuilder details = new StringBuilder();
        // Example output with settings: "Environment: ...", then the hub key, host key and server
        // address, each on its own line.
        if (settings != null) {
            details.append("Environment: ").append(settings.getBaseUrlEnvironment().getLabel())
                    .append("\nGCDM hub: ").append(settings.getGcdmHub().getHubKey())
                    .append("\nCountly host: ").append(settings.getCountlyHost().getHostKey())
                    .append("\nServer: ").append(settings.getServerUrl());
        }
        // When settings are null, this line is the first text and begins with a newline.
        if (accountManager != null) {
            details.append("\nClient variant: ").append(accountManager.resolveClientVariant());
        }
        binding.details.setText(details.toString());
    }
}
