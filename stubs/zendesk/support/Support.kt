// Stand-in for the Zendesk Support SDK (the app's support-ticket service): no help desk can be had
// here, so each ticket is stored in the app's files (support/tickets/<id>/ticket.json beside copies
// of its attachments) and kept in memory; answers arrive on the main thread, as the SDK's do.
package zendesk.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class CreateRequest {
    var email: String = ""
    var subject: String = ""
    var description: String = ""
    var attachments: List<File> = emptyList()
}

/** A stored ticket: its id and the request it was made from. */
class Request(val id: Int, val request: CreateRequest)

abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T)
    abstract fun onError(error: String)
}

object Support {
    private var context: Context? = null
    private var url: String = ""

    /** Every ticket stored in this process, oldest first. */
    val tickets = mutableListOf<Request>()

    fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
        this.context = context.applicationContext
        url = zendeskUrl
    }

    fun createRequest(request: CreateRequest, callback: ZendeskCallback<Request>) {
        val main = Handler(Looper.getMainLooper())
        val appContext = context
        if (appContext == null) {
            main.post { callback.onError("Support is not initialised") }
            return
        }
        val id = tickets.size + 1
        val dir = File(appContext.filesDir, "support/tickets/$id").apply { mkdirs() }
        val names = JSONArray()
        request.attachments.forEach { file -> file.copyTo(File(dir, file.name), true); names.put(file.name) }
        File(dir, "ticket.json").writeText(JSONObject().put("id", id).put("desk", url).put("email", request.email)
            .put("subject", request.subject).put("description", request.description).put("attachments", names).toString())
        val ticket = Request(id, request)
        tickets.add(ticket)
        main.post { callback.onSuccess(ticket) }
    }
}
