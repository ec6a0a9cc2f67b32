/*
 * Exercises the family member screens against a reseeded userFamilies table holding two members of
 * user 1. The helpers open the list screen and, from a tapped row, the member's info screen
 * through the intent the tap recorded. Tests then check list rows, choose mode results, the add
 * form's checks in their order, one-field edits, deletion, ID photo submission and examinee
 * picking. Results are read both from the screens and from the store's rows. The store's
 * auditStatus moves from 1 for a new member to 2 after photos, and 3 marks a verified member.
 */
package com.garronix.haohehealth.personal;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.server.Store;
import com.garronix.haohehealth.ui.AuditActivity;
import com.garronix.haohehealth.ui.FamilyAddActivity;
import com.garronix.haohehealth.ui.MyFamilyActivity;
import com.garronix.haohehealth.ui.MyFamilyInfoActivity;
import com.garronix.haohehealth.ui.MyFamilyUsersActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family members: MyFamilyActivity (browse, pick for an order), FamilyAddActivity (add),
 * MyFamilyInfoActivity (view, edit, delete), AuditActivity (ID photos), MyFamilyUsersActivity (pick an examinee).
 */
public class FamilyTest extends PersonalTestCase {

    /**
     * Runs before each test, so every test starts from the same two members whatever earlier tests
     * added, edited or deleted.
     */
    @Before
    public void signInWithSeededFamily() throws Exception {
        reseed("userFamilies");
        signIn("13800000001");
    }

    /**
     * Returns null once the member is deleted, which the delete test relies on.
     */
    private static JsonObject member(int familyId) {
        return server.store.find("userFamilies", "familyId", familyId);
    }

    private static MyFamilyActivity family(Intent intent) {
        MyFamilyActivity activity = Robolectric.buildActivity(MyFamilyActivity.class, intent).setup().get();
        waitUntil(() -> count(activity.findViewById(R.id.lv_myFamily)) >= 0);
        return activity;
    }

    /** MyFamilyInfoActivity as a tap on the member's row in MyFamilyActivity starts it. */
    private static MyFamilyInfoActivity info(int row) {
        // The info screen is built from the intent the row tap recorded, so it receives the same
        // extras the list passes.
        MyFamilyActivity family = family(new Intent(app(), MyFamilyActivity.class));
        tap(row(family.findViewById(R.id.lv_myFamily), row));
        return Robolectric.buildActivity(MyFamilyInfoActivity.class, shadowOf(family).getNextStartedActivity()).setup().get();
    }

    @Test
    public void browseMembersPickOneForAnOrderOrSeeNone() {
        MyFamilyActivity activity = family(new Intent(app(), MyFamilyActivity.class));
        ListView list = activity.findViewById(R.id.lv_myFamily);
        // Both seeded members are listed, so the empty-state panel stays hidden.
        assertEquals(2, count(list));
        assertEquals("张建国", text(row(list, 0), R.id.tv_memberName));
        assertEquals("父母", text(row(list, 0), R.id.tv_relation));
        assertEquals("13900000002", text(row(list, 1), R.id.tv_phone));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_family).getVisibility());

        // SubmitOrderActivity / DiagOrderConfirmActivity ll_family
        MyFamilyActivity choose = family(new Intent(app(), MyFamilyActivity.class).putExtra("isChooseFamily", true));
        tap(row(choose.findViewById(R.id.lv_myFamily), 1));
        assertTrue(choose.isFinishing());
        assertEquals(1, shadowOf(choose).getResultCode());
        UserFamily chosen = (UserFamily) shadowOf(choose).getResultIntent().getBundleExtra("bundle").getSerializable("userFamily");
        assertEquals("王秀英", chosen.getTrueName());
        // The marriage flag travels as the string "1", not as a number.
        assertEquals("1", chosen.getIsMarried());

        // With the table emptied the list loads no rows and the empty-state panel is shown
        // instead.
        server.store.table("userFamilies").clear();
        MyFamilyActivity none = family(new Intent(app(), MyFamilyActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_family).getVisibility());
    }

    @Test
    public void addAMemberAfterTheFormChecks() {
        MyFamilyActivity family = family(new Intent(app(), MyFamilyActivity.class));
        tap(family.findViewById(R.id.iv_addfamily));
        FamilyAddActivity activity = Robolectric.buildActivity(FamilyAddActivity.class,
                shadowOf(family).getNextStartedActivity()).setup().get();
        // The checks run one at a time, in order name, phone, sex, then ID, and each failing save
        // shows only its own toast.
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_TrueName)).setText("张小明");
        ((EditText) activity.findViewById(R.id.et_Mobile)).setText("12900000003");
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("输入正确手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_Mobile)).setText("13900000003");
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.rl_sex));
        // Position 0 is male (stored as sex 1), position 0 of marriage is stored as "0", and
        // relation position 3 is stored as "子女".
        pick(0);
        tap(activity.findViewById(R.id.rl_isMarraid));
        pick(0);
        tap(activity.findViewById(R.id.rl_relation));
        pick(3);
        assertEquals("男", text(activity, R.id.tv_Sex));
        ((EditText) activity.findViewById(R.id.et_IDCard)).setText("110101201506010038");
        tap(activity.findViewById(R.id.btn_save));
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        // A refused form writes nothing: user 1 still has exactly the two seeded members.
        assertEquals(2, server.store.where("userFamilies", "userId", 1).size());

        ((EditText) activity.findViewById(R.id.et_IDCard)).setText("110101201506010037");
        tap(activity.findViewById(R.id.btn_save));
        // The save goes to the server asynchronously, so the test waits for the screen to close
        // before reading the store.
        waitUntil(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = server.store.find("userFamilies", "idCard", "110101201506010037");
        assertEquals("张小明", added.get("trueName").getAsString());
        assertEquals(1, added.get("sex").getAsInt());
        assertEquals("0", added.get("isMarried").getAsString());
        assertEquals("子女", added.get("relation").getAsString());
        // New members are stored with auditStatus 1, the unverified state.
        assertEquals(1, added.get("auditStatus").getAsInt());

        // the same person again: the server refuses and the form stays
        FamilyAddActivity again = Robolectric.buildActivity(FamilyAddActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_TrueName)).setText("张小明");
        ((EditText) again.findViewById(R.id.et_Mobile)).setText("13900000003");
        ((EditText) again.findViewById(R.id.et_IDCard)).setText("110101201506010037");
        tap(again.findViewById(R.id.rl_sex));
        pick(0);
        tap(again.findViewById(R.id.rl_isMarraid));
        pick(0);
        tap(again.findViewById(R.id.rl_relation));
        pick(3);
        tap(again.findViewById(R.id.btn_save));
        waitUntil(() -> "出错：该成员已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void viewAndEditAVerifiedMemberOneFieldAtATime() {
        MyFamilyInfoActivity activity = info(0);
        assertEquals("张建国", text(activity, R.id.tv_trueName));
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals("已婚", text(activity, R.id.tv_isMarraid));
        assertEquals("已认证", text(activity, R.id.tv_auditStatus));
        // verified: name, sex, ID and relation are locked
        assertFalse(activity.findViewById(R.id.ll_trueName).isClickable());
        assertFalse(activity.findViewById(R.id.ll_relation2).isClickable());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_IDcard).getVisibility());

        tap(activity.findViewById(R.id.ll_phone));
        ((EditText) popup().findViewById(R.id.et_family)).setText("1390000009");
        tap(popup().findViewById(R.id.tv_finish));
        assertEquals("输入正确手机号码", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.ll_phone));
        ((EditText) popup().findViewById(R.id.et_family)).setText("13900000009");
        tap(popup().findViewById(R.id.tv_finish));
        // The field updates only after the server answers, hence the wait.
        waitUntil(() -> text(activity, R.id.tv_phone).equals("13900000009"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.ll_isMarraid));
        pick(0);
        // Marriage position 0 shows 未婚 and is stored as "0".
        waitUntil(() -> text(activity, R.id.tv_isMarraid).equals("未婚"));
        JsonObject stored = member(1);
        assertEquals("13900000009", stored.get("phone").getAsString());
        assertEquals("0", stored.get("isMarried").getAsString());
        // fields not sent stay as they were
        assertEquals(1, stored.get("sex").getAsInt());
        assertEquals("张建国", stored.get("trueName").getAsString());
        assertEquals(3, stored.get("auditStatus").getAsInt());
    }

    @Test
    public void deleteAMember() {
        // Row 1 is the member with familyId 2, the unverified one the later tests use.
        MyFamilyInfoActivity activity = info(1);
        tap(activity.findViewById(R.id.tv_delete));
        waitUntil(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(member(2));
        // Only the deleted member goes; the other member of user 1 remains.
        assertEquals(1, server.store.where("userFamilies", "userId", 1).size());
    }

    @Test
    public void submitIdPhotosForTheRealNameCheck() throws Exception {
        MyFamilyInfoActivity info = info(1);
        assertEquals("未认证", text(info, R.id.tv_auditStatus));
        tap(info.findViewById(R.id.ll_auditStatus));
        AuditActivity activity = Robolectric.buildActivity(AuditActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Submitting before both sides are uploaded shows a toast and sends nothing.
        tap(activity.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证正反面图片", ShadowToast.getTextOfLatestToast());
        photo(activity, R.id.iv_idCard_front);
        photo(activity, R.id.iv_idCard_back);
        tap(activity.findViewById(R.id.btn_submit));
        waitUntil(activity::isFinishing);
        assertEquals("上传身份证成功，请等待认证结果", ShadowToast.getTextOfLatestToast());
        // After success the screen returns to the family list with CLEAR_TOP, so the info screen
        // above it in the stack is closed too.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFamilyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JsonObject stored = member(2);
        // Submitted photos move the member to auditStatus 2 and store a non-empty picture value.
        assertEquals(2, stored.get("auditStatus").getAsInt());
        assertFalse(stored.get("idCardPic").getAsString().isEmpty());

        // a verified member's photos are view-only
        MyFamilyInfoActivity verified = info(0);
        tap(verified.findViewById(R.id.ll_auditStatus));
        AuditActivity view = Robolectric.buildActivity(AuditActivity.class,
                shadowOf(verified).getNextStartedActivity()).setup().get();
        // For the verified member the submit button is hidden, so the photos can only be viewed.
        assertEquals(View.GONE, view.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void pickAnExamineeVerifyingAnUnverifiedOneFirst() throws Exception {
        // PhysicalOrderConfirmActivity line_Family
        Intent start = new Intent(app(), MyFamilyUsersActivity.class)
                .putExtra("isChoosen", true).putExtra("isAuth", true).putExtra("familyId", 0L);
        // isChoosen, isAuth and a familyId of 0 are the extras the order confirm screen passes;
        // the list needs both members before tapping.
        MyFamilyUsersActivity activity = Robolectric.buildActivity(MyFamilyUsersActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        waitUntil(() -> count(list) == 2);
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(activity.isFinishing());
        // A verified member is returned at once with result code 2 and its familyId as "memberId".
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals(1L, shadowOf(activity).getResultIntent().getLongExtra("memberId", 0));
        assertEquals("张建国", shadowOf(activity).getResultIntent().getStringExtra("memberName"));

        MyFamilyUsersActivity users = Robolectric.buildActivity(MyFamilyUsersActivity.class, start).setup().get();
        ListView members = users.findViewById(R.id.list_view);
        waitUntil(() -> count(members) == 2);
        // The edit button on a row starts an editor carrying that row's UserFamily as the "family"
        // extra.
        tap(row(members, 1).findViewById(R.id.btnEditFamily));
        UserFamily edited = (UserFamily) shadowOf(users).getNextStartedActivity().getSerializableExtra("family");
        assertEquals(2L, edited.getFamilyId());

        // An unverified member is not returned directly: a dialog asks first, and its positive
        // button opens the add form prefilled with that member.
        members.performItemClick(row(members, 1), 1, 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent auth = shadowOf(users).getNextStartedActivity();
        FamilyAddActivity add = Robolectric.buildActivity(FamilyAddActivity.class, auth).setup().get();
        assertEquals("王秀英", text(add, R.id.et_TrueName));
        assertEquals("女", text(add, R.id.tv_Sex));
        assertEquals("父母", text(add, R.id.tv_relation));
        photo(add, R.id.iv_idCard_front);
        photo(add, R.id.iv_idCard_back);
        tap(add.findViewById(R.id.btn_save));
        waitUntil(add::isFinishing);
        // Saving from this form updates member 2 rather than adding a member: the count stays 2
        // and the status moves to 2.
        assertEquals(2, server.store.where("userFamilies", "userId", 1).size());
        assertEquals(2, member(2).get("auditStatus").getAsInt());

        // Feeding the form's result back to the picker makes it finish with member 2, as a
        // verified pick would.
        shadowOf(users).receiveResult(auth, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(users.isFinishing());
        assertEquals(2, shadowOf(users).getResultCode());
        assertEquals(2L, shadowOf(users).getResultIntent().getLongExtra("memberId", 0));
    }
}
