/*
 * Checks PhysicalReportListActivity against the physicalReports table after a sign-in and reseed.
 * The first load lists two reports, and a refresh after one is removed from the store lists one.
 * Tapping a row opens ReportActivity, whose WebView loads a file URL on the test server.
 */
package com.garronix.haohehealth.physical;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.PhysicalReportListActivity;
import com.garronix.haohehealth.ui.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exam reports: PhysicalReportListActivity and one report in ReportActivity. */
public class ReportsTest extends PhysicalTestCase {

    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001");
        reseed("physicalReports");
    }

    @Test
    public void reportsListRefreshesAndOpensAReport() {
        // MyselfFragment ll_reports: no extras
        PhysicalReportListActivity activity = Robolectric.buildActivity(PhysicalReportListActivity.class,
                new Intent(app(), PhysicalReportListActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.lv_reports);
        waitUntil(() -> count(list) == 2);
        assertEquals("2023-06-18", text(row(list, 0), R.id.tv_reportDate));
        assertEquals("美年大健康静安分院", text(row(list, 0), R.id.tv_hospitalName));

        // a pull down reloads page 1 in place
        server.store.table("physicalReports").remove(1);
        activity.onRefresh();
        // idleFor moves the main looper's clock on 2.5 seconds, so delayed work posted by the
        // refresh runs before the count.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitUntil(() -> count(list) == 1);

        tap(row(list, 0).findViewById(R.id.ll_item_report));
        ReportActivity report = next(activity, ReportActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must sit under this server's /files/ path on its port. On failure the URL is the
        // assertion message.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
    }
}
