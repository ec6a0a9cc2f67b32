/*
 * Shows the full details of one booking order passed in through the launching intent, without any
 * network call. initView sets up the back button and fetches the shared image loader. initData
 * then reads the order and copies its fields, mostly from its nested details object, into the
 * bound views, turning a few numeric codes into display words. initData uses imageLoader, so it
 * depends on initView having run first.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.BookingServiceOrder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BookingManagerDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_bookingTimeFormats)
    TextView tv_bookingTimeFormats;
    @Bind(R.id.tv_week)
    TextView tv_week;
    @Bind(R.id.tv_bookingTimeTip)
    TextView tv_bookingTimeTip;
    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_showPrice)
    TextView tv_showPrice;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_supplyPhone)
    TextView tv_supplyPhone;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;
    @Bind(R.id.tv_linkName)
    TextView tv_linkName;
    @Bind(R.id.tv_linkPhone)
    TextView tv_linkPhone;
    @Bind(R.id.tv_trueName)
    TextView tv_trueName;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_idCard)
    TextView tv_idCard;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_isMarried)
    TextView tv_isMarried;
    @Bind(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @Bind(R.id.tv_bookingDesc)
    TextView tv_bookingDesc;

    private ImageLoader imageLoader;
    private BookingServiceOrder bookingServiceOrder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking_manager_detail;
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
        // The order arrives as a Serializable extra and must be stored under exactly the key
        // BookingServiceOrder by whoever starts this screen.
        bookingServiceOrder = (BookingServiceOrder) getIntent().getSerializableExtra("BookingServiceOrder");
        tv_bookingTimeFormats.setText(bookingServiceOrder.getDetails().getBookingTimeFormats());
        tv_week.setText(bookingServiceOrder.getWeek());
        // Universal Image Loader fetches the product image asynchronously into iv_productImage.
        imageLoader.displayImage(bookingServiceOrder.getDetails().getProductImage(), iv_productImage);
        // This is the day offset to the booking. A negative value shows the expired label and 0
        // shows today. A positive value such as 3 shows the phrase meaning in 3 days.
        if (bookingServiceOrder.getBookingTimeTip() < 0) {
            tv_bookingTimeTip.setText("已过期");
        } else if (bookingServiceOrder.getBookingTimeTip() == 0) {
            tv_bookingTimeTip.setText("今天");
        } else {
            tv_bookingTimeTip.setText("将在" + bookingServiceOrder.getBookingTimeTip() + "天后");
        }
        tv_productName.setText(bookingServiceOrder.getDetails().getProductName());
        tv_showPrice.setText(bookingServiceOrder.getDetails().getShowPrice());
        tv_address.setText(bookingServiceOrder.getAddress());

        // The supplier phone is read from the order itself, while the supplier company name comes
        // from its details.
        tv_supplyPhone.setText(bookingServiceOrder.getSupplyPhone());
        tv_supplyCorpName.setText(bookingServiceOrder.getDetails().getSupplyCorpName());

        tv_linkName.setText(bookingServiceOrder.getDetails().getLinkName());
        tv_linkPhone.setText(bookingServiceOrder.getDetails().getLinkPhone());

        // The name comes from the order, but phone, ID card, description and hospital come from
        // the details object.
        tv_trueName.setText(bookingServiceOrder.getTrueName());
        tv_phone.setText(bookingServiceOrder.getDetails().getPhone());
        tv_idCard.setText(bookingServiceOrder.getDetails().getIdCard());
        tv_bookingDesc.setText(bookingServiceOrder.getDetails().getBookingDesc());
        tv_hospitalName.setText(bookingServiceOrder.getDetails().getHospitalName());

        int sex = bookingServiceOrder.getSex();
        // Sex code 0 shows female. Every other value, not only 1, shows male.
        if(sex == 0){
            tv_sex.setText("女");
        }else {
            tv_sex.setText("男");
        }
        int isMarried = bookingServiceOrder.getDetails().getIsMarried();
        // Only 0 (unmarried) and 1 (married) change the text. Any other code leaves whatever text
        // the layout set.
        if (isMarried == 0){
            tv_isMarried.setText("未婚");
        }else if(isMarried == 1){
            tv_isMarried.setText("已婚");
        }

    }
}
