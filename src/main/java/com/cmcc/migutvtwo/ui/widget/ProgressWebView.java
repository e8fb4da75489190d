/*
 * Web view with a thin horizontal progress bar laid over its top edge; the bar tracks page loading
 * and hides when loading completes. The bar is added as a child at construction and moved on every
 * scroll so it stays at the visible top. A chrome client updates the bar and forwards page titles
 * to an optional listener.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar is full width and 10 pixels tall, placed at 0,0 in the web view's content
		// coordinates.
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 10, 0, 0);
		progressBar.setLayoutParams(layoutParams);
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
	}

	public interface TitleListener {
		public void onTitleReceived(String title);
	}
	
	public TitleListener viewListener;
	
	public void setViewListener(TitleListener viewListener) {
		this.viewListener = viewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		if (progressBar != null) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
					.getLayoutParams();
			// Moving the bar to the scroll offset keeps it at the top of the visible area instead
			// of letting it scroll away with the content.
			lp.x = x;
			lp.y = y;
			progressBar.setLayoutParams(lp);
		}
		super.onScrollChanged(x, y, oldX, oldY);
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again if hidden, so a new page
			// load brings it back.
			if (newProgress == 100) {
				if (progressBar != null) {
					progressBar.setVisibility(GONE);
				}
			} else {
				if (progressBar != null) {
					if (progressBar.getVisibility() == GONE) {
						progressBar.setVisibility(VISIBLE);
					}
					progressBar.setProgress(newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Titles are passed on only when a listener has been set.
			if (viewListener != null) {
				viewListener.onTitleReceived(title);
			}
			super.onReceivedTitle(view, title);
		}
		
	}
	
}
