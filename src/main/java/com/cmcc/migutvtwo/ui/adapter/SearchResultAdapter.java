/*
 * Shows local search results from two lists, live entries and on-demand (vod) entries, in a
 * RecyclerView. The type string "0", "1" or "2" chooses the section labels, which fields fill each
 * row and where a tap goes. computeItemCounts decides how many rows exist and where the live
 * section ends; getItemCount reruns it on every call, and onBindViewHolder reads the same counts
 * to split rows. When both lists have results, each section is capped at three rows with live
 * first; when only one has results, all of it is shown. Taps on a row's more-info text go to an
 * optional SearchItemClickListener with the row's adapter position.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.LivePlayerActivity;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Description: 本地搜索结果页
 */
public class SearchResultAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Result category, compared against "0", "1" or "2". Any other value gets the same labels as
     * "2", but no click branch fires for it.
     */
    private String type;
    /**
     * Held by reference, not copied. The caller's later changes show up at the next getItemCount,
     * and changeType empties these same lists.
     */
    private List<SearchVideoInfo.VodEntity> vodList;
    private List<SearchVideoInfo.LiveEntity> liveList;
    private String source;
    private SearchItemClickListener clickListener;
    /**
     * vodShown and liveShown are only updated when both lists are non-empty. In the single-list
     * layouts they keep earlier values, and the row binding does not read them there.
     */
    private int vodShown;
    private int liveShown;
    private int totalShown;

    public SearchResultAdapter(Context context, String type, List<SearchVideoInfo.VodEntity> vodList, List<SearchVideoInfo.LiveEntity> liveList, String source) {
        this.context = context;
        this.type = type;
        this.vodList = vodList;
        this.liveList = liveList;
        this.source = source;
        computeItemCounts();
    }

    /**
     * Worked example: 5 live and 2 vod results give liveShown 3, vodShown 2 and 5 rows. 0 live and
     * 7 vod give 7 uncapped rows, and both lists empty give 0 rows.
     */
    private void computeItemCounts() {
        final int liveCount = liveList != null ? liveList.size() : 0;
        final int vodCount = vodList != null ? vodList.size() : 0;

        if (liveCount != 0 && vodCount != 0) {
            liveShown = (liveCount >= 3) ? 3 : liveCount;
            vodShown = (vodCount >= 3) ? 3 : vodCount;
            totalShown = liveShown + vodShown;
        } else if (liveCount > 0 && vodCount == 0) {
            totalShown = liveCount;
        } else if (liveCount == 0 && vodCount > 0) {
            totalShown = vodCount;
        } else {
            totalShown = 0;
        }
    }

    @Override
    public int getItemCount() {
        // Recomputed here rather than taken from the constructor, so additions to or clears of the
        // shared lists are counted before RecyclerView lays out rows.
        computeItemCounts();
        return totalShown;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout and viewType is ignored; headers and "more" links are shown or
        // hidden inside the row itself.
        return new SearchItemHolder(LayoutInflater.from(context).inflate(R.layout.list_item_local_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SearchItemHolder item = (SearchItemHolder) holder;

        if (item == null)
            return;

        // Counts are read fresh from the lists, so the branch chosen matches the layout that
        // computeItemCounts produced.
        final int liveCount = liveList != null ? liveList.size() : 0;
        final int vodCount = vodList != null ? vodList.size() : 0;

        // Both lists empty never reaches here because the item count is then zero. This branch
        // handles exactly one non-empty list, and the else handles the mixed layout.
        if (vodCount == 0 || liveCount == 0) {
            if (vodCount == 0 && liveCount != 0) {
                // Holders are recycled, so the section header is hidden first and shown only on
                // row 0; otherwise a header from a reused row would linger.
                item.searchInfoTop.setVisibility(View.GONE);

                if (position == 0) {
                    String type = "";
                    if ("0".equals(this.type)) {
                        type = "电视直播";
                    } else if ("1".equals(this.type)) {
                        type = "电台直播";
                    } else {
                        type = "主播";
                    }
                    item.topLabel.setText(type);
                    item.searchInfoTop.setVisibility(View.VISIBLE);
                }
                // 只有直播结果
                if (liveList != null && liveList.get(position) != null) {
                    String title = null;
                    // In category "2" the live row's title is its detail text; the other
                    // categories use the live name.
                    if ("2".equals(type)) {
                        title = liveList.get(position).getDetail();
                    } else {
                        title = liveList.get(position).getLiveName();
                    }
                    item.title.setText(title);
                    item.showTime.setText(liveList.get(position).getContentName());

                    if (!TextUtils.isEmpty(liveList.get(position).getContentPic())) {
                        item.image.setImageURI(Uri.parse(liveList.get(position).getContentPic()));
                    } else {
                        item.image.setImageURI(Uri.parse(""));
                    }
                }
                item.searchItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The category "0" and "1" branches look the entry up by the holder's
                        // current adapter position at tap time, not by the position captured at
                        // bind time.
                        int pos = item.getAdapterPosition();
                        if ("0".equals(type)) {
                            if (liveList != null && liveList.get(pos) != null) {
                                SearchVideoInfo.LiveEntity live = liveList.get(pos);
                                String originStartTime = live.getStartTime();
                                String startTime = "";
                                // Start and end times are used only when longer than 19
                                // characters. The first 17 characters are kept and colons, dashes
                                // and whitespace are removed, so a value shaped yyyy-MM-dd
                                // HH:mm:ss.S becomes yyyyMMddHHmm. Shorter or null values pass an
                                // empty string instead.
                                if (originStartTime != null && originStartTime.length() > 19) {
                                    startTime = originStartTime.substring(0, 17);
                                    startTime = startTime.replaceAll(":|-|\\s", "");
                                }
                                String originEndTime = live.getEndTime();
                                String endTime = "";
                                if (originEndTime != null && originEndTime.length() > 19) {
                                    endTime = originEndTime.substring(0, 17);
                                    endTime = endTime.replaceAll(":|-|\\s", "");
                                }
                                // Category "0" passes "3" as the second argument, and category "1"
                                // below passes "10". The id, times, content name, picture and live
                                // name fill the remaining slots.
                                PlayDetailLauncher.openPlayDetail(context, live.getId(), "3",
                                        startTime, endTime, live.getContentName(), "", live.getContentPic(), "", live.getLiveName());
                            }
                        } else if ("1".equals(type)) {
                            if (liveList != null && liveList.get(pos) != null) {
                                SearchVideoInfo.LiveEntity live = liveList.get(pos);
                                String originStartTime = live.getStartTime();
                                String startTime = "";
                                if (originStartTime != null && originStartTime.length() > 19) {
                                    startTime = originStartTime.substring(0, 17);
                                    startTime = startTime.replaceAll(":|-|\\s", "");
                                }
                                String originEndTime = live.getEndTime();
                                String endTime = "";
                                if (originEndTime != null && originEndTime.length() > 19) {
                                    endTime = originEndTime.substring(0, 17);
                                    endTime = endTime.replaceAll(":|-|\\s", "");
                                }
                                PlayDetailLauncher.openPlayDetail(context, live.getId(), "10",
                                        startTime, endTime, live.getContentName(), "", live.getContentPic(), "", live.getLiveName());
                            }
                        } else if ("2".equals(type)) {
                            // Category "2" opens HomepageActivity with the entry's content id as
                            // anchor_id, reading the entry at the position captured at bind time.
                            if (liveList != null && liveList.get(position) != null) {
                                Intent intent = new Intent(context, HomepageActivity.class);
                                intent.putExtra("anchor_id", liveList.get(position).getContentId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } else if (vodCount != 0 && liveCount == 0) {
                item.searchInfoTop.setVisibility(View.GONE);

                // Row 0 carries the vod section label chosen by the category, mirroring the
                // live-only header above.
                if (position == 0) {
                    String type = "";
                    if ("0".equals(this.type)) {
                        type = "录播";
                    } else if ("1".equals(this.type)) {
                        type = "音频";
                    } else {
                        type = "全民播";
                    }
                    item.searchInfoTop.setVisibility(View.GONE);
                    item.topLabel.setText(type);
                    item.searchInfoTop.setVisibility(View.VISIBLE);
                }
                // 只有点播的结果
                item.searchItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = item.getAdapterPosition();
                        // The vod-only tap reads the entry at the position captured when the row
                        // was bound.
                        if (vodList != null && vodList.get(position) != null) {

                            if ("0".equals(type)) {
                                SearchVideoInfo.VodEntity entity = vodList.get(position);

                                // Category "0" forwards the entry's own type as the second
                                // argument, while "1" passes "10". Both pass empty start and end
                                // times.
                                PlayDetailLauncher.openPlayDetail(context, entity.getPrdcontId(), entity.getType(),
                                        "", "", entity.getContentName(), entity.getDetail(), entity.getContentPic(),
                                        "", "");

                            } else if ("1".equals(type)) {
                                SearchVideoInfo.VodEntity entity = vodList.get(position);
                                PlayDetailLauncher.openPlayDetail(context, entity.getPrdcontId(), "10",
                                        "", "", entity.getContentName(), entity.getDetail(), entity.getContentPic(),
                                        "", "");
                            } else if ("2".equals(type)) {

                                // Category "2" opens LivePlayerActivity in replay mode. The
                                // stream, anchor and room extras are added only when non-empty, so
                                // a missing field leaves that key absent rather than set to an
                                // empty string.
                                Intent intent = new Intent(context, LivePlayerActivity.class);
                                intent.putExtra("extend1", "9");
                                intent.putExtra("live_replay", true);
                                if (!TextUtils.isEmpty(vodList.get(position).getPlaybackurl())) {
                                    intent.putExtra("live_sn", vodList.get(position).getPlaybackurl());
                                }
                                if (!TextUtils.isEmpty(vodList.get(position).getContentId())) {
                                    intent.putExtra("live_anchor_id", vodList.get(position).getContentId());
                                }
                                if (!TextUtils.isEmpty(vodList.get(position).getPrdcontId())) {
                                    intent.putExtra("live_room_id", vodList.get(position).getPrdcontId());
                                }
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                if (vodList != null && vodList.get(position) != null) {
                    String type1 = null;
                    // Only category "2" fills the second text line, using the detail text; the
                    // other categories leave it empty.
                    if ("2".equals(type)) {
                        type1 = vodList.get(position).getDetail();
                    }
                    item.title.setText(vodList.get(position).getContentName());
                    item.showTime.setText(type1 == null ? "" : type1);
                    if (!TextUtils.isEmpty(vodList.get(position).getContentPic())) {
                        item.image.setImageURI(Uri.parse(vodList.get(position).getContentPic()));
                    } else {
                        item.image.setImageURI(Uri.parse(""));
                    }
                }
            }
        } else {
            // Both the header and the more-info text are reset before deciding, since a recycled
            // holder may still show either from its previous row.
            item.searchInfoTop.setVisibility(View.GONE);
            item.moreInfo.setVisibility(View.GONE);
            // The else-if chain gives each row at most one marker. The header goes on row 0;
            // "more" goes on the last live row when live results exceed three; the vod header goes
            // on row liveShown; "more" goes on the last vod row when vod results exceed three.
            // With 5 live and 4 vod results, that puts the header at 0, "more" at 2, the vod
            // header at 3 and "more" at 5.
            if (position == 0) {
                String type = "";
                if ("0".equals(this.type)) {
                    type = "电视直播";
                } else if ("1".equals(this.type)) {
                    type = "电台直播";
                } else {
                    type = "主播";
                }
                item.topLabel.setText(type);
                item.searchInfoTop.setVisibility(View.VISIBLE);
            } else if (position == liveShown - 1 && liveCount > 3) {
                item.moreInfo.setVisibility(View.VISIBLE);
                item.moreInfo.setText("查看更多");
            } else if (position == liveShown) {
                String type1 = "";
                if ("0".equals(type)) {
                    type1 = "录播";
                } else if ("1".equals(type)) {
                    type1 = "音频";
                } else {
                    type1 = "全民播";
                }
                item.topLabel.setText(type1);
                item.searchInfoTop.setVisibility(View.VISIBLE);
            } else if (position == liveShown + vodShown - 1 && vodCount > 3) {
                item.moreInfo.setVisibility(View.VISIBLE);
                item.moreInfo.setText("查看更多");
            }

            // Rows below liveShown map straight onto liveList. In this layout the title is always
            // the live name, whatever the category.
            if (position >= 0 && position < liveShown) {
                if (liveList != null && liveList.get(position) != null) {
                    item.title.setText(liveList.get(position).getLiveName());
                    item.showTime.setText(liveList.get(position).getContentName());
                    if (!TextUtils.isEmpty(liveList.get(position).getContentPic())) {
                        item.image.setImageURI(Uri.parse(liveList.get(position).getContentPic()));
                    } else {
                        item.image.setImageURI(Uri.parse(""));
                    }
                }

                item.searchItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = item.getAdapterPosition();
                        if ("0".equals(type)) {
                            if (liveList != null && liveList.get(pos) != null) {
                                SearchVideoInfo.LiveEntity live = liveList.get(pos);
                                String originStartTime = live.getStartTime();
                                String startTime = "";
                                if (originStartTime != null && originStartTime.length() > 19) {
                                    startTime = originStartTime.substring(0, 17);
                                    startTime = startTime.replaceAll(":|-|\\s", "");
                                }
                                String originEndTime = live.getEndTime();
                                String endTime = "";
                                if (originEndTime != null && originEndTime.length() > 19) {
                                    endTime = originEndTime.substring(0, 17);
                                    endTime = endTime.replaceAll(":|-|\\s", "");
                                }
                                PlayDetailLauncher.openPlayDetail(context, live.getId(), "3",
                                        startTime, endTime, live.getContentName(), "", live.getContentPic(), "", live.getLiveName());
                            }
                        } else if ("1".equals(type)) {
                            if (liveList != null && liveList.get(pos) != null) {
                                SearchVideoInfo.LiveEntity live = liveList.get(pos);
                                String originStartTime = live.getStartTime();
                                String startTime = "";
                                if (originStartTime != null && originStartTime.length() > 19) {
                                    startTime = originStartTime.substring(0, 17);
                                    startTime = startTime.replaceAll(":|-|\\s", "");
                                }
                                String originEndTime = live.getEndTime();
                                String endTime = "";
                                if (originEndTime != null && originEndTime.length() > 19) {
                                    endTime = originEndTime.substring(0, 17);
                                    endTime = endTime.replaceAll(":|-|\\s", "");
                                }
                                PlayDetailLauncher.openPlayDetail(context, live.getId(), "10",
                                        startTime, endTime, live.getContentName(), "", live.getContentPic(), "", live.getLiveName());
                            }
                        } else if ("2".equals(type)) {
                            if (liveList != null && liveList.get(position) != null) {
                                Intent intent = new Intent(context, HomepageActivity.class);
                                intent.putExtra("anchor_id", liveList.get(position).getContentId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                // Vod rows are offset by the live section: with liveShown 3, row 4 shows vodList
                // entry 1. Here the detail text fills the second line for every category.
                if (vodList != null && vodList.get(position - liveShown) != null) {
                    String showTime = vodList.get(position - liveShown).getDetail();
                    item.title.setText(vodList.get(position - liveShown).getContentName());

                    item.showTime.setText(showTime != null ? showTime : "");

                    if (!TextUtils.isEmpty(vodList.get(position - liveShown).getContentPic())) {
                        item.image.setImageURI(Uri.parse(vodList.get(position - liveShown).getContentPic()));
                    } else {
                        item.image.setImageURI(Uri.parse(""));
                    }
                }

                item.searchItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is the bound position minus liveShown, with liveShown read at
                        // tap time.
                        if (vodList != null && vodList.get(position - liveShown) != null) {
                            if ("0".equals(type)) {
                                SearchVideoInfo.VodEntity entity = vodList.get(position - liveShown);

                                PlayDetailLauncher.openPlayDetail(context, entity.getPrdcontId(), entity.getType(),
                                        "", "", entity.getContentName(), entity.getDetail(), entity.getContentPic(),
                                        "", "");
                            } else if ("1".equals(type)) {
                                SearchVideoInfo.VodEntity entity = vodList.get(position - liveShown);

                                PlayDetailLauncher.openPlayDetail(context, entity.getPrdcontId(), "10",
                                        "", "", entity.getContentName(), entity.getDetail(), entity.getContentPic(),
                                        "", "");
                            } else if ("2".equals(type)) {

                                // Same replay launch as in the vod-only layout, with the target
                                // class set after the extras.
                                Intent intent = new Intent();
                                intent.putExtra("extend1", "9");
                                intent.putExtra("live_replay", true);

                                if (!TextUtils.isEmpty(vodList.get(position - liveShown).getPlaybackurl())) {
                                    intent.putExtra("live_sn", vodList.get(position - liveShown).getPlaybackurl());
                                }
                                if (!TextUtils.isEmpty(vodList.get(position - liveShown).getContentId())) {
                                    intent.putExtra("live_anchor_id", vodList.get(position - liveShown).getContentId());
                                }
                                if (!TextUtils.isEmpty(vodList.get(position - liveShown).getPrdcontId())) {
                                    intent.putExtra("live_room_id", vodList.get(position - liveShown).getPrdcontId());
                                }
                                intent.setClass(context, LivePlayerActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
        // Attached on every bound row and fires only if a listener was set. The listener gets the
        // adapter position at tap time, for example 2 for the live section's "more" link when
        // three live rows are shown.
        item.moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = item.getAdapterPosition();
                if (clickListener != null) {
                    clickListener.onItemClick(item.moreInfo, pos);
                }
            }
        });
    }

    public void setClickListener(SearchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Clears the caller's own lists, since they are shared by reference, and then recomputes the
     * counts to zero. New results must go into those same lists for this adapter to count them.
     */
    public void changeType(String type) {
        this.type = type;
        if (vodList != null) {
            vodList.clear();
        }
        if (liveList != null) {
            liveList.clear();
        }
        computeItemCounts();
    }

    /**
     * Receives taps on a row's more-info text, together with that row's adapter position.
     */
    public interface SearchItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks each row view up once per holder, so binding only sets text, images, visibility and
     * listeners.
     */
    class SearchItemHolder extends RecyclerView.ViewHolder {
        LinearLayout searchItem;
        SimpleDraweeView image;
        TextView title;
        TextView showTime;
        RelativeLayout searchInfoTop;
        TextView moreInfo;
        TextView topLabel;

        public SearchItemHolder(View itemView) {
            super(itemView);
            searchItem = (LinearLayout) itemView.findViewById(R.id.search_item);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            showTime = (TextView) itemView.findViewById(R.id.show_time);
            searchInfoTop = (RelativeLayout) itemView.findViewById(R.id.search_info_top);
            moreInfo = (TextView) itemView.findViewById(R.id.more_info);
            topLabel = (TextView) itemView.findViewById(R.id.top_tv);
        }
    }
}
