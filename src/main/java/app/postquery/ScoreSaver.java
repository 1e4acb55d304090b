package app.postquery;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import N0.l0_2;

import com.dalriza.sanatan.data.PostScore;

/**
 * kind 0 stores the PostScore array through the database adapter; any other kind handles a text
 * field edit.
 */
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
                SQLiteConnection connection = (SQLiteConnection) object;
                ((PostDao_Impl) receiver).scoreInsertAdapter.insert(connection, (PostScore[]) argument);
                return null;
            }
            default: {
                P1.E_2 value = (P1.E_2) object;
                Intrinsics.checkNotNullParameter(value, "newTextFieldValue");
                K1.b_2 annotatedText = value.a;
                // Longer edits are dropped entirely, so neither the state nor the callback sees
                // them and the field keeps its previous text. Exactly 30000 characters is
                // accepted.
                if (annotatedText.x.length() <= 30000) {
                    ((l0_2) receiver).setValue(value);
                    String text = annotatedText.x;
                    ((A9.l_2) argument).c(text);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
