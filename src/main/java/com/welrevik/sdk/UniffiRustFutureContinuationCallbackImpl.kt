/*
 * Maps handles to suspended coroutines so that a native callback resumes the right one.
 */
package com.welrevik.sdk

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume

/**
 * The one continuation callback handed to native code; `data` names the waiting coroutine. Being a
 * singleton, it stays reachable while native code holds it.
 */
internal object UniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    /**
     * An entry is added only by insert and removed only by callback.
     */
    private val continuations = ConcurrentHashMap<Long, CancellableContinuation<Byte>>()
    /**
     * It starts at 0, and incrementAndGet makes the first handle 1, the next 2, and so on.
     */
    private val nextHandle = AtomicLong()

    fun insert(continuation: CancellableContinuation<Byte>): Long =
        nextHandle.incrementAndGet().also { continuations[it] = continuation }

    override fun callback(data: Long, pollResult: Byte) {
        // remove lets each handle resume its coroutine at most once; a repeated or unknown handle
        // does nothing.
        continuations.remove(data)?.resume(pollResult)
    }
}
