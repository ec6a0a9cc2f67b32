/*
 * Exercises online doctor consultation: the question list and its filters, asking a question with
 * a photo, reading an answer and the doctor's profile, and rating the answer. Results are checked
 * both on screen and in the server store's "onlineQuestions" rows. inquiry returns the controller
 * rather than the activity, so a test can pause and resume the list to force a reload. detail
 * opens a question by tapping its row and waits for the content to load before returning. The last
 * test covers the form checks, a missing question, a refused rating and a read-only rating.
 */
package com.garronix.haohehealth.outpatient;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.CommentServiceActivity;
import com.garronix.haohehealth.ui.ConsultDoctorActivity;
import com.garronix.haohehealth.ui.DoctorDetailActivity;
import com.garronix.haohehealth.ui.OnlineInquiryActivity;
import com.garronix.haohehealth.ui.ProblemDetailActivity;
import com.garronix.haohehealth.widget.StarBar.StarBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Online consultation: my questions (OnlineInquiryActivity, from menu 74), asking a doctor
 * (ConsultDoctorActivity), a question and its answer (ProblemDetailActivity), the doctor
 * (DoctorDetailActivity) and rating the answer (CommentServiceActivity). Seeded questions of user
 * 1: 1 unanswered, 2 answered and unread, 3 answered and rated.
 */
public class OnlineInquiryTest extends OutpatientTestCase {

    private static ActivityController<OnlineInquiryActivity> inquiry() {
        // The controller is kept so that one test can call pause().resume() on the same list
        // activity.
        ActivityController<OnlineInquiryActivity> controller = Robolectric.buildActivity(OnlineInquiryActivity.class,
                new Intent(app(), OnlineInquiryActivity.class)).setup();
        // This wait only needs the list view to be readable. Tests that expect a number of rows
        // wait for that number themselves.
        waitUntil(() -> count(list(controller.get())) >= 0);
        return controller;
    }

    private static ListView list(OnlineInquiryActivity activity) {
        return activity.findViewById(R.id.lv_problems);
    }

    /** The question's detail as a tap on its row opens it, once loaded. */
    private static ProblemDetailActivity detail(OnlineInquiryActivity activity, int row) {
        // The tap goes to ll_item_question inside the row, not to the row view itself.
        tap(row(list(activity), row).findViewById(R.id.ll_item_question));
        ProblemDetailActivity detail = next(activity, ProblemDetailActivity.class);
        // The detail fills in asynchronously, so an empty question text means it has not loaded
        // yet.
        waitUntil(() -> !text(detail, R.id.tv_questionContent).isEmpty());
        return detail;
    }

    private static JsonObject question(int questionId) {
        // This gives null when no stored row has the id. That is how the unsubmitted form is
        // checked below.
        return stored("onlineQuestions", "questionId", questionId);
    }

    @Test
    public void questionsAreListedByFilter() {
        OnlineInquiryActivity activity = inquiry().get();
        ListView list = list(activity);
        // Row 0 is the rated question 3, row 1 is the answered-and-unread question 2, and row 2 is
        // the unanswered question 1.
        assertEquals(3, count(list));
        assertEquals("体检报告血脂偏高要吃药吗？", text(row(list, 0), R.id.tv_questionContent));
        assertEquals("已评价", text(row(list, 0), R.id.tv_questionState));
        assertEquals("已回复", text(row(list, 1), R.id.tv_questionState));
        // The unread marker shows only on the answered question still unread, and not on the
        // unanswered one.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_viewState).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_viewState).getVisibility());

        // The unanswered filter leaves question 1 alone. The answered filter leaves questions 2
        // and 3.
        tap(activity.findViewById(R.id.tv_no_reply));
        waitUntil(() -> count(list(activity)) == 1);
        assertEquals("待回复", text(row(list(activity), 0), R.id.tv_questionState));
        tap(activity.findViewById(R.id.tv_has_reply));
        waitUntil(() -> count(list(activity)) == 2);

        // The table is cleared while holding the store's monitor, as every direct store access in
        // these tests does.
        synchronized (server.store) {
            server.store.table("onlineQuestions").clear();
        }
        OnlineInquiryActivity none = inquiry().get();
        // A fresh list over an empty table shows the no-data panel instead of the list panel.
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.fl_hasData).getVisibility());
    }

    @Test
    public void aDoctorIsAskedWithAPhotoAndTheListReloads() throws Exception {
        ActivityController<OnlineInquiryActivity> controller = inquiry();
        tap(controller.get().findViewById(R.id.tv_consultDoctor));
        ConsultDoctorActivity ask = next(controller.get(), ConsultDoctorActivity.class);
        ((EditText) ask.findViewById(R.id.et_patientName)).setText("李四");
        ((RadioButton) ask.findViewById(R.id.rb_woman)).setChecked(true);
        tap(ask.findViewById(R.id.ll_birthday));
        ((DatePicker) popup().findViewById(R.id.datePicker)).updateDate(1990, 2, 7);
        tap(popup().findViewById(R.id.btn_confirm));
        assertEquals("1990-03-07", text(ask, R.id.tv_birthday));
        ((EditText) ask.findViewById(R.id.et_question)).setText("经常失眠怎么办？");
        ((EditText) ask.findViewById(R.id.et_description)).setText("入睡困难一个月");

        LinearLayout photos = ask.findViewById(R.id.ll_addPhoto);
        tap(ask.findViewById(R.id.iv_addPhoto));
        Intent picker = shadowOf(ask).getNextStartedActivity();
        // The picker's result is sent by hand with the PHYSICAL_RECORDS upload type and the path
        // of a PNG. The screen uploads that file and adds a thumbnail.
        shadowOf(ask).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("UploadType", "PHYSICAL_RECORDS").putExtra("photoUri", png().getPath()));
        waitUntil(() -> photos.getChildCount() == 1);

        tap(ask.findViewById(R.id.tv_finish));
        toast("提交问题成功");
        // A successful submit finishes the form.
        assertTrue(ask.isFinishing());
        // The new question takes id 4, after the three seeded ids.
        JsonObject asked = question(4);
        assertEquals("经常失眠怎么办？", asked.get("questionContent").getAsString());
        assertEquals(1, asked.get("patientSex").getAsInt());
        // Only a lower bound is checked, because the age derived from 1990-03-07 grows with the
        // current date.
        assertTrue(asked.get("patientAge").getAsInt() >= 29);
        // The attachment is stored as the uploaded file's URL on the local test server.
        assertTrue(asked.get("attach").getAsString().startsWith("http://127.0.0.1:"));

        // Pausing and resuming makes the list load again, now with four rows and the new
        // unanswered question first.
        controller.pause().resume();
        waitUntil(() -> count(list(controller.get())) == 4);
        assertEquals("待回复", text(row(list(controller.get()), 0), R.id.tv_questionState));
    }

    @Test
    public void anAnswerIsReadTheDoctorSeenAndTheAnswerRated() {
        OnlineInquiryActivity activity = inquiry().get();
        // Row 1 is question 2, which has an answer, an attachment and a patient.
        ProblemDetailActivity detail = detail(activity, 1);
        assertEquals("孩子咳嗽一周不见好怎么办？", text(detail, R.id.tv_questionContent));
        // The patient line joins name, sex and age with middle dots.
        assertEquals("张小宝·女·5岁", text(detail, R.id.tv_patientInfo));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_attach)).getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("建议先做血常规和胸片检查，多饮水。", text(detail, R.id.tv_answerContent));
        assertEquals(0, question(2).get("viewState").getAsInt());

        tap(detail.findViewById(R.id.ll_doctorDetail));
        DoctorDetailActivity doctor = next(detail, DoctorDetailActivity.class);
        assertEquals("李医生", text(doctor, R.id.tv_doctorName));
        assertEquals("北京儿童医院", text(doctor, R.id.tv_hospital));
        // The doctor's overall rating appears both as text and as the star mark. The delta of 0
        // demands exact float equality.
        assertEquals("综合评价：4.5", text(doctor, R.id.tv_totalEvaluate));
        assertEquals(4.5f, ((StarBar) doctor.findViewById(R.id.starBar)).getStarMark(), 0);

        tap(detail.findViewById(R.id.tv_comment));
        CommentServiceActivity comment = next(detail, CommentServiceActivity.class);
        ((StarBar) comment.findViewById(R.id.starBar1)).setStarMark(4.4f);
        ((StarBar) comment.findViewById(R.id.starBar2)).setStarMark(5);
        ((StarBar) comment.findViewById(R.id.starBar3)).setStarMark(3);
        // A 4.4 mark is shown as 5, and the stored score1 is 5 as well.
        assertEquals("5", text(comment, R.id.tv_score1));
        tap(comment.findViewById(R.id.tv_submitComment));
        toast("提交评价成功");
        assertTrue(comment.isFinishing());
        JsonObject rated = question(2);
        // Rating stores scoreSync as the string "1" and moves questionState to 2.
        assertEquals("1", rated.get("scoreSync").getAsString());
        assertEquals(2, rated.get("questionState").getAsInt());
        assertEquals(5, rated.get("score1").getAsInt());

        // the detail, reloaded on resume, shows the scores instead of the rating entry
        ProblemDetailActivity again = detail(activity, 1);
        waitUntil(() -> again.findViewById(R.id.ll_commentDetil).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_comment).getVisibility());
        // The overall score is the mean of the three scores to one decimal: (5 + 5 + 3) / 3 =
        // 4.33, shown as 4.3.
        assertEquals("4.3", text(again, R.id.tv_totalEvaluateComment));
    }

    @Test
    public void askingChecksTheFormAndRatingIsRefusedOrReadOnly() {
        OnlineInquiryActivity activity = inquiry().get();
        tap(activity.findViewById(R.id.tv_consultDoctor));
        ConsultDoctorActivity ask = next(activity, ConsultDoctorActivity.class);
        tap(ask.findViewById(R.id.tv_finish));
        // The checks run in order: name, then birthday, then question. Each tap reports only the
        // first missing field.
        toast("请填写姓名");
        ((EditText) ask.findViewById(R.id.et_patientName)).setText("李四");
        tap(ask.findViewById(R.id.tv_finish));
        toast("请选择生日");
        tap(ask.findViewById(R.id.ll_birthday));
        // Confirming the birthday popup without turning the picker is enough to pass the birthday
        // check.
        tap(popup().findViewById(R.id.btn_confirm));
        tap(ask.findViewById(R.id.tv_finish));
        toast("请填写问题");
        assertFalse(ask.isFinishing());
        // None of the refused submits stored a question 4.
        assertNull(question(4));

        // a question that didn't load: the refusal is shown and the rating entry opens nothing
        ProblemDetailActivity missing = Robolectric.buildActivity(ProblemDetailActivity.class,
                new Intent(app(), ProblemDetailActivity.class).putExtra("questionId", 99)).setup().get();
        toast("加载失败问题不存在");
        tap(missing.findViewById(R.id.ll_comment));
        // With nothing loaded, tapping the rating entry starts no activity.
        assertNull(shadowOf(missing).getNextStartedActivity());

        // an unanswered question can't be rated: the server's refusal is shown
        ProblemDetailActivity unanswered = detail(activity, 2);
        assertEquals(View.GONE, unanswered.findViewById(R.id.ll_answer).getVisibility());
        tap(unanswered.findViewById(R.id.ll_comment));
        // The rating screen still opens for an unanswered question. The refusal only comes from
        // the server on submit.
        CommentServiceActivity comment = next(unanswered, CommentServiceActivity.class);
        ((StarBar) comment.findViewById(R.id.starBar1)).setStarMark(3);
        tap(comment.findViewById(R.id.tv_submitComment));
        toast("失败：医生尚未回复，不能评价");
        // After the refusal the rating screen stays open.
        assertFalse(comment.isFinishing());

        // a rated question shows its scores read-only
        ProblemDetailActivity rated = detail(activity, 0);
        assertEquals("4.0", text(rated, R.id.tv_totalEvaluateComment));
        tap(rated.findViewById(R.id.tv_comment));
        CommentServiceActivity readOnly = next(rated, CommentServiceActivity.class);
        // The rating screen opened from a rated question hides its submit button and only shows
        // the stored scores.
        assertEquals(View.GONE, readOnly.findViewById(R.id.tv_submitComment).getVisibility());
        assertEquals("4", text(readOnly, R.id.tv_score2));
    }
}
