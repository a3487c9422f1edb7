package app.editpanel;

/**
 * Extra parameter type of the public ActionEditPanelFragmentToWebViewFragment constructor.
 */
public class ConstructorMarker {
}
