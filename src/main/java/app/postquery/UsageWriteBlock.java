/*
 * Bundles six unrelated bodies, picked by a switch value fixed at construction. The two untyped
 * fields mean different things for each value. Body 0 writes an EntityUsage on a connection using
 * the DAO's adapter. Bodies 1 to 3 fill lazy column or row scopes with one item per list entry.
 * Body 4 adds a lifecycle observer and returns a disposable for it, and the last body takes an
 * index. The caller must pass the input and field types the chosen body casts to, or a
 * ClassCastException follows.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.book.IndexedItemAction;
import app.book.ReaderItemLambda;
import app.camera.ui.CameraState;
import app.chat.GroupJoinScreen;
import app.chat.GroupListItemContent;
import app.mandir.MandirItemsBlock;
import app.mandir.MandirListState;
import app.music.MusicScreen;

import screen.status.LifecycleObserverDisposable;
import screen.status.StatusLifecycleObserver;

import com.dalriza.sanatan.data.EntityUsage;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import lists.ItemKeyLambda;

public final class UsageWriteBlock implements Function1 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   public final Object $cameraState;
   public final Object $selectedEntry$delegate;

   public UsageWriteBlock(int switchField, Object cameraState, Object selectedEntry) {
      this.$switch_field = switchField;
      this.$cameraState = cameraState;
      this.$selectedEntry$delegate = selectedEntry;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.$switch_field) {
         case 0: {
            SQLiteConnection _connection = (SQLiteConnection)input;
            // Here the first field holds the DAO and the second holds the EntityUsage to write.
            EntityUsageInsertAdapter adapter = ((EntityUsageDao_Impl)this.$cameraState).__insertAdapterOfEntityUsage;
            Intrinsics.checkNotNullParameter(_connection, "connection");
            EntityUsage usage = (EntityUsage)this.$selectedEntry$delegate;
            // Same INSERT OR REPLACE text as EntityUsageInsertAdapter.createQuery, prepared
            // directly on the given connection instead of through the adapter's insert.
            SQLiteStatement st = _connection.prepare("INSERT OR REPLACE INTO `entity_usage` (`_id`,`user_id`,`type`,`count`) VALUES (?,?,?,?)");
            try {
               adapter.f(st, usage);
               // step() runs the write once; a conflicting row is replaced.
               st.step();
            } catch (Throwable e) {
               try {
                  throw e;
               } finally {
                  A1.B1.g(st, e);
               }
            }

            st.close();
            return Unit.INSTANCE;
         }
         case 1: {
            C0.G_2 scope = (C0.G_2)input;
            Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
            // The w member of the first field supplies the group list, and the list's size sets
            // how many items the scope gets.
            List list = (List)((B9.B_2)this.$cameraState).w;
            int size = list.size();
            ItemKeyLambda keyFunction = new ItemKeyLambda(1, list);
            GroupListItemContent itemContent = new GroupListItemContent(list, (GroupJoinScreen)this.$selectedEntry$delegate);
            scope.a(size, null, keyFunction, new V0.b_2(-632812321, true, itemContent));
            return Unit.INSTANCE;
         }
         case 2: {
            C0.G_2 scope = (C0.G_2)input;
            Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
            N0.l0_2 items = (N0.l0_2)this.$cameraState;
            // The count comes from the current value of the first field; MandirItemsBlock receives
            // the holder itself, not the list.
            int size = ((List)items.getValue()).size();
            MandirItemsBlock itemContent = new MandirItemsBlock((MandirListState)this.$selectedEntry$delegate, items);
            C0.E_2.g(scope, size, null, new V0.b_2(-591996470, true, itemContent), 6);
            return Unit.INSTANCE;
         }
         case 3: {
            C0.G_2 scope = (C0.G_2)input;
            Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
            List list = (List)((N0.l0_2)this.$cameraState).getValue();
            int size = list.size();
            IndexedItemAction keyFunction = new IndexedItemAction(1, list);
            ReaderItemLambda itemContent = new ReaderItemLambda(list, (MusicScreen)this.$selectedEntry$delegate, 1);
            scope.a(size, null, keyFunction, new V0.b_2(-632812321, true, itemContent));
            return Unit.INSTANCE;
         }
         case 4: {
            Intrinsics.checkNotNullParameter((N0.K_2)input, "$this$DisposableEffect");
            StatusLifecycleObserver observer = new StatusLifecycleObserver((A9.l_2)this.$selectedEntry$delegate);
            LifecycleOwner owner = (LifecycleOwner)this.$cameraState;
            // The observer is added to the owner's lifecycle here, and the returned
            // LifecycleObserverDisposable receives the same owner and observer.
            owner.getLifecycle().addObserver(observer);
            return new LifecycleObserverDisposable(owner, observer);
         }
         default: {
            // The input is unboxed, so a null index throws NullPointerException.
            int index = (Integer)input;
            ((CameraState)this.$cameraState).indexState.k(index);
            ((N0.l0_2)this.$selectedEntry$delegate).setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         }
      }
   }
}
