package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.callback.HotWordsView2;
import com.cmcc.migutvtwo.presenter.HotWordsPresenter;
import com.cmcc.migutvtwo.util.NetworkUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A panel of hot words laid over a player's root view. Tapping a word goes to the given click
 * listener, which sends it as a danmaku or chat message.
 */
public class HotWordPanel implements HotWordsView2 {

    private Activity activity;
    private ViewGroup root;
    private ScrollView panel;
    private HotWordsView wordsView;
    private HotWordsPresenter presenter;

    public HotWordPanel(Activity activity, ViewGroup root, View.OnClickListener listener) {
        this.activity = activity;
        this.root = root;
        wordsView = new HotWordsView(activity);
        wordsView.setListener(listener);
        panel = new ScrollView(activity);
        panel.addView(wordsView);
        panel.setVisibility(View.GONE);
        root.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        presenter = new HotWordsPresenter(activity, this);
    }

    public void loadHotWords(String type, String id, String page) {
        presenter.loadHotWords(type, id, page);
    }

    /** Shows the panel, or hides it when it is showing, and loads the words of the given item. */
    public void show(String type, String id, String page) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);
            loadHotWords(type, id, page);
        }
    }

    @Override
    public void onHotWords(HotWords hotWords, Response response) {
        if (hotWords != null && "200".equals(hotWords.getState()) && hotWords.getData() != null) {
            wordsView.showWords(hotWords);
        } else {
            NetworkUtils.showToast(activity, "获取热词异常");
        }
    }

    @Override
    public void onHotWordsError(RetrofitError error) {
        NetworkUtils.showToast(activity, "获取热词失败");
    }
}
