package app.network

import Y9.E_2
import Y9.u_2
import da.f_2

internal class AttachmentInterceptor : u_2 {
    override fun a(chain: f_2): E_2 {
        val request = chain.e
        val attachmentId = request.c.d("attachmentId")
        val response = chain.b(request)
        // Responses without an attachmentId pass through unchanged; only tagged downloads get the
        // progress body.
        if (attachmentId == null || !response.m()) return response
        val body = response.C ?: return response

        return response.o().apply {
            this.g = ProgressResponseBody(body, DolbyVisionConfig(attachmentId))
        }.a()
    }
}
