/*
 * Builds metadata for a PDF by rendering its first page into a bitmap at the page's own size. It
 * saves thumbnails from that bitmap under the dfile id, then returns the width, height, file size,
 * aspect ratio and page count.
 */
package app.dfile.viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.dalriza.sanatan.data.DfileMeta
import processing.ProcessResult
import java.io.File

class PdfThumbnailGenerator : MediaHandler(){

    override fun buildMeta(dfileId: String, file: File, context: Context): ProcessResult {
        val pdfDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        if (pdfDescriptor != null) {
            val renderer = PdfRenderer(pdfDescriptor)
            val pages = renderer.pageCount
            // Only the first page is rendered, and a PDF with no pages makes openPage throw.
            val page = renderer.openPage(0)
            val bmp = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            page.render(bmp,  null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            renderer.close()

            val w = bmp.width
            val h = bmp.height
            ThumbnailWriter.saveAll(bmp, context, dfileId)
            // Aspect is width over height, so a 612x792 page gives about 0.773.
            val meta = DfileMeta(
                width = w,
                height = h,
                size = file.length(),
                aspect = (w.toDouble() / h),
                pageCount = pages
            )
            ThumbnailWriter.scale(bmp, ThumbnailSize.TINY, 1f)
            return ProcessResult(meta)
        }
        return ProcessResult(
            DfileMeta(
                width = 100,
                height = 100,
                size = file.length(),
                aspect = 1.0,
                pageCount = 1
            )
        )
    }
}
