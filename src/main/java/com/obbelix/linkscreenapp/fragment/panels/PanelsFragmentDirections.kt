/*
 * Builds the navigation targets of the panels list. Two methods wrap typed directions that carry
 * every panel field to the web view and edit screens, and one is an argument-free action to the
 * add screen. The wrappers pass their arguments straight through in the constructors' order.
 */
package com.obbelix.linkscreenapp.fragment.panels

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.panels.EditPanelDirections
import app.panels.WebViewDirections
import com.obbelix.linkscreenapp.R

object PanelsFragmentDirections {
    /**
     * The arguments pass through by position, and several are Booleans, so a swapped pair would
     * still compile; keep the order matching WebViewDirections.
     */
    fun navigateToPanelFragment(
        panelUrl: String, panelUsername: String?, panelPassword: String?, preview: Boolean, connectionType: String,
        isLoadedAtStart: Boolean, panelUseKeypad: Boolean, panelShowInDesktop: Boolean, panelForceResponsive: Boolean,
        panelZoom: Boolean
    ): NavDirections = WebViewDirections(panelUrl, panelUsername, panelPassword, preview, connectionType,
        isLoadedAtStart, panelUseKeypad, panelShowInDesktop, panelForceResponsive, panelZoom, null)

    fun navigateToPanelEditFragment(
        panelName: String, panelUrl: String, panelUsername: String?, panelPassword: String?, panelDefault: Boolean,
        panelId: Long, panelConnection: String, panelUseKeypad: Boolean, panelShowInDesktop: Boolean,
        panelForceResponsive: Boolean, panelZoom: Boolean
    ): NavDirections = EditPanelDirections(panelName, panelUrl, panelUsername, panelPassword, panelDefault, panelId,
        panelConnection, panelUseKeypad, panelShowInDesktop, panelForceResponsive, panelZoom, null)

    /**
     * Carries no arguments, so the add form opens empty.
     */
    fun actionNavPanelsToAddPanelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_panels_to_addPanelFragment)
}
