/*
 * Navigation directions for the action from the panel list to the panel editor, carrying eleven
 * panel fields. The constructor validates them and stores them in a key-to-value map. getArguments
 * copies that map into a Bundle with typed puts, and the getters, equals, hashCode and toString
 * all read from the same map. Because the constructor writes every key, all presence checks pass
 * for instances built here.
 */
package app.panels;

import android.os.Bundle;

import com.obbelix.linkscreenapp.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class EditPanelDirections implements NavDirections {
	/**
	 * Keyed by argument name; values are Strings, boxed Booleans and a boxed Long, and the getters
	 * cast them back to those types.
	 */
	public final HashMap arguments;

	/**
	 * Null checks run in argument order, so a null panelName throws before panelUrl or
	 * panelConnection are looked at, and no keys after the failing one are stored. panelUsername
	 * and panelPassword may be null, and the marker parameter is not stored.
	 */
	public EditPanelDirections(String panelName, String panelUrl, String panelUsername, String panelPassword, boolean panelDefault, long panelId, String panelConnection, boolean panelUseKeypad, boolean panelShowInDesktop, boolean panelForceResponsive, boolean panelZoom, ArgsMarker marker) {
		this.arguments = new HashMap();
		if (panelName == null) {
			throw new IllegalArgumentException("Argument \"panelName\" is marked as non-null but was passed a null value.");
		} else {
			this.arguments.put("panelName", panelName);
			if (panelUrl == null) {
				throw new IllegalArgumentException("Argument \"panelUrl\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("panelUrl", panelUrl);
				// Stored without a check, so these two keys can hold null and later come out of
				// the Bundle as null strings.
				this.arguments.put("panelUsername", panelUsername);
				this.arguments.put("panelPassword", panelPassword);
				// The primitive booleans and the long are autoboxed here; the getters unbox them
				// again.
				this.arguments.put("panelDefault", panelDefault);
				this.arguments.put("panelId", panelId);
				if (panelConnection == null) {
					throw new IllegalArgumentException("Argument \"panelConnection\" is marked as non-null but was passed a null value.");
				} else {
					this.arguments.put("panelConnection", panelConnection);
					this.arguments.put("panelUseKeypad", panelUseKeypad);
					this.arguments.put("panelShowInDesktop", panelShowInDesktop);
					this.arguments.put("panelForceResponsive", panelForceResponsive);
					this.arguments.put("panelZoom", panelZoom);
				}
			}
		}
	}

	@Override
	public Bundle getArguments() {
		// Each key is copied only if present, using putString, putBoolean or putLong to match the
		// type the constructor stored.
		Bundle __result = new Bundle();
		if (this.arguments.containsKey("panelName")) {
			String panelName = (String) this.arguments.get("panelName");
			__result.putString("panelName", panelName);
		}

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

		if (this.arguments.containsKey("panelDefault")) {
			// Unboxing cast; it would throw NullPointerException only if the key held null, which
			// the constructor never writes for the boolean keys.
			boolean panelDefault = (Boolean) this.arguments.get("panelDefault");
			__result.putBoolean("panelDefault", panelDefault);
		}

		if (this.arguments.containsKey("panelId")) {
			long panelId = (Long) this.arguments.get("panelId");
			__result.putLong("panelId", panelId);
		}

		if (this.arguments.containsKey("panelConnection")) {
			String panelConnection = (String) this.arguments.get("panelConnection");
			__result.putString("panelConnection", panelConnection);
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
		// Resource id of the navigation action that the navigation controller follows when these
		// directions are used.
		return R.id.action_nav_panels_to_editPanelFragment;
	}

	public String getPanelConnection() {
		// Returns null only if the key is absent; the constructor rejects a null connection.
		return (String) this.arguments.get("panelConnection");
	}

	/**
	 * Unboxing getter: throws NullPointerException if the key is absent, but the constructor
	 * always stores it.
	 */
	public boolean getPanelDefault() {
		return (Boolean) this.arguments.get("panelDefault");
	}

	public boolean getPanelForceResponsive() {
		return (Boolean) this.arguments.get("panelForceResponsive");
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && EditPanelDirections.class == object.getClass()) {
			EditPanelDirections that = (EditPanelDirections) object;
			// For each key in turn, presence must match first and then the value; strings compare
			// with null-aware equals, and booleans and the long compare with ==. The first
			// mismatch returns false.
			if (this.arguments.containsKey("panelName") != that.arguments.containsKey("panelName")) {
				return false;
			} else if (this.getPanelName() != null ? !this.getPanelName().equals(that.getPanelName()) : that.getPanelName() != null) {
				return false;
			} else if (this.arguments.containsKey("panelUrl") != that.arguments.containsKey("panelUrl")) {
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
			} else if (this.arguments.containsKey("panelDefault") != that.arguments.containsKey("panelDefault")) {
				return false;
			} else if (this.getPanelDefault() != that.getPanelDefault()) {
				return false;
			} else if (this.arguments.containsKey("panelId") != that.arguments.containsKey("panelId")) {
				return false;
			} else if (this.getPanelId() != that.getPanelId()) {
				return false;
			} else if (this.arguments.containsKey("panelConnection") != that.arguments.containsKey("panelConnection")) {
				return false;
			} else if (this.getPanelConnection() != null ? !this.getPanelConnection().equals(that.getPanelConnection()) : that.getPanelConnection() != null) {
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
				// Last key; reaching here means all ten earlier keys matched.
				return this.getPanelZoom() == that.getPanelZoom();
			}
		} else {
			return false;
		}
	}

	public long getPanelId() {
		// Unboxes the stored Long; the id is not range checked, so any long value, including zero
		// or a negative number, passes through.
		return (Long) this.arguments.get("panelId");
	}

	public String getPanelName() {
		return (String) this.arguments.get("panelName");
	}

	public String getPanelPassword() {
		return (String) this.arguments.get("panelPassword");
	}

	@Override
	public int hashCode() {
		int result = 1;
		// A 31-multiplier fold over the same fields that equals compares, in the same order, with
		// null strings counting as 0, so equal instances get equal hashes.
		result = 31 * result + (this.getPanelName() != null ? this.getPanelName().hashCode() : 0);
		result = 31 * result + (this.getPanelUrl() != null ? this.getPanelUrl().hashCode() : 0);
		result = 31 * result + (this.getPanelUsername() != null ? this.getPanelUsername().hashCode() : 0);
		result = 31 * result + (this.getPanelPassword() != null ? this.getPanelPassword().hashCode() : 0);
		// A boolean adds 1 for true and 0 for false; for example, a running result of 5 becomes
		// 31*5+1 = 156 when panelDefault is true.
		result = 31 * result + (this.getPanelDefault() ? 1 : 0);
		// Folds the 64-bit id into 32 bits by XOR-ing its high half into the low half; for panelId
		// 4294967297 (high 1, low 1) the XOR gives 4294967296, whose low 32 bits are 0.
		result = 31 * result + (int) (this.getPanelId() ^ this.getPanelId() >>> 32);
		result = 31 * result + (this.getPanelConnection() != null ? this.getPanelConnection().hashCode() : 0);
		result = 31 * result + (this.getPanelUseKeypad() ? 1 : 0);
		result = 31 * result + (this.getPanelShowInDesktop() ? 1 : 0);
		result = 31 * result + (this.getPanelForceResponsive() ? 1 : 0);
		result = 31 * result + (this.getPanelZoom() ? 1 : 0);
		// The action id is mixed in even though equals does not compare it; it is the same
		// constant for every instance.
		result = 31 * result + this.getActionId();
		return result;
	}

	public boolean getPanelShowInDesktop() {
		return (Boolean) this.arguments.get("panelShowInDesktop");
	}

	public String getPanelUrl() {
		return (String) this.arguments.get("panelUrl");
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

	@Override
	public String toString() {
		// Lists every argument by name, including the stored password value, prefixed with the
		// action name and id.
		StringBuilder builder = new StringBuilder(("ActionNavPanelsToEditPanelFragment(actionId=" + this.getActionId() + "){panelName=")).append(this.getPanelName()).append(", panelUrl=").append(this.getPanelUrl()).append(", panelUsername=").append(this.getPanelUsername()).append(", panelPassword=").append(this.getPanelPassword()).append(", panelDefault=").append(this.getPanelDefault()).append(", panelId=").append(this.getPanelId()).append(", panelConnection=").append(this.getPanelConnection()).append(", panelUseKeypad=").append(this.getPanelUseKeypad()).append(", panelShowInDesktop=").append(this.getPanelShowInDesktop()).append(", panelForceResponsive=").append(this.getPanelForceResponsive()).append(", panelZoom=").append(this.getPanelZoom()).append("}");
		return builder.toString();
	}
}
