/*
 * Shows the "mine" page. Each onResume reloads the user from UserAccountManager and redraws the
 * card or its signed-out placeholders. It also updates the history, reservation and favourite
 * badges from local database counts. Row taps go through clickColletion, which maps view ids to
 * screen names. open then either starts a login or launches the screen by class name, passing the
 * uid when there is one. The view fields are filled by the layout binder before onViewCreated
 * runs.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.util.LoginManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * The main screen's "mine" page: the signed-in user's card (name, level, beans, fans) and the rows
 * that open the account, ticket, level, popularity, works, favourite, history, reservation and
 * settings screens. Rows that need a user send a signed-out user to login first.
 */
public class PersonCenterFragment2 extends BaseFragment {
    /**
     * Screens are resolved by name under this prefix, so a renamed activity only fails when its
     * row is tapped.
     */
    private static final String UI = "com.cmcc.migutvtwo.ui.";

    ImageView mSetting;
    SimpleDraweeView mUserAavatar;
    TextView mUserName;
    TextView tv_level;
    ImageView Iv_sex;
    TextView Tv_UserID;
    LinearLayout linearout_bottom;
    RelativeLayout rl_center_msg;
    RelativeLayout rlAccount;
    TextView tvMiDrill;
    TextView tv_MiGuBean;
    RelativeLayout rlMiTicket_Level;
    ImageView ivMiTicket_Level;
    TextView tvMiTicket_Level;
    TextView tvMiTicket_Level_Value;
    RelativeLayout MyLevel;
    TextView tv_Level;
    RelativeLayout rl_mySentiment;
    TextView tv_Sentiment;
    RelativeLayout rlWorks;
    TextView tvWorks;
    LinearLayout llWorksLevel;
    RelativeLayout rl_fans;
    TextView tv_fans;
    TextView tv_focus;
    TextView tv_praise;
    RelativeLayout rlPraise;
    RelativeLayout rl_fans_contribution;
    SimpleDraweeView sdv_fans1;
    SimpleDraweeView sdv_fans2;
    SimpleDraweeView sdv_fans3;
    TextView btn_badge_fans;
    TextView btn_badge_focus;
    TextView btn_badge_praise;
    TextView mBadgeBook;
    TextView tvAddBooking;
    TextView tvAddCollection;
    TextView tvAddFootprint;
    TextView mBadgeFav;
    TextView mBadgeFoot;
    ImageView mBadgeMiGuBean;
    ImageView mPoint;
    TextView mSignText;
    RelativeLayout rlHelpService;
    RelativeLayout rlUserVersion;
    RelativeLayout mZb;
    View View_DataLine;
    View View_line;
    View View_line1;

    /**
     * Replaced on every refresh; null or a user without a uid counts as signed out.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_center2;
    }

    @Override
    protected void onViewCreated() {
        // The binder gives this row no listener.
        rl_mySentiment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends this row to the same dispatcher as the bound rows, where its id opens the
                // popularity screen.
                clickColletion(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets the card pick up changes made in login or profile
        // screens.
        refreshUserInfo();
    }

    private boolean loggedIn() {
        // A user object with an empty uid still counts as signed out.
        return user != null && !TextUtils.isEmpty(user.getUid());
    }

    private void refreshUserInfo() {
        user = UserAccountManager.getInstance(getActivity()).getUser();
        if (loggedIn()) {
            // Shows the nickname if there is one, otherwise the account name.
            mUserName.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUname() : user.getNickname());
            mSignText.setText(TextUtils.isEmpty(user.getSignature()) ? "欢迎一起来嗨" : user.getSignature());
            Tv_UserID.setText("ID:" + user.getUid());
            tv_level.setText("LV" + user.getUserLevel());
            tv_Level.setText("LV" + user.getUserLevel());
            tv_MiGuBean.setText(user.getMiguDou());
            tvMiDrill.setText(user.getMiDrillNum());
            tvMiTicket_Level_Value.setText(user.getMiTicket());
            tv_Sentiment.setText(user.getPopularityValue());
            tvWorks.setText(user.getWorks());
            tv_fans.setText(user.getFansNum());
            tv_focus.setText(user.getAttentionNum());
            tv_praise.setText(user.getClickLikeNum());
            if (!TextUtils.isEmpty(user.getAvatar())) {
                // The profile keeps an uploaded picture as the cropped file's path, with no scheme.
                String avatar = user.getAvatar();
                // A path such as "/sdcard/a.jpg" becomes a file URI; a value with a scheme is
                // parsed as is.
                mUserAavatar.setImageURI(avatar.startsWith("/") ? Uri.fromFile(new File(avatar)) : Uri.parse(avatar));
            } else {
                mUserAavatar.setImageURI((Uri) null);
            }
            linearout_bottom.setVisibility(View.VISIBLE);
        } else {
            mUserName.setText("立即登录");
            mSignText.setText("一大波精彩正在涌来");
            Tv_UserID.setText("");
            // Clears the level, balance and count texts left over from a previous user.
            for (TextView text : new TextView[]{tv_level, tv_Level, tv_MiGuBean, tvMiDrill, tvMiTicket_Level_Value, tv_Sentiment, tvWorks}) {
                text.setText("");
            }
            mUserAavatar.setImageURI((Uri) null);
            linearout_bottom.setVisibility(View.GONE);
        }
        // The badges are counted from local tables whether or not anyone is signed in.
        GreenDaoHelper dao = new GreenDaoHelper(getActivity());
        showBadge(mBadgeFoot, dao.getHistoryDao().count());
        showBadge(mBadgeBook, dao.getLiveAlertDao().count());
        showBadge(mBadgeFav, dao.getFavoriteDao().count());
    }

    private void showBadge(TextView view, long count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // For example, 150 shows "99+" and 0 hides the badge.
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void open(String activity, boolean needLogin) {
        // A signed-out user only starts the login flow; the requested screen is not opened here.
        if (needLogin && !loggedIn()) {
            new LoginManager(getActivity()).init();
            return;
        }
        Intent intent = new Intent().setClassName(getActivity(), UI + activity);
        if (loggedIn()) {
            // Both extras carry the same uid; screens opened while signed out get neither.
            intent.putExtra("anchor_id", user.getUid());
            intent.putExtra("uid", user.getUid());
        }
        startActivity(intent);
    }

    void clickColletion(View v) {
        switch (v.getId()) {
            case R.id.btn_center_setting:
                open("SettingsActivity", false);
                break;
            case R.id.ImgBut_head:
            case R.id.layout_login_zhuce:
                open("UserProfileActivity", true);
                break;
            case R.id.rl_center_msg:
                open("UserActActivity", false);
                break;
            case R.id.Rl_Account:
                open("PayActivity", true);
                break;
            case R.id.Rl_MiTicket_Level:
                open("MiTicketActivity", true);
                break;
            case R.id.rl_myLevel:
                // A signed-out tap goes through open, which starts the login flow instead.
                if (!loggedIn()) {
                    open("MyLevelActivity", true);
                    break;
                }
                // MyLevelActivity reads the level and the scores from these extras.
                startActivity(new Intent().setClassName(getActivity(), UI + "MyLevelActivity")
                        .putExtra("userLevel", user.getUserLevel())
                        .putExtra("userNextLevel", user.getUserNextLevel())
                        .putExtra("userNextLevScore", user.getNextExperience())
                        .putExtra("userLevelScore", user.getUserLevelScore())
                        .putExtra("curUserLevelScore", user.getCurExperience()));
                break;
            // Both rows open the same popularity screen.
            case R.id.rl_praise:
            case R.id.rl_mySentiment:
                open("MySentimentActivity", true);
                break;
            case R.id.Rl_works:
                open("HomepageActivity", true);
                break;
            case R.id.rl_fans:
                open("FansActivity", true);
                break;
            case R.id.rl_fans_contribution:
                open("FansContributionActivity", true);
                break;
            case R.id.rl_center_booking:
                open("BookingActivity", false);
                break;
            case R.id.rl_center_collection:
                open("FavoriteActivity", false);
                break;
            case R.id.rl_center_footprint:
                open("HistoryActivity", false);
                break;
            case R.id.rl_myMiGuCard:
                open("MyBeanActivity", true);
                break;
            // The task and award rows share one destination. Ids not listed in this switch do
            // nothing.
            case R.id.rl_TaskCenter:
            case R.id.rl_awardbag:
                open("RedpacketActivity", true);
                break;
            case R.id.rl_HelpService:
                open("FeedbackNew1Activity", false);
                break;
        }
    }
}
