/*
 * Shows a looping banner of CompInterface cards in a ViewPager, with a row of indicator dots, a
 * title line and a corner tag. setData stores the cards, builds the dots and an adapter that
 * reports Integer.MAX_VALUE pages, and starts near page 500 so the user can swipe both ways. Every
 * page position maps back to a card by position modulo the list size. onPageSelected keeps the
 * dots, title and tag in step with the page, and dispatchTouchEvent passes short taps to the
 * current card's onClick. The banner size set in initViews or setBannerSize sets both the pager
 * height and the size images are decoded at.
 */
package com.cmcc.migutvtwo.ui.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.CompInterface;
import com.cmcc.migutvtwo.ui.base.ItemPagerAdapter;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 轮播图view
 */

public class BannerView extends RelativeLayout {
    private Context context;
    private ViewPager viewPager;
    private ImageView[] indicatorDots;
    private LinearLayout indicatorContainer;
    private BannerPagerAdapter adapter;
    private List<CompInterface> cardList;

    private float downX = 0f;
    private boolean isTouching = false;
    private boolean autoScrollEnabled = true;
    private TextView titleView;
    private RelativeLayout titleLayout;
    /**
     * Static, so one press timestamp is shared by every BannerView instance; dispatchTouchEvent
     * compares it with the lift time to tell a tap from a press.
     */
    private static long lastTapTime = 0;
    private TextView cornerView;

    public BannerView(Context context) {
        // Chains through the three-argument constructor, which already stores the context and
        // inflates the layout.
        this(context, null);
        // Assigns the context field that card clicks receive.
        this.context = context;
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 创建指示线
     */
    private void createIndicators(int num) {
        // Earlier dots are dropped first, since the array is rebuilt and the container emptied, so
        // a second setData call does not add a second row.
        indicatorDots = new ImageView[num];
        if (indicatorContainer != null) {
            indicatorContainer.removeAllViews();
        }
        // Each dot is a 7 dp square with 3 dp on each side; only the first starts with the
        // selected drawable, matching the first card that setData shows.
        int left_right_Margin = NetworkUtils.dpToPx(getContext(), 3.0F);
        int dotWidth = NetworkUtils.dpToPx(getContext(), 7.0F);
        for (int i = 0; i < num; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            layoutParams.setMargins(left_right_Margin, 0, left_right_Margin, 0);
            dot.setLayoutParams(layoutParams);

            indicatorDots[i] = dot;
            indicatorDots[i].setBackgroundResource(i == 0 ? R.drawable.banner_sel : R.drawable.banner_nor);
            if (indicatorContainer != null) {
                indicatorContainer.addView(dot);
            }
        }

    }

    private void initViews() {
        int width = ScreenUtil.getScreenWidth(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.view_bannerview_card, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // The bannerWidth and bannerHeight fields are declared lower down with = 0
            // initializers, but those run right after the super call and before initViews, so the
            // values set here are kept.
            bannerWidth = width;
            layoutParams.width = bannerWidth;
            // Full screen width at a 750:340 ratio; for a 1080 px wide screen the height is 340 *
            // 1080 / 750 = 489 px after integer division.
            bannerHeight = 340 * width / 750;
            viewPager.getLayoutParams().height = bannerHeight;
        }
        indicatorContainer = (LinearLayout) findViewById(R.id.viewGroup);
        cornerView = (TextView) findViewById(R.id.tv_flag);
        titleView = (TextView) findViewById(R.id.title);
        titleLayout = (RelativeLayout) findViewById(R.id.bannertitle);
    }

    /** Marks automatic turning as off, as a touch does. */
    public void stop() {
        autoScrollEnabled = false;
    }

    /**
     * Changes both the pager size and the image decode size; pages built after this call, and
     * later setData calls, use the new values.
     */
    public void setBannerSize(int width, int height) {
        if (viewPager != null) {
            bannerWidth = viewPager.getLayoutParams().width = width;
            bannerHeight = viewPager.getLayoutParams().height = height;
        }
    }

    public void scrollToNext() {
        // Does nothing until setData has installed an adapter.
        if (viewPager == null || adapter == null || adapter.getItems() == null) {
            return;
        }
        // With one card the banner stays put; with more it moves one page on, which never runs out
        // because the page count is Integer.MAX_VALUE.
        if (adapter.getItems().size() > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press records the start time and raw x for tap detection.
                lastTapTime = System.currentTimeMillis();
                downX = ev.getRawX();
                isTouching = true;
                autoScrollEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.logError("MotionEvent.ACTION_UP1");
                isTouching = false;
                if (adapter != null && viewPager != null) {
                    if (cardList != null && adapter.getCount() > viewPager.getCurrentItem()) {
                        // A tap is a lift within 110 ms of the press with less than 50 raw pixels
                        // of sideways travel; a 40 px drift over 90 ms counts, a 60 px drift does
                        // not.
                        if (lastTapTime + 110 >= System.currentTimeMillis()) {
                            if (Math.abs(ev.getRawX() - downX) < 50) {
                                LogUtil.logError("MotionEvent.ACTION_UP2");
                                // Folds the page index back to a card, e.g. page 501 with 3 cards
                                // is card 0.
                                int position = (viewPager.getCurrentItem() % cardList.size());
                                CompInterface compInterface = cardList.get(position);
                                compInterface.onClick(context);
                            }
                        }
                    }
                }
                break;
        }

        // The event is always passed on, so tap detection here never stops the pager's own
        // swiping.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pages are built in createItemView from cardList, the same list this adapter was given in
     * setData.
     */
    private class BannerPagerAdapter extends ItemPagerAdapter<CompInterface> {
        public BannerPagerAdapter(List<CompInterface> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages; any cards at all give Integer.MAX_VALUE pages
            // so swiping never reaches an end.
            int count = 0;
            if (getItems() != null && getItems().size() > 0) {
                return Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            // Maps the page position to a card, e.g. position 502 with 4 cards is card 2.
            int index = position % getItems().size();
            CompInterface packageResponse = null;
            if (cardList != null) {
                packageResponse = cardList.get(index);
            }
            // Each page is a new drawee view that shows the placeholder until the landscape
            // picture loads; a card with an empty landPic keeps the placeholder.
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            if (null != hierarchy) {
                hierarchy.setPlaceholderImage(R.drawable.bg_player);//设置占位图
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            draweeView.setLayoutParams(lp);
            draweeView.setBackgroundResource(R.drawable.click_refresh);
            draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (null != packageResponse) {
                if (!TextUtils.isEmpty(packageResponse.getLandPic())) {
                    // Decoded at the banner's pixel size, not the source image size.
                    ImageUtils2.loadDraweeImageResized(draweeView, Uri.parse(packageResponse.getLandPic()), bannerWidth, bannerHeight);
                }
            }
            return draweeView;
        }

    }

    /**
     * Banner pixel size, set in initViews or setBannerSize; setData uses it for the pager height
     * and createItemView for decoding.
     */
    int bannerWidth = 0;
    int bannerHeight = 0;

    public void setData(List data) {
        if (viewPager == null)
            return;
        // A null or empty list shrinks the pager to 1 px and leaves any earlier cards and adapter
        // in place.
        if (data == null || data.size() <= 0) {
            viewPager.getLayoutParams().height = 1;
            return;
        }
        // The raw List is stored unchecked, so each element must be a CompInterface or the title,
        // page and click code fail with a ClassCastException.
        cardList = data;
        viewPager.getLayoutParams().height = bannerHeight;
        // Set directly for the first card, since that card is the one shown at the start position
        // below.
        titleView.setText(cardList.get(0).getCardTitle());
        createIndicators(cardList.size());
        adapter = new BannerPagerAdapter(cardList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Starts at the largest multiple of the card count not above 500, so card 0 shows with
        // about 500 pages to swipe back through; with 3 cards, 500 - 500 % 3 = 498, and 498 % 3 =
        // 0.
        int half = 500;
        viewPager.setCurrentItem(half - half % cardList.size());
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (cardList != null) {
                // The selected dot is a 7 dp square and the others 3 dp squares, all with the
                // unselected drawable, so only size marks the current card.
                for (int i = 0; i < indicatorDots.length; i++) {
                    int left_right_Margin = NetworkUtils.dpToPx(getContext(), 3.0F);
                    int dotWidth = NetworkUtils.dpToPx(getContext(), 7.0F);
                    LinearLayout.LayoutParams params = position % cardList.size() == i ? new LinearLayout.LayoutParams(dotWidth, dotWidth) : new LinearLayout.LayoutParams(left_right_Margin, left_right_Margin);
                    params.setMargins(left_right_Margin, 0, left_right_Margin, 0);
                    if (null != indicatorDots[i]) {
                        indicatorDots[i].setLayoutParams(params);
                        indicatorDots[i].setBackgroundResource(R.drawable.banner_nor);
                    }
                }
            }
            CompInterface compInterface = null;
            if (cardList != null) {
                compInterface = cardList.get(position % cardList.size());
                if (compInterface != null) {
                    if (titleView != null) {
                        titleView.setText(compInterface.getCardTitle());
                    }
                    if (cornerView != null) {
                        // Status "1" shows a blue 独家 tag and "2" a 专辑 tag on its own background;
                        // any other value, null included, hides the tag.
                        if ("1".equals(compInterface.getCornerStatus())) {
                            cornerView.setBackgroundDrawable(getResources().getDrawable( R.drawable.bg_blue));
                            cornerView.setText("独家");
                            cornerView.setVisibility(View.VISIBLE);
                        } else if ("2".equals(compInterface.getCornerStatus())) {
                            cornerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_zhuanti));
                            cornerView.setText("专辑");
                            cornerView.setVisibility(View.VISIBLE);
                        } else {
                            cornerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };
}
