/*
 * A popup for picking one of three options, entering an amount in steps of 10, and viewing an
 * introduction fetched from the network. A single onClick routes every click by view id. Tapping a
 * row records selectedIndex, restyles all three rows so only that one looks selected, and resets
 * the amount to 0. The minus and add icons change the amount, the confirm view validates it in a
 * toast, and the introduce view calls loadIntroduce, which requests a list of strings for
 * cardRes's id and shows them in a dialog. The view fields must be bound before any handler runs.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.CardResInteraction;
import com.cmcc.migutvtwo.bean.GuessIntroduceResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.GuessIntroduceAdapter;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * onClick dispatches on the clicked view's id, so each clickable view must have this popup
 * registered as its click listener.
 */
public class VsGuessPopWindow extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_team_titles_1)
    TextView tvTeamTitles1;
    @Bind(R.id.tv_team_peilv_1)
    TextView tvTeamPeilv1;
    @Bind(R.id.tv_team_leiji_1)
    TextView tvTeamLeiji1;
    @Bind(R.id.rl_choice_1)
    LinearLayout rlChoice1;
    @Bind(R.id.tv_team_titles_2)
    TextView tvTeamTitles2;
    @Bind(R.id.tv_team_peilv_2)
    TextView tvTeamPeilv2;
    @Bind(R.id.tv_team_leiji_2)
    TextView tvTeamLeiji2;
    @Bind(R.id.rl_choice_2)
    LinearLayout rlChoice2;
    @Bind(R.id.tv_team_titles_3)
    TextView tvTeamTitles3;
    @Bind(R.id.tv_team_peilv_3)
    TextView tvTeamPeilv3;
    @Bind(R.id.tv_team_leiji_3)
    TextView tvTeamLeiji3;
    @Bind(R.id.rl_choice_3)
    LinearLayout rlChoice3;
    @Bind(R.id.ll_choices)
    LinearLayout llChoices;
    @Bind(R.id.et_number)
    EditText etNumber;
    /**
     * tvNumber holds a RelativeLayout; the amount itself is read and written only through
     * etNumber.
     */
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
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_unit_1)
    ImageView ivUnit1;
    @Bind(R.id.iv_unit_2)
    ImageView ivUnit2;
    @Bind(R.id.iv_unit_3)
    ImageView ivUnit3;

    /**
     * Set to 0, 1 or 2 only in onClick, matching the tapped row; it holds the int default 0 before
     * any tap.
     */
    private int selectedIndex;
    /**
     * Used by loadIntroduce as a lock: while it is shown, no new request starts. When it is null,
     * loadIntroduce does nothing after its cardRes check.
     */
    private LoadingDialog loadingDialog;
    /**
     * Supplies the id sent with the introduction request; null, or an empty id, makes
     * loadIntroduce show an error toast instead.
     */
    private CardResInteraction cardRes;

    /**
     * The result reaches showIntroduceDialog only when the response is non-null, its code is "200"
     * and its body is non-null. Every other outcome ends in a toast.
     */
    private void loadIntroduce() {
        if (cardRes == null || TextUtils.isEmpty(cardRes.getId())) {
            NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，获取失败");
            return;
        }
        if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
            // A service is built for each request from UrlConfig.apiUrlExtra, using the introduce
            // view's context.
            ApiService service = ApiClient.createCachedService(UrlConfig.apiUrlExtra,
                    ApiService.class, tvIntroduce.getContext());
            // Both callbacks dismiss the loading dialog first, so the lock is released whatever
            // the outcome and a later tap can retry.
            service.getIntroduce(cardRes.getId(), new Callback<GuessIntroduceResponse>() {
                @Override
                public void success(GuessIntroduceResponse introduceResponse, Response response) {
                    loadingDialog.dismiss();
                    if (introduceResponse != null) {
                        // The code is compared as a string; any other code shows the server's own
                        // message as the toast text.
                        if ("200".equals(introduceResponse.getCode())) {
                            if (introduceResponse.getBody() != null) {
                                showIntroduceDialog(introduceResponse.getBody());
                            } else {
                                NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，请稍后尝试");
                            }
                        } else {
                            NetworkUtils.showToast(tvIntroduce.getContext(), introduceResponse.getMessage());
                        }
                    } else {
                        NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，请稍后尝试");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loadingDialog.dismiss();
                    NetworkUtils.showToast(tvIntroduce.getContext(), "数据异常，请稍后尝试");
                }
            });
        }
    }

    private void showIntroduceDialog(List<String> introduces) {
        final AlertDialog dialog = new AlertDialog
                .Builder(tvIntroduce.getContext())
                .create();
        // show() has to come before setContentView, because AlertDialog installs its own layout
        // when first shown and would replace content set earlier; the findViewById calls below
        // depend on view_jincai_introduce being the content.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.view_jincai_introduce);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the value from ScreenUtil.getMinScreenSide, truncated to int: 1080
        // gives 864.
        params.width = (int) (0.8 * ScreenUtil.getMinScreenSide(tvIntroduce.getContext()));
        window.setAttributes(params);

        // If view_jincai_introduce lacks either id, the lookup returns null and the following
        // setOnClickListener or getContext call throws.
        Button btnClose = (Button) dialog.findViewById(R.id.btn_close);
        RecyclerView rvIntroduce = (RecyclerView) dialog.findViewById(R.id.rv_introduce);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        GuessIntroduceAdapter adapter = new GuessIntroduceAdapter(rvIntroduce.getContext());
        rvIntroduce.setLayoutManager(new LinearLayoutManager(rvIntroduce.getContext()));
        rvIntroduce.setItemAnimator(new DefaultItemAnimator());
        rvIntroduce.setAdapter(adapter);
        // The strings are handed to the adapter after it is attached to the RecyclerView.
        adapter.addItems(introduces);

    }

    /**
     * Switches row 1 between its selected and unselected look: background, the color of its three
     * text views, and a gold or gray unit icon.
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
     * Row 2 counterpart of setChoice1Selected; onClick passes true to exactly one of the three
     * methods, so at most one row looks selected.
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
     * Row 3 counterpart of setChoice1Selected, with the same drawables and colors.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
            // Each row case sets its index, selects its own row and deselects the other two, then
            // resets the amount to "0" so an amount is not carried over to a new choice.
            case R.id.rl_choice_1:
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
            // Only validates and reports. Empty text or text made only of zeros ("0", "000") asks
            // for a bet. Otherwise the amount must end in '0': "30" passes and "25" is rejected.
            case R.id.btn_ok:
                String text = etNumber.getText().toString();
                if (TextUtils.isEmpty(text) || text.matches("0+")) {
                    NetworkUtils.showToast(v.getContext().getApplicationContext(), "请下注");
                } else {
                    // the bet has to be a multiple of 10
                    char c = text.charAt(text.length() - 1);
                    // Only the last character is checked, so any text ending in 0, such as "010",
                    // is accepted.
                    if (c != '0') {
                        NetworkUtils.showToast(v.getContext().getApplicationContext(), "请注意下注的金额是10的倍数");
                    } else {
                        NetworkUtils.showToast(v.getContext().getApplicationContext(), "投注成功");
                    }
                }
                break;
            // Subtracts 10 with a floor of 0: "25" becomes "15", and "5" becomes "0" because -5 is
            // not positive. Empty or unparseable text, including numbers beyond int range, also
            // becomes "0".
            case R.id.iv_minus:
                String text1 = etNumber.getText().toString();
                if (TextUtils.isEmpty(text1)) {
                    etNumber.setText("0");
                } else {
                    try {
                        int integer = Integer.valueOf(text1);
                        integer -= 10;
                        if (integer > 0) {
                            etNumber.setText("" + integer);
                        } else {
                            etNumber.setText("0");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        etNumber.setText("0");
                    }
                }
                break;
            // Adds 10, and empty or unparseable text becomes "10".
            case R.id.iv_add:
                String text2 = etNumber.getText().toString();
                if (TextUtils.isEmpty(text2)) {
                    etNumber.setText("10");
                } else {
                    try {
                        int integer = Integer.valueOf(text2);
                        // The bound is checked before adding so the sum cannot wrap to a negative
                        // number: "2147483637" becomes "2147483647", while "2147483640" is written
                        // back unchanged.
                        if (integer <= Integer.MAX_VALUE - 10) {
                            integer += 10;
                        }
                        etNumber.setText("" + integer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        etNumber.setText("10");
                    }
                }
                break;
            // Subject to loadIntroduce's guards, so repeated taps while the loading dialog is
            // shown start no extra request.
            case R.id.tv_introduce:
                loadIntroduce();
                break;
            default:
                break;
        }
    }

}
