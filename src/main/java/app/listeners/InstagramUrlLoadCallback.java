/*
 * Navigates the wrapped web view to the Instagram home page on any callback value. The Boolean is
 * cast but never read, so true, false and null all lead to the same load.
 */
package app.listeners;

import android.webkit.ValueCallback;

import com.brivovel.quicksave.activity.InstagramLoginActivity;
import com.brivovel.quicksave.utils.MyAdvancedWebView;

/**
 * Loads the Instagram home page once the callback fires.
 */
public final class InstagramUrlLoadCallback implements ValueCallback<Boolean> {
	public final MyAdvancedWebView webView;
	public InstagramUrlLoadCallback(MyAdvancedWebView webView) {
		this.webView = webView;
	}
	@Override
	public final void onReceiveValue(Boolean object) {
		MyAdvancedWebView webView = this.webView;
		Boolean b = (Boolean)object;
		int defaultValue = InstagramLoginActivity.DEFAULT_VALUE;
		webView.loadUrl("https://www.instagram.com/");
	}
}
