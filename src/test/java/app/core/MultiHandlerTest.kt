/*
 * Exercises MultiHandler, whose constructors pick a behavior from their argument types and an
 * optional mode number, store the built object in target, and let the matching method work on it.
 * The cases cover dialog Uri building, engine channel setup, map snapshots, cached settings files,
 * header parsing, a serial task queue, manifest parsing, localized strings, billing callbacks,
 * bitmap compression, settings expiry, product lists, and camera and event stream listeners. Each
 * test constructs a handler, calls one method, and checks target or the state that target records.
 * Robolectric supplies the application, its files directory and the framework classes.
 */
package app.core

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.r0_2
import androidx.fragment.app.v0_2
import org.robolectric.RuntimeEnvironment
import billing.ProductEntry
import billingclient.BillingResult
import camera.CameraController
import channels.JSONMessageCodec
import channels.JSONMethodCodec
import channels.PigeonCodec
import channels.QueuedStreamEmitter
import com.google.firebase.messaging.z_2
import components.ComponentSource
import components.SourceComponent
import components.StoreComponent
import datasource.SourceInputStream
import events.EventStreamState
import facebookinternal.targets
import files.FileStore
import inject.InstanceFactory
import inject.LazyProvider
import io.flutter.embedding.engine.dart.a_2
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import manifest.StreamingManifest
import multimap.ListMultimapBuilder
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provider.Provider
import purchases.PurchaseCallbackApi
import purchases.PurchasesResponse
import storage.Store
import values.IntAccumulator

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the multimap held in target so that headers compare as an ordered map of lists.
     */
    private fun headers(h: MultiHandler) = (h.target as ListMultimapBuilder).build()

    @Test fun dialogUri() {
        val b = Bundle().apply { putString("a", "1") }
        // The first known dialog name gets a fixed host with the bundle as query parameters; any
        // other name uses the configured domain and API version path.
        assertEquals("https://fb.gg/dialog/${targets.values()[0].value}?a=1", MultiHandler(targets.values()[0].value, b).target.toString())
        assertEquals("https://${facebookinternal.FacebookSdk.getGraphDomain()}/${facebook.SdkSettings.getGraphApiVersion()}/dialog/share", MultiHandler("share", null).target.toString())
    }

    @Test fun engineChannels() {
        val e = a_2()
        // Mode 11 registers a handler on the spellcheck channel and leaves target null.
        assertNull(MultiHandler(e, 11).target)
        assertTrue("flutter/spellcheck" in e.handlers)
        assertTrue(MultiHandler(e, 3).target is MethodChannel)
        var reply: Any? = null
        e.send("flutter/navigation", JSONMethodCodec.INSTANCE.encodeMethodCall(MethodChannel.MethodCall("pushRoute", "/a"))) {
            reply = JSONMessageCodec.INSTANCE.decodeMessage(it).toString()
        }
        // The navigation channel answers pushRoute with a JSON method codec success envelope
        // holding null.
        assertEquals("[null]", reply)
    }

    @Test fun registrySnapshot() {
        val m = hashMapOf<Any?, Any?>("k" to 1)
        val snap = MultiHandler(com.bumptech.glide.g_2(m)).target as MutableMap<Any?, Any?>
        // target is a copy, so the later write to m does not show, and the copy refuses writes.
        m["k"] = 2
        assertEquals(mapOf("k" to 1), snap)
        assertThrows(UnsupportedOperationException::class.java) { snap["x"] = 3 }
    }

    @Test fun cachedSettings() {
        val dir = app.filesDir
        val h = MultiHandler(FileStore(dir))
        // A missing cache file yields null.
        assertNull(h.readCachedSettings())
        val f = File(dir, "com.crashlytics.settings.json")
        f.writeText("{\"settings_version\":3}")
        assertEquals(3, h.readCachedSettings()!!.getInt("settings_version"))
        // Malformed JSON also yields null rather than an exception.
        f.writeText("{bad")
        assertNull(h.readCachedSettings())
    }

    @Test fun headerLines() {
        val h = MultiHandler(5)
        // Names are trimmed and case-normalized, so cseq becomes CSeq and via joins Via; control
        // characters and tabs around values are stripped, and a line without a colon is dropped.
        h.addHeaders(listOf(" cseq: 3", "\u0001Session:\tabc \u0002", "Via: a", "via:b", "no colon here"))
        assertEquals(mapOf("CSeq" to listOf("3"), "Session" to listOf("abc"), "Via" to listOf("a", "b")), headers(h))
        // The three-argument form adds User-Agent, then CSeq, then Session only when a session is
        // given.
        assertEquals(listOf("User-Agent", "CSeq", "Session"), headers(MultiHandler("UA", "s1", 7)).keys.toList())
        assertEquals(mapOf("User-Agent" to listOf("UA"), "CSeq" to listOf("7")), headers(MultiHandler("UA", null, 7)))
    }

    @Test fun keyEventChannel() {
        val e = a_2()
        (MultiHandler(e as channels.MessageTransport).target as z_2).O(mapOf("keymap" to "android"), null)
        // The map goes out on flutter/keyevent, encoded with the JSON message codec.
        assertEquals("flutter/keyevent", e.sent[0].first)
        assertEquals("android", (JSONMessageCodec.INSTANCE.decodeMessage(e.sent[0].second) as JSONObject).get("keymap"))
    }

    @Test fun submitRunsInOrderAndReportsFailure() {
        val h = MultiHandler(13)
        val out = ArrayList<Any?>()
        val done = CountDownLatch(3)
        val cb = workers.TaskCallback { t ->
            synchronized(out) { out.add(try { t.get() } catch (x: ExecutionException) { x.cause!!.message }) }
            done.countDown()
        }
        // The first task sleeps yet still finishes first, so mode 13 runs submissions one at a
        // time in order.
        h.submit({ Thread.sleep(50); "first" }, cb)
        h.submit({ "second" }, cb)
        // A thrown exception arrives as an ExecutionException, and its cause's message is
        // recorded.
        h.submit({ throw IllegalStateException("boom") }, cb)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("first", "second", "boom"), out)
    }

    @Test fun manifestParse() {
        val h = MultiHandler(18)
        val xml = "<SmoothStreamingMedia MajorVersion=\"2\"><StreamIndex Type=\"video\"/><StreamIndex Type=\"audio\"/></SmoothStreamingMedia>"
        // The base Uri comes from the argument; root attributes and StreamIndex children are kept
        // in document order.
        val m = h.parse(Uri.parse("http://h/m"), SourceInputStream(xml.byteInputStream())) as StreamingManifest
        assertEquals("http://h/m", m.baseUri)
        assertEquals("2", m.attributes["MajorVersion"])
        assertEquals(listOf("video", "audio"), m.streams.map { it["Type"] })
        val bad = SourceInputStream("<SmoothStreamingMedia><oops".byteInputStream())
        // Truncated XML raises ParserErrors.
        assertThrows(errors.ParserErrors::class.java) { h.parse(Uri.EMPTY, bad) }
    }

    @Test fun valuesAndHolders() {
        val h = MultiHandler(25)
        // Only values added with true are kept.
        h.addValue(1, true); h.addValue(2, false); h.addValue(3, true)
        val acc = h.target as IntAccumulator
        // values may have spare capacity, so only the first size entries are compared.
        assertArrayEquals(intArrayOf(1, 3), acc.values.copyOf(acc.size))
        val id = UUID.randomUUID()
        assertSame(id, MultiHandler(id, 1, byteArrayOf(1)).target)
        val frag = object : HostFragment { override fun toString() = "F1" }
        // Mode 0 appends the fragment to toString, and mode 1 leaves it out.
        assertTrue(MultiHandler(0, frag).toString().endsWith("{fragment=F1}"))
        assertFalse(MultiHandler(1, frag).toString().contains("fragment"))
    }

    @Test fun activityResults() {
        val got = ArrayList<String>()
        val fm = v0_2()
        fm.c.active["a"] = androidx.fragment.app.ResultFragment { rq, rc, d -> got.add("a$rq/$rc/${d?.action}") }
        // Entries are consumed newest first: result 7 takes the gone entry, which has no active
        // fragment, so it is dropped; result 5 goes to request 2, the first 6 to request 1, and
        // the second 6 finds nothing left.
        fm.F.add(r0_2("a", 1)); fm.F.add(r0_2("a", 2)); fm.F.add(r0_2("gone", 3))
        val h = MultiHandler(3, fm)
        h.onActivityResult(result.ActivityResultData(7, Intent("x")))
        assertTrue(got.isEmpty())
        h.onActivityResult(result.ActivityResultData(5, null))
        assertEquals(listOf("a2/5/null"), got)
        h.onActivityResult(result.ActivityResultData(6, null)); h.onActivityResult(result.ActivityResultData(6, null))
        assertEquals(listOf("a2/5/null", "a1/6/null"), got)
    }

    @Test fun providedValues() {
        val store = object : Store {}
        // Mode 1 wraps an InstanceFactory value, mode 2 a lazily provided value, and mode 3 maps a
        // Context provider to its package name.
        assertSame(store, (MultiHandler(1, InstanceFactory(store)).get() as StoreComponent).store)
        val src = object : ComponentSource {}
        assertSame(src, (MultiHandler(2, LazyProvider { src }).get() as SourceComponent).source)
        assertEquals(app.packageName, MultiHandler(3, Provider { app }).get())
    }

    @Test fun localizedString() {
        // The wrapper reports android as its package name for the lookups.
        val h = MultiHandler(4, localization.LocaleResources(object : ContextWrapper(app) { override fun getPackageName() = "android" }))
        assertEquals("Cancel", h.getLocalizedString("cancel", null))
        assertEquals("Abbrechen", h.getLocalizedString("cancel", "de"))
        // An unknown string name gives null rather than throwing.
        assertNull(h.getLocalizedString("no_such_string_xyz", "de"))
    }

    @Test fun purchasesUpdated() {
        val e = a_2()
        // Mode 3 forwards the billing result and purchases on the onPurchasesUpdated channel, with
        // the billing result encoded as [code, message].
        MultiHandler(3, PurchaseCallbackApi(e)).onPurchasesUpdated(BillingResult(0, "ok"), listOf("p1"))
        assertTrue(e.sent[0].first.endsWith("InAppPurchaseCallbackApi.onPurchasesUpdated"))
        val r = (PigeonCodec().decodeMessage(e.sent[0].second) as List<*>)[0] as PurchasesResponse
        assertEquals(listOf(0, "ok"), r.billingResult)
        assertEquals(listOf("p1"), r.purchases)
    }

    @Test fun compress() {
        val bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // Format 0 must write a PNG, whose first byte is 0x89, and format 1 a JPEG, whose first
        // byte is 0xFF.
        for ((fmt, magic) in listOf(0 to 0x89.toByte(), 1 to 0xFF.toByte())) {
            var closed = false
            val out = object : ByteArrayOutputStream() { override fun close() { closed = true } }
            MultiHandler(3, bmp).compressTo(out, com.google.android.gms.internal.measurement.rd_2(fmt, 80))
            assertEquals(magic, out.toByteArray()[0])
            // The handler closes the output stream after compressing.
            assertTrue(closed)
        }
    }

    @Test fun settingsByVersion() {
        val h = MultiHandler(3, timing.TimeSource { 1000L })
        // Version 3: 1000 ms now plus a 60 s cache duration gives 61000.
        assertEquals(61000L, h.parseSettings(JSONObject("{\"settings_version\":3,\"cache_duration\":60}")).expiresAtMillis)
        // Version 2 ignores cache_duration and uses one hour: 1000 + 3600000 = 3601000.
        assertEquals(3601000L, h.parseSettings(JSONObject("{\"settings_version\":2,\"cache_duration\":60}")).expiresAtMillis)
        // A missing settings_version throws JSONException.
        assertThrows(JSONException::class.java) { h.parseSettings(JSONObject("{}")) }
    }

    @Test fun productList() {
        val h = MultiHandler(3, null)
        h.setProductList(arrayListOf(ProductEntry("subs"), ProductEntry("play_pass_subs")))
        assertEquals(2, (h.target as List<*>).size)
        for (bad in listOf(arrayListOf(ProductEntry("inapp"), ProductEntry("subs")), arrayListOf<ProductEntry>())) {
            // A list mixing inapp with subs, or an empty list, throws IllegalArgumentException.
            assertThrows(IllegalArgumentException::class.java) { h.setProductList(bad) }
        }
    }

    @Test fun cameraStreamListener() {
        val reader = ImageReader.newInstance(4, 4, ImageFormat.YUV_420_888, 2)
        val h = MultiHandler(24, CameraController(support.ImageStreamReader(reader), null, null))
        // Reads ImageReader's private listener field by reflection to see what the handler
        // installed.
        val field = ImageReader::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // onListen installs an ImageAvailableListener, and onCancel removes it.
        h.onListen(null, null)
        assertTrue(field.get(reader) is imagestream.ImageAvailableListener)
        h.onCancel(null)
        assertNull(field.get(reader))
    }

    @Test fun eventSinkFlush() {
        val state = EventStreamState()
        val got = ArrayList<Any?>()
        val sink = object : QueuedStreamEmitter {
            override fun success(event: Any?) { got.add(event) }
            override fun error(code: String?, message: String?, details: Any?) { got.add(code) }
            override fun endOfStream() { got.add("end") }
        }
        val h = MultiHandler(3, state)
        // An event sent before anyone listens is buffered, and listening flushes it to the sink.
        state.success(1)
        h.onListen(null, sink)
        assertEquals(listOf<Any?>(1), got)
        h.onCancel(null)
        // After cancel, events and end of stream are buffered rather than delivered.
        state.success(2); state.endOfStream()
        assertEquals(1, got.size)
        h.onListen(null, sink)
        // Listening again flushes 2 and then the end marker, in order.
        assertEquals(listOf<Any?>(1, 2, "end"), got)
    }
}
