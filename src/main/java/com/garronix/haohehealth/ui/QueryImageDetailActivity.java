/*
 * Previews one image full size. It loads the image from the "uri" extra and keeps the "index"
 * extra it was launched with. The action bar's back control just closes the screen. Its right
 * button, labelled "删除", closes it with result code 3 and an intent that carries the same index,
 * so the caller knows which entry the user chose to delete.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.ActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QueryImageDetailActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBar action_bar;
    @Bind(R.id.iv_Big)
    ImageView iv_Big;
    private ImageLoader imageLoader;
    /**
     * Left null when the intent has no "uri" extra, in which case nothing is loaded and the image
     * view stays empty.
     */
    String uri;
    /**
     * Defaults to 0 when the "index" extra is absent, and is returned unchanged in the result.
     */
    int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_image_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        action_bar.setTitle("预览");
        action_bar.hideIvMessage(View.GONE);//隐藏消息图标
        action_bar.hideButton(View.VISIBLE);//显示右边的按钮
        action_bar.setButtonText("删除");
        // One listener serves the whole action bar and tells the back area from the right button
        // by the id of the clicked view.
        action_bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.line_back:
                        finish();
                        break;
                    case R.id.fl_btnSave:
                        intent=new Intent();
                        intent.putExtra("index",index);
                        // A plain back press or the back control returns no result intent, so only
                        // this path reports the index.
                        setResult(3,intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Set here because initData uses it to load the image, so initView must have run before
        // initData.
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public void initData() {
        uri=getIntent().getStringExtra("uri");
        index=getIntent().getIntExtra("index",0);
        if(!TextUtils.isEmpty(uri)){
            imageLoader.displayImage(uri,iv_Big);
        }
    }


}
