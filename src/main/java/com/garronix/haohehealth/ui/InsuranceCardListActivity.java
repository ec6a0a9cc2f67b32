/*
 * Lists the current user's insurance cards. initData posts the user id to Instance/cardList, and
 * the JSON reply is handled in one of three ways. An empty reply shows the empty-state scroll
 * view; otherwise the list is filled through InsuranceCardListAdapter, and if there is exactly one
 * card InsuranceActivity is also opened for it. The add-card button opens a centered popup that
 * dims the window through backgroundAlpha until it is dismissed, and iv_nouns opens NounsActivity.
 */
package com.garronix.haohehealth.ui;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.InsuranceCardListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.MyInsuranceDetails;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 保险卡列表
 */
public class InsuranceCardListActivity extends BaseActivity {

    /**
     * The view binder fills these fields and its unbind nulls them, so they hold views only
     * between those two calls.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_insrurance)
    ListView lv_insrurance;
    @Bind(R.id.sl_noCard)
    ScrollView sl_noCard;

    /**
     * Created in the request's onStart and dismissed in its onFinish; each call to
     * getInsuranceCardList replaces it.
     */
    private ProgressDialog pd;
    /**
     * Created on the first non-empty reply and kept, so later replies reuse the same adapter.
     */
    private InsuranceCardListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_card_list;
    }

    @Override
    public void initView() {
        // The back arrow only closes this screen; no result is set.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getInsuranceCardList();
    }

    //获取保险卡列表
    private void getInsuranceCardList() {
        // The request body carries only the logged-in user id from AppContext; ApiRequestClient
        // turns the model into the posted string entity.
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.userId);
        ApiHttpClient.postEntity(this, "Instance/cardList", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog stays up for the whole request; onFinish dismisses it after both
                // success and failure.
                pd = ProgressDialog.show(InsuranceCardListActivity.this, "", "加载中，请稍后……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("myInsuranceDetails", "" + new String(responseBody));
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the full generic type
                // ApiResponse<List<MyInsuranceDetails>> for Gson, which a plain class literal
                // would lose to erasure.
                Type type = new TypeToken<ApiResponse<List<MyInsuranceDetails>>>() {
                }.getType();
                ApiResponse<List<MyInsuranceDetails>> jsonBean = gson.fromJson(new String(responseBody), type);

                // Only status 1 counts as success; any other value shows the server message in a
                // toast and leaves the views as they were.
                if (jsonBean.getStatus() == 1) {
                    List<MyInsuranceDetails> myInsuranceDetailList = jsonBean.getData();
                    // A null list and an empty one are treated alike; for example, data [] shows
                    // sl_noCard and hides the list.
                    if (myInsuranceDetailList == null || myInsuranceDetailList.size() == 0) {
                        sl_noCard.setVisibility(View.VISIBLE);
                        lv_insrurance.setVisibility(View.GONE);
                    } else {
                        // The detail screen is started on top of this one and the list below is
                        // still filled, so going back returns to a list with that single card.
                        // Passing the card as an extra requires MyInsuranceDetails to be
                        // Serializable or Parcelable.
                        if (myInsuranceDetailList.size() == 1) {//如果只有一张保险卡，则直接进入保险详情界面
                            Intent intent = new Intent(InsuranceCardListActivity.this, InsuranceActivity.class);
                            intent.putExtra("MyInsuranceDetails", myInsuranceDetailList.get(0));
                            startActivity(intent);
                        }
                        // setAdapter is called on every successful reply, and the cards are then
                        // handed over through addItem.
                        if (adapter == null)
                            adapter = new InsuranceCardListAdapter(InsuranceCardListActivity.this, R.layout.list_item_insurance_cards);
                        lv_insrurance.setAdapter(adapter);
                        adapter.addItem(myInsuranceDetailList);
                    }
                } else
                    AppContext.showToast("出错：" + jsonBean.getMessage());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network or HTTP failure only shows a toast; neither the list nor the
                // empty-state view changes.
                AppContext.showToast("加载失败，请检查网络后重试");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pd.dismiss();
            }
        });
    }

    /**
     * Both ids share this handler, which the binder calls through a debounced listener; the switch
     * separates them by view id.
     */
    @OnClick({R.id.iv_nouns, R.id.btn_addInsuranceCard})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nouns:
                Intent intent_nouns = new Intent(this, NounsActivity.class);
                startActivity(intent_nouns);
                break;
            case R.id.btn_addInsuranceCard:
                // The clicked button serves only as the anchor for showAtLocation; the popup
                // itself is centered on screen.
                showAddInsuranceCardWindow(v);
                break;
            default:
                break;
        }
    }

    //显示添加保险卡弹框
    private void showAddInsuranceCardWindow(View view) {
        // Inflated with no parent, so the popup root takes its size from the wrap-content values
        // given to the PopupWindow below.
        final View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_add_insurancecard, null, false);
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // The background drawable and outside-touchable flag together let a touch outside the
        // popup dismiss it, and that path also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dims the window to half; the dismiss listener sets it back to 1, so every way of closing
        // restores full brightness.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView iv_close = (ImageView) popupWindow_view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //设置屏幕的背景透明度[0.0-1.0]
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's whole window, which lies beneath the popup; for
        // example, 0.5f halves it. The attributes are edited and then written back because the
        // change only takes effect through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
