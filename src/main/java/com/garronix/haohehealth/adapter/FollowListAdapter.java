/*
 * Shows the user's followed items in a list and lets each row be opened or unfollowed. `convert`
 * fills a row from one `Follow` and attaches two click handlers: tapping the row picks a target
 * screen from the item's category id, and tapping cancel calls `cancelFollowDel`.
 * `cancelFollowDel` posts an asynchronous unfollow request and reads the JSON reply on the
 * callback. On success it toasts and sends message 0 to the `Handler` supplied by the owner, which
 * is the owner's only signal that the unfollow went through.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.bean.Follow;
import com.garronix.haohehealth.bean.FollowInsert;
import com.garronix.haohehealth.ui.GuoJiServiceActivity;
import com.garronix.haohehealth.ui.HealthPhysicalDetailActivity;
import com.garronix.haohehealth.ui.LongTengLoungeDetailActivity;
import com.garronix.haohehealth.ui.MenZhenActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class FollowListAdapter extends CommonAdapter<Follow> {

    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Receives message `what` 0 after a successful unfollow; it must be non-null whenever a cancel
     * click can happen.
     */
    private Handler handler;

    public FollowListAdapter(Context context, int layoutID, Handler handler) {
        super(context, layoutID);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void convert(ViewHolder vh, final Follow item) {
        vh.setText(R.id.tv_title, item.getTitle());
        vh.setText(R.id.tv_description, item.getDescription());
        // String concatenation turns the value into text, so a null value is shown as the text
        // `null`.
        vh.setText(R.id.tv_score, item.getShowPrice() + "");
        vh.setText(R.id.tv_buyRateName, item.getBuyRateName() + "");
        ImageView iv_image = vh.getView(R.id.iv_image);
        // The full URL is the base path and the relative image URL joined with no separator added,
        // so one of the two must carry the slash.
        imageLoader.displayImage(item.getBaseImagePath() + item.getImageUrl(), iv_image);
        LinearLayout ll_item = vh.getView(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the listed category ids open a screen; any other id falls to `default` and
                // the tap does nothing.
                switch (item.getCategoryId()) {
                    // Categories 17 and 18 share one screen, which is told which of the two was
                    // tapped through the `categoryId` extra.
                    case 18:
                    case 17:
                        Intent intent_menZhen = new Intent(context, MenZhenActivity.class);
                        intent_menZhen.putExtra("categoryId", item.getCategoryId());
                        context.startActivity(intent_menZhen);
                        break;
                    /*
                    体检
                     */
                    case 20:
                    case 75:
                    case 86:
                        // Categories 20, 75 and 86 open the physical-exam detail screen keyed by
                        // product id instead of category.
                        Intent intent_phy = new Intent(context, HealthPhysicalDetailActivity.class);
                        // The product id arrives as text and is sent as an int; a non-numeric
                        // value makes `Integer.parseInt` throw `NumberFormatException` inside the
                        // click.
                        intent_phy.putExtra("productId", Integer.parseInt(item.getProductId()));
                        context.startActivity(intent_phy);
                        break;
                    // Categories 61, 62 and 63 share one screen and pass the category id, as the
                    // 17/18 case does.
                    case 61:
                    case 62:
                    case 63:
                        Intent intent_guoji = new Intent(context, GuoJiServiceActivity.class);
                        intent_guoji.putExtra("categoryId", item.getCategoryId());
                        context.startActivity(intent_guoji);
                        break;
                    case 89:

                        // Uses the same `apcode` and `loungeCode` extra keys as
                        // `LoungeListAdapter`, so both lists open the lounge detail screen the
                        // same way.
                        Intent intent = new Intent(context, LongTengLoungeDetailActivity.class);
                        intent.putExtra("apcode", item.getApCode());
                        intent.putExtra("loungeCode", item.getLoungeCode());
                        context.startActivity(intent);

                        break;
                    default:
                        break;
                }
            }
        });

        TextView tv_cancel = vh.getView(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the follow id is sent; the row itself is not removed here.
                cancelFollowDel(item.getFollowId());
            }
        });
    }


    //取消关注
    public void cancelFollowDel(int followId) {
        // Builds a request body from the logged-in user's id and the given follow id, then posts
        // it.
        FollowInsert model = new FollowInsert();
        model.setUserId(AppContext.getUserId());
        model.setFollowId(followId);
        // Wraps the model so that `getStringEntity` can supply the body for `postEntity`.
        ApiRequestClient<FollowInsert> req = new ApiRequestClient<>(model);
        // The call returns at once, and one of the two callbacks below runs later with the reply.
        ApiHttpClient.postEntity(context, "User/cancelFollowDel", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                // An anonymous `TypeToken` subclass keeps the generic type `ApiResponse<Follow>`,
                // which Gson needs because a plain class literal loses the type argument.
                Type type = new TypeToken<ApiResponse<Follow>>() {
                }.getType();
                ApiResponse<Follow> jsonBean = gson.fromJson(new String(responseBody), type);
                // Status 1 is treated as success; any other status shows the server's message in
                // the error toast.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("取消关注成功");
                    // The toast and the handler message both happen only on this success path.
                    handler.sendEmptyMessage(0);
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Runs when the request itself fails. In the async-http library this includes
                // non-2xx status codes, so no JSON is read here.
                Toast.makeText(context, "网络出错", Toast.LENGTH_LONG).show();
            }
        });
    }

}
