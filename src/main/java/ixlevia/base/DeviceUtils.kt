/*
 * Top-level helpers that Java calls through the DeviceUtils class: SHA-256 hex hashing for
 * passwords and fingerprints, plus the stored user id and the Android ID.
 */
@file:JvmName("DeviceUtils")

package ixlevia.base

import android.content.Context
import android.provider.Settings
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.security.MessageDigest

// The hidden-string readers decode nothing in this build: each gives its text back as it was given.
fun Context.readString(text: String): String = text

fun Context.decodeKey(text: String): String = text

fun Context.decodeValue(text: String): String = text

/** The password as the backend checks it: the lowercase hex SHA-256 of its UTF-8 bytes (null stays null). */
fun encrypt(context: Context, password: String?): String? = password?.let { sha256Hex(it.toByteArray(Charsets.UTF_8)) }

internal fun sha256Hex(bytes: ByteArray, separator: String = ""): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString(separator) { "%02x".format(it) }

// Not extensions: the SDK's own Context.getUserId() / getDeviceId() (Ints) would hide them in Kotlin.
/** The signed-in user's id ("" before a login). */
fun getUserId(context: Context): String = PreferencesStore.getInstance(context).userId.orEmpty()

/** This device's id (Settings.Secure.ANDROID_ID). */
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
