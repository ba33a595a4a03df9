/*
 * Drives DispatchRunnable, which chooses its action from an int mode and up to three untyped
 * arguments, under Robolectric so that broadcast results, ActivityManager, PackageManager and the
 * content resolver are shadowed. Each test builds the arguments for one or more modes, runs a
 * fresh instance on the calling thread, and checks effects on those arguments or on shared statics
 * such as MessageStore, RemoteMessageLiveData, the background service's highPriority flag and
 * CrashlyticsEntry.installed. Some cases use the two-argument constructors instead of the mode
 * form. Nothing resets those statics between tests, so a test that relies on one sets it first.
 */
package app.bridge

import analytics.*
import android.app.ActivityManager
import android.content.*
import android.content.pm.*
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.*
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.*
import billing.*
import camera.*
import com.appsflyer.internal.*
import com.google.android.gms.internal.auth.*
import com.google.android.gms.internal.measurement.*
import com.google.firebase.analytics.*
import com.google.firebase.messaging.*
import crashlytics.*
import crashreport.*
import emojiconfig.*
import functions.*
import io.flutter.plugin.common.*
import io.flutter.plugins.firebase.crashlytics.*
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService as Bg
import io.sentry.android.ndk.*
import io.sentry.android.replay.screenshot.*
import io.sentry.ndk.*
import lists.FrozenListBuilder
import login.*
import mediasource.*
import metadata.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.fakes.RoboCursor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import pigeon.*
import player.*
import plugin.*
import requests.*
import tasks.*
import timeline.*
import timers.*
import java.io.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val req = object : LoginRequest {}
    // Collects every Result sent to reply in arrival order, so mode20AndOther can assert by
    // position.
    private val replies = ArrayList<Result<Any?>>()
    private val reply = ReplyTarget { replies += it }

    // Builds a fresh DispatchRunnable per call and runs it synchronously, so assertions right
    // after see its effects and any exception it throws reaches the test.
    private fun run(t: Any?, p: Any?, e: Any?, m: Int) = DispatchRunnable(t, p, e, m).run()
    private fun bundle(vararg kv: Pair<String, String?>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }
    // A bare PendingResult; finished() reads its shadow's future, which is done once the result
    // has been finished.
    private fun pending() = BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0)
    private fun finished(r: BroadcastReceiver.PendingResult) = shadowOf(r).future.isDone

    // Records results and exceptions in one list, so the order and kind of completions are checked
    // together.
    class Done : TaskCompletion {
        val got = ArrayList<Any?>()
        override fun setResult(result: Any?) { got += result }
        override fun setException(e: Exception) { got += e }
    }

    @Test fun mode0ForegroundAndStoreFailure() {
        val (m, r) = x_2(bundle("google.message_id" to "m1")) to pending()
        run(m, ctx, r, 0)
        // The stored bytes are keyed by the google.message_id value from the bundle, m1 here.
        assertNotNull(MessageStore.getInstance().messages["m1"])
        assertSame(m, RemoteMessageLiveData.instance.value)
        assertTrue(finished(r))
        val r2 = pending()
        // The anonymous Serializable holds a plain Any field, so writing the bundle into a Parcel
        // throws; r2 must still be finished, so the finish step runs even when storing fails.
        assertThrows(RuntimeException::class.java) { run(x_2(bundle("google.message_id" to "m2").apply { putSerializable("p", object : java.io.Serializable { val o = Any() }) }), ctx, r2, 0) }
        assertTrue(finished(r2))
    }

    @Test fun mode0BackgroundPriority() {
        // With no running processes reported, mode 0 starts a service whose notification extra
        // carries the marshalled message.
        shadowOf(ctx.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        // Rows are (original priority, current priority, expected flag): an original of high wins,
        // a missing original falls back to the current one, and an explicit normal original gives
        // false even when the current is high.
        for ((orig, cur, high) in listOf(Triple("high", null, true), Triple(null, "high", true), Triple("normal", "high", false),
                Triple(null, "normal", false), Triple(null, null, false))) {
            val r = pending()
            run(x_2(bundle("google.original_priority" to orig, "google.priority" to cur)), ctx, r, 0)
            // The extra is raw Parcel bytes: unmarshall, rewind to position 0, then read the
            // Bundle back to check that the original priority survived.
            val b = shadowOf(ctx).nextStartedService.getByteArrayExtra("notification")!!
            assertEquals(orig, Parcel.obtain().run { unmarshall(b, 0, b.size); setDataPosition(0); readBundle()!!.getString("google.original_priority") })
            // highPriority is static, so each row's run overwrites the previous row's value before
            // this check.
            assertEquals(high, Bg.highPriority)
            assertTrue(finished(r))
        }
    }

    @Test fun mode1EndsTransition() {
        val (c, v) = FrameLayout(ctx) to View(ctx)
        // startViewTransition keeps v as a disappearing child after removeView, so its parent
        // stays c until the transition ends.
        c.addView(v); c.startViewTransition(v); c.removeView(v)
        val seen = ArrayList<Any>()
        val info = e_2(Operation(j1_2 { seen += it }))
        // Mode 1 must end the transition, clearing v's parent, and report the info object to the
        // Operation's listener exactly once.
        run(c, v, info, 1)
        assertNull(v.parent)
        assertEquals(listOf<Any>(info), seen)
    }

    // Mode 2: an entry with a result is saved under the entry id; an entry without one makes the
    // key argument the session's current key.
    @Test fun mode2StoresResult() {
        val (s, data) = Session(SessionController()) to object : ResultData {}
        val h = RequestHandler(SessionHolder(s))
        fun entry(id: String, r: ResultData?) = object : Entry { override fun result() = r; override fun id() = id }
        run(h, "k1", entry("e1", data), 2)
        assertSame(data, s.controller.saved["e1"])
        run(h, "k2", entry("e2", null), 2)
        assertEquals("k2", s.currentKey)
    }

    @Test fun modes3And4() {
        val out = ByteArrayOutputStream()
        run(StreamWriter(out), byteArrayOf(1, 2), null, 3)
        // Every write to this stream throws IOException, yet run() returns normally and the first
        // stream holds exactly the two bytes.
        run(StreamWriter(object : OutputStream() { override fun write(b: Int) = throw IOException() }), byteArrayOf(1), null, 3)
        assertArrayEquals(byteArrayOf(1, 2), out.toByteArray())
        val got = ArrayList<Any?>()
        run(object : MethodChannel.Result {
            override fun success(result: Any?) {}; override fun notImplemented() {}
            override fun error(code: String?, message: String?, details: Any?) { got.addAll(listOf(code, message, details)) }
        }, "E1", "bad", 4)
        // A null result target is tolerated, with no exception and no extra triple in got.
        run(null, "E1", "bad", 4)
        assertEquals(listOf("E1", "bad", null), got)
    }

    @Test fun modes5to8Attribution() {
        val (s, z, u) = Triple(object : AFe1sSDK {}, object : AFe1zSDK {}, AFe1uSDK())
        // Mode 5 hands s and z to u in that order.
        run(s, z, u, 5)
        assertEquals(listOf(s, z), u.received)
        val (g, h) = AFg1pSDK() to object : AFh1eSDK {}
        // The two-argument constructor registers ctx in g under handler h.
        DispatchRunnable(g, h, ctx).run()
        assertSame(ctx, g.handlers[h])
        val (q, t, ran) = Triple(AFj1qSDK(), object : AFi1aSDK {}, ArrayList<Int>())
        // Mode 7 runs the runnable on this thread and records t as done on q.
        run(q, t, Runnable { ran += 7 }, 7)
        val r = Runnable { ran += 8 }
        val ex = Executors.newSingleThreadExecutor()
        run(ex, q, r, 8)
        // A single-thread executor runs tasks in submission order, so waiting on this empty task
        // guarantees that r has finished before the asserts.
        ex.submit {}.get()
        assertEquals(listOf(7, 8), ran)
        assertEquals(listOf(t, r), q.done)
    }

    @Test fun mode9CompletesEvenWhenHandlingThrows() {
        val done = Done()
        val svc = object : f_2() { override fun onMessageReceived(message: x_2) { done.got += message.c.getString("k") ?: throw IllegalStateException() } }
        run(svc, Intent().putExtra("k", "v"), done, 9)
        assertThrows(IllegalStateException::class.java) { run(svc, Intent(), done, 9) }
        // Expected: v from the first handler call, then one null completion per run, the second
        // arriving even though the handler's exception escaped run().
        assertEquals(listOf("v", null, null), done.got)
    }

    @Test fun modes10And11() {
        var err: CameraError? = null
        // Mode 10 reports a CameraError with the given code and message and null details.
        run(object : EventSink { override fun success() {}; override fun error(e: ErrorInfo) {}; override fun reportError(e: CameraError) { err = e } }, "Access", "denied", 10)
        assertEquals(listOf("Access", "denied", null), err!!.run { listOf(code, message, details) })
        val bytes = byteArrayOf(3)
        // Mode 11 files the very same byte array under the path in NativeScope.attachments.
        run(object : d_2 {}, bytes, "logs/a.txt", 11)
        assertSame(bytes, NativeScope.attachments["logs/a.txt"])
    }

    @Test fun mode12AddsBorderOnce() {
        val (v, d, items) = Triple(View(ctx), BorderDrawable(), listOf(Rect(0, 0, 2, 2)))
        // On a drawable with no callback, mode 12 attaches one.
        run(j_2(d), v, items, 12)
        assertNotNull(d.callback)
        val seen = ArrayList<Drawable>()
        val other = object : View(ctx) { override fun invalidateDrawable(d: Drawable) { seen += d } }
        val attached = BorderDrawable().apply { callback = other }
        // When a callback is already set, mode 12 keeps it, puts the new items in c, and causes
        // exactly one invalidateDrawable on that callback.
        run(j_2(attached), v, items, 12)
        assertSame(other, attached.callback)
        assertSame(items, attached.c)
        assertEquals(listOf<Drawable>(attached), seen)
    }

    @Test fun modes13And14Login() {
        val client = LoginClient()
        val ok = bundle("token" to "t")
        // Mode 13 stores a bundle with token as the outcome token itself; a bundle with error
        // yields ResultCode.ERROR and its text.
        run(NativeLoginHandler(client), req, ok, 13)
        assertSame(ok, client.outcome.token)
        run(NativeLoginHandler(client), req, bundle("error" to "denied"), 13)
        assertEquals(listOf(ResultCode.ERROR, "denied"), listOf(client.outcome.code, client.outcome.errorMessage))
        val w = WebLoginHandler()
        run(w, req, ok, 14)
        assertSame(ok, w.success)
        // Mode 14 reports errors as (type, message, code); with only an error key, its text fills
        // the message slot and the other two stay null.
        run(w, req, bundle("error_code" to "190", "error_type" to "OAuth", "error_message" to "expired"), 14)
        assertEquals(listOf("OAuth", "expired", "190"), w.error)
        run(w, req, bundle("error" to "cancelled"), 14)
        assertEquals(listOf(null, "cancelled", null), w.error)
    }

    @Test fun mode15PlayerQueue() {
        val (a, b) = PeriodId("a") to PeriodId("b")
        var cur = 1
        // The timeline lambda reads cur on each call, so changing cur later changes what the
        // collector sees.
        val bridge = PlayerBridge(Collector({ Timeline(listOf(a, b), cur) }))
        val t = bridge.collector.queueTracker
        val state = { listOf(t.firstPeriod, t.readingPeriod, t.currentPeriod) }
        // Queue [a, b] with current b sets first a, reading b and current b, and records a
        // timeline for each period.
        run(bridge, FrozenListBuilder(2).apply { add(a); add(b) }, b, 15)
        assertEquals(listOf(a, b), t.queue)
        assertEquals(listOf(a, b, b), state())
        assertEquals(setOf(a, b), t.timelines.keys)
        cur = 0
        // An empty queue clears the tracked list but leaves the first, reading and current periods
        // untouched.
        run(bridge, FrozenListBuilder(0), PeriodId("c"), 15)
        assertTrue(t.queue.isEmpty())
        assertEquals(listOf(a, b, b), state())
    }

    // Mode 16 fires the callback and clears pending only while pending still holds the same task;
    // a replaced task is left alone and the callback is skipped, so calls ends at 1.
    @Test fun mode16FiresOnlyForItsOwnTask() {
        val (s, task, other) = Triple(TimeoutScheduler(), object : PendingTask {}, object : PendingTask {})
        var calls = 0
        val cb = ResultCallback { calls++ }
        s.pending.set(task)
        run(s, task, cb, 16)
        assertNull(s.pending.get())
        s.pending.set(other)
        run(s, task, cb, 16)
        assertSame(other, s.pending.get())
        assertEquals(1, calls)
    }

    @Test fun mode17EmojiFont() {
        val got = LinkedBlockingQueue<Any>()
        val sink = object : h_2 { override fun g(result: Any?) { got += result!! }; override fun h(t: Throwable) { got += t } }
        fun pool() = Executors.newFixedThreadPool(1) as ThreadPoolExecutor
        val ex = pool()
        run(FontConfigLoader(ctx), sink, ex, 17)
        // With no font provider resolvable, the failure is already queued when run() returns and
        // the executor is shut down.
        assertEquals("EmojiCompat font provider not available on this device.", (got.poll() as Throwable).message)
        assertTrue(ex.isShutdown)
        val fonts = RoboCursor().apply { setColumnNames(listOf("file_id")); setResults(arrayOf(arrayOf(7L))) }
        shadowOf(ctx.contentResolver).setCursor(Uri.parse("content://fonts"), fonts)
        // Registering a provider with authority fonts for the load-emoji-font action, plus a
        // cursor with one file_id row, sets up the success path.
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent("androidx.content.action.LOAD_EMOJI_FONT"),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = "fonts" } })
        val ex2 = pool()
        run(FontConfigLoader(ctx), sink, ex2, 17)
        // The single result is a list with one Uri built from the authority, a file segment and id
        // 7; the timed wait allows for delivery on ex2.
        assertEquals(listOf(Uri.parse("content://fonts/file/7")), got.poll(5, TimeUnit.SECONDS))
        assertTrue(ex2.awaitTermination(5, TimeUnit.SECONDS))
    }

    @Test fun mode18Analytics() {
        // An executor that runs each task inline makes the user id update synchronous, and success
        // completes done with null.
        val (g, done) = g7_2 { it.run() } to Done()
        run(AnalyticsPlugin(FirebaseAnalytics(g)), "user-1", done, 18)
        assertEquals("user-1", g.userId)
        assertEquals(listOf<Any?>(null), done.got)
        val dead = Executors.newSingleThreadExecutor().apply { shutdown() }
        // A shut-down executor rejects the work, and the RejectedExecutionException goes to done
        // instead of being thrown from run().
        run(AnalyticsPlugin(FirebaseAnalytics(g7_2(dead))), "u", done, 18)
        assertTrue(done.got[1] is RejectedExecutionException)
    }

    @Test fun mode19NonFatal() {
        val (c, err) = CrashController("s1") to FlutterError("boom")
        val before = System.currentTimeMillis() / 1000
        DispatchRunnable(CrashReporter(c), err).run()
        val rec = c.sessionWriter.records.single()
        // Removing rec[3] leaves the remaining fields to compare in order: error, current thread,
        // the literal error, false.
        assertEquals(listOf(err, Thread.currentThread(), "error", false), rec - rec[3])
        val md = rec[3] as EventMetadata
        assertEquals("s1", md.sessionId)
        // The timestamp is in whole seconds, so it must lie between the second counts read before
        // and after the call.
        assertTrue(md.timestampSeconds in before..System.currentTimeMillis() / 1000)
        val none = CrashController(null)
        val busy = CrashController("s2", UncaughtHandler().apply { handling.set(true) })
        run(CrashReporter(none), err, null, 19)
        // Without a session id nothing is recorded and a warning is logged under the
        // FirebaseCrashlytics tag.
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("FirebaseCrashlytics").last().type)
        // A controller whose handler is already handling a crash also records nothing.
        DispatchRunnable(CrashReporter(busy), err).run()
        assertTrue(none.sessionWriter.records.isEmpty() && busy.sessionWriter.records.isEmpty())
    }

    @Test fun mode20AndOther() {
        CrashlyticsEntry.installed = null
        // With no entry installed, modes 20 and 22 each reply with IllegalStateException.
        run("user-7", reply, ResultHelper, 20)
        run("hello", reply, ResultHelper, 22)
        val core = ch.i_2()
        CrashlyticsEntry.installed = CrashlyticsEntry(core)
        // Setting startTime 3500 ms in the past makes the logged elapsed time at least 3500.
        core.startTime = System.currentTimeMillis() - 3500
        run("user-7", reply, ResultHelper, 20)
        run("hello", reply, ResultHelper, 21)
        core.workers.common.submit {}.get()
        assertEquals("user-7", core.userId)
        // Each log line is the elapsed milliseconds, a space, then the text; limit 2 keeps any
        // spaces in the text.
        val (ms, text) = core.log.single().split(" ", limit = 2)
        assertTrue(ms.toLong() in 3500..8500)
        assertEquals("hello", text)
        // Replies in order: modes 20 and 22 without an entry fail, and modes 20 and 21 with one
        // succeed.
        assertEquals(listOf(true, true, false, false), replies.map { it.exceptionOrNull() is IllegalStateException })
        assertTrue(replies[2].isSuccess && replies[3].isSuccess)
    }
}
