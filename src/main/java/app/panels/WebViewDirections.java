/*
 * Navigation directions for the action from the panel list to the web view screen, carrying the
 * connection details and display flags as ten named arguments. The constructor checks them and
 * stores them in one map. getArguments turns that map into a Bundle, and the getters, equals,
 * hashCode and toString read from the same map, so a key set in the constructor reaches all of
 * them.
 */
package app.panels;

import android.os.Bundle;

import com.obbelix.linkscreenapp.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class WebViewDirections implements NavDirections {
	/**
	 * Maps each argument name to its value: Strings for the URL, credentials and connection type,
	 * and boxed Booleans for the six flags.
	 */
	public final HashMap arguments;

	/**
	 * Only panelUrl and connectionType are null-checked, in that order; a null panelUrl throws
	 * before connectionType is examined. panelUsername and panelPassword may be null, and the
	 * marker argument is not kept.
	 */
	public WebViewDirections(String panelUrl, String panelUsername, String panelPassword, boolean preview, String connectionType, boolean isLoadedAtStart, boolean panelUseKeypad, boolean panelShowInDesktop, boolean panelForceResponsive, boolean panelZoom, ArgsMarker marker) {
		this.arguments = new HashMap();
		if (panelUrl == null) {
			throw new IllegalArgumentException("Argument \"panelUrl\" is marked as non-null but was passed a null value.");
		} else {
			this.arguments.put("panelUrl", panelUrl);
			// No check here, so these keys may store null values that the Bundle then carries as
			// null strings.
			this.arguments.put("panelUsername", panelUsername);
			this.arguments.put("panelPassword", panelPassword);
			// The preview flag is stored before the connectionType check, so a null connectionType
			// throws after four keys are already in the map; the exception still stops the
			// instance from being returned.
			this.arguments.put("preview", preview);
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

	@Override
	public Bundle getArguments() {
		// Copies each present key with the put method that matches its stored type; since the
		// constructor writes all ten keys, every branch runs and the Bundle holds ten entries.
		Bundle __result = new Bundle();
		if (this.arguments.containsKey("panelUrl")) {
			String panelUrl = (String) this.arguments.get("panelUrl");
			__result.putString("panelUrl", panelUrl);
		}

		if (this.arguments.containsKey("panelUsername")) {
			String panelUsername = (String) this.arguments.get("panelUsername");
			__result.putString("panelUsername", panelUsername);
		}

		if (this.arguments.containsKey("panelPassword")) {
			String panelPassword = (String) this.arguments.get("panelPassword");
			__result.putString("panelPassword", panelPassword);
		}

		if (this.arguments.containsKey("preview")) {
			// Unboxing; a missing or null entry here would throw NullPointerException, which the
			// constructor's boxed primitives rule out.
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
		// Navigation action resource id used when the controller follows these directions.
		return R.id.action_nav_panels_to_webViewFragment;
	}

	/**
	 * Never null for instances built here, since the constructor rejects a null connectionType.
	 */
	public String getConnectionType() {
		return (String) this.arguments.get("connectionType");
	}

	/**
	 * Unboxes the stored flag; like the other boolean getters, it throws NullPointerException if
	 * the key has been removed from the map.
	 */
	public boolean getIsLoadedAtStart() {
		return (Boolean) this.arguments.get("isLoadedAtStart");
	}

	public boolean getPanelForceResponsive() {
		return (Boolean) this.arguments.get("panelForceResponsive");
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && WebViewDirections.class == object.getClass()) {
			WebViewDirections that = (WebViewDirections) object;
			// Each key is checked for matching presence and then for a matching value, in the
			// constructor's order; strings use null-aware equals and flags use ==.
			if (this.arguments.containsKey("panelUrl") != that.arguments.containsKey("panelUrl")) {
				return false;
			} else if (this.getPanelUrl() != null ? !this.getPanelUrl().equals(that.getPanelUrl()) : that.getPanelUrl() != null) {
				return false;
			} else if (this.arguments.containsKey("panelUsername") != that.arguments.containsKey("panelUsername")) {
				return false;
			} else if (this.getPanelUsername() != null ? !this.getPanelUsername().equals(that.getPanelUsername()) : that.getPanelUsername() != null) {
				return false;
			} else if (this.arguments.containsKey("panelPassword") != that.arguments.containsKey("panelPassword")) {
				return false;
			} else if (this.getPanelPassword() != null ? !this.getPanelPassword().equals(that.getPanelPassword()) : that.getPanelPassword() != null) {
				return false;
			} else if (this.arguments.containsKey("preview") != that.arguments.containsKey("preview")) {
				return false;
			} else if (this.getPreview() != that.getPreview()) {
				return false;
			} else if (this.arguments.containsKey("connectionType") != that.arguments.containsKey("connectionType")) {
				return false;
			} else if (this.getConnectionType() != null ? !this.getConnectionType().equals(that.getConnectionType()) : that.getConnectionType() != null) {
				return false;
			} else if (this.arguments.containsKey("isLoadedAtStart") != that.arguments.containsKey("isLoadedAtStart")) {
				return false;
			} else if (this.getIsLoadedAtStart() != that.getIsLoadedAtStart()) {
				return false;
			} else if (this.arguments.containsKey("panelUseKeypad") != that.arguments.containsKey("panelUseKeypad")) {
				return false;
			} else if (this.getPanelUseKeypad() != that.getPanelUseKeypad()) {
				return false;
			} else if (this.arguments.containsKey("panelShowInDesktop") != that.arguments.containsKey("panelShowInDesktop")) {
				return false;
			} else if (this.getPanelShowInDesktop() != that.getPanelShowInDesktop()) {
				return false;
			} else if (this.arguments.containsKey("panelForceResponsive") != that.arguments.containsKey("panelForceResponsive")) {
				return false;
			} else if (this.getPanelForceResponsive() != that.getPanelForceResponsive()) {
				return false;
			} else if (this.arguments.containsKey("panelZoom") != that.arguments.containsKey("panelZoom")) {
				return false;
			} else {
				// Final flag; every earlier key matched to get here.
				return this.getPanelZoom() == that.getPanelZoom();
			}
		} else {
			return false;
		}
	}

	/**
	 * May return null, since the constructor stores the password without a check.
	 */
	public String getPanelPassword() {
		return (String) this.arguments.get("panelPassword");
	}

	public boolean getPanelShowInDesktop() {
		return (Boolean) this.arguments.get("panelShowInDesktop");
	}

	public String getPanelUrl() {
		return (String) this.arguments.get("panelUrl");
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Starts at 1 and applies result = 31*result + field hash for each argument; for example,
		// if panelUrl were "a" (hash 97), result becomes 31*1 + 97 = 128. Null strings, possible
		// for the credentials, add 0.
		result = 31 * result + (this.getPanelUrl() != null ? this.getPanelUrl().hashCode() : 0);
		result = 31 * result + (this.getPanelUsername() != null ? this.getPanelUsername().hashCode() : 0);
		result = 31 * result + (this.getPanelPassword() != null ? this.getPanelPassword().hashCode() : 0);
		// Flags add 1 for true and 0 for false, and later multiplications by 31 scale that
		// contribution.
		result = 31 * result + (this.getPreview() ? 1 : 0);
		result = 31 * result + (this.getConnectionType() != null ? this.getConnectionType().hashCode() : 0);
		result = 31 * result + (this.getIsLoadedAtStart() ? 1 : 0);
		result = 31 * result + (this.getPanelUseKeypad() ? 1 : 0);
		result = 31 * result + (this.getPanelShowInDesktop() ? 1 : 0);
		result = 31 * result + (this.getPanelForceResponsive() ? 1 : 0);
		result = 31 * result + (this.getPanelZoom() ? 1 : 0);
		// Mixes in the constant action id, which equals does not need to compare because it is the
		// same for every instance.
		result = 31 * result + this.getActionId();
		return result;
	}

	public boolean getPanelUseKeypad() {
		return (Boolean) this.arguments.get("panelUseKeypad");
	}

	public String getPanelUsername() {
		return (String) this.arguments.get("panelUsername");
	}

	public boolean getPanelZoom() {
		return (Boolean) this.arguments.get("panelZoom");
	}

	public boolean getPreview() {
		return (Boolean) this.arguments.get("preview");
	}

	@Override
	public String toString() {
		// Renders every argument, with the action name and id as a prefix; the password appears as
		// its stored value.
		StringBuilder builder = new StringBuilder(("ActionNavPanelsToWebViewFragment(actionId=" + this.getActionId() + "){panelUrl=")).append(this.getPanelUrl()).append(", panelUsername=").append(this.getPanelUsername()).append(", panelPassword=").append(this.getPanelPassword()).append(", preview=").append(this.getPreview()).append(", connectionType=").append(this.getConnectionType()).append(", isLoadedAtStart=").append(this.getIsLoadedAtStart()).append(", panelUseKeypad=").append(this.getPanelUseKeypad()).append(", panelShowInDesktop=").append(this.getPanelShowInDesktop()).append(", panelForceResponsive=").append(this.getPanelForceResponsive()).append(", panelZoom=").append(this.getPanelZoom()).append("}");
		return builder.toString();
	}
}
