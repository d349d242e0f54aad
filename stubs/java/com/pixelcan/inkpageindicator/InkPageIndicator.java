// Stand-in for InkPageIndicator (not served): a row of dots, one per page of the bound ViewPager; the current-page dot follows the scroll.
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library's indicator, which links dots with an animated ink trail when the page
 * changes, this stub only slides a solid white dot along with the scroll, and its onPageSelected
 * does nothing.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private float position;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize((int) (4 * radius), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (n == 0) return;
        float gap = 3 * radius, x0 = (getWidth() - (n - 1) * gap) / 2, y = getHeight() / 2f;
        paint.setColor(0x80FFFFFF);
        for (int i = 0; i < n; i++) canvas.drawCircle(x0 + i * gap, y, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x0 + position * gap, y, radius, paint);
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {
        position = page + offset;
        invalidate();
    }

    @Override
    public void onPageSelected(int page) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
