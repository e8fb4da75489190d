/*
 * Shows the signed-in user's ticket count and balance, read once from the UserAccountManager user
 * in onCreate, and wires a back button that finishes the activity. A cpid check decides whether
 * the balance row is visible.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.DialogUtils;

public class MiTicketActivity extends BaseActivity {

    /**
     * Filled by MiTicketActivity$$ViewBinder from the ids in the annotations; every use below is
     * null-checked.
     */
    @Bind(R.id.title_more)TextView menuTitle;
    @Bind(R.id.btn_go_back)ImageButton mRuturn;
    @Bind(R.id.Rl_RMB)RelativeLayout rlRMB;
    @Bind(R.id.Tv_MiTicketNum)TextView tvMiTicketNum;
    @Bind(R.id.Tv_RMB)TextView tvRMB;
    @Bind(R.id.Tv_problem1)TextView tvProblem1;
    @Bind(R.id.Tv_answer1)TextView tvAnswer1;
    @Bind(R.id.Tv_problem2)TextView tvProblem2;
    @Bind(R.id.Tv_answer2)TextView tvAnswer2;

    private User currentUser;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_ticket);

        // The user is read only here, so later account changes show only after the activity is
        // recreated.
        currentUser = UserAccountManager.getInstance(this).getUser();
        loadingDialog = DialogUtils.createPayDialog(this, "请稍等");
        loadingDialog.setCanceledOnTouchOutside(false);

        //设置标题
        setToolbarTitle("我的咪票");

        //返回键
        if (mRuturn != null)
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        //判断cpid,cpid为空显示人民币字段，否则隐藏人民币字段
        if (rlRMB != null) {
            // A null cpid is not equal to the empty literal, so it hides the row like any
            // non-empty value.
            if (("").equals(currentUser.getCpid())) {
                rlRMB.setVisibility(View.VISIBLE);
            } else {
                rlRMB.setVisibility(View.GONE);
            }
        }

        //显示咪票数量
        if (tvMiTicketNum != null)
            tvMiTicketNum.setText(currentUser.getMiTicket());

        //显示人民币数量
        if (tvRMB != null)
            tvRMB.setText(currentUser.getBalance());
    }


}
