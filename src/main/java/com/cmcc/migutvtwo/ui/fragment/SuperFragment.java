/*
 * Builds a tabbed content page, either straight from its own arguments or from a home-page request
 * keyed by page id. loadContent picks the source. loadMainPage fetches the tab list and falls back
 * to one built tab, and setupTabs wires the tab strip, pager and adapter. The shared tabs list
 * backs both the adapter and the selection styling, and the tab and page listeners keep it, the
 * strip's colors and the host's page id in step. Loading, empty and network-error views are
 * toggled around the request, and a retry goes through empty_button.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.MainPageBody;
import com.cmcc.migutvtwo.bean.MainPageResponse;
import com.cmcc.migutvtwo.bean.ShareDataModel;
import com.cmcc.migutvtwo.bean.TabModel;
import com.cmcc.migutvtwo.b.Callbacks;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.NewMainActivity;
import com.cmcc.migutvtwo.ui.adapter.TabPagerAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.ScrollViewPager;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SuperFragment extends BaseFragment implements NewMainActivity.DirectPageListener {

  /**
   * Read from the arguments in onCreateView. Type 1 shows the page directly from its id and title;
   * any other value fetches the tabs from the server.
   */
  private int pageType;
  private String pageId;
  private String pageTitle;

  /**
   * These views are bound optionally, so each may be null, and every helper checks before using
   * them.
   */
  @Bind(android.R.id.empty)
  protected View emptyText;
  @Bind(R.id.empty_text)
  TextView empty_text;
  @Bind(R.id.empty_button)
  LinearLayout empty_button;
  @Bind(R.id.iv_error_img)
  ImageView iv_error_img;
  @Bind(R.id.tv_error_title)
  TextView tv_error_title;
  @Bind(R.id.tv_error_subtitle)
  TextView tv_error_subtitle;
  @Bind(R.id.empty_load)
  LinearLayout empty_load;


  @Bind(R.id.tablayout)
  TabLayout tabLayout;
  @Bind(R.id.viewpager)
  ScrollViewPager viewPager;

  private TabPagerAdapter pagerAdapter;
  /**
   * Tab models behind the pager. Each type-1 load or successful request refills it, and
   * updateTabStyles leaves only the chosen entry marked selected.
   */
  private List<TabModel> tabs;

  private void clearTabSelection() {
    if (tabs != null) {
      for (TabModel t : tabs) {
        t.setSelected(false);
      }
    }
  }

  /**
   * Loading, empty and network-error states share one container. Loading shows the progress block
   * and hides the retry button. The two error states hide progress, show retry, and differ only in
   * title text and image.
   */
  private void showLoading() {
    if (emptyText != null) {
      emptyText.setVisibility(View.VISIBLE);
    }
    if (empty_load != null) {
      empty_load.setVisibility(View.VISIBLE);
    }
    if (empty_button != null) {
      empty_button.setVisibility(View.GONE);
    }
  }

  private void showEmptyState() {
    if (emptyText != null) {
      emptyText.setVisibility(View.VISIBLE);
    }
    if (empty_load != null) {
      empty_load.setVisibility(View.GONE);
    }
    if (empty_button != null) {
      empty_button.setVisibility(View.VISIBLE);
    }
    if (tv_error_title != null) {
      tv_error_title.setText(R.string.msg_list_empty);
    }
    if (iv_error_img != null) {
      iv_error_img.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
    }
  }

  private void showNetworkError() {
    if (emptyText != null) {
      emptyText.setVisibility(View.VISIBLE);
    }
    if (empty_load != null) {
      empty_load.setVisibility(View.GONE);
    }
    if (empty_button != null) {
      empty_button.setVisibility(View.VISIBLE);
    }
    if (tv_error_title != null) {
      tv_error_title.setText(R.string.msg_network_error);
    }
    if (iv_error_img != null) {
      iv_error_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_network_error));
    }
  }

  private void hideEmptyViews() {
    if (emptyText != null) {
      emptyText.setVisibility(View.GONE);
    }
    if (empty_load != null) {
      empty_load.setVisibility(View.GONE);
    }
    if (empty_button != null) {
      empty_button.setVisibility(View.GONE);
    }
  }

  /**
   * The argument keys written here are the ones onCreateView and onAttach read back.
   */
  public static SuperFragment newInstance(int type, String pageId, String pageTitle) {

    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putString("pageId", pageId);
    args.putString("title", pageTitle);
    SuperFragment fragment = new SuperFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);

    // Arguments are read and content is loaded only when the base class reports viewCreated. The
    // retry button reruns the same loadContent.
    if (viewCreated) {
      if (getArguments() != null) {
        pageType = getArguments().getInt("type");
        pageId = getArguments().getString("pageId");
        pageTitle = getArguments().getString("title");
      }

      if (empty_button != null) {
        empty_button.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            loadContent();
          }
        });
      }

      loadContent();
    }

    return rootView;
  }

  /**
   * Replaces each tab's view with the adapter's custom view for that position. It must run after
   * setupWithViewPager, which rebuilds the tabs from the adapter. updateTabStyles relies on these
   * views containing tv_name.
   */
  private void bindTabViews() {
    if (tabLayout != null) {
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab != null && pagerAdapter != null) {
          tab.setCustomView(pagerAdapter.getTabView(i));
        }
      }
    }
  }

  /**
   * Returns the pager's current child only when it implements Callbacks.Listener. After
   * onDestroyView clears the adapter, it returns null.
   */
  public Callbacks.Listener getCurrentFragment() {
    Fragment fragment = null;
    if (pagerAdapter != null) {
      fragment = pagerAdapter.getCurrentFragment();
    }
    return fragment != null && fragment instanceof Callbacks.Listener ? (Callbacks.Listener) fragment
        : null;
  }

  private void setupTabs() {

    // Every non-null tab contributes one share entry, and the complete list goes to the host if
    // the host implements ShareCallback.
    if (tabs != null) {
      //分享信息
      List<ShareDataModel> shareDatas = new ArrayList<>();
      for (TabModel m : tabs) {
        if (m != null) {
          shareDatas.add(m.createShareDataModel());
        }
      }
      if (getActivity() != null && getActivity() instanceof BaseActivity.ShareCallback) {
        ((BaseActivity.ShareCallback) getActivity()).onSharePrepared(shareDatas);
      }
    }

    if (tabLayout != null) {

      // For example, 1 tab hides the strip, 3 tabs show a fixed strip and 5 tabs a scrollable one.
      if (tabs.size() > 1) {
        tabLayout.setVisibility(View.VISIBLE);
      } else {
        tabLayout.setVisibility(View.GONE);
      }

      //tabs 超过4个才切换tab模式为 滑动标签
      if (tabs.size() > 4) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
      } else {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
      }

      pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getContext(), tabs);
      viewPager.setAdapter(pagerAdapter);

      viewPager.setScanScroll(false);

      // Keeps up to two pages on each side of the current one alive.
      viewPager.setOffscreenPageLimit(2);
      tabLayout.setupWithViewPager(viewPager);
      tabs.get(0).setSelected(true);

      //自定义标签
      bindTabViews();

      // Switches the pager without a smooth-scroll animation and restyles the tabs.
      tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) {
          updateTabStyles(tab.getPosition());
          if (viewPager != null) {
            viewPager.setCurrentItem(tab.getPosition(), false);
          }
        }

        @Override public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override public void onTabReselected(TabLayout.Tab tab) {

        }
      });
    }

    if (viewPager != null) {
      viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

        }

        // Every page change restyles the tabs and reports the new page's id to the host. The size
        // check skips positions outside the list.
        @Override public void onPageSelected(int position) {
          updateTabStyles(position);
          //内容页 触发页面事件
          if (tabs != null && tabs.size() > position && tabs.get(position) != null) {
            notifyPageId(tabs.get(position).getId());
          }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      });
      viewPager.setCurrentItem(0);
    }

    // Selecting page 0 while it is already current does not fire onPageSelected, so the first
    // tab's id is reported here directly.
    if (tabs != null && tabs.get(0) != null) {
      notifyPageId(tabs.get(0).getId());
    }

    onTabsReady();
  }

  private void onTabsReady() {
    if (getActivity() != null && getActivity() instanceof BaseActivity.ShareCallback) {
      ((BaseActivity.ShareCallback) getActivity()).onDismiss();
    }
  }

  /**
   * With no connection it shows the network error and skips the request. On success it acts only
   * while still attached to an activity. A non-empty list becomes the tabs, and an empty or
   * missing list is replaced by a single tab built from the body's own id, title and type. A
   * missing body or response shows the empty state, and so does a failed request.
   */
  private void loadMainPage() {
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      showNetworkError();
      return;
    }

    ApiService service = ApiClient.createCachedService(UrlConfig.apiUrlExtra, ApiService.class, getContext());
    service.getHomePage(pageId, new Callback<MainPageResponse>() {
      @Override public void success(MainPageResponse mainPageResponse, Response response) {

        if (getActivity() != null) {
          hideEmptyViews();
          if (mainPageResponse != null) {
            MainPageBody mainPageBody = mainPageResponse.getBody();
            if (mainPageBody != null) {
              if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setToolbarTitle(mainPageBody.getTitle());
              }
              tabs = mainPageBody.getList();
              if (tabs != null && tabs.size() > 0) {
                setupTabs();
              } else {
                TabModel model = new TabModel(mainPageBody.getId(), mainPageBody.getTitle(),
                    Integer.valueOf(mainPageBody.getType()), true);
                if (tabs == null) {
                  tabs = new ArrayList<>();
                } else {
                  tabs.clear();
                }
                tabs.add(model);
                setupTabs();
              }
            } else {
              showEmptyState();
            }
          } else {
            showEmptyState();
          }
        }
      }

      @Override public void failure(RetrofitError error) {
        showEmptyState();
      }
    });
  }

  /**
   * Clears every selection flag and marks the chosen model. It then recolors each tab's tv_name:
   * the chosen tab gets the highlight color and the subnav drawable under its text, and the rest
   * get the gray color and no drawable.
   */
  private void updateTabStyles(int selectedIndex) {
    clearTabSelection();

    if (tabs != null && tabLayout != null) {
      TabModel model = tabs.get(selectedIndex);
      if (model != null) {
        model.setSelected(true);
      }

      int count = tabLayout.getTabCount();
      for (int i = 0; i < count; i++) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab != null) {
          View view = tab.getCustomView();
          if (view != null) {
            TextView title = (TextView) view.findViewById(R.id.tv_name);
            if (title != null && getContext() != null) {
              if (selectedIndex == i) {
                title.setTextColor(getContext().getResources().getColor(R.color.navigation_number_color));

                Drawable drawableRight =
                    getContext().getResources().getDrawable(R.drawable.subnav);
                // setCompoundDrawables draws with the drawable's current bounds, so they are first
                // set to its minimum size.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                    drawableRight.getMinimumHeight());
                title.setCompoundDrawables(null, null, null, drawableRight);
              } else {
                title.setTextColor(getContext().getResources().getColor(R.color.c_888888));

                title.setCompoundDrawables(null, null, null, null);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Reports the page id only to a host implementing BaseActivity.ShareCallback; other hosts are
   * skipped.
   */
  private void notifyPageId(String pageId) {
    if (getActivity() != null && getActivity() instanceof BaseActivity.ShareCallback) {
      ((BaseActivity.ShareCallback) getActivity()).onTextShared(pageId);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_super_card;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // Only the instance titled "分类" inside NewMainActivity registers for direct-page requests. The
    // title is read from the arguments here because onCreateView has not run yet.
    if (getArguments() != null) {
      String pageTitle = getArguments().getString("title");
      if (context instanceof NewMainActivity && "分类".equals(pageTitle)) {
        NewMainActivity activity = (NewMainActivity) context;
        activity.setDirectPageListener(this);
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Dropping the pager and adapter lets the listeners' null checks and getCurrentFragment see that
   * the view is gone.
   */
  @Override public void onDestroyView() {
    viewPager = null;
    pagerAdapter = null;
    FileLogger.logError("SuperFragment : onDestroyView");
    super.onDestroyView();
  }

  /**
   * 直接进入 专区内容
   */
  @Override public void onDirectPage(String title) {
    // Picks the first tab whose title contains the given text, so "News" matches a tab titled
    // "Local News". With no match or no tabs, the pager stays where it is.
    if (tabs != null) {
      int index = -1;
      for (TabModel model : tabs) {
        if (model != null && !TextUtils.isEmpty(model.getTitle())) {
          if (model.getTitle().contains(title)) {
            index = tabs.indexOf(model);
            break;
          }
        }
      }

      if (index != -1) {
        if (viewPager != null) {
          viewPager.setCurrentItem(index);
        }
      }
    }
  }

  /**
   * Type 1 needs no request: it builds one selected tab from the arguments and sets it up at once.
   * The toolbar title comes from the arguments only when the page id is "-1" and a title exists.
   */
  protected void loadContent() {
    if (pageType == 1) {
      //1 代表直接显示专区内容
      hideEmptyViews();

      TabModel model = new TabModel(pageId, pageTitle, 1, true);
      if (getActivity() instanceof BaseActivity) {
        if (!TextUtils.isEmpty(pageTitle) && "-1".equals(pageId)) {
          ((BaseActivity) getActivity()).setToolbarTitle(pageTitle);
          model.setTitle(pageTitle);
        }
      }

      if (tabs == null) {
        tabs = new ArrayList<>();
      } else {
        tabs.clear();
      }
      tabs.add(model);
      setupTabs();
    } else {
      // Every other type shows the loading view, removes the stored "GUANG_PAGE_ID" preference for
      // the page titled "广场", then loads from the server.
      showLoading();
      //广场的页面ID特殊处理
      if ("广场".equals(pageTitle)) {
        if (getContext() != null) {
          PreferenceStore store = PreferenceStore.getInstance(getContext());
          if (store != null) {
            store.remove("GUANG_PAGE_ID");
          }
        }
      }
      loadMainPage();
    }
  }
}
