/*
 * Opens the web-view screen with fixed panel arguments under Robolectric and checks its settings,
 * HTTP auth, the injected login script, recovery after a load error, keypad switching, hiding the
 * controls and going back to the panels list. open starts MainActivity, navigates with
 * WebViewDirections for the given connection type and idles the looper. Tests then drive the web
 * view client's callbacks directly through the Robolectric shadow and read the loaded URL, the
 * reload count and view visibility.
 */
package com.obbelix.linkscreenapp.fragment.webview

import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.HttpAuthHandler
import app.panels.WebViewDirections
import com.obbelix.linkscreenapp.Kit
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.utils.WebViewWithKeypad
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {
    @Before @After
    fun freshDatabase() = Kit.reset()

    private fun open(type: String) = Kit.start().get().also {
        // The password holds a single quote so the login test can check that it is escaped in the
        // injected script.
        Kit.nav(it).navigate(WebViewDirections("https://host/ord", "admin", "pa'ss", false, type, false, true, true, true, true, null))
        Kit.idle()
    }

    @Test
    fun opensThePanelWithItsSettingsAndLogsIn() {
        val web = open("Niagara 4").findViewById<WebViewWithKeypad>(R.id.web_view)
        val shadow = shadowOf(web)
        assertEquals("https://host/ord", shadow.lastLoadedUrl)
        with(web.settings) {
            assertTrue(javaScriptEnabled && useWideViewPort && loadWithOverviewMode && builtInZoomControls)
            // The user agent itself is passed as the failure message, so a mismatch prints the
            // string the test got.
            assertTrue(userAgentString, userAgentString.contains("Windows NT 10.0"))
        }
        var credentials: Pair<String?, String?>? = null
        // A stub handler records what the client does: proceed stores the credentials, cancel
        // stores nulls.
        fun ask(host: String) = shadow.webViewClient.onReceivedHttpAuthRequest(web, object : HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) { credentials = username to password }
            override fun cancel() { credentials = null to null }
        }, host, "realm")
        // An auth request from a host other than the panel's is cancelled; one from the panel's
        // host is answered with the panel's user name and password.
        ask("other-host")
        assertEquals(null to null, credentials)
        ask("host")
        assertEquals("admin" to "pa'ss", credentials)
        web.loadUrl("https://host/login")
        shadow.webViewClient.onPageFinished(web, "https://host/login")
        // After a page finishes, the Niagara 4 type loads a script in which "pa'ss" appears as
        // 'pa\'ss' followed by doLogin().
        assertTrue(shadow.lastLoadedUrl, shadow.lastLoadedUrl.contains("value = 'pa\\'ss';doLogin();"))
    }

    @Test
    fun aPanelRecoversAfterALostConnection() = listOf("Manual Login", "Niagara AX").forEach { type ->
        val a = open(type)
        val web = a.findViewById<WebViewWithKeypad>(R.id.web_view)
        val shadow = shadowOf(web)
        fun load(error: Boolean): Int {
            shadow.webViewClient.onPageStarted(web, "https://host/ord", null)
            // Each load replays start, an optional error and finish, then idles eleven seconds of
            // looper time so any pending timers fire before the reload count is read.
            if (error) shadow.webViewClient.onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", "https://host/ord")
            shadow.webViewClient.onPageFinished(web, "https://host/ord")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            return shadow.reloadInvocations
        }
        val reloads = load(true)
        assertEquals(type, View.VISIBLE, a.findViewById<View>(R.id.whitescreen_view).visibility)
        // After the error the white screen shows; a clean load afterwards must add no reload and
        // hide it.
        assertEquals(type, reloads, load(false))
        assertEquals(type, View.GONE, a.findViewById<View>(R.id.whitescreen_view).visibility)
    }

    @Test
    fun controlsSwitchTheKeypadHideAfterTenSecondsAndReturnToPanels() {
        val a = open("Manual Login")
        assertFalse(a.supportActionBar!!.isShowing)
        val web = a.findViewById<WebViewWithKeypad>(R.id.web_view)
        // Reads the input type the web view reports for a new input connection: numeric at first,
        // text after the keyboard button is pressed.
        fun inputType() = EditorInfo().also { web.onCreateInputConnection(it) }.inputType
        assertEquals(InputType.TYPE_CLASS_NUMBER, inputType())
        a.findViewById<View>(R.id.keyboard_button).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType())
        val controls = a.findViewById<View>(R.id.controls_view)
        // Eleven seconds of idle passes the ten-second hide delay; the controls button shows the
        // controls again, and the panels button returns to the list with the action bar showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(View.GONE, controls.visibility)
        a.findViewById<View>(R.id.webview_controls_button).performClick()
        assertEquals(View.VISIBLE, controls.visibility)
        a.findViewById<View>(R.id.panels_button).performClick()
        Kit.await("panels") { Kit.screen(a) == R.id.nav_panels }
        assertTrue(a.supportActionBar!!.isShowing)
    }
}
