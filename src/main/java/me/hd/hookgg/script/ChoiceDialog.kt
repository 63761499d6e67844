package me.hd.hookgg.script

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The other version's choice dialog, as its handlers see it. */
open class ChoiceDialog(context: Context) : AppCompatDialog(context)

/** The item chosen in a choice dialog. */
class SelectionState(@JvmField var index: Int)
