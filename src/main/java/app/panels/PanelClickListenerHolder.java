package app.panels;

import app.data.WebviewPanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Take the listener type and store it in the holder variable.
 */
public final class PanelClickListenerHolder {
    public final Function1<WebviewPanel, Unit> clickListener;

    public PanelClickListenerHolder(Function1<? super WebviewPanel, Unit> clickListener) {
        super();
        // The cast drops the wildcard; a listener that accepts a supertype of WebviewPanel also
        // accepts a WebviewPanel.
        this.clickListener = (Function1<WebviewPanel, Unit>) clickListener;
    }
}
