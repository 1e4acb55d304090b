package app.dfile.viewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class PdfOpenAction implements A9.a_2 {
    public final DownloadedDfile pdfSource;
    public final Context context;
    public final f.m_2 launcher;

    public PdfOpenAction(DownloadedDfile pdfSource, Context context, f.m_2 launcher) {
        this.pdfSource = pdfSource;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public Object b() {
        try {
            // A null URI leaves nothing to open, so no chooser is launched.
            Uri fileUri = pdfSource.exportToUri(context);
            if (fileUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("application/pdf");
                intent.setDataAndType(fileUri, "application/pdf");
                // Lets whichever app is picked from the chooser read the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, "Open with ..");
                B9.o_2.e("createChooser(...)", chooser);
                launcher.a(chooser);
            }
        } catch (Exception e) {
            // Any exception from exporting or launching is logged and swallowed, so b still
            // returns normally.
            Log.e("Error", "PDF VIEWER", e);
        }
        return m9.v_2.a;
    }
}
