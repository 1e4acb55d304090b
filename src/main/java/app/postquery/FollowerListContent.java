/*
 * Bundles three bodies, and a switch value picks one. The two untyped fields mean different things
 * for each value. Body 0 runs a follower bulk insert on a connection, with the first field holding
 * the DAO and the second the Follower array. Bodies 1 and 2 fill a lazy row or column scope with
 * one item per list entry, pairing a key function with item content built from the same list.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.wallpaper.SectionListKeyLambda;
import app.wallpaper.SectionTypeItem;
import app.wallpaper.ListIndexKeyThird;
import app.wallpaper.PostCardItem;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.WallpaperMainScreen;

import com.dalriza.sanatan.data.Follower;

import java.util.List;

public final class FollowerListContent implements Function1 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   public final Object $posts;
   public final Object $onOpenPost;

   public FollowerListContent(int switchField, Object posts, Object onOpenPost) {
      this.$switch_field = switchField;
      this.$posts = posts;
      this.$onOpenPost = onOpenPost;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.$switch_field) {
         case 0: {
            // Runs the same insert as the block in FollowerDao_Impl.insertAll, through the DAO's
            // adapter.
            SQLiteConnection _connection = (SQLiteConnection)input;
            ((FollowerDao_Impl)this.$posts).__insertAdapterOfFollower.insert(_connection, (Follower[])this.$onOpenPost);
            return Unit.INSTANCE;
         }
         case 1: {
            C0.G_2 scope = (C0.G_2)input;
            Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
            List list = (List)this.$posts;
            // The size is read once, so the item count given to the scope matches the list as it
            // is at this call.
            int size = list.size();
            SectionListKeyLambda keyFunction = new SectionListKeyLambda(list);
            SectionTypeItem itemContent = new SectionTypeItem(list, (WallpaperMainScreen)this.$onOpenPost);
            scope.a(size, null, keyFunction, new V0.b_2(-632812321, true, itemContent));
            return Unit.INSTANCE;
         }
         default: {
            C0.G_2 scope = (C0.G_2)input;
            Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
            List list = (List)this.$posts;
            int size = list.size();
            ListIndexKeyThird keyFunction = new ListIndexKeyThird(list);
            PostCardItem itemContent = new PostCardItem(list, (GodProfileScreen)this.$onOpenPost);
            scope.a(size, null, keyFunction, new V0.b_2(-632812321, true, itemContent));
            return Unit.INSTANCE;
         }
      }
   }
}
