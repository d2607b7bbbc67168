/*
 * Glide transition that clears any animation running on the target view and starts a new Animation
 * that the supplied factory builds from the view's Context.
 */
package com.calsavik.calendartime;

import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTarget<R> implements Transition<R> {
    public final AnimationFactory animationFactory;

    public AnimationTarget(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean transition(R current, Transition.ViewAdapter adapter) {
        return onResourceReady(current, adapter);
    }

    public boolean onResourceReady(R current, Transition.ViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            view.clearAnimation();
            final Animation animation = animationFactory.createAnimation(view.getContext());
            view.startAnimation(animation);
        }
        // Returning false tells Glide the resource was not set here, so Glide still sets it on the
        // view itself.
        return false;
    }

    public interface AnimationFactory {
        Animation createAnimation(Context context);
    }
}
