/*
 * Maps numeric player error codes (1000 to 1009) to text. errorInternalDescription gives a short
 * internal tag, and messageFor gives a Portuguese message for the user. Any code not listed falls
 * back to a generic load error in both.
 */
package com.selvoro.video.player.base

import android.support.annotation.Keep

@Keep
object ErrorCode {
    const val AUTHENTICATION = 1000
    const val DEVICE_UNAUTHORIZED = 1001
    const val GEOBLOCK = 1002
    const val SIMULTANEOUS_ACCESS = 1003
    const val VIDEO_NOT_FOUND = 1004
    const val LOCATION_UNAVAILABLE = 1005
    const val GEOFENCING = 1006
    const val RESTRICTED_CONTENT = 1007
    /**
     * TIMESTAMP_ERROR is a var with a private setter rather than a const, so both when blocks
     * compare against its current value at runtime.
     */
    var TIMESTAMP_ERROR = 1009 // no constants
        private set
    const val DRM_NOT_SUPPORTED = 1008

    /**
     * DRM_NOT_SUPPORTED has no branch here, so errorInternalDescription(1008) returns
     * "load-error", while messageFor(1008) returns the DRM message.
     */
    internal fun errorInternalDescription(code: Int) = when(code) {
        AUTHENTICATION -> "AUT"
        DEVICE_UNAUTHORIZED -> "DEV"
        GEOBLOCK -> "GB"
        SIMULTANEOUS_ACCESS -> "simultaneous-access"
        LOCATION_UNAVAILABLE -> "location-unavailable"
        RESTRICTED_CONTENT -> "restricted-content-error"
        GEOFENCING -> "geofencing"
        VIDEO_NOT_FOUND -> "NF"
        TIMESTAMP_ERROR -> "TER"
        else -> "load-error" // default to load-error
    }

    fun messageFor(errorCode: Int) = when (errorCode) {
        DRM_NOT_SUPPORTED -> "DRM não disponível para a versão do Android desse aparelho"
        AUTHENTICATION -> "Conteúdo disponível apenas para assinantes"
        DEVICE_UNAUTHORIZED -> "Conteúdo disponível apenas para dispositivos cadastrados"
        GEOBLOCK -> "O vídeo não pode ser exibido nesta região"
        GEOFENCING -> "O vídeo não esta disponível nesta localidade"
        SIMULTANEOUS_ACCESS -> "Existem muitas sessões ativas utilizando esta conta. Por favor, pare de assistir em algum dispositivo para continuar."
        VIDEO_NOT_FOUND -> "Vídeo não encontrado"
        LOCATION_UNAVAILABLE -> "Conteúdo disponível apenas com informação de localização"
        RESTRICTED_CONTENT -> "Este vídeo possui restrições de exibição"
        TIMESTAMP_ERROR -> "O dispositivo está com o horário diferente do servidor"
        else -> "Não foi possível exibir o vídeo" // default to load error
    }
}
