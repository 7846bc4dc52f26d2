/*
 * Runs each emitted JavaScript string in the captured WebView; ManualViewModel uses it for the
 * disableBookmarks call built after a page finishes loading. A null string is not evaluated and an
 * info line is logged instead. The Unit local only records whether evaluation happened.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

import android.webkit.WebView;

final class JsEvaluator extends Lambda implements Function1 {
    final WebView view;

    JsEvaluator(WebView webView) {
        super(1);
        this.view = webView;
    }

    @Override
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Unit unit;
        if (str != null) {
            this.view.evaluateJavascript(str, null);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Logger.INSTANCE.info("onPageFinished(): unable to evaluate Javascript, Javascript is null");
        }
    }
}
