/*
 * Shared wrapper for native calls, used by uniffiRustCall and uniffiRustCallAsync.
 */
package com.welrevik.sdk

/**
 * Calls into native code with a fresh status. Code 1 throws the handler's error; any other
 * failure, such as a panic (code 2), throws RuntimeException with the message that the buffer holds.
 */
internal inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>?, callback: (UniffiRustCallStatus) -> U): U {
    // Each call gets a fresh status, so a code never carries over from one call to the next.
    val status = UniffiRustCallStatus()
    val result = callback(status)
    // With a null handler, which uniffiRustCall passes, code 1 takes the generic path below.
    if (status.code == 1.toByte() && errorHandler != null) throw errorHandler.lift(status.error_buf)
    if (status.code != 0.toByte()) {
        // The text is decoded before the buffer is freed on the next line.
        val message = status.error_buf.asByteBuffer()?.let { Charsets.UTF_8.decode(it).toString() }
        RustBuffer.free(status.error_buf)
        // Example: code 2 with the text "boom" throws RuntimeException("Rust call failed (code 2):
        // boom").
        throw RuntimeException("Rust call failed (code ${status.code}): $message")
    }
    return result
}
