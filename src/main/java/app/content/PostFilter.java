/*
 * Filters a list of posts in two passes and returns a new list, keeping input order and leaving
 * the input list untouched. The first pass keeps posts whose topics share an entry with the two
 * tags. The second pass keeps only those whose banner dtype is in Filters.ALLOWED_DTYPES, using an
 * empty string when a post has no banner.
 */
package app.content;

import app.home.HomeContext;

import com.dalriza.sanatan.data.BannerExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PostFilter implements kotlin.jvm.functions.Function1<List<Post>, List<Post>> {
    public final HomeContext homeContext;
    public final String firstTag;
    public final String secondTag;

    public PostFilter(HomeContext homeContext, String str, String str2) {
        this.homeContext = homeContext;
        this.firstTag = str;
        this.secondTag = str2;
    }

    @Override
    public final List<Post> invoke(List<Post> obj) {
        List list = obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        // The user is read once per invoke. isPremium is queried only for posts whose dtype is
        // VIP, because areEqual is evaluated first.
        User user = this.homeContext.getUserContext().getUser();
        List listListOf = kotlin.collections.CollectionsKt.listOf(new String[]{this.firstTag, this.secondTag});
        Filters.DEFAULT.getClass();
        // Keep posts sharing a topic with either tag; VIP banners are skipped for premium users.
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : list) {
            Post post = (Post) obj2;
            BannerExtra bannerExtra = post.bannerExtra();
            if (kotlin.jvm.internal.Intrinsics.areEqual(bannerExtra != null ? bannerExtra.getDtype() : null, "VIP") && user.isPremium()) {
                continue;
            }
            List topics = post.getTopics();
            // Null topics count as none, so such a post never passes the tag test.
            if (topics == null) {
                topics = kotlin.collections.CollectionsKt.emptyList();
            }
            if (!kotlin.collections.CollectionsKt.intersect(listListOf, topics).isEmpty()) {
                arrayList.add(obj2);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Post post2 = (Post) next;
            Filters.DEFAULT.getClass();
            Set set = Filters.ALLOWED_DTYPES;
            BannerExtra bannerExtra2 = post2.bannerExtra();
            String dtype = bannerExtra2 != null ? bannerExtra2.getDtype() : null;
            if (dtype == null) {
                dtype = "";
            }
            // Example: with tags "a" and "b", a post with topics ["b"] and no banner survives only
            // if ALLOWED_DTYPES contains the empty string.
            if (set.contains(dtype)) {
                arrayList2.add(next);
            }
        }
        return arrayList2;
    }
}
