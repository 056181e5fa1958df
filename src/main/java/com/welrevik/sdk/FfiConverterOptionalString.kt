/*
 * Decodes a nullable string: any non-zero tag, not only 1, is followed by a string that
 * FfiConverterString reads.
 */
package com.welrevik.sdk

import java.nio.ByteBuffer

/**
 * Reads an optional string: tag byte 0 for null, or 1 followed by the string.
 */
internal object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? = if (buf.get().toInt() == 0) null else FfiConverterString.read(buf)
}
