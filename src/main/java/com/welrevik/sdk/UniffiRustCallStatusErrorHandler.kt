/*
 * Supplies the typed exception for code 1; uniffiRustCallWithError throws whatever lift returns.
 */
package com.welrevik.sdk

/**
 * Turns the error buffer of a call that returned code 1 into the exception to throw.
 */
interface UniffiRustCallStatusErrorHandler<E : kotlin.Exception> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
