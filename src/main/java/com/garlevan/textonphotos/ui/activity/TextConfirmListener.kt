/*
 * Writes the text confirmed in an add-text dialog back onto the TextSticker given at construction,
 * replacing the sticker's previous text.
 */
package com.garlevan.textonphotos.ui.activity

import unnamed.AddTextDialog.AddTextDialogListener
import unnamed.TextSticker

class TextConfirmListener (private val sticker: TextSticker) : AddTextDialogListener {

    // --------------------------------------------- < Interface Implementation > --------------------------------------
    override fun onTextConfirmed(text: String) {
        sticker.text = text
    }
}
