// Replacement for a task continuation callback, written from the project's calls.
package continuation

import com.google.android.gms.tasks.Task

interface TaskContinuation { fun i(task: Task<*>): Any? }
