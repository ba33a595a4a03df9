/*
 * Exercises MultiTaskHandler, built from a mode number and a target, whose callback methods each
 * act on that target: key-event replies, future and Task completion, camera errors, log-store
 * maintenance, reflective instance creation, billing and purchase replies, and FID retries. Each
 * test builds a target that records what it receives, calls one callback, and checks that record.
 * Robolectric supplies the Context, SQLite for LogStore, and the PowerManager.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.KeyEvent
import billing.*
import billing.ProductType.*
import billingclient.BillingResult
import camera.*
import channels.*
import com.google.android.gms.internal.play_billing.q1_2
import com.google.firebase.messaging.*
import engine.EngineHolder
import events.LogEvent
import eventstore.LogStore
import futures.ResultFuture
import io.flutter.embedding.engine.dart.a_2
import installations.FidCache
import io.flutter.embedding.android.l0_2 as Countdown
import keyboard.KeyEventReply
import keyevent.KeyEventMessage
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import plugin.*
import purchases.PurchaseCallbackApi
import scheduler.LogEventSender
import taskimpl.TaskImpl
import tokens.TokenRegistrar
import uploader.StoreHolder
import userchoice.PurchaseResult
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class MultiTaskHandlerTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()
    // Flattens outcomes into got as ok or code:message strings, so a sequence of calls is checked
    // against one list.
    private val sink = object : EventSink {
        override fun success() { got.add("ok") }
        override fun error(e: ErrorInfo) { got.add(e.code + ":" + e.message) }
        override fun reportError(e: CameraError) { got.add(e.code + ":" + e.message) }
    }

    // A FutureTask that is also a ResultFuture; calling run() first makes it complete before
    // onFutureDone reads it.
    class F(c: Callable<Void?>) : FutureTask<Void?>(c), ResultFuture<Void?>
    abstract class Abs
    class Boom { init { throw IllegalStateException("boom") } }
    class Priv private constructor()
    class NoArg(val x: Int) { val y = 7 }

    private fun <T> task(e: Exception?) = TaskImpl<T>().apply { if (e == null) setResult(null) else setException(e) }

    @Test fun keyReplies() {
        for ((r, h) in listOf(JSONObject("{'handled':true}") to true, JSONObject("{'handled':false}") to false, null to false, JSONObject("{}") to false)) {
            // Each reply must leave d one lower and set c true only for an explicit handled true;
            // a null reply or a missing field gives false.
            val c = Countdown().apply { d = 2 }
            MultiTaskHandler(0, KeyEventMessage(KeyEventReply(c))).onKeyEventHandled(r)
            assertEquals(1, c.d)
            assertEquals(h, c.c)
        }
    }

    @Test fun forwardKeyEventPressesKey() {
        val h = EngineHolder()
        // forwardKeyEvent marks the key code as pressed and keeps the event time 5.
        MultiTaskHandler(0, h).forwardKeyEvent(5L, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        assertEquals(setOf(KeyEvent.KEYCODE_A), h.keyState.pressed)
        assertEquals(5L, h.keyState.lastTime)
    }

    @Test fun futureOutcomes() {
        val m = MultiTaskHandler(0, sink)
        m.onFutureDone(F { null }.apply { run() })
        m.onFutureDone(F { throw IllegalStateException("bad") }.apply { run() })
        m.onFutureDone(F { throw IllegalStateException() }.apply { run() })
        // This F is never run, so get() would block; the pending interrupt makes it throw at once,
        // the handler reports exception:null, and Thread.interrupted() shows the flag was restored
        // after get() cleared it.
        Thread.currentThread().interrupt()
        m.onFutureDone(F { null })
        assertTrue(Thread.interrupted())
        assertEquals(listOf("ok", "exception:bad", "exception:null", "exception:null"), got)
    }

    @Test fun cameraErrors() {
        // Modes 22 to 27 ignore the given text and report a fixed code and message each, in the
        // order listed.
        for (mode in 22..27) MultiTaskHandler(mode, sink).onCameraError("x")
        assertEquals(listOf("setFocusPointFailed:Could not set focus point.", "setExposureOffsetFailed:Could not set exposure offset.",
            "setExposureModeFailed:Could not set exposure mode.", "setFlashModeFailed:Could not set flash mode.",
            "setExposurePointFailed:Could not set exposure point.", "setZoomLevelFailed:Could not set zoom level."), got)
        val p = CameraPlugin()
        // Mode 3 passes the raw text to the plugin's event errors.
        MultiTaskHandler(3, p).onCameraError("lost")
        assertEquals(listOf("lost"), p.state.events.errors)
    }

    // q returns the first column of the first row; state pairs the dropped-event count with the
    // last metrics upload time.
    private fun q(s: LogStore, sql: String) = s.getDatabase().rawQuery(sql, null).use { it.moveToFirst(); it.getLong(0) }
    private fun state(s: LogStore) = listOf(q(s, "SELECT COUNT(*) FROM log_event_dropped"), q(s, "SELECT last_metrics_upload_ms FROM global_log_event_state"))

    @Test fun resetMetricsInOneTransaction() {
        var now = 10L
        val s = LogStore(ctx) { if (now < 0) throw IllegalStateException() else now }
        val drop = "INSERT INTO log_event_dropped VALUES ('a', 1, 3)"
        s.getDatabase().execSQL(drop)
        now = 99
        val m = MultiTaskHandler(2, StoreHolder(s))
        // Mode 2 deletes dropped-event rows and stamps the upload time from the clock, 99 here.
        m.run()
        assertEquals(listOf(0L, 99L), state(s))
        s.getDatabase().execSQL(drop)
        now = -1
        // The clock now throws, the re-inserted row is still counted and the time stays 99, so the
        // delete was rolled back with the failed transaction.
        assertThrows(IllegalStateException::class.java) { m.run() }
        assertEquals(listOf(1L, 99L), state(s))
        s.close()
    }

    @Test fun pendingEventsScheduled() {
        val s = LogStore(ctx)
        for (b in listOf("cct", "fll", "cct")) s.getDatabase().execSQL("INSERT INTO events (backend_name) VALUES (?)", arrayOf(b))
        val z = z_2(0, null, null, null, null).apply { e = s; i = LogEventSender() }
        MultiTaskHandler(0, z).run()
        // Each backend is scheduled once, in first-seen order, with 1 and false, so the duplicate
        // cct row collapses.
        assertEquals(listOf(Triple(LogEvent("cct"), 1, false), Triple(LogEvent("fll"), 1, false)), (z.i as LogEventSender).scheduled)
        s.close()
    }

    private fun create(mode: Int, t: Any) = MultiTaskHandler(mode, t).createInstance()

    @Test fun createInstance() {
        assertEquals(ArrayList<Any>(), create(20, ArrayList::class.java.getConstructor()))
        val e1 = assertThrows(RuntimeException::class.java) { create(20, Abs::class.java.getDeclaredConstructor()) }
        assertTrue(e1.cause is InstantiationException)
        // Mode 20 wraps constructor failures in a RuntimeException that names the class and
        // carries the cause: abstract class, throwing initializer, private constructor.
        assertTrue(e1.message!!.startsWith("Failed to invoke constructor '" + Abs::class.java.name + "()' with no args"))
        val e2 = assertThrows(RuntimeException::class.java) { create(20, Boom::class.java.getDeclaredConstructor()) }
        assertEquals("boom", e2.cause!!.message)
        val e3 = assertThrows(RuntimeException::class.java) { create(20, Priv::class.java.getDeclaredConstructor()) }
        assertTrue(e3.cause is IllegalAccessException)
        // Mode 0 builds NoArg without running any constructor, so x is 0 and the initializer that
        // would set y to 7 never runs: 0 + 0 = 0.
        assertEquals(0, (create(0, NoArg::class.java) as NoArg).run { x + y })
        val e4 = assertThrows(RuntimeException::class.java) { create(0, Runnable::class.java) }
        // An interface cannot be built this way and gets a descriptive RuntimeException.
        assertTrue(e4.message!!.startsWith("Unable to create instance of interface java.lang.Runnable."))
    }

    @Test fun billingReplies() {
        val r = BillingResult(0, "fine")
        val m = MultiTaskHandler(0, object : ReplyTarget { override fun invoke(result: Result<Any?>) { got.add(result.getOrThrow()) } })
        // Each reply method wraps the same converted result p; the message replies add an empty
        // string, and the list reply converts a null list through q1_2.q.
        m.run { replyWithResult(r); replyWithEmptyMessage(r); replyOk(r); replyWithList(r, null) }
        val p = q1_2.p(r)
        assertEquals(listOf(p, ReplyWithMessage(p, ""), ReplyOk(p, ""), purchases.PurchasesResponse(p, q1_2.q(null))), got)
    }

    @Test fun purchaseResultSent() {
        val e = a_2()
        val m = MultiTaskHandler(0, PurchaseCallbackApi(e))
        for (id in listOf("", "g")) m.handlePurchaseResult(PurchaseResult("{'originalExternalTransactionId':'$id','externalTransactionToken':'tk','products':" +
            "[{'productId':'a','productType':'inapp','offerToken':'o'},{'productId':'b','productType':'subs'},{'productId':'c','productType':'x'}]}"))
        val ch = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"
        // Missing offer tokens become null, and the unknown type x maps to INAPP.
        val d = listOf(PurchaseDetails("a", "o", INAPP), PurchaseDetails("b", null, SUBS), PurchaseDetails("c", null, INAPP))
        // An empty original transaction id is sent as null, and both sends use the same callback
        // channel.
        assertEquals(listOf(ch, listOf(TransactionInfo(null, "tk", d)), ch, listOf(TransactionInfo("g", "tk", d))),
            e.sent.flatMap { listOf(it.first, PigeonCodec().decodeMessage(it.second)) })
    }

    @Test fun fidRetry() {
        val cache = FidCache(ctx.filesDir, "app")
        val f = cache.persistence.dataFile().apply { writeText("{}") }
        val reg = TokenRegistrar(cache)
        val m = MultiTaskHandler(0, reg)
        // A success or an unrelated error returns the same task and leaves the data file in place.
        for (t in listOf(task<String?>(null), task(Exception("SERVICE_NOT_AVAILABLE")))) assertSame(t, m.retryOnFidConflict(t))
        assertTrue(f.exists())
        // An error naming FID_ALREADY_USED deletes the data file and returns the task of a new
        // registration request.
        val fresh = m.retryOnFidConflict(task(Exception("x FID_ALREADY_USED: y")))
        assertFalse(f.exists())
        assertEquals(listOf(fresh), reg.requests)
    }

    @Test fun onCompleteModes() {
        val lock = (ctx.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t").apply { acquire() }
        j0_2.wakeLock = lock
        // Mode 7, with the extra set, releases the held wake lock.
        MultiTaskHandler(7, Intent().putExtra(j0_2.EXTRA, true)).onComplete(task(null))
        assertFalse(lock.isHeld)
        val l = l0_2()
        // Mode 8 completes l.b with null, and mode 0 cancels the scheduled future.
        MultiTaskHandler(8, l).onComplete(task(null))
        assertTrue(l.b.done && l.b.value == null)
        val f = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, TimeUnit.HOURS)
        MultiTaskHandler(0, f).onComplete(task(null))
        assertTrue(f.isCancelled)
    }
}
