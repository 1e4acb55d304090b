/*
 * Two callbacks share this class, picked by the id. Id 0 builds a lazy column from the list held
 * in the source state, one item per entry, with a FeedbackScreen passed to each item's content.
 * Any other id runs inside a DisposableEffect: it moves the navigation state's lifecycle observer
 * from its previous owner to the given lifecycle owner and returns a new F_2. The source and owner
 * fields change type with the id, so constructor arguments must match the id used.
 */
package app.profile;

import A9.l_2;
import B9.o_2;
import C0.G_2;
import C4.a_2;
import N0.K_2;
import N0.l0_2;
import V0.b_2;
import g4.F_2;
import i4.i_2;
import m9.v_2;

import java.util.List;

public final class ListRendererOrOwnerObserver implements l_2 {
    public final int $r8$classId;
    public final Object source;
    public final Object owner;

    public ListRendererOrOwnerObserver(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.source = obj;
        this.owner = obj2;
    }

    @Override // A9.l_2
    public final Object c(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                {
                    G_2 LazyColumn = (G_2) obj;
                    o_2.f("$this$LazyColumn", LazyColumn);
                    // The list is read from the state once, so the count, the index lambda and the
                    // item content all use the same list for this pass.
                    List list = (List) ((l0_2) this.source).getValue();
                    int size = list.size();
                    FeedbackScreenKt.TicketIndexLambda indexLambda = new FeedbackScreenKt.TicketIndexLambda(list);
                    FeedbackScreenKt.TicketItemContent itemContent = new FeedbackScreenKt.TicketItemContent(list, (FeedbackScreen) this.owner);
                    LazyColumn.a(size, null, indexLambda, new b_2(-632812321, true, itemContent));
                    return v_2.a;
                }
            default:
                {
                    K_2 DisposableEffect = (K_2) obj;
                    f4.g_2 navController = (f4.q_2) this.source;
                    navController.getClass();
                    androidx.lifecycle.o_2 lifecycleOwner = (androidx.lifecycle.o_2) this.owner;
                    o_2.f("owner", lifecycleOwner);
                    i_2 destinationState = navController.b;
                    destinationState.getClass();
                    // Move the observer from the previous lifecycle owner to the new one.
                    if (!lifecycleOwner.equals(destinationState.o)) {
                        androidx.lifecycle.o_2 previousOwner = destinationState.o;
                        a_2 observer = destinationState.s;
                        // There is no previous owner on the first attach; then nothing is detached
                        // and the observer is only added.
                        if (previousOwner != null) {
                            androidx.lifecycle.k_2 lifecycle = previousOwner.g();
                            // Removal is skipped when the previous owner reports no lifecycle.
                            if (lifecycle != null) {
                                lifecycle.c(observer);
                            }
                        }
                        // The new owner is recorded before the observer is added, so a later call
                        // with the same owner fails the equals check and does not add the observer
                        // a second time.
                        destinationState.o = lifecycleOwner;
                        lifecycleOwner.g().a(observer);
                    }
                    // A fresh F_2 is returned on every call, including when the owner was
                    // unchanged.
                    return new F_2();
                }
        }
    }
}
