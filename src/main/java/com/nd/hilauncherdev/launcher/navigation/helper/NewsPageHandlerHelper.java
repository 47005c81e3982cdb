/*
 * Runs a launcher news page: it puts a layout into a given container, shows a row of selectable
 * tags and a paged news list with two ad rows, and handles pull-to-refresh, scroll-to-end paging
 * and network changes. Tag state lives in NewsSettings as two strings of the form
 * "tag=cateIds;tag=cateIds", one for all tags and one for the selected ones. Tag fetches and news
 * fetches go through NewsProxy, and their callbacks update the adapters and the loading, footer
 * and swipe views. initLayout must run before loadData, because the callbacks and the ad rows use
 * the views, adapters and ad views that initLayout and loadData create.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.magiclauncher.R;
import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.model.NewsTag;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;
import com.dalneno.android.launcher.newsdk.present.FetchNewsTagCallback;
import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.framework.view.flowlayout.FlowLayout;
import com.nd.hilauncherdev.framework.view.flowlayout.TagAdapter;
import com.nd.hilauncherdev.framework.view.flowlayout.TagFlowLayout;
import com.nd.hilauncherdev.framework.view.flowlayout.TagSelectListener;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.NewsSettings;
import com.nd.hilauncherdev.kitset.util.ImageUtils;
import com.nd.hilauncherdev.kitset.util.NewsUtils;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;
import com.nd.hilauncherdev.launcher.navigation.view.NewsLoadingView;
import com.nd.hilauncherdev.launcher.navigation.view.NewsPageAdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新闻页面
 */
public class NewsPageHandlerHelper {

    private final static int AD_CARD_POS_1 = 3; // 第一个广告插入列表的位置
    private final static int AD_CARD_POS_2 = 13; // 第二个广告插入列表的位置

    NewsLoadingView mLoadingView;
    View mFooterView;
    NewsAdapter mNewsAdapter;

    TagAdapter mTagAdapter;
    Launcher mLauncher;
    private long mLastShowTime = 0;
    private ViewGroup mPageViewContainer;
    private LinearLayout mParentLayout;
    private ListView mNewsListView;

    NewsPageAdView mAdView_1;
    NewsPageAdView mAdView_2;

    private TagFlowLayout mTagLayout;

    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Next news page to request. It starts at 1, goes up after each non-empty result and goes back
     * to 1 on a full refresh.
     */
    int mPageIndex = 1;

    Context mContext;

    /**
     * These busy flags make a call that comes while a fetch is running be dropped, not queued.
     */
    boolean mIsTagLoading = false; // 解决tag多次加载问题
    boolean mIsNewsLoading = false; // 解决news多次加载问题
    /**
     * Created on the thread that builds this helper, so delayed title-colour updates run on that
     * thread's looper.
     */
    Handler mHandler;

    /**
     * ad1 and ad2 are list items that mark the two ad rows. NewsAdapter.getView finds them by
     * identity and swaps in mAdView_1 or mAdView_2.
     */
    NewsPageAdInfo ad1;

    NewsPageAdInfo ad2;

    /**
     * True until the first loadData call has started the tag and news fetches. refreshAllData sets
     * it again.
     */
    private boolean mIsFirstLoad;

    /**
     * Last known network availability. The receiver compares against it so the loading view
     * changes only when availability flips.
     */
    boolean mNetworkSwitch;

    public NewsPageHandlerHelper(Context ctx) {
        mContext = ctx;
        mLauncher = DataModel.getLauncher();
        mHandler = new Handler();
        mIsFirstLoad = true;
        mNetworkSwitch = RomUtils.isNetworkAvailable(ctx);
        ad1 = new NewsPageAdInfo(null);
        ad2 = new NewsPageAdInfo(null);
    }

    /**
     * 第一次显示时加载布局
     */
    public void initLayout(ViewGroup rootView) {
        // Only the first call inflates. Later calls, even with a different rootView, keep the
        // first container.
        if (mPageViewContainer == null) {
            mPageViewContainer = rootView;
            inflateLayout();
        }
    }

    /**
     * Tags and the first news page load only on the first call. Ads are checked on every call, so
     * a page shown again after a long gap gets fresh ads.
     */
    public void loadData() {
        if (mIsFirstLoad) {
            //第一次进入loading tag数据
            loadNewsTag();
            //loading 最新推荐新闻
            loadNewsData(true);
            mIsFirstLoad = false;
        }
        // 调用以更新上次显示时间
        if (isReloadAd()) {
            loadAdData();
        }
    }


    /**
     * Clearing mLastShowTime makes isReloadAd return true, so a full refresh reloads tags, page 1
     * of the news and both ads.
     */
    final void refreshAllData() {
        mIsFirstLoad = true;
        mPageIndex = 1;
        mLastShowTime = 0;
        loadData();
    }

    /**
     * 加载tag
     */
    private void loadNewsTag() {

        if (!mIsTagLoading) {
            mIsTagLoading = true;

            // In onSuccess the selected string is rebuilt before the all-tags string. refreshTags
            // treats tags missing from the current all-tags string as new. If the all-tags string
            // were updated first, new server tags would already be local and would never be added
            // to the selection. The adapter gets its new data before setSelectedList, because
            // getSelectedPosSet looks positions up in the adapter.
            NewsProxy.get().fetchNewsTag(new FetchNewsTagCallback() {
                @Override
                public void onSuccess(List<NewsTag> newsTagList) {
                    mIsTagLoading = false;

                    // A null or empty server list leaves the stored tags and the tag row as they
                    // were.
                    if (null != newsTagList && newsTagList.size() > 0) {
                        NewsSettings.getInstance().setSelectedTagCateStr(
                                refreshTags(newsTagList, getSelectedNewsTagList()));
                        NewsSettings.getInstance().setAllTagCateStr(
                                refreshTags(newsTagList, getAllNewsTagList()));

                        // 更新Tag
                        mTagAdapter.setDatas(getAllNewsTagList());
                        mTagAdapter.notifyDataChanged();
                        mTagAdapter.setSelectedList(getSelectedPosSet());
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    mIsTagLoading = false;
                }
            });
        }
    }

    /**
     * 加载新闻
     */
    final void loadNewsData(final boolean refresh) {
        if (!mIsNewsLoading) {
            mIsNewsLoading = true;
            // The category filter joins the cate ids of all selected tags. With the default tags
            // it is "13,4,45,9,12,41,7".
            String cateStr = getSelectedCateIdStr();
            cateStr = cateStr.replace(" ", ""); // 将一些空格内容去掉
            // refresh decides two things: whether the adapter drops old rows, and whether a
            // failure shows the full loading view or only a toast.
            NewsProxy.get().fetchNews(10007, mPageIndex, cateStr, new FetchNewsCallback() {

                @Override
                protected void onSuccess(NewsResult result) {
                    mIsNewsLoading = false;
                    List<LauncherNews> newsList = result.getNewList();
                    if (null != newsList && newsList.size() > 0) {
                        mNewsAdapter.setNewsDataAdapter(newsList, refresh);
                        // The page only advances on a non-empty result. A failed next page keeps
                        // it, so the next scroll load asks for that page again.
                        mPageIndex++;
                        showDataListView(true, refresh);
                    } else {
                        // An empty page is handled as a failure. At the end of the feed a scroll
                        // load shows the no-data toast and keeps the rows already shown.
                        showDataListView(false, refresh);
                    }
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mIsNewsLoading = false;
                    // Only a failed refresh resets paging. A failed scroll load keeps the current
                    // page so the next attempt asks for it again.
                    if (refresh) {
                        mPageIndex = 1;
                    }
                    showDataListView(false, refresh);
                }
            });
        }
    }


    private void loadAdData() {
        loadAd1();
        loadAd2();
    }

    /**
     * The ad view and its click listener are created once and reused. Each call only asks the view
     * to load again. The same applies to loadAd2.
     */
    private void loadAd1() {
        if (mAdView_1 == null) {
            mAdView_1 = new NewsPageAdView(mLauncher);

            mAdView_1.setNativeAdClickListener(new NewsPageAdView.NativeAdClickListener() {

                @Override
                public void onClick() {
                    HiAnalytics.submitEvent(mLauncher, 86050101, "gg");
                }
            });
        }

        mAdView_1.loadAdData(4);
    }

    private void loadAd2() {
        if (mAdView_2 == null) {
            mAdView_2 = new NewsPageAdView(mLauncher);

            mAdView_2.setNativeAdClickListener(new NewsPageAdView.NativeAdClickListener() {

                @Override
                public void onClick() {
                    HiAnalytics.submitEvent(mLauncher, 86050101, "gg");
                }
            });
        }

        mAdView_2.loadAdData(5);
    }

    /**
     * 距上次显示超过45分钟时返回true，并记录本次显示时间
     */
    private boolean isReloadAd() {
        long time = System.currentTimeMillis() - mLastShowTime;
        // Integer division gives 0 for anything under 45 minutes. For example, 44 minutes is
        // 2,640,000 / 2,700,000 = 0, so no reload, while 46 minutes gives 1, so reload. On the
        // first call mLastShowTime is 0 and the result is true. The time is recorded on every
        // call, so the gap is counted from the last show, not from the last ad load.
        boolean loadAd = time / (45 * 60 * 1000) == 0 ? false : true;
        mLastShowTime = System.currentTimeMillis();
        return loadAd;
    }

    /**
     * 初始化视图
     */
    private void inflateLayout() {
        try {
            LayoutInflater inflater = LayoutInflater.from(mLauncher);
            mParentLayout = (LinearLayout) inflater.inflate(
                    R.layout.launcher_navi_info_news_page_layout, null, false);

            // The network receiver is registered while the page is attached and unregistered on
            // detach. This keeps each register paired with one unregister.
            mParentLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    monitorNetwork();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    unMonitorNetwork();
                }
            });
            // The container is emptied first, so it holds only this page's layout.
            mPageViewContainer.removeAllViews();
            mPageViewContainer.addView(mParentLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 初始化tag
            initTagLayout();
            // 初始化加载失败页面
            initLoadingView();
            // 初始化新闻列表
            initListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化tag布局
     */
    private void initTagLayout() {
        // If either stored string is empty, both are overwritten with the defaults, so all default
        // tags start out selected.
        if (isNeedInitTagData()) {
            NewsSettings.getInstance().setAllTagCateStr(DEFAULT_NEWS_TAG_AND_CATE);
            NewsSettings.getInstance().setSelectedTagCateStr(DEFAULT_NEWS_TAG_AND_CATE);
        }

        List<String> listTag = getAllNewsTagList();
        mTagAdapter = new TagAdapter<String>(listTag) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                View view = View.inflate(mLauncher, R.layout.info_news_tag_view, null);
                TextView textAppName = (TextView) view.findViewById(R.id.view_news_tag);
                // Each tag is shown with a leading "#", for example "#Sports".
                textAppName.setText("#" + t);
                return textAppName;
            }
        };

        // getSelectedPosSet and getPosByTag need mTagAdapter, so these calls must come after the
        // adapter is created. The fixed tag's position is handed to setFixedList.
        mTagAdapter.setSelectedList(getSelectedPosSet());
        mTagAdapter.setFixedList(getPosByTag(DEFAULT_FIXED_TAG));

        mTagLayout = (TagFlowLayout) mParentLayout.findViewById(R.id.view_news_tag_layout);
        mTagLayout.setAdapter(mTagAdapter);
        mTagLayout.setOnSelectListener(new TagSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // A new selection is only stored. The news list keeps its rows until the next
                // loadNewsData call reads the stored selection.
                String tagCateStr = getSelectedTagAndCateIdSet(selectPosSet);
                NewsSettings.getInstance().setSelectedTagCateStr(tagCateStr);
            }
        });
    }

    /**
     * 初始化数据加载失败页面
     */
    private void initLoadingView() {
        mLoadingView = (NewsLoadingView) mParentLayout.findViewById(R.id.view_loading_layout);
        // The view starts in mode 16. showDataListView and the network receiver switch it to 32,
        // 64 or 128 later.
        mLoadingView.setMode(16);
        mLoadingView.setOnLoadingViewListener(new NewsLoadingView.OnLoadingViewListener() {

            @Override
            public void onReloadDataActionClick() {
                refreshAllData();
            }
        });
    }

    /**
     * 初始化新闻列表
     */
    @SuppressWarnings("deprecation")
	private void initListView() {
        mSwipeLayout = (SwipeRefreshLayout) mParentLayout.findViewById(R.id.view_news_list_swipe);
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#42A5F5"),
                Color.parseColor("#1976D2"), Color.parseColor("#0D47A1"));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads tags, news from page 1 and ads, the same as the loading
                // view's reload button.
                refreshAllData();
            }
        });

        mNewsListView = (ListView) mParentLayout.findViewById(R.id.view_news_list);
        mNewsAdapter = new NewsAdapter(mLauncher);
        mNewsListView.setAdapter(mNewsAdapter);

        mFooterView = View.inflate(mLauncher, R.layout.view_topmenu_content_list_footer, null);
        // The footer sits after the last adapter row, so its list position equals getCount().
        mNewsListView.addFooterView(mFooterView);

        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ad items and the loading footer are skipped. Only LauncherNews rows open a detail
                // page.
                if (null != mNewsAdapter && position < mNewsAdapter.getCount()
                        && !(mNewsAdapter.getItem(position) instanceof NewsPageAdInfo)) {
                    // The title turns to the clicked colour after 500 ms, on the mHandler thread.
                    // NewsViewHolder.initData sets the same colour again for read items when rows
                    // are bound.
                    LauncherNews news = (LauncherNews) mNewsAdapter.getItem(position);
                    final TextView tvNewTitle = (TextView) view.findViewById(R.id.view_news_item_title);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvNewTitle.setTextColor(mLauncher.getResources().getColor(R.color.navigation_news_item_title_clicked));
                        }
                    }, 500);
                    try {
                        news.exploreDetail(mLauncher);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    HiAnalytics.submitEvent(mLauncher, 86050101, "news");
                    BussinessAnalytics.submitClickEvent(mLauncher, 96010108, 96010109, 1, 12);
                }
            }
        });

        // mLastVisibleIndex is capped at the last adapter row, so a visible footer counts as
        // reaching the end. For example, with 20 rows, first visible 15 and 6 visible items
        // including the footer, 15+6-1 = 20 is capped to 19. That equals the last index 19, so a
        // next-page load starts when scrolling stops.
        mNewsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastVisibleIndex = 0;
            private int mLastIndex = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // With an empty adapter both indexes are -1, so stopping a scroll still
                        // starts a non-refresh load.
                        mLastIndex = mNewsAdapter.getCount() - 1;
                        if (mLastVisibleIndex == mLastIndex) {
                            mFooterView.setVisibility(View.VISIBLE);
                            loadNewsData(false);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                mLastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
                mLastVisibleIndex = Math.min(mLastVisibleIndex, mNewsAdapter.getCount() - 1);
            }
        });

    }

    /**
     * 显示列表
     */
    final void showDataListView(boolean successGetData, boolean refresh) {
        // Every fetch result stops the swipe spinner and hides the paging footer, whichever path
        // started the fetch.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        if (mFooterView.getVisibility() == View.VISIBLE) {
            mFooterView.setVisibility(View.GONE);
        }

        if (successGetData) {
            mLoadingView.setVisibility(View.GONE);
        } else {
            // A failed refresh shows the loading view in mode 32 when offline and 64 when online.
            // A failed next-page load keeps the list and only shows a toast.
            if (refresh) {
                mLoadingView.setVisibility(View.VISIBLE);
                if (!RomUtils.isNetworkAvailable(mContext)) {
                    mLoadingView.setMode(32);
                } else {
                    mLoadingView.setMode(64);
                }
            } else {
                if (!RomUtils.isNetworkAvailable(mContext)) {
                    Toast.makeText(
                            mContext,
                            mLauncher.getResources().getString(
                                    R.string.ts_loading_check_network_hint),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext,
                            mLauncher.getResources().getString(R.string.navigation_news_card_no_data),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 根据分类ID查找标签
     */
	final String parseCate2Tag(String cateIdStr) {
        String tag = null;
        if (cateIdStr != null) {
            tag = "Hot";
            String[] cateArr = cateIdStr.split(",");
            int cateArrLen = cateArr.length;
            if (cateArrLen > 0) {
                String selectedTagCateStr = NewsSettings.getInstance().getSelectedTagCateStr();
                for (String cateId : cateArr) {
                    // The first selected tag whose cate ids hold this one names it.
                    for (String str : getSelectedNewsTagList()) {
                        String tagCateIds = getNewsCateIdByTag(selectedTagCateStr, str);
                        // Both sides are wrapped in commas so only whole ids match. ",13,4,45,"
                        // contains ",4," but not ",5,", even though "45" holds a 5.
                        if (tagCateIds != null && ("," + tagCateIds.replace(" ", "") + ",").contains("," + cateId + ",")) {
                            tag = str;
                            break;
                        }
                    }

                    // 标签不是固定标签时直接返回
                    if (!tag.equals(DEFAULT_FIXED_TAG)) {
                        return tag;
                    }
                }
            }
        }
        return tag;
    }

    /**
     * Both calls use mLauncher, so the register and unregister reach the same context. The attach
     * listener in inflateLayout pairs them.
     */
    final void monitorNetwork() {
        mLauncher.registerReceiver(mNetworkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    final void unMonitorNetwork() {
        mLauncher.unregisterReceiver(mNetworkReceiver);
    }

    /**
     * 判断是否需要初始化tag分类数据
     */
    private boolean isNeedInitTagData() {
        if (TextUtils.isEmpty(NewsSettings.getInstance().getAllTagCateStr())
                || TextUtils.isEmpty(NewsSettings.getInstance().getSelectedTagCateStr())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取已勾选的分类Id
     */
    private String getSelectedCateIdStr() {
        // Joins the cate ids of the selected tags with commas. The ids come from the selected
        // string, not the all-tags string.
        List<String> listTag = getSelectedNewsTagList();
        StringBuffer strBuffer = new StringBuffer();
        String tagCateStr = NewsSettings.getInstance().getSelectedTagCateStr();
        for (int i = 0; i < listTag.size(); ++i) {
            strBuffer.append(getNewsCateIdByTag(tagCateStr, listTag.get(i)));
            if (i != listTag.size() - 1) {
                strBuffer.append(",");
            }
        }
        return strBuffer.toString();
    }

    final List<String> getAllNewsTagList() {
        return getNewsTagList(NewsSettings.getInstance().getAllTagCateStr());
    }

    final List<String> getSelectedNewsTagList() {
        return getNewsTagList(NewsSettings.getInstance().getSelectedTagCateStr());
    }

    /**
     * 获取新闻标签列表
     */
    private List<String> getNewsTagList(String tagCateStr) {
        // Keeps the text before the first "=" of each ";" entry, in stored order. If the string is
        // null, the exception is caught and an empty list is returned.
        List<String> listTag = new ArrayList<String>();
        try {
            String arrTagAndCateId[] = tagCateStr.split(";");
            for (String str : arrTagAndCateId) {
                String arrTagCateId[] = str.split("=");
                listTag.add(arrTagCateId[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listTag;
    }

    /**
     * 根据标签查找分类
     */
    private String getNewsCateIdByTag(String tagCateStr, String tag) {
        // Returns the text after "=" for the first entry whose name equals tag. It returns null
        // when no entry matches or when the matching entry has no "=".
        try {
            String arrTagAndCateId[] = tagCateStr.split(";");
            for (String str : arrTagAndCateId) {
                String arrTagCateId[] = str.split("=");
                if (arrTagCateId[0].equals(tag)) {
                    return arrTagCateId[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查找标签所在位置
     */
    private int getPosByTag(String tag) {
        // Uses the adapter's current data, so results change after setDatas in the tag callback.
        return mTagAdapter.getPosition(tag);
    }

    /**
     * 获取已选择标签在列表中的位置
     */
    final Set<Integer> getSelectedPosSet() {
        // A HashSet, so a tag listed twice in the selection gives one position.
        Set<Integer> set = new HashSet<Integer>();
        List<String> listSelectedTag = getSelectedNewsTagList();
        for (String tag : listSelectedTag) {
            set.add(getPosByTag(tag));
        }
        return set;
    }

    /**
     * 获取选定的标签及分类ID
     */
    final String getSelectedTagAndCateIdSet(Set<Integer> selectPosSet) {
        // Tag names and cate ids come from the all-tags string, in the order the set yields
        // positions. With default tags, positions {0, 2} become "Hot=13,4,45;Entertainment=12".
        // The counter i keeps a trailing ";" off the end.
        String tagCateStr = NewsSettings.getInstance().getAllTagCateStr();
        List<String> listTag = getAllNewsTagList();
        StringBuffer strBuffer = new StringBuffer();
        int i = 0;
        for (int pos : selectPosSet) {
            String tag = listTag.get(pos);
            strBuffer.append(tag + "=" + getNewsCateIdByTag(tagCateStr, tag));
            if (i != selectPosSet.size() - 1) {
                strBuffer.append(";");
            }
            i++;
        }
        return strBuffer.toString();
    }

    /**
     * 更新标签
     */
    final String refreshTags(List<NewsTag> newsTagList, List<String> listSelectedTag) {
        List<String> listLocalTag = getAllNewsTagList(); // 获取当前本地化的标签列表
        LinkedHashMap<String, String> linkedSelectTagMap = new LinkedHashMap<String, String>(); // 用于存储已选择的标签列表,有序
        LinkedHashMap<String, String> linkedTagMap = new LinkedHashMap<String, String>();
        boolean hasHitSelectTag = false;
        // 更新已选择的菜单标签
        for (String tag : listSelectedTag) {
            hasHitSelectTag = false;
            for (NewsTag newsTag : newsTagList) {
                if (newsTag.getTag().equals(tag)) {
                    linkedSelectTagMap.put(newsTag.getTag(), newsTag.getCateId());
                    hasHitSelectTag = true;
                    break;
                }
            }

            if (!hasHitSelectTag) {
                // 固定标签不在服务端列表中时保留本地分类
                if (DEFAULT_FIXED_TAG.equals(tag)) {
                    // The local cate ids are read from the all-tags string. In the tag callback
                    // this string still holds the old value while the selected string is rebuilt.
                    String cateId = getNewsCateIdByTag(NewsSettings.getInstance().getAllTagCateStr(), tag);
                    linkedSelectTagMap.put(tag, cateId);
                }
            }
        }

        // 获取新增标签
        for (NewsTag newsTag : newsTagList) {
            if (!listLocalTag.contains(newsTag.getTag())) {
                linkedTagMap.put(newsTag.getTag(), newsTag.getCateId());
            }
        }

        StringBuffer strBuffer = new StringBuffer();
        if (linkedSelectTagMap.size() > 0) {
            strBuffer.append(tagMap2String(linkedSelectTagMap));
        }

        if (linkedTagMap.size() > 0) {
            // The ";" is added only when both parts are non-empty, so the result never starts with
            // a separator.
            if (strBuffer.length() > 0) {
                strBuffer.append(";");
            }
            strBuffer.append(tagMap2String(linkedTagMap));
        }

        linkedTagMap.clear();
        linkedSelectTagMap.clear();
        return strBuffer.toString();
    }

    /**
     * Joins entries as key=value with ";" in the map's insertion order. An empty map gives "".
     */
    private String tagMap2String(Map<String, String> linkedTagMap) {
        StringBuffer strBuffer = new StringBuffer();
        Set<String> tagSet = linkedTagMap.keySet();
        int i = 0;
        for (String key : tagSet) {
            strBuffer.append(key + "=" + linkedTagMap.get(key));
            if (i != tagSet.size() - 1) {
                strBuffer.append(";");
            }
            i++;
        }
        return strBuffer.toString();
    }

    // 键:标签 值：标签对应的cateIds
    private final String DEFAULT_NEWS_TAG_AND_CATE = "Hot=13,4,45;Technology=9;Entertainment=12;Motorsport=41;Sports=7";
    // 固定显示的标签
    private final String DEFAULT_FIXED_TAG = "Hot";

    /**
     * 网络变化广播接收
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNetworkAvailable = RomUtils.isNetworkAvailable(context);
            boolean isNetworkChanged = isNetworkAvailable != mNetworkSwitch;
            if (isNetworkChanged) {
                // Mode 128 is set when the network comes back and 32 when it is lost. A broadcast
                // that doesn't change availability only refreshes mNetworkSwitch.
                mLoadingView.setMode(isNetworkAvailable ? 128 : 32);
            }
            mNetworkSwitch =isNetworkAvailable;
        }
    };

    /**
     * 新闻列表Adapter
     */
    class NewsAdapter extends BaseAdapter {
        /**
         * Holds LauncherNews rows mixed with the ad1 and ad2 markers, so the list is untyped.
         */
        private List mDataList = new ArrayList();
        Context mCtx;

        public NewsAdapter(Context ctx) {
            mCtx = ctx;
        }

        public void setNewsDataAdapter(List<LauncherNews> newsList, boolean clearOldData) {
            if (null != newsList) {
                // A refresh clears all rows, ad markers included, so they are inserted again
                // below.
                if (clearOldData) {
                    mDataList.clear();
                }
                mDataList.addAll(newsList);

                if (!NewsUtils.isAdHidden(mCtx)) {
                    // Each marker goes in once, only when the list is long enough to reach its
                    // index. For example, a first page of 10 news gets ad1 at index 3, making size
                    // 11. ad2 needs 13 rows, so it is added after the second page brings the size
                    // to 21. Later pages skip both because the list already holds them.
                    if (!mDataList.contains(ad1) && AD_CARD_POS_1 <= mDataList.size())
                        mDataList.add(AD_CARD_POS_1, ad1);
                    if (!mDataList.contains(ad2) && AD_CARD_POS_2 <= mDataList.size())
                        mDataList.add(AD_CARD_POS_2, ad2);
                }

                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LauncherNews news = (LauncherNews) getItem(position);

            if (news instanceof NewsPageAdInfo) {
                NewsPageAdInfo ad = (NewsPageAdInfo) news;
                RelativeLayout v;
                // One ad view can have only one parent, so it is taken out of its old wrapper
                // before a new RelativeLayout wraps it. mAdView_1 and mAdView_2 are created by
                // loadData through loadAd1 and loadAd2, before rows are bound.
                if (ad == ad1) {
                    if (mAdView_1.getParent() != null) {
                        ((ViewGroup) mAdView_1.getParent()).removeView(mAdView_1);
                    }

                    v = new RelativeLayout(mContext);
                    v.addView(mAdView_1);

                    return v;
                }
                if (ad == ad2) {
                    if (mAdView_2.getParent() != null) {
                        ((ViewGroup) mAdView_2.getParent()).removeView(mAdView_2);
                    }

                    v = new RelativeLayout(mContext);
                    v.addView(mAdView_2);
                    v.setTag(new Integer(AD_CARD_POS_2));
                    return v;
                }
            }

            NewsViewHolder holder;
            // A recycled RelativeLayout is taken to be an ad wrapper, so a new news row is
            // inflated instead of reusing it.
            if (null == convertView || convertView instanceof RelativeLayout) {
                convertView = View.inflate(mCtx, R.layout.info_news_list_item, null);
                holder = new NewsViewHolder();
                holder.initView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NewsViewHolder) convertView.getTag();
            }

            holder.initData(news);

            return convertView;
        }

        /**
         * 新闻列表项
         */
        class NewsViewHolder {
            ImageView newsPic;
            TextView newsTitle;
            TextView newsPubDate;
            TextView newsTag; // 新闻标签

            NewsViewHolder() {
            }

            public void initView(View contentView) {
                newsPic = (ImageView) contentView.findViewById(R.id.view_news_item_img);
                newsTitle = (TextView) contentView.findViewById(R.id.view_news_item_title);
                newsPubDate = (TextView) contentView.findViewById(R.id.view_news_item_date);
                newsTag = (TextView) contentView.findViewById(R.id.view_news_item_tag);

            }

            public void initData(LauncherNews newsData) {
                // 图片
                ImageUtils.loadImage(mCtx, newsPic, newsData.getThumbUrl());

                // 新闻标题
                newsTitle.setText(newsData.getTitle());
                // The title colour is reset on each bind because rows are recycled. A recycled
                // read row would otherwise keep the clicked colour.
                newsTitle.setTextColor(mLauncher.getResources().getColor(R.color.navigation_news_item_title));
                if (newsData.hasRead())  newsTitle.setTextColor(mLauncher.getResources().getColor(R.color.navigation_news_item_title_clicked));

                // 发布时间
                newsPubDate.setText(NewsUtils.formatTime(newsData.getPublishTime()));

                // 标签
                newsTag.setVisibility(View.GONE);
                String tag = parseCate2Tag(newsData.getCategory());
                if (!TextUtils.isEmpty(tag)) {
                    newsTag.setText(tag);
                    newsTag.setVisibility(View.VISIBLE);
                }

                try {
                    // Called each time the row is bound, so scrolling a row back into view calls
                    // it again.
                    newsData.show(mCtx);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
