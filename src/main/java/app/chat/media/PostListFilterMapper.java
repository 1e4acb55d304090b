/*
 * One c method serves four behaviours chosen by mode. Modes 0 and 2 store the incoming E_2 in
 * state only when its a.x text is shorter than 1000 or 35 characters respectively. The default
 * mode stores the E_2 in every case. Mode 1 narrows a list of PostWithScore to the entries that
 * match the Post currently held in state, and returns their Post objects.
 */
package app.chat.media;

import A9.l_2;
import B9.o_2;
import N0.l0_2;
import N0.l1_2;
import P1.E_2;
import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.MusicSectionExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import java.util.ArrayList;
import java.util.List;
import m9.v_2;

public final class PostListFilterMapper implements l_2 {
   public final int mode;
   public final l0_2 state;

   public PostListFilterMapper(l0_2 state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object c(Object value) {
      int mode = this.mode;
      switch(mode) {
         case 0:
            value = (E_2)value;
            o_2.f("it", value);
            // A text of 1000 or more characters is dropped and state keeps its earlier value; 999
            // characters are accepted.
            if (((E_2)value).a.x.length() < 1000) {
               this.state.setValue(value);
            }

            return v_2.a;
         case 1:
            Iterable posts = (List)value;
            o_2.f("it", posts);
            l1_2 selected = this.state;
            // In mode 1 the state is read rather than written, and it is expected to hold a Post
            // or null.
            Post section = (Post)selected.getValue();
            MusicSectionExtra sectionExtra;
            String subtype;
            // A null section, or one without a music-section extra, leaves subtype null; then
            // neither filter runs and every post is kept.
            if (section != null && (sectionExtra = section.musicSectionExtra()) != null) {
               subtype = sectionExtra.getSubtype();
            } else {
               subtype = null;
            }

            ArrayList filtered;
            // With subtype "god", a post is kept when o_2.a accepts its music extra's god together
            // with the selected Post's name; a post with no music extra contributes a null god.
            if (o_2.a(subtype, "god")) {
               filtered = new ArrayList();
               for (Object item : posts) {
                  MusicExtra musicExtra = ((PostWithScore)item).getPost().musicExtra();
                  String god = musicExtra != null ? musicExtra.getGod() : null;
                  // The selected Post is fetched from state again for each item instead of reusing
                  // section.
                  Post current = (Post)selected.getValue();
                  if (o_2.a(god, current != null ? current.name() : null)) {
                     filtered.add(item);
                  }
               }
               posts = filtered;
            } else if (o_2.a(subtype, "category")) {
               filtered = new ArrayList();
               for (Object item : posts) {
                  MusicExtra musicExtra = ((PostWithScore)item).getPost().musicExtra();
                  String type = musicExtra != null ? musicExtra.getType() : null;
                  Post current = (Post)selected.getValue();
                  if (o_2.a(type, current != null ? current.name() : null)) {
                     filtered.add(item);
                  }
               }
               posts = filtered;
            }

            ArrayList result = new ArrayList(n9.o_2.x(posts, 10));
            // Each kept PostWithScore is replaced by its Post, in the same order; for example,
            // three matches give a three-element list.
            for (Object item : posts) {
               result.add(((PostWithScore)item).getPost());
            }

            return result;
         case 2:
            value = (E_2)value;
            o_2.f("it", value);
            // Mode 2 uses a tighter limit: a 34-character text is stored, a 35-character one is
            // not.
            if (((E_2)value).a.x.length() < 35) {
               this.state.setValue(value);
            }

            return v_2.a;
         default:
            value = (E_2)value;
            o_2.f("it", value);
            // The default branch has no length check, so any E_2 reaching it replaces the state.
            this.state.setValue(value);
            return v_2.a;
      }
   }
}
