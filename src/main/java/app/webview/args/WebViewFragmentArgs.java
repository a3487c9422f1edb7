/*
 * Reads the arguments of a web view screen out of a Bundle into a map keyed by argument name, then
 * serves them back through typed getters. fromBundle is the only code here that fills the map: it
 * needs all ten keys present, rejects a null panelUrl or connectionType, and lets panelUsername
 * and panelPassword be null. equals, hashCode and toString all read through the getters, so they
 * assume every key is in the map. An instance built with the plain constructor has an empty map,
 * and its boolean getters throw a NullPointerException when they unbox the missing value.
 */
package app.webview.args;

import android.os.Bundle;

import java.util.HashMap;

public class WebViewFragmentArgs {
    /**
     * Strings are stored as String objects and booleans are autoboxed to Boolean. The getters cast
     * back to those types, so a value of any other type put in by outside code fails with a
     * ClassCastException when it is read.
     */
    public final HashMap<String, Object> values = new HashMap<>();

    public static WebViewFragmentArgs fromBundle(Bundle bundle) {
        WebViewFragmentArgs result = new WebViewFragmentArgs();
        // The class loader is set before any get call, so any value unparceled from the bundle is
        // resolved with this class's loader.
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        // Keys are checked one at a time in a fixed order. The first missing key throws, so the
        // keys after it are never checked and no partly filled result is returned.
        if (bundle.containsKey("panelUrl")) {
            String panelUrl;
            panelUrl = bundle.getString("panelUrl");
            // A key can be present and still map to null, for example if null was put under it. A
            // non-null argument therefore needs this check as well as containsKey.
            if (panelUrl == null) {
                throw new IllegalArgumentException("Argument \"panelUrl\" is marked as non-null but was passed a null value.");
            }
            result.values.put("panelUrl", panelUrl);
        } else {
            throw new IllegalArgumentException("Required argument \"panelUrl\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("panelUsername")) {
            String panelUsername;
            // There is no null check here, so a null username is stored as null. The key still
            // counts as present, which matters for the presence checks in equals.
            panelUsername = bundle.getString("panelUsername");
            result.values.put("panelUsername", panelUsername);
        } else {
            throw new IllegalArgumentException("Required argument \"panelUsername\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("panelPassword")) {
            String panelPassword;
            panelPassword = bundle.getString("panelPassword");
            result.values.put("panelPassword", panelPassword);
        } else {
            throw new IllegalArgumentException("Required argument \"panelPassword\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("preview")) {
            boolean preview;
            // Bundle.getBoolean returns false when the stored value is not a boolean. A mistyped
            // entry therefore becomes false here rather than raising an error.
            preview = bundle.getBoolean("preview");
            result.values.put("preview", preview);
        } else {
            throw new IllegalArgumentException("Required argument \"preview\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("connectionType")) {
            String connectionType;
            connectionType = bundle.getString("connectionType");
            if (connectionType == null) {
                throw new IllegalArgumentException("Argument \"connectionType\" is marked as non-null but was passed a null value.");
            }
            result.values.put("connectionType", connectionType);
        } else {
            throw new IllegalArgumentException("Required argument \"connectionType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isLoadedAtStart")) {
            boolean isLoadedAtStart;
            isLoadedAtStart = bundle.getBoolean("isLoadedAtStart");
            result.values.put("isLoadedAtStart", isLoadedAtStart);
        } else {
            throw new IllegalArgumentException("Required argument \"isLoadedAtStart\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("panelUseKeypad")) {
            boolean panelUseKeypad;
            panelUseKeypad = bundle.getBoolean("panelUseKeypad");
            result.values.put("panelUseKeypad", panelUseKeypad);
        } else {
            throw new IllegalArgumentException("Required argument \"panelUseKeypad\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("panelShowInDesktop")) {
            boolean panelShowInDesktop;
            panelShowInDesktop = bundle.getBoolean("panelShowInDesktop");
            result.values.put("panelShowInDesktop", panelShowInDesktop);
        } else {
            throw new IllegalArgumentException("Required argument \"panelShowInDesktop\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("panelForceResponsive")) {
            boolean panelForceResponsive;
            panelForceResponsive = bundle.getBoolean("panelForceResponsive");
            result.values.put("panelForceResponsive", panelForceResponsive);
        } else {
            throw new IllegalArgumentException("Required argument \"panelForceResponsive\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("panelZoom")) {
            boolean panelZoom;
            panelZoom = bundle.getBoolean("panelZoom");
            result.values.put("panelZoom", panelZoom);
        } else {
            throw new IllegalArgumentException("Required argument \"panelZoom\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    /**
     * This is non-null for any instance made by fromBundle, because a null connectionType is
     * rejected there.
     */
    public String getConnectionType() {
        return (String) values.get("connectionType");
    }

    public boolean getIsLoadedAtStart() {
        // The cast unboxes the stored Boolean, so a missing key throws a NullPointerException
        // instead of returning false.
        return (boolean) values.get("isLoadedAtStart");
    }

    public boolean getPanelForceResponsive() {
        return (boolean) values.get("panelForceResponsive");
    }

    public String getPanelPassword() {
        return (String) values.get("panelPassword");
    }

    public boolean getPanelShowInDesktop() {
        return (boolean) values.get("panelShowInDesktop");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Classes are compared exactly rather than with instanceof, so a subclass instance is
        // never equal to a WebViewFragmentArgs.
        if (object == null || WebViewFragmentArgs.class != object.getClass()) {
            return false;
        }
        WebViewFragmentArgs that = (WebViewFragmentArgs) object;
        // Key presence is compared first, so two instances differ whenever only one of them holds
        // a key. After that the value is compared.
        if (values.containsKey("panelUrl") != that.values.containsKey("panelUrl")) {
            return false;
        }
        // This comparison handles null: two null values count as equal, and a null value against a
        // non-null value counts as unequal, with no NullPointerException.
        if (getPanelUrl() != null ? !getPanelUrl().equals(that.getPanelUrl()) : that.getPanelUrl() != null) {
            return false;
        }
        if (values.containsKey("panelUsername") != that.values.containsKey("panelUsername")) {
            return false;
        }
        if (getPanelUsername() != null ? !getPanelUsername().equals(that.getPanelUsername()) : that.getPanelUsername() != null) {
            return false;
        }
        if (values.containsKey("panelPassword") != that.values.containsKey("panelPassword")) {
            return false;
        }
        if (getPanelPassword() != null ? !getPanelPassword().equals(that.getPanelPassword()) : that.getPanelPassword() != null) {
            return false;
        }
        if (values.containsKey("preview") != that.values.containsKey("preview")) {
            return false;
        }
        // Boolean fields are compared with != on the unboxed values, so no null case applies once
        // both sides hold the key.
        if (getPreview() != that.getPreview()) {
            return false;
        }
        if (values.containsKey("connectionType") != that.values.containsKey("connectionType")) {
            return false;
        }
        if (getConnectionType() != null ? !getConnectionType().equals(that.getConnectionType()) : that.getConnectionType() != null) {
            return false;
        }
        if (values.containsKey("isLoadedAtStart") != that.values.containsKey("isLoadedAtStart")) {
            return false;
        }
        if (getIsLoadedAtStart() != that.getIsLoadedAtStart()) {
            return false;
        }
        if (values.containsKey("panelUseKeypad") != that.values.containsKey("panelUseKeypad")) {
            return false;
        }
        if (getPanelUseKeypad() != that.getPanelUseKeypad()) {
            return false;
        }
        if (values.containsKey("panelShowInDesktop") != that.values.containsKey("panelShowInDesktop")) {
            return false;
        }
        if (getPanelShowInDesktop() != that.getPanelShowInDesktop()) {
            return false;
        }
        if (values.containsKey("panelForceResponsive") != that.values.containsKey("panelForceResponsive")) {
            return false;
        }
        if (getPanelForceResponsive() != that.getPanelForceResponsive()) {
            return false;
        }
        if (values.containsKey("panelZoom") != that.values.containsKey("panelZoom")) {
            return false;
        }
        // panelZoom is the last field, so after its presence check the value comparison itself
        // decides the result.
        return getPanelZoom() == that.getPanelZoom();
    }

    public String getPanelUrl() {
        return (String) values.get("panelUrl");
    }

    public boolean getPanelUseKeypad() {
        return (boolean) values.get("panelUseKeypad");
    }

    public String getPanelUsername() {
        return (String) values.get("panelUsername");
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields that equals compares, in the same order, as result = 31 *
        // result + field. A null string adds 0 and a boolean adds 1 or 0, so equal instances
        // always hash alike. For example, a null panelUrl gives 31 * 1 + 0 = 31, and a null
        // username then gives 31 * 31 + 0 = 961. Later steps overflow and wrap silently under int
        // arithmetic.
        int result = 1;
        result = 31 * result + (getPanelUrl() != null ? getPanelUrl().hashCode() : 0);
        result = 31 * result + (getPanelUsername() != null ? getPanelUsername().hashCode() : 0);
        result = 31 * result + (getPanelPassword() != null ? getPanelPassword().hashCode() : 0);
        result = 31 * result + (getPreview() ? 1 : 0);
        result = 31 * result + (getConnectionType() != null ? getConnectionType().hashCode() : 0);
        result = 31 * result + (getIsLoadedAtStart() ? 1 : 0);
        result = 31 * result + (getPanelUseKeypad() ? 1 : 0);
        result = 31 * result + (getPanelShowInDesktop() ? 1 : 0);
        result = 31 * result + (getPanelForceResponsive() ? 1 : 0);
        result = 31 * result + (getPanelZoom() ? 1 : 0);
        return result;
    }

    public boolean getPanelZoom() {
        return (boolean) values.get("panelZoom");
    }

    public boolean getPreview() {
        return (boolean) values.get("preview");
    }

    @Override
    public String toString() {
        // Prints all ten values through the getters in the same order as hashCode. A null string
        // appears as the text null.
        return "WebViewFragmentArgs{"
                + "panelUrl=" + getPanelUrl()
                + ", panelUsername=" + getPanelUsername()
                + ", panelPassword=" + getPanelPassword()
                + ", preview=" + getPreview()
                + ", connectionType=" + getConnectionType()
                + ", isLoadedAtStart=" + getIsLoadedAtStart()
                + ", panelUseKeypad=" + getPanelUseKeypad()
                + ", panelShowInDesktop=" + getPanelShowInDesktop()
                + ", panelForceResponsive=" + getPanelForceResponsive()
                + ", panelZoom=" + getPanelZoom()
                + "}";
    }
}
