/*
 * Walks the insurance card screens under Robolectric against the test server. It covers the card
 * list, a card's overview, and the bill, policy, direct-pay record and settings pages that the
 * overview opens, plus the payment password and lost-card forms. Most screens are built from the
 * intent the previous tap started, taken with next(), so each step checks the started class and
 * extras before opening the screen. overview(i) is the shared entry: it signs in the user with two
 * cards, waits for both rows and opens the overview for row i, where row 1 is the lost card.
 * Paging is tested by pointing the API base URL at a path the server answers with 404, then
 * pointing it back.
 */
package com.garronix.haohehealth.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garronix.haohehealth.AppConfig;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.ui.InsuranceActivity;
import com.garronix.haohehealth.ui.InsuranceBillActivity;
import com.garronix.haohehealth.ui.InsuranceCardListActivity;
import com.garronix.haohehealth.ui.InsuranceCardSettingActivity;
import com.garronix.haohehealth.ui.InsuranceLossCardActivity;
import com.garronix.haohehealth.ui.InsurancePayRecordActivity;
import com.garronix.haohehealth.ui.InsurancePayRecordDetailActivity;
import com.garronix.haohehealth.ui.InsurancePolicyActivity;
import com.garronix.haohehealth.ui.InsuranceSetPayPasswordActivity;
import com.garronix.haohehealth.ui.NounsActivity;
import com.garronix.haohehealth.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** My insurance cards (MyselfFragment ll_insurance): list, overview, bill, direct-pay records, policy, settings. */
public class InsuranceCardTest extends WelfareTestCase {

    /**
     * Creates the activity for the intent and runs it through setup(), so it is resumed before it
     * is returned.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The card list of user 1 (two cards) and the overview of the card in row i. */
    static InsuranceActivity overview(int i) throws Exception {
        signIn("13800000001");
        InsuranceCardListActivity cards = open(InsuranceCardListActivity.class, new Intent(app(), InsuranceCardListActivity.class));
        ListView list = cards.findViewById(R.id.lv_insrurance);
        // The list fills from the server asynchronously, so rows are read only after both arrive;
        // row 0 is the normal card and row 1 the lost one.
        waitUntil(() -> count(list) == 2);
        assertEquals("5678", text(row(list, 0), R.id.tv_cardNo));
        assertEquals("已挂失", text(row(list, 1), R.id.tv_statusName));
        // Taps the row's detail area rather than the row itself; that tap starts the overview.
        tap(row(list, i).findViewById(R.id.ll_insuranceDetail));
        Intent intent = next();
        assertEquals(InsuranceActivity.class.getName(), intent.getComponent().getClassName());
        return open(InsuranceActivity.class, intent);
    }

    @Test
    public void cardOverviewAndItsPages() throws Exception {
        InsuranceActivity card = overview(0);
        assertEquals("安康保险·直付通卡", text(card, R.id.tv_instanceCorpName));
        assertEquals("5678", text(card, R.id.tv_cardNo));
        assertEquals("正常", text(card, R.id.tv_statusName));
        // The overview shows amounts with two decimals.
        assertEquals("5000.00", text(card, R.id.tv_balanceAmount));
        assertEquals("200.00", text(card, R.id.tv_frozenAmount));

        tap(card.findViewById(R.id.ll_balanceAmount));
        // The balance row opens the bill, which shows the same balance and the card number's last
        // four digits.
        InsuranceBillActivity bill = open(InsuranceBillActivity.class, next());
        ListView moves = bill.findViewById(R.id.lv_score);
        waitUntil(() -> count(moves) == 3);
        assertEquals("5000.00", text(bill, R.id.tv_ScoreBalance));
        assertEquals("直付通卡 | 尾号5678", text(bill, R.id.tv_cardNo));
        assertEquals("康宁医院门诊部直付", text(row(moves, 0), R.id.tv_reson));
        // Bill amounts print as the raw double, unlike the two-decimal balance.
        assertEquals("-300.0", text(row(moves, 0), R.id.tv_Score));

        tap(card.findViewById(R.id.ll_insurancePolicy));
        InsurancePolicyActivity policy = open(InsurancePolicyActivity.class, next());
        // The policy loads through a server call, so the test waits for its number before reading
        // the other fields; policy amounts carry a ¥ sign.
        waitUntil(() -> text(policy, R.id.tv_policyNo).equals("PA2024000001"));
        assertEquals("示例科技有限公司", text(policy, R.id.tv_corpName));
        assertEquals("¥5000.00", text(policy, R.id.tv_balanceAmount));
        assertEquals("¥200.00", text(policy, R.id.tv_frozenAmount));

        tap(card.findViewById(R.id.ll_dianfujilu));
        InsurancePayRecordActivity records = open(InsurancePayRecordActivity.class, next());
        ListView claims = records.findViewById(R.id.lv_insurance_pay_record);
        waitUntil(() -> count(claims) == 2);
        assertEquals("ZF202406020002", text(row(claims, 0), R.id.tv_tradeNo));
        assertEquals("直付通卡尾号(5678)", text(row(claims, 0), R.id.tv_cardNo));
        // The second claim's detail area opens the record detail. Its product list is checked
        // without a wait, so it is already filled when setup returns.
        tap(row(claims, 1).findViewById(R.id.ll_claimDetail));
        InsurancePayRecordDetailActivity claim = open(InsurancePayRecordDetailActivity.class, next());
        assertEquals("仁和大药房（新街口店）", text(claim, R.id.tv_subName));
        assertEquals("150.50", text(claim, R.id.tv_actualPay));
        ListView items = claim.findViewById(R.id.lv_insuranceProduct);
        assertEquals(2, count(items));
        assertEquals("阿莫西林胶囊", text(row(items, 0), R.id.tv_productName));

        tap(card.findViewById(R.id.ll_cardSetting));
        Intent settings = next();
        // The settings page is checked only through its intent, which carries the card id 1 used
        // again in the password test.
        assertEquals(InsuranceCardSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra("cardId", 0));
    }

    @Test
    public void billPagesOnInTheSameListAndAsksAgainForAFailedPage() throws Exception {
        signIn("13800000001");
        // Adds 15 one-point moves for one card number under the store's lock, since the server
        // thread reads the store; the final count of 15 shows the bill holds only these.
        synchronized (server.store) {
            for (int i = 1; i <= 15; i++) {
                JsonObject move = JsonParser.parseString("{userId: 1, categoryId: 4, cardNo: '6228480000009999', score: -1, reson: '直付'}").getAsJsonObject();
                move.addProperty("time", String.format("2024-03-%02d 10:00:00", i));
                server.store.table("userScores").add(move);
            }
        }
        InsuranceBillActivity bill = open(InsuranceBillActivity.class, new Intent(app(), InsuranceBillActivity.class)
                .putExtra("cardNo", "6228480000009999").putExtra("balanceAmount", "15.00"));
        ListView moves = bill.findViewById(R.id.lv_score);
        // The first page holds 10 rows, so 5 remain for the next page.
        waitUntil(() -> count(moves) == 10);
        // Kept so the test can later check that the next page extends this same adapter instead of
        // replacing it.
        Adapter shown = moves.getAdapter();
        // the next page fails (the server answers 404 off its api path), then comes on the next pull
        AppConfig.getAppConfig(app()).set(ApiHttpClient.KEY_API_URL, "http://127.0.0.1:" + server.port() + "/files/");
        // Calls onLoadMore directly instead of scrolling; idling the main looper for 2.5 seconds
        // lets its delayed main-thread work run.
        bill.onLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitUntil(() -> "加载失败".equals(toast()));
        // After the URL is restored, another pull must ask again for the page that failed: the
        // count reaching exactly 15 shows that page, not a later one, was loaded.
        AppConfig.getAppConfig(app()).set(ApiHttpClient.KEY_API_URL, server.apiUrl());
        bill.onLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitUntil(() -> count(moves) == 15);
        assertSame(shown, moves.getAdapter());
    }

    @Test
    public void lostCardHasNoBillAndUnknownPolicyFails() throws Exception {
        // Row 1 is the lost card: its balance row refuses with a toast and starts nothing.
        InsuranceActivity card = overview(1);
        tap(card.findViewById(R.id.ll_balanceAmount));
        assertEquals("已挂失的卡无法查看账单", toast());
        assertNull(next());

        // A card number the server has no policy for makes the policy page show the load-failure
        // toast.
        open(InsurancePolicyActivity.class, new Intent(app(), InsurancePolicyActivity.class).putExtra("cardNo", "0000"));
        waitUntil(() -> "加载失败".equals(toast()));
    }

    @Test
    public void noCardShowsTheEmptyPageAndOneCardOpensIt() {
        // Sets the user id directly instead of signing in. User 2 has no cards, so the empty
        // layout is shown and the list is hidden.
        AppContext.setUserId(2);
        InsuranceCardListActivity none = open(InsuranceCardListActivity.class, new Intent(app(), InsuranceCardListActivity.class));
        waitUntil(() -> none.findViewById(R.id.sl_noCard).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.lv_insrurance).getVisibility());
        tap(none.findViewById(R.id.iv_nouns));
        assertEquals(NounsActivity.class.getName(), next().getComponent().getClassName());

        // User 3 has exactly one card, and the list screen then opens its overview by itself, so
        // the test waits for a started activity instead of tapping a row.
        AppContext.setUserId(3);
        open(InsuranceCardListActivity.class, new Intent(app(), InsuranceCardListActivity.class));
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent only = next();
        assertEquals(InsuranceActivity.class.getName(), only.getComponent().getClassName());
        assertEquals("2222", text(open(InsuranceActivity.class, only), R.id.tv_cardNo));
    }

    @Test
    public void cardPaymentPasswordFromTheSettings() throws Exception {
        signIn("13800000001");
        InsuranceCardSettingActivity settings = open(InsuranceCardSettingActivity.class,
                new Intent(app(), InsuranceCardSettingActivity.class).putExtra("cardId", 1));
        // The loss row is checked only by the class it starts; that screen is not opened here.
        tap(settings.findViewById(R.id.ll_lossCard));
        assertEquals(InsuranceLossCardActivity.class.getName(), next().getComponent().getClassName());
        tap(settings.findViewById(R.id.ll_setPayPassword));
        InsuranceSetPayPasswordActivity set = open(InsuranceSetPayPasswordActivity.class, next());

        // Save checks phone, code and password in that order, with one toast for each failing
        // field.
        tap(set.findViewById(R.id.btn_save));
        assertEquals("请输入正确的手机号", toast());
        ((EditText) set.findViewById(R.id.et_phone)).setText("13800000001");
        tap(set.findViewById(R.id.tv_getCode));
        waitUntil(() -> "验证码发送成功".equals(toast()));
        // Reads the code the server stored for the number, so no SMS is needed; prefixing it with
        // x makes a wrong code.
        String code = server.store.find("verifyCodes", "mobile", "13800000001").get("code").getAsString();
        ((EditText) set.findViewById(R.id.et_code)).setText("x" + code);
        tap(set.findViewById(R.id.btn_save));
        assertEquals("请输入正确的验证码", toast());
        ((EditText) set.findViewById(R.id.et_code)).setText(code);
        ((EditText) set.findViewById(R.id.ppe_pwd)).setText("1234");
        tap(set.findViewById(R.id.btn_save));
        // A 4-digit password fails the 6-digit rule.
        assertEquals("请输入6位支付密码", toast());
        ((EditText) set.findViewById(R.id.ppe_pwd)).setText("654321");
        tap(set.findViewById(R.id.btn_save));
        waitUntil(() -> "设置密码成功".equals(toast()));
        assertTrue(set.isFinishing());
        // The server stores the MD5 of the password; the hex case can differ, so the comparison
        // ignores case.
        assertTrue(StringUtils.getMD5("654321").equalsIgnoreCase(
                server.store.find("insuranceCards", "cardId", 1).get("payPassWord").getAsString()));
    }

    @Test
    public void reportingALostCardShowsHolderAndChosenCard() throws Exception {
        signIn("13800000001");
        InsuranceLossCardActivity loss = open(InsuranceLossCardActivity.class, new Intent(app(), InsuranceLossCardActivity.class));
        // The holder's name comes from the server, so the test waits for it before choosing a
        // card.
        waitUntil(() -> text(loss, R.id.tv_true).equals("张三"));
        tap(loss.findViewById(R.id.ll_selectCard));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView cards = popup.getContentView().findViewById(R.id.lv_cards);
        assertEquals(2, cards.getAdapter().getCount());
        // Clicks row 1 of the card popup. The screen then shows that card's insurer and last four
        // digits, and the popup closes.
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        assertEquals("平和人寿 尾号4321", text(loss, R.id.tv_cardNo));
        assertFalse(popup.isShowing());

        // Asking for a code with an empty phone is refused with a toast.
        tap(loss.findViewById(R.id.tv_getCode));
        assertEquals("请输入正确的手机号码", toast());
        ((EditText) loss.findViewById(R.id.et_phone)).setText("13800000001");
        tap(loss.findViewById(R.id.tv_getCode));
        waitUntil(() -> "验证码发送成功".equals(toast()));
        // Once a code is sent, the button is disabled so it cannot be tapped again right away.
        assertFalse(loss.findViewById(R.id.tv_getCode).isEnabled());
    }
}
