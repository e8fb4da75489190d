/*
 * Runs the search screen: a toolbar with an input, a label button, a clear icon, a type picker and
 * a voice button, above a container that starts with SearchFragment. performSearch hands the query
 * to the SearchFragment on top, or updates the SearchResultDataFragment on top. showSearchResults
 * stacks a result fragment over the history fragment with a back-stack entry. The label button
 * reads its own text, set by a text watcher, to choose between searching and going back, and
 * onBackStackChanged refreshes the history whenever SearchFragment is uncovered.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.SearchFragment;
import com.cmcc.migutvtwo.ui.fragment.SearchResultDataFragment;
import com.cmcc.migutvtwo.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements
        FragmentManager.OnBackStackChangedListener, View.OnClickListener {
    @Bind(R.id.search_input)
    AutoCompleteTextView search_input;
    @Bind(R.id.search_text)
    TextView search_btn;
    @Bind(R.id.close)
    ImageView cancel;
    @Bind(R.id.layout_search_toolbar)
    LinearLayout searchToolbar;
    @Bind(R.id.tv_search_type)
    TextView typeNameTv;
    PopupWindow typePopup;
    String searchType = "vod";// 搜索节目类型，默认节目

    /**
     * One-shot flag: when it is false, the next startSearch call runs nothing and only resets it
     * to true. onSuggestionSelected clears it, and onClick's search branch sets it.
     */
    private boolean skipSearch = true;

    /**
     * Called from the keyboard action listener; when skipSearch is set, the text is passed to a
     * new DoSearchAync's execute.
     */
    final void startSearch(String searchString) {
        if (skipSearch)
            new DoSearchAync(this).execute(searchString);
        else
            skipSearch = true;
    }

    SearchTypeClickListener popupClickListener = new SearchTypeClickListener(this);

    /**
     * 搜索监听
     */
    private void initListeners() {
        this.search_input
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Search, done, next, unspecified, go and previous all start a search and
                        // hide the keyboard; none, send and any other id do nothing.
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_SEARCH: // 回车
                            case EditorInfo.IME_ACTION_DONE: // 完成
                            case EditorInfo.IME_ACTION_NEXT: // 下一步
                            case EditorInfo.IME_ACTION_UNSPECIFIED: // 未指定,actionId=0
                            case EditorInfo.IME_ACTION_GO: // 前往
                            case EditorInfo.IME_ACTION_PREVIOUS: // 上一步
                                startSearch(search_input.getText().toString()
                                );
                                // The input method manager comes from the toolbar's context and
                                // may be null, so it is checked before the keyboard is hidden.
                                InputMethodManager imm = (InputMethodManager) searchToolbar
                                        .getContext().getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                if (imm != null)
                                    imm.hideSoftInputFromWindow(
                                            search_input.getWindowToken(), 0);
                                break;
                            case EditorInfo.IME_ACTION_NONE: // 无任何动作
                            case EditorInfo.IME_ACTION_SEND: // 发送
                            default:
                                break;
                        }
                        // Returning true for every action, including the ignored ones, keeps the
                        // IME's default handling from running.
                        return true;
                    }
                });
        // search_btn and cancel share this activity's onClick, which tells them apart by view id.
        this.search_btn.setOnClickListener(this);
        this.cancel.setOnClickListener(this);

        if (hasSpeechRecognizer()) {
        }

        search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any text turns the label into 搜索 (search), and an empty input turns it into 取消
                // (cancel); onClick compares against the same string.
                if (s.toString().length() > 0) {
                    search_btn.setText("搜索");
                } else {
                    search_btn.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean hasSpeechRecognizer() {
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // True when at least one installed activity answers ACTION_RECOGNIZE_SPEECH; a null or
        // empty list gives false.
        return (activities != null && activities.size() > 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_toolbar);
        initListeners();
        // SearchFragment is placed with replace and no back-stack entry, so it stays at the
        // bottom, and popBackOrFinish finishes the activity once only it is left.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchFragment.newInstance()).commit();
        // The listener fires on back-stack pushes and pops, such as a result fragment being added
        // or removed.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @OnClick(R.id.search_btn)
    void toSpeechRecognition() {
        // No prompt is passed, so the recognizer shows its own default text.
        startVoiceInput(search_input, null);
    }

    /**
     * Opens the speech recognizer; its result comes back to onActivityResult with request code 1.
     */
    void startVoiceInput(View input, String prompt) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (prompt != null) {
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        }
        startActivityForResult(intent, 1);
    }

    public void showSearchResults(String searchKey) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added over SearchFragment instead of replacing it, with a back-stack
        // entry, so popping it shows the history fragment again and triggers onBackStackChanged.
        transaction.addToBackStack(null);
        transaction.add(R.id.container,
                SearchResultDataFragment.newInstance(searchKey, searchType));
        transaction.commit();
    }

    public void onSuggestionSelected(String text) {
        // Clearing skipSearch makes the next keyboard search action do nothing.
        skipSearch = false;
        performSearch(text);
    }

    public void performSearch(String query) {
        // 搜索提示框，点击搜索(关键字跟输入框不一致的情况)
        if (!search_input.getText().toString().equals(query)) {
            search_input.setText(query);
        }
        search_input.setSelection(query.length());

        // findFragmentById returns the fragment most recently added to the container, so a stacked
        // result fragment wins over SearchFragment.
        Fragment searchFrag = getSupportFragmentManager()
                .findFragmentById(R.id.container);
        if (search_input != null) {
            if (!TextUtils.isEmpty(query)) {
                // With SearchFragment on top, the query goes to its search. With a result fragment
                // on top, that fragment gets the current searchType and the new keyword, and no
                // new fragment is stacked.
                if (searchFrag instanceof SearchFragment) {
                    ((SearchFragment) searchFrag).search(query);
                } else if (searchFrag instanceof SearchResultDataFragment) {
                    ((SearchResultDataFragment) searchFrag).setSearchType(searchType);
                    ((SearchResultDataFragment) searchFrag).setKeyword(query);
                }
            } else {
                // An empty query shows an error on the input and reaches neither fragment.
                search_input.setError("请输入搜索内容！");
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        Fragment f = getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Refreshes the history each time a push or pop leaves SearchFragment on top.
        if (f != null && f instanceof SearchFragment) {
            ((SearchFragment) f).refreshHistory();
        }
    }

    public void setSearchHint(String hint) {
        search_input.setHint(hint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 语音输入后返回到程序中
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 提取返回的结果
            ArrayList<String> result = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // 设置到输入框中
            if (result.size() > 0) {
                Message msg = new Message();
                msg.obj = result.get(0);
                // Only the first recognized phrase is used; it is written into the input with the
                // cursor at its end, and no search starts until the user triggers one.
                search_input.setText(result.get(0));
                search_input.setSelection(result.get(0).length());
            }
        }
    }

    @OnClick(R.id.type_search)
    public void typeSearch(View view) {
        showTypePopup();
    }

    /**
     * 显示搜索类型popup
     */
    private void showTypePopup() {

        // An open popup is dismissed before a new one is built, so two popups are not left
        // showing.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_search_type, null);

        LinearLayout popup_tv_type = (LinearLayout) contentView
                .findViewById(R.id.popup_tv_type);
        LinearLayout popup_music_type = (LinearLayout) contentView
                .findViewById(R.id.popup_music_type);
        ImageView tv_selected = (ImageView) contentView
                .findViewById(R.id.tv_selected);
        ImageView music_selected = (ImageView) contentView
                .findViewById(R.id.music_selected);

        // 分类popup
        if (searchType == "vod") {
            // Marks one of the two rows as selected according to searchType.
            tv_selected.setVisibility(View.VISIBLE);
            music_selected.setVisibility(View.INVISIBLE);
        } else {
            tv_selected.setVisibility(View.INVISIBLE);
            music_selected.setVisibility(View.VISIBLE);
        }
        popup_tv_type.setOnClickListener(popupClickListener);
        popup_music_type.setOnClickListener(popupClickListener);
        // The popup is focusable (the last argument) and accepts outside touches; the background
        // drawable set below is what lets a touch outside dismiss it on older Android versions.
        typePopup = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopup.setOutsideTouchable(true);
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        // Dropped below the toolbar and shifted 10 dp to the right.
        typePopup.showAsDropDown(searchToolbar, DensityUtil.dp2px(this, 10), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Clearing the text also turns the label back to 取消 through the text watcher.
                search_input.setText("");
                break;
            case R.id.search_text:
                // The label's current text decides the action: 搜索 searches the input text, and
                // anything else goes back.
                if (search_btn.getText().equals("搜索")) {
                    skipSearch = true;
                    performSearch(search_input.getText().toString());
                } else {// 返回搜索
                    popBackOrFinish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void popBackOrFinish() {
        // With one result fragment stacked the count is 1 and the pop returns to SearchFragment;
        // with 0 entries the activity closes.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

}
