/*
 * Drives a native future to completion from a coroutine. Each poll suspends the coroutine and
 * gives native code the handle under which it was registered, and
 * UniffiRustFutureContinuationCallbackImpl resumes it with the poll result.
 */
package com.welrevik.sdk

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Polls a native future, suspending between polls until it is ready, then completes it under the
 * error handler and lifts its result. The future is freed in every case.
 */
internal suspend fun <F, T, E : kotlin.Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        // A non-zero poll result means the future is not ready: results 1 and then 0 mean two
        // polls before completion.
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(rustFuture, UniffiRustFutureContinuationCallbackImpl, UniffiRustFutureContinuationCallbackImpl.insert(continuation))
            }
        } while (pollResult != 0.toByte())
        // Errors from completeFunc go through the handler, so code 1 throws E before liftFunc
        // runs.
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        // Runs on success, on error and on cancellation alike.
        freeFunc(rustFuture)
    }
}
