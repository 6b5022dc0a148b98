package ru.rambler.buyticket

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under the property's name, so it outlives
 * recreation. Set it before the fragment is added.
 */
class ArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            thisRef.requireArguments().get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        when (value) {
            is Parcelable -> arguments.putParcelable(property.name, value)
            is Serializable -> arguments.putSerializable(property.name, value)
            else -> throw IllegalArgumentException("${property.name}: ${value.javaClass} cannot go into a Bundle")
        }
    }
}
