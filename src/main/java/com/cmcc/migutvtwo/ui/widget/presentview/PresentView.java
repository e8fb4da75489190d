/*
 * Shows incoming gifts in two banner slots. addPresent groups gifts into per-sender FIFO queues,
 * kept in the order each sender first arrived, and start launches one background PresentLoop per
 * slot. Each loop repeatedly calls refreshView and then sleeps for that slot's delay. refreshView
 * pulls the slot's next gift through pollNextPresent and posts the UI work to a main-thread
 * handler: a gift matching the one on screen bumps its counter, otherwise the old banner fades up
 * and the new one slides in 400 ms later. The queues, the firstUid/secondUid markers and the
 * delays are shared by both loops under this view's monitor, and each slot's tag holds the gift it
 * shows, which refreshView and onClick both read.
 */
package com.cmcc.migutvtwo.ui.widget.presentview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.ChatUserModel;
import com.cmcc.migutvtwo.bean.PresentModel;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PresentView extends RelativeLayout implements View.OnClickListener {
    public static boolean showAnimation = false;
    public static boolean showAnimationSecond = false;
    /**
     * Loop sleep in milliseconds. shortDelay applies when the sender's next queued gift is the
     * same gift, so combos tick faster; otherwise longDelay applies.
     */
    private int shortDelay = 1000;
    private int longDelay = 2000;
    /**
     * Volatile because refreshView writes these under the monitor while the loop threads read them
     * outside it, just before sleeping.
     */
    private volatile int firstDelay = longDelay;
    private volatile int secondDelay = longDelay;
    private Thread firstThread;
    private Thread secondThread;
    /**
     * Queues are keyed by sender uid. presentKeys holds the same uids in first-arrival order, and
     * pollNextPresent removes a uid from both structures once its queue empties.
     */
    private Map<String, Queue<PresentModel>> presentQueues = new LinkedHashMap<>();
    private List<String> presentKeys = new LinkedList<>();
    private View firstItemView;
    private View secondItemView;
    private TextView numberText;
    private TextView nameText;
    private TextView presentText;
    private TextView levelText;
    private SimpleDraweeView headImage;
    private SimpleDraweeView presentImage;
    private View contentView;
    private TextView secondNumberText;
    private TextView secondNameText;
    private TextView secondPresentText;
    private SimpleDraweeView secondHeadImage;
    private SimpleDraweeView secondPresentImage;
    private RelativeLayout secondContentLayout;
    private RelativeLayout contentLayout;
    private TextView secondLevelText;
    /**
     * The sender each slot is currently serving, or empty. Starting from an empty string lets
     * pollNextPresent call equals without a null check.
     */
    private String firstUid = "";
    private String secondUid = "";
    /**
     * Bound to the main looper, so view changes requested from the loop threads run on the UI
     * thread.
     */
    private Handler handler;
    /**
     * Starts true, so no loop runs before start. An interrupt in either loop sets it, which ends
     * both loops.
     */
    private volatile boolean stopped = true;
    private OnClickListener personClickListener;

    public PresentView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        initViews();
    }

    public PresentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        initViews();
    }

    public PresentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper());
        initViews();

    }

    /**
     * Runs on a loop thread. It is synchronized so polling cannot interleave with addPresent or
     * clear. It picks the slot's next sleep from the polled gift's same-next flag.
     */
    private synchronized void refreshView(final View view) {
        final PresentModel current;
        if (view == firstItemView) {
            current = pollNextPresent(1);

            if (null != current && current.isHasSameNextPresent()) {
                firstDelay = shortDelay;
            } else {
                firstDelay = longDelay;
            }
        } else {
            current = pollNextPresent(2);

            if (null != current && current.isHasSameNextPresent()) {
                secondDelay = shortDelay;
            } else {
                secondDelay = longDelay;
            }
        }
        // Immediate step; it does nothing if the slot shows no gift. If the shown gift has the
        // same present id and sender as the polled one, the banner is reused with a higher count.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view.getTag() != null) {
                    PresentModel tempPresentModel = (PresentModel) view.getTag();

                    if (null != current && tempPresentModel.getPresentId().equals(current.getPresentId())
                            && tempPresentModel.getFromUid().equals(current.getFromUid())) {
                        // If the shown count is not 1, the new count is shown + 1, so "x4" becomes
                        // "x5"; if it is 1, the polled gift keeps its own number. The shown number
                        // must be a numeric string, because Integer.valueOf throws otherwise.
                        int number = Integer.valueOf(tempPresentModel.getNumber());
                        if (number != 1) {
                            current.setNumber((number + 1) + "");
                        }
                        if (view == firstItemView) {
                            // showFirstPresent also sets the tag to current, which makes the
                            // delayed step below see a match and skip the slide-in.
                            showFirstPresent(current);
                            playScaleIn(numberText, 0);
                        } else {
                            showSecondPresent(current);
                            playScaleIn(secondNumberText, 0);
                        }

                    } else {
                        // Only gifts with animation type "0" fade out; banners of other types are
                        // replaced directly by the delayed slide-in.
                        if ("0".equals(tempPresentModel.getAnimatinType())) {

                            fadeOutUp(view);
                        }
                    }
                }


            }
        });
        // Delayed step, timed at 400 ms to match the fade-out. A new gift is shown and slid in, a
        // continuing combo only refreshes the tag, and a null poll clears the tag so a click on
        // the slot finds no sender.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    PresentModel tempPresentModel = (PresentModel) view.getTag();


                    if (tempPresentModel != null
                            && tempPresentModel.getPresentId().equals(current.getPresentId())
                            && tempPresentModel.getFromUid().equals(current.getFromUid())) {
                        view.setTag(current);
                    } else {
                        view.setTag(current);
                        if (view == firstItemView) {
                            showFirstPresent(current);
                            slideIn(view, numberText);
                        } else {
                            showSecondPresent(current);
                            slideIn(view, secondNumberText);
                        }
                    }
                } else {
                    view.setTag(null);
                }
            }
        }, 400);

    }

    // Takes the next present from the first waiting sender, skipping the sender shown in the other slot
    private PresentModel pollNextPresent(int position) {
        PresentModel ret = null;
        if (presentQueues != null && presentQueues.size() > 0 && presentKeys != null && presentKeys.size() > 0) {
            // Sender keys are distinct, so when the head key belongs to the other slot the second
            // key is a different sender. With only one key, the slot records no sender and returns
            // null. For example, with keys [A, B] and secondUid A, position 1 serves B.
            String key = presentKeys.get(0);
            if (position == 1) {
                if (secondUid.equals(key)) {
                    if (presentKeys.size() > 1) {
                        key = presentKeys.get(1);
                        firstUid = key;
                    } else {
                        firstUid = "";
                        return ret;
                    }
                } else {
                    firstUid = key;
                }
            } else {
                if (firstUid.equals(key)) {
                    if (presentKeys.size() > 1) {
                        key = presentKeys.get(1);
                        secondUid = key;
                    } else {
                        secondUid = "";
                        return ret;
                    }
                } else {
                    secondUid = key;
                }
            }

            Queue<PresentModel> queue = presentQueues.get(key);
            if (queue != null && queue.size() > 0) {
                // Taking the last gift drops the sender from both structures, so a later gift from
                // that sender re-enters at the end of presentKeys.
                ret = queue.poll();
                if (queue.size() <= 0) {
                    presentKeys.remove(key);
                    presentQueues.remove(key);

                    ret.setHasSameNextPresent(false);
                } else {
                    PresentModel next = queue.peek();
                    if (next != null && ret != null) {
                        String nextPresentId = next.getPresentId();
                        String presentId = ret.getPresentId();

                        // A next gift with the same id marks this one so refreshView chooses the
                        // short delay. A different next gift leaves the flag as the model already
                        // had it. For example, with a queue of [rose, rose, car] the first poll
                        // returns a flagged rose.
                        if (nextPresentId.equals(presentId)) {
                            ret.setHasSameNextPresent(true);
                        }
                    }
                }
            } else {
                // A listed key whose queue is missing or empty is discarded, and the call returns
                // null.
                presentKeys.remove(key);
                presentQueues.remove(key);
            }
        }
        return ret;
    }

    private void fadeOutUp(final View view) {
        view.setVisibility(View.VISIBLE);
        int height = view.getMeasuredHeight();

        // Moves the banner up by its own measured height while fading it to transparent over 400
        // ms. The end listener then hides it so it stays gone after the animation.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0 - height);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(alpha);
        set.setDuration(400);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void slideIn(View view, View textView) {
        view.setVisibility(View.VISIBLE);
        int width = view.getMeasuredWidth();
        // The banner enters from one view-width to the left, and fillAfter keeps it at its final
        // position.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, -width,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animation.setFillAfter(true);
        animation.setDuration(400);
        view.startAnimation(animation);
        // The 400 ms offset holds the count pop until the slide has finished.
        playScaleIn(textView, 400);
    }

    private void playScaleIn(View textView, int offset) {

        textView.setVisibility(VISIBLE);
        // Pop timing with offset 0: the count shrinks from 3× to 0.5× during 0–100 ms, then the
        // second stage scales from 0.5× to 2× during 100–200 ms, both about the centre. With
        // offset 400, the stages run 400–900 ms and 500–1000 ms.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(3f, 0.5f, 3f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setStartOffset(0 + offset);
        scaleAnimation1.setDuration(100 + offset);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setStartOffset(100 + offset);
        scaleAnimation2.setDuration(100 + offset);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        textView.startAnimation(animationSet);
    }

    private void showFirstPresent(PresentModel presentModel) {
        ImageUtils2.loadDraweeImage(headImage, Uri.parse(presentModel.getFromImgUrl()));
        ImageUtils2.loadDraweeImage(presentImage, Uri.parse(presentModel.getPresentImgUrl()));

        // Type "1" gets larger 14/13 dp text and the zuan background; "0" and any other value get
        // 13/12 dp and the dou background.
        if ("1".equals(presentModel.getDouorzuan())) {
            setTextSizes(nameText, presentText, 14, 13);
            contentLayout.setBackgroundResource(R.drawable.ic_live_send_zuan);
        } else if ("0".equals(presentModel.getDouorzuan())) {
            setTextSizes(nameText, presentText, 13, 12);
            contentLayout.setBackgroundResource(R.drawable.ic_live_send_dou);
        } else {
            setTextSizes(nameText, presentText, 13, 12);
            contentLayout.setBackgroundResource(R.drawable.ic_live_send_dou);
        }
        numberText.setText("x" + presentModel.getNumber());
        nameText.setText(presentModel.getFromName());
        presentText.setText("送了" + presentModel.getPresentName());
        Log.d("lwb", "initFirstView: " + presentModel.getDouorzuan());
        try {
            // A non-numeric or null level removes the badge background, while the raw level text
            // is still displayed.
            int level = Integer.valueOf(presentModel.getLevel());
            levelText.setBackgroundResource(ScreenUtils2.getLevelIcon(level));
        } catch (NumberFormatException e) {
            levelText.setBackground(null);
        }
        levelText.setText(presentModel.getLevel());
        // refreshView compares against this tag, and onClick reads the sender from it.
        firstItemView.setTag(presentModel);
    }

    private void initViews() {
        // Inflates into this view itself, so contentView is this layout and both slots are its
        // descendants, each with this view as its click listener.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_present, this);
        firstItemView = contentView.findViewById(R.id.rl_present_one);
        firstItemView.setOnClickListener(this);
        secondItemView = contentView.findViewById(R.id.rl_present_second);
        secondItemView.setOnClickListener(this);
        numberText = (TextView) contentView.findViewById(R.id.tv_number);
        headImage = (SimpleDraweeView) contentView.findViewById(R.id.img_head);
        presentImage = (SimpleDraweeView) contentView.findViewById(R.id.img_present);
        nameText = (TextView) contentView.findViewById(R.id.tv_name);
        presentText = (TextView) contentView.findViewById(R.id.tv_present);
        levelText = (TextView) contentView.findViewById(R.id.tv_level);
        secondNumberText = (TextView) contentView.findViewById(R.id.tv_number_second);
        secondHeadImage = (SimpleDraweeView) contentView.findViewById(R.id.img_head_second);
        secondPresentImage = (SimpleDraweeView) contentView.findViewById(R.id.img_present_second);
        secondNameText = (TextView) contentView.findViewById(R.id.tv_name_second);
        secondPresentText = (TextView) contentView.findViewById(R.id.tv_present_second);
        secondLevelText = (TextView) contentView.findViewById(R.id.tv_level_second);
        secondContentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_present_content_second);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_present_content);
    }

    /**
     * Applies the same rules as showFirstPresent to the second slot's views and tag.
     */
    private void showSecondPresent(PresentModel presentModel) {
        ImageUtils2.loadDraweeImage(secondHeadImage, Uri.parse(presentModel.getFromImgUrl()));
        ImageUtils2.loadDraweeImage(secondPresentImage, Uri.parse(presentModel.getPresentImgUrl()));
        if ("1".equals(presentModel.getDouorzuan())) {
            setTextSizes(secondNameText, secondPresentText, 14, 13);
            secondContentLayout.setBackgroundResource(R.drawable.ic_live_send_zuan);
        } else if ("0".equals(presentModel.getDouorzuan())) {
            setTextSizes(secondNameText, secondPresentText, 13, 12);
            secondContentLayout.setBackgroundResource(R.drawable.ic_live_send_dou);
        } else {
            setTextSizes(secondNameText, secondPresentText, 13, 12);
            secondContentLayout.setBackgroundResource(R.drawable.ic_live_send_dou);
        }
        secondNumberText.setText("x" + presentModel.getNumber());
        secondNameText.setText(presentModel.getFromName());
        secondPresentText.setText("送了" + presentModel.getPresentName());
        Log.d("lwb", "initFirstView1: " + presentModel.getDouorzuan());
        try {
            int level = Integer.valueOf(presentModel.getLevel());
            secondLevelText.setBackgroundResource(ScreenUtils2.getLevelIcon(level));
        } catch (NumberFormatException e) {
            secondLevelText.setBackground(null);
        }
        secondLevelText.setText(presentModel.getLevel());
        secondItemView.setTag(presentModel);
    }

    /**
     * Drops all waiting gifts. The slots keep their current tags until their next refresh polls
     * nothing and clears them.
     */
    public synchronized void clear() {
        presentQueues.clear();
        presentKeys.clear();
    }

    public void start(int time) {
        // stopped must be cleared before the threads start, because each loop exits as soon as it
        // reads true. Each loop is bound to one slot view.
        stopped = false;

        PresentLoop firstLoop = new PresentLoop();
        firstLoop.setView(firstItemView);
        firstThread = new Thread(firstLoop);
        firstThread.start();

        PresentLoop secondLoop = new PresentLoop();
        secondLoop.setView(secondItemView);
        secondThread = new Thread(secondLoop);
        secondThread.start();
    }

    public void setTextSizes(TextView view1, TextView view2, int textSize1, int textSize2) {
        view1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize1);
        view2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize2);
    }

    /**
     * Gifts are grouped by fromUid. A new sender is appended to presentKeys with a fresh queue,
     * and a known sender's gift joins the tail of its queue. For example, gifts from A, B, A give
     * keys [A, B], with two gifts in A's queue.
     */
    public synchronized void addPresent(PresentModel model) {
        if (presentQueues != null && presentKeys != null) {
            if (presentKeys.contains(model.getFromUid())) {
                Queue<PresentModel> queue = presentQueues.get(model.getFromUid());
                // Recreates the queue when the key is listed but its queue is absent.
                if (queue == null) {
                    queue = new LinkedList<>();
                    queue.offer(model);
                    presentQueues.put(model.getFromUid(), queue);
                } else {
                    queue.offer(model);
                }
            } else {
                presentKeys.add(model.getFromUid());
                Queue<PresentModel> queue = new LinkedList<>();
                queue.offer(model);
                presentQueues.put(model.getFromUid(), queue);
            }
        }
    }

    public void stop() {
        // Interrupting wakes a sleeping loop, and its catch block also sets stopped. A loop that
        // is busy in refreshView exits at its next check.
        stopped = true;

        if (firstThread != null && firstThread.isAlive()) {
            firstThread.interrupt();
        }
        if (secondThread != null && secondThread.isAlive()) {
            secondThread.interrupt();
        }
    }

    @Override
    public void onClick(View view) {
        // Both cases act the same way on their own slot. An empty sender shows a toast. A context
        // implementing ChatUserCallback is called only while the slot is visible, and any other
        // context falls back to personClickListener.
        switch (view.getId()) {
            case R.id.rl_present_one:
                PresentModel model1 = (PresentModel) view.getTag();
                String uid1 = "";
                if (model1 != null && !TextUtils.isEmpty(model1.getFromUid())) {
                    uid1 = model1.getFromUid();
                }
                if (TextUtils.isEmpty(uid1)) {
                    NetworkUtils.showToast(getContext().getApplicationContext(), "未找到该用用户信息");
                } else {
                    if (getContext() != null && getContext() instanceof BaseActivity.ChatUserCallback) {
                        if (view.getVisibility() == View.VISIBLE) {
                            // Type "20" builds a ChatUserModel from the gift's sender fields and
                            // avatar instead of passing only the uid.
                            if ("20".equals(model1.getType())) {
                                ChatUserModel userModel = new ChatUserModel();
                                userModel.setId(model1.getFromUid());
                                userModel.setType("20");
                                userModel.setName(model1.getFromName());
                                userModel.setLevel(model1.getLevel());
                                ChatUserModel.Profile profile = userModel.new Profile();
                                profile.setAvatar(model1.getFromImgUrl());
                                userModel.setProfile(profile);
                                ((BaseActivity.ChatUserCallback) getContext()).onChatUserSelected(userModel);
                            } else {
                                ((BaseActivity.ChatUserCallback) getContext()).onUserIdReceived(uid1);
                            }
                        }

                    } else {
                        LogUtil.logError("cmy,mOnClickListener1");
                        if (personClickListener != null) {
                            personClickListener.onClick(view);
                            LogUtil.logError("cmy,mOnClickListener2");
                        }
                    }
                }
                break;
            case R.id.rl_present_second:
                PresentModel model2 = (PresentModel) view.getTag();
                String uid2 = "";
                if (model2 != null && !TextUtils.isEmpty(model2.getFromUid())) {
                    uid2 = model2.getFromUid();
                }
                if (TextUtils.isEmpty(uid2)) {
                    NetworkUtils.showToast(getContext().getApplicationContext(), "未找到该用用户信息");

                } else {
                    if (getContext() != null && getContext() instanceof BaseActivity.ChatUserCallback) {
                        if (view.getVisibility() == View.VISIBLE) {
                            if ("20".equals(model2.getType())) {
                                ChatUserModel userModel = new ChatUserModel();
                                userModel.setId(model2.getFromUid());
                                userModel.setType("20");
                                userModel.setName(model2.getFromName());
                                userModel.setLevel(model2.getLevel());
                                ChatUserModel.Profile profile = userModel.new Profile();
                                profile.setAvatar(model2.getFromImgUrl());
                                userModel.setProfile(profile);
                                ((BaseActivity.ChatUserCallback) getContext()).onChatUserSelected(userModel);
                            } else {
                                ((BaseActivity.ChatUserCallback) getContext()).onUserIdReceived(uid2);
                            }
                        }

                    } else {
                        LogUtil.logError("cmy,mOnClickListener3");
                        if (personClickListener != null) {
                            personClickListener.onClick(view);
                            LogUtil.logError("cmy,mOnClickListener4");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Used only when the hosting context does not implement ChatUserCallback.
     */
    public void setmPersonClickListener(OnClickListener mOnClickListener) {
        this.personClickListener = mOnClickListener;
    }

    /**
     * Body of each slot's background thread: refresh, then sleep the slot's current delay, until
     * stopped. For example, a combo of identical gifts refreshes every 1000 ms, and other gifts
     * every 2000 ms.
     */
    class PresentLoop implements Runnable {
        private View view;

        public void setView(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            while (true) {
                if (!stopped) {
                    try {
                        // refreshView only schedules UI work, so the sleep begins at once and the
                        // 400 ms delayed step falls within it.
                        refreshView(view);

                        if (view == firstItemView) {
                            Thread.sleep(firstDelay);
                        } else {
                            Thread.sleep(secondDelay);
                        }

                    } catch (InterruptedException e) {
                        // stopped is shared, so an interrupt in either thread ends both loops.
                        stopped = true;
                    }
                } else {
                    break;
                }
            }
            // Releases the slot reference once the loop has ended.
            view = null;
        }
    }
}
