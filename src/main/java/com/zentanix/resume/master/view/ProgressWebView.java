/*
 * A WebView that adds a horizontal ProgressBar as a child at its top-left corner. The chrome
 * client drives the bar's progress and hides it at 100. The page client hides it again when a page
 * finishes and then calls the optional listener.
 */
package com.zentanix.resume.master.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top while a page loads; tells its listener when a
 * page has finished loading. JavaScript is on, since the pages are filled in through it.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;
    private OnPageFinishedListener onPageFinishedListener;

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style gives a flat bar rather than a spinner. Its max of 100 matches the
        // 0–100 progress value that WebView reports.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3 dp in pixels, with the fraction cut off. For example, density 2.0 gives 6 px and
        // density 2.625 gives 7 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView is an AbsoluteLayout, so these are its LayoutParams, and x 0, y 0 pins the bar
        // to the top-left corner.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is shown again for any value below 100, so it reappears when a new page
                // starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden here as well, in case the page finishes without reporting progress 100.
                progressBar.setVisibility(View.GONE);
                // The listener is optional. With none set, only the bar is updated.
                if (onPageFinishedListener != null) {
                    onPageFinishedListener.onPageFinished();
                }
            }
        });
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        this.onPageFinishedListener = listener;
    }

    public interface OnPageFinishedListener {
        void onPageFinished();
    }
}
