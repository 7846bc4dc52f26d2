/*
 * Data-binding mapper for a module that registers no binding layouts. Its layout tag and layout id
 * tables are empty, so both getDataBinder overloads return null and getLayoutId returns 0. It
 * names the base adapters mapper as its one dependency, and only binding id 0 has a name.
 */
package com.sysalio.driversguidecore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created empty and never filled, so get returns the default 0 for every layout id.
     */
    private static final SparseIntArray layoutIdTags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        layoutIdTags = sparseIntArray;
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int tag = layoutIdTags.get(layoutId);
        // The tag check fires only for a positive entry, which the empty table never holds, so
        // this method returns null for every layout id.
        if (tag > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty view arrays skip the lookup and return null.
        if (views != null && views.length != 0) {
            int tag = layoutIdTags.get(layoutId);
            if (tag > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is mapped, to "_all"; SparseArray.get yields null for any other id.
        String localizedName = BrIdMap.brIds.get(localId);
        return localizedName;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Null tags and tags missing from the empty map both yield 0.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        int intValue = tmpVal.intValue();
        return intValue;
    }


    private abstract static class BrIdMap {
        static final SparseArray<String> brIds;

        static {
            SparseArray<String> sparse = new SparseArray<>(1);
            brIds = sparse;
            sparse.put(0, "_all");
        }
    }

    private abstract static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds;

        static {
            HashMap<String, Integer> map = new HashMap<>(0);
            layoutIds = map;
        }
    }
}
