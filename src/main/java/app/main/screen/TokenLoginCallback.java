/*
 * For each Token, builds a LoginScreenKt.TokenLoginJob from the token and the stored context, name
 * and flag. It passes the job to L9.e_2.c together with a value from L9.D_2.a(L9.T_2.b).
 */
package app.main.screen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import com.dalriza.sanatan.data.Token;

public final class TokenLoginCallback implements Function1 {
    public final Context context;
    public final String name;
    public final boolean flag;

    public TokenLoginCallback(Context context, String str, boolean z) {
        this.context = context;
        this.name = str;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Token token = (Token) obj;
        // A null token is rejected before anything is built or handed on.
        Intrinsics.checkNotNullParameter(token, "it");
        Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
        L9.e_2.c(scope, null, new LoginScreenKt.TokenLoginJob(token, this.context, this.name, this.flag, null), 3);
        return Unit.INSTANCE;
    }
}
