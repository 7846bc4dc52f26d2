/*
 * Abstract base for a bar of three floating action buttons. The subclass supplies setHeaderState,
 * and the buttons are passed in through the constructor and kept in public fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SearchEntryViewModel;

public abstract class FabBarBinding extends ViewDataBinding  {

    // views
    @Nullable
    public final com.github.clans.fab.FloatingActionButton firstFab;
    @NonNull
    public final com.github.clans.fab.FloatingActionButton secondFab;
    @NonNull
    public final com.github.clans.fab.FloatingActionButton thirdFab;
    // variables
    protected SearchEntryViewModel mHeaderState;

    public abstract void setHeaderState(@Nullable SearchEntryViewModel headerState);

    protected FabBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.clans.fab.FloatingActionButton firstFab, com.github.clans.fab.FloatingActionButton secondFab, com.github.clans.fab.FloatingActionButton thirdFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstFab = firstFab;
        this.secondFab = secondFab;
        this.thirdFab = thirdFab;
    }
}
