/*
 * Tests the encrypt channel of MainActivity by sending calls through send, which plays the Dart
 * side and turns the reply into a string. Hex inputs become bytes through bytes(), and byte-array
 * results come back as lowercase hex, so a sealed value can be fed straight back to decrypt. The
 * cases cover a round trip, a recreated activity, calls with no data and bytes that encrypt never
 * produced.
 */
package cn.branetra.cloud_classroom

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

const val ENCRYPT = "com.dingwei.cloud_class/encrypt"

@RunWith(RobolectricTestRunner::class)
class EncryptPluginTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun encryptThenDecryptInALaterStartGivesTheInputBack() {
        val first = start()
        // The second input has a zero byte and a byte above 0x7f, which becomes negative as a
        // Kotlin Byte and must still format back as "ff".
        for (input in listOf("68656c6c6f", "00ff10")) {
            val sealed = send(first, ENCRYPT, "encrypt", mapOf("data" to bytes(input)))
            assertNotEquals(input, sealed)
            assertTrue(sealed.matches(Regex("[0-9a-f]+")))
            // A fresh activity must decrypt what the first one sealed, so the result cannot depend
            // on the instance that encrypted it.
            assertEquals(input, send(start(), ENCRYPT, "decrypt", mapOf("data" to bytes(sealed))))
        }
    }

    @Test
    fun encryptAndDecryptStillWorkAfterAConfigurationChange() {
        val recreated = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        val sealed = send(recreated, ENCRYPT, "encrypt", mapOf("data" to bytes("68656c6c6f")))
        assertEquals("68656c6c6f", send(recreated, ENCRYPT, "decrypt", mapOf("data" to bytes(sealed))))
    }

    @Test
    fun noReplyWithoutData() {
        val activity = start()
        // "no reply" means the handler never called the result, neither success nor error.
        assertEquals("no reply", send(activity, ENCRYPT, "encrypt"))
        assertEquals("no reply", send(activity, ENCRYPT, "decrypt", mapOf("other" to byteArrayOf(1))))
    }

    @Test
    fun bytesThatEncryptDidNotGiveAnswerNull() {
        val activity = start()
        val sealed = bytes(send(activity, ENCRYPT, "encrypt", mapOf("data" to bytes("68656c6c6f"))))
        // Flips the lowest bit of the last sealed byte.
        sealed[sealed.size - 1] = (sealed[sealed.size - 1].toInt() xor 1).toByte()
        // A failed decrypt is a success with null, shown as "null", not an error.
        assertEquals("null", send(activity, ENCRYPT, "decrypt", mapOf("data" to sealed)))
        assertEquals("null", send(activity, ENCRYPT, "decrypt", mapOf("data" to bytes("68656c6c6f"))))
    }
}
