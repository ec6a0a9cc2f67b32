/*
 * Settings screen with a single action that deletes the current account's folder under the haohe
 * directory on external storage. The folder is named by the username saved in the loginUser
 * preferences, and recursionDeleteFile removes it depth first.
 */
package com.garronix.haohehealth.ui;

import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.ActionBar;

import java.io.File;

public class GeneralActivity extends BaseActivity {
    @Bind(R.id.lineClean)
    LinearLayout lineClean;
    @Bind(R.id.action_bar)
    ActionBar actionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general;
    }

    @Override
    public void initView() {
        actionBar.setTitle("通用");
        // The listener is on the whole action bar, so a tap anywhere on it closes the screen.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.lineClean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lineClean:
                // mkdir creates only the last folder, so the base folder is created here even when
                // there is nothing to clean.
                String path = Environment.getExternalStorageDirectory().getPath() + "/haohe";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Mode 0 is MODE_PRIVATE; an absent username reads as empty.
                SharedPreferences shareUser = getSharedPreferences("loginUser", 0);
                String userName = shareUser.getString("username", "");
                String userPath = path + "/" + userName;
                // 删除当前账号的数据目录
                File userFile = new File(userPath);
                // The empty-username check stops userPath from reducing to the haohe folder
                // itself, which would otherwise be deleted whole.
                if (userName.isEmpty() || !userFile.exists()) {
                    Toast.makeText(GeneralActivity.this, "已经清理完毕", Toast.LENGTH_LONG).show();
                } else {
                    recursionDeleteFile(userFile);
                    // The success toast is shown without checking whether each delete succeeded.
                    Toast.makeText(GeneralActivity.this, "清理账号数据成功", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 递归删除文件和文件夹
     *
     * @param file 要删除的根目录
     */
    public static void recursionDeleteFile(File file) {
        // Directories are emptied child by child before being deleted themselves; a null listFiles
        // result is treated like an empty folder, and a path that is neither file nor folder is
        // left alone.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                recursionDeleteFile(f);
            }
            file.delete();
        }
    }
}
