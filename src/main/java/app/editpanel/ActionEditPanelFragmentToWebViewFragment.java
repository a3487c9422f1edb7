/*
 * Carries the ten values passed from the panel-edit screen to the web view screen when the
 * navigation action with this class's action id is followed. The constructor validates each value
 * and stores it in the arguments map. getArguments copies that map into a Bundle under the same
 * keys, and the typed getters, equals, hashCode and toString all read back from the same map.
 * panelUrl and connectionType must be non-null, while panelUsername and panelPassword may be null.
 */
package app.editpanel;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obbelix.linkscreenapp.R;

import java.util.HashMap;

public class ActionEditPanelFragmentToWebViewFragment implements NavDirections {
  /**
   * Holds each argument boxed under its name, either a String or a Boolean; the getters,
   * getArguments, equals and hashCode all read from this map rather than from separate fields.
   */
  public final HashMap arguments = new HashMap();

  /**
   * The trailing ConstructorMarker is never read and only sets this signature apart. A null
   * panelUrl throws before anything is stored. A null connectionType throws after the first four
   * entries are already in the map. In both cases no instance is returned.
   */
  public ActionEditPanelFragmentToWebViewFragment(String panelUrl, String panelUsername,
      String panelPassword, boolean preview, String connectionType, boolean isLoadedAtStart,
      boolean panelUseKeypad, boolean panelShowInDesktop, boolean panelForceResponsive,
      boolean panelZoom, ConstructorMarker marker) {
    if (panelUrl == null) {
      throw new IllegalArgumentException("Argument \"panelUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("panelUrl", panelUrl);
    this.arguments.put("panelUsername", panelUsername);
    this.arguments.put("panelPassword", panelPassword);
    this.arguments.put("preview", preview);
    if (connectionType == null) {
      throw new IllegalArgumentException("Argument \"connectionType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("connectionType", connectionType);
    this.arguments.put("isLoadedAtStart", isLoadedAtStart);
    this.arguments.put("panelUseKeypad", panelUseKeypad);
    this.arguments.put("panelShowInDesktop", panelShowInDesktop);
    this.arguments.put("panelForceResponsive", panelForceResponsive);
    this.arguments.put("panelZoom", panelZoom);
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each key is copied only if present, and the constructor puts all ten, so the Bundle normally
    // gets every entry, including a null username or password stored under its key.
    if (arguments.containsKey("panelUrl")) {
      String panelUrl = (String) arguments.get("panelUrl");
      __result.putString("panelUrl", panelUrl);
    }
    if (arguments.containsKey("panelUsername")) {
      String panelUsername = (String) arguments.get("panelUsername");
      __result.putString("panelUsername", panelUsername);
    }
    if (arguments.containsKey("panelPassword")) {
      String panelPassword = (String) arguments.get("panelPassword");
      __result.putString("panelPassword", panelPassword);
    }
    if (arguments.containsKey("preview")) {
      boolean preview = (boolean) arguments.get("preview");
      __result.putBoolean("preview", preview);
    }
    if (arguments.containsKey("connectionType")) {
      String connectionType = (String) arguments.get("connectionType");
      __result.putString("connectionType", connectionType);
    }
    if (arguments.containsKey("isLoadedAtStart")) {
      boolean isLoadedAtStart = (boolean) arguments.get("isLoadedAtStart");
      __result.putBoolean("isLoadedAtStart", isLoadedAtStart);
    }
    if (arguments.containsKey("panelUseKeypad")) {
      boolean panelUseKeypad = (boolean) arguments.get("panelUseKeypad");
      __result.putBoolean("panelUseKeypad", panelUseKeypad);
    }
    if (arguments.containsKey("panelShowInDesktop")) {
      boolean panelShowInDesktop = (boolean) arguments.get("panelShowInDesktop");
      __result.putBoolean("panelShowInDesktop", panelShowInDesktop);
    }
    if (arguments.containsKey("panelForceResponsive")) {
      boolean panelForceResponsive = (boolean) arguments.get("panelForceResponsive");
      __result.putBoolean("panelForceResponsive", panelForceResponsive);
    }
    if (arguments.containsKey("panelZoom")) {
      boolean panelZoom = (boolean) arguments.get("panelZoom");
      __result.putBoolean("panelZoom", panelZoom);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Navigation looks up the action by this resource id and hands it the Bundle from
    // getArguments.
    return R.id.action_editPanelFragment_to_webViewFragment;
  }

  public String getPanelUrl() {
    return (String) arguments.get("panelUrl");
  }

  public String getPanelUsername() {
    return (String) arguments.get("panelUsername");
  }

  public String getPanelPassword() {
    return (String) arguments.get("panelPassword");
  }

  public boolean getPreview() {
    // Unboxes the stored Boolean; this depends on the key having been put, which the constructor
    // does for every boolean argument.
    return (boolean) arguments.get("preview");
  }

  public String getConnectionType() {
    return (String) arguments.get("connectionType");
  }

  public boolean getIsLoadedAtStart() {
    return (boolean) arguments.get("isLoadedAtStart");
  }

  public boolean getPanelUseKeypad() {
    return (boolean) arguments.get("panelUseKeypad");
  }

  public boolean getPanelShowInDesktop() {
    return (boolean) arguments.get("panelShowInDesktop");
  }

  public boolean getPanelForceResponsive() {
    return (boolean) arguments.get("panelForceResponsive");
  }

  public boolean getPanelZoom() {
    return (boolean) arguments.get("panelZoom");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Requires the exact same class, so a subclass instance is never equal to one of this class.
    if (object == null || ActionEditPanelFragmentToWebViewFragment.class != object.getClass()) {
        return false;
    }
    ActionEditPanelFragmentToWebViewFragment that = (ActionEditPanelFragmentToWebViewFragment) object;
    // For each key, presence is compared first and then the value: strings by null-safe equals,
    // booleans by value. Two maps left as the constructor filled them hold the same keys, so only
    // the values decide.
    if (arguments.containsKey("panelUrl") != that.arguments.containsKey("panelUrl")) {
      return false;
    }
    if (getPanelUrl() != null ? !getPanelUrl().equals(that.getPanelUrl()) : that.getPanelUrl() != null) {
      return false;
    }
    if (arguments.containsKey("panelUsername") != that.arguments.containsKey("panelUsername")) {
      return false;
    }
    if (getPanelUsername() != null ? !getPanelUsername().equals(that.getPanelUsername()) : that.getPanelUsername() != null) {
      return false;
    }
    if (arguments.containsKey("panelPassword") != that.arguments.containsKey("panelPassword")) {
      return false;
    }
    if (getPanelPassword() != null ? !getPanelPassword().equals(that.getPanelPassword()) : that.getPanelPassword() != null) {
      return false;
    }
    if (arguments.containsKey("preview") != that.arguments.containsKey("preview")) {
      return false;
    }
    if (getPreview() != that.getPreview()) {
      return false;
    }
    if (arguments.containsKey("connectionType") != that.arguments.containsKey("connectionType")) {
      return false;
    }
    if (getConnectionType() != null ? !getConnectionType().equals(that.getConnectionType()) : that.getConnectionType() != null) {
      return false;
    }
    if (arguments.containsKey("isLoadedAtStart") != that.arguments.containsKey("isLoadedAtStart")) {
      return false;
    }
    if (getIsLoadedAtStart() != that.getIsLoadedAtStart()) {
      return false;
    }
    if (arguments.containsKey("panelUseKeypad") != that.arguments.containsKey("panelUseKeypad")) {
      return false;
    }
    if (getPanelUseKeypad() != that.getPanelUseKeypad()) {
      return false;
    }
    if (arguments.containsKey("panelShowInDesktop") != that.arguments.containsKey("panelShowInDesktop")) {
      return false;
    }
    if (getPanelShowInDesktop() != that.getPanelShowInDesktop()) {
      return false;
    }
    if (arguments.containsKey("panelForceResponsive") != that.arguments.containsKey("panelForceResponsive")) {
      return false;
    }
    if (getPanelForceResponsive() != that.getPanelForceResponsive()) {
      return false;
    }
    if (arguments.containsKey("panelZoom") != that.arguments.containsKey("panelZoom")) {
      return false;
    }
    if (getPanelZoom() != that.getPanelZoom()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies the running total by 31 and adds the next field's hash, with null and
    // false counting as 0 and true as 1. For example, a null panelUrl gives 31*1+0 = 31, and a
    // null panelUsername then gives 31*31+0 = 961.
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
    // The action id is added last and is the same for every instance, so it shifts all hashes
    // alike and matches equals, which never compares it.
    result = 31 * result + R.id.action_editPanelFragment_to_webViewFragment;
    return result;
  }

  @Override
  public String toString() {
    // Lists the action id and then every argument in constructor order, with each string printed
    // as stored.
    return "ActionEditPanelFragmentToWebViewFragment(actionId=" + R.id.action_editPanelFragment_to_webViewFragment + "){"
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
