/*
 * Fills one grid cell per Menu item with its name and an image, and sets a click listener that
 * picks an action from the item's categoryId. The image is loaded by the shared ImageLoader
 * singleton from the item's base path joined to its phone image URL. Most category ids start an
 * activity through the adapter's context, and some also pass the id as the "categoryId" extra. Id
 * 77 starts nothing and instead checks a radio button in the host activity. Ids that no case lists
 * do nothing when tapped.
 */
package com.garronix.haohehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.Menu;
import com.garronix.haohehealth.ui.AllServerActivity;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoActivity;
import com.garronix.haohehealth.ui.DentistryListActivity;
import com.garronix.haohehealth.ui.DiseaseAskActivity;
import com.garronix.haohehealth.ui.GuoJiServiceActivity;
import com.garronix.haohehealth.ui.HealthPhysicalActivity;
import com.garronix.haohehealth.ui.JapanPhysicalActivity;
import com.garronix.haohehealth.ui.LongTengLoungeActivity;
import com.garronix.haohehealth.ui.MenZhenActivity;
import com.garronix.haohehealth.ui.OfflineShopActivity;
import com.garronix.haohehealth.ui.OnlineInquiryActivity;
import com.garronix.haohehealth.ui.RoadHelpActivity;
import com.garronix.haohehealth.ui.SOSHelpActivity;
import com.garronix.haohehealth.ui.XinLiZiXunActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Service menu grid; each menu item opens the screen for its categoryId.
 */
public class ServeMenusAdapter extends CommonAdapter<Menu> {

    /**
     * Process-wide singleton; displayImage loads the bitmap asynchronously into the given view, so
     * the cell can show before its image arrives.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    /**
     * Used only by the category 77 branch, to find rb_shop in this activity's layout, so it must
     * be the activity whose layout holds that button.
     */
    private Activity activity;
    public ServeMenusAdapter(Context context, int layoutId,Activity activity) {
        super(context, layoutId);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder vh, final Menu item) {
        vh.setText(R.id.tv_menuName,item.getName());
        ImageView iv_menuImage = vh.getView(R.id.iv_menuImage);
        // Plain string concatenation with no separator added, so a base path "img/" and a URL
        // "a.png" give "img/a.png", but a base path without a trailing slash runs the two parts
        // together.
        imageLoader.displayImage(item.getBaseImagePath() + item.getPhoneImageUrl(),iv_menuImage);

        LinearLayout ll_menu_item = vh.getView(R.id.ll_menu_item);
        // The listener captures the final item parameter, so the categoryId is read at tap time
        // from the item bound when this listener was set.
        ll_menu_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ids listed below react; any other id, for example 19, falls out of the
                // switch and the tap does nothing.
                switch (item.getCategoryId()){
                    case 14:
                        Intent intent_SOSHelp = new Intent(context,SOSHelpActivity.class);
                        // The target screen receives the id as an int extra under "categoryId".
                        intent_SOSHelp.putExtra("categoryId",item.getCategoryId());
                        context.startActivity(intent_SOSHelp);
                        break;
                    case 15:
                        Intent intent_roadHelp = new Intent(context,RoadHelpActivity.class);
                        intent_roadHelp.putExtra("categoryId",item.getCategoryId());
                        context.startActivity(intent_roadHelp);
                        break;
                    case 16:
                        Intent intent_diseaseAsk = new Intent(context,DiseaseAskActivity.class);
                        intent_diseaseAsk.putExtra("categoryId",item.getCategoryId());
                        context.startActivity(intent_diseaseAsk);
                        break;
                    case 17:
                        // Ids 17 and 18 open the same MenZhenActivity, and the categoryId extra is
                        // what lets that screen tell the two entries apart.
                        Intent intent_shoushu = new Intent(context,MenZhenActivity.class);
                        intent_shoushu.putExtra("categoryId",item.getCategoryId());
                        context.startActivity(intent_shoushu);
                        break;
                    case 18:
                        Intent intent_menZhen = new Intent(context,MenZhenActivity.class);
                        intent_menZhen.putExtra("categoryId",item.getCategoryId());
                        context.startActivity(intent_menZhen);
                        break;
//                     在线专家咨询
                    case 74:
                        Intent intent_onlineInquiry = new Intent(context,OnlineInquiryActivity.class);
                        // No categoryId extra is sent here, unlike most other branches.
                        context.startActivity(intent_onlineInquiry);
                        break;
                    //                   自助牙科
                    case 75:
                        Intent intent_dentistry = new Intent(context,DentistryListActivity.class);
                        intent_dentistry.putExtra("categoryId",item.getCategoryId());
                        context.startActivity(intent_dentistry);
                        break;
                    //                   预约取药
                    case 76:
                        Intent intent_offlineShop = new Intent(context,OfflineShopActivity.class);
                        // Starts the screen with no extras.
                        context.startActivity(intent_offlineShop);
                        break;
                    // switches the host activity to its shop tab
                    case 77:
                        // If the host layout has no rb_shop, findViewById returns null and
                        // setChecked throws a NullPointerException on the tap.
                        RadioButton rb_shop = (RadioButton) activity.findViewById(R.id.rb_shop);
                        rb_shop.setChecked(true);
                        break;
                    // Ids 20, 86, 89 and 110 start their screens without any extra.
                    case 20:
                        Intent intent_healthPhysical = new Intent(context, HealthPhysicalActivity.class);
                        context.startActivity(intent_healthPhysical);
                        break;
                    case 86:
                        Intent intent_japan = new Intent(context, JapanPhysicalActivity.class);
                        context.startActivity(intent_japan);
                        break;
//                    龙腾休息室
                    case 89:
                        Intent intent_longteng = new Intent(context, LongTengLoungeActivity.class);
                        context.startActivity(intent_longteng);
                        break;
//                      所有服务
                    case 110:
                        Intent intent_hasbuyfuli = new Intent(context,AllServerActivity.class);
                        context.startActivity(intent_hasbuyfuli);
                        break;
                    // Ids 61, 62 and 63 share one screen, and the categoryId extra carries which
                    // of the three was tapped.
                    case 61:
                    case 62:
                    case 63:
                        Intent intent_guoji = new Intent(context, GuoJiServiceActivity.class);
                        intent_guoji.putExtra("categoryId", item.getCategoryId());
                        context.startActivity(intent_guoji);
                        break;
                    case 65:
                        // Like the branches above, this one forwards the id so the target can work
                        // out which menu entry opened it.
                        Intent intent_xinli = new Intent(context, XinLiZiXunActivity.class);
                        intent_xinli.putExtra("categoryId", item.getCategoryId());
                        context.startActivity(intent_xinli);
                        break;
                    case 69:
                        Intent intent_baoxianzhixiao = new Intent(context, BaoXianZhiXiaoActivity.class);
                        intent_baoxianzhixiao.putExtra("categoryId", item.getCategoryId());
                        context.startActivity(intent_baoxianzhixiao);
                        break;
                }
            }
        });
    }
}
