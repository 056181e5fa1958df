/*
 * Serializes a ProxyConfig into an in-memory byte stream, then copies those bytes into a
 * RustBuffer allocated to exactly their size.
 */
package com.welrevik.sdk

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * Writes a ProxyConfig into a RustBuffer, its fields in declaration order, big-endian: strings and
 * byte arrays as i32 length then bytes, lists as i32 count then items, optionals as a tag byte
 * (0 absent, 1 present) then the value.
 */
internal object FfiConverterTypeProxyConfig {
    fun lower(value: ProxyConfig): RustBuffer.ByValue {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            // Example: a 2-byte array is written as 00 00 00 02 followed by its two bytes.
            fun byteArray(v: ByteArray) { writeInt(v.size); write(v) }
            // Kotlin's toByteArray encodes as UTF-8 by default, so the length prefix counts bytes,
            // not chars: "é" is written with length 2.
            fun string(v: String) = byteArray(v.toByteArray())
            // A null value writes only tag 0, and a non-null value writes tag 1 and then the value
            // through write.
            fun <T> optional(v: T?, write: (T) -> Unit) { writeByte(if (v == null) 0 else 1); v?.let(write) }
            string(value.publisherId)
            // The count comes first and then each address as a string; an empty list writes only
            // 00 00 00 00.
            writeInt(value.gatewayAddresses.size)
            value.gatewayAddresses.forEach(::string)
            optional(value.caCertPath, ::string)
            optional(value.caCertPem, ::byteArray)
            // Both timeouts go through toInt() and are written as 4 bytes.
            optional(value.startTimeoutMs) { writeInt(it.toInt()) }
            optional(value.connectTimeoutMs) { writeInt(it.toInt()) }
            // These four optional strings are written last and in this exact order, which the
            // reading side must follow.
            listOf(value.deviceId, value.deviceName, value.sdk, value.app).forEach { optional(it, ::string) }
        }
        val data = bytes.toByteArray()
        // The buffer is allocated to exactly the byte count, filled from offset 0, and then given
        // len equal to that count.
        return RustBuffer.alloc(data.size.toULong()).also {
            it.data!!.write(0, data, 0, data.size)
            it.len = data.size.toLong()
        }
    }
}
