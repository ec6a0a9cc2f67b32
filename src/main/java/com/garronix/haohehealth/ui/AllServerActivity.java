/*
 * Shows two grids of service menus for the current user, the user's own menu and the full menu,
 * both fetched in one request and filtered by the selected tab. initData makes the first fetch.
 * Each tab tap stores a type code and fetches again, and tv_finish toggles edit mode and fetches
 * again so both grids are rebuilt in the new mode. In normal mode a tap on a cell opens a screen
 * chosen by its categoryId. In edit mode a tap deletes a user-menu entry or adds a not-yet-added
 * entry from the full menu, and each success triggers another fetch and sets
 * AppContext.isRefreshMenu. The isEdit and type fields are shared by the click handler, the
 * request builder and both adapters.
 */
package com.garronix.haohehealth.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.AllServerMenu;
import com.garronix.haohehealth.bean.AllUserMenuReq;
import com.garronix.haohehealth.bean.CommenIdReq;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.UserMenu;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class AllServerActivity extends BaseActivity
{
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_index_all)
    TextView tv_index_all;
    @Bind(R.id.tv_index_jibing)
    TextView tv_index_jibing;
    @Bind(R.id.tv_index_jiankang)
    TextView tv_index_jiankang;

    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.gv_userMenu)
    GridViewInScrollView gv_userMenu;
    @Bind(R.id.gv_allUserMenu)
    GridViewInScrollView gv_allUserMenu;

    /**
     * The shared ImageLoader singleton, assigned in initView. Both adapters dereference it for
     * item icons, so it has to be set before any grid cell is bound.
     */
    private ImageLoader imageLoad;
    /**
     * Replaced on every successful fetch. If the response holds no list, setUserMenu leaves the
     * grid showing whatever it had.
     */
    private List<UserMenu> userMenuList;
    /**
     * The full menu list from the same response. Each entry's status decides, in edit mode,
     * whether the cell offers adding or shows it as already added.
     */
    private List<UserMenu> allServiceMenuList;

    /**
     * Both adapters read this in convert, when a cell is bound, not when it is clicked. Toggling
     * it therefore only shows once the grids are rebuilt by the next fetch.
     */
    private boolean isEdit = false;
    /**
     * Kept across edit toggles and fetches, so the grids stay on the selected tab until another
     * tab is tapped.
     */
    private int type = 0;//分类，0：全部  2：疾病 3：健康

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_server;
    }

    @Override
    public void initView() {
        // The generated binder gives iv_back no click handler, so this listener alone closes the
        // screen from the back arrow.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageLoad = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        // The only fetch at startup, made with type still 0 and isEdit still false.
        getAllUserMenu();
    }

    /**
     * Handles the four ids the generated binder routes here. Each branch ends in a fetch, so the
     * grids reflect the new tab or mode.
     */
    @OnClick({R.id.tv_finish,R.id.tv_index_all,R.id.tv_index_jibing,R.id.tv_index_jiankang})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Both branches fetch again instead of notifying the adapters, because cells read
                // isEdit only when bound. For example, one tap with isEdit false sets it true,
                // switches the label, and rebuilds both grids with edit icons.
                if(isEdit)
                {
                    isEdit = false;
                    tv_finish.setText("管理");
                    getAllUserMenu();
                }
                else
                {
                    isEdit = true;
                    tv_finish.setText("完成");
                    getAllUserMenu();
                }
                break;
            case R.id.tv_index_all:
                // The selected tab gets a white background and the other two gray3. Each tab
                // branch repaints all three, so exactly one looks selected.
                tv_index_all.setBackgroundColor(getResources().getColor(R.color.white));
                tv_index_jibing.setBackgroundColor(getResources().getColor(R.color.gray3));
                tv_index_jiankang.setBackgroundColor(getResources().getColor(R.color.gray3));
                type = 0;
                getAllUserMenu();
                break;
            case R.id.tv_index_jibing:
                tv_index_all.setBackgroundColor(getResources().getColor(R.color.gray3));
                tv_index_jibing.setBackgroundColor(getResources().getColor(R.color.white));
                tv_index_jiankang.setBackgroundColor(getResources().getColor(R.color.gray3));
                // Stored before the fetch, because getAllUserMenu reads the field when it builds
                // the request. The request after this tap therefore carries type 2.
                type = 2;
                getAllUserMenu();
                break;
            case R.id.tv_index_jiankang:
                tv_index_all.setBackgroundColor(getResources().getColor(R.color.gray3));
                tv_index_jibing.setBackgroundColor(getResources().getColor(R.color.gray3));
                tv_index_jiankang.setBackgroundColor(getResources().getColor(R.color.white));
                type = 3;
                getAllUserMenu();
                break;

            default:
                break;
        }
    }

    /**
     * 获取所有用户菜单
     */
    public void getAllUserMenu()
    {
        // The user id and current type are copied into the request now. A tab change while a
        // request is pending starts a second request, and whichever response arrives last decides
        // what the grids show.
        AllUserMenuReq model = new AllUserMenuReq();
        model.setUserId(AppContext.getUserId());
        model.setType(type);
        // Posts to User/allServiceMenu. onStart and onFinish show and hide the base class's wait
        // dialog around this call only; the add and delete requests show no dialog.
        ApiHttpClient.postEntity(AllServerActivity.this, "User/allServiceMenu", new ApiRequestClient(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d("allServiceMenu", "onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                // The local Type variable named type hides the int field inside this callback. The
                // field's value was already copied into the request.
                Type type = new TypeToken<ApiResponse<AllServerMenu>>() {}.getType();
                ApiResponse<AllServerMenu> jsonBean =  gson.fromJson(new String(bytes), type);
                // Only status 1 counts as success. Any other status shows the server's message and
                // leaves both grids as they were.
                if(jsonBean.getStatus() == 1) {
                    userMenuList = jsonBean.getData().getUserMenuList();
                    allServiceMenuList = jsonBean.getData().getAllServiceMenuList();
                    // Both grids get brand-new adapters on every success. This rebuild is how
                    // edit-mode and tab changes reach the cells.
                    setUserMenu();
                    setAllServerMenu();
                } else {
                    Toast.makeText(AllServerActivity.this, "出错："+jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport failure only shows a toast; the lists and grids keep their previous
                // content.
                Toast.makeText(AllServerActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }

    private void setUserMenu()
    {
        if(userMenuList != null)
        {
            // The new adapter is set on the grid before its items are added, and it replaces any
            // adapter from an earlier fetch.
            UserMenuAdapter userMenuAdapter = new UserMenuAdapter(this,R.layout.gv_item_user_menu);
            gv_userMenu.setAdapter(userMenuAdapter);
            userMenuAdapter.addItem(userMenuList);
        }
    }
    /**
     * Binds cells of the user's own menu. Every convert call installs a fresh click listener, so a
     * reused cell does not keep the action of the item it showed before.
     */
    private class UserMenuAdapter extends CommonAdapter<UserMenu>
    {
        public UserMenuAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final UserMenu item) {
            vh.setText(R.id.tv_name,item.getName());

            ImageView iv_menuImage = (ImageView) vh.getView(R.id.iv_iconImageUrl);
            // Loads the icon from the item's URL into the cell through the shared loader.
            imageLoad.displayImage(item.getIconImageUrl(), iv_menuImage);

            ImageView iv_edit = (ImageView) vh.getView(R.id.iv_edit);
            RelativeLayout rl_menu_item = (RelativeLayout) vh.getView(R.id.rl_menu_item);
            // In edit mode a tap anywhere on the cell deletes the entry. It passes item.getId(),
            // while navigation and adding use getCategoryId().
            if(isEdit)
            {
                iv_edit.setVisibility(View.VISIBLE);
                rl_menu_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteMenu(item.getId());
                    }
                });
            }
            else
            {
                iv_edit.setVisibility(View.GONE);
                rl_menu_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on categoryId; ids with no case do nothing. For example, an
                        // item with categoryId 16 opens DiseaseAskActivity with extra categoryId
                        // 16. Cases 17 and 18 both open MenZhenActivity, and 61 to 63 all open
                        // GuoJiServiceActivity, each with the tapped categoryId as the extra.
                        switch (item.getCategoryId())
                        {

                            case 14:
                                Intent intent_SOSHelp = new Intent(AllServerActivity.this,SOSHelpActivity.class);
                                intent_SOSHelp.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_SOSHelp);
                                break;

                            case 15:
                                Intent intent_roadHelp = new Intent(AllServerActivity.this,RoadHelpActivity.class);
                                intent_roadHelp.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_roadHelp);
                                break;

                            case 16:
                                Intent intent_diseaseAsk = new Intent(AllServerActivity.this,DiseaseAskActivity.class);
                                intent_diseaseAsk.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_diseaseAsk);
                                break;

                            case 17:
                                Intent intent_shoushu = new Intent(AllServerActivity.this,MenZhenActivity.class);
                                intent_shoushu.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_shoushu);
                                break;

                            case 18:
                                Intent intent_menZhen = new Intent(AllServerActivity.this,MenZhenActivity.class);
                                intent_menZhen.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_menZhen);
                                break;

                            // Cases 20, 74, 76, 86, 89 and 110 start their screens without the
                            // categoryId extra.
                            case 20:
                                Intent intent_healthPhysical = new Intent(AllServerActivity.this,HealthPhysicalActivity.class);
                                startActivity(intent_healthPhysical);
                                break;

                            case 61:
                                Intent intent_guoji = new Intent(AllServerActivity.this,GuoJiServiceActivity.class);
                                intent_guoji.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_guoji);
                                break;

                            case 62:
                                Intent intent_guoji2 = new Intent(AllServerActivity.this,GuoJiServiceActivity.class);
                                intent_guoji2.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_guoji2);
                                break;

                            case 63:
                                Intent intent_guoji3 = new Intent(AllServerActivity.this,GuoJiServiceActivity.class);
                                intent_guoji3.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_guoji3);
                                break;

                            case 65:
                                Intent intent_xinli = new Intent(AllServerActivity.this,XinLiZiXunActivity.class);
                                intent_xinli.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_xinli);
                                break;
                            case 69:
                                Intent intent_baoxianzhixiao = new Intent(AllServerActivity.this,BaoXianZhiXiaoActivity.class);
                                intent_baoxianzhixiao.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_baoxianzhixiao);
                                break;

                            case 74:
                                Intent intent_onlineInquiry = new Intent(AllServerActivity.this,OnlineInquiryActivity.class);
                                startActivity(intent_onlineInquiry);
                                break;
                            case 75:
                                Intent intent_dentistry = new Intent(AllServerActivity.this,DentistryListActivity.class);
                                intent_dentistry.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_dentistry);
                                break;
                            case 76:
                                Intent intent_offlineShop = new Intent(AllServerActivity.this,OfflineShopActivity.class);
                                startActivity(intent_offlineShop);
                                break;
                            // Case 77 starts no screen. It sets the shared AppContext.isOpenShop
                            // flag and closes this activity.
                            case 77:
                                AppContext.isOpenShop = true;
                                AllServerActivity.this.finish();
                                break;
                            case 86:
                                Intent intent_japan = new Intent(AllServerActivity.this,JapanPhysicalActivity.class);
                                startActivity(intent_japan);
                                break;
                            case 89:
                                Intent intent_longteng = new Intent(AllServerActivity.this,LongTengLoungeActivity.class);
                                startActivity(intent_longteng);
                                break;
                            // Case 110 starts a new instance of this same activity on top of the
                            // current one.
                            case 110:
                                Intent intent_hasbuyfuli = new Intent(AllServerActivity.this,AllServerActivity.class);
                                startActivity(intent_hasbuyfuli);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    private void setAllServerMenu()
    {
        if(allServiceMenuList != null)
        {
            // Same pattern as setUserMenu, but with the cell layout for the full menu and its own
            // adapter.
            AllServerMenuAdapter allServerMenuAdapter = new AllServerMenuAdapter(this,R.layout.gv_item_all_user_menu);
            gv_allUserMenu.setAdapter(allServerMenuAdapter);
            allServerMenuAdapter.addItem(allServiceMenuList);
        }
    }
    /**
     * Binds cells of the full service menu. In normal mode its navigation switch matches
     * UserMenuAdapter case for case; in edit mode it offers adding instead of deleting.
     */
    private class AllServerMenuAdapter extends CommonAdapter<UserMenu>
    {
        public AllServerMenuAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final UserMenu item) {
            vh.setText(R.id.tv_name,item.getName());

            ImageView iv_menuImage = (ImageView) vh.getView(R.id.iv_iconImageUrl);
            imageLoad.displayImage(item.getIconImageUrl(), iv_menuImage);

            ImageView iv_edit = (ImageView) vh.getView(R.id.iv_edit);
            RelativeLayout rl_menu_item = (RelativeLayout) vh.getView(R.id.rl_menu_item);
            if(isEdit)
            {
                iv_edit.setVisibility(View.VISIBLE);
                // Status 0 marks an entry as not yet added: the cell shows the add icon and a tap
                // calls addMenu with its categoryId. Any other status shows the already-added
                // icon.
                if(item.getStatus() == 0)
                {
                    iv_edit.setImageResource(R.mipmap.icon_menu_add);
                    rl_menu_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addMenu(item.getCategoryId());
                        }
                    });
                }
                else
                {
                    iv_edit.setImageResource(R.mipmap.icon_has_add);
                    // An empty listener is installed instead of none, so a reused cell that had
                    // the add action no longer triggers it.
                    rl_menu_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
            else
            {
                // Outside edit mode the edit icon is hidden and the cell navigates exactly as in
                // the user grid.
                iv_edit.setVisibility(View.GONE);
                rl_menu_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (item.getCategoryId())
                        {

                            case 14:
                                Intent intent_SOSHelp = new Intent(AllServerActivity.this,SOSHelpActivity.class);
                                intent_SOSHelp.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_SOSHelp);
                                break;

                            case 15:
                                Intent intent_roadHelp = new Intent(AllServerActivity.this,RoadHelpActivity.class);
                                intent_roadHelp.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_roadHelp);
                                break;

                            case 16:
                                Intent intent_diseaseAsk = new Intent(AllServerActivity.this,DiseaseAskActivity.class);
                                intent_diseaseAsk.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_diseaseAsk);
                                break;

                            case 17:
                                Intent intent_shoushu = new Intent(AllServerActivity.this,MenZhenActivity.class);
                                intent_shoushu.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_shoushu);
                                break;

                            case 18:
                                Intent intent_menZhen = new Intent(AllServerActivity.this,MenZhenActivity.class);
                                intent_menZhen.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_menZhen);
                                break;

                            case 20:
                                Intent intent_healthPhysical = new Intent(AllServerActivity.this,HealthPhysicalActivity.class);
                                startActivity(intent_healthPhysical);
                                break;

                            case 61:
                                Intent intent_guoji = new Intent(AllServerActivity.this,GuoJiServiceActivity.class);
                                intent_guoji.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_guoji);
                                break;

                            case 62:
                                Intent intent_guoji2 = new Intent(AllServerActivity.this,GuoJiServiceActivity.class);
                                intent_guoji2.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_guoji2);
                                break;

                            case 63:
                                Intent intent_guoji3 = new Intent(AllServerActivity.this,GuoJiServiceActivity.class);
                                intent_guoji3.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_guoji3);
                                break;

                            case 65:
                                Intent intent_xinli = new Intent(AllServerActivity.this,XinLiZiXunActivity.class);
                                intent_xinli.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_xinli);
                                break;
                            case 69:
                                Intent intent_baoxianzhixiao = new Intent(AllServerActivity.this,BaoXianZhiXiaoActivity.class);
                                intent_baoxianzhixiao.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_baoxianzhixiao);
                                break;

                            case 74:
                                Intent intent_onlineInquiry = new Intent(AllServerActivity.this,OnlineInquiryActivity.class);
                                startActivity(intent_onlineInquiry);
                                break;
                            case 75:
                                Intent intent_dentistry = new Intent(AllServerActivity.this,DentistryListActivity.class);
                                intent_dentistry.putExtra("categoryId",item.getCategoryId());
                                startActivity(intent_dentistry);
                                break;
                            case 76:
                                Intent intent_offlineShop = new Intent(AllServerActivity.this,OfflineShopActivity.class);
                                startActivity(intent_offlineShop);
                                break;
                            case 77:
                                AppContext.isOpenShop = true;
                                AllServerActivity.this.finish();
                                break;
                            case 86:
                                Intent intent_japan = new Intent(AllServerActivity.this,JapanPhysicalActivity.class);
                                startActivity(intent_japan);
                                break;
                            case 89:
                                Intent intent_longteng = new Intent(AllServerActivity.this,LongTengLoungeActivity.class);
                                startActivity(intent_longteng);
                                break;
                            case 110:
                                Intent intent_hasbuyfuli = new Intent(AllServerActivity.this,AllServerActivity.class);
                                startActivity(intent_hasbuyfuli);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 添加菜单
     */
    public void addMenu(int categoryId)
    {
        // The entry is identified by categoryId together with the user id. After success the menus
        // are fetched again, so both grids show the server's updated state, still in edit mode.
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());
        model.setCategoryId(categoryId);
        ApiHttpClient.postEntity(AllServerActivity.this, "User/addCustomMenu", new ApiRequestClient(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d("addCustomMenu", "onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<String>>() {}.getType();
                ApiResponse<String> jsonBean =  gson.fromJson(new String(bytes), type);
                if(jsonBean.getStatus() == 1) {
                    getAllUserMenu();
                    // Set only here and in deleteMenu within this class, and nothing in this class
                    // clears it.
                    AppContext.isRefreshMenu = true;
                } else {
                    Toast.makeText(AllServerActivity.this, "出错："+jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // No retry is made; the grids stay unchanged and edit mode stays on.
                Toast.makeText(AllServerActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 删除菜单项
     */
    public void deleteMenu(int id)
    {
        // Sends only the entry id from item.getId(), without the user id that addMenu includes.
        CommenIdReq model = new CommenIdReq();
        model.setId(id);
        ApiHttpClient.postEntity(AllServerActivity.this, "User/delCustomMenu", new ApiRequestClient(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d("delCustomMenu", "onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<String>>() {}.getType();
                ApiResponse<String> jsonBean =  gson.fromJson(new String(bytes), type);
                // On success it fetches again and sets the same refresh flag as addMenu. A failure
                // status leaves the entry showing in the grid.
                if(jsonBean.getStatus() == 1) {
                    getAllUserMenu();
                    AppContext.isRefreshMenu = true;
                } else {
                    Toast.makeText(AllServerActivity.this, "出错："+jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(AllServerActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }
        });
    }
}
