/*
 * Overrides the check ViewPager uses to decide whether a drag belongs to a child, so a nested
 * pager keeps the drag while it still has a page in that direction.
 */
package com.pelrezo.brivaza.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Outer ViewPager; lets a nested ViewPager scroll before paging itself.
 */
public class MasterViewPager extends ViewPager {
    public MasterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if (view instanceof ViewPager && view != this){
            int currentItem = ((ViewPager) view).getCurrentItem();
            int count =  ((ViewPager) view).getAdapter().getCount();
            // Example: a 3-page child on item 1 can step either way, so this returns true; on item
            // 2 a drag with dx < 0 finds no later page and falls to super.
            boolean step = (dx < 0) ? currentItem < count-1 : currentItem > 0;
            if (step) return true;
        }
        return super.canScroll(view,checkV,dx,x,y);
    }
}
