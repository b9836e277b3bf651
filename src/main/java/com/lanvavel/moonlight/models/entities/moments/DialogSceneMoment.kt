/*
 * Holds one scene with its dialogs and an optional last place, point-of-view style and Lom, and
 * passes them through an Android Parcel. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them. That order is the scene, a dialog count followed by each
 * dialog, and then, for each optional field, an int flag followed by the value only when the flag
 * is 1. CREATOR hands each incoming parcel to that constructor.
 */
package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Dialog
import com.lanvavel.moonlight.models.entities.Lom
import com.lanvavel.moonlight.models.entities.Place
import com.lanvavel.moonlight.models.entities.PovStyle
import com.lanvavel.moonlight.models.entities.Scene

data class DialogSceneMoment(
        val scene: Scene,
        val dialogs: List<Dialog> = emptyList(),
        val lastPlace: Place? = null,
        val povStyle: PovStyle? = null,
        val lom: Lom? = null
) : Moment(), Parcelable {
    /**
     * If this read order and writeToParcel drift apart, every later field is misread.
     */
    constructor(source: Parcel) : this(
            Scene.CREATOR.createFromParcel(source),
            // Dialogs are written as a count followed by each dialog, without per-item markers
            source.readInt().let { size ->
                ArrayList<Dialog>(size).apply {
                    // A count of 2 reads two dialogs back to back.
                    repeat(size) { add(Dialog.CREATOR.createFromParcel(source)) }
                }
            },
            if (source.readInt() != 0) Place.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) PovStyle.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) Lom.CREATOR.createFromParcel(source) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nested writes get flags 0 rather than the caller's flags.
        scene.writeToParcel(this, 0)
        writeInt(dialogs.size)
        dialogs.forEach { it.writeToParcel(this, 0) }
        // A null lastPlace writes only the int 0, which the reader checks before calling
        // Place.CREATOR.
        if (lastPlace != null) {
            writeInt(1)
            lastPlace.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (povStyle != null) {
            writeInt(1)
            povStyle.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (lom != null) {
            writeInt(1)
            lom.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogSceneMoment> = object : Parcelable.Creator<DialogSceneMoment> {
            override fun createFromParcel(source: Parcel): DialogSceneMoment = DialogSceneMoment(source)
            override fun newArray(size: Int): Array<DialogSceneMoment?> = arrayOfNulls(size)
        }
    }
}
