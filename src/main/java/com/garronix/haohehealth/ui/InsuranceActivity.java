/*
 * Shows one insurance card passed in as a serialized MyInsuranceDetails extra, and routes taps on
 * four rows to the pay-record, policy, card-setting and bill screens. initView sets up the back
 * button and the image loader that initData then uses to fill the card views. onClick reads the
 * same myInsuranceDetails for every row, so each row expects that extra to have been present.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.MyInsuranceDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InsuranceActivity extends BaseActivity {
    @Bind(R.id.iv_back)                 ImageView iv_back;
    @Bind(R.id.iv_instanceCorpLogo)     ImageView iv_instanceCorpLogo;
    @Bind(R.id.tv_instanceCorpName)     TextView  tv_instanceCorpName;
    @Bind(R.id.tv_cardNo)               TextView  tv_cardNo;
    @Bind(R.id.tv_period)               TextView  tv_period;
    @Bind(R.id.tv_statusName)           TextView  tv_statusName;
    @Bind(R.id.tv_balanceAmount)        TextView  tv_balanceAmount;
    @Bind(R.id.tv_frozenAmount)        TextView  tv_frozenAmount;
    private                             ImageLoader          imageLoader;
    /**
     * Set once in initData from the intent; onClick dereferences it for every row.
     */
    private MyInsuranceDetails myInsuranceDetails;
    /**
     * Full card number kept for the bill screen, while the view shows only its last four
     * characters.
     */
    private String             cardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance;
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
        myInsuranceDetails = (MyInsuranceDetails) getIntent().getSerializableExtra("MyInsuranceDetails");
        if (myInsuranceDetails != null) {
            imageLoader.displayImage(myInsuranceDetails.getInstanceCorpLogo(),iv_instanceCorpLogo);
            tv_instanceCorpName.setText(myInsuranceDetails.getInstanceCorpName()+ "·直付通卡");
            cardNo = myInsuranceDetails.getCardNo();
            // Shows the last four characters, so "12345678" becomes "5678". The number must have
            // at least four characters for substring to succeed.
            tv_cardNo.setText(cardNo.substring(cardNo
                    .length() - 4, cardNo.length()));
            tv_period.setText(myInsuranceDetails.getPeriod());
            tv_statusName.setText(myInsuranceDetails.getStatusName());
            // Concatenating with "" gives setText the amount's string form.
            tv_balanceAmount.setText(myInsuranceDetails.getBalanceAmount()+"");
            tv_frozenAmount.setText(myInsuranceDetails.getFrozenAmount()+"");

        }
    }

    @OnClick({R.id.ll_balanceAmount, R.id.ll_insurancePolicy, R.id.ll_cardSetting, R.id.ll_dianfujilu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dianfujilu:
                Intent intent = new Intent(this, InsurancePayRecordActivity.class);
                // The pay-record and card-setting screens are keyed by the card id; the policy and
                // bill screens get the card number.
                intent.putExtra("cardId", myInsuranceDetails.getCardId());
                startActivity(intent);
                break;
            case R.id.ll_insurancePolicy:
                Intent intent_insurancePolicy = new Intent(this, InsurancePolicyActivity.class);
                intent_insurancePolicy.putExtra("cardNo", myInsuranceDetails.getCardNo());
                startActivity(intent_insurancePolicy);
                break;
            case R.id.ll_cardSetting:
                Intent intent_insuranceCardSetting = new Intent(this, InsuranceCardSettingActivity.class);
                intent_insuranceCardSetting.putExtra("cardId", myInsuranceDetails.getCardId());
                startActivity(intent_insuranceCardSetting);
                break;
            case R.id.ll_balanceAmount:
                // Status 3 blocks the bill screen and shows a toast instead, saying that a card
                // reported lost cannot view its bill.
                if (myInsuranceDetails.getStatus() != 3) {
                    Intent intent_balanceAmount = new Intent(this, InsuranceBillActivity.class);
                    intent_balanceAmount.putExtra("cardNo", cardNo);
                    // The balance travels as a string, and the bill screen shows it in its header
                    // as is.
                    intent_balanceAmount.putExtra("balanceAmount", myInsuranceDetails.getBalanceAmount() + "");
                    startActivity(intent_balanceAmount);
                }else {
                    Toast.makeText(InsuranceActivity.this, "已挂失的卡无法查看账单", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
