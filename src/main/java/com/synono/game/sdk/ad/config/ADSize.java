package com.synono.game.sdk.ad.config;

import android.content.Context;

/**
 * 广告位置与尺寸（像素）
 */
public class ADSize {
    public final float x;
    public final float y;
    public final int width;
    public final int height;

    public ADSize(Context context, float x, float y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
