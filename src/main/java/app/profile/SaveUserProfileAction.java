/*
 * Button action that hands the repository and the name and phone states to a CallRequestCoroutine,
 * passes it to e_2.c with a scope built by D_2.a from T_2.b, and then returns v_2.a.
 */
package app.profile;

import A9.a_2;
import Q9.f_2;
import L9.D_2;
import L9.T_2;
import L9.e_2;
import N0.l0_2;
import m9.v_2;

public final class SaveUserProfileAction implements a_2 {
    public final CallRequestComponent $repository;
    public final l0_2 $nameState;
    public final l0_2 $phoneState;

    public SaveUserProfileAction(CallRequestComponent repository, l0_2 nameState, l0_2 phoneState) {
        this.$repository = repository;
        this.$nameState = nameState;
        this.$phoneState = phoneState;
    }

    @Override // A9.a_2
    public final Object b() {
        // A new scope is built on every call rather than kept in a field.
        f_2 scope = D_2.a(T_2.b);
        l0_2 phoneState = this.$phoneState;
        CallRequestComponent repository = this.$repository;
        l0_2 nameState = this.$nameState;
        e_2.c(scope, null, new CallRequestCoroutine(repository, nameState, phoneState, null), 3);
        return v_2.a;
    }
}
