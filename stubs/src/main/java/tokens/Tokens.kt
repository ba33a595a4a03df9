// Stand-in for the token server: keeps each token request open for the server's answer.
package tokens

import com.google.android.gms.tasks.Task

class TokenRegistrar(val installations: Any?) {
    val requests = ArrayList<taskimpl.TaskImpl<String?>>()

    fun requestToken(): Task<String?> = taskimpl.TaskImpl<String?>().also { requests.add(it) }
}
