/*
 * Turns an audio language code into a display name for the player. displayLanguage first checks
 * for the original-audio marker. Listed three-letter codes map to fixed string resources;
 * two-letter and unlisted codes fall back to java.util.Locale.
 */
package com.selvoro.video.player.util

import android.content.Context
import android.content.res.Resources
import android.support.annotation.Keep

import com.selvoro.video.player.R

import io.meltaria.player.components.AudioLanguage

import java.util.Locale

@Keep
class LocaleWrapper {

  init {
    // Creating any instance resets the process-wide default locale to pt-BR, so names produced
    // through Locale come out in Portuguese.
    Locale.setDefault(Locale("pt", "BR"))
  }

  private val codeLength = 3

  /**
   * Returns null for codes outside the table, so the caller can fall back to Locale.
   */
  private fun languageWithThreeLettersCode(resources: Resources, initials: String): String? {
    val audioLanguageResId = when(initials) {
      "ara" -> R.string.audio_ara
      "chi" -> R.string.audio_chi
      "dan" -> R.string.audio_dan
      "dut" -> R.string.audio_dut
      "eng" -> R.string.audio_en
      "fre" -> R.string.audio_fre
      "fin" -> R.string.audio_fin
      "ger" -> R.string.audio_de
      "heb" -> R.string.audio_heb
      "hin" -> R.string.audio_hin
      "ind" -> R.string.audio_ind
      "ita" -> R.string.audio_ita
      "jpn" -> R.string.audio_jpn
      "kor" -> R.string.audio_kor
      "por" -> R.string.audio_pt
      "rus" -> R.string.audio_rus
      "spa" -> R.string.audio_spa
      "swe" -> R.string.audio_swe
      "tha" -> R.string.audio_tha
      "tur" -> R.string.audio_tur
      "nor" -> R.string.audio_nor
      "wel" -> R.string.audio_wel
      else -> return null
    }
    return resources.getString(audioLanguageResId)
  }

  private fun languageWithTwoLettersCode(initials: String): String {
    // Gives the language name in the default locale with its first letter upper-cased.
    return Locale(initials).displayLanguage.capitalize()
  }

  private fun takeLanguageByISO(resources: Resources, initials: String): String {
    return when (initials.length) {
      // Only codes of length 3 try the resource table: "eng" resolves there, while "en" goes
      // straight to Locale.
      codeLength -> {
        languageWithThreeLettersCode(resources, initials)
            ?: languageWithTwoLettersCode(initials)
      }
      else -> {
        languageWithTwoLettersCode(initials)
      }
    }
  }

  private fun takeOriginalLanguage(context: Context, initials: String): String? {
    // The original-audio marker takes precedence over any ISO interpretation of the same text.
    return if (AudioLanguage.ORIGINAL.value == initials) {
      context.resources.getString(R.string.audio_original)
    } else {
      null
    }
  }

  fun displayLanguage(context: Context, initials: String): String {
    return takeOriginalLanguage(context, initials) ?: takeLanguageByISO(context.resources, initials)
  }
}
