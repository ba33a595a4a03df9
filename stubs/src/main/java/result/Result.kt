// Stand-in for the activity-result callback types.
package result

import android.content.Intent

interface ActivityResultCallback<T> {
    fun onActivityResult(result: T)
}

class ActivityResultData(@JvmField val resultCode: Int, @JvmField val data: Intent?)
