/*
 * Drives the search screen's idle and typing states. loadData registers for bus events and
 * requests hot words with the fragment itself as the callback, and the reply fills a tag cloud of
 * hot words and a two-column grid of stored history. While the host's input changes, onEvent
 * switches between that history view and a list of server suggestions held in mSearchResults. Taps
 * on hot words, history items or suggestions all go through searchKeyword to the host activity,
 * while search saves the word to history before asking the host to show results.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.bean.SearchHotKey;
import com.cmcc.migutvtwo.bean.SearchKey;
import com.cmcc.migutvtwo.bean.SearchKeyChange;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.SearchActivity;
import com.cmcc.migutvtwo.ui.SearchNewActivity;
import com.cmcc.migutvtwo.ui.adapter.SearchHistoryAdapter;
import com.cmcc.migutvtwo.ui.adapter.SearchHistoryNewAdapter;
import com.cmcc.migutvtwo.ui.adapter.SearchKeyAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.ui.widget.SearchClearDialog;
import com.cmcc.migutvtwo.ui.widget.tagcloud.TagCloudAdapter;
import com.cmcc.migutvtwo.ui.widget.tagcloud.TagCloudLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.SearchHistoryManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchFragment extends BaseLoadFragment implements View.OnClickListener {

    @Bind(R.id.container)
    TagCloudLayout mContainer;
    @Bind(R.id.search_top)
    RelativeLayout search_top;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.search_history_list)
    RecyclerView search_history_list;
    @Bind(R.id.search_history_iv)
    ImageView his_iv;

    TagCloudAdapter mTagAdapter;
    List<String> mHotWords;
    List<String> mHistoryWords;
    SearchHistoryAdapter mHistoryListAdapter;
    SearchHistoryNewAdapter mSearchHistoryAdapter;
    private String mKeyword = "";
    private AutoCompleteTextView mSearchInput;
    private TextView mSearchTypeName;
    private TextView mSearchBtn;
    private ImageView mCancelBtn;
    SearchKeyAdapter mSearchResultAdapter;
    /**
     * Suggestion words shared by the suggestion callback, which refills it, and the list click
     * listener, which reads it by position; showHotKeys replaces it with a fresh list.
     */
    List<String> mSearchResults = new ArrayList<>();

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        // Registration happens here rather than at creation, so SearchKeyChange events reach
        // onEvent only after loading has started; onDestroy undoes it.
        EventBus.getDefault().register(this);
        showLoading();
        SearchApi searchApi = ApiClient.createCachedService(UrlConfig.jsonUrlPrimary, SearchApi.class, getActivity());
        // Passing this as the callback routes the reply to success or failure below.
        searchApi.getHotWords("a", DeviceIdUtils.getClientParam(getActivity()), "movie", this);
        // his_iv is null when views are not bound, and then no clear-history handler is attached.
        if (his_iv != null) {
            his_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearHistoryDialog("清空","取消");
                }
            });
        }
    }

    /**
     * Builds a confirmation dialog. The button set through setPositiveButton carries negBtnText
     * and only dismisses; the one set through setNegativeButton carries posBtnText and wipes the
     * stored history.
     */
    private void showClearHistoryDialog(String posBtnText,String negBtnText) {
        SearchClearDialog.Builder builder = new SearchClearDialog.Builder(getActivity());
        builder.setMessage("确认要清空搜索历史吗?");
        builder.setPositiveButton(negBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(posBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SearchHistoryManager manager = new SearchHistoryManager(getActivity());
                manager.clearSearchHistory();
                // Reloading after clearing gives the adapter an empty history list, and clearing
                // the adapter afterwards empties it even when the reload was skipped. When no
                // adapter exists yet, a new one is created and cleared but is not attached to any
                // view.
                refreshHistory();
                if (mSearchHistoryAdapter != null) {
                    mSearchHistoryAdapter.clear();
                } else {
                    mSearchHistoryAdapter = new SearchHistoryNewAdapter(getActivity());
                    mSearchHistoryAdapter.clear();
                }
            }
        });

        SearchClearDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Switches to the idle state: the header and tag cloud become visible, the suggestion list is
     * hidden and the history grid is shown. Called both from the network reply and from
     * onDataLoaded; data must be non-null, since getHotword is called on it.
     */
    protected void showHotKeys(SearchHotKey data) {
        if (search_top != null) {
            search_top.setVisibility(View.VISIBLE);
        }
        hideEmptyView();
        mHotWords = splitHotWords(data.getHotword());
        mTagAdapter = new TagCloudAdapter(getActivity(), mHotWords);
        if (mContainer != null) {
            mContainer.setAdapter(mTagAdapter);
            mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Guards against a tap position past the current word list, for example when
                    // that list is empty.
                    if (mHotWords.size() > position) {
                        // 搜索关键字
                        searchKeyword(mHotWords.get(position));
                    }
                }
            });
        }

        mHistoryWords = loadHistoryWords();
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
        if (search_history_list != null) {
            search_history_list.setVisibility(View.VISIBLE);
        }
        if (search_history_list != null) {
            // Two columns filled vertically, so history words pack into a staggered grid.
            search_history_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        mSearchHistoryAdapter = new SearchHistoryNewAdapter(getActivity());
        mSearchHistoryAdapter.setItemClickListener(mHistoryClickListener);
        mSearchHistoryAdapter.setItems(mHistoryWords);
        if (search_history_list != null) {
            search_history_list.setAdapter(mSearchHistoryAdapter);
        }
        // Suggestions start over with an empty list.
        mSearchResults = new ArrayList<>();

    }

    /**
     * Splits comma-separated hot words. Input without a comma yields an empty list, so
     * "news,sport" gives two words but "news" alone gives none. A null or empty input, or a
     * detached fragment, also gives an empty list. The list from Arrays.asList is fixed-size.
     */
    private List<String> splitHotWords(String rawData) {
        List<String> dataList = new ArrayList<>();
        if (getActivity() == null || rawData == null || rawData.length() <= 0) {
            return dataList;
        }
        if (rawData.contains(",")) {
            String[] hotWords = rawData.split(",");
            dataList = Arrays.asList(hotWords);
        }
        return dataList;
    }

    /**
     * Reads stored history through SearchHistoryManager and returns an empty list when the
     * fragment is detached.
     */
    private List<String> loadHistoryWords() {
        List<String> dataList = new ArrayList<>();
        if (getActivity() != null) {
            SearchHistoryManager manager = new SearchHistoryManager(getActivity());
            dataList = manager.getSearchHistory();
        }
        return dataList;
    }

    @Override
    public void success(Object o, Response response) {
        // Assumes the hot-word service replies with a SearchHotKey; any other type throws
        // ClassCastException here.
        handleHotKeyResult((SearchHotKey) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // Any network error shows the base fragment's retry state.
        showRetry();
    }

    @Override
    protected void onDataLoaded(Object data) {
        showHotKeys((SearchHotKey) data);
    }

    /**
     * A null body means no hot words: with no network only a toast is shown, otherwise the retry
     * state with a reload prompt.
     */
    public void handleHotKeyResult(SearchHotKey resp, Response response) {
        if (resp != null) {
            showHotKeys(resp);
        } else {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if (getActivity() != null) {
                    NetworkUtils.showToast(getActivity(), getActivity().getString(R.string.toast_msg_no_network));
                }
            } else {
                showRetryState("暂时没有数据，点击重新加载");
            }
        }
    }

    /**
     * Searches the text of the tapped history item. A missing text view throws, and the exception
     * is only printed.
     */
    private View.OnClickListener mHistoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View itemView) {
            try {
                searchKeyword(((TextView) itemView.findViewById(R.id.search_list_history_tg)).getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Lets the fragment itself serve as a click listener for history items, doing the same lookup
     * as mHistoryClickListener.
     */
    @Override
    public void onClick(View v) {
        try {
            searchKeyword(((TextView) v.findViewById(R.id.search_list_history_tg)).getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a change in the host's input text. An empty key returns to the history view and
     * refreshes it from storage; a non-empty key hides the header and requests suggestions from
     * the client server. The list's item listener is set again on every event.
     */
    public void onEvent(SearchKeyChange data) {
        SearchApi searchApi = ApiClient.createCachedService(UrlConfig.appServerCltUrl, SearchApi.class, getActivity());
        String key = data.getKey();
        if (TextUtils.isEmpty(key)) {
            if (search_top != null) {
                search_top.setVisibility(View.VISIBLE);
            }
            refreshHistory();
            if (mListView != null) {
                mListView.setVisibility(View.GONE);
            }
            if (search_history_list != null) {
                search_history_list.setVisibility(View.VISIBLE);
            }
        } else {
            if (search_top != null) {
                search_top.setVisibility(View.GONE);
            }
            searchApi.getSearchKeys(key, new Callback<SearchKey>() {

                @Override
                public void success(SearchKey searchKey, Response response) {
                    handleKeyResult(searchKey, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed request clears the words but leaves the list view as it was.
                    if (mSearchResults != null) {
                        mSearchResults.clear();
                    }
                    Log.d("jdoe", "失败: " + "");
                }

                // Refills mSearchResults in place from the comma-separated message, so "a,b,c"
                // gives three rows, while a missing reply or message gives one placeholder row.
                // The first branch re-attaches an existing adapter, which makes the list rebuild
                // its rows; otherwise a new adapter is built over mSearchResults. After a refill
                // the list is never empty, since split returns at least one element, so the size
                // check passes whenever the views exist.
                public void handleKeyResult(SearchKey resp, Response response) {
                    if (mSearchResults != null) {
                        if (resp != null && resp.getMessage() != null) {
                            mSearchResults.clear();
                            String words[] = resp.getMessage().split(",");
                            for (int i = 0; i < words.length; i++) {
                                mSearchResults.add(words[i]);
                            }
                        } else {
                            mSearchResults.clear();
                            mSearchResults.add("没有匹配到相似搜索");
                        }
                    }
                    if (mSearchResultAdapter != null && mListView != null && search_history_list != null) {
                        mListView.setVisibility(View.VISIBLE);
                        search_history_list.setVisibility(View.GONE);
                        mListView.setAdapter(mSearchResultAdapter);
                    } else {
                        if (mSearchResults != null) {
                            mSearchResultAdapter = new SearchKeyAdapter(getActivity(), mSearchResults);
                            if (mSearchResults.size() > 0 && mListView != null && search_history_list != null) {
                                mListView.setVisibility(View.VISIBLE);
                                search_history_list.setVisibility(View.GONE);
                                mListView.setAdapter(mSearchResultAdapter);
                            }
                        }
                    }
                }

            });
        }
        if (mListView != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A position beyond the current words, for example after a failed request
                    // emptied the list, shows an error toast and closes the host activity.
                    if (mSearchResults != null && mSearchResults.size() > position) {
                        searchKeyword(mSearchResults.get(position));
                    } else {
                        if (getActivity() != null) {
                            NetworkUtils.showToast(getActivity().getApplicationContext(), "数据异常，请重新尝试^_^");
                            getActivity().finish();
                        }
                    }
                }
            });
        }

    }

    /**
     * Does nothing until mSearchHistoryAdapter has been set.
     */
    public void refreshHistory() {
        if (mSearchHistoryAdapter != null) {
            // Reloads from storage each time, so words saved by search or removed by clearing show
            // up in the grid.
            mHistoryWords = loadHistoryWords();
            mSearchHistoryAdapter.setItems(mHistoryWords);
            mSearchHistoryAdapter.notifyDataSetChanged();
        }

    }

    /** A tapped word is searched by the host: the older search screen or the newer one. */
    private void searchKeyword(String keyword) {
        // Any host that is not a SearchActivity is cast to SearchNewActivity.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).performSearch(keyword);
        } else {
            ((SearchNewActivity) getActivity()).searchKeyword(keyword);
        }
    }

    /**
     * Hides the keyboard, saves the word to history, then refreshes the grid so the word appears
     * there, and lets the host show results, checking for SearchNewActivity first. Nothing happens
     * while the fragment is detached.
     */
    public void search(String keyword) {
        if (getActivity() != null) {
            ScreenUtil.hideSoftInputFocused(getActivity());
            SearchHistoryManager manager = new SearchHistoryManager(getActivity());
            manager.saveSearchKeyword(keyword);
            refreshHistory();
            if (getActivity() instanceof SearchNewActivity) {
                ((SearchNewActivity) getActivity()).showResults(keyword);
            } else if (getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).showSearchResults(keyword);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        mSearchInput = (AutoCompleteTextView) getActivity().findViewById(R.id.search_input);
        mSearchTypeName = (TextView) getActivity().findViewById(R.id.search_type_name);
        mSearchBtn = (TextView) getActivity().findViewById(R.id.search_btn);
        mCancelBtn = (ImageView) getActivity().findViewById(R.id.cancel);
        return R.layout.fragment_search_new;
    }

}
