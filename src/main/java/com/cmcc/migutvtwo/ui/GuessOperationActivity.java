/*
 * Runs a betting screen with three selectable choice rows, a stake field and a help dialog, all
 * inside a content panel that slides up from the bottom on start and slides down before leaving.
 * onCreate sets the layout, binds the view fields through ButterKnife, registers this activity as
 * click listener and starts the slide-in. onClick is the single dispatcher: it keeps selectedIndex
 * in step with the highlighted row, steps the stake in etDestNumber by 10, and swaps to an edit
 * panel where a count typed into etNumber becomes a stake ten times larger. It also fetches help
 * text over Retrofit for showIntroduceDialog. The visibility of the two panels is the shared state
 * that onBackPressed reads to choose between closing the edit panel and leaving.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.CardResInteraction;
import com.cmcc.migutvtwo.bean.GuessIntroduceResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.GuessIntroduceAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.KeyboardUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own click listener, so each control registered in bindListeners is handled by the
 * switch on view id in onClick.
 */
public class GuessOperationActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate. Each declared type must match the view class in
     * activity_guess_operation, or binding throws.
     */
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_team_titles_1)
    TextView tvTeamTitles1;
    @Bind(R.id.tv_team_peilv_1)
    TextView tvTeamPeilv1;
    @Bind(R.id.tv_team_leiji_1)
    TextView tvTeamLeiji1;
    @Bind(R.id.iv_unit_1)
    ImageView ivUnit1;
    @Bind(R.id.rl_choice_1)
    LinearLayout rlChoice1;
    @Bind(R.id.tv_team_titles_2)
    TextView tvTeamTitles2;
    @Bind(R.id.tv_team_peilv_2)
    TextView tvTeamPeilv2;
    @Bind(R.id.tv_team_leiji_2)
    TextView tvTeamLeiji2;
    @Bind(R.id.iv_unit_2)
    ImageView ivUnit2;
    @Bind(R.id.rl_choice_2)
    LinearLayout rlChoice2;
    @Bind(R.id.tv_team_titles_3)
    TextView tvTeamTitles3;
    @Bind(R.id.tv_team_peilv_3)
    TextView tvTeamPeilv3;
    @Bind(R.id.tv_team_leiji_3)
    TextView tvTeamLeiji3;
    @Bind(R.id.iv_unit_3)
    ImageView ivUnit3;
    @Bind(R.id.rl_choice_3)
    LinearLayout rlChoice3;
    @Bind(R.id.ll_choices)
    LinearLayout llChoices;
    @Bind(R.id.et_dest_number)
    TextView etDestNumber;
    @Bind(R.id.tv_number)
    RelativeLayout tvNumber;
    @Bind(R.id.iv_minus)
    ImageView ivMinus;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_will_get)
    TextView tvWillGet;
    @Bind(R.id.tv_has_get)
    TextView tvHasGet;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    @Bind(R.id.rl_info_content)
    RelativeLayout rlInfoContent;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.rl_info_edit)
    RelativeLayout rlInfoEdit;
    @Bind(R.id.iv_ok)
    ImageView ivOk;

    /**
     * -1 means no row has been picked; a row click sets 0, 1 or 2 for rows 1 to 3.
     */
    private int selectedIndex = -1; //默认不选中

    /**
     * Supplies the id sent to getIntroduce. When it is null or its id is empty, requestIntroduce
     * stops with a toast.
     */
    private CardResInteraction cardResInteraction;

    /**
     * Shown before the introduce request and dismissed in both Retrofit callbacks, so while a
     * request is pending it also blocks a second one.
     */
    private LoadingDialog loadingDialog;

    /**
     * Moves the content panel from one full screen height below its place up to its own position
     * over 500 ms. It must run after binding, since rlInfoContent is null before.
     */
    private void slideInContent(){
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, ScreenUtil.getScreenHeight(this), 0);
        translateAnimation.setDuration(500);
        rlInfoContent.startAnimation(translateAnimation);
    }

    /**
     * Builds a help dialog whose custom layout is set on the window after show(), so findViewById
     * on the dialog finds btn_close and rv_introduce from view_jincai_introduce. The transparent
     * window background leaves only the layout's own drawing visible.
     */
    private void showIntroduceDialog(List<String> intros){
        final AlertDialog dialog = new AlertDialog.Builder(tvIntroduce.getContext()).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.view_jincai_introduce);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the shorter screen side: on a 720 x 1280 screen that is 576 px, whatever
        // the orientation.
        layoutParams.width = (int) (ScreenUtil.getMinScreenSide(tvIntroduce.getContext()) * 0.8);
        window.setAttributes(layoutParams);
        Button btnClose = (Button) dialog.findViewById(R.id.btn_close);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_introduce);
        // Touches outside are disabled above, so this button is the in-dialog way to close it.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GuessIntroduceAdapter adapter = new GuessIntroduceAdapter(recyclerView.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The list is handed over after the adapter is attached. requestIntroduce only calls this
        // with a non-null body.
        adapter.setItems(intros);
    }

    /**
     * Switches row 1 between the highlighted look (selected background, search_live text, gold
     * icon) and the plain look (unselected background, color_4D4D4D text, gray icon). onClick
     * calls all three row setters on each row click, so afterwards exactly one row is highlighted.
     */
    private void setChoice1Selected(boolean selected) {
        if (selected) {
            rlChoice1.setBackground(rlChoice1.getResources().getDrawable(R.drawable.bg_guess_selected));
            tvTeamTitles1.setTextColor(tvTeamTitles1.getResources().getColor(R.color.search_live));
            tvTeamPeilv1.setTextColor(tvTeamPeilv1.getResources().getColor(R.color.search_live));
            tvTeamLeiji1.setTextColor(tvTeamLeiji1.getResources().getColor(R.color.search_live));
            ivUnit1.setImageDrawable(ivUnit1.getResources().getDrawable(R.drawable.icon_gold_dou));
        } else {
            rlChoice1.setBackground(rlChoice1.getResources().getDrawable(R.drawable.bg_guess_unselected));
            tvTeamTitles1.setTextColor(tvTeamTitles1.getResources().getColor(R.color.color_4D4D4D));
            tvTeamPeilv1.setTextColor(tvTeamPeilv1.getResources().getColor(R.color.color_4D4D4D));
            tvTeamLeiji1.setTextColor(tvTeamLeiji1.getResources().getColor(R.color.color_4D4D4D));
            ivUnit1.setImageDrawable(ivUnit1.getResources().getDrawable(R.drawable.icon_gray_dou));
        }
    }

    /**
     * Same two looks applied to row 2's views. Resources are read through row 1's views, which
     * resolve to the same app resources.
     */
    private void setChoice2Selected(boolean selected) {
        if (selected) {
            rlChoice2.setBackground(rlChoice1.getResources().getDrawable(R.drawable.bg_guess_selected));
            tvTeamTitles2.setTextColor(tvTeamTitles1.getResources().getColor(R.color.search_live));
            tvTeamPeilv2.setTextColor(tvTeamPeilv1.getResources().getColor(R.color.search_live));
            tvTeamLeiji2.setTextColor(tvTeamLeiji1.getResources().getColor(R.color.search_live));
            ivUnit2.setImageDrawable(ivUnit1.getResources().getDrawable(R.drawable.icon_gold_dou));
        } else {
            rlChoice2.setBackground(rlChoice1.getResources().getDrawable(R.drawable.bg_guess_unselected));
            tvTeamTitles2.setTextColor(tvTeamTitles1.getResources().getColor(R.color.color_4D4D4D));
            tvTeamPeilv2.setTextColor(tvTeamPeilv1.getResources().getColor(R.color.color_4D4D4D));
            tvTeamLeiji2.setTextColor(tvTeamLeiji1.getResources().getColor(R.color.color_4D4D4D));
            ivUnit2.setImageDrawable(ivUnit1.getResources().getDrawable(R.drawable.icon_gray_dou));
        }
    }

    /**
     * Same two looks applied to row 3's views, again reading resources through row 1's views.
     */
    private void setChoice3Selected(boolean selected) {
        if (selected) {
            rlChoice3.setBackground(rlChoice1.getResources().getDrawable(R.drawable.bg_guess_selected));
            tvTeamTitles3.setTextColor(tvTeamTitles1.getResources().getColor(R.color.search_live));
            tvTeamPeilv3.setTextColor(tvTeamPeilv1.getResources().getColor(R.color.search_live));
            tvTeamLeiji3.setTextColor(tvTeamLeiji1.getResources().getColor(R.color.search_live));
            ivUnit3.setImageDrawable(ivUnit1.getResources().getDrawable(R.drawable.icon_gold_dou));
        } else {
            rlChoice3.setBackground(rlChoice1.getResources().getDrawable(R.drawable.bg_guess_unselected));
            tvTeamTitles3.setTextColor(tvTeamTitles1.getResources().getColor(R.color.color_4D4D4D));
            tvTeamPeilv3.setTextColor(tvTeamPeilv1.getResources().getColor(R.color.color_4D4D4D));
            tvTeamLeiji3.setTextColor(tvTeamLeiji1.getResources().getColor(R.color.color_4D4D4D));
            ivUnit3.setImageDrawable(ivUnit1.getResources().getDrawable(R.drawable.icon_gray_dou));
        }
    }

    /**
     * Slides the content panel down by one screen height over 500 ms, and only when the animation
     * ends hides it and runs the inherited back handling. Calling
     * GuessOperationActivity.super.onBackPressed() skips this class's override, which would
     * otherwise just start another slide-out.
     */
    private void slideOutAndFinish(){
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(this));
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not keep its end position, so the panel is hidden first;
                // otherwise it would reappear at its resting place for a moment.
                rlInfoContent.setVisibility(View.GONE);
                GuessOperationActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlInfoContent.startAnimation(translateAnimation);
    }

    /**
     * Two states. With the content panel visible, back slides it out and leaves. Otherwise the
     * edit panel is up, and back returns to the content panel without applying etNumber, unlike
     * iv_ok.
     */
    @Override
    public void onBackPressed() {
        if (rlInfoContent.getVisibility() == View.VISIBLE) {
            slideOutAndFinish();
        } else {
            rlInfoContent.setVisibility(View.VISIBLE);
            rlInfoEdit.setVisibility(View.GONE);
        }

    }

    /**
     * Registers this activity for the controls onClick handles, and enables etDestNumber so its
     * clicks open the edit panel. It must run after ButterKnife.bind, because the fields are null
     * before that.
     */
    private void bindListeners() {
        etDestNumber.setEnabled(true);
        ivClose.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        tvIntroduce.setOnClickListener(this);
        etDestNumber.setOnClickListener(this);
        rlChoice1.setOnClickListener(this);
        rlChoice2.setOnClickListener(this);
        rlChoice3.setOnClickListener(this);
        etDestNumber.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        ivOk.setOnClickListener(this);
    }

    /**
     * Fetches the help text for the current card and shows it through showIntroduceDialog.
     * Failures end in a toast instead of a dialog.
     */
    private void requestIntroduce(){
        if (cardResInteraction == null || TextUtils.isEmpty(cardResInteraction.getId())) {
            NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，获取失败");
            return;
        }
        // only request when a loading dialog exists and is not already loading
        if (loadingDialog == null || loadingDialog.isLoadingShown()){
            return;
        }
        loadingDialog.showLoading();
        // The Retrofit Callback form makes the call asynchronous; on Android the success and
        // failure results are delivered on the main thread, so the callbacks can touch views.
        ApiService apiService =  ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, tvIntroduce.getContext());
        apiService.getIntroduce(cardResInteraction.getId(), new Callback<GuessIntroduceResponse>() {
            @Override
            public void success(GuessIntroduceResponse guessIntroduceResponse, Response response) {
                loadingDialog.dismiss();
                if (guessIntroduceResponse == null){
                    NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，请稍后尝试");
                    return;
                }
                // Only code "200" with a non-null body opens the dialog. Any other code shows the
                // server's message, and a null response or a null body shows a generic toast.
                if ("200".equals(guessIntroduceResponse.getCode())){
                    if (guessIntroduceResponse.getBody() == null) {
                        NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，请稍后尝试");
                    } else {
                        showIntroduceDialog(guessIntroduceResponse.getBody());
                    }
                } else {
                    NetworkUtils.showToast(tvIntroduce.getContext(), guessIntroduceResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // The loading dialog is dismissed on failure too, or the guard in requestIntroduce
                // would block every later request.
                loadingDialog.dismiss();
                NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，请稍后尝试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                slideOutAndFinish();
                break;
            case R.id.tv_introduce:
                requestIntroduce();
                break;
            case R.id.rl_choice_1:
                // Picking a row records its index, highlights that row alone, and resets etNumber
                // to "0". The stake in etDestNumber is left as it is.
                selectedIndex = 0;
                setChoice1Selected(true);
                setChoice2Selected(false);
                setChoice3Selected(false);
                etNumber.setText("0");
                break;
            case R.id.rl_choice_2:
                selectedIndex = 1;
                setChoice1Selected(false);
                setChoice2Selected(true);
                setChoice3Selected(false);
                etNumber.setText("0");
                break;
            case R.id.rl_choice_3:
                selectedIndex = 2;
                setChoice1Selected(false);
                setChoice2Selected(false);
                setChoice3Selected(true);
                etNumber.setText("0");
                break;
            case R.id.et_dest_number:
                // Swaps to the edit panel and raises the keyboard on etNumber. iv_ok or back swaps
                // the panels back.
                rlInfoContent.setVisibility(View.GONE);
                rlInfoEdit.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(etNumber);
                break;
            // Steps the stake down by 10 but not below 0. For example "35" becomes "25", and "5"
            // gives "0". Empty or non-numeric text also resets it to "0".
            case R.id.iv_minus:
                String minusCoin = etDestNumber.getText().toString();
                if (TextUtils.isEmpty(minusCoin)){
                    etDestNumber.setText("0");
                } else {
                    try {
                        int coin = Integer.valueOf(minusCoin);
                        coin -= 10;
                        if (coin > 0){
                            etDestNumber.setText(coin + "");
                        } else {
                            etDestNumber.setText("0");
                        }
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                        etDestNumber.setText("0");
                    }
                }
                break;
            case R.id.iv_add:
                String addCoin = etDestNumber.getText().toString();
                if (TextUtils.isEmpty(addCoin)){
                    etDestNumber.setText("10");
                } else {
                    try {
                        // Steps up by 10. Empty or non-numeric text starts again at 10. Near
                        // Integer.MAX_VALUE the stake stays as it is.
                        int coin = Integer.valueOf(addCoin);
                        if (coin <= Integer.MAX_VALUE - 10) {
                            coin += 10;
                        }
                        etDestNumber.setText(coin + "");
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                        etDestNumber.setText("10");
                    }
                }
                break;
            // Checks only the text. Empty text prompts for a stake, text whose last character is
            // not '0' prompts for a multiple of 10, and anything else reports success. For example
            // "120" passes and "125" does not; "0" also passes.
            case R.id.btn_ok:
                String coin = etDestNumber.getText().toString();
                if (TextUtils.isEmpty(coin)) {
                    NetworkUtils.showToast(v.getContext().getApplicationContext(), "请下注");
                } else {
                    if (coin.charAt(coin.length() - 1) != '0'){
                        NetworkUtils.showToast(v.getContext().getApplicationContext(), "请注意下注的金额是10的倍数");
                    } else {
                        NetworkUtils.showToast(v.getContext().getApplicationContext(), "投注成功");
                    }

                }
                break;
            // Turns the typed count into a stake by multiplying it by 10, so "7" gives "70", while
            // empty or non-numeric input gives "0". Then it clears etNumber, swaps back to the
            // content panel and hides the keyboard.
            case R.id.iv_ok:
                String coin1 = etNumber.getText().toString();
                try {
                    int temp = Integer.valueOf(coin1);
                    etDestNumber.setText((temp * 10) + "");
                } catch (NumberFormatException e) {
                    etDestNumber.setText("0");
                }
                etNumber.setText("");
                rlInfoEdit.setVisibility(View.GONE);
                rlInfoContent.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(this, etNumber);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks up its views, and both
     * bindListeners and slideInContent use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_operation);
        ButterKnife.bind(this);
        bindListeners();
        slideInContent();

    }
}
