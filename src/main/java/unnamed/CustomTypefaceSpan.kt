/*
 * Sets the given Typeface object on the paint for both measuring and drawing, so measured and
 * drawn widths match, instead of looking the font up by family name.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Draws its text in the given typeface.
 */
class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {
    /**
     * setTypeface returns the typeface; let { } discards it so the override returns Unit.
     */
    override fun updateDrawState(paint: TextPaint) = paint.setTypeface(typeface).let { }

    override fun updateMeasureState(paint: TextPaint) = paint.setTypeface(typeface).let { }
}
