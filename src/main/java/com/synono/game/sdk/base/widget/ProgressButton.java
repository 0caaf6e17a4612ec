/*
 * Button that paints a filled bar across its left part in proportion to progress between
 * minProgress and maxProgress. setProgress stores the value, switches to progressBackground and
 * invalidates. onDraw then paints the bar under the text. The first time progress equals
 * maxProgress, onDraw restores normalBackground and sets completed, and after that setProgress is
 * ignored.
 */
package com.synono.game.sdk.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.synono.game.sdk.base.utils.ResourcesUtil;

public class ProgressButton extends AppCompatButton {

    /**
     * Fill for the bar; only its left corners are rounded.
     */
    public GradientDrawable progressDrawable;
    /**
     * 圆角
     */
    public float cornerRadius = 0f;
    /**
     * 内边距
     */
    public float padding = 0f;
    /**
     * 进度的最大值
     */
    public int maxProgress = 100;
    /**
     * 进度的最小值
     */
    public int minProgress = 0;

    public int progress;    //当前进度
    public boolean completed;  //是否完成

    public Drawable progressBackground;   //进度条背景
    public Drawable normalBackground;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Both backgrounds are loaded from the same drawable resource.
        progressBackground = getResources().getDrawable(
                ResourcesUtil.getDrawableId(context, "jy_sdk_round_4_white_fc524d_selector"));
        progressDrawable = new GradientDrawable();
        //初始化参数
        normalBackground = getResources().getDrawable(
                ResourcesUtil.getDrawableId(context, "jy_sdk_round_4_white_fc524d_selector"));
        int backgroundColor = getResources().getColor(
                ResourcesUtil.getColorId(context, "jy_sdk_color_white"));
        int progressColor = getResources().getColor(
                ResourcesUtil.getColorId(context, "jy_sdk_color_55fc524d"));
        int textColor = getResources().getColor(
                ResourcesUtil.getColorId(context, "jy_sdk_color_white"));
        padding = getResources().getDimension(
                ResourcesUtil.getDimenId(context, "jy_sdk_dp_1"));
        cornerRadius = getResources().getDimension(
                ResourcesUtil.getDimenId(context, "jy_sdk_dp_4"));

        progressDrawable.setColor(progressColor);
        // Radii go top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the left
        // end of the bar is rounded.
        progressDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});

        setBackgroundDrawable(normalBackground);

        completed = false;
    }

    public void setProgress(int progress) {
        //完成后不再更新
        if (!completed) {
            this.progress = progress;
            // The first update switches to progressBackground; normalBackground comes back only
            // once the bar completes.
            setBackgroundDrawable(progressBackground);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Progress at or below minProgress, above maxProgress, or after completion draws no bar.
        if (progress > minProgress && progress <= maxProgress && !completed) {
            //按当前进度在按钮左侧绘制进度部分
            float widthSize = getMeasuredWidth();
            // Example: min 0, max 100 and progress 25 on a 400 px button give 100 px, so the bar
            // runs from padding to 100 minus padding and is inset on every side.
            float progressWidth = widthSize * ((progress - minProgress) / (float) (maxProgress - minProgress));
            progressDrawable.setBounds((int) padding, (int) padding, (int) (progressWidth - padding),
                    getMeasuredHeight() - (int) padding);
            progressDrawable.draw(canvas);

            if (progress == maxProgress) {
                setBackgroundDrawable(normalBackground);
                // Completion is marked while drawing, so setProgress(maxProgress) locks the button
                // only after the next draw.
                completed = true;
            }
        }
        super.onDraw(canvas);
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
    }

    public void setMinProgress(int min) {
        minProgress = min;
    }

}
