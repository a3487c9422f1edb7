package app.panels;

/** Marker parameter type for the navigation action constructors. */
public class ArgsMarker {
}
