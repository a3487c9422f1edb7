package com.obbelix.linkscreenapp

import android.Manifest
import android.app.admin.DeviceAdminReceiver
import android.content.Intent
import android.content.pm.PackageManager
import com.obbelix.linkscreenapp.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppReceiversTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before @After
    fun freshDatabase() = Kit.reset()

    @Test
    fun updateReceiverRestartsMainActivity() {
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        Kit.idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun powerMenuIsClosedOnlyForGlobalActions() {
        Kit.start()
        fun sent() = shadowOf(app).broadcastIntents
        val before = sent().size
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        Kit.idle()
        assertEquals(before + 1, sent().size)
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"))
        Kit.idle()
        assertEquals(before + 3, sent().size)
        assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, sent().last().action)
        assertNull(sent().last().getStringExtra("reason"))
    }

    @Test
    fun adminReceiverIsTheDeviceAdmin() {
        val intent = Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.packageName)
        val info = app.packageManager.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA).single().activityInfo
        assertEquals(InnonAppAdminReceiver::class.java.name, info.name)
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, info.permission)
        assertNotEquals(0, info.metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA))
    }
}
