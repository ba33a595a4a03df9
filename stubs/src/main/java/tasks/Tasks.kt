// Stand-in for a task completion source.
package tasks

interface TaskCompletion {
    fun setResult(result: Any?)

    fun setException(e: Exception)
}
