/*
 * Creates a TextureView from the Context given to c, publishes a GroupQuestionQuery wrapping it
 * into textureState, and attaches a SurfaceListener that shares the MediaPlayerContext and the
 * width and height states.
 */
package app.dfile.viewer;

import android.content.Context;
import android.view.TextureView;
import app.postquery.GroupQuestionQuery;

public final class TextureViewFactory implements A9.l_2 {
    public final N0.l0_2 textureState;
    public final MediaPlayerContext viewModel;
    public final N0.l0_2 widthState;
    public final N0.l0_2 heightState;

    public TextureViewFactory(N0.l0_2 textureState, MediaPlayerContext viewModel, N0.l0_2 widthState, N0.l0_2 heightState) {
        this.textureState = textureState;
        this.viewModel = viewModel;
        this.widthState = widthState;
        this.heightState = heightState;
    }

    @Override
    public Object c(Object contextObj) {
        Context context = (Context) contextObj;
        B9.o_2.f("it", context);
        TextureView textureView = new TextureView(context);
        GroupQuestionQuery disposable = new GroupQuestionQuery(4, textureView);
        // Each call replaces textureState's value with a wrapper around the newest view.
        this.textureState.setValue(disposable);

        textureView.setSurfaceTextureListener(
                new SurfaceListener(viewModel, widthState, heightState)
        );
        return textureView;
    }
}
