/*
 * Static WebView helpers for settings, vertical scroll position and file loading.
 * setScrollPosition, getScrollPosition and setScrollListener together track scrollY on an
 * ObservableWebView. The listener fires InverseBindingListener.onChange on every scroll.
 * setScrollPosition scrolls only when the value differs from the current scrollY.
 */
package app.brand.strings;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.InverseBindingListener;

import com.sysalio.driversguidecore.ui.ObservableWebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewBindings {
  public static final WebViewBindings INSTANCE = new WebViewBindings();

  private WebViewBindings() {
  }

  public static final void setJavaScriptEnabled2(WebView webView, boolean javaScriptEnabled) {
    Intrinsics.checkNotNullParameter(webView, "webView");

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(javaScriptEnabled);
  }

  public static final void setTextZoom2(WebView webView, int textZoom) {
    Intrinsics.checkNotNullParameter(webView, "webView");

    WebSettings settings = webView.getSettings();
    // Sets the text size as a percentage, where 100 is unscaled.
    settings.setTextZoom(textZoom);
  }

  public static final void setScrollPosition(WebView webView, int scrollPosition) {
    Intrinsics.checkNotNullParameter(webView, "webView");

    // Skipping equal values prevents a value read back from the view from triggering another
    // scroll.
    if (scrollPosition != webView.getScrollY()) {
      // Keeps the current horizontal offset.
      webView.scrollTo(webView.getScrollX(), scrollPosition);
    }

  }

  public static final int getScrollPosition(ObservableWebView webView) {
    Intrinsics.checkNotNullParameter(webView, "webView");

    return webView.getScrollY();
  }

  public static final void loadFileUrl(WebView webView, final String filePath) {
    Intrinsics.checkNotNullParameter(webView, "webView");
    Intrinsics.checkNotNullParameter(filePath, "filePath");

    WebSettings settings = webView.getSettings();
    // Allows file access before the load. filePath is passed to loadUrl unchanged.
    settings.setAllowFileAccess(true);
    webView.loadUrl(filePath);
  }

  public static final void setScrollListener(final ObservableWebView webView, final ObservableWebView.ScrollListener scrollListener, final InverseBindingListener inverseListener) {
    Intrinsics.checkNotNullParameter(webView, "webView");

    ObservableWebView.ScrollListener listener;
    // Uses the given listener directly only when there is no inverse listener. If both are null, a
    // wrapper that does nothing replaces any earlier listener.
    if (inverseListener == null && scrollListener != null) {
      listener = scrollListener;
    } else {
      // Forwards scroll events and notifies the inverse binding
      listener = new ObservableWebView.ScrollListener() {
        @Override
        public void onScroll(int x, int y) {
          // The delegate runs before onChange on each scroll.
          ObservableWebView.ScrollListener delegate = scrollListener;
          if (delegate != null) {
            delegate.onScroll(x, y);
          }

          InverseBindingListener changeListener = inverseListener;
          if (changeListener != null) {
            changeListener.onChange();
          }

        }
      };
    }

    webView.setScrollListener(listener);
  }
}
