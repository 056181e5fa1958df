package com.welrevik.sdk

/**
 * Calls into native code that declares no error.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U = uniffiRustCallWithError<U, Nothing>(null, callback)
