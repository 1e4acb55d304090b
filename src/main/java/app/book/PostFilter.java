/*
 * Holds two single-argument callbacks chosen by kind. Kind 0 returns a new list of the posts whose
 * topics contain the text of the stored BookSection, keeping their input order. The default kind
 * handles a video request from a camera overlay tab.
 */
package app.book;

import app.bottomsheet.CoreScreen;

import app.camera.ui.CameraOverlayTab;
import camera.MediaType;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.List;

public final class PostFilter implements A9.l_2 {
    public final int kind;
    public final Object context;

    public PostFilter(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override // A9.l_2
    public final Object c(Object arg) {
        boolean matches;
        switch (this.kind) {
            case 0:
                List list = (List) arg;
                B9.o_2.f("it", list);
                ArrayList arrayList = new ArrayList();
                for (Object element : list) {
                    Post post = (Post) element;
                    List<String> topics = post.getTopics();
                    // Posts with null topics are dropped, and an empty input list yields an empty
                    // new list.
                    if (topics != null && topics.contains(((BookSection) this.context).getText())) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                    if (matches) {
                        arrayList.add(element);
                    }
                }
                return arrayList;
            default:
                B9.o_2.f("it", (String) arg);
                CameraOverlayTab cameraOverlayTab = (CameraOverlayTab) this.context;
                // While the camera is shown, the media type is left unchanged and
                // CoreScreen.setScreenName receives the refusal message instead; otherwise the
                // media type becomes VIDEO.
                if (cameraOverlayTab.showCamera) {
                    CoreScreen.setScreenName("Can't add Video here");
                } else {
                    cameraOverlayTab.mediaType.setValue(MediaType.VIDEO);
                }
                return m9.v_2.a;
        }
    }
}
