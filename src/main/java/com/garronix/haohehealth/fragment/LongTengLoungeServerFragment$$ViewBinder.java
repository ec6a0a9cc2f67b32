/*
 * Looks up each annotated view of LongTengLoungeServerFragment in an inflated layout by resource
 * id and stores it in the matching fragment field, then clears those same fields again on unbind.
 * bind runs after the layout is inflated and before the fields are read. unbind undoes it field
 * for field, and both methods list the same twenty fields, so a field added to one belongs in the
 * other.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;

/**
 * The bound on T lets the binder write the fragment's package-private fields directly, and it also
 * covers subclasses of the fragment.
 */
public class LongTengLoungeServerFragment$$ViewBinder<T extends LongTengLoungeServerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Each pair of calls finds a view by id and
   * then casts it to the field's declared type, and the quoted text names the field in any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the layout, so a layout
    // missing any of these ids stops binding at that field instead of leaving it null.
    view = finder.findRequiredView(source, R.id.iv_fd_ImgUrl, "field 'iv_fd_ImgUrl'");
    target.iv_fd_ImgUrl = finder.castView(view, R.id.iv_fd_ImgUrl, "field 'iv_fd_ImgUrl'");
    view = finder.findRequiredView(source, R.id.tv_fd_Name, "field 'tv_fd_Name'");
    target.tv_fd_Name = finder.castView(view, R.id.tv_fd_Name, "field 'tv_fd_Name'");
    view = finder.findRequiredView(source, R.id.tv_showPrice, "field 'tv_showPrice'");
    target.tv_showPrice = finder.castView(view, R.id.tv_showPrice, "field 'tv_showPrice'");
    view = finder.findRequiredView(source, R.id.tv_fd_BusinessHours, "field 'tv_fd_BusinessHours'");
    target.tv_fd_BusinessHours = finder.castView(view, R.id.tv_fd_BusinessHours, "field 'tv_fd_BusinessHours'");
    view = finder.findRequiredView(source, R.id.tv_fd_Terminal, "field 'tv_fd_Terminal'");
    target.tv_fd_Terminal = finder.castView(view, R.id.tv_fd_Terminal, "field 'tv_fd_Terminal'");
    view = finder.findRequiredView(source, R.id.tv_fd_Inspection, "field 'tv_fd_Inspection'");
    target.tv_fd_Inspection = finder.castView(view, R.id.tv_fd_Inspection, "field 'tv_fd_Inspection'");
    view = finder.findRequiredView(source, R.id.tv_fd_LocationGuide, "field 'tv_fd_LocationGuide'");
    target.tv_fd_LocationGuide = finder.castView(view, R.id.tv_fd_LocationGuide, "field 'tv_fd_LocationGuide'");
    view = finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tv_marketPrice'");
    target.tv_marketPrice = finder.castView(view, R.id.tv_marketPrice, "field 'tv_marketPrice'");
    view = finder.findRequiredView(source, R.id.tv_strExpireDate, "field 'tv_strExpireDate'");
    target.tv_strExpireDate = finder.castView(view, R.id.tv_strExpireDate, "field 'tv_strExpireDate'");
    // view_marketPrice is declared as a plain View, so no cast is needed and the found view is
    // stored as is.
    view = finder.findRequiredView(source, R.id.view_marketPrice, "field 'view_marketPrice'");
    target.view_marketPrice = view;
    view = finder.findRequiredView(source, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
    target.tv_avgEvaluate = finder.castView(view, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_followSum, "field 'tv_followSum'");
    target.tv_followSum = finder.castView(view, R.id.tv_followSum, "field 'tv_followSum'");
    view = finder.findRequiredView(source, R.id.tv_evaluateSum, "field 'tv_evaluateSum'");
    target.tv_evaluateSum = finder.castView(view, R.id.tv_evaluateSum, "field 'tv_evaluateSum'");
    view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    view = finder.findRequiredView(source, R.id.tv_loungeType, "field 'tv_loungeType'");
    target.tv_loungeType = finder.castView(view, R.id.tv_loungeType, "field 'tv_loungeType'");
    view = finder.findRequiredView(source, R.id.tv_useSum, "field 'tv_useSum'");
    target.tv_useSum = finder.castView(view, R.id.tv_useSum, "field 'tv_useSum'");
    view = finder.findRequiredView(source, R.id.iv_supplyCorpLogo, "field 'iv_supplyCorpLogo'");
    target.iv_supplyCorpLogo = finder.castView(view, R.id.iv_supplyCorpLogo, "field 'iv_supplyCorpLogo'");
    // castView takes its target type from the field, here a GridViewInScrollView, so a layout
    // element of another type fails the cast at this point.
    view = finder.findRequiredView(source, R.id.gv_serverItem, "field 'gv_serverItem'");
    target.gv_serverItem = finder.castView(view, R.id.gv_serverItem, "field 'gv_serverItem'");
    view = finder.findRequiredView(source, R.id.lv_images, "field 'lv_images'");
    target.lv_images = finder.castView(view, R.id.lv_images, "field 'lv_images'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
  }

  /**
   * Nulls every bound field so the fragment stops holding views after its view is destroyed; code
   * that runs later, such as an image callback, has to check for null.
   */
  @Override public void unbind(T target) {
    target.iv_fd_ImgUrl = null;
    target.tv_fd_Name = null;
    target.tv_showPrice = null;
    target.tv_fd_BusinessHours = null;
    target.tv_fd_Terminal = null;
    target.tv_fd_Inspection = null;
    target.tv_fd_LocationGuide = null;
    target.tv_marketPrice = null;
    target.tv_strExpireDate = null;
    target.view_marketPrice = null;
    target.tv_avgEvaluate = null;
    target.tv_followSum = null;
    target.tv_evaluateSum = null;
    target.tv_supplyCorpName = null;
    target.tv_loungeType = null;
    target.tv_useSum = null;
    target.iv_supplyCorpLogo = null;
    target.gv_serverItem = null;
    target.lv_images = null;
    target.ll_share = null;
  }
}
