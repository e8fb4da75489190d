/*
 * Runs the search screen: a text box with a search/cancel button and a clear icon sits above a
 * fragment container that starts with a SearchFragment and can stack SearchResultDataFragment
 * pages. Typing sets the button label and the clear icon, and it starts a background suggestion
 * request whose JSON reply fills the box's dropdown. The keyboard search action and the button
 * both go through search(), which passes the keyword to whichever fragment is on top. Back stack
 * changes refresh SearchFragment's history. The button label also serves as state, and onClick
 * reads it.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.SearchKeyChange;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.SearchFragment;
import com.cmcc.migutvtwo.ui.fragment.SearchResultDataFragment;
import com.cmcc.migutvtwo.ui.fragment.dialog.AlertDialogBuilder;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchNewActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {


    /**
     * The ViewBinder fills this during binding and sets it back to null on unbind, which is why
     * each use below checks for null.
     */
    @Bind(R.id.search_input)
    AutoCompleteTextView search_input;

    @Bind(R.id.search_btn)
    TextView search_btn;

    @Bind(R.id.cancel)
    ImageView cancel;

    @Bind(R.id.search_toolbar_ll)
    LinearLayout searchToolbar;

    /**
     * Content type passed to each result page; this class never reassigns it.
     */
    String searchType = "vod";


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A first, non-repeated back press finishes the whole activity even when result pages are
        // stacked, and reports the key as unhandled. Held-down repeats and other keys get the
        // default handling. The on-screen button uses popBackOrFinish instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event != null) && (event.getRepeatCount() == 0)) {
            finish();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsearch);
        setupSearchInput();
        // The root SearchFragment is not on the back stack, so popBackOrFinish cannot pop it and
        // closes the screen instead.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchFragment.newInstance()).commit();
        // Registers this activity as the back stack listener, so onBackStackChanged() below runs.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        PreferenceStore preferenceStore = new PreferenceStore(this);
        // The stored name becomes the hint, and an empty submission searches that hint.
        setHintText(preferenceStore.getString("key_search_name"));
    }

    // 回退栈变化时刷新搜索历史
    @Override
    public void onBackStackChanged() {
        // Runs after each push or pop. For example, when popBackOrFinish removes a result page and
        // SearchFragment is on top again, it reloads its history.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if ((fragment != null) && ((fragment instanceof SearchFragment))) {
            ((SearchFragment) fragment).refreshHistory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is used, read from the speech recognizer's
        // results extra.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            ArrayList results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results.size() > 0) {
                Message message = new Message();
                message.obj = results.get(0);
                // The first entry replaces the text with the cursor at its end. This fires the
                // text watchers as typing would, but it does not start a search.
                if (search_input != null) {
                    search_input.setText((CharSequence) results.get(0));
                    search_input.setSelection(((String) results.get(0)).length());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (search_input != null) {
                    search_input.setText("");
                }
                break;
            case R.id.search_btn:
                // The label reads as search only while the box has text, because the text watcher
                // sets it. Otherwise it reads as cancel, and a press steps back one page or closes
                // the screen.
                if (search_btn != null && "搜索".equals(search_btn.getText().toString())) {
                    String keyword = search_input.getText() + "";
                    if (TextUtils.isEmpty(keyword)) {
                        // With an empty box the hint is searched instead; a null hint becomes the
                        // literal text "null" through the concatenation.
                        keyword = search_input.getHint() + "";
                    }
                    search(keyword);
                } else {
                    popBackOrFinish();
                }

                break;
        }

    }


    /**
     * Shows the keyword in the box and routes it to the page on top. SearchFragment gets it
     * through its own search(), while an open result page is updated in place with the type and
     * keyword instead of stacking a new page. The keyword must not be null, because its length
     * places the cursor. An empty keyword only shows an error on the box.
     */
    public void search(String keyword) {

        // Leaving matching text untouched avoids firing the text watchers again.
        if (search_input != null && !search_input.getText().toString().equals(keyword)) {
            search_input.setText(keyword);
        }
        if (search_input != null) {
            search_input.setSelection(keyword.length());
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (search_input != null) {
            if (!TextUtils.isEmpty(keyword)) {
                if ((fragment != null) && ((fragment instanceof SearchFragment))) {
                    ((SearchFragment) fragment).search(keyword);
                } else if ((fragment != null) && ((fragment instanceof SearchResultDataFragment))) {
                    ((SearchResultDataFragment) fragment).setSearchType(searchType);
                    ((SearchResultDataFragment) fragment).setKeyword(keyword);
                }
            } else if (search_input != null) {
                search_input.setError("请输入搜索内容！");
            }
        }
    }

    public void setHintText(String hint) {
        if (this.search_input != null) {
            this.search_input.setHint(hint);
        }
    }

    public void showResults(String keyword) {
        // Stacks a result page over the current one and records it on the back stack, so
        // popBackOrFinish returns to the page below and onBackStackChanged fires.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack((String) null);
        transaction.add(R.id.container, SearchResultDataFragment.newInstance(keyword, searchType));
        transaction.commit();
    }

    public void searchKeyword(String keyword) {
        search(keyword);
    }

    /**
     * Wires the keyboard search action, the text watchers, and clicks on the button and the clear
     * icon, which all go to onClick. Views that were not bound get no listeners.
     */
    private void setupSearchInput() {
        if (this.search_input != null) {
            this.search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                // 3 为软键盘的搜索键
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    boolean flag = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keyword = "";
                        if (SearchNewActivity.this.search_input != null) {
                            keyword = "" + SearchNewActivity.this.search_input.getText();
                        }
                        // Uses the same hint fallback as the button. Returning true only for the
                        // search action leaves other actions to the default handling.
                        if ((TextUtils.isEmpty(keyword)) && (SearchNewActivity.this.search_input != null)) {
                            keyword = "" + SearchNewActivity.this.search_input.getHint();
                        }

                        SearchNewActivity.this.search(keyword);
                        flag = true;
                    }
                    return flag;
                }
            });
            this.search_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {

                    if (editable != null) {

                        // Clearing the box resets the screen. For example, after a tap on the
                        // clear icon, the icon hides, the button turns to cancel, and a fresh
                        // SearchFragment replaces the page that was showing.
                        if (editable.length() == 0) {


                            if (cancel != null) {
                                cancel.setVisibility(View.GONE);
                            }

                            if (search_btn != null) {
                                search_btn.setText("取消");
                            }
                            // This replace is not recorded on the back stack, and the listener is
                            // added again on every clear, on top of the one added in onCreate.
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchFragment.newInstance()).commit();
                            getSupportFragmentManager().addOnBackStackChangedListener(SearchNewActivity.this);

                        } else if (editable.length() >= 1) {

                            if (cancel != null) {
                                cancel.setVisibility(View.VISIBLE);
                            }

                            if (search_btn != null) {
                                search_btn.setText("搜索");
                            }

                            // Only a focused box fetches suggestions, and each qualifying change
                            // starts its own background request.
                            if (search_input != null && search_input.isFocused()) {
                                Log.d("search", "afterTextChanged3: " + search_input.getText().toString());
                                fetchSuggestions(search_input.getText().toString());

                            }


                        }
                    }


                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence editable, int start, int before, int count) {
                    if (editable != null) {
                        if (editable.length() > 0) {

                            // 输入暗码时弹出用户ID与IMEI
                            if ("*#userinfo#*".equals(editable.toString())) {

                                // The dialog shows the user's uid, or the stored client id when
                                // there is no user or the uid is empty. It also shows the device
                                // id, or a not-obtained label when that is empty.
                                StringBuffer userSb = new StringBuffer();
                                userSb.append("用户ID:");


                                User user = UserAccountManager.getInstance(MiGuApplication.getInstance2()).getUser();

                                if (user != null && !TextUtils.isEmpty(user.getUid())) {
                                    userSb.append(user.getUid()).append("\n");
                                } else {
                                    userSb.append(new PreferenceStore(SearchNewActivity.this).getString(AppUtil.clientIdKey)).append("\n");
                                }

                                String imeiStr = ScreenUtil.getDeviceId2(MiGuApplication.getInstance2());

                                userSb.append("IMEI号:");
                                if (!TextUtils.isEmpty(imeiStr)) {
                                    userSb.append(imeiStr);
                                } else {
                                    userSb.append("未获取");
                                }

                                AlertDialogBuilder.create(SearchNewActivity.this, getSupportFragmentManager())
                                        .setTitle("提示")
                                        .setMessage(userSb.toString())
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .show();

                            }

                            // onTextChanged runs before afterTextChanged, so this sets the icon
                            // and label for non-empty text first.
                            if (cancel != null) {
                                cancel.setVisibility(View.VISIBLE);
                            }

                            if (search_btn != null) {
                                search_btn.setText("搜索");
                            }

                            if (search_input != null) {
                                // Every non-empty change builds a SearchKeyChange from the current
                                // text and posts it on the EventBus.
                                de.greenrobot.event.EventBus.getDefault().post(new SearchKeyChange(search_input.getText().toString()));
                            }

                        }

                    }

                }
            });

        }

        if (this.search_btn != null) {
            this.search_btn.setOnClickListener(this);
        }

        if (this.cancel != null) {
            this.cancel.setOnClickListener(this);
        }

    }

    @Override
    public void popBackOrFinish() {
        // Pops one result page when any are stacked. With an empty back stack, the activity
        // closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    // 搜索联想提示
    private class SuggestTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the UI thread with the typed text as the only parameter. The body, or an
            // empty string on failure, goes to onPostExecute on the UI thread.
            return requestSuggestions((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            parseSuggestions((String) o);
        }

        protected String requestSuggestions(String... strs) {
            OkHttpClient okClient = new OkHttpClient();
            String res = "";
            try {
                // The text is URL-encoded as UTF-8, so "a b" is sent as q=a+b. The blocking call
                // is why this runs only in doInBackground.
                Request.Builder builder = new Request.Builder()
                        .url(UrlConfig.appServerCltUrl + "/collectionLivelist/suggest?wt=json&indent=true&q=" + URLEncoder.encode(strs[0], "utf-8"));
                Request request = builder.build();
                //同步调用,返回Response,会抛出IO异常
                Response response = okClient.newCall(request).execute();
                // 获取返回的数据
                res = response.body().string();


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any failure is logged and leaves the result as an empty string.
                e.printStackTrace();

            }
            return res;
        }

        protected void parseSuggestions(String jsonStr) {
            JsonParser jsonParse = new JsonParser();
            try {
                // Expects the words at spellcheck.suggestions[1].suggestion. For example,
                // {"spellcheck":{"suggestions":["ab",{"suggestion":["abc","abd"]}]}} gives the
                // entries abc and abd. An empty or differently shaped reply throws here and is
                // swallowed below, so the old dropdown stays.
                JsonObject obj = (JsonObject) jsonParse.parse(jsonStr);
                JsonArray words = obj.getAsJsonObject("spellcheck").getAsJsonArray("suggestions").get(1).getAsJsonObject().getAsJsonArray("suggestion");
                List<String> resData = new ArrayList<String>();
                for (int i = 0; i < words.size(); i++) {
                    resData.add(words.get(i).getAsString());
                }
                // Each reply replaces the adapter and opens the dropdown at once, whatever the
                // view's filtering threshold.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchNewActivity.this, android.R.layout.simple_dropdown_item_1line, resData);
                if (search_input != null) {
                    search_input.setAdapter(adapter);
                    search_input.showDropDown();
                }
            } catch (Exception e) {

            }

        }
    }

    private void fetchSuggestions(String tag) {
        // Each call starts a new task and none is cancelled, so every reply that arrives replaces
        // the adapter in turn.
        new SuggestTask().execute(new String[]{tag});
    }
}
