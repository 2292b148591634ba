// Stand-in for the outside io.meltaria player framework: the names of the events its components trigger, and the bundle keys they carry.
package io.meltaria.player.base

enum class Event(val value: String) {
    READY("ready"),
    ERROR("error"),
    WILL_PLAY("willPlay"),
    PLAYING("playing"),
    DID_COMPLETE("didComplete"),
    DID_LOOP("didLoop"),
    WILL_PAUSE("willPause"),
    DID_PAUSE("didPause"),
    STALLING("stalling"),
    WILL_STOP("willStop"),
    DID_STOP("didStop"),
    WILL_SEEK("willSeek"),
    DID_SEEK("didSeek"),
    DID_UPDATE_POSITION("didUpdatePosition"),
    DID_CHANGE_DVR_STATUS("didChangeDvrStatus"),
    DID_CHANGE_DVR_AVAILABILITY("didChangeDvrAvailability"),
    REQUEST_FULLSCREEN("requestFullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    REQUEST_POSTER_UPDATE("requestPosterUpdate"),
    DID_UPDATE_POSTER("didUpdatePoster"),
    MEDIA_OPTIONS_SELECTED("mediaOptionsSelected")
}

enum class InternalEvent(val value: String) {
    WILL_LOAD_SOURCE("willLoadSource"),
    DID_LOAD_SOURCE("didLoadSource"),
    DID_CHANGE_PLAYBACK("didChangePlayback"),
    DID_UPDATE_OPTIONS("didUpdateOptions"),
    DID_CHANGE_ACTIVE_CONTAINER("didChangeActiveContainer"),
    DID_CHANGE_ACTIVE_PLAYBACK("didChangeActivePlayback"),
    WILL_SHOW_MEDIA_CONTROL("willShowMediaControl"),
    DID_SHOW_MEDIA_CONTROL("didShowMediaControl"),
    WILL_HIDE_MEDIA_CONTROL("willHideMediaControl"),
    DID_HIDE_MEDIA_CONTROL("didHideMediaControl"),
    DID_DOUBLE_TOUCH_MEDIA_CONTROL("didDoubleTouchMediaControl"),
    DISABLE_MEDIA_CONTROL("disableMediaControl"),
    ENABLE_MEDIA_CONTROL("enableMediaControl"),
    OPEN_MODAL_PANEL("openModalPanel"),
    CLOSE_MODAL_PANEL("closeModalPanel"),
    DID_OPEN_MODAL_PANEL("didOpenModalPanel"),
    DID_CLOSE_MODAL_PANEL("didCloseModalPanel"),
    DID_ENTER_FULLSCREEN("didEnterFullscreen"),
    DID_EXIT_FULLSCREEN("didExitFullscreen"),
    DID_RESIZE("didResize")
}

enum class EventData(val value: String) {
    MEDIA_OPTIONS_SELECTED_RESPONSE("mediaOptionsSelectedResponse")
}

enum class InternalEventData(val value: String) {
    WIDTH("width"),
    TOUCH_X_AXIS("touchXAxis"),
    TOUCH_Y_AXIS("touchYAxis")
}
