/*
 * Holds one online consultation record: the question and patient details, the answering doctor's
 * profile and answer, and the three rating scores with their evaluated marker. It is a flat
 * serializable bean with no logic, and every field is independent, so answer is not derived from
 * whether answerContent is filled. Ints default to 0, the boolean to false and strings to null.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 在线问诊
 */
public class OnlineQuestion implements Serializable {
    private int questionId;
    private String questionContent;
    /**
     * strQuestionTime and questionTime are both plain text and nothing here converts them or keeps
     * them in step; parse them explicitly before comparing times.
     */
    private String strQuestionTime;
    private String questionTime;
    /**
     * questionState and viewState are raw ints with no named constants in this class, so their
     * meanings come only from the code that sets them; both read 0 if unset.
     */
    private int questionState;
    private int viewState;
    private String diseaseContent;
    private String patientName;
    /**
     * The encoding noted here is the reverse of the one noted on OrderCreate.sex, so a value
     * copied between the two beans needs 0 and 1 swapped.
     */
    private int patientSex;//1 女，0 男
    /**
     * patientAge is a bare int read alongside the text in patientAgeType; neither is checked
     * against the other.
     */
    private int patientAge;
    private String patientAgeType;
    /**
     * To get single entries, split on commas: "a.jpg,b.jpg".split(",") gives two names, and
     * calling split on a null value throws NullPointerException.
     */
    private String attach;//逗号分隔
    private boolean answer;
    private String doctorPic;
    private String doctorName;
    private String hospital;
    private String department;
    private String doctorJob;
    private String doctorDesc;
    private String answerContent;
    private String answerTime;
    /**
     * As text the count sorts wrongly ("10" before "9"); Integer.parseInt(totalEvaluate) gives the
     * number and throws NumberFormatException on non-digit text.
     */
    private String totalEvaluate;//数字文本
    /**
     * Test it with "1".equals(scoreSync), which is false for null instead of throwing as
     * scoreSync.equals("1") would.
     */
    private String scoreSync;//"1" 已评价
    /**
     * The three scores match score1 to score3 of OnlineQuestionEvaluate by name; they read 0 until
     * set, which cannot be told apart from a real score of 0.
     */
    private int score1;
    private int score2;
    private int score3;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getStrQuestionTime() {
        return strQuestionTime;
    }

    public void setStrQuestionTime(String strQuestionTime) {
        this.strQuestionTime = strQuestionTime;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public int getQuestionState() {
        return questionState;
    }

    public void setQuestionState(int questionState) {
        this.questionState = questionState;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    public String getDiseaseContent() {
        return diseaseContent;
    }

    public void setDiseaseContent(String diseaseContent) {
        this.diseaseContent = diseaseContent;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientAgeType() {
        return patientAgeType;
    }

    public void setPatientAgeType(String patientAgeType) {
        this.patientAgeType = patientAgeType;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public String getDoctorPic() {
        return doctorPic;
    }

    public void setDoctorPic(String doctorPic) {
        this.doctorPic = doctorPic;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDoctorJob() {
        return doctorJob;
    }

    public void setDoctorJob(String doctorJob) {
        this.doctorJob = doctorJob;
    }

    public String getDoctorDesc() {
        return doctorDesc;
    }

    public void setDoctorDesc(String doctorDesc) {
        this.doctorDesc = doctorDesc;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getTotalEvaluate() {
        return totalEvaluate;
    }

    public void setTotalEvaluate(String totalEvaluate) {
        this.totalEvaluate = totalEvaluate;
    }

    public String getScoreSync() {
        return scoreSync;
    }

    public void setScoreSync(String scoreSync) {
        this.scoreSync = scoreSync;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getScore3() {
        return score3;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }
}
