/*
 * Tests the window_manager channel: "disable" sets FLAG_SECURE on the activity's window and
 * "enable" clears it, each replying 0. It also checks that unknown methods on either channel are
 * not implemented and that calls fail once the activity is destroyed.
 */
package cn.branetra.cloud_classroom

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

const val WINDOW_MANAGER = "com.dingwei.cloud_class/window_manager"

@RunWith(RobolectricTestRunner::class)
class WindowManagerPluginTest {
    /**
     * JUnit builds a new instance for each test, so each test starts from its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    @Test
    fun disableThenEnableTogglesFlagSecure() {
        assertEquals(false, isSecure(activity))
        assertEquals("0", send(activity, WINDOW_MANAGER, "disable"))
        assertEquals(true, isSecure(activity))
        assertEquals("0", send(activity, WINDOW_MANAGER, "enable"))
        assertEquals(false, isSecure(activity))
    }

    @Test
    fun disableStillReachesTheWindowAfterAConfigurationChange() {
        // The recreated activity is a new window, so the plugin must follow it.
        val recreated = controller.recreate().get()
        assertEquals("0", send(recreated, WINDOW_MANAGER, "disable"))
        assertEquals(true, isSecure(recreated))
    }

    @Test
    fun unknownMethodsAreNotImplemented() {
        assertEquals("not implemented", send(activity, WINDOW_MANAGER, "hide"))
        assertEquals("not implemented", send(activity, ENCRYPT, "sign", mapOf("data" to byteArrayOf(1))))
    }

    @Test
    fun destroyDetachesThePluginsFromTheActivity() {
        controller.pause().stop().destroy()
        // After a real destroy the call answers with an error that has no message.
        assertEquals("error: null", send(activity, WINDOW_MANAGER, "disable"))
        assertEquals("error: null", send(activity, ENCRYPT, "encrypt", mapOf("data" to byteArrayOf(1))))
    }
}
