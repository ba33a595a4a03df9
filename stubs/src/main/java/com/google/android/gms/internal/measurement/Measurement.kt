// Replacement for the measurement library's exceptions and image compression options; stand-in for its engine, which runs queued calls on its executor and keeps what they set.
package com.google.android.gms.internal.measurement

import java.util.concurrent.Executor

class v1_2 : Exception()

class w1_2(m: String) : RuntimeException(m)

class rd_2(@JvmField val a: Int, @JvmField val b: Int)

class g7_2(val executor: Executor) {
    var userId: String? = null

    fun a(task: s6_2) = executor.execute(task)
}

class s6_2(val engine: g7_2, val value: String, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0) throw IllegalArgumentException("kind $kind")
        engine.userId = value
    }
}
