package ru.rambler.kassa.sdk.sdkconfig

import android.os.Parcel
import android.os.Parcelable

/**
 * Результат авторизации пользователя в SberbankID
 *
 * @param authCode код авторизации в SberbankID
 * @param errorDescription описание ошибки(если она есть)
 * @param errorCode код ошибки
 * @param isSuccess результат авторизации
 * @param nonce мета-параметр
 */
data class SberbankIDAuthResult(
    val authCode: String?,
    private val errorDescription: String?,
    private val errorCode: String?,
    val isSuccess: Boolean,
    val nonce: String?
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them, so reordering either side
     * shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authCode)
        parcel.writeString(errorDescription)
        parcel.writeString(errorCode)
        parcel.writeValue(isSuccess)
        parcel.writeString(nonce)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Android finds the static CREATOR field it requires to
     * rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SberbankIDAuthResult> {
        override fun createFromParcel(parcel: Parcel): SberbankIDAuthResult {
            return SberbankIDAuthResult(parcel)
        }

        override fun newArray(size: Int): Array<SberbankIDAuthResult?> {
            return arrayOfNulls(size)
        }
    }
}
