// Replacement for the messaging task continuation, written from the project's calls.
package tasks

import com.google.android.gms.tasks.Task

interface TaskListener {
    fun retryOnFidConflict(task: Task<String?>?): Any?
}
