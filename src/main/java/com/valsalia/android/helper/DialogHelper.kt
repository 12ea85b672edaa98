/*
 * Builds an indeterminate progress dialog showing the given text, shows it at once, and returns it
 * so the caller can dismiss it later.
 */
package com.valsalia.android.helper

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

class DialogHelper {
    companion object {

        @Suppress("DEPRECATION")
        public fun material(context: Context, textResId: Int): MaterialDialog {
            val dialog = MaterialDialog.Builder(context)
                    .content(textResId)
                    .progress(true, 0)
                    .build()
            dialog.show()

            return dialog
        }
    }
}
