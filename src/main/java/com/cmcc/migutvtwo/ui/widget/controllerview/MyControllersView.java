/*
 * Shows the signed-in user's controllers in a pull-to-refresh RecyclerView with an empty/loading
 * panel, and lets each row be toggled on or off. loadControllers fetches the list for the user's
 * uid, converts each entry to a PersonInfo and passes the result to setData, which builds or
 * updates MyControllersAdapter and switches the panel. Row clicks go through the two listeners to
 * addController or removeController, which post the change for roomNo and, on status "200", flip
 * the row's isController flag and redraw. setRoomNo should be called before any toggle, since both
 * requests send roomNo as it stands.
 */
package com.cmcc.migutvtwo.ui.widget.controllerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ControllerPersonInfo;
import com.cmcc.migutvtwo.bean.MyControllerListResponse;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.controllerview.adapter.MyControllersAdapter;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyControllersView extends RelativeLayout {

    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorSubtitle;
    private MyControllersAdapter adapter;
    private RecyclerView recyclerView;
    private PullToRefreshLayout pullToRefreshLayout;
    private RelativeLayout emptyLayout;
    private LinearLayout emptyButtonLayout;
    private LinearLayout emptyLoadLayout;
    private TextView emptyText;
    /**
     * Room sent with every add or remove request; null until setRoomNo is called.
     */
    private String roomNo;
    /**
     * Created after initView in every constructor; shared by both toggle requests, each of which
     * dismisses it on any reply.
     */
    private LoadingDialog loadingDialog;

    public MyControllersView(Context context) {
        super(context);
        initView(context);
        loadingDialog = new LoadingDialog(context);
    }

    public MyControllersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        loadingDialog = new LoadingDialog(context);
    }

    public MyControllersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Tagged rows call addController, which sets isController to 1 on success; the tag must be a
     * PersonInfo or the cast throws.
     */
    private OnClickListener removeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                PersonInfoResponse.PersonInfo pi = (PersonInfoResponse.PersonInfo) v.getTag();
                addController(pi);
            } else {
                NetworkUtils.showToast(getContext(), "数据异常");
            }
        }
    };

    /**
     * Calls removeController, which sets isController to 0 on success.
     */
    private OnClickListener addClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                PersonInfoResponse.PersonInfo pi = (PersonInfoResponse.PersonInfo) v.getTag();
                removeController(pi);
            } else {
                NetworkUtils.showToast(getContext(), "数据异常");
            }
        }
    };

    private void initView(Context context) {

         // Inflated without a parent, so the layout root's layout_ attributes are not applied;
         // addView later attaches it with this RelativeLayout's default params.
         View rootView = LayoutInflater.from(context).inflate(R.layout.view_mycontrollerview, null );

        pullToRefreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycleView);
        emptyLayout = (RelativeLayout) rootView.findViewById(android.R.id.empty);
        emptyLoadLayout = (LinearLayout) rootView.findViewById(R.id.empty_load);
        emptyButtonLayout = (LinearLayout) rootView.findViewById(R.id.empty_button);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        errorTitle = (TextView) rootView.findViewById(R.id.tv_error_title);
        errorSubtitle = (TextView) rootView.findViewById(R.id.tv_error_subtitle);
        errorImage = (ImageView) rootView.findViewById(R.id.iv_error_img);

        // The shared empty panel is filled with the no-controllers image and text.
        errorImage.setImageDrawable(getResources().getDrawable(R.drawable.no_controller));
        errorTitle.setText(getResources().getString(R.string.msg_no_controller));
        errorSubtitle.setText(getResources().getString(R.string.msg_no_controller_sub));

        LinearLayoutManager LayoutManager = new LinearLayoutManager(context);
        LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LayoutManager);
        recyclerView.setHasFixedSize(true);


        // A pull-down reloads in refresh mode, which keeps the list visible and reports the
        // outcome through finishRefresh rather than the empty panel.
        pullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadControllers(true);
            }

            // Left empty because pull-up is disabled below.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
         });


        // The retry button reloads in non-refresh mode, which first shows the loading spinner.
        emptyButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadControllers(false);
            }
        });

        pullToRefreshLayout.setPullUpEnable(false);

        this.addView(rootView);
    }

    /**
     * Posts deleteChatControl for the user's uid, the row's anchor id and roomNo; without a
     * signed-in uid it only shows a toast and sends nothing.
     */
    private void removeController(final PersonInfoResponse.PersonInfo info) {

        Context context = getContext();
        if (context != null) {
            User user = UserAccountManager.getInstance(getContext()).getUser();
            if (user == null || TextUtils.isEmpty(user.getUid())) {
                NetworkUtils.showToast(getContext(), "数据异常");
                return;
            }
            // Skips showing when the dialog is already visible, for example when a second toggle
            // starts before the first replies.
            if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
            ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, context).deleteChatControl(user.getUid(),info.getAnchorId(),roomNo,new Callback() {
                @Override
                public void success(Object o, Response response) {
                    handleSetControllerResponse((NewNetWorkMsg) o, response);
                }

                // On a network or HTTP failure it dismisses the dialog and shows a generic failure
                // toast; the row flag is left as it was.
                @Override
                public void failure(RetrofitError error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    NetworkUtils.showToast(getContext(), "设置场控失败，请稍后尝试");
                }

                // Runs on success only; a null body dismisses the dialog with no toast. Status
                // "200" clears the row flag and redraws all rows; "110" and any other status just
                // show the server message.
                private void handleSetControllerResponse(NewNetWorkMsg object, Response response) {

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (object != null) {

                        if ("200".equals(object.getStatus())) {

                            NetworkUtils.showToast(getContext(), object.getMessage());
                            // Changes the PersonInfo object in place, so the redraw shows the new
                            // state without reloading the list.
                            info.setIsController(0);

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if ("110".equals(object.getStatus())) {

                            NetworkUtils.showToast(getContext(), object.getMessage());
                        } else {
                            NetworkUtils.showToast(getContext(), object.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Mirror of removeController using saveChatControl; on status "200" it sets the row's flag to
     * 1 instead of 0.
     */
    private void addController(final PersonInfoResponse.PersonInfo info) {

        Context context = getContext();
        if (context != null) {
            User user = UserAccountManager.getInstance(getContext()).getUser();
            if (user == null || TextUtils.isEmpty(user.getUid())) {
                NetworkUtils.showToast(getContext(), "数据异常");
                return;
            }

            if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
            ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, context).saveChatControl(user.getUid(),info.getAnchorId(),roomNo,new Callback() {
                @Override
                public void success(Object o, Response response) {
                    handleSetControllerResponse((NewNetWorkMsg) o, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    NetworkUtils.showToast(getContext(), "设置场控失败，请稍后尝试");
                }

                private void handleSetControllerResponse(NewNetWorkMsg object, Response response) {

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (object != null) {

                        if ("200".equals(object.getStatus())) {

                            NetworkUtils.showToast(getContext(), object.getMessage());
                            info.setIsController(1);

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if ("110".equals(object.getStatus())) {

                            NetworkUtils.showToast(getContext(), object.getMessage());
                        } else {
                            NetworkUtils.showToast(getContext(), object.getMessage());
                        }
                    }
                }
            });
        }

    }

    /**
     * Fetches the uid's controller list; isRefresh true means a pull-down is in progress, false
     * means an initial or retry load shown through the empty panel.
     */
    public void loadControllers(final boolean isRefresh) {

        // The spinner is shown before the user check, so it is already up even when the screen is
        // then closed.
        if (!isRefresh) {
            showLoading();
        }

        // With no signed-in uid the hosting screen is closed and no request is made; the context
        // must be an Activity for this cast.
        User user = UserAccountManager.getInstance(getContext()).getUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            Activity activity = (Activity)getContext();
            activity.finish();
            return;
        }

        Context context = getContext();



        ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, context).getMyChatControlList(user.getUid(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The untyped callback's body is cast to MyControllerListResponse.
                handleListResponse((MyControllerListResponse) o, response);
            }

            @Override
            public void failure(RetrofitError error) {

                // Non-refresh loads fall back to the empty panel with its retry button; refresh
                // loads keep the current list, end the pull with code 1 and show a toast.
                if (!isRefresh) {
                    showEmptyView();

                } else {
                    if (pullToRefreshLayout != null) {
                        // 1: refresh failed
                        pullToRefreshLayout.finishRefresh(1);
                    }
                    NetworkUtils.showToast(getContext(), "刷新失败");
                }
            }

            private void handleListResponse(MyControllerListResponse object, Response response) {

                // The pull is ended with code 0 before the body is checked, so a null body still
                // counts as a finished refresh but changes nothing else, leaving a non-refresh
                // load's spinner on screen.
                if (isRefresh && pullToRefreshLayout != null) {
                    // 0: refresh succeeded
                    pullToRefreshLayout.finishRefresh(0);
                }
                if (object != null) {

                    List<ControllerPersonInfo> data = object.getData();
                    // An empty list shows the empty panel without clearing the adapter, so
                    // getControllerSize still counts the earlier rows.
                    if (data == null || data.size() == 0) {
                        showEmptyView();
                        return;
                    }

                    // Each ControllerPersonInfo becomes one PersonInfo, in the same order.
                    List<PersonInfoResponse.PersonInfo> resultData = new ArrayList<PersonInfoResponse.PersonInfo>();
                    for (ControllerPersonInfo info : data) {

                        resultData.add(info.generatePersonInfo());
                    }
                    setData(resultData);
                }
            }
        });

    }

    /**
     * Returns 0 until setData has created the adapter.
     */
    public int getControllerSize() {

        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * Shows the panel with the spinner and hides the retry button; showEmptyView does the reverse
     * inside the same panel.
     */
    private void showLoading() {

        emptyLayout.setVisibility(VISIBLE);
        emptyButtonLayout.setVisibility(GONE);
        emptyLoadLayout.setVisibility(VISIBLE);
    }

    private void showEmptyView() {
        emptyLayout.setVisibility(VISIBLE);
        emptyButtonLayout.setVisibility(VISIBLE);
        emptyLoadLayout.setVisibility(GONE);
    }

    /**
     * Hides the whole panel, spinner and retry button included.
     */
    private void hideEmptyView() {
        emptyLayout.setVisibility(GONE);
    }

    /**
     * Type 1 gives a white background with color_95 text; any other value gives a translucent
     * background with white text.
     */
    public void setColorType(int type){
        // 1: white background
        if(type == 1) {
            emptyLayout.setBackgroundColor(emptyLayout.getResources().getColor(R.color.white));
            emptyLoadLayout.setBackgroundColor(emptyLoadLayout.getResources().getColor(R.color.white));
            emptyText.setTextColor(emptyText.getResources().getColor(R.color.color_95));

            errorTitle.setTextColor(errorTitle.getResources().getColor(R.color.color_95));
            errorSubtitle.setTextColor(errorSubtitle.getResources().getColor(R.color.color_95));
        } else {
            emptyLayout.setBackgroundColor(emptyLayout.getResources().getColor(R.color.translucent));
            emptyLoadLayout.setBackgroundColor(emptyLoadLayout.getResources().getColor(R.color.translucent));
            emptyText.setTextColor(emptyText.getResources().getColor(R.color.white));
            errorTitle.setTextColor(errorTitle.getResources().getColor(R.color.white));
            errorSubtitle.setTextColor(errorSubtitle.getResources().getColor(R.color.white));
        }
    }

    /**
     * The first call creates the adapter with both click listeners and sets it on the RecyclerView
     * only when that first list has entries. Later calls pass non-empty lists to adapter.setData;
     * for null or empty lists they leave the adapter unchanged and show the empty panel.
     */
    public void setData(List<PersonInfoResponse.PersonInfo> data) {

        if (this.adapter == null) {
            adapter = new MyControllersAdapter(getContext(),data);
            adapter.setRemoveClickListener(removeClickListener);
            adapter.setAddClickListener(addClickListener);
            if (data != null && data.size() > 0) {
                hideEmptyView();
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            } else {
                showEmptyView();
            }
        } else {
            if (data != null && data.size() > 0) {
                adapter.setData(data);
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * Call before any add or remove; the value is read when each request is sent.
     */
    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
