package br.com.brivavio.gratidao.app.webview;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.webkit.WebViewClient;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.databinding.ActivityWebviewBinding;

/**
 * Shows the page given in the extra "url" (support, software and news pages). Links open inside
 * the same WebView.
 */
public class WebViewActivity extends Activity {

    ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        binding.outletWebView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            binding.outletWebView.loadUrl(url);
        }
    }
}
