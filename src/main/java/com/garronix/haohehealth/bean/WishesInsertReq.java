/*
 * Mutable, Serializable holder for one wish record: ids for the wish, card, sender and receiver, a
 * type and two state ints, several times and texts kept as Strings, a float score and a timing
 * flag. Each field has a matching getter and setter that store and return the value as given.
 * There are no checks and no parsing, and no defaults beyond Java's zero, false and null.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

public class WishesInsertReq implements Serializable{
    private int Id;
    private String payPassword;
    private String CreateTime;
    private int ViewState;
    private String HeadPic;

    public int getViewState() {
        return ViewState;
    }

    public void setViewState(int viewState) {
        ViewState = viewState;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    /**
     * These fields are declared after the accessors that use them; where a field sits in the class
     * body has no effect on access.
     */
    private String TrueName;
    private String ImageUrl;


    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * The boolean getter is named isTiming and its setter setTiming, so under JavaBeans naming the
     * property is timing even though the field is IsTiming.
     */
    public boolean isTiming() {
        return IsTiming;
    }

    public void setTiming(boolean timing) {
        IsTiming = timing;
    }

    private boolean IsTiming;
    private int Type;
    private int CardId;
    private int ReceiveUserId;
    private int SendUserId;
    /**
     * The birthday and the time fields below are plain Strings; no format is enforced here, so
     * whatever text the caller sets comes back unchanged.
     */
    private String ReceiverBirthday;
    private String SendTime;
    private String TimingTime;
    private String WishWords;
    private String ThankWords;
    private String ThankTime;
    /**
     * This float score defaults to 0.0f when it is never set.
     */
    private float SendScore;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCardId() {
        return CardId;
    }

    public void setCardId(int cardId) {
        CardId = cardId;
    }

    public int getReceiveUserId() {
        return ReceiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        ReceiveUserId = receiveUserId;
    }

    public int getSendUserId() {
        return SendUserId;
    }

    public void setSendUserId(int sendUserId) {
        SendUserId = sendUserId;
    }

    public String getReceiverBirthday() {
        return ReceiverBirthday;
    }

    public void setReceiverBirthday(String receiverBirthday) {
        ReceiverBirthday = receiverBirthday;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getTimingTime() {
        return TimingTime;
    }

    public void setTimingTime(String timingTime) {
        TimingTime = timingTime;
    }

    public String getWishWords() {
        return WishWords;
    }

    public void setWishWords(String wishWords) {
        WishWords = wishWords;
    }

    public String getThankWords() {
        return ThankWords;
    }

    public void setThankWords(String thankWords) {
        ThankWords = thankWords;
    }

    public String getThankTime() {
        return ThankTime;
    }

    public void setThankTime(String thankTime) {
        ThankTime = thankTime;
    }

    public float getSendScore() {
        return SendScore;
    }

    public void setSendScore(float sendScore) {
        SendScore = sendScore;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * State is declared last but is read and written by getState and setState above; like
     * ViewState, it is an int that defaults to 0.
     */
    private int State;


}
