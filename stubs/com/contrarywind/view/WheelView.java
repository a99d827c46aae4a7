// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): draws the selected item
// with its neighbours; a tap below or above the centre moves the selection by one item and reports
// it to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20f);
    }

    public void setTextSize(float size) {
        paint.setTextSize(getResources().getDisplayMetrics().density * size);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    private int index(int i) {
        int n = adapter.getItemsCount();
        if (cyclic && n > 0) return ((i % n) + n) % n;
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled here, and each tap moves the selection one row towards the
        // half that was tapped; the library's WheelView instead scrolls with the finger and flings
        // before settling on an item.
        if (event.getAction() != MotionEvent.ACTION_UP || adapter == null) return true;
        int next = index(currentItem + (event.getY() > getHeight() / 2f ? 1 : -1));
        if (next >= 0 && next != currentItem) {
            setCurrentItem(next);
            if (listener != null) listener.onItemSelected(next);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float lineHeight = paint.getTextSize() * lineSpacingMultiplier;
        int rows = (int) (getHeight() / lineHeight / 2);
        for (int d = -rows; d <= rows; d++) {
            int i = index(currentItem + d);
            if (i < 0) continue;
            paint.setColor(d == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f,
                    getHeight() / 2f + d * lineHeight + paint.getTextSize() / 3, paint);
        }
    }
}
