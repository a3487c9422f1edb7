package app.panels;

import app.data.WebviewPanel;

import kotlin.jvm.internal.Intrinsics;

public final class PanelDiffCallback extends l.s.b.q.d_2 {
    // Compares the whole panels
    @Override
    public boolean a(Object oldObject, Object newObject) {
        WebviewPanel oldItem = (WebviewPanel) oldObject;
        WebviewPanel newItem = (WebviewPanel) newObject;
        // areEqual counts two nulls as equal and otherwise defers to WebviewPanel.equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Compares the panel ids only
    @Override
    public boolean b(Object oldObject, Object newObject) {
        WebviewPanel oldItem = (WebviewPanel) oldObject;
        WebviewPanel newItem = (WebviewPanel) newObject;
        // A null item throws here rather than comparing as equal.
        return oldItem.panelId == newItem.panelId;
    }
}
