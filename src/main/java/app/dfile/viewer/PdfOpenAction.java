/*
 * Exports a downloaded PDF to a Uri and lets the user pick an app to open it: invoke builds an
 * ACTION_VIEW intent, wraps it in a chooser and starts the chooser through the stored
 * ActivityResultLauncher, returning Unit.
 */
package app.dfile.viewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PdfOpenAction implements Function0 {
    public final DownloadedDfile pdfSource;
    public final Context context;
    public final ActivityResultLauncher launcher;

    public PdfOpenAction(DownloadedDfile pdfSource, Context context, ActivityResultLauncher launcher) {
        this.pdfSource = pdfSource;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public Object invoke() {
        try {
            Uri fileUri = pdfSource.exportToUri(context);
            // A null Uri means nothing is launched and nothing is logged.
            if (fileUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("application/pdf");
                intent.setDataAndType(fileUri, "application/pdf");
                // The read grant lets the app the user picks read the Uri without holding its own
                // permission for it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, "Open with ..");
                Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
                launcher.launch(chooser);
            }
        } catch (Exception e) {
            // Any exception from the export, the intent building or the launch is logged under the
            // tag Error and swallowed, so invoke still returns Unit.
            Log.e("Error", "PDF VIEWER", e);
        }
        return Unit.INSTANCE;
    }
}
