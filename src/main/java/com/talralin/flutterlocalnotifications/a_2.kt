/*
 * Switches on the integer c to serve as several unrelated callbacks. It parses serialized AES-SIV
 * or AES-CMAC key protos into key objects and wraps a CMAC key in a primitive. It encodes events
 * or payloads to bytes, and on feature-enabled callbacks it installs a crash handler, uploads
 * stored reports or starts a watchdog. It also reads a registration result from a task's Bundle.
 * The value of c set at construction decides which branch every method takes, and the companion
 * holds helpers that only throw, each building its exception message from its arguments.
 */
package com.talralin.flutterlocalnotifications

import android.os.Bundle
import android.util.Log

import builders.KeyBuilder

import bytes.PrimitiveSerialization

import cmac.CmacKey
import cmac.CmacSerialization
import cmac.CmacVariant

import com.google.android.gms.internal.measurement.v1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.play_billing.z1_2
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.shaded.protobuf.c0_2
import com.google.crypto.tink.shaded.protobuf.p_2
import com.google.firebase.messaging.u_2

import common.Checks
import common.FeatureCallback
import common.FeatureGate
import common.ReportFileFilter
import common.RuntimeState
import common.SdkFeature

import comparators.ReportComparator

import consumer.ValueConsumer

import continuation.TaskContinuation

import crash.CrashHandler

import errorreports.ErrorReport

import errors.SecurityFailure

import fips.FipsPolicy

import frames.FrameIdFilter

import holders.ValueHolder

import instrument.ReportLoader

import instrumentation.UploadCallback

import io.flutter.plugin.platform.r_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.TimeUnit

import json.JsonCodec

import keyformat.KeyDecoder
import keyformat.PrimitiveFactory
import keyformat.SerializedKey

import keyproto.CmacKeyProto
import keyproto.PrefixType
import keyproto.SivKeyProto

import keyspec.CryptoKey

import mac.CmacPrimitive

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import payloads.Payload

import reporting.PendingReports

import requests.RequestFactory

import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkConfig
import sdk.SdkSettings

import siv.SivParameters
import siv.SivSerialization
import siv.SivVariant

import telemetry.TelemetryEvent

import transform.ValueTransformer

import watchdog.WatchdogScheduler
import watchdog.WatchdogStarter

/**
 * The methods test c against 18 in a, 14 in apply, 15 and 16 in e, and 11 and 12 in i; any other
 * value falls into the default branch of every method.
 */
class a_2(@JvmField val c: Int) :
    ValueTransformer,
    TaskContinuation,
    FeatureCallback,
    KeyDecoder,
    FrameIdFilter,
    ValueConsumer,
    PrimitiveFactory {

    /**
     * The key argument is not stored; only c is set, to 13, so this instance takes the CMAC branch
     * of a, the JSON branch of apply, the watchdog branch of e and the Bundle branch of i.
     */
    constructor(key: SerializedKey) : this(13)

    /**
     * With c == 18 an AES-SIV key is parsed, otherwise an AES-CMAC key. The type URL must match
     * exactly, or the branch passes a message to r_2.m and returns null.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(params: SerializedKey): CryptoKey? {
        when (c) {
            18 -> {
                if (params.typeUrl == "type.googleapis.com/google.crypto.tink.AesSivKey") {
                    return try {
                        // A parse failure of type c0_2 lands in the catch below; the version and
                        // size checks that follow throw GeneralSecurityException subclasses
                        // instead.
                        val keyProto: SivKeyProto =
                            SivKeyProto.parseFrom(params.value, p_2.a())
                        if (keyProto.getVersion() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        }
                        val keySizeBytes: Int = keyProto.getKeyValue().size()
                        // Only these three sizes pass; a 16-byte key, for example, goes to the
                        // InvalidAlgorithmParameterException in the else branch.
                        if (keySizeBytes == 32 || keySizeBytes == 48 || keySizeBytes == 64) {
                            // The prefix type is cast unchecked, so a value of another type fails
                            // here with ClassCastException.
                            val outputPrefixType: PrefixType = params.outputPrefixType as PrefixType
                            // Two failure cases differ: a prefix type absent from the map throws
                            // "Unable to parse", while one mapped to null throws "Variant is not
                            // set".
                            val variant: SivVariant = if (SivSerialization.variantsByPrefix.containsKey(outputPrefixType)) {
                                SivSerialization.variantsByPrefix[outputPrefixType]
                                    ?: throw GeneralSecurityException("Variant is not set")
                            } else {
                                throw GeneralSecurityException("Unable to parse OutputPrefixType: ${outputPrefixType.getNumber()}")
                            }

                            // For a 64-byte key with the mapped variant, the parameters carry size
                            // 64 and that variant.
                            val newParams = SivParameters(keySizeBytes, variant)

                            val builder = KeyBuilder(19, false)

                            builder.secondary = null
                            builder.tertiary = null
                            // The builder takes the parameters as primary, the wrapped key bytes
                            // as secondary and the id requirement as tertiary, and build turns
                            // these three into the key.
                            builder.primary = newParams
                            builder.secondary =
                                io.sentry.android.replay.util.a_2(
                                    17,
                                    PrimitiveSerialization.wrap(keyProto.getKeyValue().g())
                                )
                            builder.tertiary = params.idRequirement

                            // The built key is the value of the try expression and so the method's
                            // result.
                            builder.buildSivKey()
                        } else {
                            throw InvalidAlgorithmParameterException(
                                String.format(
                                    "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                                    keySizeBytes
                                )
                            )
                        }

                    } catch (e: c0_2) {
                        // A malformed proto is reported through SecurityFailure.raise; null is returned
                        // only if raise returns.
                        SecurityFailure.raise("Parsing AesSivKey failed")
                        null
                    }
                }

                // Reached only when the type URL differs, because the matching branch returns from
                // inside its if.
                r_2.m("Wrong type URL in call to AesSivParameters.parseParameters")
                return null
            }
            else -> {
                if (params.typeUrl == "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    return try {
                        val keyProto: CmacKeyProto =
                            CmacKeyProto.parseFrom(
                                params.value,
                                p_2.a()
                            )
                        // Only version 0 is accepted; the exception is thrown before any builder
                        // is created.
                        if (keyProto.getVersion() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        }
                        // This first builder collects key size, tag size and variant to form the
                        // CMAC parameters; a second builder below turns those parameters into the
                        // key.
                        val builder = KeyBuilder(25, false)
                        builder.primary = null
                        builder.secondary = null
                        builder.tertiary = CmacVariant.DEFAULT
                        // The key size comes from the length of the actual key bytes, not from any
                        // size field in the proto.
                        builder.setKeySize(keyProto.getKeyValue().size())
                        val tagSizeBytes: Int = keyProto.getParams().getTagSize()
                        // Tag sizes 10 through 16 inclusive pass; 16 is accepted, while 8 or 17
                        // reach the exception at the bottom of this block.
                        if (10 <= tagSizeBytes && tagSizeBytes <= 16) {
                            builder.secondary = tagSizeBytes
                            // The variant is derived from the serialized key's output prefix type
                            // and replaces the one set a few lines earlier.
                            builder.tertiary = CmacSerialization.toVariant(params.outputPrefixType)

                            val newParams = builder.buildCmacParameters()

                            // This builder shadows the parameter builder above; the result of
                            // buildCmacKey becomes the value of the try.
                            val builder = KeyBuilder(24, false)

                            builder.secondary = null
                            builder.tertiary = null
                            builder.primary = newParams
                            builder.secondary =
                                io.sentry.android.replay.util.a_2(
                                    17,
                                    PrimitiveSerialization.wrap(keyProto.getKeyValue().g())
                                )
                            builder.tertiary = params.idRequirement

                            builder.buildCmacKey()

                        } else {
                            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSizeBytes")
                        }
                    } catch (e: c0_2) {
                        SecurityFailure.raise("Parsing AesCmacKey failed")
                        null
                    } catch (e: IllegalArgumentException) {
                        SecurityFailure.raise("Parsing AesCmacKey failed")
                        null
                    }
                }

                // Like the SIV branch, this line runs only when the type URL does not match.
                r_2.m("Wrong type URL in call to AesCmacParameters.parseParameters")
                return null
            }

        }
    }

    override fun accept(value: Any?) {
        (value as ValueHolder).value
    }

    /**
     * With c == 14 the value is encoded as a TelemetryEvent through u_2.a into a byte stream;
     * every other c serializes it as a Payload to JSON and returns the UTF-8 bytes.
     */
    override fun apply(value: Any?): Any? {
        when (c) {
            14 -> {
                val event: TelemetryEvent? = value as TelemetryEvent?
                val outputStream = ByteArrayOutputStream()
                try {
                    // An IOException is ignored, so whatever bytes the stream holds at that point,
                    // possibly none, are returned.
                    u_2.a.encodeTo(outputStream, event)
                } catch (ignored: IOException) { }
                return outputStream.toByteArray()
            }
            else -> {
                // The cast allows null, and a null payload is handed to encodeToString unchanged.
                val payload = value as Payload?
                return JsonCodec.shared.encodeToString(payload).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    // Matches the COMM and MLLT frame ids; with major version 2 the fourth character is not checked.
    override fun b(major: Int, c1: Int, c2: Int, c3: Int, c4: Int): Boolean {
        // The codes are ASCII: 67, 79, 77 spell "COM" and 77, 76, 76 spell "MLL". For example,
        // major = 2, c1 = 67, c2 = 79, c3 = 77 matches whatever c4 is.
        return (c1 == 67 && c2 == 79 && c3 == 77 &&
                (c4 == 77 || major == 2)) ||
                (c1 == 77 && c2 == 76 && c3 == 76 &&
                        (c4 == 84 || major == 2))
    }

    /**
     * The primitive is built before the FIPS check, so construction errors surface even in FIPS
     * mode; it is returned only when FipsPolicy.isCompatible(1) holds, otherwise the failure is
     * raised and null follows.
     */
    override fun d(key: CryptoKey?): Any? {
        key as CmacKey?
        val primitive = CmacPrimitive(key)
        return if (FipsPolicy.isCompatible(1)) primitive else {
            SecurityFailure.raise("Can not use AES-CMAC in FIPS-mode.")
            null
        }
    }

    /**
     * Each branch acts only when enabled is true; with false nothing happens in any branch.
     */
    override fun e(enabled: Boolean) {
        when (c) {
            15 -> if (enabled) {
                // Holding CrashHandler.lock makes the check-and-install below atomic, so
                // concurrent calls cannot both replace the default handler.
                synchronized(CrashHandler.lock) {
                    if (SdkSettings.isLoggingEnabled()) {
                        // Pending reports are sent first, inside the lock, and only when logging
                        // is enabled.
                        PendingReports.send()
                    }
                    // A second enable only logs a warning and keeps the handler already installed.
                    if (CrashHandler.instance != null) {
                        Log.w("f7.a", "Already enabled!")
                    } else {
                        // The handler that was the default until now is passed into the new
                        // CrashHandler before the new one becomes the default.
                        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashHandler.instance = CrashHandler(
                            currentHandler
                        )
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                    }
                }
                if (FeatureGate.isEnabled(SdkFeature.CrashShield)) {
                    com.google.android.gms.internal.play_billing.h_2.d = true
                    if (SdkSettings.isLoggingEnabled() && !RuntimeState.isProcessingRestricted()) {
                        val sharedFile: File? = android.support.v4.media.session.a_2.m()
                        // A missing directory, or a listFiles call that returns null, both yield
                        // an empty array, so the loop simply does nothing.
                        val files: Array<File> =
                            sharedFile?.listFiles(ReportFileFilter(3)) ?: arrayOf<File>()
                        val requests: MutableList<Any?> = ArrayList()
                        for (file in files) {
                            val report = ReportLoader.load(file)
                            // Invalid reports are skipped and produce no request.
                            if (report.isValid()) {
                                val params = JSONObject()
                                try {
                                    params.put(
                                        "crash_shield",
                                        report.toString()
                                    )
                                    // Each request posts a JSON body whose "crash_shield" field
                                    // holds the report text, to the API base URL followed by
                                    // "/instruments", and carries an UploadCallback holding that
                                    // report.
                                    val request =
                                        RequestFactory.newPostRequest(
                                            null,
                                            String.format(
                                                "%s/instruments",
                                                SdkConfig.getApiBaseUrl()
                                            ),
                                            params,
                                            UploadCallback(
                                                0,
                                                report
                                            )
                                        )
                                    // A JSONException from put or request creation drops only that
                                    // report; the loop continues with the next file.
                                    requests.add(request)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // A batch is built only when at least one request exists, so an empty file
                        // list sends nothing.
                        if (!requests.isEmpty()) {
                            val batch = RequestBatch(
                                requests
                            )
                            Checks.requireNotEmpty(batch)
                            // The batch runs asynchronously on the SDK executor, so this method
                            // returns without waiting for the uploads.
                            RequestBatchTask(batch).executeOnExecutor(SdkConfig.getExecutor())
                        }
                    }
                }
                FeatureGate.isEnabled(SdkFeature.ThreadCheck)
            }
            // Uploading requires the flag, logging enabled and processing not restricted; if any
            // fails, this branch does nothing.
            16 -> if (enabled && SdkSettings.isLoggingEnabled() && !RuntimeState.isProcessingRestricted()) {
                val sharedFile = android.support.v4.media.session.a_2.m()
                val files: Array<File> = if (sharedFile == null) arrayOf() else sharedFile.listFiles(
                    ReportFileFilter(6)
                )
                val validReports: MutableList<ErrorReport> = ArrayList()
                for (file in files) {
                    // Each file becomes a report named after the file, with timestamp and message
                    // read from the JSON that a_2.u returns for that name.
                    val report = ErrorReport()
                    val name = file.name
                    report.filename = name
                    val params: JSONObject? =
                        android.support.v4.media.session.a_2.u(name)
                    if (params != null) {
                        // optLong falls back to 0, so once params is found the timestamp is set,
                        // and the filter below then turns on whether error_message was present.
                        report.timestamp = params.optLong("timestamp", 0L)
                        report.message = params.optString("error_message", null)
                    }
                    if (report.message != null && report.timestamp != null) {
                        validReports.add(report)
                    }
                }
                // Sorting happens before the cap, so the comparator decides which reports are kept
                // when there are more than 1000.
                validReports.sortWith(ReportComparator(6))
                val errorReportArray = JSONArray()
                var i = 0
                // At most 1000 reports go into the array; with 1500 valid reports only the first
                // 1000 after sorting are sent.
                while (i < validReports.size && i < 1000) {
                    errorReportArray.put(validReports[i])
                    i++
                }
                // The callback receives the full validReports list, including any reports beyond
                // the 1000 placed in the array.
                android.support.v4.media.session.a_2.x(
                    "error_reports",
                    errorReportArray,
                    UploadCallback(1, validReports)
                )
            }
            else -> if (enabled) {
                // The class lock together with getAndSet(true) means only the first enable ever
                // flushes and schedules; later calls find started already true.
                synchronized(WatchdogStarter::class.java) {
                    if (!WatchdogStarter.started.getAndSet(true)) {
                        if (SdkSettings.isLoggingEnabled()) {
                            WatchdogStarter.flush()
                        }
                        // The task runs at once and then 500 ms after each run finishes, since the
                        // delay is fixed rather than the rate.
                        WatchdogScheduler.executor.scheduleWithFixedDelay(
                            WatchdogScheduler.task,
                            0,
                            500,
                            TimeUnit.MILLISECONDS
                        )
                    }
                }
            }
        }
    }

    /**
     * With c == 11 the result is 403 and with c == 12 it is -1, regardless of the task; other
     * values read the task's Bundle.
     */
    override fun i(task: Task<*>): Any? {
        when(c) {
            11 -> {
                return 403
            }
            12 -> {
                return -1
            }
            else -> {
                var result: String? = null
                // getResult(IOException::class.java) rethrows a failure of that type directly, so
                // an IOException from the task leaves this method.
                val response: Bundle? = task.getResult(IOException::class.java) as Bundle?
                if (response != null) {
                    // Keys are checked in order: a registration_id wins, then unregistered, and
                    // only when both are absent is the error key examined.
                    result = response.getString("registration_id")
                    if (result != null) {
                        return result
                    }

                    result = response.getString("unregistered")
                    if (result != null) {
                        return result
                    }

                    val error = response.getString("error")
                    // The error "RST" is passed on as "INSTANCE_ID_RESET"; any other non-null
                    // error string is passed as is.
                    if ("RST" == error) {
                        io.sentry.android.core.cache.a_2.h(
                            "INSTANCE_ID_RESET"
                        )
                    } else if (error != null) {
                        io.sentry.android.core.cache.a_2.h(
                            error
                        )
                    } else {
                        // The Throwable is created only so the log entry carries a stack trace for
                        // the unexpected Bundle.
                        Log.w("FirebaseMessaging", "Unexpected response: $response", Throwable())
                        io.sentry.android.core.cache.a_2.h(
                            "SERVICE_NOT_AVAILABLE"
                        )
                    }
                } else {
                    io.sentry.android.core.cache.a_2.h(
                        "SERVICE_NOT_AVAILABLE"
                    )
                }
            }
        }
        // Reached when a_2.h returns normally; the Bundle branch then yields null.
        return null
    }

    /**
     * Every helper here throws unconditionally and never returns normally.
     */
    companion object {
        @JvmStatic
        @Throws(v1_2::class)
        fun c() {
            throw v1_2()
        }

        @JvmStatic
        fun f(length: Int, limit: Int) {
            // Length and limit are joined with no separator, so f(5, 3) gives "Length too large:
            // 53".
            throw IllegalArgumentException("Length too large: $length$limit")
        }

        @JvmStatic
        fun g(i: Int, found: Int, argument1: Any?, argument2: Any?) {
            // The message starts with argument1, argument2 and i run together; g(2, 3, "a", "b")
            // gives "ab2 parameters found 3".
            throw java.lang.IllegalArgumentException(
                "" +
                        argument1 + argument2 + i +
                        " parameters found " + found
            )
        }

        @JvmStatic
        fun h(i: Int, fieldName: Any?) {
            // h puts the index first and the field name last; k below builds the same text from a
            // source object and an index.
            throw java.lang.IllegalStateException("Source subfield $i is present but null: $fieldName")
        }

        @JvmStatic
        fun j(estimatedSerializedSize: Any?) {
            // The argument becomes the AssertionError's detail value.
            throw java.lang.AssertionError(estimatedSerializedSize)
        }

        @JvmStatic
        fun k(source: Any, index: Int) {
            throw java.lang.IllegalStateException("Source subfield " + index + " is present but null: " + source.toString())
        }

        @JvmStatic
        fun l(value: Any?, prefix: String) {
            // The prefix comes first, then the value, with nothing between them.
            throw java.lang.IllegalArgumentException(java.lang.StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun m(message: String) {
            throw w1_2(message)
        }

        @JvmStatic
        fun n(prefix: String, part1: Any?, part2: Any?, part3: Any?, part4: Any?) {
            // The four parts are appended after the prefix with no separators.
            throw java.lang.IllegalArgumentException(java.lang.StringBuilder(prefix).append(part1).append(part2).append(part3).append(part4).toString())
        }

        @JvmStatic
        fun o(prefix: String, value: Any?, cause: Throwable?) {
            // The cause is kept, so the SecurityException chains the original failure.
            throw java.lang.SecurityException(java.lang.StringBuilder(prefix).append(value).toString(), cause)
        }

        @JvmStatic
        fun p(capacity: Int, size: Int) {
            throw java.lang.IllegalStateException(java.lang.StringBuilder(capacity).append("serialized size must be non-negative, was ").append(size).toString())
        }

        @JvmStatic
        fun q(value: Any?, prefix: String) {
            throw java.lang.IllegalStateException(java.lang.StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun r(message: String) {
            throw z1_2(message)
        }

        @JvmStatic
        fun s(start: Int, index: Int) {
            // The start value is printed as a character, so s(65, 3) gives "Failed writing A at
            // index 3".
            throw java.lang.ArrayIndexOutOfBoundsException("Failed writing " + start.toChar() + " at index " + index)
        }

        @JvmStatic
        fun t(value: Any?, prefix: String) {
            // Like q, but the prefix and value are wrapped in an unchecked RuntimeException.
            throw java.lang.RuntimeException(java.lang.StringBuilder(prefix).append(value).toString())
        }
    }
}
