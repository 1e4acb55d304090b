package app.main.screen;

/**
 * Renders LoginContent with the stored screen, name and flag, and passes the same arguments on
 * every call.
 */
public final class GroupActionHandler implements A9.p_2 {
    public final AuthFlowScreen repository;
    public final String name;
    public final boolean flag;

    public GroupActionHandler(AuthFlowScreen authFlowScreen, String str, boolean z, int i) {
        this.repository = authFlowScreen;
        this.name = str;
        this.flag = z;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        LoginScreenKt.LoginContent(this.repository, this.name, this.flag, composer, J7.d_2.z(1));
        return m9.v_2.a;
    }
}
