/*
 * Looks up each view of the fragment's inflated layout by resource id, stores it in a field of the
 * target fragment, and gives eighteen of those views a click listener that forwards to the
 * fragment's clickColletion. bind fills the fields and listeners in one pass and unbind clears the
 * same fields afterwards, so it must run only after the layout holding these ids exists. Every
 * lookup is required, so a layout missing any id stops binding at that view with an error. Eleven
 * views are both stored and clickable; seven further rows are only clickable and have no field.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;

/**
 * Works on any subtype of PersonCenterFragment2, since it only touches the fields and the one
 * method it inherits from that class.
 */
public class PersonCenterFragment2$$ViewBinder<T extends com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the ids in a fixed order and reassigns the single local view each time, so each castView
   * and setOnClickListener acts on the view looked up just before it. Because the lookups are
   * required, a missing id throws and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; nothing keeps it after the method returns.
    View view;
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.btn_center_setting, "field 'mSetting' and method 'clickColletion'");
    // The cast takes its type from the declared field type; if the layout's view has a different
    // class, the cast fails and the message names 'mSetting'.
    target.mSetting = finder.castView(view, R.id.btn_center_setting, "field 'mSetting'");
    // The debouncing listener lets the first click through and drops further clicks that arrive
    // before it re-enables itself on the main thread, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen listeners call this same method, so the clicked view passed in is the only
        // thing that tells the sources apart.
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ImgBut_head, "field 'mUserAavatar' and method 'clickColletion'");
    target.mUserAavatar = finder.castView(view, R.id.ImgBut_head, "field 'mUserAavatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    // The id and the field name differ here: the view with id btn_login_zhuce goes into mUserName.
    // A change to either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.btn_login_zhuce, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.btn_login_zhuce, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.Iv_sex, "field 'Iv_sex'");
    target.Iv_sex = finder.castView(view, R.id.Iv_sex, "field 'Iv_sex'");
    view = finder.findRequiredView(source, R.id.Tv_UserID, "field 'Tv_UserID'");
    target.Tv_UserID = finder.castView(view, R.id.Tv_UserID, "field 'Tv_UserID'");
    view = finder.findRequiredView(source, R.id.linearout_bottom, "field 'linearout_bottom'");
    target.linearout_bottom = finder.castView(view, R.id.linearout_bottom, "field 'linearout_bottom'");
    // From here the clickable rows alternate with the text and badge views they hold. For example,
    // rl_fans is clickable, while tv_fans and btn_badge_fans only show values.
    view = finder.findRequiredView(source, R.id.rl_center_msg, "field 'rl_center_msg' and method 'clickColletion'");
    target.rl_center_msg = finder.castView(view, R.id.rl_center_msg, "field 'rl_center_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fans, "field 'rl_fans' and method 'clickColletion'");
    target.rl_fans = finder.castView(view, R.id.rl_fans, "field 'rl_fans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'clickColletion'");
    target.rlPraise = finder.castView(view, R.id.rl_praise, "field 'rlPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tv_praise'");
    target.tv_praise = finder.castView(view, R.id.tv_praise, "field 'tv_praise'");
    view = finder.findRequiredView(source, R.id.btn_badge_focus, "field 'btn_badge_focus'");
    target.btn_badge_focus = finder.castView(view, R.id.btn_badge_focus, "field 'btn_badge_focus'");
    view = finder.findRequiredView(source, R.id.btn_badge_fans, "field 'btn_badge_fans'");
    target.btn_badge_fans = finder.castView(view, R.id.btn_badge_fans, "field 'btn_badge_fans'");
    view = finder.findRequiredView(source, R.id.btn_badge_praise, "field 'btn_badge_praise'");
    target.btn_badge_praise = finder.castView(view, R.id.btn_badge_praise, "field 'btn_badge_praise'");
    // These divider lines are stored as plain View with no castView, so any view class in the
    // layout fits.
    view = finder.findRequiredView(source, R.id.View_line1, "field 'View_line1'");
    target.View_line1 = view;
    view = finder.findRequiredView(source, R.id.View_DataLine, "field 'View_DataLine'");
    target.View_DataLine = view;
    // The id Rl_Account, spelled with a capital R, goes into rlAccount; id case matters because
    // ids are separate generated constants.
    view = finder.findRequiredView(source, R.id.Rl_Account, "field 'rlAccount' and method 'clickColletion'");
    target.rlAccount = finder.castView(view, R.id.Rl_Account, "field 'rlAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Tv_MiDrill, "field 'tvMiDrill'");
    target.tvMiDrill = finder.castView(view, R.id.Tv_MiDrill, "field 'tvMiDrill'");
    view = finder.findRequiredView(source, R.id.Rl_MiTicket_Level, "field 'rlMiTicket_Level' and method 'clickColletion'");
    target.rlMiTicket_Level = finder.castView(view, R.id.Rl_MiTicket_Level, "field 'rlMiTicket_Level'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Iv_MiTicket_Level, "field 'ivMiTicket_Level'");
    target.ivMiTicket_Level = finder.castView(view, R.id.Iv_MiTicket_Level, "field 'ivMiTicket_Level'");
    view = finder.findRequiredView(source, R.id.Tv_MiTicket_Level, "field 'tvMiTicket_Level'");
    target.tvMiTicket_Level = finder.castView(view, R.id.Tv_MiTicket_Level, "field 'tvMiTicket_Level'");
    view = finder.findRequiredView(source, R.id.Tv_MiTicket_Level_value, "field 'tvMiTicket_Level_Value'");
    target.tvMiTicket_Level_Value = finder.castView(view, R.id.Tv_MiTicket_Level_value, "field 'tvMiTicket_Level_Value'");
    // The ids use mixed case, and some differ only by case: tv_level and tv_Level are two separate
    // views with two separate fields.
    view = finder.findRequiredView(source, R.id.Ll_Works_Level, "field 'llWorksLevel'");
    target.llWorksLevel = finder.castView(view, R.id.Ll_Works_Level, "field 'llWorksLevel'");
    view = finder.findRequiredView(source, R.id.Rl_works, "field 'rlWorks' and method 'clickColletion'");
    target.rlWorks = finder.castView(view, R.id.Rl_works, "field 'rlWorks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Tv_works, "field 'tvWorks'");
    target.tvWorks = finder.castView(view, R.id.Tv_works, "field 'tvWorks'");
    view = finder.findRequiredView(source, R.id.rl_myLevel, "field 'MyLevel' and method 'clickColletion'");
    target.MyLevel = finder.castView(view, R.id.rl_myLevel, "field 'MyLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    // tv_Level (capital L) is separate from tv_level bound earlier; swapping the two would put
    // each value in the other view.
    view = finder.findRequiredView(source, R.id.tv_Level, "field 'tv_Level'");
    target.tv_Level = finder.castView(view, R.id.tv_Level, "field 'tv_Level'");
    view = finder.findRequiredView(source, R.id.rl_fans_contribution, "field 'rl_fans_contribution' and method 'clickColletion'");
    target.rl_fans_contribution = finder.castView(view, R.id.rl_fans_contribution, "field 'rl_fans_contribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    // Three views with the same layout come from three separate ids into three separate fields; no
    // array or loop links them.
    view = finder.findRequiredView(source, R.id.sdv_fans1, "field 'sdv_fans1'");
    target.sdv_fans1 = finder.castView(view, R.id.sdv_fans1, "field 'sdv_fans1'");
    view = finder.findRequiredView(source, R.id.sdv_fans2, "field 'sdv_fans2'");
    target.sdv_fans2 = finder.castView(view, R.id.sdv_fans2, "field 'sdv_fans2'");
    view = finder.findRequiredView(source, R.id.sdv_fans3, "field 'sdv_fans3'");
    target.sdv_fans3 = finder.castView(view, R.id.sdv_fans3, "field 'sdv_fans3'");
    view = finder.findRequiredView(source, R.id.View_line, "field 'View_line'");
    target.View_line = view;
    // For each of booking, collection and footprint, a badge view and a text view are stored. The
    // clickable row around them is bound near the end without a field.
    view = finder.findRequiredView(source, R.id.btn_book_badge, "field 'mBadgeBook'");
    target.mBadgeBook = finder.castView(view, R.id.btn_book_badge, "field 'mBadgeBook'");
    view = finder.findRequiredView(source, R.id.Tv_add_booking, "field 'tvAddBooking'");
    target.tvAddBooking = finder.castView(view, R.id.Tv_add_booking, "field 'tvAddBooking'");
    view = finder.findRequiredView(source, R.id.btn_fav_badge, "field 'mBadgeFav'");
    target.mBadgeFav = finder.castView(view, R.id.btn_fav_badge, "field 'mBadgeFav'");
    view = finder.findRequiredView(source, R.id.Tv_add_collection, "field 'tvAddCollection'");
    target.tvAddCollection = finder.castView(view, R.id.Tv_add_collection, "field 'tvAddCollection'");
    view = finder.findRequiredView(source, R.id.btn_footer_badge, "field 'mBadgeFoot'");
    target.mBadgeFoot = finder.castView(view, R.id.btn_footer_badge, "field 'mBadgeFoot'");
    view = finder.findRequiredView(source, R.id.Tv_add_footprint, "field 'tvAddFootprint'");
    target.tvAddFootprint = finder.castView(view, R.id.Tv_add_footprint, "field 'tvAddFootprint'");
    // The id Iv_MiGuCard goes into a field named mBadgeMiGuBean; the pairing comes only from this
    // line.
    view = finder.findRequiredView(source, R.id.Iv_MiGuCard, "field 'mBadgeMiGuBean'");
    target.mBadgeMiGuBean = finder.castView(view, R.id.Iv_MiGuCard, "field 'mBadgeMiGuBean'");
    view = finder.findRequiredView(source, R.id.tv_MiGuBean, "field 'tv_MiGuBean'");
    target.tv_MiGuBean = finder.castView(view, R.id.tv_MiGuBean, "field 'tv_MiGuBean'");
    view = finder.findRequiredView(source, R.id.rl_HelpService, "field 'rlHelpService' and method 'clickColletion'");
    target.rlHelpService = finder.castView(view, R.id.rl_HelpService, "field 'rlHelpService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point, "field 'mPoint'");
    target.mPoint = finder.castView(view, R.id.iv_point, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.tv_Sentiment, "field 'tv_Sentiment'");
    target.tv_Sentiment = finder.castView(view, R.id.tv_Sentiment, "field 'tv_Sentiment'");
    view = finder.findRequiredView(source, R.id.text_user_sign, "field 'mSignText'");
    target.mSignText = finder.castView(view, R.id.text_user_sign, "field 'mSignText'");
    // Stored but given no listener, unlike most of the other rl_ views; a click on it reaches
    // clickColletion only if a listener is set somewhere else.
    view = finder.findRequiredView(source, R.id.rl_mySentiment, "field 'rl_mySentiment'");
    target.rl_mySentiment = finder.castView(view, R.id.rl_mySentiment, "field 'rl_mySentiment'");
    view = finder.findRequiredView(source, R.id.rl_center_mzb, "field 'mZb'");
    target.mZb = finder.castView(view, R.id.rl_center_mzb, "field 'mZb'");
    view = finder.findRequiredView(source, R.id.Rl_UserVersion, "field 'rlUserVersion'");
    target.rlUserVersion = finder.castView(view, R.id.Rl_UserVersion, "field 'rlUserVersion'");
    // Method-only binding: the view is still required, but no field keeps it, so unbind has
    // nothing to clear for it and the fragment can reach it only through the view passed to
    // clickColletion.
    view = finder.findRequiredView(source, R.id.layout_login_zhuce, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    // The booking, collection and footprint rows are clickable only here, while their badges and
    // texts were stored as fields above.
    view = finder.findRequiredView(source, R.id.rl_center_booking, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_center_collection, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_center_footprint, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myMiGuCard, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_TaskCenter, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
    // This is the last lookup. Once it succeeds, every field and all eighteen listeners are in
    // place.
    view = finder.findRequiredView(source, R.id.rl_awardbag, "method 'clickColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickColletion(v);
      }
    });
  }

  /**
   * Clears exactly the forty-nine fields that bind assigns, in the same order. It does not remove
   * the click listeners, and those listeners still hold the target.
   */
  @Override public void unbind(T target) {
    // After this, any fragment code that reads these fields sees null, so such code must run only
    // between bind and unbind.
    target.mSetting = null;
    target.mUserAavatar = null;
    target.mUserName = null;
    target.tv_level = null;
    target.Iv_sex = null;
    target.Tv_UserID = null;
    target.linearout_bottom = null;
    target.rl_center_msg = null;
    target.rl_fans = null;
    target.rlPraise = null;
    target.tv_focus = null;
    target.tv_fans = null;
    target.tv_praise = null;
    target.btn_badge_focus = null;
    target.btn_badge_fans = null;
    target.btn_badge_praise = null;
    target.View_line1 = null;
    target.View_DataLine = null;
    target.rlAccount = null;
    target.tvMiDrill = null;
    target.rlMiTicket_Level = null;
    target.ivMiTicket_Level = null;
    target.tvMiTicket_Level = null;
    target.tvMiTicket_Level_Value = null;
    target.llWorksLevel = null;
    target.rlWorks = null;
    target.tvWorks = null;
    target.MyLevel = null;
    target.tv_Level = null;
    target.rl_fans_contribution = null;
    target.sdv_fans1 = null;
    target.sdv_fans2 = null;
    target.sdv_fans3 = null;
    target.View_line = null;
    target.mBadgeBook = null;
    target.tvAddBooking = null;
    target.mBadgeFav = null;
    target.tvAddCollection = null;
    target.mBadgeFoot = null;
    target.tvAddFootprint = null;
    target.mBadgeMiGuBean = null;
    target.tv_MiGuBean = null;
    target.rlHelpService = null;
    target.mPoint = null;
    target.tv_Sentiment = null;
    target.mSignText = null;
    target.rl_mySentiment = null;
    target.mZb = null;
    // The last field set in bind, rlUserVersion, is the last one cleared here. A field added to
    // bind needs a matching line in this method.
    target.rlUserVersion = null;
  }
}
