/*
 * WebView subclass that forwards every scroll change to one optional listener. Its three
 * constructors mirror WebView's, so the view can be created in code or inflated from XML.
 */
package com.sysalio.driversguidecore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells a listener when its content scrolls, so the article's scroll position can
 * be bound.
 */
public class ObservableWebView extends WebView {

    /** Receives the new scroll position. */
    public interface ScrollListener {
        void onScroll(int x, int y);
    }

    /**
     * Only one listener is held. Setting another replaces it, and setting null stops
     * notifications.
     */
    private ScrollListener scrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The WebView's own scroll handling runs first. The listener then receives only the new
        // position, not the old one.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScroll(x, y);
        }
    }
}
