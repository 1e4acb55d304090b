/*
 * Forwards every click to the stored AuthDialog's handleClick, after Checks.requireParam checks
 * that dialog.
 */
package app.ui;

import lang.Checks;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final AuthDialog dialog;

    public ClickListener(AuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AuthDialog dialog = this.dialog;
        Checks.requireParam("this$0", dialog);
        dialog.handleClick();
    }
}
