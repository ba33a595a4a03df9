/*
 * Runs parts of the RTSP client and the CMAC code the way a caller would and prints what they
 * produce. It first builds RTSP headers through MultiHandler. It then sends a DESCRIBE request
 * through a client and feeds a canned response back through DispatchTask, which fills in the
 * session description. Last, it computes a CMAC tag over a short message with a hex key.
 */
package example

import android.net.Uri
import app.core.MultiHandler
import app.dispatch.DispatchTask
import app.holder.PayloadHolder
import multimap.ListMultimapBuilder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import lists.FrozenList
import lists.FrozenMap

// Example: builds some first-commit classes as a caller would and prints what they computed.
// Run with: mvn -B test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test fun run() {
        val headers = MultiHandler(5)
        headers.addHeaders(listOf("cseq: 3", "session: abc;timeout=30", "Content-Type: application/sdp"))
        println("RTSP headers: " + (headers.target as ListMultimapBuilder).build())

        // The URI has no user info, so g0_2.d leaves the client's credentials null and o_2.p adds
        // no Authorization header.
        val client = b2.p_2(yc.c_2(), { _, _ -> }, "Example", Uri.parse("rtsp://camera.local/live")).apply { N = 1 }
        val describe = ja.g2_2(client)
        // Method 2 maps through g0_2.h to "DESCRIBE". The sequence counter in o_2 starts at 0, so
        // this request carries CSeq 0. It is stored in client.w under that CSeq, and its lines are
        // recorded by the Wire.
        client.x.w(client.x.p(2, client.J, FrozenMap.of(0, arrayOf(), null), client.y))
        println("request sent: " + client.z.a.last())
        // The response repeats CSeq 0, which matches the request stored above. The SDP lines after
        // the blank line form the body.
        DispatchTask(4, describe, FrozenList.copyOf(listOf("RTSP/1.0 200 OK", "CSeq: 0", "", "v=0", "s=Example"))).run()
        println("session description from the response: " + describe.h.f)

        // Splits the hex text into pairs and parses each pair as a base-16 byte, giving 16 key
        // bytes.
        val key = "2b7e151628aed2a6abf7158809cf4f3c".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val tag = PayloadHolder(key).compute(16, "Hello, RTSP".toByteArray())
        println("AES-CMAC tag: " + tag.joinToString("") { "%02x".format(it) })
    }
}
