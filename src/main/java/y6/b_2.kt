package y6

import java.io.File
import org.json.JSONArray
import w6.c_2
import w6.d_2
import w6.e_2

class b_2(
    private val a: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        var cause: Throwable? = exception
        var lastCause: Throwable? = null
        // Walks the cause chain. The identity check stops on a cause that points to itself.
        chain@ while (cause != null && cause !== lastCause) {
            for (element in cause.stackTrace) {
                if (e_2.c(element)) {
                    // The whole exception is passed on, not just the cause holding the matching
                    // frame.
                    w6.b_2.a(exception)

                    // Build a CrashReport entry for the exception
                    c_2.a_2.b(exception, c_2.b_2.CrashReport).b()

                    // Stop after the first matching frame
                    break@chain
                }
            }
            // Move up the exception chain
            lastCause = cause
            cause = cause.cause
        }

        // Call the previous handler if it exists so the app still crashes normally.
        a?.uncaughtException(thread, exception)
    }

    companion object a_2 {
        private var c: b_2? = null

        // Loads the stored reports and passes up to five of them on under "crash_reports"
        fun a(
        ) {
            if (u6.z_2.x()) return

            // A missing directory gives an empty array, so an empty list is passed on.
            val files = e_2.b()
                ?.listFiles(d_2())
                ?: arrayOf<File>()

            val reportsList = mutableListOf<c_2>()
            for (file in files) {
                val report: c_2 = c_2.a_2.c(file)
                if (report.a()) {
                    reportsList.add(report)
                }
            }

            reportsList.sortWith(o8.c_2(1))
            val reportsJson = JSONArray()
            // Sorting comes before trimming, so the first five in that order are kept. The full
            // list still goes to y6.a_2.
            val limit = minOf(reportsList.size, 5)
            for (i in 0 until limit) {
                reportsJson.put(reportsList[i])
            }

            e_2.f(
                "crash_reports", reportsJson, y6.a_2(reportsList)
            )
        }
    }
}
