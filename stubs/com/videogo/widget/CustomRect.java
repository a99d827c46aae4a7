// Stand-in for the EZVIZ open SDK's CustomRect (com.videogo, not served): a float rectangle.
package com.videogo.widget;

public class CustomRect {
    private float left, top, right, bottom;

    public CustomRect(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }
}
