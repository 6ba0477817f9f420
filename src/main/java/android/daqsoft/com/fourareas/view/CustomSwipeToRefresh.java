/*
 * SwipeRefreshLayout subclass with only the constructor used for XML inflation, so it is built
 * from layouts.
 */
package android.daqsoft.com.fourareas.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 网页页面的下拉刷新控件
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
