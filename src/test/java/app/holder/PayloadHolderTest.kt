/*
 * Tests PayloadHolder, whose constructors take unrelated argument shapes and store them in
 * payload, extra, aux or kind. Its methods then act on those fields: CMAC tags, styled resources
 * and fonts, telemetry upload throttling, ID3 tracks, key-event routing, cue timelines, pools,
 * upload results, login results and an audio chain. Out records every extractor and track call,
 * and Messenger answers key-event channel messages. keyboard() wires a text view, an input
 * connection over "abcd" with "bc" selected, and the holder together. Work posted to the main
 * looper only shows up after idle() or idleFor.
 */
@file:Suppress("UNCHECKED_CAST")

package app.holder

import android.content.*
import android.content.res.Resources
import android.graphics.Typeface
import android.location.LocationManager
import android.media.*
import android.net.Uri
import android.os.*
import android.text.*
import android.util.TypedValue
import android.view.*
import android.view.KeyEvent.*
import android.view.inputmethod.*
import audio.*
import audiocaps.CapabilitiesReceiver
import audiosink.*
import channels.MessageTransport
import common.SynchronizedPool
import encoders.*
import extractor.*
import fips.FipsPolicy
import fontcallback.FontCallback
import io.agora.rtc2.*
import io.flutter.embedding.android.*
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.editing.*
import loader.EngineLoader
import login.*
import measurement.*
import media.*
import media.MediaFormat
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import platform.PlatformException
import requests.RequestRegistry
import resetters.ListResetter
import taskimpl.TaskImpl
import telemetry.TelemetryClient
import text.Cue
import tostring.ValueHolder
import trackid.TrackIdGenerator
import tracks.*
import util.*
import webvtt.CueInfo
import java.io.*
import java.nio.*
import java.security.*
import java.util.concurrent.*
import java.util.concurrent.atomic.*

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PayloadHolderTest.Ime::class])
class PayloadHolderTest {
    // An IME is connected: the input accepts text.
    @Implements(InputMethodManager::class)
    class Ime : ShadowInputMethodManager() {
        @Implementation protected fun isAcceptingText() = true
    }

    private val ctx = RuntimeEnvironment.getApplication()

    // Each pair of hex digits becomes one byte; "0aff" gives 10 and -1, since toByte wraps 255.
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    private inline fun <reified T : Throwable> throws(noinline f: () -> Unit): T = assertThrows(T::class.java, f)
    // Runs everything posted to the main looper, where font callbacks and upload failure handling
    // are delivered.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Returns itself for every track id, so all formats and samples from every track go into one
    // set of lists.
    class Out : ExtractorOutput, TrackOutput {
        val tracks = mutableListOf<Any>()
        val formats = mutableListOf<MediaFormat>()
        val samples = mutableListOf<Any>()
        var seek: Any? = null
        var ended = false
        override fun track(id: Int, type: Int): TrackOutput { tracks.add(listOf(id, type)); return this }
        override fun seekMap(s: SeekMap) { seek = s }
        override fun endTracks() { ended = true }
        override fun format(f: MediaFormat) { formats.add(f) }
        // Only moves the position forward, which is enough for the caller to treat the n bytes as
        // consumed.
        override fun sampleData(d: ParsableByteArray, n: Int, p: Int) { d.position += n }
        override fun sampleMetadata(t: Long, fl: Int, s: Int, o: Int, c: Any?) { samples.add(listOf(t, fl, s)) }
    }

    // Engine stand-in: answers key messages with [handled], or nothing.
    class Messenger(val handled: Boolean?) : MessageTransport {
        val sent = mutableListOf<String>()
        override fun send(ch: String, m: ByteBuffer?, r: MessageTransport.Reply?) {
            sent.add(ch)
            // A null handled gives a null reply. "flutter/keydata" gets a single byte 1 or 0, and
            // any other channel gets a JSON object with a handled field.
            r?.reply(handled?.let { ByteBuffer.wrap(if (ch == "flutter/keydata") byteArrayOf(if (it) 1 else 0) else "{\"handled\":$it}".toByteArray()) })
        }
        override fun setMessageHandler(ch: String, h: MessageTransport.Handler?) {}
    }

    // compute(tagLength, message) is checked on the message cut to 0, 16, 40 and 64 bytes. The
    // 8-byte tag must equal the first 8 bytes of the 16-byte tag for the same input.
    @Test fun cmacRfc4493() {
        val h = PayloadHolder(hex("2b7e151628aed2a6abf7158809cf4f3c"))
        val m = hex("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e5130c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710")
        mapOf(0 to "bb1d6929e95937287fa37d129b756746", 16 to "070a16b46b4d4144f79bdd9dd04a287c",
            40 to "dfa66747de9ae63030ca32611497c827", 64 to "51f0bebf7e3b9d92fc49741779363cfe")
            .forEach { (n, tag) -> assertArrayEquals(hex(tag), h.compute(16, m.copyOf(n))) }
        assertArrayEquals(hex("070a16b46b4d4144"), h.compute(8, m.copyOf(16)))
    }

    // A tag length of 17 and a 20-byte key are both rejected. While FipsPolicy.fipsOnly is set,
    // both computing a tag and constructing a holder throw. The flag is static, so it is set back
    // to false.
    @Test fun cmacErrors() {
        val h = PayloadHolder(ByteArray(16))
        val e = ByteArray(0)
        throws<InvalidAlgorithmParameterException> { h.compute(17, e) }
        throws<InvalidAlgorithmParameterException> { PayloadHolder(ByteArray(20)) }
        FipsPolicy.fipsOnly = true
        throws<GeneralSecurityException> { h.compute(16, e) }
        throws<GeneralSecurityException> { PayloadHolder(e.copyOf(16)) }
        FipsPolicy.fipsOnly = false
    }

    // Index 1 resolves to a drawable. Index 2 holds a font family, so loadDrawableOrNull returns
    // null for it.
    @Test fun styledResources() {
        ctx.setTheme(android.R.style.Theme_Material)
        val h = PayloadHolder.obtainStyled(ctx, null, intArrayOf(android.R.attr.textColorPrimary, android.R.attr.listDivider, android.R.attr.fontFamily), 0)
        assertEquals(ctx.getColorStateList(0x106034b).defaultColor, h.loadColorStateList(0).defaultColor)
        assertTrue(h.loadDrawable(1) != null && h.loadDrawableOrNull(1) != null && h.loadDrawableOrNull(2) == null)
    }

    // The overridden getValue makes every resource id resolve to path. A path outside res/ returns
    // null and calls onFailed at once. A res/font path loads, and the second call returns the same
    // Typeface. Both success callbacks are posted, so they appear only after idle(), giving
    // ["failed", tf, tf].
    @Test fun loadFont() {
        var path = "fonts/a.ttf"
        val res = object : Resources(ctx.assets, ctx.resources.displayMetrics, ctx.resources.configuration) {
            override fun getValue(id: Int, v: TypedValue, r: Boolean) { v.string = path }
        }
        val h = PayloadHolder(object : ContextWrapper(ctx) { override fun getResources() = res },
            ctx.obtainStyledAttributes(android.R.style.Theme_Material, intArrayOf(android.R.attr.listDivider)))
        val got = mutableListOf<Any>()
        val cb = object : FontCallback {
            override fun f(t: Typeface) { got.add(t) }
            override fun onFailed() { got.add("failed") }
        }
        assertNull(h.loadFont(0, 0, cb))
        assertEquals(listOf("failed"), got)
        path = "res/font/a.ttf"
        val tf = h.loadFont(0, 0, cb)!!
        assertSame(tf, h.loadFont(0, 0, cb))
        idle()
        assertEquals(listOf("failed", tf, tf), got)
    }

    // scheduleUpload(7, 3, 10, 20) maps to status 7, latency 3, start 10 and end 20 under method
    // key 36301. After the logging task fails, a later call logs nothing. Once 31 minutes have
    // passed on the main looper, logging resumes.
    @Test fun scheduleUpload() {
        val h = PayloadHolder(ctx, MeasurementCore())
        val client = h.extra as TelemetryClient
        val up = { h.scheduleUpload(7, 3, 10, 20) }
        up()
        val i = client.logged[0].invocations[0]
        assertEquals(listOf<Any>(36301, 7, 10L, 20L, 3), listOf(i.methodKey, i.resultStatusCode, i.startTimeMillis, i.endTimeMillis, i.latencyMillis))
        client.tasks[0].setException(Exception())
        idle()
        up()
        assertEquals(1, client.logged.size)
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.MINUTES)
        up()
        assertEquals(2, client.logged.size)
    }

    // The MIME type is lower-cased and the track gets id 1, type 5. The first 3 bytes produce no
    // sample. Once the offset is 100, a sample at 500 µs follows. With lastUnadjustedTimestampUs
    // 1000 the next one is at 1000 + 100 = 1100. A second format with subsampleOffsetUs 100
    // follows the first, which had Long.MAX_VALUE.
    @Test fun metadataTrack() {
        val h = PayloadHolder("Application/ID3", 28)
        val o = Out()
        val adj = TimestampAdjuster(500)
        h.init(adj, o, TrackIdGenerator(1, 1))
        assertEquals(listOf(listOf(1, 5)), o.tracks)
        assertEquals("application/id3", o.formats[0].sampleMimeType)
        val eat = { n: Int -> h.consume(ParsableByteArray(ByteArray(n))) }
        eat(3)
        assertTrue(o.samples.isEmpty())
        adj.timestampOffsetUs = 100
        eat(3)
        adj.lastUnadjustedTimestampUs = 1000
        eat(4)
        assertEquals(listOf(listOf<Any>(500L, 1, 3), listOf<Any>(1100L, 1, 4)), o.samples)
        assertEquals(listOf(Long.MAX_VALUE, 100L), o.formats.map { it.subsampleOffsetUs })
    }

    @Test fun toStringList() {
        val h = PayloadHolder("Name", 24)
        // Each new ValueHolder is linked as next of the one currently in aux, and aux then moves
        // to it. toString lists the chain's values in insertion order, giving Name{a, b}.
        for (v in listOf("a", "b")) h.aux = ValueHolder(0, 0).also { it.value = PurchaseResult(v); (h.aux as ValueHolder).next = it }
        assertEquals("Name{a, b}", h.toString())
    }

    // Selection 1..3 covers "bc", so typed text replaces those two characters. imeOptions 3 is the
    // editor action expected on Enter.
    private fun keyboard(handled: Boolean?, inputType: Int = 1): Triple<PayloadHolder, c_2, Messenger> {
        val m = Messenger(handled)
        val view = f0_2(ctx, m)
        val info = EditorInfo().also { it.inputType = inputType; it.imeOptions = 3 }
        val conn = c_2(view, info, SpannableStringBuilder("abcd").also { Selection.setSelection(it, 1, 3) })
        view.K = k().apply { b = ctx.getSystemService(InputMethodManager::class.java); j = conn }
        return Triple(PayloadHolder(view), conn, m)
    }

    private fun down(code: Int) = KeyEvent(ACTION_DOWN, code)

    // With both responders answering false, the event goes to keydata and then keyevent. It then
    // reaches the text input and replaces "bc" with "x", giving "axd". When a responder answers
    // true, the text stays "abcd".
    @Test fun keyEventToResponders() {
        val (h, c, m) = keyboard(false)
        assertTrue(h.handleKeyEvent(down(KEYCODE_X)))
        assertEquals(listOf("flutter/keydata", "flutter/keyevent"), m.sent)
        assertEquals("axd", "${c.d}")
        val (h2, c2) = keyboard(true)
        h2.handleKeyEvent(down(KEYCODE_X))
        assertEquals("abcd", "${c2.d}")
    }

    // An event already in the extra set is treated as redispatched: the first call returns false.
    // The second call handles it as new and inserts "y", giving "ayd".
    @Test fun redispatchedEvent() {
        val (h, c) = keyboard(null)
        val ev = down(KEYCODE_Y)
        (h.extra as HashSet<Any>).add(ev)
        assertFalse(h.handleKeyEvent(ev))
        assertTrue(h.handleKeyEvent(ev))
        assertEquals("ayd", "${c.d}")
    }

    // With no responders, keys go straight to the editor. Shift+Right moves the selection end from
    // 3 to 4 and keeps start 1. Up moves the start to 0. Enter performs editor action 3, but not
    // in a multi-line field, where editorAction stays -1.
    @Test fun keysWithoutResponders() {
        val (h, c) = keyboard(null)
        h.payload = arrayOf<m0_2>()
        h.handleKeyEvent(KeyEvent(0, 0, ACTION_DOWN, KEYCODE_DPAD_RIGHT, 0, META_SHIFT_ON))
        assertEquals(listOf(1, 4), listOf(Selection.getSelectionStart(c.d), Selection.getSelectionEnd(c.d)))
        h.handleKeyEvent(down(KEYCODE_DPAD_UP))
        assertEquals(0, Selection.getSelectionStart(c.d))
        h.handleKeyEvent(down(KEYCODE_ENTER))
        assertEquals(3, c.editorAction)
        val (multi, mc) = keyboard(null, 1 or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE)
        multi.dispatchToInput(down(KEYCODE_ENTER))
        assertEquals(-1, mc.editorAction)
    }

    // Building a holder destroys the engine created before it. It creates a new one with the
    // application context, the given app id, and aux as the only event handler.
    @Test fun rtcEngine() {
        val old = RtcEngine.create(RtcEngineConfig().apply { mAppId = "old"; mContext = ctx })
        val h = PayloadHolder(ctx, "app1", MethodChannel(Messenger(null), "c", null, null))
        val e = h.extra as RtcEngine
        assertTrue(old.destroyed && e.config.mContext == ctx.applicationContext)
        assertEquals(listOf("app1", listOf(h.aux)), listOf(e.config.mAppId, e.handlers))
    }

    // Only text and line vary; every other Cue field is fixed.
    private fun cue(line: Float, t: String = "") = Cue(t, null, null, null, line, 0, 0, 0f, 0, 0, 0f, 0f, 0f, false, 0, 0, 0f)

    // The cues span a 0–2000, b 1000–3000 and c 500–3000, so there are 6 sorted event times with
    // 3000 twice. For 500 the next index is 2, the time 1000; nothing follows 3000, so it gives
    // -1. Cues without a line get -1 and -2 in start order, c then b, after a. At 2000, a has
    // ended. Index 6 is out of range.
    @Test fun cues() {
        val a = CueInfo(cue(2f), 0, 2000)
        val h = PayloadHolder(arrayListOf(a, CueInfo(cue(-Float.MAX_VALUE, "b"), 1000, 3000), CueInfo(cue(-Float.MAX_VALUE, "c"), 500, 3000)))
        assertEquals(6, h.eventTimeCount)
        assertEquals(listOf(0L, 500, 1000, 2000, 3000, 3000), (0 until 6).map { h.getEventTime(it) })
        assertEquals(2, h.getNextEventTimeIndex(500))
        assertEquals(-1, h.getNextEventTimeIndex(3000))
        val at1000 = h.getCues(1000) as List<Cue>
        assertSame(a.cue, at1000[0])
        assertEquals(listOf("2.0 0 ", "-1.0 1 c", "-2.0 1 b"), at1000.map { "${it.line} ${it.lineType} ${it.text}" })
        assertEquals(listOf(-1f, -2f), (h.getCues(2000) as List<Cue>).map { it.line })
        throws<IllegalArgumentException> { h.getEventTime(6) }
        assertEquals(4, PayloadHolder(ctx, ctx.getSystemService(LocationManager::class.java)).kind)
    }

    // Repeated calls return the same instance. Its loader is not yet initialized, and aux is that
    // loader's executor.
    @Test fun defaultInstance() {
        val d = PayloadHolder.getDefaultInstance()
        assertSame(d, PayloadHolder.getDefaultInstance())
        val l = d.payload as EngineLoader
        assertTrue(!l.initialized && d.aux == l.executorService)
    }

    private fun fmt(mime: String, id: String?) = MediaFormat(FormatBuilder().apply { sampleMimeType = mime; this.id = id; accessibilityChannel = 2 })

    @Test fun closedCaptionTracks() {
        val o = Out()
        // The generator (4, 2) gives ids 4 and then 6. The format without an id takes its track
        // id, "6", while both keep accessibility channel 2. A text/vtt format is rejected.
        PayloadHolder(listOf(fmt("application/cea-608", "cc"), fmt("application/cea-708", null))).createTracks(o, TrackIdGenerator(4, 2))
        assertEquals(listOf(listOf(4, 3), listOf(6, 3)), o.tracks)
        assertEquals(listOf("cc" to 2, "6" to 2), o.formats.map { it.id to it.accessibilityChannel })
        throws<IllegalArgumentException> { PayloadHolder(listOf(fmt("text/vtt", "x"))).createTracks(Out(), TrackIdGenerator(1, 1)) }
    }

    @Test fun routing() {
        val track = AudioTrack(3, 44100, 12, 2, 4096, 1)
        val rec = CapabilitiesReceiver()
        val h = PayloadHolder(track, rec)
        val dev = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()
        (h.aux as RoutingListener).onRoutingChanged(object : AudioRouting by track {
            override fun getRoutedDevice() = dev
        })
        assertSame(dev, rec.routedDevice)
    }

    // Type 3 tracks are wrapped in TranscodingTrackOutput, and the wrapper is reused for the same
    // id. Other types get the original output. Each underlying track is created only once, as
    // o.tracks shows, and seekMap and endTracks pass straight through.
    @Test fun subtitleTracks() {
        val o = Out()
        val h = PayloadHolder(o as ExtractorOutput, object : SubtitleParserFactory {})
        val t = h.track(1, 3)
        assertTrue(t is TranscodingTrackOutput && t === h.track(1, 3))
        assertSame(o, h.track(2, 1))
        assertEquals(listOf(listOf(1, 3), listOf(2, 1)), o.tracks)
        val sm = object : SeekMap {}
        h.seekMap(sm)
        h.endTracks()
        assertTrue(o.ended && o.seek == sm)
    }

    class Item : ArrayList<Int>(), Poolable {
        val v = Poolable.StateVerifier()
        override fun getStateVerifier() = v
    }

    // Releasing clears the item and marks it released. Acquiring returns that same item and clears
    // the mark. With ListResetter(2), a one-element list is released unchanged.
    @Test fun pool() {
        val h = PayloadHolder(SynchronizedPool(2), PoolFactory { Item() }, ListResetter(0), 0)
        val a = h.acquire() as Item
        a.add(1)
        assertTrue(h.release(a))
        assertTrue(a.v.isReleased && a.isEmpty())
        assertSame(a, h.acquire())
        assertFalse(a.v.isReleased)
        val b = Item().also { it.add(1) }
        PayloadHolder(SynchronizedPool(1), PoolFactory { Item() }, ListResetter(2), 0).release(b)
        assertEquals(listOf(1), b)
    }

    // Completion removes the "k" entry and cancels the scheduled future. The executor is then shut
    // down so its thread does not outlive the test.
    @Test fun requestComplete() {
        val ex = ScheduledThreadPoolExecutor(1)
        val reg = RequestRegistry().also { it.pending["k"] = 1 }
        val f = ex.schedule({}, 1, TimeUnit.HOURS)
        PayloadHolder(f, reg, "k", 0).onComplete(TaskImpl<Any>())
        assertTrue(reg.pending.isEmpty() && f.isCancelled)
        ex.shutdownNow()
    }

    // Encoders are looked up by the value's class, so an Integer with only a String encoder fails
    // with that message. The four-argument content constructor leaves inputContentInfo null.
    @Test fun encodeAndContentInfo() {
        val enc = ObjectEncoder { v, c -> c.out.write((v as String).toByteArray()) }
        val out = ByteArrayOutputStream()
        val h = PayloadHolder(enc, hashMapOf(String::class.java to enc), HashMap<Any, Any>(), 0)
        h.encode(out, "hi")
        assertEquals("hi", out.toString())
        assertEquals("No encoder for class java.lang.Integer", throws<EncodingException> { h.encode(out, 5) }.message)
        throws<UnsupportedClassVersionError> { PayloadHolder.requireApiBelow29() }
        val v = listOf(Uri.parse("l"), Uri.parse("c"), ClipDescription("d", arrayOf("image/png")))
        val c = PayloadHolder(v[0], v[1], v[2], 0)
        assertEquals(v + null, listOf(c.linkUri, c.contentUri, c.description, c.inputContentInfo))
    }

    // Shared by every sgtm() call, so the service client's updates pile up in call order.
    private val core = MeasurementCore()
    private fun sgtm(status: Int, err: Throwable?): Any {
        val ref = AtomicReference<Any>()
        PayloadHolder(UploadRow().apply { rowId = 9; creationTimestamp = 5 }, SgtmUploader(core), ref, 8).onResult("u", status, err, null, null)
        return ref.get()
    }

    @Test fun sgtmResult() {
        val r = listOf(UploadStatus.SUCCESS, UploadStatus.FAILURE, UploadStatus.BACKOFF, UploadStatus.FAILURE)
        // 204 is success, 200 with an error is failure, 503 is backoff and plain 500 is failure.
        // Every update carries row 9 and creation time 5.
        assertEquals(r, listOf(sgtm(204, null), sgtm(200, Exception()), sgtm(503, null), sgtm(500, null)))
        val u = core.serviceClient.updates
        assertEquals(r.map { it.code } + 9L + 5L, u.map { it.status } + u[0].rowId + u[0].creationTimestamp)
    }

    // Two rows for "app" are queued with an upload in progress, and the result answers row 1.
    private fun queued(status: Int, connected: Boolean): MeasurementService {
        val s = MeasurementService()
        s.database.queued.putAll(mapOf(1L to "app", 2L to "app"))
        s.networkMonitor.connected = connected
        s.uploadInProgress = true
        PayloadHolder(s, "app", QueuedBundle().apply { rowId = 1 }, 3).onResult("u", status, null, "body".toByteArray(), null)
        return s
    }

    // With 204 while connected, row 1 is deleted and row 2 still waits, so another upload for
    // "app" is requested. When disconnected, the next upload is scheduled instead. With 500, row 1
    // is marked for retry and a warning ends with the app, status and body. A payload that is not
    // a QueuedBundle passes the raw result arguments straight to the service.
    @Test fun queuedResult() {
        val more = queued(204, true)
        assertEquals(listOf("uploadPending app", "finishUpload"), more.calls)
        assertEquals(setOf(2L), more.database.queued.keys)
        assertFalse(more.uploadInProgress)
        val later = listOf("scheduleNextUpload", "finishUpload")
        assertEquals(later, queued(200, false).calls)
        val failed = queued(500, true)
        assertEquals(setOf(1L), failed.database.retry)
        assertEquals(later, failed.calls)
        assertTrue(failed.logger.retryWarning.lines[0].endsWith("app, 500, body"))
        val s = MeasurementService()
        PayloadHolder(s, "app", arrayListOf(5), 9).onResult("u", 200, null, null, null)
        assertEquals(listOf(true, 200, null, null, "app", listOf(5), null), s.calls[0])
    }

    // A JSON id is stored in the bundle and the login succeeds. Without an id, the outcome is
    // ERROR with the JSON message, still tied to the client's pending request. A failure appends
    // its message after "Caught exception", and a null failure leaves the bare prefix.
    @Test fun login() {
        val client = LoginClient().apply { pendingRequest = object : LoginRequest {} }
        val req = object : LoginRequest {}
        val bundle = Bundle()
        val h = PayloadHolder(req, bundle, NativeLoginHandler(client), 0)
        h.onSuccess(JSONObject("{\"id\":\"42\"}"))
        assertEquals("42", bundle.getString("com.facebook.platform.extra.USER_ID"))
        assertEquals(ResultCode.SUCCESS, client.outcome.code)
        h.onSuccess(JSONObject())
        assertEquals(listOf(ResultCode.ERROR, "Caught exception: No value for id"), listOf(client.outcome.code, client.outcome.errorMessage))
        assertSame(client.pendingRequest, client.outcome.request)
        h.onFailure(PlatformException("boom"))
        val msg = client.outcome.errorMessage
        h.onFailure(null)
        assertEquals(listOf("Caught exception: boom", "Caught exception"), listOf(msg, client.outcome.errorMessage))
    }

    // The given stages come first, then a SilenceSkipper, then a SpeedProcessor at speed and pitch
    // 1 with no input format set yet.
    @Test fun audioChain() {
        val s = object : AudioStage {}
        val chain = PayloadHolder(arrayOf<AudioStage>(s)).payload as Array<AudioStage>
        assertSame(s, chain[0])
        val sp = chain[2] as SpeedProcessor
        assertTrue(chain[1] is SilenceSkipper && sp.speed == 1f && sp.pitch == 1f && sp.inputFormat == StreamFormat.NOT_SET)
    }
}
