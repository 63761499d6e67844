/*
 * Listener for an animation that swaps one TextView for another inside a TextInputHolder. At
 * start, the incoming view is made visible but fully transparent. At end, the holder records the
 * new index and drops its animator reference. The outgoing view is then hidden, and the incoming
 * view's offset and opacity are restored.
 */
package me.hd.hookgg.script;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwapAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final int index;
    public final TextInputHolder owner;
    public final TextView outgoingView;
    public final TextView incomingView;

    public TextSwapAnimatorListener(TextInputHolder holder, int index, TextView outgoingView, int mode, TextView incomingView) {
        this.owner = holder;
        this.index = index;
        this.outgoingView = outgoingView;
        this.mode = mode;
        this.incomingView = incomingView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.owner.currentIndex = this.index;
        this.owner.animator = null;
        if (this.outgoingView != null) {
            // Visibility 4 is View.INVISIBLE, so the outgoing view keeps its layout space.
            this.outgoingView.setVisibility(4);
            // Mode 1 also clears the holder's placeholder text. This happens only when there is an
            // outgoing view and the placeholder exists.
            if (this.mode == 1 && this.owner.placeholderView != null) {
                this.owner.placeholderView.setText((CharSequence) null);
            }
        }
        if (this.incomingView != null) {
            // Clears any vertical offset or transparency left by the animation, so the view rests
            // in its normal state.
            this.incomingView.setTranslationY(0.0f);
            this.incomingView.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (this.incomingView != null) {
            // Visibility 0 is View.VISIBLE. The alpha starts at zero, so the view appears from
            // fully transparent.
            this.incomingView.setVisibility(0);
            this.incomingView.setAlpha(0.0f);
        }
    }
}
