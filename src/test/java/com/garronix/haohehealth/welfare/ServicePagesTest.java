/*
 * Opens each welfare service screen directly, with the intent extras its callers pass, and checks
 * what it loads from the test server. Each test builds its screen with Robolectric and waits for
 * the asynchronous load. It then reads views by id and checks any next screen through the intent
 * it started, without running that screen. Setup only signs the user in.
 */
package com.garronix.haohehealth.welfare;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.HealthPhysicalDetailActivity;
import com.garronix.haohehealth.ui.HotCorpDetailActivity;
import com.garronix.haohehealth.ui.RoadHelpActivity;
import com.garronix.haohehealth.ui.SOSHelpActivity;
import com.garronix.haohehealth.ui.XinLiZiXunActivity;
import com.garronix.haohehealth.ui.JianYaShuMianActivity;
import com.garronix.haohehealth.ui.PayFeeAskActivity;
import com.garronix.haohehealth.ui.PayFeeCompanyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The welfare service pages: a hot provider's exam products, SOS / road rescue / counselling, utility bills, stress relief. */
public class ServicePagesTest extends WelfareTestCase {

    @Before
    public void signInUser() throws Exception {
        signIn("13800000001");
    }

    @Test
    public void hotProvidersExamProductsRefreshWithoutDoubling() {
        // HotCorpFragment passes the corp id as text
        HotCorpDetailActivity corp = Robolectric.buildActivity(HotCorpDetailActivity.class,
                new Intent(app(), HotCorpDetailActivity.class).putExtra("corpId", "11")).setup().get();
        // The corp page loads its products after start, so the grid is polled until both show.
        GridView products = corp.findViewById(R.id.gv_physicalProduct);
        waitUntil(() -> count(products) == 2);
        assertEquals("美年大健康", text(corp, R.id.tv_corpName));
        assertEquals("三甲医院专家坐诊，报告三个工作日出具", text(corp, R.id.tv_remark));
        assertEquals("基础入职体检套餐", text(row(products, 0), R.id.tv_productName));

        // Calling onRefresh directly and then letting 2.5 seconds of main-looper time pass runs
        // the refresh path. The count staying at 2 shows the reload replaced the rows rather than
        // appending them.
        corp.onRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        settle();
        assertEquals(2, count(products));
        tap(row(products, 1).findViewById(R.id.ll_item));
        Intent detail = next();
        assertEquals(HealthPhysicalDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped second product's id travels to the detail screen as an int extra.
        assertEquals(203, detail.getIntExtra("productId", 0));
    }

    @Test
    public void helpLinePagesByCategory() {
        // Each row holds the screen class, the categoryId extra, the title expected in tv_name,
        // and the hotline; both the phone text and the dial intent are built from the hotline.
        Object[][] pages = {{SOSHelpActivity.class, 14, "SOS全球救助", "4008101414"},
                {RoadHelpActivity.class, 15, "道路救援", "4008101515"}, {XinLiZiXunActivity.class, 65, "心理咨询", "4008106565"}};
        for (Object[] page : pages) {
            // the menus and the welfare tiles pass the categoryId
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) page[0];
            Activity help = Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra("categoryId", (int) page[1])).setup().get();
            // tv_name may be absent until the page's content loads, hence the null check before
            // reading it.
            waitUntil(() -> help.findViewById(R.id.tv_name) != null && text(help, R.id.tv_name).equals(page[2]));
            assertEquals("服务热线：" + page[3], text(help, R.id.tv_servicePhone));
            tap(help.findViewById(R.id.tv_servicePhone));
            // Tapping the hotline starts a dial intent whose data is the tel: URI of the same
            // number.
            assertEquals("tel:" + page[3], next().getData().toString());
        }
        // A categoryId the server does not know yields its refusal, shown after the 出错： prefix.
        Robolectric.buildActivity(SOSHelpActivity.class, new Intent(app(), SOSHelpActivity.class).putExtra("categoryId", 99)).setup();
        waitUntil(() -> "出错：服务不存在".equals(toast()));
    }

    @Test
    public void utilityBillCompanyAndAccountQuery() {
        // nothing in the app starts it: started as the host may, with the extras it reads
        PayFeeCompanyActivity companies = Robolectric.buildActivity(PayFeeCompanyActivity.class,
                new Intent(app(), PayFeeCompanyActivity.class).putExtra("projectId", "c2680")
                        .putExtra("province", "江苏").putExtra("city", "南京")).setup().get();
        ListView list = companies.findViewById(R.id.lv_payFeeCompany);
        waitUntil(() -> count(list) == 1);
        assertEquals("南京供电公司", text(row(list, 0), R.id.tv_companyName));
        tap(row(list, 0).findViewById(R.id.tv_companyName));
        Intent ask = next();
        // The company's item id is passed on as a string extra and feeds the query screen built
        // next.
        assertEquals("64157002", ask.getStringExtra("itemId"));

        PayFeeAskActivity query = Robolectric.buildActivity(PayFeeAskActivity.class, ask).setup().get();
        assertEquals("电费缴费", text(query, R.id.tv_title));
        tap(query.findViewById(R.id.btn_ask));
        // An empty account is refused on the device with this toast.
        assertEquals("请填写缴费号码", toast());
        ((EditText) query.findViewById(R.id.et_account)).setText("0012345678");
        tap(query.findViewById(R.id.btn_ask));
        // the price is asked for; the screen shows no answer (unfinished in the app) and no error
        settle();
        // After a filled-in query the latest toast is still the earlier one, which shows no new
        // toast appeared.
        assertEquals("请填写缴费号码", toast());
    }

    @Test
    public void stressReliefPage() {
        // CorpWelfareAdapter case 95 passes the tile's url
        String url = "http://127.0.0.1:" + server.port() + "/files/relax.html";
        JianYaShuMianActivity page = Robolectric.buildActivity(JianYaShuMianActivity.class,
                new Intent(app(), JianYaShuMianActivity.class).putExtra("url", url)).setup().get();
        // The page must load exactly the url extra into its WebView, read through the shadow's
        // last loaded url.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
