/*
 * One function object that handles several unrelated single-argument callbacks, picked by kind.
 * Each kind casts both the argument and the captured target to its own types, so the kind given at
 * construction must match the target passed with it, or the casts fail.
 */
package app.chat;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatInputHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ChatInputHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 store the incoming string, as the selected message of the chat view model
        // and as the search text of a ChatScreenState.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                B9.o_2.f("it", str);
                ((GroupChatScreen) this.target).getChatViewModel().selectedMessage.setValue(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                B9.o_2.f("it", str2);
                ((ChatScreenState) this.target).searchText.setValue(str2);
                return Unit.INSTANCE;
            case 2:
                P1.E_2 fieldValue = (P1.E_2) obj;
                B9.o_2.f("it", fieldValue);
                // The new value is stored only when fieldValue.a.x is shorter than 35 characters.
                // A length of 34 is accepted, while 35 is dropped and the state keeps its previous
                // value.
                if (fieldValue.a.x.length() < 35) {
                    ((N0.l0_2) this.target).setValue(fieldValue);
                }
                return Unit.INSTANCE;
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                B9.o_2.f("it", entry);
                n9.d_2 map = (n9.d_2) this.target;
                Object key = entry.getKey();
                // When the key or the value is the target object itself, the text "(this Map)" is
                // written in place of its String.valueOf form. For example, key "a" with value 1
                // gives "a=1".
                StringBuilder append = new StringBuilder().append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return append.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            case 4:
                D4.d_2 statement = (D4.d_2) obj;
                ((r4.q_2) this.target).b.invoke(statement);
                // The statement is first passed to the target's b callback. Then column 0 is read
                // when I0() is true, and 0 is returned otherwise.
                return statement.I0() ? statement.getInt(0) : 0;
            default:
                j1.b_2 drawScope = (j1.b_2) obj;
                B9.o_2.f("$this$onDrawWithContent", drawScope);
                drawScope.d1();
                T.d_2.h(drawScope, (h1.H_2) this.target, 0L, 0L, 0.0f, null, 62);
                return Unit.INSTANCE;
        }
    }
}
