package app.postquery;

import app.wallpaper.SectionListKeyLambda;
import app.wallpaper.SectionTypeItem;
import app.wallpaper.ListIndexKeyThird;
import app.wallpaper.PostCardItem;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.WallpaperMainScreen;

import com.dalriza.sanatan.data.Follower;

import java.util.List;

public final class FollowerListContent implements A9.l_2 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   /**
    * Types differ per case. In case 0 this is the FollowerDao_Impl and $onOpenPost is the
    * Follower[]; in the others it is a List and a screen object. A mismatch fails at the casts.
    */
   public final Object $posts;
   public final Object $onOpenPost;

   public FollowerListContent(int switchField, Object posts, Object onOpenPost) {
      this.$switch_field = switchField;
      this.$posts = posts;
      this.$onOpenPost = onOpenPost;
   }

   @Override
   public final Object c(Object input) {
      // Any value other than 0 or 1 runs the LazyColumn body.
      switch (this.$switch_field) {
         case 0: {
            D4.a_2 _connection = (D4.a_2)input;
            ((FollowerDao_Impl)this.$posts).__insertAdapterOfFollower.z(_connection, (Follower[])this.$onOpenPost);
            return m9.v_2.a;
         }
         case 1: {
            C0.G_2 scope = (C0.G_2)input;
            // Both list bodies take the item count from the list size when this runs.
            B9.o_2.f("$this$LazyRow", scope);
            List list = (List)this.$posts;
            int size = list.size();
            SectionListKeyLambda keyFunction = new SectionListKeyLambda(list);
            SectionTypeItem itemContent = new SectionTypeItem(list, (WallpaperMainScreen)this.$onOpenPost);
            scope.a(size, null, keyFunction, new V0.b_2(-632812321, true, itemContent));
            return m9.v_2.a;
         }
         default: {
            C0.G_2 scope = (C0.G_2)input;
            B9.o_2.f("$this$LazyColumn", scope);
            List list = (List)this.$posts;
            int size = list.size();
            ListIndexKeyThird keyFunction = new ListIndexKeyThird(list);
            PostCardItem itemContent = new PostCardItem(list, (GodProfileScreen)this.$onOpenPost);
            scope.a(size, null, keyFunction, new V0.b_2(-632812321, true, itemContent));
            return m9.v_2.a;
         }
      }
   }
}
