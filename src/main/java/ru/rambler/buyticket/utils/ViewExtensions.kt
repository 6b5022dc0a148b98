@file:JvmName("KotlinExtensions")

package ru.rambler.buyticket.utils

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The Kotlin forms of the checks and view helpers that TicketUtils and ViewExtensionsKt hold.
 */
fun CharSequence.isValidEmail(): Boolean = TicketUtils.isValidEmail(this)

fun Drawable.tintWithColorRes(context: Context?, colorRes: Int) = ViewExtensionsKt.tintWithColorRes(this, context, colorRes)
