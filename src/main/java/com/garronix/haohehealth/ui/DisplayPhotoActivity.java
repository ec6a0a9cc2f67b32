/*
 * Shows one image at a time from a URL list passed in the launching Intent, steps through it with
 * next and previous, and lets the user delete the image on screen. initData uses the imageLoader
 * that initView obtains, so initView has to run first. Next and previous move index and then set
 * the visibility of both buttons again, so previous is hidden on the first image and next on the
 * last. Delete removes the current URL, returns the shortened list with result code 1 and closes
 * the activity.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DisplayPhotoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_previous)
    TextView tv_previous;
    /**
     * Position in picUrls of the image on screen, taken from the "index" extra, which defaults to
     * 0.
     */
    private int index=0;
    /**
     * Replaced in initData by the list from the Intent.
     */
    private List<String> picUrls=new ArrayList<>();
    private List<String> newPicUrls=new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Kept so that delete can return this same Intent as the result, carrying the updated list.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_photo;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        intent = getIntent();
        picUrls = intent.getStringArrayListExtra("picUrls");
        index = getIntent().getIntExtra("index", 0);
        // Example: with 3 URLs and index 2, previous is shown and next is hidden. With a single
        // URL, index 0 hides both buttons.
        if (index == 0) {
            tv_previous.setVisibility(View.GONE);
        } else {
            tv_previous.setVisibility(View.VISIBLE);
        }
        if (index == picUrls.size() - 1) {
            tv_next.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.VISIBLE);
        }
        imageLoader.displayImage(picUrls.get(index), iv_photo);
    }

    @OnClick({R.id.tv_next, R.id.tv_delete, R.id.tv_previous})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Next is hidden whenever index is the last position, so a click here always
                // starts from a position that has a later image.
                index=++index;
                if(index==0){
                    tv_previous.setVisibility(View.GONE);
                }else{
                    tv_previous.setVisibility(View.VISIBLE);
                }
                if(index==picUrls.size()-1){
                    tv_next.setVisibility(View.GONE);
                }else{
                    tv_next.setVisibility(View.VISIBLE);
                }
                imageLoader.displayImage(picUrls.get(index),iv_photo);
                break;
            case R.id.tv_previous:
                // Previous is hidden at index 0, so a click here always starts from a position
                // that has an earlier image.
                index=--index;
                if(index==0){
                    tv_previous.setVisibility(View.GONE);
                }else{
                    tv_previous.setVisibility(View.VISIBLE);
                }
                if(index==picUrls.size()-1){
                    tv_next.setVisibility(View.GONE);
                }else{
                    tv_next.setVisibility(View.VISIBLE);
                }
                imageLoader.displayImage(picUrls.get(index),iv_photo);
                break;
            case R.id.tv_delete:
                // Because index is an int, this calls remove by position, not by value.
                picUrls.remove(index);
                // The cast holds because the list came from getStringArrayListExtra. The same
                // list, now one shorter, is put back under "picUrls".
                intent.putStringArrayListExtra("picUrls", (ArrayList<String>) picUrls);
                setResult(1,intent);
                finish();
                break;
        }
    }
}
