package com.selvoro.video.player.device

import android.os.Build
import android.provider.Settings
import android.support.annotation.Keep
import com.google.android.gms.iid.InstanceID
import io.meltaria.player.base.BaseObject
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * Device information.
 */
@Keep
object DeviceData {
  /**
   * Device Unique Identifier.
   *
   * @see [DeviceData.instanceId]
   */
  @Deprecated(message = "This attribute will be replaced by DeviceData.instanceId",
      replaceWith = ReplaceWith(expression = "DeviceData.instanceId", imports = arrayOf("com.selvoro.video.player.device")))
  /**
   * Reading any property initialises the whole object, so BaseObject.applicationContext must
   * already be set.
   */
  val udid: String = deviceId()
  /**
   * Human readable name for the device.
   */
  val suggestedName: String = deviceName()

  /**
   * Instance ID of the application, a persistent identifier through which an application on a device
   * can be uniquely identified.
   */
  val instanceId = instanceId()

  /**
   * Lowercase hex MD5 of android_id + manufacturer + model, always 32 characters.
   */
  private fun deviceId(): String {
    val androidId = Settings.Secure.getString(BaseObject.applicationContext.contentResolver, "android_id")
    val manufacturerModel = "${Build.MANUFACTURER}${Build.MODEL}"
    return Hex.encodeHex(DigestUtils.md5(
        "$androidId$manufacturerModel".toByteArray())).joinToString("")

  }

  private fun deviceName(): String {
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    // The prefix check is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1".
    // Model "acme X1" stays as is, then becomes "Acme X1".
    return if (model.startsWith(manufacturer)) {
      model
    } else {
      "$manufacturer $model"
    }.capitalize()
  }

  private fun instanceId() = InstanceID.getInstance(BaseObject.applicationContext).id
}
