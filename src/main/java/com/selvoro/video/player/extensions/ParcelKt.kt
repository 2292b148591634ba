/*
 * Writes and reads optional values as a presence flag followed by the value, so each read must
 * mirror its write in order.
 */
package com.selvoro.video.player.extensions

import android.os.Parcel

fun Parcel.writeNullableInteger(i: Int?) {
    if (i != null) {
        writeInt(1)
        writeInt(i)
    } else {
        writeInt(0)
    }
}

fun Parcel.writeNullableLong(l: Long?) {
    if (l != null) {
        writeLong(1)
        writeLong(l)
    } else {
        writeLong(0)
    }
}

fun Parcel.writeNullableString(s: String?) {
    if (s != null) {
        writeInt(1)
        writeString(s)
    } else {
        writeInt(0)
    }
}

fun Parcel.writeBoolean(value: Boolean) {
    writeInt(if (value) 1 else 0)
}

/**
 * Any stored int other than 1 reads as false.
 */
fun Parcel.readBoolean(): Boolean {
    return readInt() == 1
}

/**
 * Reads the value only when the flag is 1. A 0 flag consumes nothing more.
 */
fun Parcel.readNullableInteger(): Int? {
    return if (readInt() == 1) readInt() else null
}

fun Parcel.readNullableString(): String? {
    return if (readInt() == 1) readString() else null
}
