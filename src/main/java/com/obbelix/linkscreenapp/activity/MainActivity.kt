/*
 * Main kiosk screen. onCreate wires up the view model, a password observer and a receiver for
 * system-dialog close broadcasts, then verifies an RSA signature file against the device's brand
 * text. A valid signature applies lock-down policies and enters lock task and immersive mode. An
 * invalid one tries to undo them, shows a message and closes the task. After that it sets up the
 * navigation drawer and seeds a default password once. applyDeviceOwnerPolicies drives the other
 * helpers, which all rely on mDevicePolicyManager and mAdminComponentName being assigned in
 * onCreate first.
 */
package com.obbelix.linkscreenapp.activity

import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.app.admin.SystemUpdatePolicy
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.UserManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.obbelix.linkscreenapp.InnonAppAdminReceiver
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.database.KioskDatabase
import app.receiver.DialogCloseReceiver
import app.data.SettingsPassword
import app.activity.coroutines.DisableEditModeJob
import app.activity.coroutines.InsertPasswordJob
import app.activity.coroutines.MainActivityViewModel
import app.activity.coroutines.ViewModelFactory
import app.util.common.ext.decodePublicKey
import app.util.common.ext.getBrandText
import app.utils.shared.helpers.hideKeyboard
import kotlinx.coroutines.launch
import unnamed.ActivityWatcher
import unnamed.ReminderKeys
import java.io.File
import java.io.FileNotFoundException
import java.nio.charset.Charset
import java.security.Signature

class MainActivity : AppCompatActivity() {
    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Holds the latest non-null settings from passwordLive; onStop reads its password length.
     */
    var currentSettings: SettingsPassword? = null
    lateinit var   mAdminComponentName  : ComponentName
    lateinit var mDevicePolicyManager : DevicePolicyManager
    lateinit var mainActivityViewModel: MainActivityViewModel
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    val closeDialogReceiver = DialogCloseReceiver()

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val appContext: Context = applicationContext
        // Uses the same preference file as StartUpReceiver, so ReminderKeys sees the same values
        // here and on boot.
        ReminderKeys.preferences = appContext.getSharedPreferences("com.obbelix.linkscreenapp.sharedprefs", Context.MODE_PRIVATE)
        registerReceiver(closeDialogReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

        val dataSource = KioskDatabase.getDatabase(application).panelDao()
        val mainActivityViewModelFactory =
            ViewModelFactory(
                dataSource,
                application
            )
        mainActivityViewModel =
            ViewModelProvider(this, mainActivityViewModelFactory)
                .get(
                    MainActivityViewModel::class.java)
        // Both admin fields must be set before any policy helper below runs, since every helper
        // uses them.
        mAdminComponentName =  ComponentName(applicationContext, InnonAppAdminReceiver::class.java)
        mDevicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager


        ActivityWatcher(this, null)
        // Null emissions are ignored, so currentSettings keeps the last known value.
        val passwordObserver = Observer<SettingsPassword?> { newPassword ->
            if (newPassword != null) currentSettings = newPassword
        }
        mainActivityViewModel.passwordLive.observe(this,passwordObserver)

        val file = "/system/"
        val sigFileName = "sig"
        val sigKeyAlgorithm = "SHA256withRSA"
        val encodedPublicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAygQw09nBbxsy2gxe9fB/\n" + "lYwakxgiySpMtEY92sZ3Ge18XTIq+OH6eBFdn/B8ZcLe+AQcDaax5CQjuV7sH/Fo\n" + "ssQRgVzYJoKd/a/5wpV3wZLB0ZV+h7oIhMeiEprm4J6rGckVG8tomYgsQCaTdc0S\n" + "DpZxtt//S2RrV3BCoo1FQ6Dk1cjhUjb6Pr/xEgCqEFE59HXA2s4erAm+qc0GPLl9\n" + "TPEKxKPAA/IZoJUnw+xbAB8F4zyCcQIl4pRCaJN9lI4N7jbpxnGymrLaqt5DZmeh\n" +
                    "Zs9hv4+5FF64PJfn8Tu5MJUGaLEELNneRqIwgmngU1cmgotqUYx0jgxUgL8zDM3R\n" +
                    "pwIDAQAB"
        // Stays false when the signature file is missing, so that case takes the unbranded path.
        var sigCorrect = false
        try {
            val sigBytes = File(file, sigFileName).readBytes()
            val text = getBrandText()
            // The signed payload is the brand text plus a trailing CRLF, encoded as UTF-8; the
            // signature file must cover exactly these bytes.
            val data = "$text\r\n".toByteArray(Charset.forName("UTF8"))
            val s = Signature.getInstance(sigKeyAlgorithm)
            s.initVerify(encodedPublicKey.decodePublicKey())
            s.update(data)
            sigCorrect = s.verify(sigBytes)
        } catch (e: FileNotFoundException) {
            // No signature file: the device counts as not branded
        }

        if (!sigCorrect) {
            Toast.makeText(this, "Device not branded. Please contact support.", Toast.LENGTH_LONG).show()


            // isDeviceOwner is passed as false here, so applyDeviceOwnerPolicies only stops lock
            // task and restores the system bars. The launcher call before it clears this package's
            // persistent home preference.
            try {
                setHomeLauncherPreferred(false)
                setImmersiveMode(false)
                applyDeviceOwnerPolicies(false, false)
            } catch (se: SecurityException){
                // Ignored when the app lacks admin rights
            }
            // This removes the task from recents, but onCreate keeps running the setup below this
            // call.
            finishAndRemoveTask()
        } else {
            // A non-owner install still enters lock task and immersive mode, but skips every
            // device-owner policy.
            val isDeviceOwner = mDevicePolicyManager.isDeviceOwnerApp(packageName)
            applyDeviceOwnerPolicies(true, isDeviceOwner)
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)



        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val topLevelDestinations: MutableSet<Int> =
            HashSet()



        topLevelDestinations.add(R.id.nav_panels)

        topLevelDestinations.add(R.id.nav_settings)
        topLevelDestinations.add(R.id.nav_help)
        // Returning false from the fallback marks up-navigation as unhandled, so
        // onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)


        navView.setupWithNavController(navController)
        // The isFlag in DefaultPassword records that the default password insert was launched, so
        // later starts skip it. The flag is committed right after the launch, not after the job
        // finishes.
        val preferences = getSharedPreferences("DefaultPassword", MODE_PRIVATE)
        val bollean = preferences.getBoolean("isFlag", false)
        if (!bollean) {
            mainActivityViewModel.scope.launch {
                InsertPasswordJob(mainActivityViewModel, "link1234").invoke()
            }
            val editor = preferences.edit()
            editor.putBoolean("isFlag", true)
            editor.commit()
        }
        // Resets the isFlag in DefaultPanel to false on every create.
        val prefs =
            getSharedPreferences("DefaultPanel", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isFlag", false)
        editor.commit()
    }

    override fun onStop() {
        // Edit mode is disabled only when the stored password is longer than three characters.
        // With no settings loaded yet the length counts as 0, so nothing is launched.
        val passwordLength = currentSettings?.password?.length ?: 0
        if (passwordLength > 3) {
            mainActivityViewModel.scope.launch{DisableEditModeJob(mainActivityViewModel).invoke()}
        }
        super.onStop()
    }

    override fun onDestroy() {
        unregisterReceiver(closeDialogReceiver)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to a new View when nothing has focus, so hideKeyboard always receives a view.
        val currentFocus = this.currentFocus ?: View(this)
        hideKeyboard(this, currentFocus)
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }



    /**
     * The policy blocks run only for the device owner, while lock task and immersive mode follow
     * restrict alone. For example, restrict=true with isDeviceOwner=false only starts lock task
     * and hides the system bars.
     */
    fun applyDeviceOwnerPolicies(restrict: Boolean, isDeviceOwner: Boolean) {
        if (isDeviceOwner) {
            if (restrict) {
                setUserRestriction(UserManager.DISALLOW_SAFE_BOOT, true)
            } else {
                setUserRestriction(UserManager.DISALLOW_SAFE_BOOT, false)
            }
            setUserRestriction(
                        UserManager.DISALLOW_FACTORY_RESET,
                        restrict
                    )
            setUserRestriction(
                UserManager.DISALLOW_ADD_USER,
                restrict
            )
            setUserRestriction(
                UserManager.DISALLOW_MOUNT_PHYSICAL_MEDIA,
                restrict
            )
            // Unlike the other restrictions, this one is inverted: restricting clears the volume
            // restriction and releasing sets it.
            setUserRestriction(
                UserManager.DISALLOW_ADJUST_VOLUME,
                            !restrict)
            setUserRestriction(UserManager.DISALLOW_MODIFY_ACCOUNTS, restrict)
            mDevicePolicyManager.setStatusBarDisabled(mAdminComponentName, restrict)
            if (restrict) {
                // Install system updates only between 01:00 and 02:00
                mDevicePolicyManager.setSystemUpdatePolicy(
                    mAdminComponentName,
                    SystemUpdatePolicy.createWindowedInstallPolicy(60, 120)
                )
            } else {
                // Passing null removes any system update policy.
                mDevicePolicyManager.setSystemUpdatePolicy(mAdminComponentName, null)
            }
            setHomeLauncherPreferred(restrict)
            val disableKeyguard = restrict

            mDevicePolicyManager.setKeyguardDisabled(mAdminComponentName, disableKeyguard)
        }
        if (isDeviceOwner) {
            // When restricting, the lock-task allowlist is this app, system UI and the Play Store
            // package; an empty array clears the allowlist.
            val packages = if (restrict) {
                arrayOf(
                    packageName,
                    "com.android.systemui",
                    "com.android.vending"
                )
            } else {
                arrayOf()
            }
            // This is set before startLockTask below, so the app is already allowlisted when lock
            // task starts.
            mDevicePolicyManager.setLockTaskPackages(mAdminComponentName, packages)
        }
        if (restrict) {
            startLockTask()
        } else {
            stopLockTask()
        }
        setImmersiveMode(restrict)
    }

    /**
     * When restricting, registers MainActivity as the persistent handler for HOME intents so it
     * acts as the launcher. Otherwise it clears every persistent preference of this package.
     */
    fun setHomeLauncherPreferred(restrict: Boolean) {
        if (restrict) {
            val filterIntent = IntentFilter(Intent.ACTION_MAIN)
            filterIntent.addCategory(Intent.CATEGORY_HOME)
            filterIntent.addCategory(
                Intent.CATEGORY_DEFAULT
            )
            mDevicePolicyManager.addPersistentPreferredActivity(
                mAdminComponentName,
                filterIntent,
                ComponentName(packageName, MainActivity::class.java.name)
            )
        } else {
            mDevicePolicyManager.clearPackagePersistentPreferredActivities(
                mAdminComponentName,
                packageName
            )
        }
    }

    fun setImmersiveMode(restrict: Boolean) {
        // Restricting hides the status and navigation bars with sticky immersive behaviour.
        // Releasing keeps the stable fullscreen layout flags but shows the bars again.
        @Suppress("DEPRECATION") val uiOptions = if (restrict) {
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.decorView.systemUiVisibility = uiOptions
    }

    /**
     * Maps the boolean to adding or clearing one restriction through the admin component.
     */
    fun setUserRestriction(key: String, restrict: Boolean) {
        if (restrict) {
            mDevicePolicyManager.addUserRestriction(mAdminComponentName, key)
        } else {
            mDevicePolicyManager.clearUserRestriction(mAdminComponentName, key)
        }
    }
}
