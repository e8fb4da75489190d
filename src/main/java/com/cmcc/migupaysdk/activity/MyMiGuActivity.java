/*
 * Shows the user's charged, donated and total balances, a tip about amounts expiring within three
 * months, and three paged record lists, and sends the user on to password, payment or charge
 * screens. onCreate reads passId and the account settings from the launching intent, stores the
 * settings through AppConfig and builds the pager from three RecordPage objects. onResume, and
 * every pager scroll-state change, call refreshBalances. That method runs a balance query and then
 * a password-status query, and their callbacks write the amount fields and setPassword that the
 * title and charge-button click handlers read later. currentPage records which page should load
 * records when the activity resumes.
 */
package com.cmcc.migupaysdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migupaysdk.record.GiftSearchFragment;
import com.cmcc.migupaysdk.record.LiveSearchFragment;
import com.cmcc.migupaysdk.record.RecordPage;
import com.cmcc.migupaysdk.record.VideoSearchFragment;
import com.cmcc.migupaysdk.widget.PagerSlidingTabStrip;
import com.cmcc.util.AmountFormatter;
import com.cmcc.util.AppConfig;
import com.cmcc.util.BalanceQuery;
import com.cmcc.util.PasswordStatusQuery;
import com.cmcc.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyMiGuActivity extends BaseActivity
{
	Context context;
	private ImageView backIcon;
	TextView titleText;
	private TextView donateMigu;
	private TextView chargedMigu;
	private TextView totalMigu;
	private Button chargeButton;
	/**
	 * Written only by a successful balance query. Until that happens all three amounts stay 0, so
	 * a tap on the charge button before the first success always opens the charge screen.
	 */
	private long totalAmount;
	private long chargedAmount;
	private long donateAmount;
	
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    ViewPager viewPager;
    private ArrayList<String> titleList;     //页卡标题集合
    int currentPage = 0;
    ArrayList<RecordPage> pageList;
    private BudgetPagerAdapter pagerAdapter;
    private VideoSearchFragment videoSearchFragment;
    private LiveSearchFragment liveSearchFragment;
    /**
     * Starts false and is changed only by onResult of a password-status query. A failed query
     * keeps the last known value.
     */
    boolean setPassword;
    private GiftSearchFragment giftSearchFragment;
    private TextView expiredMigu;
    LinearLayout expiredLayout;
    /**
     * Set back to true on every resume and cleared by any pager scroll-state change. Together with
     * clickedExpiredItem it decides whether a later balance refresh keeps the expired tip hidden.
     */
    boolean expiredTip = true;
    boolean clickedExpiredItem = false;

	/**
	 * Formats the current local time as 14 digits, from year down to seconds, with no separators.
	 * The result is the end of the time range passed to each loadRecords call.
	 */
	@SuppressLint("SimpleDateFormat")
	static String getCurrentTime()
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");    
		Date currentTime = new Date(System.currentTimeMillis());
		return formatter.format(currentTime);
	}
	
	String accountName;
	Intent intent;
	String passId;
	
	/**
	 * Only calls super and does not call setIntent, so getIntent() still returns the original
	 * intent and passId is not re-read.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

    /**
     * Each RecordPage supplies one View. instantiateItem adds that view to the pager and returns
     * the same view as the page key, which is why isViewFromObject can compare the two by
     * identity. Titles are looked up by the same position, so titleList must be at least as long
     * as pageList and in the matching order, or getPageTitle throws.
     */
    private final class BudgetPagerAdapter extends PagerAdapter
    {
    	private List<RecordPage> pageList;
        private List<String> titleList;
        public BudgetPagerAdapter(List<RecordPage> pageList, List<String> titleList) 
        {
            this.pageList = pageList;
            this.titleList = titleList;
        }

        @Override
        public int getCount()
        {
        	return pageList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) 
        {
            return titleList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) 
        {
        	((ViewPager) container).addView(pageList.get(position).getView());
            return pageList.get(position).getView();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) 
        {
            ((ViewPager) container).removeView(pageList.get(position).getView());
        }
    }

	/**
	 * Asynchronous, and ends with a password-status query on both branches. On a balance failure
	 * the amounts and the expired tip keep their earlier state, and only the title is refreshed.
	 */
	final void refreshBalances()
	{
		new BalanceQuery(context, passId).query(new BalanceQuery.BalanceCallback()
		{
			@Override
			public final void onFailure()
			{
				new PasswordStatusQuery(context, passId).query(new PasswordStatusQuery.StatusCallback()
				{

					@Override
					public void onResult(boolean mHasPassword)
					{
						// The flag stored here decides where both the title click and the charge
						// button navigate.
						if(mHasPassword == true)
						{
							setPassword = true;
							titleText.setText(ResourceUtil.getStringId(context, "setpassword_title"));
						}
						else
						{
							setPassword = false;
							titleText.setText(ResourceUtil.getStringId(context, "password_manager_title"));
						}
					}

					@Override
					public void onFailure()
					{
						// The query failed, so the title is drawn again from the flag's previous
						// value.
						if (setPassword)
						{
							titleText.setText(ResourceUtil.getStringId(context, "setpassword_title"));
						}
						else
						{
							titleText.setText(ResourceUtil.getStringId(context, "password_manager_title"));
						}
					}
				});
			}

			@Override
			public final void onSuccess(Long validAmountTotal, Long validAmount, Long donatedAmount, Long expiredAmountWithin3Month)
			{
				// The Long arguments are unboxed when they are assigned to long fields, so a null
				// amount throws NullPointerException.
				totalAmount = validAmountTotal;
				chargedAmount = validAmount;
				donateAmount = donatedAmount;

				chargedMigu.setText(AmountFormatter.format(chargedAmount));
				donateMigu.setText(AmountFormatter.format(donateAmount));
				totalMigu.setText(AmountFormatter.format(totalAmount));
				// The tip is hidden when nothing expires, or when the user has scrolled the pager
				// and also tapped the tip since the last resume. For example, after a resume with
				// 500 expiring the tip is shown. A tap hides it, and a later scroll refresh keeps
				// it hidden because expiredTip is then false and clickedExpiredItem is true.
				if (expiredAmountWithin3Month == 0
						|| (!expiredTip && clickedExpiredItem))
				{
					expiredLayout.setVisibility(View.GONE);
				}
				else
				{
					expiredLayout.setVisibility(View.VISIBLE);
					expiredMigu.setText(getString(ResourceUtil.getStringId(context, "migusdk_mymigu_tip_expired_head")) + AmountFormatter.format(expiredAmountWithin3Month) + getString(ResourceUtil.getStringId(context, "migusdk_mymigu_tip_expired_middle")));
				}
				new PasswordStatusQuery(context, passId).query(new PasswordStatusQuery.StatusCallback()
				{

					@Override
					public void onResult(boolean mHasPassword)
					{
						if(mHasPassword == true)
						{
							setPassword = true;
							titleText.setText(ResourceUtil.getStringId(context, "setpassword_title"));
						}
						else
						{
							setPassword = false;
							titleText.setText(ResourceUtil.getStringId(context, "password_manager_title"));
						}
					}

					@Override
					public void onFailure()
					{
						if (setPassword)
						{
							titleText.setText(ResourceUtil.getStringId(context, "setpassword_title"));
						}
						else
						{
							titleText.setText(ResourceUtil.getStringId(context, "password_manager_title"));
						}
					}
				});
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		
		// The layout and every view id are resolved by resource name through ResourceUtil, so a
		// renamed resource breaks these lookups at runtime.
		setContentView(ResourceUtil.getLayoutId(context, "activity_my_migu"));
		
		((ImageView) findViewById(ResourceUtil.getId(context, "iv_title_back"))).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		((TextView) findViewById(ResourceUtil.getId(context, "tv_title_name"))).setText(ResourceUtil.getStringId(context, "mymiguactivity"));
		donateMigu = (TextView) findViewById(ResourceUtil.getId(context, "tv_donate_migu"));
		chargedMigu = (TextView) findViewById(ResourceUtil.getId(context, "tv_charged_migu"));
		totalMigu = (TextView) findViewById(ResourceUtil.getId(context, "tv_total_migu"));
		titleText = (TextView) findViewById(ResourceUtil.getId(context, "tv_key_manage"));
		expiredMigu = (TextView) findViewById(ResourceUtil.getId(context, "tv_expired_num"));

		expiredLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "ll_tip_expired"));
		// Hides the tip and jumps to index 2, the third page added to pageList
		// (giftSearchFragment). That page's records are loaded from the fixed start time up to
		// now.
		expiredLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				clickedExpiredItem = true;
				expiredLayout.setVisibility(View.GONE);
				viewPager.setCurrentItem(2);
				pageList.get(2).loadRecords("20151201000000", getCurrentTime());
			}
		});
		
		chargeButton = (Button) findViewById(ResourceUtil.getId(context, "btn_charge"));
		titleText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				Intent intent;
				if (setPassword)
				{
					intent = new Intent(context, SetPasswordActivity.class);
				}
				else
				{
					intent = new Intent(context, PasswordManageEntranceActivity.class);
				}
				intent.putExtra("passId", passId);
				startActivity(intent);
			}
		});
		chargeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				// A positive charged or donated balance leads to payment. ConsumeActivity is used
				// when a password is set, otherwise NoPasswordNoLimitActivity with entrance_type
				// 1. For example, with charged 0 and donated 0 the user goes to
				// ChargeMiguMoneyActivity instead.
				if (chargedAmount > 0 || donateAmount > 0)
				{
					Intent intent;
					if (setPassword)
					{
						intent = new Intent(context, ConsumeActivity.class);
					}
					else
					{
						intent = new Intent(context, NoPasswordNoLimitActivity.class);
						intent.putExtra("entrance_type", 1);
					}
					intent.putExtra("paymentType", PayType.MIGU);
					intent.putExtra("passId", passId);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(context, ChargeMiguMoneyActivity.class);
					intent.putExtra("passId", passId);
					startActivity(intent);
				}
			}
		});

		backIcon = (ImageView) findViewById(ResourceUtil.getId(context, "iv_title_back"));
		backIcon.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public final void onClick(View v)
			{
				finish();
			}
		});
		
		tabs = (PagerSlidingTabStrip) findViewById(ResourceUtil.getId(context, "tabs_budget_details"));
		viewPager = (ViewPager) findViewById(ResourceUtil.getId(context, "vp_budget_details"));
		
		titleList = new ArrayList<String>();// 页卡标题集合
		pageList = new ArrayList<RecordPage>();
		
		// These titles pair by position with the pages added below: the first title goes with
		// videoSearchFragment, the second with liveSearchFragment and the third with
		// giftSearchFragment.
		titleList.add("消费记录");
		titleList.add("充值记录");
		titleList.add("赠送记录");

		// The account type defaults to 1 when the extra is missing. passId has to be read before
		// the fragments below are constructed, because each one takes it.
		accountName = getIntent().getStringExtra("accountName");
        AppConfig.setAccountName(context, accountName);
        AppConfig.setAccountType(context, getIntent().getIntExtra("accountType", 1));
        AppConfig.setUrlHost(context, getIntent().getStringExtra("urlHost"));
        
        passId = getIntent().getStringExtra("passId");
		videoSearchFragment = new VideoSearchFragment(context, passId);
		giftSearchFragment = new GiftSearchFragment(context, passId);
		liveSearchFragment = new LiveSearchFragment(context, passId);
		pageList.add(videoSearchFragment);
		pageList.add(liveSearchFragment);
		pageList.add(giftSearchFragment);
	    pagerAdapter = new BudgetPagerAdapter(pageList, titleList);
		viewPager.setAdapter(pagerAdapter);
		dm = getResources().getDisplayMetrics();
		tabs.setUnderlineColorResource(ResourceUtil.getColorId(context, "main_theme_color")); // 底部横线颜色
		tabs.setViewPager(viewPager);
		// onPageSelected records the page and loads its records. onPageScrollStateChanged fires on
		// each state change of a swipe, so one swipe can trigger several balance refreshes.
		ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
		{
			
			@Override
			public void onPageSelected(int position)
			{
				currentPage = position;
				String startTime = "20151201000000";
				String endTime = getCurrentTime();
				pageList.get(currentPage).loadRecords(startTime, endTime);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int state)
			{
				expiredTip = false;

				refreshBalances();
			}
		};
		tabs.setOnPageChangeListener(pageChangeListener);
		tabs.setShouldExpand(true);
		// Converts dp and sp values into pixel sizes for the current screen density.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,dm)); // 底部线高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,dm)); // 选中栏目高度
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,15,dm)); // 选中栏目文字
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setIndicatorColor(getResources().getColor(ResourceUtil.getColorId(context, "main_theme_color")));
		tabs.setTabBackground(0);
		tabs.setTextColor(getResources().getColor(ResourceUtil.getColorId(context, "main_text_color")));
		tabs.setSelectedTextColor(getResources().getColor(ResourceUtil.getColorId(context, "main_theme_color")));

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Resetting both flags lets the expired tip show again on every return to the activity.
		// Records are then reloaded for the page that was last selected.
		expiredTip = true;
		clickedExpiredItem = false;

		refreshBalances();
		String startTime = "20151201000000";
		String endTime = getCurrentTime();
        pageList.get(currentPage).loadRecords(startTime, endTime);
	}
}
