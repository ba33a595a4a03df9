/*
 * Tests DispatchTask, which picks one action by an integer kind and applies it to a target and an
 * argument. Most tests share one RTSP client fixture. send() builds a request from a method code
 * and header pairs, registers it and writes it. rtsp() passes response lines through kind 4 to the
 * client's callback. The callback matches the CSeq to the pending request and then reports,
 * resends, or writes the next request, which sent() reads back. The remaining tests run one other
 * kind each and read the effects from got, the shared logger or the objects they passed in.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.hardware.SensorManager
import android.net.Uri
import b2.*
import concurrent.SettableTask
import io.sentry.*
import io.sentry.android.core.*
import io.flutter.plugins.firebase.messaging.*
import io.sentry.android.core.anr.AnrProfilingIntegration
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import lists.FrozenList
import lists.FrozenMap

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    /**
     * Every callback and logger call appends here in call order, and tests compare whole lists, so
     * the order of effects matters. JUnit builds a new instance per test, so the list starts empty
     * each time.
     */
    private val got = mutableListOf<Any?>()
    /**
     * Turns a log call into "LEVEL message", adding the throwable's simple class name when one is
     * given. The expected strings such as "WARNING Failed to close AnrProfileManager" are built
     * here.
     */
    private val log = object : ILogger {
        override fun c(l: SentryLevel, m: String, vararg a: Any?) { got += "$l $m" }
        override fun b(l: SentryLevel, m: String, t: Throwable) { got += "$l $m ${t.javaClass.simpleName}" }
    }
    private val fail = yc.c_2()
    /**
     * The URI carries the credentials u:p, which the Digest Authorization header later uses as
     * username "u". The two-argument lambda appends both of its arguments to got, which is how the
     * PLAY test reads got[0] and got[1]. N starts at 1; tests that need another value set it
     * first.
     */
    private val client = p_2(fail, { s, t -> got.add(s); got.add(t) }, "UA", Uri.parse("rtsp://u:p@h/s")).apply { N = 1 }
    private val cb = ja.g2_2(client)

    /**
     * Runs synchronously on the test thread, so every effect except posted keep-alives can be
     * asserted right away.
     */
    private fun run(k: Int, t: Any?, a: Any?) = DispatchTask(k, t, a).run()
    /**
     * Header lines come first, then an empty line, then body lines; a trailing "" just closes an
     * empty body.
     */
    private fun rtsp(vararg l: String) = run(4, cb, FrozenList.copyOf(l.toList()))
    /**
     * kv holds alternating names and values, so kv.size / 2 is the pair count: ("Transport",
     * "RTP/AVP;unicast") gives one header. The failure texts the tests expect show the method
     * codes: 2 DESCRIBE, 4 OPTIONS, 10 SETUP, and 6 leads to PLAY handling. Each call uses the
     * next CSeq, starting at 0.
     */
    private fun send(m: Int, vararg kv: String) =
        client.x.w(client.x.p(m, client.J, FrozenMap.of(kv.size / 2, arrayOf(*kv), null), client.y))
    /**
     * The last written message as a line list. Index 0 is the request or status line, 1 is
     * User-Agent, 2 is CSeq and 3 is the first extra header, as the redirect test shows.
     */
    private fun sent() = client.z.a.last()
    private fun act() = Robolectric.buildActivity(Activity::class.java).setup()
    /**
     * One activity is finishing and one is destroyed; kinds 27 and 28 must ignore both.
     */
    private fun dead() = listOf(act().get().apply { finish() }, act().destroy().get())

    /**
     * Only the lines after the empty line reach cb.h.f. client.w is expected to be empty once CSeq
     * 0 is answered.
     */
    @Test fun describeOkGivesSessionDescriptionToCallback() {
        send(2)
        rtsp("RTSP/1.0 200 OK", "CSeq: 0", "", "v=0", "s=T")
        assertEquals(listOf("v=0", "s=T"), cb.h.f)
        assertEquals(0, client.w.size())
    }

    /**
     * Digest is chosen over Basic when both are offered. The request is resent once with the next
     * CSeq (1). A second 401 to the authenticated request is not retried and fails as "OPTIONS
     * 401".
     */
    @Test fun unauthorizedResendsOnceWithPreferredAuth() {
        send(4)
        rtsp("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"r\"",
            "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "", "")
        assertEquals(2, client.M.c)
        assertTrue(client.P)
        assertEquals("CSeq: 1", sent()[2])
        assertTrue((sent()[3] as String).startsWith("Authorization: Digest username=\"u\", realm=\"r\", nonce=\"n\""))
        rtsp("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"", "", "")
        assertEquals("OPTIONS 401", fail.a)
    }

    /**
     * The same status gives a different failure type depending on the transport: x_2 for a non-TCP
     * Transport header, and exactly w_2 for TCP interleaved.
     */
    @Test fun unsupportedTransportOnlyForNonTcpSetup() {
        send(10, "Transport", "RTP/AVP;unicast")
        rtsp("RTSP/1.0 461 Unsupported Transport", "CSeq: 0", "", "")
        assertTrue(fail.b is x_2)
        assertEquals("SETUP 461", fail.a)
        send(10, "Transport", "RTP/AVP/TCP;interleaved=0-1")
        rtsp("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "", "")
        assertEquals(w_2::class.java, fail.b.javaClass)
    }

    @Test fun redirectSendsDescribeToNewLocation() {
        send(2)
        rtsp("RTSP/1.0 302 Moved", "CSeq: 0", "Location: rtsp://a:b@n/t", "", "")
        assertEquals(0, client.N)
        assertEquals("a:b", client.I)
        assertEquals(listOf("DESCRIBE rtsp://n/t RTSP/1.0", "User-Agent: UA", "CSeq: 1", "Accept: application/sdp", "", ""), sent())
        client.N = -1
        rtsp("RTSP/1.0 301 Moved", "CSeq: 1", "", "")
        assertEquals(-1, client.N)
        assertEquals("Redirection without new location.", fail.a)
    }

    /**
     * The CSeqs jump 0, 2, 4 because each OK that passes the check writes a DESCRIBE, which takes
     * 1 and then 3. That gives 3 OPTIONS plus 2 DESCRIBE = 5 writes; the last OK writes none
     * because its Public list lacks DESCRIBE.
     */
    @Test fun optionsOkSendsDescribeUnlessUnsupported() {
        send(4)
        rtsp("RTSP/1.0 200 OK", "CSeq: 0", "", "")
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0", sent()[0])
        send(4)
        rtsp("RTSP/1.0 200 OK", "CSeq: 2", "Public: OPTIONS, DESCRIBE", "", "")
        send(4)
        rtsp("RTSP/1.0 200 OK", "CSeq: 4", "Public: OPTIONS, PLAY", "", "")
        assertEquals("DESCRIBE not supported.", fail.a)
        assertEquals(5, client.z.a.size)
    }

    /**
     * A PAUSE answered with 200 moves N from 2 back to 1.
     */
    @Test fun pauseOkGoesBackToReady() {
        client.N = 2
        send(5)
        rtsp("RTSP/1.0 200 OK", "CSeq: 0", "", "")
        assertEquals(1, client.N)
    }

    @Test fun playOkGivesTimingsAndStartsKeepAlive() {
        client.K = 60000
        send(6)
        rtsp("RTSP/1.0 200 OK", "CSeq: 0", "Range: npt=1.5-", "RTP-Info: url=tr1;seq=5;rtptime=9", "", "")
        assertEquals(1500000L, got[0])
        val t = (got[1] as List<*>)[0] as TrackTiming
        assertEquals(listOf(9L, 5, Uri.parse("rtsp://h/s/tr1")), listOf(t.a, t.b, t.c))
        assertEquals(2, client.N)
        assertTrue(client.L.e)
        shadowOf(client.L.c.looper).idleFor(java.time.Duration.ofSeconds(30))
        assertEquals("OPTIONS rtsp://h/s RTSP/1.0", sent()[0])
        rtsp("RTSP/1.0 200 OK", "CSeq: 1", "", "")
        assertEquals(2, client.z.a.size)
        client.N = 0
        send(6)
        assertThrows(IllegalStateException::class.java) { rtsp("RTSP/1.0 200 OK", "CSeq: 2", "", "") }
    }

    @Test fun setupOkStoresSessionAndPlays() {
        send(10, "Transport", "RTP/AVP/TCP")
        rtsp("RTSP/1.0 200 OK", "CSeq: 0", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP", "", "")
        assertEquals(listOf("abc", 30000L, 1), listOf(client.J, client.K, client.N))
        assertEquals("PLAY rtsp://h/s RTSP/1.0", sent()[0])
        assertEquals("Session: abc", sent()[3])
        send(10)
        rtsp("RTSP/1.0 200 OK", "CSeq: 2", "Transport: RTP/AVP/TCP", "", "")
        assertTrue(fail.b.cause is errors.ParserErrors)
    }

    /**
     * A response whose CSeq 9 matches no request is ignored. A response without any CSeq throws
     * NullPointerException. Either way the DESCRIBE stays pending and no failure is reported until
     * CSeq 0 arrives.
     */
    @Test fun otherStatusFailsUnlessCSeqUnmatchedOrMissing() {
        send(2)
        rtsp("RTSP/1.0 404 Not Found", "CSeq: 9", "", "")
        assertThrows(NullPointerException::class.java) { rtsp("RTSP/1.0 404 Not Found", "", "") }
        assertEquals(1, client.w.size())
        assertNull(fail.a)
        rtsp("RTSP/1.0 404 Not Found", "CSeq: 0", "", "")
        assertEquals("DESCRIBE 404", fail.a)
    }

    /**
     * A request sent by the server is answered 405. The reply echoes the server's CSeq 7 rather
     * than the client's own counter, and carries the current session.
     */
    @Test fun serverRequestAnswered405() {
        client.J = "abc"
        client.x.d = 4
        rtsp("OPTIONS rtsp://h/s RTSP/1.0", "CSeq: 7", "", "")
        assertEquals(listOf("RTSP/1.0 405 Method Not Allowed", "User-Agent: UA", "CSeq: 7", "Session: abc", "", ""), sent())
        assertEquals(8, client.x.d)
    }

    /**
     * Kind 0 hands the Typeface to FontCallback.f.
     */
    @Test fun deliversFont() {
        run(0, object : fontcallback.FontCallback {
            override fun f(t: Typeface) { got += t }
            override fun onFailed() {}
        }, Typeface.DEFAULT)
        assertEquals(listOf(Typeface.DEFAULT), got)
    }

    /**
     * Each of these kinds passes its argument unchanged to the callback it is given, null
     * included.
     */
    @Test fun forwardsToHandedInCallbacks() {
        run(1, io.flutter.plugin.common.a_2 { got += it }, "s")
        run(3, androidx.fragment.app.m_2 { got += it }, null)
        run(11, com.google.firebase.messaging.i_2 { got += it }, null)
        run(14, l1.c_2 { got += it }, 14)
        run(15, f2.s0_2 { got += it }, null)
        run(25, l0_2 { got += it }, log)
        assertEquals(listOf("s", null, null, 14, null, log), got)
    }

    /**
     * Kind 2 queues the intent on the background service and counts down the latch from 1 to 0.
     */
    @Test fun backgroundMessageToService() {
        val i = Intent("m")
        val l = CountDownLatch(1)
        run(2, i, l)
        assertSame(i, FlutterFirebaseMessagingBackgroundService.z.intents.last())
        assertEquals(0L, l.count)
    }

    /**
     * Kind 5 ends the job without asking for it to be rescheduled.
     */
    @Test fun jobFinishedNotRescheduled() {
        val s = com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService()
        run(5, s, null)
        assertTrue(shadowOf(s).isJobFinished)
        assertFalse(shadowOf(s).isRescheduleNeeded)
    }

    /**
     * Kind 6 passes the argument to the Result's success.
     */
    @Test fun resultHandlerSuccess() {
        run(6, be.a_2().apply {
            a = object : io.flutter.plugin.common.MethodChannel.Result {
                override fun success(r: Any?) { got += r }
                override fun error(c: String, m: String, d: Any?) {}
                override fun notImplemented() {}
            }
        }, 6)
        assertEquals(listOf(6), got)
    }

    /**
     * got is [null, n]. The step r.e runs first and sees r.f still null; then n is stored in r.f
     * and n.b runs, seeing n.
     */
    @Test fun runnerRunsStepRecordsThenContinues() {
        val r = cf.g_2()
        val n = cf.f_2().apply { b = Runnable { got += r.f } }
        r.e = Runnable { got += r.f }
        run(7, r, n)
        assertEquals(listOf(null, n), got)
    }

    /**
     * g starts in q.w and under key "k" in q.x. Afterwards both of those are empty and g sits in
     * q.v beside old. g's runnable runs before old's.
     */
    @Test fun queueMovesElementAndHandlesAll() {
        val q = bg.l_2()
        val old = cf.g_2().apply { e = Runnable { got += "old" } }
        val g = cf.g_2().apply {
            e = Runnable { got += "new" }
            f = cf.f_2().apply { c = "k"; a = yc.c_2().apply { d = cf.e_2 { false } } }
        }
        q.v.add(old); q.w.add(g); q.x["k"] = g
        run(8, q, g)
        assertEquals(listOf("new", "old"), got)
        assertEquals(setOf(old, g), q.v)
        assertTrue(q.w.isEmpty() && q.x.isEmpty())
    }

    /**
     * Kind 9 passes the task to the callback, and kind 10 runs the callable into the task. The
     * task was already cancelled, so its callable never ran and got stays at size 1. A thrown
     * IOException comes back from get() as the cause of an ExecutionException.
     */
    @Test fun taskCallbackAndCallableTask() {
        val t = SettableTask()
        run(9, workers.TaskCallback { got += it }, t)
        run(10, t, Callable { "v" })
        assertEquals(listOf(t, "v"), listOf(got[0], t.get()))
        val c = SettableTask().apply { cancel() }
        run(10, c, Callable { got += "ran" })
        assertEquals(1, got.size)
        val f = SettableTask()
        run(10, f, Callable { throw IOException("x") })
        assertEquals("x", assertThrows(ExecutionException::class.java) { f.get() }.cause!!.message)
    }

    /**
     * Kind 12 turns a value into setResult and a thrown exception into setException, keeping the
     * message.
     */
    @Test fun sourceCompletesCompletion() {
        val h = object : tasks.TaskCompletion {
            override fun setResult(r: Any?) { got += r }
            override fun setException(e: Exception) { got += e.message }
        }
        run(12, com.google.firebase.messaging.r_2 { "v" }, h)
        run(12, com.google.firebase.messaging.r_2 { throw IOException("e") }, h)
        assertEquals(listOf("v", "e"), got)
    }

    /**
     * Kind 13 stores the activity's OnBackInvokedDispatcher in d.a.
     */
    @Test fun backInvokerWired() {
        val a = Robolectric.buildActivity(e.o_2::class.java).setup().get()
        val d = e.a0_2()
        run(13, a, d)
        assertSame(a.onBackInvokedDispatcher, d.a)
    }

    /**
     * Kind 16 uploads to the same backend name with its priority raised from DEFAULT to HIGHEST.
     * The latch drops from 2 to 0 over two runs, including the run on an fc.c_2 with no h set.
     */
    @Test fun uploadAtHighestAndLatchAlwaysReleased() {
        val l = CountDownLatch(2)
        run(16, fc.c_2().apply { h = a9.d_2().apply { d = v8.i_2("cct", s8.d_2.DEFAULT) } }, l)
        val c = v8.o_2.a().d.a.last()
        assertEquals(listOf("cct", s8.d_2.HIGHEST), listOf(c.a, c.c))
        run(16, fc.c_2(), l)
        assertEquals(0, l.count)
    }

    /**
     * Kind 17 takes the user id from the object's b field; kind 18 takes it from a plain string.
     */
    @Test fun crashCoreValue() {
        val core = ch.i_2()
        run(17, core, lg.a_2().apply { b = "u1" })
        assertEquals("u1", core.userId)
        run(18, core, "u2")
        assertEquals("u2", core.userId)
    }

    /**
     * The channel name ends with the ".1" suffix taken from b, and the payload decodes to a
     * one-element list holding the error text.
     */
    @Test fun cameraErrorSentOnChannel() {
        val e = io.flutter.embedding.engine.dart.a_2()
        run(19, l9.k().apply { i = hg.u_2().apply { a = e; b = ".1" } }, "boom")
        assertEquals(listOf("dev.flutter.pigeon.camera_android.CameraEventApi.error.1", listOf("boom")),
            e.sent.flatMap { listOf(it.first, hg.w_2.d.decodeMessage(it.second)) })
    }

    /**
     * Kind 20 hands over the same map instance, not a copy.
     */
    @Test fun textureRendererGetsMap() {
        val r = io.agora.agora_rtc_ng.TextureRenderer()
        val m = hashMapOf<Any, Any>("w" to 1)
        run(20, r, m)
        assertSame(m, r.b)
    }

    /**
     * Kind 21 reads shutdownTimeoutMillis (7) and kind 22 reads flushTimeoutMillis (9) from the
     * same options.
     */
    @Test fun sentryTimeouts() {
        val o = SentryOptions().apply { shutdownTimeoutMillis = 7; flushTimeoutMillis = 9 }
        run(21, s2_2 { o }, ISentryExecutorService { got += it })
        run(22, IScopes { got += it }, o)
        assertEquals(listOf(7L, 9L), got)
    }

    /**
     * removeShutdownHook returns true only if the thread was registered. Removing it also keeps
     * the hook from running when the test JVM exits.
     */
    @Test fun shutdownHookRegisteredAndLogged() {
        val h = ShutdownHookIntegration().apply { d = Thread() }
        run(23, h, SentryOptions().apply { logger = log })
        assertTrue(Runtime.getRuntime().removeShutdownHook(h.d))
        assertEquals(listOf("DEBUG ShutdownHookIntegration installed."), got)
        assertTrue(io.sentry.util.j_2.b.contains("ShutdownHook"))
    }

    /**
     * This constructor takes no kind. Both spans are finished in no guaranteed order, so the
     * comparison uses a set.
     */
    @Test fun activitySpansFinished() {
        DispatchTask(ActivityLifecycleIntegration(), ISpan { got += 1 }, ISpan { got += 2 }).run()
        assertEquals(setOf(1, 2), got.toSet())
    }

    /**
     * Kind 26 gives the detector the options' logger and registers it as a sensor listener.
     */
    @Test fun shakeDetectorStarted() {
        val app = RuntimeEnvironment.getApplication()
        val f = FeedbackShakeIntegration().apply { c = app }
        run(26, f, SentryAndroidOptions().apply { logger = log })
        assertSame(log, f.d.f)
        assertTrue(shadowOf(app.getSystemService(SensorManager::class.java)).hasListener(f.d))
    }

    /**
     * Finishing or destroyed activities get no dialog. With x null, showing throws a
     * NullPointerException, which is logged at ERROR rather than propagated.
     */
    @Test fun feedbackDialogOnlyForLiveActivity() {
        val f = FeedbackShakeIntegration().apply { i = true; x = Any(); e = SentryAndroidOptions().apply { logger = log } }
        val a = act().get()
        dead().forEach { run(27, f, it) }
        assertNull(ShadowDialog.getLatestDialog())
        run(27, f, a)
        assertTrue((ShadowDialog.getLatestDialog() as f2_2).isShowing)
        f.x = null
        run(27, f, a)
        assertEquals(listOf("ERROR Failed to show feedback dialog on shake. NullPointerException"), got)
    }

    /**
     * Kind 28 shows the dialog only on a live activity.
     */
    @Test fun dialogShownUnlessFinishingOrDestroyed() {
        val a = act().get()
        val d = f2_2(a, null, null)
        dead().forEach { run(28, d, it) }
        assertFalse(d.isShowing)
        run(28, d, a)
        assertTrue(d.isShowing)
    }

    /**
     * Kind -1 with a null argument logs nothing. Kinds 99 and 29 both close the manager they are
     * given. A close that throws is logged as a warning and not propagated.
     */
    @Test fun otherKindsCloseAnrManager() {
        val i = AnrProfilingIntegration().apply { z = log }
        run(-1, i, null)
        run(99, i, io.sentry.android.core.anr.e_2 { got += "closed" })
        run(29, i, io.sentry.android.core.anr.e_2 { throw IOException() })
        assertEquals(listOf("closed", "WARNING Failed to close AnrProfileManager"), got)
    }
}
