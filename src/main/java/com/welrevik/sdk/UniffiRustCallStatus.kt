/*
 * Status struct that a native call fills in; uniffiRustCallWithError reads it after every call.
 */
package com.welrevik.sdk

import com.sun.jna.Structure

/**
 * Outcome of a native call: code 0 is success, 1 an error held in error_buf, 2 a panic whose
 * message error_buf holds.
 */
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    /**
     * It starts at 0, so it reads as success unless native code writes a failure code.
     */
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}
