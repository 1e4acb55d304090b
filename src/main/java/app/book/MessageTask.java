/*
 * Holds two no-argument actions in one class. Kind 0 stores the second object as the TTS reader's
 * selected text; any other kind passes the second object's message id to a one-argument callback.
 */
package app.book;

import A9.Function0;
import A9.Function1;
import com.dalriza.sanatan.data.GroupMessage;
import m9.Unit;

public final class MessageTask implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public MessageTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                ((TtsReaderScreen) first).selectedText.setValue((String) this.second);
                return unit;
            default:
                ((Function1) first).invoke(((GroupMessage) this.second).get_id());
                return unit;
        }
    }
}
