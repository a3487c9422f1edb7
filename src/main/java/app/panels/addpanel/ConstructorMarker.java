package app.panels.addpanel;

/**
 * Marker type for the constructor of {@link ActionAddPanelToWebView}.
 */
public class ConstructorMarker {
}
