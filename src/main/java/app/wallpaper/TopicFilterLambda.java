/*
 * One-argument function with three behaviors picked by the id. 0 navigates the captured
 * WallpaperMainScreen to a route for a post under its first topic. 1 reorders a list of posts to
 * follow the id order of a VideoListComponent playlist. Any other id reports whether a key is
 * absent from the collection returned by the captured f4.k_2's c().
 */
package app.wallpaper;

import A9.Function1;

import app.bottomsheet.UserScreen;
import app.music.VideoListComponent;

import B9.Intrinsics;

import com.dalriza.sanatan.data.Post;

import f4.k_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import m9.Unit;

public final class TopicFilterLambda implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ TopicFilterLambda(int i, Object captured) {
        this.$r8$classId = i;
        this.f$0 = captured;
    }

    @Override // A9.Function1
    public final Object invoke(Object p1) {
        int i = this.$r8$classId;
        Object captured = this.f$0;
        switch (i) {
            case 0:
                Post post = (Post) p1;
                Intrinsics.f("post", post);
                List<String> topics = post.getTopics();
                String topic;
                // A post with null topics, or whose n9.t_2.K lookup at 0 yields null, uses the
                // empty string as the topic segment.
                if (topics == null || (topic = (String) n9.t_2.K(0, topics)) == null) {
                    topic = "";
                }
                UserScreen.navigateToScreen((WallpaperMainScreen) captured, A1.K_2.d("wallpaper/", topic, "/", post.get_id()));
                return Unit.a;
            case 1:
                Iterable iterable = (List) p1;
                Intrinsics.f("it", iterable);
                Iterable playlist = ((VideoListComponent) captured).playlist;
                Intrinsics.f("list", playlist);
                int capacity = n9.A_2.m(n9.o_2.x(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // Indexes posts by id; a later post with the same id overwrites the earlier one in
                // the map.
                LinkedHashMap postsById = new LinkedHashMap(capacity);
                Iterator postIterator = iterable.iterator();
                while (postIterator.hasNext()) {
                    Object next = postIterator.next();
                    postsById.put(((Post) next).get_id(), next);
                }
                ArrayList arrayList = new ArrayList();
                // Walks the playlist ids in order and keeps the posts found for them. Ids with no
                // matching post are skipped, and a repeated id yields the same post twice; a
                // playlist [b, x, a] over posts a and b gives [b, a].
                Iterator idIterator = playlist.iterator();
                while (idIterator.hasNext()) {
                    Object match = postsById.get((String) idIterator.next());
                    if (match != null) {
                        arrayList.add(match);
                    }
                }
                return n9.t_2.c0(arrayList);
            default:
                String key = (String) p1;
                Intrinsics.f("key", key);
                return Boolean.valueOf(!((k_2) captured).c().contains(key));
        }
    }
}
