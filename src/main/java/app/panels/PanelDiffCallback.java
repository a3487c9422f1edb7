/*
 * Tells a RecyclerView list differ how to compare two WebviewPanel entries: rows with the same
 * panelId count as the same item, and only full equality of the panels marks that item's content
 * as unchanged.
 */
package app.panels;

import androidx.recyclerview.widget.DiffUtil;

import app.data.WebviewPanel;

import kotlin.jvm.internal.Intrinsics;

public final class PanelDiffCallback extends DiffUtil.ItemCallback {
    // Compares the whole panels
    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        WebviewPanel oldItem = (WebviewPanel) oldObject;
        WebviewPanel newItem = (WebviewPanel) newObject;
        // Intrinsics.areEqual returns true when both are null and otherwise defers to equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Compares the panel ids only
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        WebviewPanel oldItem = (WebviewPanel) oldObject;
        WebviewPanel newItem = (WebviewPanel) newObject;
        return oldItem.panelId == newItem.panelId;
    }
}
