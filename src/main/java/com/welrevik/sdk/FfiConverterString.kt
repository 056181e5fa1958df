/*
 * Decodes a length-prefixed UTF-8 string: length 0 gives "", and bytes 00 00 00 02 68 69 give
 * "hi".
 */
package com.welrevik.sdk

import java.nio.ByteBuffer

/**
 * Reads a string as written into a RustBuffer: i32 byte length, then UTF-8 bytes.
 */
internal object FfiConverterString {
    fun read(buf: ByteBuffer): String = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)
}
