package com.pelmerex.se123paystubs.utils.folding_animation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmerex.se123paystubs.utils.folding_animation.animations.SlidingAnimationUtils;

/**
 * A list cell with two faces: its first child is the content (unfolded) view, its second the
 * title (folded) view. It starts folded; fold, unfold and toggle swap the faces through
 * SlidingAnimationUtils, so after each one exactly one face is visible.
 */
public class FoldingCell extends FrameLayout {

    public FoldingCell(Context context) {
        super(context);
    }

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldingCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SlidingAnimationUtils.INSTANCE.hideContent(getContentView(this), getTitleView(this));
    }

    /**
     * The content face of the cell, or null for a null cell or a cell without children.
     */
    public static View getContentView(FoldingCell foldingCell) {
        return foldingCell == null ? null : foldingCell.getChildAt(0);
    }

    /**
     * The title face of the cell, or null for a null cell or a cell with fewer than two children.
     */
    public static View getTitleView(FoldingCell foldingCell) {
        return foldingCell == null ? null : foldingCell.getChildAt(1);
    }

    public void fold(boolean skipAnimation) {
        SlidingAnimationUtils.INSTANCE.fold(skipAnimation, getContext(), getContentView(this), getTitleView(this));
    }

    public void unfold(boolean skipAnimation) {
        SlidingAnimationUtils.INSTANCE.unFold(skipAnimation, getContext(), getContentView(this), getTitleView(this));
    }

    public void toggle(boolean skipAnimation) {
        SlidingAnimationUtils.INSTANCE.toggle(skipAnimation, getContext(), getContentView(this), getTitleView(this));
    }
}
