/*
 * Robolectric tests pin down what a_2 does for each number passed to its constructor. The
 * operations covered are parsing serialized AES-SIV and AES-CMAC keys, building a CMAC primitive
 * under a FIPS switch, encoding payloads, uploading crash and error reports, starting a watchdog,
 * reading a token from a finished task's Bundle, and a group of static helpers that only throw.
 * Each test builds a fresh a_2 and checks either results or exception messages, which it gets
 * through the fails helper. setUp points the report store at a new temporary folder and empties
 * the recorded request list before every test. Tests that change global state (FIPS mode, the
 * default uncaught-exception handler, enabled features) restore it in finally blocks.
 */
package com.talralin.flutterlocalnotifications

import android.os.Bundle
import android.support.v4.media.session.a_2 as Store
import bytes.Bytes
import cmac.CmacKey
import cmac.CmacParameters
import cmac.CmacVariant
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.play_billing.z1_2
import com.google.crypto.tink.shaded.protobuf.h_2
import common.FeatureGate
import common.SdkFeature
import crash.CrashHandler
import errorreports.ErrorReport
import fips.FipsPolicy
import holders.ValueHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.HexFormat
import keyformat.SerializedKey
import keyproto.PrefixType
import mac.CmacPrimitive
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import payloads.Payload
import reporting.PendingReports
import sdk.RequestBatchTask
import sdk.SdkConfig
import siv.SivKey
import siv.SivVariant
import taskimpl.TaskImpl
import telemetry.TelemetryEvent
import watchdog.WatchdogScheduler
import watchdog.WatchdogStarter

@RunWith(RobolectricTestRunner::class)
class a_2Test {
    /**
     * TemporaryFolder gives every test a new empty directory and deletes it afterwards, so report
     * files never leak between tests.
     */
    @get:Rule val tmp = TemporaryFolder()

    @Before fun setUp() {
        // Store.m() resolves its instrument folder under this root, so every file written or read
        // by a_2 lands in the per-test folder.
        Store.root = tmp.root
        // RequestBatchTask.sent is shared static state. Without clearing it, the single() calls in
        // later tests would also see uploads made by earlier tests.
        RequestBatchTask.sent.clear()
    }

    /**
     * Builds protobuf wire bytes: field 1 (tag 8) holds the version and field 2 (tag 18) holds
     * size key bytes valued 0, 1, 2 and so on. An optional field 3 (tag 26) is a two-byte nested
     * message whose field 1 holds the tag size. Each length is written as one byte, so size must
     * stay below 128 to remain a valid single-byte varint.
     */
    private fun proto(version: Int, size: Int, tag: Int? = null): h_2 {
        val o = ByteArrayOutputStream()
        o.write(byteArrayOf(8, version.toByte(), 18, size.toByte()))
        o.write(ByteArray(size) { it.toByte() })
        if (tag != null) o.write(byteArrayOf(26, 2, 8, tag.toByte()))
        return h_2(o.toByteArray())
    }

    /**
     * The type URL is built from the short name, so "Siv" gives the AesSivKey URL and "Cmac" the
     * AesCmacKey URL. The key defaults to a TINK prefix with id 7.
     */
    private fun key(type: String, v: h_2?, p: PrefixType = PrefixType.TINK, id: Int? = 7) =
        SerializedKey("type.googleapis.com/google.crypto.tink.Aes${type}Key", v, p, id)

    /**
     * Asserts that f throws the given type and returns its message, so callers can compare the
     * exact text.
     */
    private fun fails(type: Class<out Throwable>, f: () -> Unit) = assertThrows(type) { f() }.message

    /**
     * Writes into the store's instrument folder, which m() creates under the temporary root on
     * first use.
     */
    private fun write(name: String, text: String) = File(Store.m(), name).apply { writeText(text) }

    @Test fun sivKeyParsed() {
        val k = a_2(18).a(key("Siv", proto(0, 64))) as SivKey
        assertEquals(64, k.parameters.keySizeBytes)
        assertEquals(SivVariant.TINK, k.parameters.variant)
        assertEquals(7, k.idRequirement)
        // The header is 4 bytes (tag 8, version, tag 18, length), so the 64 key bytes sit at
        // indices 4 to 67, and copyOfRange's end of 68 is exclusive.
        assertArrayEquals(proto(0, 64).g().copyOfRange(4, 68), k.keyBytes.toByteArray())
    }

    @Test fun cmacKeyParsed() {
        // A RAW prefix with a null id comes out as the NO_PREFIX variant. The tag size of 10 is
        // read from the nested field 3 that proto appends.
        val k = a_2(key("Cmac", null)).a(key("Cmac", proto(0, 32, 10), PrefixType.RAW, null)) as CmacKey
        assertEquals(32, k.parameters.keySizeBytes)
        assertEquals(10, k.parameters.tagSizeBytes)
        assertEquals(CmacVariant.NO_PREFIX, k.parameters.variant)
    }

    @Test fun badKeysRejected() {
        val siv = a_2(18)
        val cmac = a_2(13)
        val gse = GeneralSecurityException::class.java
        val iae = IllegalArgumentException::class.java
        // Giving a parser a key of the other type fails with IllegalArgumentException rather than
        // GeneralSecurityException.
        fails(iae) { siv.a(key("Cmac", proto(0, 32))) }
        fails(iae) { cmac.a(key("Siv", proto(0, 32, 16))) }
        assertEquals("Only version 0 keys are accepted", fails(gse) { siv.a(key("Siv", proto(1, 32))) })
        assertEquals("Only version 0 keys are accepted", fails(gse) { cmac.a(key("Cmac", proto(1, 32, 16))) })
        // The SIV parser rejects a 16-byte key, while the 64-byte key in sivKeyParsed is accepted.
        fails(InvalidAlgorithmParameterException::class.java) { siv.a(key("Siv", proto(0, 16))) }
        // Tag sizes 9 and 17 are rejected here, while cmacKeyParsed shows that 10 is accepted.
        assertEquals("Invalid tag size for AesCmacParameters: 9", fails(gse) { cmac.a(key("Cmac", proto(0, 16, 9))) })
        assertEquals("Invalid tag size for AesCmacParameters: 17", fails(gse) { cmac.a(key("Cmac", proto(0, 16, 17))) })
        // UNKNOWN_PREFIX is reported in the message as the number 0.
        assertEquals("Unable to parse OutputPrefixType: 0", fails(gse) { siv.a(key("Siv", proto(0, 48), PrefixType.UNKNOWN_PREFIX)) })
        assertEquals("Unable to parse OutputPrefixType: 0", fails(gse) { cmac.a(key("Cmac", proto(0, 16, 12), PrefixType.UNKNOWN_PREFIX)) })
        // proto(0, 32) is 36 bytes long. Keeping only 20 cuts the key field short while its length
        // byte still says 32, so parsing fails and each parser reports its own message.
        val cut = h_2(proto(0, 32).g().copyOf(20))
        assertEquals("Parsing AesSivKey failed", fails(gse) { siv.a(key("Siv", cut)) })
        assertEquals("Parsing AesCmacKey failed", fails(gse) { cmac.a(key("Cmac", cut)) })
    }

    @Test fun primitiveOnlyOutsideFips() {
        val rfc = CmacKey(CmacParameters(16, 16, CmacVariant.NO_PREFIX), Bytes(HexFormat.of().parseHex("2b7e151628aed2a6abf7158809cf4f3c")), null)
        // Computes the MAC of an empty message with a 16-byte key, 16-byte tags and no prefix,
        // then compares its hex form.
        assertEquals("bb1d6929e95937287fa37d129b756746", HexFormat.of().formatHex((a_2(1).d(rfc) as CmacPrimitive).computeMac(ByteArray(0))))
        // fipsOnly is a global static, so the finally block must reset it or every later CMAC test
        // would fail.
        FipsPolicy.fipsOnly = true
        try {
            // A null key is enough here, because the FIPS check throws before the key is ever
            // used.
            assertEquals("Can not use AES-CMAC in FIPS-mode.", fails(GeneralSecurityException::class.java) { a_2(1).d(null) })
        } finally { FipsPolicy.fipsOnly = false }
    }

    @Test fun applyEncodes() {
        // 150 becomes the varint -106, 1. The first byte is 0x96: the low seven bits 22 with the
        // continuation bit set. The second byte is 1, so 22 + 128 × 1 = 150. Field 2 then follows
        // with length 2 and the bytes of "hi".
        assertArrayEquals(byteArrayOf(8, -106, 1, 18, 2, 104, 105), a_2(14).apply(TelemetryEvent(150, "hi")) as ByteArray)
        // Only field 1 appears in the output, so a non-string second argument and the third
        // argument add no bytes.
        assertArrayEquals(byteArrayOf(8, 1), a_2(14).apply(TelemetryEvent(1, Any(), "x")) as ByteArray)
        // For a Payload, the output is the UTF-8 JSON text of its map.
        assertEquals("{\"id\":3}", String(a_2(13).apply(Payload(mapOf("id" to 3))) as ByteArray, Charsets.UTF_8))
    }

    @Test fun frameIds() {
        val f = a_2(0)
        // The same leading three values pass when the first argument is 2 and the last value is 0,
        // but fail when the first argument is 3 and the last value is 0.
        assertTrue(f.b(3, 67, 79, 77, 77) && f.b(4, 77, 76, 76, 84) && f.b(2, 67, 79, 77, 0) && f.b(2, 77, 76, 76, 0))
        assertFalse(f.b(3, 67, 79, 77, 0) || f.b(3, 77, 76, 76, 0) || f.b(2, 84, 73, 84, 50))
    }

    @Test fun acceptTakesHolder() {
        a_2(0).accept(ValueHolder(1))
        // accept casts its argument to ValueHolder, so any other type gives ClassCastException.
        fails(ClassCastException::class.java) { a_2(0).accept("x") }
    }

    @Test fun crashShieldInstallsOnceAndUploads() {
        // The default handler is JVM-wide, so it is saved here and put back in finally.
        val old = Thread.getDefaultUncaughtExceptionHandler()
        // Clearing the singleton forces e(true) to take the install path instead of the
        // already-installed one.
        CrashHandler.instance = null
        FeatureGate.enabled += SdkFeature.CrashShield
        val report = write("shield_log_1.json", "{\"callstack\":\"x\"}")
        // The empty file sits next to the valid report. Only one request is sent, so it
        // contributes no upload.
        write("shield_log_2.json", "")
        val sends = PendingReports.sends
        try {
            a_2(15).e(true)
            val h = Thread.getDefaultUncaughtExceptionHandler()
            assertSame(CrashHandler.instance, h)
            // The install step also sets this static flag.
            assertTrue(com.google.android.gms.internal.play_billing.h_2.d)
            val r = RequestBatchTask.sent.single()
            assertEquals(SdkConfig.apiBaseUrl + "/instruments", r.path)
            assertEquals("{\"callstack\":\"x\"}", r.params.getString("crash_shield"))
            // A report that was uploaded is deleted from the store.
            assertFalse(report.exists())
            // A second call leaves the installed handler in place and only logs "Already
            // enabled!".
            a_2(15).e(true)
            assertSame(h, Thread.getDefaultUncaughtExceptionHandler())
            assertEquals("Already enabled!", ShadowLog.getLogsForTag("f7.a").single().msg)
            // PendingReports.sends went up once per e(true) call, two in all.
            assertEquals(sends + 2, PendingReports.sends)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old)
            // Clearing the features keeps CrashShield from staying enabled for other tests.
            FeatureGate.enabled.clear()
        }
    }

    @Test fun errorReportsSortedAndFiltered() {
        // Files 1 and 2 are complete, file 3 lacks error_message, and file 4 is not valid JSON.
        write("error_log_1.json", "{\"timestamp\":1,\"error_message\":\"a\"}")
        write("error_log_2.json", "{\"timestamp\":2,\"error_message\":\"b\"}")
        write("error_log_3.json", "{\"timestamp\":3}")
        write("error_log_4.json", "{")
        a_2(16).e(true)
        val sent = RequestBatchTask.sent.single().params.getJSONArray("error_reports")
        // Only reports that have an error message are sent, newest timestamp first, so 2 comes
        // before 1.
        assertEquals(listOf("error_log_2.json", "error_log_1.json"), List(sent.length()) { (sent[it] as ErrorReport).filename })
        // Reports that were not sent stay on disk, and the sent ones are removed.
        assertEquals(listOf("error_log_3.json", "error_log_4.json"), Store.m()!!.list()!!.sorted())
    }

    @Test fun watchdogStartsOnce() {
        // With false, the watchdog is not started.
        a_2(13).e(false)
        assertFalse(WatchdogStarter.started.get())
        a_2(13).e(true)
        a_2(13).e(true)
        // Two enabling calls still flush only once.
        assertEquals(1, WatchdogStarter.flushes)
        val end = System.currentTimeMillis() + 5000
        // The scheduler checks on another thread, so the test polls every 10 ms for up to 5 s.
        while (WatchdogScheduler.checks.get() == 0 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(WatchdogScheduler.checks.get() > 0)
    }

    /**
     * Gives a task that has already completed with the Bundle, so i can read the result at once.
     */
    private fun task(b: Bundle?) = TaskImpl<Bundle?>().apply { setResult(b) }

    private fun bundle(k: String, v: String) = Bundle().apply { putString(k, v) }

    @Test fun tokenFromBundle() {
        // A null result gives 403 for a_2(11) and -1 for a_2(12). The same number gives different
        // fallbacks.
        assertEquals(403, a_2(11).i(task(null)))
        assertEquals(-1, a_2(12).i(task(null)))
        val t = a_2(13)
        assertEquals("tok", t.i(task(bundle("registration_id", "tok"))))
        assertEquals("u", t.i(task(bundle("unregistered", "u"))))
        val io = IOException::class.java
        // The error code "RST" is turned into "INSTANCE_ID_RESET", and any other error code, such
        // as "BAD", is thrown unchanged.
        assertEquals("INSTANCE_ID_RESET", fails(io) { t.i(task(bundle("error", "RST"))) })
        assertEquals("BAD", fails(io) { t.i(task(bundle("error", "BAD"))) })
        // A Bundle with none of the known keys, or no Bundle at all, gives SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", fails(io) { t.i(task(Bundle())) })
        assertEquals("SERVICE_NOT_AVAILABLE", fails(io) { t.i(task(null)) })
    }

    @Test fun helpersThrow() {
        val iae = IllegalArgumentException::class.java
        val ise = IllegalStateException::class.java
        fails(v1_2::class.java) { a_2.c() }
        // Messages join their arguments with no separator, so 10 and 5 become "105".
        assertEquals("Length too large: 105", fails(iae) { a_2.f(10, 5) })
        assertEquals("nullnull3 parameters found 1", fails(iae) { a_2.g(3, 1, null, null) })
        assertEquals("Source subfield 2 is present but null: x", fails(ise) { a_2.h(2, "x") })
        assertEquals("e", fails(AssertionError::class.java) { a_2.j("e") })
        assertEquals("Source subfield 4 is present but null: y", fails(ise) { a_2.k("y", 4) })
        assertEquals("p1", fails(iae) { a_2.l(1, "p") })
        assertEquals("w", fails(w1_2::class.java) { a_2.m("w") })
        assertEquals("p1234", fails(iae) { a_2.n("p", 1, 2, 3, 4) })
        assertEquals("p1", fails(SecurityException::class.java) { a_2.o("p", 1, null) })
        assertEquals("serialized size must be non-negative, was -1", fails(ise) { a_2.p(0, -1) })
        assertEquals("q2", fails(ise) { a_2.q(2, "q") })
        assertEquals("z", fails(z1_2::class.java) { a_2.r("z") })
        // The int 65 appears in the message as the character A.
        assertEquals("Failed writing A at index 3", fails(ArrayIndexOutOfBoundsException::class.java) { a_2.s(65, 3) })
        assertEquals("t5", fails(RuntimeException::class.java) { a_2.t(5, "t") })
    }
}
