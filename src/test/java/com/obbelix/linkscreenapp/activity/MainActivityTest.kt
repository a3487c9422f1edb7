/*
 * Tests MainActivity's startup and the system-facing parts it wires up: the drawer, the
 * device-owner policies, the defaults stored on first start, turning edit mode off when the screen
 * is left, the help entry, and the update, close-dialogs and admin receivers. Each test starts
 * from a fresh database through Kit.reset, and tables are read as strings. The first test shows
 * that startup on an unbranded device toasts and finishes, but only after the panels screen and
 * drawer are already in place.
 */
package com.obbelix.linkscreenapp.activity

import android.Manifest
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.UserManager
import com.google.android.material.navigation.NavigationView
import com.obbelix.linkscreenapp.InnonAppAdminReceiver
import com.obbelix.linkscreenapp.Kit
import com.obbelix.linkscreenapp.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val passwords = "SELECT settings_password FROM settings_password_table"
    private val editMode = "SELECT edit_mode FROM edit_mode_table"

    @Before @After
    fun freshDatabase() = Kit.reset()

    @Test
    fun startShowsPanelsAndDrawerThenLeavesTheUnbrandedDevice() {
        val a = Kit.start().get()
        assertEquals(R.id.nav_panels, Kit.screen(a))
        val menu = a.findViewById<NavigationView>(R.id.nav_view).menu
        assertEquals(listOf(R.id.nav_panels, R.id.nav_settings, R.id.nav_help), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals("Device not branded. Please contact support.", ShadowToast.getTextOfLatestToast())
        // The activity is finishing, yet the destination and drawer asserted above were already
        // set up.
        assertTrue(a.isFinishing)
    }

    @Test
    fun lockdownKeepsItsAdminAndForbidsFactoryResetUntilReleased() {
        val admin = ComponentName(app, InnonAppAdminReceiver::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Device owner has to be set before setup runs onCreate, so the policy manager is reached
        // through the activity that is not yet created.
        shadowOf(controller.get().getSystemService(DevicePolicyManager::class.java)).setDeviceOwner(admin)
        val a = controller.setup().get()
        assertTrue(a.mDevicePolicyManager.isAdminActive(admin))
        fun factoryReset() = a.getSystemService(UserManager::class.java).hasUserRestriction(UserManager.DISALLOW_FACTORY_RESET)
        // The first argument switches the restriction: true adds no-factory-reset and false lifts
        // it again, with the second argument true in both calls.
        a.applyDeviceOwnerPolicies(true, true)
        assertTrue(factoryReset())
        a.applyDeviceOwnerPolicies(false, true)
        assertFalse(factoryReset())
    }

    @Test
    fun firstStartStoresDefaultPasswordAndEditModeOffOnce() {
        Kit.start()
        Kit.await("default password, edit mode off") {
            Kit.rows(passwords) == listOf(listOf("link1234")) && Kit.rows(editMode) == listOf(listOf("0"))
        }
        val defaultPanel = app.getSharedPreferences("DefaultPanel", Context.MODE_PRIVATE)
        // isFlag is set to true before the second start, and its being false afterwards shows that
        // startup cleared it; the default of true in the read makes a missing key fail too.
        defaultPanel.edit().putBoolean("isFlag", true).commit()
        Kit.start()
        // A fixed pause replaces await because the test checks that nothing extra appears: 5
        // rounds of idling with 40 ms sleeps.
        repeat(5) { Kit.idle(); Thread.sleep(40) }
        assertEquals(1, Kit.rows(passwords).size)
        assertEquals(1, Kit.rows(editMode).size)
        assertFalse(defaultPanel.getBoolean("isFlag", true))
    }

    @Test
    fun leavingWithAStoredPasswordTurnsEditModeOff() {
        val controller = Kit.start()
        // currentSettings being set shows the stored password has been observed, which has to
        // happen before leaving turns edit mode off.
        Kit.await("password observed") { controller.get().currentSettings != null && Kit.rows(editMode).size == 1 }
        Kit.exec("UPDATE edit_mode_table SET edit_mode = 1")
        // Pausing and then stopping is how the screen is left; the row written as 1 just above
        // must go back to 0.
        controller.pause().stop()
        Kit.await("edit mode off") { Kit.rows(editMode) == listOf(listOf("0")) }
    }

    @Test
    fun drawerHelpEntryShowsTheHelpScreen() {
        val a = Kit.start().get()
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_help, 0)
        // Reaching the help destination is not enough; the help text has to be among the texts in
        // the window.
        Kit.await("help screen") { Kit.screen(a) == R.id.nav_help && a.getString(R.string.help_text) in Kit.texts(a.window.decorView) }
    }

    @Test
    fun updateReceiverRestartsMainActivity() {
        // Aimed at the app's own package, this reaches the update receiver, which is expected to
        // start MainActivity.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        Kit.idle()
        // nextStartedActivity returns the oldest started intent not yet checked.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun powerMenuIsClosedOnlyForGlobalActions() {
        Kit.start()
        fun sent() = shadowOf(app).broadcastIntents
        // The count includes every broadcast sent so far, the test's own among them.
        val before = sent().size
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"))
        Kit.idle()
        // Two come from the test plus one more: homekey causes nothing, while globalactions makes
        // the app send a close-dialogs broadcast of its own.
        assertEquals(before + 3, sent().size)
        assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, sent().last().action)
        // The app's own broadcast carries no reason extra, which is how it differs from the two
        // incoming ones.
        assertNull(sent().last().getStringExtra("reason"))
    }

    @Test
    fun adminReceiverIsTheDeviceAdmin() {
        val intent = Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.packageName)
        // single fails if no receiver or more than one receiver matches the admin-enabled action.
        val info = app.packageManager.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA).single().activityInfo
        assertEquals(InnonAppAdminReceiver::class.java.name, info.name)
        // Requiring BIND_DEVICE_ADMIN means only the system can bind to the receiver.
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, info.permission)
        // A nonzero value shows that a device-admin policy resource is declared.
        assertNotEquals(0, info.metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA))
    }
}
