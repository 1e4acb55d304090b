/*
 * Opens a book reader route for an item, using the post currently held in a Compose State; nothing
 * happens while that state is null. The route always starts with the screen's own post id. The
 * rest is either the item id, or the current post id followed by the first key of its extra map.
 */
package app.book;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.bottomsheet.NegateIntLambda;
import com.dalriza.sanatan.data.Post;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;

public final class ReaderOpenTask implements Function0 {

    public final String itemId;
    public final BookScreen2 screen;
    public final State postState;

    public ReaderOpenTask(String itemId, BookScreen2 screen, State postState) {
        this.itemId = itemId;
        this.screen = screen;
        this.postState = postState;
    }

    @Override
    public final Object invoke() {
        State postState = this.postState;
        Post post = (Post) postState.getValue();
        if (post != null) {
            Post currentPost = (Post) postState.getValue();
            String currentId;
            // Uses "__" as the prefix when the current post has no id, so then only item ids
            // starting with "__" take the first route.
            if (currentPost == null || (currentId = currentPost.get_id()) == null) {
                currentId = "__";
            }
            String itemId = this.itemId;
            BookScreen2 screen = this.screen;
            // For example, with a current id of "p1" and an item id of "p1-3", the route is
            // books/reader/<screen post id>/p1-3.
            if (StringsKt.startsWith(itemId, currentId, false)) {
                screen.navigate("books/reader/" + screen.getPost().get_id() + "/" + itemId, new NegateIntLambda(0));
            } else {
                Map<String, String> mapExtra = post.mapExtra();
                ArrayList entries = new ArrayList(mapExtra.size());
                for (Map.Entry<String, String> entry : mapExtra.entrySet()) {
                    entries.add(entry);
                }
                // CollectionsKt.first throws NoSuchElementException when mapExtra is empty;
                // otherwise the key used is the first in the map's iteration order.
                String key = (String) ((Map.Entry) kotlin.collections.CollectionsKt.first(entries)).getKey();
                screen.navigate(new StringBuilder().append("books/reader/").append(screen.getPost().get_id()).append("/").append(post.get_id()).append("/").append(key).toString(), new NegateIntLambda(0));
            }
        }
        return Unit.INSTANCE;
    }
}
