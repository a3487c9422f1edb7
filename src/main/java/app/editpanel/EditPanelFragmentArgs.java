/*
 * Rebuilds the eleven arguments of the panel-edit screen from a Bundle and exposes them through
 * typed getters. fromBundle checks the keys in a fixed order and throws IllegalArgumentException
 * at the first one that is missing. It also throws when panelName, panelUrl or panelConnection
 * holds a null string, while panelUsername and panelPassword may be null. The values are kept
 * boxed in the arguments map, which the getters, equals, hashCode and toString all read.
 */
package app.editpanel;

import android.os.Bundle;

import java.util.HashMap;

public class EditPanelFragmentArgs {
  /**
   * Maps each argument name to its boxed value; fromBundle fills all eleven keys or throws before
   * returning.
   */
  public final HashMap arguments = new HashMap();

  public static EditPanelFragmentArgs fromBundle(Bundle bundle) {
    EditPanelFragmentArgs __result = new EditPanelFragmentArgs();
    // The class loader is set before any read so the Bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(EditPanelFragmentArgs.class.getClassLoader());
    String panelName;
    if (bundle.containsKey("panelName")) {
      // getString returns null both for a stored null and for a value of another type, so either
      // case fails the non-null check below.
      panelName = bundle.getString("panelName");
      if (panelName == null) {
        throw new IllegalArgumentException("Argument \"panelName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("panelName", panelName);
    } else {
      throw new IllegalArgumentException("Required argument \"panelName\" is missing and does not have an android:defaultValue");
    }
    String panelUrl;
    if (bundle.containsKey("panelUrl")) {
      panelUrl = bundle.getString("panelUrl");
      if (panelUrl == null) {
        throw new IllegalArgumentException("Argument \"panelUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("panelUrl", panelUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"panelUrl\" is missing and does not have an android:defaultValue");
    }
    String panelUsername;
    if (bundle.containsKey("panelUsername")) {
      // No null check here, so a null username is accepted and stored as null.
      panelUsername = bundle.getString("panelUsername");
      __result.arguments.put("panelUsername", panelUsername);
    } else {
      throw new IllegalArgumentException("Required argument \"panelUsername\" is missing and does not have an android:defaultValue");
    }
    String panelPassword;
    if (bundle.containsKey("panelPassword")) {
      panelPassword = bundle.getString("panelPassword");
      __result.arguments.put("panelPassword", panelPassword);
    } else {
      throw new IllegalArgumentException("Required argument \"panelPassword\" is missing and does not have an android:defaultValue");
    }
    boolean panelDefault;
    if (bundle.containsKey("panelDefault")) {
      // getBoolean returns false when the key holds a value of another type, so such a value is
      // read as false rather than rejected.
      panelDefault = bundle.getBoolean("panelDefault");
      __result.arguments.put("panelDefault", panelDefault);
    } else {
      throw new IllegalArgumentException("Required argument \"panelDefault\" is missing and does not have an android:defaultValue");
    }
    long panelId;
    if (bundle.containsKey("panelId")) {
      // In the same way, a non-long value under panelId reads as 0.
      panelId = bundle.getLong("panelId");
      __result.arguments.put("panelId", panelId);
    } else {
      throw new IllegalArgumentException("Required argument \"panelId\" is missing and does not have an android:defaultValue");
    }
    String panelConnection;
    if (bundle.containsKey("panelConnection")) {
      // Checked after the seven keys before it, so a Bundle missing several keys reports only the
      // earliest one in this order.
      panelConnection = bundle.getString("panelConnection");
      if (panelConnection == null) {
        throw new IllegalArgumentException("Argument \"panelConnection\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("panelConnection", panelConnection);
    } else {
      throw new IllegalArgumentException("Required argument \"panelConnection\" is missing and does not have an android:defaultValue");
    }
    boolean panelUseKeypad;
    if (bundle.containsKey("panelUseKeypad")) {
      panelUseKeypad = bundle.getBoolean("panelUseKeypad");
      __result.arguments.put("panelUseKeypad", panelUseKeypad);
    } else {
      throw new IllegalArgumentException("Required argument \"panelUseKeypad\" is missing and does not have an android:defaultValue");
    }
    boolean panelShowInDesktop;
    if (bundle.containsKey("panelShowInDesktop")) {
      panelShowInDesktop = bundle.getBoolean("panelShowInDesktop");
      __result.arguments.put("panelShowInDesktop", panelShowInDesktop);
    } else {
      throw new IllegalArgumentException("Required argument \"panelShowInDesktop\" is missing and does not have an android:defaultValue");
    }
    boolean panelForceResponsive;
    if (bundle.containsKey("panelForceResponsive")) {
      panelForceResponsive = bundle.getBoolean("panelForceResponsive");
      __result.arguments.put("panelForceResponsive", panelForceResponsive);
    } else {
      throw new IllegalArgumentException("Required argument \"panelForceResponsive\" is missing and does not have an android:defaultValue");
    }
    boolean panelZoom;
    if (bundle.containsKey("panelZoom")) {
      panelZoom = bundle.getBoolean("panelZoom");
      __result.arguments.put("panelZoom", panelZoom);
    } else {
      throw new IllegalArgumentException("Required argument \"panelZoom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getPanelName() {
    return (String) arguments.get("panelName");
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

  /**
   * Unboxes the stored Boolean; an instance returned by fromBundle always has this key.
   */
  public boolean getPanelDefault() {
    return (boolean) arguments.get("panelDefault");
  }

  public long getPanelId() {
    return (long) arguments.get("panelId");
  }

  public String getPanelConnection() {
    return (String) arguments.get("panelConnection");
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
    // Requires the exact same class, so subclass instances are never equal to this one.
    if (object == null || EditPanelFragmentArgs.class != object.getClass()) {
        return false;
    }
    EditPanelFragmentArgs that = (EditPanelFragmentArgs) object;
    // Presence is compared before value for each of the eleven keys; strings use null-safe equals,
    // and booleans and the id are compared by value.
    if (arguments.containsKey("panelName") != that.arguments.containsKey("panelName")) {
      return false;
    }
    if (getPanelName() != null ? !getPanelName().equals(that.getPanelName()) : that.getPanelName() != null) {
      return false;
    }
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
    if (arguments.containsKey("panelDefault") != that.arguments.containsKey("panelDefault")) {
      return false;
    }
    if (getPanelDefault() != that.getPanelDefault()) {
      return false;
    }
    if (arguments.containsKey("panelId") != that.arguments.containsKey("panelId")) {
      return false;
    }
    // panelId is compared as a primitive long after unboxing.
    if (getPanelId() != that.getPanelId()) {
      return false;
    }
    if (arguments.containsKey("panelConnection") != that.arguments.containsKey("panelConnection")) {
      return false;
    }
    if (getPanelConnection() != null ? !getPanelConnection().equals(that.getPanelConnection()) : that.getPanelConnection() != null) {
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
    // This uses the same 31-multiplier polynomial as other argument holders, with null and false
    // counting as 0 and true as 1, and no action id is added.
    result = 31 * result + (getPanelName() != null ? getPanelName().hashCode() : 0);
    result = 31 * result + (getPanelUrl() != null ? getPanelUrl().hashCode() : 0);
    result = 31 * result + (getPanelUsername() != null ? getPanelUsername().hashCode() : 0);
    result = 31 * result + (getPanelPassword() != null ? getPanelPassword().hashCode() : 0);
    result = 31 * result + (getPanelDefault() ? 1 : 0);
    // Folds the 64-bit id into an int by XOR-ing its halves. For example, panelId 5 gives 5 ^ 0 =
    // 5, and panelId 4294967297 (2^32 + 1) gives 0x100000001 ^ 1 = 0x100000000, which casts to 0.
    result = 31 * result + (int) (getPanelId() ^ (getPanelId() >>> 32));
    result = 31 * result + (getPanelConnection() != null ? getPanelConnection().hashCode() : 0);
    result = 31 * result + (getPanelUseKeypad() ? 1 : 0);
    result = 31 * result + (getPanelShowInDesktop() ? 1 : 0);
    result = 31 * result + (getPanelForceResponsive() ? 1 : 0);
    result = 31 * result + (getPanelZoom() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all eleven arguments in the order fromBundle reads them.
    return "EditPanelFragmentArgs{"
        + "panelName=" + getPanelName()
        + ", panelUrl=" + getPanelUrl()
        + ", panelUsername=" + getPanelUsername()
        + ", panelPassword=" + getPanelPassword()
        + ", panelDefault=" + getPanelDefault()
        + ", panelId=" + getPanelId()
        + ", panelConnection=" + getPanelConnection()
        + ", panelUseKeypad=" + getPanelUseKeypad()
        + ", panelShowInDesktop=" + getPanelShowInDesktop()
        + ", panelForceResponsive=" + getPanelForceResponsive()
        + ", panelZoom=" + getPanelZoom()
        + "}";
  }
}
