package com.dalrenex.marvin.resources

import android.util.Base64

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.ByteArrayInputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import okio.buffer
import okio.source

import org.slf4j.LoggerFactory

class GeoRefDecoder(moshi: Moshi) {

  companion object {
    private val log = LoggerFactory.getLogger(GeoRefDecoder::class.simpleName!!)
  }

  private val adapter = moshi.adapter<List<ForeflightGeoRef>>(
      Types.newParameterizedType(List::class.java, ForeflightGeoRef::class.java))

  /**
   * This returns null on a decryption or parse failure, and also on an empty array. Only the first
   * element of a longer array is kept.
   */
  fun decode(geoRefJson: ByteArray): ForeflightGeoRef? {
    val geoRefDecoded = Base64.decode(geoRefJson, 0)
    val decryptedPayload = decrypt(geoRefDecoded) ?: return null
    return try {
      adapter.fromJson(ByteArrayInputStream(decryptedPayload).source().buffer())?.firstOrNull()
    } catch (e: Throwable) {
      if (log.isWarnEnabled) {
        log.warn("Exception parsing geoRef data.", e)
      }
      null
    }
  }

  private fun decrypt(geoRefJson: ByteArray): ByteArray? {
    // Fewer than 16 bytes cannot hold the IV. Exactly 16 leaves an empty payload, which doFinal
    // rejects, so the result is null.
    if (geoRefJson.size < IV_LENGTH) {
      return null
    }
    // For example, 48 decoded bytes split into bytes 0 to 15 as the IV and a 32-byte ciphertext.
    val ivData = geoRefJson.copyOfRange(0, IV_LENGTH)
    val payload = geoRefJson.copyOfRange(IV_LENGTH, geoRefJson.size)
    val key = Base64.decode(KEY, 0)
    return try {
      val spec = SecretKeySpec(key, "AES")
      val ivParam = IvParameterSpec(ivData)
      val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
      cipher.init(Cipher.DECRYPT_MODE, spec, ivParam)
      cipher.doFinal(payload)
    } catch (e: Throwable) {
      if (log.isWarnEnabled) {
        log.warn("Exception decrypting geoRef data.", e)
      }
      null
    }
  }
}
