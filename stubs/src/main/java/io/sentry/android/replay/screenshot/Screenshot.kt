// Stand-in for the session replay's debug overlay: a drawable outlining the given rectangles.
package io.sentry.android.replay.screenshot

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class j_2(val d: BorderDrawable)

class BorderDrawable : Drawable() {
    var c: List<*>? = null
    private val paint = Paint().apply { style = Paint.Style.STROKE }

    override fun draw(canvas: Canvas) {
        c?.forEach { if (it is Rect) canvas.drawRect(it, paint) }
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Deprecated("Drawable API")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
