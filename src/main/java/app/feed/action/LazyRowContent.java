/*
 * Fills a lazy row from the list currently held in $pagesFlow. It passes the list size, a
 * MandirListItemHandler and a MandirListItemContent wrapped in V0.b_2 to the scope's a method.
 */
package app.feed.action;

import app.home.HomeContext;

import java.util.List;

public final class LazyRowContent implements A9.l_2 {
    public final HomeContext $callbacks;
    public final N0.l0_2 $pagesFlow;

    public LazyRowContent(N0.l0_2 pagesFlow, HomeContext homeContext) {
        this.$pagesFlow = pagesFlow;
        this.$callbacks = homeContext;
    }

    @Override
    public final Object c(Object scopeArg) {
        C0.G_2 lazyListScope = (C0.G_2) scopeArg;
        B9.o_2.f("$this$LazyRow", lazyListScope);
        // The list is read once per call, so size, handler and content all share the same
        // instance; later changes show only when the content is built again.
        List list = (List) this.$pagesFlow.getValue();
        int size = list.size();
        MandirListPage.MandirListItemHandler mandirListItemHandler = new MandirListPage.MandirListItemHandler(list);
        MandirListPage.MandirListItemContent itemContent = new MandirListPage.MandirListItemContent(list, this.$callbacks);
        V0.b_2 composableLambdaInstance = new V0.b_2(-632812321, true, itemContent);
        lazyListScope.a(size, null, mandirListItemHandler, composableLambdaInstance);
        return m9.v_2.a;
    }
}
