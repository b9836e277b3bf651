package com.lanvavel.moonlight.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Signature {
    /**
     * HMAC-SHA1 of data (UTF-8) keyed with key (UTF-8), as lowercase hex.
     */
    fun HMACSHA1(data: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
