/*
 * Lets the user edit the title of a creation and hands it back to the caller. onCreate requires a
 * creation_id extra. The save handler returns that id with the typed title as RESULT_OK, and the
 * clear handler empties the field.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.NetworkUtils;

public class ModifyProductTitleActivity extends BaseActivity {
    private String creationId;
    @Bind(R.id.btn_save)Button mSaveButton;
    @Bind(R.id.iv_clear)ImageView mClearButton;
    @Bind(R.id.et_title) EditText mTitleEditText;

    /**
     * Package-private so the same-package view binder can call it on click.
     */
    @OnClick(R.id.iv_clear) void onClearButtonClick() {
        if (mTitleEditText != null) {
            mTitleEditText.setText("");
        }
    }

    @OnClick(R.id.btn_save) void onSaveButtonClick() {
        // Empty text or a missing field shows a toast and keeps the activity open with no result
        // set.
        if (mTitleEditText == null || TextUtils.isEmpty(mTitleEditText.getText())) {
            NetworkUtils.showToast(this, "什么都没输入哦");
        } else {
            Intent intent = new Intent();
            intent.putExtra("creation_id", creationId);
            intent.putExtra("creation_title", mTitleEditText.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_product_title);
        setToolbarTitle(getString(R.string.title_modify_title));
        Intent inputIntent = getIntent();
        // Without the id the activity sets RESULT_CANCELED and finishes; finish does not end
        // onCreate, but nothing follows it here.
        if (inputIntent.hasExtra("creation_id")) {
            creationId = inputIntent.getStringExtra("creation_id");
        } else {
            NetworkUtils.showToast(this, "参数缺失");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() { 
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
