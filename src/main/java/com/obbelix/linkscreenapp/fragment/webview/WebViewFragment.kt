/*
 * Hosts one panel web page full screen and, for the automatic connection types, signs in for the
 * user by injecting script into the login page. onCreateView reads the navigation arguments, wires
 * the control buttons to the shared WebView, then installs a WebViewClient and a WebChromeClient
 * before the first load. The login flow is driven by onPageFinished, using the loginAttempts and
 * noInternet fields that the other callbacks reset or set. Two count-down timers auto-hide the
 * control bar and retry failed loads. Pop-up windows open in a second WebView inside the sub
 * layout until the page or its close button shuts them.
 */
package com.obbelix.linkscreenapp.fragment.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.utils.shared.helpers.hideKeyboard
import app.webview.args.WebViewFragmentArgs
import com.google.android.material.snackbar.Snackbar
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.utils.WebViewWithKeypad

/**
 * Keeps all page, timer and pop-up state in fields because the listeners, the clients and the
 * nested helper classes read and change it outside onCreateView.
 */
class WebViewFragment : Fragment() {
    /**
     * Counts injected login submissions; onPageFinished stops injecting at 3, and any load of a
     * URL without "login" sets it back to 0.
     */
    private var loginAttempts = 0
    /**
     * Set only when a load fails with a disconnected-network error; it keeps the loading overlay
     * up and makes onPageFinished reload after 10 s instead of hiding the overlay.
     */
    private var noInternet = false
    /**
     * Null until onCreateView finds it, so the many non-null assertions below rely on the view
     * having been created.
     */
    private var webView: WebViewWithKeypad? = null
    /**
     * The pop-up WebView created by onCreateWindow; at most one exists at a time, and it is null
     * whenever no pop-up is open.
     */
    private var subWebView: WebView? = null
    private var subLayout: LinearLayout? = null
    private var subCloseButton: ImageButton? = null

    //Reload Timer
    private var reloadTimer: CountDownTimer? = null

    /**
     * Becomes true the first time an error reload is scheduled and is never cleared, so later
     * cancels may act on a null or finished timer.
     */
    private var reloadScheduled = false

    //Controls View Timer Variables
    private var controlsTimer: CountDownTimer? = null
    /**
     * Tells resetControlsTimer whether the hide countdown may be running and needs cancelling
     * before it restarts.
     */
    private var controlsTimerActive = false

    companion object {
        //TIMER FUNCTIONS
        fun resetControlsTimer(webViewFragment: WebViewFragment) {
            // On the first call nothing can be running yet, so only the flag is set; after that
            // the running countdown is cancelled so the start below begins a fresh 10 s.
            if (!webViewFragment.controlsTimerActive) {
                webViewFragment.controlsTimerActive = true
            } else {
                webViewFragment.controlsTimer?.cancel()
            }
            // When the controls were hidden at creation, controlsTimer was never built, so this
            // start does nothing and the bar then stays open until it is toggled.
            webViewFragment.controlsTimer?.start()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Reset login attempts every time this fragment is loaded
        loginAttempts = 0
        // The Safe Args class supplies the panel URL, credentials, connection type and display
        // flags used throughout the setup below.
        val args = WebViewFragmentArgs.fromBundle(requireArguments())
        val root = inflater.inflate(R.layout.fragment_webview, container, false)

        //UI Components
        webView = root.findViewById(R.id.web_view)

        //Control Buttons
        val backButton = root.findViewById<View>(R.id.webview_back_button) as ImageButton
        val forwardButton = root.findViewById<View>(R.id.webview_forward_button) as ImageButton
        val homeButton = root.findViewById<View>(R.id.webview_home_button) as ImageButton
        val refreshButton =
                root.findViewById<View>(R.id.webview_refresh_button) as ImageButton
        val panelsButton = root.findViewById<View>(R.id.panels_button) as ImageButton
        val controlsButton =
                root.findViewById<View>(R.id.webview_controls_button) as ImageButton
        val controlsView = root.findViewById<View>(R.id.controls_view) as LinearLayout
        //Loading contents
        val loadingBar = root.findViewById<View>(R.id.loading_progressbar) as ProgressBar
        val loadingTextView = root.findViewById<View>(R.id.loading_textview) as TextView
        val loadingForeground =
                root.findViewById<View>(R.id.whitescreen_view) as FrameLayout

        //Show Keypad
        val keypadButton = root.findViewById<View>(R.id.keyboard_button) as ImageButton


        //CODE FOR WEBVIEW
        //Code for loading panel
        loadingTextView.text = "Connecting..."
        // Only logged; the user agent string shows which WebView implementation is running.
        var webSettings = webView!!.settings
        val webviewVersion = webSettings.userAgentString
        Log.d("WEBVIEW VERSION", webviewVersion)

        //Code for controls timer
        if (controlsView.visibility == View.VISIBLE) {
            controlsTimerActive = true
            // Hides the control bar 10 s after it first appears, ticking each second without doing
            // anything on each tick.
            controlsTimer = ControlsHideTimer(
                    controlsView,
                    controlsButton,
                    10000,
                    1000
            )
            controlsTimer!!.start()
        }

        // Captured by the home button, the auth handler and the first load, so they all refer to
        // the same panel address.
        val URL = args.panelUrl
        // A preview keeps the action bar; a real panel is shown without it.
        if (!args.preview) (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        //Handle keypad
        webView!!.useKeypad = args.panelUseKeypad

        //OnClick Buttons
        //Controls visibility button
        controlsButton.setOnClickListener(
                object : View.OnClickListener {
                    // Opening the bar restarts the hide countdown so it stays visible for another
                    // 10 s; closing it leaves the countdown to finish on a bar that is already
                    // gone.
                    override fun onClick(v: View) {
                        if (controlsView.visibility == View.GONE) {
                            resetControlsTimer(this@WebViewFragment)
                            controlsView.visibility = View.VISIBLE
                            controlsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                        } else {
                            controlsView.visibility = View.GONE
                            controlsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                        }
                    }
                }
        )
        // onClickListener for WebView Navigation
        backButton.setOnClickListener(ButtonClickListener(1, this))
        // The numeric codes select the action inside ButtonClickListener: 1 goes back, 2 goes
        // forward, 3 refreshes, 4 toggles the keypad and 0 closes the pop-up.
        forwardButton.setOnClickListener(ButtonClickListener(2, this))
        homeButton.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        resetControlsTimer(this@WebViewFragment)
                        // Reloads the panel's starting URL rather than going back through the
                        // history.
                        webView!!.loadUrl(URL)
                    }
                }
        )
        // Refresh also cancels a pending error reload, so the page is not reloaded a second time
        // when that timer ends.
        refreshButton.setOnClickListener(ButtonClickListener(3, this))
        //Panels manager button
        panelsButton.setOnClickListener(PanelsNavigationListener)

        //Toggle keypad
        keypadButton.setOnClickListener(ButtonClickListener(4, this))

        //WebView Settings
        webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        // The client below runs the login state machine; its callbacks share loginAttempts and
        // noInternet and must be installed before the first loadUrl.
        webView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Leaving the login pages ends a sign-in cycle, so a later return to a login page
                // gets three fresh attempts.
                if (!url.contains("login")) loginAttempts = 0
                noInternet = false
                view.loadUrl(url)
                return false
            }

            // Only an error of the load now starting counts, so a reload after a lost connection recovers.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                noInternet = false
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                // The stored credentials go only to the panel's own host
                if (!host.equals(Uri.parse(URL).host, ignoreCase = true)) {
                    handler?.cancel()
                    return
                }
                // Answers the challenge with the panel's saved username and password, which may be
                // null if none were given.
                handler?.proceed(args.panelUsername, args.panelPassword)
            }

            override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
            ) {
                // A disconnected network keeps the overlay with a message instead of a countdown;
                // onPageFinished then retries every 10 s for as long as noInternet stays set.
                if (description!!.contains("net::ERR_INTERNET_DISCONNECTED")) {
                    noInternet = true
                    loadingTextView.text = "There is no internet connection available. Please connect to a network"
                } else {
                    // A Snackbar needs a root that is in a window, so the message is skipped
                    // during early loads.
                    if (root.isAttachedToWindow) {
                        Snackbar.make(root, "Panel will reload in 10 seconds", Snackbar.LENGTH_LONG).show()
                    }
                    reloadScheduled = true
                    // Counts down 10 s in 1 s ticks; millisUntilFinished / 1000 uses integer
                    // division, so the text shows about 10, 9 and so on down to 1 before the
                    // reload.
                    reloadTimer = object : CountDownTimer(10000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Show timer on loading text view
                            loadingTextView.text = "Error. Reloading panel in ${millisUntilFinished / 1000}"
                        }

                        // Reloads the view that reported the error, which may be the main panel
                        // view.
                        override fun onFinish() {
                            // Reload panel after timer finishes
                            view!!.reload()
                        }
                    }
                    // Start timer
                    reloadTimer?.start()
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Reads the main view's current URL rather than the url parameter, so redirects
                // are judged by where the view ended up.
                val urlLoaded: String = webView!!.url
                // Login handler
                if (args.connectionType == "Manual Login") {
                    // With manual login the user signs in, so the overlay is just removed once a
                    // page finishes, unless the network is down.
                    if (!noInternet) {
                        loadingForeground.visibility = View.GONE
                        loadingTextView.visibility = View.GONE
                        loadingBar.visibility = View.GONE
                    }
                } else {
                    // Controller
                    if (urlLoaded.contains("prelogin") && (loginAttempts < 3)) {
                        // "prelogin" also contains "login", so this test has to come before the
                        // general login test; it fills only the first input with the username and
                        // submits the first form, and it does not count as an attempt.
                        webView!!.loadUrl(
                                "javascript:{ins=document.getElementsByTagName(" +
                                        "'input');ins[0].value='" +
                                        jsEscape(args.panelUsername) +
                                        "';document.getElementsByTagName" +
                                        "('form')[0].submit();};"
                        )
                    } else if (urlLoaded.contains("login") && (loginAttempts < 3)) {
                        // Each branch below injects the escaped credentials and calls the page's
                        // own doLogin, then counts one attempt; connection types not listed inject
                        // nothing.
                        loadingTextView.text = "Attempting to login..."
                        when (args.connectionType) {
                            ("Niagara 4") -> {
                                webView!!.loadUrl(
                                        "javascript:{if ( document.getElementById(\"username\") !== null && document.getElementById(\"password\") !== null ){" +
                                                "document.getElementById('password').value = '" +
                                                jsEscape(args.panelPassword) +
                                                "';doLogin();}};"
                                )
                                loginAttempts++
                            }
                            ("Niagara AX") -> {
                                webView!!.loadUrl(
                                        "javascript: {" +
                                                "document.getElementById('username').value = '" +
                                                jsEscape(args.panelUsername) +
                                                "';" +
                                                "document.getElementById('password').value = '" +
                                                jsEscape(args.panelPassword) +
                                                "';" +
                                                "doLogin();" +
                                                "};"
                                )
                                loginAttempts++
                            }
                        }
                    } else if (loginAttempts >= 3 && (urlLoaded.contains("login"))) {
                        // After three submissions that still land on a login URL, the overlay
                        // stays up with this message and no more script is injected.
                        loadingTextView.text =
                                "Auto login failed. Check credentials or login manually."
                    } else if (!urlLoaded.contains("login")) {
                        Log.d("Refreshing - url no login", noInternet.toString())
                        // A successful login keeps the overlay for 7 s before removing it; while
                        // offline the page is reloaded after 10 s instead.
                        if (!noInternet) {
                            loadingTextView.text = "Login successful. Getting things ready."
                            // The Handler takes the current thread's Looper, so these delayed
                            // actions run on the UI thread; they are not cancelled when the view
                            // is destroyed.
                            Handler().postDelayed({
                                loadingForeground.visibility = View.GONE
                                loadingTextView.visibility = View.GONE
                                loadingBar.visibility = View.GONE
                            }, 7000)
                        } else {
                            Handler().postDelayed({ webView!!.reload() }, 10000)
                        }
                    }
                }
                super.onPageFinished(view, urlLoaded)
            }

            // Calls only the base implementation, so the load receives whatever the default
            // WebViewClient does with certificate errors.
            override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }
        }
        // Fails if the fragment is not attached to an activity
        requireActivity()
        // Removing cookies and then, below, cache and history means each opening starts without a
        // stored session, so the login pages and the login handler run again.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        // This client decides how pop-ups requested by the page open and close, and it logs
        // console output.
        webView!!.webChromeClient = chromeClient
        webView!!.isVerticalScrollBarEnabled = true
        webView!!.isHorizontalScrollBarEnabled = true
        webSettings = webView!!.settings
        webSettings.domStorageEnabled = true
        webSettings = webView!!.settings
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings = webView!!.settings
        // Together with multiple-window support this makes window.open reach onCreateWindow
        // instead of loading in the same view.
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.clearCache(true)
        webView!!.clearHistory()
        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webSettings = webView!!.settings
        webSettings.allowContentAccess = true
        webSettings = webView!!.settings
        webSettings.allowFileAccess = true
        webSettings = webView!!.settings
        // Both wide-viewport settings and both zoom settings follow the panel's arguments, so each
        // panel is configured on its own.
        webSettings.loadWithOverviewMode = args.panelForceResponsive
        webSettings = webView!!.settings
        webSettings.useWideViewPort = args.panelForceResponsive
        webSettings = webView!!.settings
        webSettings.displayZoomControls = args.panelZoom
        webSettings = webView!!.settings
        webSettings.builtInZoomControls = args.panelZoom
        // When the panel opens at app start, the first load waits 10 s; in both cases the desktop
        // user agent is set just after loadUrl, when the load has already begun.
        if (args.isLoadedAtStart) {
            Handler().postDelayed({
                webView!!.loadUrl(URL)
                if (args.panelShowInDesktop) applyDesktopUserAgent(webView!!, true)
            }, 10000)
        } else {
            webView!!.loadUrl(URL)
            if (args.panelShowInDesktop) applyDesktopUserAgent(webView!!, true)
        }

        //Sub layout
        subLayout = root.findViewById(R.id.sub_group)
        // The close button uses code 0, which goes through onCloseWindow so the pop-up is torn
        // down the same way as when the page closes it.
        subCloseButton = subLayout!!.findViewById(R.id.sub_close_btn)
        subCloseButton!!.setOnClickListener(ButtonClickListener(0, this))
        return root
    }
    override fun onDestroyView() {
        // Cancels pending countdowns so their callbacks do not touch views of a destroyed layout;
        // the fields are then cleared for a later onCreateView.
        if (controlsTimerActive) {
            controlsTimer?.cancel()
        }
        if (reloadScheduled) {
            reloadTimer?.cancel()
        }
        reloadTimer = null
        controlsTimer = null
        // The pop-up is destroyed before the main view because it was opened from it; the main
        // view is assumed non-null after onCreateView.
        subWebView?.destroy()
        subWebView = null
        webView!!.destroy()
        hideKeyboard(this)
        super.onDestroyView()
    }

    /**
     * The bar is shown first and hidden again for a panel, so returning to the screen gives the
     * same action bar state as in onCreateView.
     */
    override fun onStart() {
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // A panel, unlike a preview, is shown full screen, also when the screen comes back
        if (!WebViewFragmentArgs.fromBundle(requireArguments()).preview) (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        super.onStart()
    }

    override fun onStop() {
        // The other screens have the action bar
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        hideKeyboard(this)
        super.onStop()
    }

    /**
     * Shares subWebView and subLayout with ButtonClickListener; closing a window reverses each
     * step of opening it and then reloads the main panel.
     */
    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onCloseWindow(window: WebView?) {
            subLayout!!.visibility = View.GONE
            subLayout!!.removeView(subWebView)
            subWebView?.onPause()
            subWebView?.destroy()
            subWebView = null
            webView!!.requestFocus()
            webView!!.reload()
            super.onCloseWindow(window)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // A second request while a pop-up is open returns false, which declines the new
            // window.
            if (subWebView == null) {
                subWebView = WebView(requireContext())
                subWebView!!.webViewClient = WebViewClient()
                subWebView!!.webChromeClient = WebChromeClient()
                val webSettings = subWebView!!.settings
                webSettings.javaScriptEnabled = true
                subWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
                subWebView!!.settings.setSupportMultipleWindows(true)
                subLayout!!.addView(
                        subWebView,
                        LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                )
                subLayout!!.visibility = View.VISIBLE
                subWebView!!.requestFocus()
                // The WebViewTransport in the message gives the new view to the opener;
                // sendToTarget completes the handoff and the pop-up then loads its content.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = subWebView
                resultMsg.sendToTarget()
                return true
            }
            return false
        }

        // Forwards page console messages to Logcat with their source and line, then lets the base
        // class decide whether they are handled.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.d(
                    "LinkScreen",
                    consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " of "
                            + consoleMessage.sourceId()
            )
            return super.onConsoleMessage(consoleMessage)
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun jsEscape(value: String?): String =
            value.toString()
                    .replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")

    /**
     * Replaces the first bracketed platform part of the user agent with a desktop platform token.
     * For example "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit..." has start at the first "("
     * and end just after the first ")", so "(Linux; Android 10; K)" is replaced and the rest
     * remains.
     */
    private fun applyDesktopUserAgent(
        webView: WebView,
        isDesktop: Boolean
    ) {
        var userAgent: String? = null
        val desktopUserAgent =
                "(Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:94.0) Gecko/20100101 Firefox/94.0)"
        // With isDesktop false, userAgent stays null and that null is what gets assigned below.
        if (isDesktop) {
            userAgent = webView.settings.userAgentString
            try {
                val ua = webView.settings.userAgentString
                // With no "(", start is -1 and substring throws; the catch leaves userAgent as the
                // unchanged string read above, so the agent is set to its current value.
                val start = ua.indexOf("(")
                val end = ua.indexOf(")") + 1
                val mobileAgent = webView.settings.userAgentString
                val toRemove = mobileAgent.substring(start, end)
                val userAgent1 = webView.settings.userAgentString
                userAgent = userAgent1.replace(toRemove, desktopUserAgent, false)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val webSettings = webView.settings
        // Setting the agent after a load has started affects only later requests.
        webSettings.userAgentString = userAgent
    }

    /**
     * A single stateless instance serves every panels button, since the NavController is looked up
     * from the clicked view.
     */
    private object PanelsNavigationListener : View.OnClickListener {
        override fun onClick(view: View) {
            Navigation.findNavController(view)
                    .navigate(R.id.action_webViewFragment_to_nav_panels, Bundle(), null)
        }
    }

    /**
     * Holds the fragment itself instead of capturing locals, so one class serves every control
     * button and reads the fragment's fields when clicked.
     */
    private class ButtonClickListener(private val buttonId: Int, private val fragment: WebViewFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (buttonId) {
                0 -> {
                    fragment.chromeClient.onCloseWindow(fragment.subWebView)
                }
                1 -> {
                    resetControlsTimer(fragment)
                    if (fragment.webView!!.canGoBack()) fragment.webView!!.goBack()
                }
                2 -> {
                    resetControlsTimer(fragment)
                    if (fragment.webView!!.canGoForward()) fragment.webView!!.goForward()
                }
                3 -> {
                    resetControlsTimer(fragment)
                    // Cancels a pending error reload so this manual reload is not followed by a
                    // second one.
                    if (fragment.reloadScheduled) {
                        fragment.reloadTimer?.cancel()
                        fragment.reloadTimer = null
                    }
                    fragment.webView!!.reload()
                }
                4 -> {
                    resetControlsTimer(fragment)
                    // Flips the custom view's keypad mode; clearing focus means the new mode takes
                    // effect the next time a field gains focus.
                    fragment.webView!!.useKeypad = !fragment.webView!!.useKeypad
                    fragment.webView!!.clearFocus()
                }
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Used only for the control bar: nothing happens on ticks, and at the end it hides the bar and
     * sets the toggle icon back to the up arrow.
     */
    private class ControlsHideTimer(private val layout: LinearLayout, private val button: ImageButton, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            layout.visibility = View.GONE
            button.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        }
    }
}
