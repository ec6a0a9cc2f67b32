/*
 * Shows a purchase screen for one airport lounge service and submits an order for it. initData
 * reads a serialized LoungeDetail from the launching Intent and fills the header and the fold-out
 * purchase details. The user picks a contact through MyFamilyActivity, whose result fills the
 * contact views and familyId, and sets a head count with the plus and minus buttons. onClick
 * routes every bound tap by view id, and the buy tap proceeds only once a contact name is shown;
 * loungeOrderSeviceCreate then posts an OrderCreate and, on status 1, opens
 * PayHealthPhysicalOrderActivity with the returned order.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.LoungeDetail;
import com.garronix.haohehealth.bean.OrderCreate;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.UserFamily;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
public class LongTengLoungeBuyActivity extends BaseActivity {
    @Bind(R.id.iv_back) ImageView iv_back;//返回
    private ImageLoader imageLoader;
    @Bind(R.id.iv_fd_ImgUrl)ImageView iv_fd_ImgUrl;//机场休息厅 图片
    @Bind(R.id.tv_fd_Name)TextView tv_fd_Name;//机场休息厅 名称
    @Bind(R.id.tv_strExpireDate)TextView tv_strExpireDate;//机场休息厅 有效期
    @Bind(R.id.tv_showPrice)TextView tv_showPrice;//机场休息厅 价格
    //箭头 展开详情
    @Bind(R.id.iv_arrow)ImageView iv_arrow;//详情 箭头
    /**
     * false means the next ll_buyInform tap shows the details and the up arrow; every tap flips
     * the flag.
     */
    private boolean isVisible=false;//详情是否显示
    @Bind(R.id.tv_strExpireDate2)TextView tv_strExpireDate2;//有效期
    @Bind(R.id.tv_useTip)TextView tv_useTip;//使用方式
    @Bind(R.id.tv_returnPay)TextView tv_returnPay;//退款说明
    //详细信息
    @Bind(R.id.ll_buyInformDetail)LinearLayout ll_buyInformDetail;
    //联系人
    @Bind(R.id.tv_trueName1)TextView tv_trueName1;//联系人
    @Bind(R.id.tv_trueName2)TextView tv_trueName2;//联系人
    @Bind(R.id.tv_phone)TextView tv_phone;//联系电话
    @Bind(R.id.ll_userInfo)LinearLayout ll_userInfo;//选中家庭
    /**
     * Request code for the contact picker; onActivityResult acts only on this code.
     */
    private final int CHOOSE_FAMILY = 1;//选择家庭
    //购买数量
    @Bind(R.id.tv_buyNum)TextView tv_buyNum;//购买数量
    /**
     * Sent as personCount; the minus button keeps it at 1 or more, and the plus button has no
     * upper limit.
     */
    private int buyNum=1;
    /**
     * Stays 0 until a contact is chosen in onActivityResult; the empty-name check on the buy tap
     * blocks the order until then.
     */
    private long familyId;
    /**
     * Read again when the order is built, for the product id, airport code and lounge code.
     */
    private LoungeDetail loungeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longtenglounge_buy;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();//获取ImageLoader实例
    }

    @Override
    public void initData() {
        //获取loungeDetail对象
        Intent intent=getIntent();
        // The extra must be present, because every line below dereferences loungeDetail and its
        // service info.
        loungeDetail=(LoungeDetail) intent.getSerializableExtra("loungeDetail");
        //展示数据
        tv_fd_Name.setText(loungeDetail.getLoungeServiceInfo().getFd_Name());
        tv_strExpireDate.setText("有效日期："+loungeDetail.getStrExpireDate());
        tv_showPrice.setText(loungeDetail.getLoungeServiceInfo().getShowPrice());

        // Html.fromHtml lets one TextView show a dark label followed by the grey value, here the
        // expiry date string from loungeDetail.
        tv_strExpireDate2.setText(Html.fromHtml("<font color='#333333'>有效期：</font><font color='#C1C1C1'>"+loungeDetail.getStrExpireDate()+"</font>"));
        tv_useTip.setText(Html.fromHtml("<font color='#333333'>使用方式：</font><font color='#C1C1C1'>单次休息室服务指定机场和休息室，购买后至指定的休息室出示使用凭证即可。预定日期和人次不能修改，如出行日期和人数有变，可取消订单后重新购买。"));
        tv_returnPay.setText(Html.fromHtml("<font color='#333333'>退款：</font><font color='#C1C1C1'>如服务未使用，支持随时退款，支付过期退款</font>"));

        // ImageLoader loads the picture asynchronously, so this call returns before the image
        // appears.
        imageLoader.displayImage(loungeDetail.getLoungeServiceInfo().getFd_ImgUrl(),iv_fd_ImgUrl);//加载图片
    }

    @OnClick({R.id.ll_buyInform,R.id.ll_user,R.id.iv_decrease,R.id.iv_add,R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_buyInform://购买信息
                if (isVisible){
                    ll_buyInformDetail.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_down_gray);//设置为向下的箭头
                    isVisible=false;
                }else {
                    ll_buyInformDetail.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_up_gray);//设置为向上的箭头
                    isVisible=true;
                }
                break;
            case R.id.ll_user://选择用户
                Intent intent_family=new Intent(this, MyFamilyActivity.class);
                intent_family.putExtra("isChooseFamily",true);
                startActivityForResult(intent_family, CHOOSE_FAMILY);
                break;
            //购买数量
            case R.id.iv_decrease:
                // Example: at 3 a tap gives 2; at 1 the count stays 1 and a toast is shown
                // instead.
                if (buyNum>1){
                    buyNum--;
                    // Prepending "" turns the int into text; passing a bare int to setText would
                    // be treated as a string resource id.
                    tv_buyNum.setText(""+ buyNum);
                }else{
                    Toast.makeText(this, "人数不能小于1", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_add:
                buyNum++;
                tv_buyNum.setText(""+ buyNum);
                break;
            //开始购买
            case R.id.tv_buy:
                // tv_trueName1 is filled only in onActivityResult, so an empty value means no
                // contact has been chosen yet.
                if (TextUtils.isEmpty(tv_trueName1.getText().toString())) {//为空说明没有选择联系人
                    Toast.makeText(this, "请选择常用人", Toast.LENGTH_SHORT).show();//选择常用人
                }else {
                    loungeOrderSeviceCreate();//开始购买
                }
                break;
        }
    }
    /**
     * Builds the order from loungeDetail, familyId, buyNum and the displayed contact name and
     * phone, serializes it through ApiRequestClient and posts it; the handler shows a wait dialog
     * while the request runs.
     */
    private void loungeOrderSeviceCreate() {
        OrderCreate model = new OrderCreate();
        model.setProductId(loungeDetail.getProductId());//商品id
        model.setFamilyId(familyId);//预约用户id
        model.setLinkName(tv_trueName2.getText().toString());//预约人姓名
        model.setLinkPhone(tv_phone.getText().toString());//预约人手机号
        model.setApCode(loungeDetail.getLoungeServiceInfo().getFd_AirportCode());//机场
        model.setLoungeCode(loungeDetail.getLoungeServiceInfo().getLoungeCode());//休息厅
        model.setPersonCount(buyNum);//购买数量
        ApiHttpClient.postEntity(this, "Product/physicalOrderSeviceCreate", new ApiRequestClient<OrderCreate>(model).getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.d("OrderSeviceCreate", "onSuccess: "+new String(responseBody));
                        //解析成ApiResponse<PhysicalOrder>
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<PhysicalOrder>>(){}.getType();
                        // The TypeToken carries the generic PhysicalOrder type into Gson, so data
                        // is parsed as a PhysicalOrder and not as a generic map.
                        ApiResponse<PhysicalOrder> jsonBean = gson.fromJson(new String(responseBody), type);

                        // Only status 1 counts as success; any other status shows the server's
                        // message.
                        if (jsonBean.getStatus()==1) {
                            //跳转到支付页面
                            Toast.makeText(LongTengLoungeBuyActivity.this, "提交订单成功", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(LongTengLoungeBuyActivity.this,PayHealthPhysicalOrderActivity.class);
                            Bundle bundle=new Bundle();
                            // The payment screen receives both the order and the runtime class
                            // name of data under "type".
                            bundle.putString("type",jsonBean.data.getClass().getName());
                            bundle.putSerializable("order", (PhysicalOrder)jsonBean.data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            AppContext.showToast("出错："+jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // loopj calls this on transport errors and on non-2xx responses; nothing
                        // is retried.
                        AppContext.showToast("网络出错");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after onSuccess or onFailure, so the wait dialog opened in
                        // onStart is dismissed in both cases.
                        hideWaitDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case CHOOSE_FAMILY://选择要给谁预约
                // The picker has to return result code 1 with data; a cancel or any other code
                // leaves the current contact as it was.
                if(data!=null&&resultCode==1){
                    ll_userInfo.setVisibility(View.VISIBLE);
                    // The chosen UserFamily arrives as a Serializable named "userFamily" inside a
                    // Bundle extra named "bundle".
                    Bundle bundle=data.getBundleExtra("bundle");
                    UserFamily userFamily= (UserFamily) bundle.getSerializable("userFamily");
                    tv_trueName1.setText(userFamily.getTrueName());//显示在第一行
                    tv_trueName2.setText(userFamily.getTrueName());//显示在第二行
                    tv_phone.setText(userFamily.getPhone());
                    // familyId is sent as the booking user, while tv_trueName2 and tv_phone supply
                    // linkName and linkPhone for the order.
                    familyId=userFamily.getFamilyId();
                }
                break;
            default:
                break;
        }
    }

}
