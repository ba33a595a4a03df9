// Stand-in for the attribution SDK's internals: statics keep what they are given or run it; k keeps a Dart call's outcome.
package com.appsflyer.internal

import android.content.Context
import java.util.concurrent.ExecutorService

interface AFe1sSDK

interface AFe1zSDK

interface AFh1eSDK

interface AFi1aSDK

class AFe1uSDK {
    val received = ArrayList<Any>()

    companion object {
        fun n(event: AFe1sSDK, request: AFe1zSDK, target: AFe1uSDK) { target.received.addAll(listOf(event, request)) }
    }
}

class AFg1pSDK {
    val handlers = LinkedHashMap<AFh1eSDK, Context>()

    companion object {
        fun a(sdk: AFg1pSDK, handler: AFh1eSDK, context: Context) { sdk.handlers[handler] = context }
    }
}

class AFj1qSDK {
    val done = ArrayList<Any>()

    companion object {
        fun d(queue: AFj1qSDK, task: AFi1aSDK, then: Runnable) {
            queue.done += task
            then.run()
        }

        fun c(executor: ExecutorService, queue: AFj1qSDK, task: Runnable) = executor.execute {
            task.run()
            synchronized(queue) { queue.done += task }
        }
    }
}

class k(kind: Int) : (Result<Unit>) -> Unit {
    var result: Result<Unit>? = null

    override fun invoke(r: Result<Unit>) {
        result = r
    }
}
