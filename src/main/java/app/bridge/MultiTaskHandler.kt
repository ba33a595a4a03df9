/*
 * Bundles many small callbacks into one class that implements several listener and factory
 * interfaces. One object type can therefore be registered for key events, futures, camera errors,
 * log store jobs, reflective construction, billing replies, token retries, purchase choices and
 * task completion. The constructor's target is the single input, and each method casts it to the
 * type that method needs. Only onCameraError, run, createInstance and onComplete branch on mode.
 * The other methods ignore mode, so the caller must pair each method with a target of the matching
 * type.
 */
package app.bridge

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent

import com.google.android.gms.internal.play_billing.q1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.j0_2
import com.google.firebase.messaging.z_2

import purchases.PurchaseCallbackApi
import billing.ProductType
import billing.PurchaseDetails
import purchases.ReplyHandler
import billing.ReplyHelper
import billing.ReplyOk
import billing.ReplyTarget
import purchases.PurchasesResponse
import billing.ReplyWithMessage
import billing.TransactionInfo
import billingclient.BillingResult
import billingclient.ProductEntry
import callbacks.ResultForwarder
import camera.ErrorInfo
import camera.ErrorListener
import camera.EventSink
import channel.ChannelListener
import channel.MessageCodec
import construction.InstanceAllocator
import construction.ObjectConstructor
import diagnostics.ErrorReporter
import engine.EngineHolder
import events.LogEvent
import eventstore.LogStore
import filters.Predicate
import futures.ResultFuture
import installations.FidCache
import jsonerrors.ErrorFactory
import keydispatch.KeyEventSender
import keyevent.KeyEventMessage
import keyinput.KeyEventForwarder
import keyboard.KeyEventReply
import plugin.CameraError
import plugin.CameraPlugin
import plugin.ResultHandler
import reflection.ReflectionHelper
import scheduler.LogEventSender
import synchronization.CriticalSection
import tasks.TaskListener
import tokens.TokenRegistrar
import uploader.StoreHolder
import userchoice.PurchaseResult

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledFuture

import org.json.JSONException
import org.json.JSONObject

/** Shared callback whose behaviour is selected by [mode]; [target] is the object it acts on. */
class MultiTaskHandler(val mode: Int, val target: Any?) : CriticalSection, ChannelListener, ErrorListener, TaskListener, OnCompleteListener<Any?>, KeyEventForwarder, ObjectConstructor, ResultHandler {
        /**
         * handled starts false. It becomes true only when a non-null reply is a JSONObject whose
         * "handled" value is true. A JSON failure is logged and leaves it false, and the responder
         * is completed in each case.
         */
        override fun onKeyEventHandled(reply: Any?) {
            val message = target as KeyEventMessage
            var handled = false
            if (reply != null) {
                try {
                    val replyMap = reply as JSONObject
                    handled = replyMap.getBoolean("handled")
                } catch (e: JSONException) {
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                }
            }
            (message.responder as KeyEventReply).complete(handled)
        }

        override fun forwardKeyEvent(timestamp: Long, androidKey: KeyEvent) {
            // The key event goes out with the engine key state taken from target.
            KeyEventSender.send(timestamp, androidKey, (target as EngineHolder).keyState)
        }

        override fun onFutureDone(future: ResultFuture<Void?>) {
            val sink = target as EventSink
            try {
                // get blocks until the future finishes. An ExecutionException reports its cause's
                // message, which is null when there is no cause.
                future.get()
                sink.success()
            } catch (e: ExecutionException) {
                val cause = e.cause
                sink.error(ErrorInfo("exception", cause?.message))
            } catch (e: InterruptedException) {
                sink.error(ErrorInfo("exception", e.message))
                // The interrupt flag is set again after reporting, so code further up the thread
                // can still see the interruption.
                Thread.currentThread().interrupt()
            }
        }

        override fun onCameraError(errorDescription: String?) {
            // Modes 22 to 27 ignore errorDescription and send a fixed code and text; mode 25, for
            // example, gives setFlashModeFailed. Any other mode forwards the description to the
            // plugin's event handler.
            when (mode) {
                22 -> (target as EventSink).reportError(CameraError("setFocusPointFailed", "Could not set focus point.", null))
                23 -> (target as EventSink).reportError(CameraError("setExposureOffsetFailed", "Could not set exposure offset.", null))
                24 -> (target as EventSink).reportError(CameraError("setExposureModeFailed", "Could not set exposure mode.", null))
                25 -> (target as EventSink).reportError(CameraError("setFlashModeFailed", "Could not set flash mode.", null))
                26 -> (target as EventSink).reportError(CameraError("setExposurePointFailed", "Could not set exposure point.", null))
                27 -> (target as EventSink).reportError(CameraError("setZoomLevelFailed", "Could not set zoom level.", null))
                else -> (target as CameraPlugin).state.events.onError(errorDescription)
            }
        }

        override fun run(): Any? {
            when (mode) {
                2 -> {
                    val holder = target as StoreHolder
                    val logStore = holder.eventStore as LogStore
                    val database: SQLiteDatabase = logStore.getDatabase()
                    // Both statements run in one transaction. endTransaction in finally commits
                    // only if setTransactionSuccessful was reached; otherwise the delete and the
                    // timestamp update are rolled back together.
                    database.beginTransaction()
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute()
                        // The current clock time is appended directly into the SQL as
                        // last_metrics_upload_ms.
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore.clock.getTime()).execute()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    return null
                }
                else -> {
                    val receiver = target as z_2
                    val store = receiver.e
                    // Each event returned by the store's runInTransaction with Predicate(15) is
                    // sent through the receiver's sender with the arguments 1 and false.
                    for (logEvent in (store as LogStore).runInTransaction(Predicate(15)) as Iterable<LogEvent>) {
                        (receiver.i as LogEventSender).send(logEvent, 1, false)
                    }
                    return null
                }
            }
        }

        override fun createInstance(): Any? {
            when (mode) {
                20 -> {
                    // Mode 20 creates the object through a no-argument constructor.
                    val constructor = target as Constructor<*>
                    var instance: Any? = null
                    // If newInstance throws, instance keeps its null value; whether null reaches the
                    // caller depends on the reporting call in each catch.
                    try {
                        instance = constructor.newInstance()
                    } catch (e: InstantiationException) {
                        // InstantiationException goes to ErrorReporter.report, while the other two
                        // failures go to ErrorFactory.fail. The invocation case passes the wrapped
                        // cause rather than the wrapper.
                        ErrorReporter.report("Failed to invoke constructor '", ReflectionHelper.describe(constructor), "' with no args", e)
                    } catch (e: InvocationTargetException) {
                        ErrorFactory.fail("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.cause)
                    } catch (e: IllegalAccessException) {
                        ErrorFactory.fail("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                    }
                    return instance
                }
                else -> {
                    // Any other mode asks InstanceAllocator for an instance of cls. Any Exception
                    // is rethrown as a RuntimeException naming the class and the registration
                    // options.
                    val cls = target as Class<*>
                    try {
                        return InstanceAllocator.instance.allocate(cls)
                    } catch (e: Exception) {
                        throw RuntimeException("Unable to create instance of $cls. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                    }
                }
            }
        }

        /**
         * Each billing reply casts target to ReplyTarget and sends q1_2.p(result) through
         * ReplyHelper.reply; this one sends it without a wrapper.
         */
        public fun replyWithResult(result: BillingResult) {
            val callback = target as ReplyTarget
            ReplyHelper.reply(q1_2.p(result), callback)
        }

        /**
         * Wraps the converted result in ReplyWithMessage with an empty message.
         */
        public fun replyWithEmptyMessage(result: BillingResult) {
            val callback = target as ReplyTarget
            ReplyHelper.reply(ReplyWithMessage(q1_2.p(result), ""), callback)
        }

    override fun retryOnFidConflict(task: Task<String?>?): Any? {
        val registrar = target as TokenRegistrar
        var result = task
        // task must be non-null. Only a failed task whose exception message contains
        // FID_ALREADY_USED: is retried. Its installation data file is deleted and a new token
        // request replaces the result; any other task is returned unchanged.
        if (!result!!.isSuccessful) {
            val error = result.exception
            if (error != null && !TextUtils.isEmpty(error.message) && error.message!!.contains("FID_ALREADY_USED:")) {
                Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!")
                (registrar.installations as FidCache).persistence.dataFile().delete()
                result = registrar.requestToken()
            }
        }
        return result
    }

            /**
             * Same shape as the empty-message reply, but wrapped as ReplyOk.
             */
            public fun replyOk(result: BillingResult) {
                val callback = target as ReplyTarget
                ReplyHelper.reply(ReplyOk(q1_2.p(result), ""), callback)
            }

        /**
         * Pairs the converted result with q1_2.q applied to the purchase list the caller gives,
         * which may be null.
         */
        public fun replyWithList(result: BillingResult, purchases: List<*>?) {
            val callback = target as ReplyTarget
            ReplyHelper.reply(PurchasesResponse(q1_2.p(result), q1_2.q(purchases)), callback)
        }

        public fun handlePurchaseResult(details: PurchaseResult) {
            val api = target as PurchaseCallbackApi
            val json = details.json as JSONObject
            // optString yields an empty string for a missing key. The original id turns that into
            // null, while an absent billing token stays an empty string.
            var originalTransactionId: String? = json.optString("originalExternalTransactionId")
            if (originalTransactionId!!.isEmpty()) originalTransactionId = null
            val billingToken = json.optString("externalTransactionToken")
            val products = details.products as ArrayList<ProductEntry>
            val purchaseDetails = ArrayList<PurchaseDetails>(products.size)
            for (p in products) {
                val pId = p.productId
                val offerToken = p.offerToken
                val typeStr = p.productType
                // "inapp" maps to INAPP and "subs" to SUBS; any other string, such as "promo",
                // also falls back to INAPP.
                val prodType = if (typeStr == "inapp") ProductType.INAPP else if (typeStr == "subs") ProductType.SUBS else ProductType.INAPP
                purchaseDetails.add(PurchaseDetails(pId, offerToken, prodType))
            }
            val transaction = TransactionInfo(originalTransactionId, billingToken, purchaseDetails)
            val handler = ResultForwarder(3, com.appsflyer.internal.k(19))
            val channel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"
            // The transaction is sent as a one-element list on the channel named above, and
            // replies go through ReplyHandler.
            val messageChannel = z_2(8, api.messenger, (PurchaseCallbackApi.codec.value as MessageCodec), null, channel)
            messageChannel.O(java.util.Collections.singletonList(transaction), ReplyHandler(handler, channel, 2))
        }


        override fun onComplete(task: Task<Any?>) {
            // Mode 7 passes the intent to j0_2.c and mode 8 calls d(null) on the target's b. Any
            // other mode cancels the scheduled future without interrupting a running task.
            when (mode) {
                7 -> j0_2.c(target as Intent)
                8 -> (target as com.google.firebase.messaging.l0_2).b.d(null)
                else -> (target as ScheduledFuture<*>).cancel(false)
            }
        }
}
