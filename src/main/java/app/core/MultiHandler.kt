/*
 * Bundles many unrelated Android and channel callbacks into one class that stores a numeric kind
 * and one untyped target. Each constructor sets the kind and builds the target, and the methods
 * later cast that target to the one type they need. Methods either switch on kind or cast target
 * directly. Calling a method on an instance built for a different kind therefore fails at the
 * cast. State lives only in these two fields, and a few methods replace target after construction.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.v0_2
import billing.ProductEntry
import billingclient.BillingResult
import camera.CameraController
import channels.JSONMessageCodec
import channels.JSONMethodCodec
import channels.ListenerHandle
import channels.MessageTransport
import channels.PigeonCodec
import channels.QueuedStreamEmitter
import channels.StandardMethodCodec
import channels.StreamEmitter
import collect.EntryChecks
import collect.EntryMap
import collect.ValueLists
import com.google.android.gms.internal.measurement.rd_2
import com.google.android.gms.internal.play_billing.q1_2
import com.google.firebase.messaging.z_2
import common.CommonUtils
import callbacks.ResultForwarder
import components.ComponentSource
import components.SourceComponent
import components.StoreComponent
import concurrent.ListenableTask
import concurrent.SettableTask
import crashlytics.SettingsV3JsonTransform
import datasource.SourceInputStream
import errors.ParserErrors
import events.EventStreamState
import facebook.SdkSettings
import facebookinternal.FacebookSdk
import facebookinternal.Utility
import facebookinternal.targets
import failure.Failures
import files.FileStore
import handlers.NavigationChannelHandler
import handlers.SpellCheckChannelHandler
import http.HttpConfiguration
import imagestream.ImageAvailableListener
import inject.InstanceFactory
import inject.LazyProvider
import inject.InstanceProvider
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import localization.LocaleResources
import manifest.ManifestParser
import manifest.StreamingManifest
import multimap.ListMultimapBuilder
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import provider.Provider
import purchases.PurchaseCallbackApi
import purchases.PurchasesResponse
import purchases.ReplyHandler
import result.ActivityResultData
import result.ActivityResultCallback
import settings.Settings
import settings.SettingsJsonTransform
import storage.Store
import support.HeaderNames
import support.ImageStreamReader
import app.dispatch.DispatchTask
import timing.TimeSource
import upstream.StreamParser
import values.IntAccumulator
import workers.DirectExecutor
import workers.TaskCallback

/**
 * kind selects the branch in the switching methods. target holds whatever object that kind's
 * methods expect, such as an executor, a file, a channel or a header builder.
 */
class MultiHandler(
    @JvmField var kind: Int,
    @JvmField var target: Any?
) : SyncStage, InstanceProvider<Any?>, ActivityResultCallback<Any?>, HttpConfiguration,
    StreamParser<Any?>, ListenerHandle, io.flutter.plugin.editing.a_2 {

    constructor(kind: Int, init: Boolean) : this(kind, null)

    constructor(path: String?, args: Bundle?) : this(7, null) {
        // A null Bundle becomes an empty one, so the query built into the URI always has a bundle
        // to read from.
        val bundle = args ?: Bundle()
        // Known targets use a fixed authority with a bare dialog path
        target = if (path in targets.values().map { it.value }) {
            Utility.buildUri("fb.gg", "/dialog/$path", bundle)
        } else {
            // For a path "share", the URI path becomes "<graph api version>/dialog/share" on the
            // graph domain.
            Utility.buildUri(FacebookSdk.getGraphDomain(), "${SdkSettings.getGraphApiVersion()}/dialog/$path", bundle)
        }
    }

    constructor(engine: io.flutter.embedding.engine.dart.a_2, kind: Int) : this(kind, null) {
        // Kind 11 registers a spellcheck handler with the standard codec and leaves target null.
        // Every other kind registers a navigation handler with the JSON codec.
        when (kind) {
            11 -> {
                val handler = SpellCheckChannelHandler(this)
                MethodChannel(engine, "flutter/spellcheck", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(handler)
            }
            else -> {
                val handler = NavigationChannelHandler()
                val channel = MethodChannel(engine, "flutter/navigation", JSONMethodCodec.INSTANCE, null)
                // Only the navigation channel is kept in target. The channel is stored before its
                // handler is attached.
                target = channel
                channel.setMethodCallHandler(handler)
            }
        }
    }

    /**
     * The source map is copied into a new HashMap and then wrapped read-only. Later changes to the
     * registry's map do not show here, and callers cannot modify the copy.
     */
    constructor(registry: com.bumptech.glide.g_2) : this(14, Collections.unmodifiableMap(HashMap(registry.a)))

    /**
     * The file path is fixed inside the store's files directory. readCachedSettings reads from
     * this path.
     */
    constructor(store: FileStore) : this(20, File(store.filesDir, "com.crashlytics.settings.json"))

    /**
     * Kind 5 falls to the else branch of the Int constructor, which builds the ListMultimapBuilder
     * that addHeader casts target to. Headers are added in the order User-Agent, CSeq, then
     * Session only when one is given.
     */
    constructor(userAgent: String, session: String?, cSeq: Int) : this(5) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (session != null) addHeader("Session", session)
    }

    constructor(messenger: MessageTransport) : this(9, z_2(8, messenger, JSONMessageCodec.INSTANCE, null, "flutter/keyevent"))

    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            // Core and maximum size are both 1 and the queue is unbounded, so submitted work runs
            // one task at a time in arrival order.
            13 -> target = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            18 -> try {
                target = XmlPullParserFactory.newInstance()
            } catch (exception: XmlPullParserException) {
                // The failure is reported first. The NullPointerException afterwards makes sure
                // the constructor never returns without a factory.
                Failures.propagate("Couldn't create XmlPullParserFactory instance", exception)
                throw NullPointerException()
            }
            // Kinds not listed here, including 5, get a header builder.
            25 -> target = IntAccumulator(9)
            else -> target = ListMultimapBuilder(7)
        }
    }

    constructor(id: UUID?, version: Int, data: ByteArray?) : this(23, id)

    override fun toString(): String {
        return when (kind) {
            // Only kind 0 appends the target, read as a HostFragment, to the default string.
            0 -> super.toString() + "{fragment=" + (target as HostFragment?) + "}"
            else -> super.toString()
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResultData
        val manager = target as v0_2
        // The most recently launched entry is taken with pollLast. If nothing is there, the result
        // is logged and dropped.
        val launched = manager.F.pollLast()
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = launched.c
        val requestCode = launched.d
        // who identifies the fragment that launched the request. If no fragment is found for it,
        // the result is dropped with a warning instead of being delivered.
        val fragment = manager.c.q(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.r(requestCode, activityResult.resultCode, activityResult.data)
    }

    override fun get(): Any? {
        // Kinds 1 and 2 wrap an object pulled from a factory or a lazy provider. Every other kind
        // returns the package name of the Context its Provider yields.
        when (kind) {
            1 -> {
                val store = (target as InstanceFactory).instance as Store?
                return StoreComponent(store)
            }
            2 -> {
                val source = (target as LazyProvider).get() as ComponentSource?
                return SourceComponent(source)
            }
            else -> {
                var packageName: String? = ((target as Provider).get() as Context).packageName
                if (packageName == null) {
                    io.flutter.plugin.platform.r_2.n("Cannot return null from a non-@Nullable @Provides method")
                    packageName = null
                }
                return packageName
            }
        }
    }

    fun addHeader(key: String, value: String) {
        val builder = target as ListMultimapBuilder
        // Both name and value are trimmed of whitespace and control characters (anything up to '
        // '). The name is then mapped to its standard spelling, so differently cased or padded
        // names share one entry list.
        val name = HeaderNames.toStandardName(key.trim { it <= ' ' })
        val trimmedValue = value.trim { it <= ' ' }
        EntryChecks.checkEntry(name, trimmedValue)
        // The entry map is created lazily on first use and stored back into the builder.
        var entries = builder.entries as EntryMap?
        if (entries == null) {
            entries = EntryMap.create()
            builder.entries = entries
        }
        // A new name gets a list sized for 4 values. The list is put into the map before the value
        // is added, so repeated names collect their values in insertion order.
        var headerFields = entries.get(name)
        if (headerFields == null) {
            headerFields = ValueLists.builderWithExpectedSize(4)
            var entries2 = builder.entries as EntryMap?
            if (entries2 == null) {
                entries2 = EntryMap.create()
                builder.entries = entries2
            }
            entries2.put(name, headerFields)
        }
        headerFields.add(trimmedValue)
    }

    fun addHeaders(lines: List<*>) {
        for (index in 0 until lines.size) {
            val line = lines[index] as String
            // Each line has the form "Name: value"
            val strings = line.split(Regex(":\\s?"), 2)
            if (strings.size == 2) addHeader(strings[0], strings[1])
        }
    }

    fun addValue(value: Int, enabled: Boolean) {
        val accumulator = target as IntAccumulator
        // When enabled is false the value is ignored and the accumulator does not change.
        if (enabled) {
            accumulator.add(value)
        }
    }

    fun getLocalizedString(name: String, languageTag: String?): String? {
        val baseContext = (target as LocaleResources).context
        // A language tag builds a copy of the current configuration with that locale, so the base
        // context itself is not changed. A null tag reads with the default resources.
        val context: Context = if (languageTag != null) {
            val locale = LocaleResources.toLocale(languageTag)
            val configuration = Configuration(baseContext.resources.configuration)
            configuration.setLocale(locale)
            baseContext.createConfigurationContext(configuration)
        } else {
            baseContext
        }
        val packageName = baseContext.packageName
        // The identifier is looked up by name in the base package's string resources. An
        // identifier of 0 means no such string exists, and the method then returns null.
        val identifier = context.resources.getIdentifier(name, "string", packageName)
        if (identifier != 0) {
            return context.resources.getString(identifier)
        }
        return null
    }

    fun onPurchasesUpdated(billingResult: BillingResult?, purchases: List<*>?) {
        // The billing result and purchase list are converted into one response object, which is
        // sent as the only element of the message list.
        val response = PurchasesResponse(q1_2.p(billingResult), q1_2.q(purchases))
        val api = target as PurchaseCallbackApi
        val callback = com.appsflyer.internal.k(21)
        val adapter = ResultForwarder(3, callback)
        val channelName = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"
        // The message goes out on a pigeon channel with the API's codec and messenger.
        // ResultForwarder passes any reply on to the callback.
        z_2(8, api.messenger, PurchaseCallbackApi.codec.value as PigeonCodec, null, channelName)
            .O(listOf(response), ReplyHandler(adapter, channelName, 0))
    }

    fun compressTo(stream: OutputStream, options: rd_2) {
        // use closes the stream even when compress throws.
        stream.use {
            val format = options.a
            val quality = options.b
            val bitmap = target as Bitmap
            // Format 0 is PNG, anything else JPEG
            if (format == 0) {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, it)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
            }
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing or not numeric, so the
        // error reaches the caller.
        val settingsVersion = json.getInt("settings_version")
        val settingsJsonTransform: SettingsJsonTransform
        // Only version 3 has its own transform. Any other version is logged and parsed with the
        // default transform.
        if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                null
            )
            settingsJsonTransform = io.sentry.hints.k()
        } else {
            settingsJsonTransform = SettingsV3JsonTransform()
        }
        // Here target must be a TimeSource, which is a different kind of instance from the
        // file-backed one used by readCachedSettings.
        return settingsJsonTransform.buildFromJson(target as TimeSource, json)
    }

    fun readCachedSettings(): JSONObject? {
        val tag = "FirebaseCrashlytics"
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = target as File
            // A missing file is a normal case and returns null without an error log.
            if (!file.exists()) {
                if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, "Settings file does not exist.", null)
                return null
            }
            stream = FileInputStream(file)
            val str = CommonUtils.streamToString(stream)
            return JSONObject(str)
        } catch (e: Exception) {
            Log.e(tag, "Failed to fetch cached settings", e)
        } finally {
            // The stream is closed whether reading succeeded, failed or never opened. If stream is
            // still null, it is handed over as null.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return null
    }

    fun submit(callable: Callable<*>?, callback: TaskCallback?) {
        val task: ListenableTask = SettableTask()
        (target as ThreadPoolExecutor).execute(DispatchTask(10, task, callable))
        // The callback listener is attached after the work is queued and runs on a direct
        // executor.
        task.addListener(DispatchTask(9, callback, task), DirectExecutor())
    }

    fun setProductList(productList: ArrayList<*>) {
        if (!productList.isEmpty()) {
            val productTypes = HashSet<Any?>()
            @Suppress("UNCHECKED_CAST")
            for (product in productList as ArrayList<ProductEntry>) {
                // play_pass_subs products are left out of the type check. For example, subs,
                // play_pass_subs, subs gives the set {subs} and is accepted, while inapp plus subs
                // gives two types and is rejected.
                if ("play_pass_subs" != product.productType) productTypes.add(product.productType)
            }
            // On success the whole list, including play_pass_subs items, replaces target. On any
            // rejection target is left as it was.
            if (productTypes.size <= 1) {
                target = com.google.android.gms.internal.play_billing.r_2.l(productList)
                return
            }
            io.flutter.plugin.platform.r_2.m("All products should be of the same product type.")
            return
        }
        io.flutter.plugin.platform.r_2.m("Product list cannot be empty.")
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream?): Any? {
        try {
            // Each call creates a fresh parser from the shared factory. The input's encoding is
            // left for the parser to detect.
            val parser = (target as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            // The URI string is given to the manifest parser as its base.
            return ManifestParser(uri.toString()).parse(parser) as StreamingManifest
        } catch (exception: XmlPullParserException) {
            // XML syntax errors are rethrown as a malformed-manifest error. IOExceptions pass
            // through unchanged.
            throw ParserErrors.malformedManifest(null, exception)
        }
    }

    override fun onCancel(arguments: Any?) {
        when (kind) {
            24 -> {
                // For the camera kind, cancelling clears the image listener, so frames stop
                // reaching the stream. Nothing happens if no reader exists.
                val camera = target as CameraController
                val reader: ImageStreamReader? = camera.imageStreamReader
                if (reader != null) {
                    val handler = camera.backgroundHandler
                    (reader.imageReader as ImageReader).setOnImageAvailableListener(null, handler)
                }
            }
            else -> {
                val state = target as EventStreamState
                // Clearing the sink before flush lets the state handle anything queued while no
                // listener is attached.
                state.sink = null
                state.flush()
            }
        }
    }

    override fun onListen(arguments: Any?, events: StreamEmitter?) {
        when (kind) {
            24 -> {
                val camera = target as CameraController
                val reader: ImageStreamReader? = camera.imageStreamReader
                if (reader != null) {
                    // A new listener is attached each time onListen runs, and it replaces any
                    // earlier one. It pushes frames into the given emitter on the camera's
                    // background handler.
                    val frameHandler = camera.frameHandler
                    val handler = camera.backgroundHandler
                    (reader.imageReader as ImageReader).setOnImageAvailableListener(
                        ImageAvailableListener(reader, frameHandler, events as QueuedStreamEmitter?),
                        handler
                    )
                }
            }
            else -> {
                val state = target as EventStreamState
                // The new emitter becomes the sink, and flush then lets the state deliver events
                // held while it had no sink.
                state.sink = events as QueuedStreamEmitter?
                state.flush()
            }
        }
    }
}
