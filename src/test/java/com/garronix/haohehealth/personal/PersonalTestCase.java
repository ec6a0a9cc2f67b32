package com.garronix.haohehealth.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garronix.haohehealth.AppTestCase;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.SelectPicPopupWindow;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** List and view helpers of the personal pages' tests. */
abstract class PersonalTestCase extends AppTestCase {

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Picks an entry of the bottom list popup (popwindow_family_select) shown last. */
    static void pick(int position) {
        ListView list = popup().findViewById(R.id.lv_family_select);
        list.performItemClick(row(list, position), position, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a photo view, picks a PNG in SelectPicPopupWindow and waits until the upload is shown. */
    static void photo(Activity activity, int view) throws Exception {
        tap(activity.findViewById(view));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPicPopupWindow.class.getName(), picker.getComponent().getClassName());
        File png = File.createTempFile("idcard", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        int shown = ShadowToast.shownToastCount();
        shadowOf(activity).receiveResult(picker, 0, new Intent()
                .putExtra("UploadType", picker.getStringExtra("UploadType")).putExtra("photoUri", png.getPath()));
        waitUntil(() -> ShadowToast.shownToastCount() > shown && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
