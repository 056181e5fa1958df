/*
 * Lifts a native boolean byte: 0 gives false, and 1 or -1 give true.
 */
package com.welrevik.sdk

/**
 * Booleans cross the FFI as one byte, non-zero for true.
 */
internal object FfiConverterBoolean {
    fun lift(value: Byte): Boolean = value.toInt() != 0
}
