/*
 * Carries the arguments for the navigation from the add panel screen to the web view. The
 * constructor checks the two required strings and stores all ten values in one map; getArguments
 * copies them into a Bundle for the navigation component, while the getters, equals, hashCode and
 * toString read the same map. Since the constructor either fills every key or throws, each
 * containsKey check in this class finds its key on any instance it builds.
 */
package app.panels.addpanel;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obbelix.linkscreenapp.R;

import java.util.HashMap;

/**
 * Navigation action from the add panel screen to the web view, with its arguments.
 */
public class ActionAddPanelToWebView implements NavDirections {
    /**
     * Maps argument names to boxed values; the Boolean getters unbox what they read, so every
     * boolean key must be present for them to return.
     */
    public final HashMap arguments;

    /**
     * Throws IllegalArgumentException for a null panelUrl or connectionType; panelUsername and
     * panelPassword may be null and are stored as null.
     */
    public ActionAddPanelToWebView(String panelUrl, String panelUsername, String panelPassword, boolean preview, String connectionType, boolean isLoadedAtStart, boolean panelUseKeypad, boolean panelShowInDesktop, boolean panelForceResponsive, boolean panelZoom, ConstructorMarker constructorMarker) {
        this.arguments = new HashMap();
        if (panelUrl == null) {
            throw new IllegalArgumentException("Argument \"panelUrl\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("panelUrl", panelUrl);
            this.arguments.put("panelUsername", panelUsername);
            this.arguments.put("panelPassword", panelPassword);
            this.arguments.put("preview", preview);
            // connectionType is checked only after the first four values are stored, but a throw
            // here still discards the whole instance.
            if (connectionType == null) {
                throw new IllegalArgumentException("Argument \"connectionType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("connectionType", connectionType);
                this.arguments.put("isLoadedAtStart", isLoadedAtStart);
                this.arguments.put("panelUseKeypad", panelUseKeypad);
                this.arguments.put("panelShowInDesktop", panelShowInDesktop);
                this.arguments.put("panelForceResponsive", panelForceResponsive);
                this.arguments.put("panelZoom", panelZoom);
            }
        }
    }


    /**
     * Builds a new Bundle on each call, so changes to the returned Bundle do not reach the map.
     */
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("panelUrl")) {
            String panelUrl = (String) this.arguments.get("panelUrl");
            __result.putString("panelUrl", panelUrl);
        }

        if (this.arguments.containsKey("panelUsername")) {
            String panelUsername = (String) this.arguments.get("panelUsername");
            // A null username is written to the Bundle as a null string rather than left out.
            __result.putString("panelUsername", panelUsername);
        }

        if (this.arguments.containsKey("panelPassword")) {
            String panelPassword = (String) this.arguments.get("panelPassword");
            __result.putString("panelPassword", panelPassword);
        }

        if (this.arguments.containsKey("preview")) {
            // The map holds a Boolean, which is unboxed here before putBoolean.
            boolean preview = (Boolean) this.arguments.get("preview");
            __result.putBoolean("preview", preview);
        }

        if (this.arguments.containsKey("connectionType")) {
            String connectionType = (String) this.arguments.get("connectionType");
            __result.putString("connectionType", connectionType);
        }

        if (this.arguments.containsKey("isLoadedAtStart")) {
            boolean isLoadedAtStart = (Boolean) this.arguments.get("isLoadedAtStart");
            __result.putBoolean("isLoadedAtStart", isLoadedAtStart);
        }

        if (this.arguments.containsKey("panelUseKeypad")) {
            boolean panelUseKeypad = (Boolean) this.arguments.get("panelUseKeypad");
            __result.putBoolean("panelUseKeypad", panelUseKeypad);
        }

        if (this.arguments.containsKey("panelShowInDesktop")) {
            boolean panelShowInDesktop = (Boolean) this.arguments.get("panelShowInDesktop");
            __result.putBoolean("panelShowInDesktop", panelShowInDesktop);
        }

        if (this.arguments.containsKey("panelForceResponsive")) {
            boolean panelForceResponsive = (Boolean) this.arguments.get("panelForceResponsive");
            __result.putBoolean("panelForceResponsive", panelForceResponsive);
        }

        if (this.arguments.containsKey("panelZoom")) {
            boolean panelZoom = (Boolean) this.arguments.get("panelZoom");
            __result.putBoolean("panelZoom", panelZoom);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        // This id selects the destination in the navigation graph; hashCode below mixes it into
        // its result too.
        return R.id.action_addPanelFragment_to_webViewFragment;
    }

    public String getConnectionType() {
        return (String) this.arguments.get("connectionType");
    }

    public boolean isLoadedAtStart() {
        // Auto-unboxing throws NullPointerException if the key holds no value, which the
        // constructor rules out because it always stores a primitive.
        return (Boolean) this.arguments.get("isLoadedAtStart");
    }


    public boolean isPanelForceResponsive() {
        return (Boolean) this.arguments.get("panelForceResponsive");
    }


    /**
     * Two actions are equal only when they have the same class and, field by field, the same key
     * presence and the same value; string fields use null-aware equals and boolean fields compare
     * directly.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ActionAddPanelToWebView.class == object.getClass()) {
            ActionAddPanelToWebView that = (ActionAddPanelToWebView) object;
            // Presence is checked before the value, so a key absent on one side and present with
            // null on the other still counts as unequal.
            if (this.arguments.containsKey("panelUrl") != that.arguments.containsKey("panelUrl")) {
                return false;
            } else if (this.getPanelUrl() != null ? this.getPanelUrl().equals(that.getPanelUrl()) : that.getPanelUrl() == null) {
                if (this.arguments.containsKey("panelUsername") != that.arguments.containsKey("panelUsername")) {
                    return false;
                } else if (this.getPanelUsername() != null ? this.getPanelUsername().equals(that.getPanelUsername()) : that.getPanelUsername() == null) {
                    if (this.arguments.containsKey("panelPassword") != that.arguments.containsKey("panelPassword")) {
                        return false;
                    } else if (this.getPanelPassword() != null ? this.getPanelPassword().equals(that.getPanelPassword()) : that.getPanelPassword() == null) {
                        if (this.arguments.containsKey("preview") != that.arguments.containsKey("preview")) {
                            return false;
                        } else if (this.isPreview() != that.isPreview()) {
                            return false;
                        } else if (this.arguments.containsKey("connectionType") != that.arguments.containsKey("connectionType")) {
                            return false;
                        } else if (this.getConnectionType() != null ? this.getConnectionType().equals(that.getConnectionType()) : that.getConnectionType() == null) {
                            if (this.arguments.containsKey("isLoadedAtStart") != that.arguments.containsKey("isLoadedAtStart")) {
                                return false;
                            } else if (this.isLoadedAtStart() != that.isLoadedAtStart()) {
                                return false;
                            } else if (this.arguments.containsKey("panelUseKeypad") != that.arguments.containsKey("panelUseKeypad")) {
                                return false;
                            } else if (this.isPanelUseKeypad() != that.isPanelUseKeypad()) {
                                return false;
                            } else if (this.arguments.containsKey("panelShowInDesktop") != that.arguments.containsKey("panelShowInDesktop")) {
                                return false;
                            } else if (this.isPanelShowInDesktop() != that.isPanelShowInDesktop()) {
                                return false;
                            } else if (this.arguments.containsKey("panelForceResponsive") != that.arguments.containsKey("panelForceResponsive")) {
                                return false;
                            } else if (this.isPanelForceResponsive() != that.isPanelForceResponsive()) {
                                return false;
                            } else if (this.arguments.containsKey("panelZoom") != that.arguments.containsKey("panelZoom")) {
                                return false;
                            } else {
                                // After every earlier field has matched, the result depends only
                                // on panelZoom.
                                return this.isPanelZoom() == that.isPanelZoom();
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds each field in with the usual factor of 31, using 0 for a null string and 1 or 0 for a
     * boolean, then adds the action id last. For example, a null panelUrl turns the starting 1
     * into 31, and a null panelUsername then turns 31 into 961; later steps overflow and wrap in
     * int arithmetic.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getPanelUrl() != null ? this.getPanelUrl().hashCode() : 0);
        result = 31 * result + (this.getPanelUsername() != null ? this.getPanelUsername().hashCode() : 0);
        result = 31 * result + (this.getPanelPassword() != null ? this.getPanelPassword().hashCode() : 0);
        // A boolean adds 1 when true and 0 when false after the multiply.
        result = 31 * result + (this.isPreview() ? 1 : 0);
        result = 31 * result + (this.getConnectionType() != null ? this.getConnectionType().hashCode() : 0);
        result = 31 * result + (this.isLoadedAtStart() ? 1 : 0);
        result = 31 * result + (this.isPanelUseKeypad() ? 1 : 0);
        result = 31 * result + (this.isPanelShowInDesktop() ? 1 : 0);
        result = 31 * result + (this.isPanelForceResponsive() ? 1 : 0);
        result = 31 * result + (this.isPanelZoom() ? 1 : 0);
        // The action id is mixed in although equals does not compare it, which is fine because
        // both instances of this class share the same id.
        result = 31 * result + this.getActionId();
        return result;
    }


    public boolean isPanelUseKeypad() {
        // Reads the stored Boolean for panelUseKeypad and unboxes it.
        return (Boolean) this.arguments.get("panelUseKeypad");
    }

    public String getPanelPassword() {
        // May return null, since the constructor accepts a null password.
        return (String) this.arguments.get("panelPassword");
    }


    public boolean isPanelShowInDesktop() {
        return (Boolean) this.arguments.get("panelShowInDesktop");
    }

    public String getPanelUrl() {
        // Never null on an instance built by the constructor, which rejects a null panelUrl.
        return (String) this.arguments.get("panelUrl");
    }


    public String getPanelUsername() {
        // May return null, since the constructor accepts a null username.
        return (String) this.arguments.get("panelUsername");
    }


    public boolean isPanelZoom() {
        return (Boolean) this.arguments.get("panelZoom");
    }

    public boolean isPreview() {
        return (Boolean) this.arguments.get("preview");
    }

    public String toString() {
        // Lists the action id and every argument by reading them through the getters.
        return "ActionAddPanelFragmentToWebViewFragment(actionId=" + this.getActionId() + "){panelUrl=" + this.getPanelUrl() + ", panelUsername=" + this.getPanelUsername() + ", panelPassword=" + this.getPanelPassword() + ", preview=" + this.isPreview() + ", connectionType=" + this.getConnectionType() + ", isLoadedAtStart=" + this.isLoadedAtStart() + ", panelUseKeypad=" + this.isPanelUseKeypad() + ", panelShowInDesktop=" + this.isPanelShowInDesktop() + ", panelForceResponsive=" + this.isPanelForceResponsive() + ", panelZoom=" + this.isPanelZoom() + "}";
    }
}
