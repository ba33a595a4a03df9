// Replacement for the messaging task continuation and a task completion source, written from the project's calls.
package tasks

import com.google.android.gms.tasks.Task

interface TaskListener {
    fun retryOnFidConflict(task: Task<String?>?): Any?
}

interface TaskCompletion {
    fun setResult(result: Any?)

    fun setException(e: Exception)
}
