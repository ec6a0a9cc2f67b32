/*
 * Tests the birthday screens against the users, wishes and userScores tables, reseeded before each
 * test with user 1 signed in and corp id 1 in the login prefs. The colleague tab lists two
 * colleagues, 李四 (user 2) and 王五 (user 3), whose rows start the card and points screens with
 * ReceiveUserId. Sending points goes through a pay-password popup and is checked against the
 * sender's balance in the store. The my-birthday tab lists received wishes and sets the birthday
 * in prefs and on the server. The detail screens read a card wish, marking it viewed, or claim a
 * points wish once.
 */
package com.garronix.haohehealth.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.BirthdayActivity;
import com.garronix.haohehealth.ui.CardWishDeatilActivity;
import com.garronix.haohehealth.ui.ScoreWishDetailActivity;
import com.garronix.haohehealth.ui.SendCardActivity;
import com.garronix.haohehealth.ui.SendScoreActivity;
import com.garronix.haohehealth.ui.SetPayPasswordActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Birthdays: colleagues' birthdays and my birthday (BirthdayActivity tabs), sending a card or points
 * (SendCardActivity, SendScoreActivity), reading a card wish and claiming a points wish.
 */
public class BirthdayTest extends PersonalTestCase {

    @Before
    public void signInWithSeededWishes() throws Exception {
        // These three tables are reseeded because the tests change balances, add wishes and add
        // score records.
        reseed("users", "wishes", "userScores");
        signIn("13800000001");
        // LoginActivity keeps the corp id as an int
        loginPrefs().edit().putInt("corpId", 1).commit();
    }

    /**
     * The user's userScore from the users table; the tests compare it with a delta of 0.
     */
    private static double balance(int userId) {
        return server.store.find("users", "userId", userId).get("userScore").getAsDouble();
    }

    /**
     * Wishes addressed to the user, matched on ReceiveUserId as the wish rows store it.
     */
    private static List<JsonObject> wishesTo(int userId) {
        return server.store.where("wishes", "ReceiveUserId", userId);
    }

    @Test
    public void colleaguesComingBirthdaysLeadToCardAndPoints() {
        // The first tab lists the colleagues' coming birthdays; 李四 comes first, with 1月1日.
        BirthdayActivity activity = Robolectric.buildActivity(BirthdayActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_friendbirthday);
        waitUntil(() -> count(list) == 2);
        assertEquals("李四", text(row(list, 0), R.id.tv_trueName));
        assertEquals("将于 (1月1日) 过生日", text(row(list, 0), R.id.tv_birthday));
        assertEquals("王五", text(row(list, 1), R.id.tv_trueName));

        // Each row passes its colleague's user id as ReceiveUserId; the two intents are only
        // inspected.
        tap(row(list, 0).findViewById(R.id.btn_sendCard));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra("ReceiveUserId", 0));
        tap(row(list, 1).findViewById(R.id.btn_sendScore));
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendScoreActivity.class.getName(), points.getComponent().getClassName());
        assertEquals(3, points.getIntExtra("ReceiveUserId", 0));

        // signed out meanwhile: the server's message is shown
        AppContext.setToken(null);
        // A second BirthdayActivity is built after the token and user id are cleared, and its load
        // is what brings the awaited toast.
        AppContext.setUserId(0);
        Robolectric.buildActivity(BirthdayActivity.class).setup();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendACardOnceCardAndWordsAreGiven() {
        SendCardActivity activity = Robolectric.buildActivity(SendCardActivity.class,
                new Intent(app(), SendCardActivity.class).putExtra("ReceiveUserId", 2)).setup().get();
        RecyclerView gallery = activity.findViewById(R.id.recyclerview_galley);
        // The wait needs the adapter set and position 1 bound; the wish words alone are then
        // refused for want of a card.
        waitUntil(() -> gallery.getAdapter() != null && gallery.findViewHolderForAdapterPosition(1) != null);
        ((EditText) activity.findViewById(R.id.et_wishWord)).setText("生日快乐");
        tap(activity.findViewById(R.id.btn_send));
        assertEquals("请填写完整祝福", ShadowToast.getTextOfLatestToast());

        // Picking the gallery item at position 1 stores CardId 2; the wish is Type 0, sent by user
        // 1 to user 2.
        tap(gallery.findViewHolderForAdapterPosition(1).itemView);
        tap(activity.findViewById(R.id.btn_send));
        waitUntil(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = wishesTo(2).get(0);
        assertEquals(0, sent.get("Type").getAsInt());
        assertEquals(2, sent.get("CardId").getAsInt());
        assertEquals(1, sent.get("SendUserId").getAsInt());
        assertEquals("生日快乐", sent.get("WishWords").getAsString());
    }

    /**
     * Fills amount and words, taps send, and returns the popup shown with the password typed in;
     * each call opens a fresh popup, whose confirm the caller taps.
     */
    private static View payPopup(SendScoreActivity activity, String score, String password) {
        ((EditText) activity.findViewById(R.id.et_score)).setText(score);
        ((EditText) activity.findViewById(R.id.et_wishWord)).setText("生日快乐");
        tap(activity.findViewById(R.id.btn_send));
        View pay = popup();
        ((EditText) pay.findViewById(R.id.et_payPassword)).setText(password);
        return pay;
    }

    @Test
    public void sendPointsCheckingAmountPayPasswordAndBalance() {
        SendScoreActivity activity = Robolectric.buildActivity(SendScoreActivity.class,
                new Intent(app(), SendScoreActivity.class).putExtra("ReceiveUserId", 2)).setup().get();
        // The shown balance of 2000 comes from the seed; the amounts below are checked against it.
        waitUntil(() -> text(activity, R.id.tv_ScoreBalance).equals("2000"));
        ((EditText) activity.findViewById(R.id.et_score)).setText("3000");
        ((EditText) activity.findViewById(R.id.et_wishWord)).setText("生日快乐");
        // 3000, above the 2000 balance, is refused before any popup opens.
        tap(activity.findViewById(R.id.btn_send));
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());

        // An empty password is refused on the device; a wrong one is refused by the server, and
        // the balance stays 2000.
        tap(payPopup(activity, "100", "").findViewById(R.id.btn_confirm));
        assertEquals("请正确输入密码", ShadowToast.getTextOfLatestToast());
        tap(payPopup(activity, "100", "654321").findViewById(R.id.btn_confirm));
        waitUntil(() -> "出错：支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2000, balance(1), 0);

        // With the right password: 2000 − 100 = 1900, a wish with SendScore 100, and a score
        // record of −100 whose reason names 李四.
        tap(payPopup(activity, "100", "123456").findViewById(R.id.btn_confirm));
        waitUntil(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1900, balance(1), 0);
        assertEquals(100, wishesTo(2).get(0).get("SendScore").getAsDouble(), 0);
        assertEquals(-100, server.store.find("userScores", "reson", "赠送李四生日积分").get("score").getAsDouble(), 0);
    }

    @Test
    public void sendPointsWithoutAPayPasswordLeadsToSettingOne() {
        // With isSetPayPassword "0", confirm is refused and opens SetPayPasswordActivity, as does
        // the forget-password link; no wish is stored.
        loginPrefs().edit().putString("isSetPayPassword", "0").commit();
        SendScoreActivity activity = Robolectric.buildActivity(SendScoreActivity.class,
                new Intent(app(), SendScoreActivity.class).putExtra("ReceiveUserId", 2)).setup().get();
        waitUntil(() -> text(activity, R.id.tv_ScoreBalance).equals("2000"));
        View pay = payPopup(activity, "10", "123456");
        tap(pay.findViewById(R.id.btn_confirm));
        assertEquals("未设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(pay.findViewById(R.id.tv_forgetPassword));
        assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wishesTo(2).isEmpty());
    }

    @Test
    public void myBirthdaySignAndReceivedWishesThenSetMyBirthday() {
        BirthdayActivity activity = Robolectric.buildActivity(BirthdayActivity.class).setup().get();
        // tv_index2 switches to the my-birthday tab, which lists the points wish from 王五 first and
        // the card wish from 李四 second.
        tap(activity.findViewById(R.id.tv_index2));
        ListView list = activity.findViewById(R.id.lv_mybirthday);
        waitUntil(() -> count(list) == 2);
        assertEquals("1月1日", text(activity, R.id.tv_birthday));
        assertEquals("摩羯座", text(activity, R.id.tv_zodiac));
        assertEquals("来自 王五 的积分祝福", text(row(list, 0), R.id.tv_wishTitle));
        assertEquals("来自 李四 的贺卡祝福", text(row(list, 1), R.id.tv_wishTitle));
        // The card row shows iv_viewState; it opens CardWishDeatilActivity with id 1, and the
        // points row passes id 2.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_viewState).getVisibility());
        tap(row(list, 1).findViewById(R.id.ll_item));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardWishDeatilActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(1, card.getIntExtra("id", 0));
        tap(row(list, 0).findViewById(R.id.ll_item));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));

        // DatePicker months count from 0, so (1991, 6, 23) is 23 July: shown as 7月23日, zodiac 狮子座,
        // and stored as 1991-07-23 in prefs and on the server.
        tap(activity.findViewById(R.id.tv_setBirthday));
        ((DatePicker) popup().findViewById(R.id.datePicker)).updateDate(1991, 6, 23);
        tap(popup().findViewById(R.id.btn_confirm));
        waitUntil(() -> text(activity, R.id.tv_birthday).equals("7月23日"));
        assertEquals("狮子座", text(activity, R.id.tv_zodiac));
        assertEquals("1991-07-23", loginPrefs().getString("birthday", ""));
        assertEquals("1991-07-23", server.store.find("users", "userId", 1).get("birthday").getAsString());
    }

    @Test
    public void readACardWishButNotAnotherOnesWish() {
        CardWishDeatilActivity activity = Robolectric.buildActivity(CardWishDeatilActivity.class,
                new Intent(app(), CardWishDeatilActivity.class).putExtra("id", 1)).setup().get();
        // Opening card wish 1 sets its ViewState to 1 in the store.
        waitUntil(() -> text(activity, R.id.tv_title).equals("来自李四的生日祝福"));
        assertEquals("“生日快乐，万事如意！”", text(activity, R.id.tv_wishword));
        assertEquals(1, server.store.find("wishes", "Id", 1).get("ViewState").getAsInt());

        // Once wish 1 is addressed to user 2, user 1 opening it gets the failure toast.
        server.store.find("wishes", "Id", 1).addProperty("ReceiveUserId", 2);
        Robolectric.buildActivity(CardWishDeatilActivity.class,
                new Intent(app(), CardWishDeatilActivity.class).putExtra("id", 1)).setup();
        waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void claimAPointsWishOnce() {
        // The same intent serves the second screen below.
        Intent start = new Intent(app(), ScoreWishDetailActivity.class).putExtra("id", 2);
        ScoreWishDetailActivity activity = Robolectric.buildActivity(ScoreWishDetailActivity.class, start).setup().get();
        waitUntil(() -> text(activity, R.id.tv_title).equals("来自王五的生日祝福"));
        assertEquals("领取", text(activity, R.id.btn_receive));
        // The wish holds 50.0 points; claiming it gives 2000 + 50 = 2050 and sets State to 1.
        assertEquals("+ 50.0", text(activity, R.id.tv_score));
        tap(activity.findViewById(R.id.btn_receive));
        waitUntil(() -> text(activity, R.id.btn_receive).equals("已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2050, balance(1), 0);
        assertEquals(1, server.store.find("wishes", "Id", 2).get("State").getAsInt());

        // claimed already: refused, the balance stays
        activity.findViewById(R.id.btn_receive).performClick();
        // A second claim is refused and the balance stays 2050.
        waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2050, balance(1), 0);
        // A screen opened again on the claimed wish shows 已领取 and stays open.
        ScoreWishDetailActivity again = Robolectric.buildActivity(ScoreWishDetailActivity.class, start).setup().get();
        waitUntil(() -> text(again, R.id.btn_receive).equals("已领取"));
        assertFalse(again.isFinishing());
    }
}
