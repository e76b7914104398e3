/*
 * Holds a parcelable pair where at most one of a number or a text is set through the constructor
 * or setNumber. Parceling writes only the constructor arguments, and ParcelCreator rebuilds the
 * object through that same constructor.
 */
package ixlevia.checker

import android.os.Parcel
import android.os.Parcelable

class IdStatusPair : Parcelable {
    private var number: Int? = null
    var text: String? = null

    @JvmOverloads
    constructor(text: String? = null, number: Int? = null) {
        // The raw arguments are kept here before the exclusivity rule clears one of them, and
        // these are the values that get parceled.
        initialNumber = number
        initialText = text
        setNumber(number)
        this.text = text
        // Text wins when both are given: ("a", 5) ends with number null and text "a".
        if (text != null) {
            setNumber(null)
        }
    }

    fun setNumber(number: Int?) {
        // A non-null number clears text, but assigning text directly leaves number as it is.
        this.number = number
        if (number != null) {
            text = null
        }
    }

    val initialText: String?
    val initialNumber: Int?

    override fun toString(): String {
        // A missing field prints as null, for example "5 - null".
        return "$number - $text"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag of 0 or 1 marks whether an Int follows, since a nullable Int cannot be
        // written directly.
        if (initialNumber == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(initialNumber)
        }

        dest.writeString(initialText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdStatusPair> = ParcelCreator()
    }
}

private class ParcelCreator : Parcelable.Creator<IdStatusPair> {
    /**
     * Reads the flag, optional Int and string in the order writeToParcel wrote them.
     */
    override fun createFromParcel(parcel: Parcel): IdStatusPair {
        val number = if (parcel.readInt() == 0)
            null
        else
            parcel.readInt()
        val text = parcel.readString()
        return IdStatusPair(text, number)
    }

    override fun newArray(size: Int): Array<IdStatusPair?> {
        return arrayOfNulls(size)
    }
}
