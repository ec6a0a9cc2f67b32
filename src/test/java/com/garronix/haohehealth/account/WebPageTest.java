/*
 * Opens HaoHeWebViewActivity once for each page type, using a page saved on the test server. Each
 * time it checks that the type picks the title, that the WebView loaded the given URL, and that
 * JavaScript is enabled.
 */
package com.garronix.haohehealth.account;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.HaoHeWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: its title by page type, and the page loaded with JavaScript on. */
public class WebPageTest extends AccountTestCase {

    @Test
    public void pageTypeGivesTheTitleAndThePageLoads() {
        String url = server.saveFile("notice.html", "<html><body>体检通知</body></html>".getBytes());
        // Each pair holds a pageType extra and the title it should produce.
        String[][] types = {{"hospital", "医院地址"}, {"detail", "产品详情"}, {"notice", "体检通知"}};
        for (String[] type : types) {
            Intent intent = new Intent(app(), HaoHeWebViewActivity.class).putExtra("url", url).putExtra("pageType", type[0]);
            HaoHeWebViewActivity activity = Robolectric.buildActivity(HaoHeWebViewActivity.class, intent).setup().get();
            assertEquals(type[1], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            WebView webView = (WebView) activity.findViewById(R.id.webView);
            // The same saved URL is loaded whatever the page type.
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
        }
    }
}
