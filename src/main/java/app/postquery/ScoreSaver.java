/*
 * Holds two one-argument callbacks selected by kind. Kind 0 inserts an array of PostScore rows
 * through the DAO's scoreInsertAdapter on the given connection and returns null. Every other kind
 * accepts a text field edit only while its text is at most 30000 characters long.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TextFieldValue;

import com.dalriza.sanatan.data.PostScore;

public final class ScoreSaver implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ScoreSaver(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                // For this kind, receiver must be the DAO and argument a PostScore array.
                SQLiteConnection connection = (SQLiteConnection) object;
                ((PostDao_Impl) receiver).scoreInsertAdapter.insert(connection, (PostScore[]) argument);
                return null;
            }
            default: {
                TextFieldValue value = (TextFieldValue) object;
                Intrinsics.checkNotNullParameter(value, "newTextFieldValue");
                AnnotatedString annotatedText = value.getAnnotatedString();
                // An edit of 30001 characters or more is dropped: the state keeps its old value
                // and the callback isn't called. Accepted edits update the state before the
                // callback receives the plain text.
                if (annotatedText.getText().length() <= 30000) {
                    ((MutableState) receiver).setValue(value);
                    String text = annotatedText.getText();
                    ((Function1) argument).invoke(text);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
