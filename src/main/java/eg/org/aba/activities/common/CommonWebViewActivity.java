/*
 * Shows the page at url in a WebView with JavaScript on, using a progress dialog while each page
 * loads. The url, title and webView fields are package-private and are filled from outside this
 * class before initView uses them.
 */
package eg.org.aba.activities.common;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.Logger;

public class CommonWebViewActivity extends BaseActivity {

	@Override
	protected void initView() {
		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new MyWebViewClient());
			webView.loadUrl(url);
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>initView", e);
		}
	}

	String url ;
	
	String title ;

	WebView webView;

	@Override
	protected String getActivityTitle() {
		try {
			return title;
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>getActivityTitle", e);
		}
		return null;
	}

	private class MyWebViewClient extends WebViewClient {
		
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			MyProgressDialog.show(CommonWebViewActivity.this, true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			MyProgressDialog.dismissDialog();
		}
		
	}
}
