/*
 * Maps data-binding layouts to their binding classes. A layout id is first turned into a small
 * internal index through the lookup table. The view's tag is then checked against the expected
 * layout tag before the matching binding is built. getLayoutId goes the other way, from tag to
 * layout id, and convertBrIdToString names the bindable ids. collectDependencies adds the base
 * adapters mapper so its layouts are handled as well.
 */
package com.obbelix.linkscreenapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.panel.databinding.PanelListBindingImpl;
import app.panel.databinding.WebviewPanelItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

    // maps layout resource ids to the internal binding index
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_panels, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_panel, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so 0 means this mapper does not handle
        // the layout and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // A known layout whose root tag does not match throws instead of returning
                    // null, so a wrong view is reported at once.
                    if ("layout/fragment_panels_0".equals(tag)) {
                        return new PanelListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_panels is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/list_item_panel_0".equals(tag)) {
                        return new WebviewPanelItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_panel is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // With several root views only the first view's tag is checked. No binding is built here,
        // so even a known layout returns null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_panels_0".equals(tag)) {
            return R.layout.fragment_panels;
        }
        if ("layout/list_item_panel_0".equals(tag)) {
            return R.layout.list_item_panel;
        }
        // 0 means the tag names no layout this mapper knows.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the catch-all _all entry; ids outside 0 to 5 return null.
        switch (localId) {
            case 0: return "_all";
            case 1: return "editHandler";
            case 2: return "menuHandler";
            case 3: return "optionsHandler";
            case 4: return "panelItem";
            case 5: return "panel";
        }
        return null;
    }
}
