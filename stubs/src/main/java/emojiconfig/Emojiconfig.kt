// Stand-in for the emoji config loader: the context its font lookup uses.
package emojiconfig

import android.content.Context

class FontConfigLoader(val context: Context)
