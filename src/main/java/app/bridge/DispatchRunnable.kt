/*
 * Runs one of many unrelated deferred actions, chosen by the integer mode given at construction,
 * so a single Runnable type can carry many different jobs to executors and handlers. The three
 * slots target, payload and extra hold that action's inputs. Each branch of run casts them to the
 * types it expects, so a mode paired with the wrong argument types fails with ClassCastException
 * only when it runs. The two secondary constructors fix the mode and order their arguments to
 * match the casts of modes 6 and 19. Any mode other than 0 to 20 falls to the final branch.
 */
package app.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.j1_2

import com.appsflyer.internal.AFe1sSDK
import com.appsflyer.internal.AFe1uSDK
import com.appsflyer.internal.AFe1zSDK
import com.appsflyer.internal.AFg1pSDK
import com.appsflyer.internal.AFh1eSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1qSDK
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.firebase.analytics.FirebaseAnalytics

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.crashlytics.FlutterError
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver
import io.sentry.ndk.NativeScope

import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

import analytics.AnalyticsPlugin
import billing.ReplyTarget
import camera.EventSink
import crashbridge.VoidCallback
import crashlytics.CrashReporter
import crashlytics.LogTask
import crashreport.CrashlyticsEntry
import emojiconfig.FontConfigLoader
import emojifont.FontRequestConfig
import emojifont.LoadCallback
import functions.ResultCallback
import lists.ArrayFrozenList
import lists.FrozenList
import lists.FrozenListBuilder
import login.LoginRequest
import login.NativeLoginHandler
import login.WebLoginHandler
import mediasource.PeriodId
import metadata.EventMetadata
import pigeon.ResultHelper
import player.Player
import player.PlayerBridge
import plugin.CameraError
import requests.Entry
import requests.RequestHandler
import requests.ResultData
import requests.Session
import requests.StreamWriter
import app.dispatch.DispatchTask
import sdk.SdkException
import sdk.ServiceException
import tasks.TaskCompletion
import timers.PendingTask
import timers.TimeoutScheduler
import tracking.QueueTracker

/** Deferred action selected by [mode], acting on [target], [payload] and [extra]. */
class DispatchRunnable(val target: Any?, val payload: Any?, val extra: Any?, val mode: Int) : Runnable {

        /**
         * Stores context as payload and handler as extra, so mode 6 reads them back in the order
         * AFg1pSDK.a takes them: sdk, handler, context.
         */
        constructor(sdk: AFg1pSDK, handler: AFh1eSDK, context: Context) : this(sdk, context, handler, 6)

        /**
         * Fixes mode 19 and fills extra with an empty map; mode 19 reads only target and payload
         * and builds its own empty log detail.
         */
        constructor(reporter: CrashReporter?, error: FlutterError) : this(reporter, error, Collections.emptyMap<String, String>(), 19)

        override fun run() {
            when (mode) {
                0 -> {
                    val message = target as com.google.firebase.messaging.x_2
                    val context = payload as Context
                    val result = extra as BroadcastReceiver.PendingResult
                    // notifications is a shared static map. A message is keyed there by
                    // message.j() only when that value is non-null, and the same message then also
                    // goes to MessageStore.
                    val notifications = FlutterFirebaseMessagingReceiver.a

                    try {
                        if (message.j() != null) {
                            notifications[message.j()!!] = message
                            MessageStore.getInstance().storeMessage(message)
                        }
                        // When com.bumptech.glide.d_2.m(context) is true, the message is handed to
                        // the RemoteMessageLiveData singleton, created on first use. Otherwise it
                        // is marshalled to bytes and sent to the background service.
                        if (com.bumptech.glide.d_2.m(context)) {
                            if (RemoteMessageLiveData.instance == null) {
                                RemoteMessageLiveData.instance = RemoteMessageLiveData()
                            }
                            RemoteMessageLiveData.instance.postMessage(message)
                        } else {
                            val startIntent = Intent(context, FlutterFirebaseMessagingBackgroundService::class.java)
                            val parcel = Parcel.obtain()
                            message.writeToParcel(parcel, 0)
                            val messageBytes = parcel.marshall()
                            startIntent.putExtra("notification", messageBytes)
                            val remoteMessageData: BaseBundle = message.c
                            // The original priority wins over google.priority. Only the exact
                            // string "high" gives highPriority true, so a null or "normal" value
                            // yields false.
                            var priority = remoteMessageData.getString("google.original_priority")
                            if (priority == null) {
                                priority = remoteMessageData.getString("google.priority")
                            }
                            var highPriority = true
                            if ("high" != priority) {
                                highPriority = false
                            }
                            FlutterFirebaseMessagingBackgroundService.d(context, startIntent, highPriority)
                        }
                    } finally {
                        // finish runs in finally so the broadcast's pending result is released
                        // even when storing or dispatch throws.
                        result.finish()
                    }
                }
                1 -> {
                    val container = target as ViewGroup
                    val view = payload as View
                    val transition = extra as androidx.fragment.app.e_2
                    // The container ends the view's transition before the cast callback receives
                    // the transition object.
                    container.endViewTransition(view)
                    (transition.c.c as j1_2).c(transition)
                }
                2 -> {
                    val handler = target as RequestHandler
                    val key = payload as String?
                    val entry = extra as Entry
                    val session = handler.parent.session as Session
                    val controller = session.controller
                    // currentKey is set before the entry's result is read. The cache is written
                    // and the controller marked dirty only for a non-null result, but refresh runs
                    // either way.
                    session.currentKey = key
                    val result: ResultData? = entry.result()
                    if (result != null) {
                        val registry = controller.registry
                        val id = entry.id()
                        registry.cache.entries.put(id, result)
                        controller.dirty = true
                    }
                    controller.refresh()
                }
                3 -> {
                    val writer = target as StreamWriter
                    val data = payload as ByteArray
                    // Any Exception from the write is dropped, so this branch does not throw for
                    // stream errors.
                    try {
                        val output = writer.output
                        output.write(data)
                    } catch (e: Exception) {
                        // Ignored
                    }
                }
                4 -> {
                    // A null result makes this branch do nothing; otherwise the error goes out
                    // with the given code and message and null details.
                    val result = target as MethodChannel.Result?
                    val code = payload as String?
                    val message = extra as String?
                    result?.error(code, message, null)
                }
                // Modes 5 to 8 only unpack the slots and call the named static method. The slot
                // order is not always the argument order, as mode 6 shows.
                5 -> AFe1uSDK.n(target as AFe1sSDK, payload as AFe1zSDK, extra as AFe1uSDK)
                6 -> AFg1pSDK.a(target as AFg1pSDK, extra as AFh1eSDK, payload as Context)
                7 -> AFj1qSDK.d(target as AFj1qSDK, payload as AFi1aSDK, extra as Runnable)
                8 -> AFj1qSDK.c(target as ExecutorService, payload as AFj1qSDK, extra as Runnable)
                9 -> {
                    val service = target as com.google.firebase.messaging.f_2
                    val intent = payload as Intent
                    val completionSource = extra as TaskCompletion
                    // setResult(null) sits in finally, so the completion is resolved even when
                    // handleIntent throws; that exception still propagates out of run.
                    try {
                        service.handleIntent(intent)
                    } finally {
                        completionSource.setResult(null)
                    }
                }
                10 -> {
                    // The reported camera error carries the given code and description with null
                    // details.
                    val sink = target as EventSink
                    val code = payload as String?
                    val description = extra as String?
                    sink.reportError(CameraError(code, description, null))
                }
                11 -> {
                    // target is only type-checked here; the bytes are attached under path through
                    // the native scope.
                    target as io.sentry.android.ndk.d_2
                    val bytes = payload as ByteArray
                    val path = extra as String
                    NativeScope.nativeAddAttachmentBytes(bytes, path)
                }
                12 -> {
                    val overlay = target as io.sentry.android.replay.screenshot.j_2
                    val view = payload as View
                    val coordinates = extra as List<*>
                    val borderDrawable = overlay.d
                    // A drawable added to a view overlay gets that view as its callback. A null
                    // callback therefore means it is not attached yet, so it is added once and
                    // later runs only swap the coordinates.
                    if (borderDrawable.callback == null) {
                        view.overlay.add(borderDrawable)
                    }
                    borderDrawable.c = coordinates
                    borderDrawable.invalidateSelf()
                    // postInvalidate may be called off the UI thread and asks the view to redraw
                    // with the new coordinates.
                    view.postInvalidate()
                }
                13 -> {
                    val handler = target as NativeLoginHandler
                    val request = payload as LoginRequest
                    val values = extra as Bundle?
                    try {
                        // finish receives the values only after processResponse succeeds. An
                        // SdkException from either call ends with null values and that exception.
                        handler.processResponse(request, values)
                        handler.finish(request, values, null)
                    } catch (e: SdkException) {
                        handler.finish(request, null, e)
                    }
                }
                14 -> {
                    val handler = target as WebLoginHandler
                    val request = payload as LoginRequest
                    val values = extra as Bundle?
                    try {
                        // ServiceException is caught first, so its request error type, message and
                        // numeric code (as a string) reach onError. Any other SdkException passes
                        // only its message.
                        handler.processResult(request, values)
                        handler.onSuccess(request, values)
                    } catch (e: ServiceException) {
                        val requestError = e.requestError
                        handler.onError(request, requestError.errorType, requestError.errorMessage(), requestError.errorCode.toString())
                    } catch (e: SdkException) {
                        handler.onError(request, null, e.message, null)
                    }
                }
                15 -> {
                    val bridge = target as PlayerBridge
                    val queueBuilder = payload as FrozenListBuilder
                    val readingPeriodId = extra as PeriodId
                    val collector = bridge.collector
                    // The built list is copied into the tracker's queue. firstPeriod and
                    // readingPeriod change only for a non-empty list, so an empty build keeps
                    // their previous values.
                    val periods: ArrayFrozenList = queueBuilder.build()
                    val tracker = collector.queueTracker
                    val player: Player = collector.player
                    with(tracker) {
                        queue = FrozenList.copyOf(periods)
                        if (!periods.isEmpty()) {
                            firstPeriod = periods[0] as PeriodId
                            readingPeriod = readingPeriodId
                        }
                        // currentPeriod is recomputed from the player, queue, first period and
                        // period only when it is still null; an existing value is kept.
                        if (currentPeriod == null) {
                            currentPeriod = QueueTracker.findCurrentPeriod(
                                player,
                                queue,
                                firstPeriod,
                                period
                            )
                        }
                        // Timelines are updated after the queue state is set, using the player's
                        // current timeline.
                        updateTimelines(player.currentTimeline())
                    }
                }
                16 -> {
                    val scheduler = target as TimeoutScheduler
                    val task = payload as PendingTask
                    val callback = extra as ResultCallback
                    val ref = scheduler.pending
                    // The callback runs only when this call clears the pending slot while it still
                    // holds task. If another task has taken the slot, the loop exits without
                    // calling it.
                    while (true) {
                        if (ref.compareAndSet(task, null)) {
                            callback.invoke(null)
                            break
                        }
                        // When compareAndSet fails but the slot still holds task, the loop tries
                        // again.
                        if (ref.get() != task) break
                    }
                }
                17 -> {
                    val configLoader = target as FontConfigLoader
                    val callback = payload as com.google.android.gms.internal.auth.h_2
                    val executor = extra as ThreadPoolExecutor
                    try {
                        // A null font provider throws here, and that throw lands in the catch
                        // below like any other failure.
                        val fontProvider: FontRequestConfig = com.bumptech.glide.e_2.f(configLoader.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                        val fontLoader = fontProvider.loader
                        val lock = fontLoader.lock
                        // The loader's executor is swapped under the loader's own lock before load
                        // starts.
                        synchronized(lock) {
                            fontLoader.executor = executor
                        }
                        fontLoader.load(LoadCallback(callback, executor))
                    } catch (e: Throwable) {
                        // On any Throwable the callback receives it and the executor passed in is
                        // shut down.
                        callback.h(e)
                        executor.shutdown()
                    }
                }
                18 -> {
                    val plugin = target as AnalyticsPlugin
                    val userId = payload as String
                    val source = extra as TaskCompletion
                    try {
                        val analytics: FirebaseAnalytics = plugin.analytics
                        val engine: g7_2 = analytics.a
                        val task = s6_2(engine, userId, 0)
                        engine.a(task)
                        // The task completes with null only after engine.a returns; any exception
                        // completes it with that exception instead.
                        source.setResult(null)
                    } catch (e: Exception) {
                        source.setException(e)
                    }
                }
                19 -> {
                    val reporter = target as CrashReporter
                    val error = payload as FlutterError
                    val logDetail = Collections.emptyMap<String, String>()
                    val core = reporter.controller
                    val thread = Thread.currentThread()
                    val now = System.currentTimeMillis()
                    val existing = core.uncaughtHandler
                    // If the existing uncaught handler reports that it is handling, the non-fatal
                    // event is dropped and nothing is logged.
                    if (existing != null && existing.handling.get()) return
                    // Integer division truncates to whole seconds: 12_345 ms becomes 12.
                    val timestampSecs = now / 1000
                    val sessionId = core.currentSessionId()
                    // Without an open session only a warning is written; the error itself is not
                    // stored.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val metadata = EventMetadata(sessionId, timestampSecs, logDetail)
                        val writer = core.sessionWriter
                        val msg = "Persisting non-fatal event for session $sessionId"
                        // The verbose line is logged only when that level is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) Log.v("FirebaseCrashlytics", msg, null)
                        // The error is persisted with the current thread, type "error" and the
                        // session metadata built above.
                        writer.persistNonFatal(error, thread, "error", metadata, false)
                    }
                }
                20 -> {
                    val userId = target as String
                    val callback = payload as VoidCallback
                    extra as ResultHelper
                    try {
                        val instance = CrashlyticsEntry.getInstance()
                        val core = instance.core
                        // The user id goes to a DispatchTask with mode 18 on the common worker.
                        // Success is reported once the task is queued, not after it runs.
                        core.workers.common.execute(DispatchTask(18, core, userId))
                        callback.invoke(Result.success(Unit))
                    } catch (e: Exception) {
                        // Any Exception from getting the instance or queuing the task reaches the
                        // callback as a failure.
                        ResultHelper.failure(callback, e)
                    }
                }
                else -> {
                    // Mode 21 and every other mode not matched above land here.
                    val message = target as String
                    val callback = payload as ReplyTarget
                    extra as ResultHelper
                    try {
                        val instance = CrashlyticsEntry.getInstance()
                        val core = instance.core
                        val start = core.startTime
                        // diff is the time in milliseconds since core.startTime: a start of 1000
                        // and a clock of 4500 give 3500, which travels with the message to
                        // LogTask.
                        val diff = System.currentTimeMillis() - start
                        core.workers.common.submit(LogTask(core, diff, message))
                        // Success is reported after submit returns, before the log task runs.
                        callback.invoke(Result.success(Unit))
                    } catch (e: Exception) {
                        ResultHelper.failure(callback, e)
                    }
                }
            }
        }
    }
