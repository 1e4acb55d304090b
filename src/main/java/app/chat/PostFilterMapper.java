/*
 * Single-argument lambda with three uses: storing a text-field value, storing a string, or
 * filtering a music screen's scored posts.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import app.music.MusicScreen2;
import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.MusicSectionExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PostFilterMapper implements Function1 {
    public final int kind;
    public final Object owner;

    public PostFilterMapper(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        String subtype;
        switch (this.kind) {
            // Kinds 0 and 1 write the argument into the captured MutableState. The owner must be a
            // MutableState for them.
            case 0:
                TextFieldValue fieldValue = (TextFieldValue) obj;
                Intrinsics.checkNotNullParameter(fieldValue, "it");
                ((MutableState) this.owner).setValue(fieldValue);
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                ((MutableState) this.owner).setValue(str);
                return Unit.INSTANCE;
            default:
                // Filtering first unwraps each PostWithScore into its Post, then keeps the posts
                // that match the owning MusicScreen2's section. Order is preserved and scores are
                // dropped.
                List<PostWithScore> list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                ArrayList arrayList = new ArrayList(list.size());
                for (PostWithScore postWithScore : list) {
                    arrayList.add(postWithScore.getPost());
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    Post post = (Post) obj2;
                    MusicScreen2 musicScreen2 = (MusicScreen2) this.owner;
                    // The subtype comes from the screen's own post, not from the post being
                    // tested. It is null when that post has no music section extra.
                    MusicSectionExtra musicSectionExtra = musicScreen2.getPost().musicSectionExtra();
                    if (musicSectionExtra != null) {
                        subtype = musicSectionExtra.getSubtype();
                    } else {
                        subtype = null;
                    }
                    // Any subtype other than "category" or "god", including null, leaves z true,
                    // so every post is kept.
                    boolean z = true;
                    boolean areEqual = Intrinsics.areEqual(subtype, "category");
                    Post post2 = musicScreen2.getPost();
                    if (areEqual) {
                        MusicExtra musicExtra = post.musicExtra();
                        String str2 = null;
                        if (musicExtra != null) {
                            str2 = musicExtra.getType();
                        }
                        // With subtype "category" and a screen post named "Bhajan", only posts
                        // whose musicExtra type equals "Bhajan" stay. A post without musicExtra
                        // compares null and is kept only if the name is also null.
                        z = Intrinsics.areEqual(str2, post2.name());
                    } else if (Intrinsics.areEqual(subtype, "god")) {
                        MusicExtra musicExtra2 = post.musicExtra();
                        String str3 = null;
                        if (musicExtra2 != null) {
                            str3 = musicExtra2.getGod();
                        }
                        // The "god" subtype works the same way, comparing the post's god field
                        // with the screen post's name.
                        z = Intrinsics.areEqual(str3, post2.name());
                    }
                    if (z) {
                        arrayList2.add(obj2);
                    }
                }
                return arrayList2;
        }
    }
}
