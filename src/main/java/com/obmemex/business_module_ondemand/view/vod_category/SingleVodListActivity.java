/*
 * A TV screen lists the programmes behind one on-demand entry, grouped into titled sections, or
 * sends the user straight to another screen. onCreate attaches the injected presenter and asks it
 * for options for the item and entry point taken from the intent; the presenter answers through
 * updateVodList. Views are looked up and the adapter is built only in initView, which
 * updateVodList calls, so the view fields stay null until then. Clicking a recording or guide item
 * shows a LinearProgramFragment overlay above a blurred capture of the window; the back key hides
 * that overlay again or, when the screen had no data, finishes it.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.R;
import com.obmemex.business_module_ondemand.model.adapter.SvodAdapter;
import com.obmemex.business_module_ondemand.model.domain.SVodDetailList;
import com.obmemex.business_module_ondemand.view.SvodListItemView;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.components.FocusLinearLayoutManager;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import jp.wasabeef.blurry.Blurry;

@Route(path = "/module_on_demand/VodList")
@AndroidEntryPoint
public class SingleVodListActivity extends Hilt_SingleVodListActivity implements OnDemandContract.VodListActivityContract.IView, SvodAdapter.OnItemClickListener, SvodAdapter.OnItemSelectedListener {

    private static final String TAG = "SingleVodListActivity";
    @Inject
    OnDemandContract.VodListActivityContract.IPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private SvodAdapter mAdapter;
    /**
     * The adapter holds this same list, so sections added in updateVodList appear after
     * notifyDataSetChanged.
     */
    private final ArrayList<SVodDetailList> svodList = new ArrayList<>();
    private MovieList.Item mItem;
    private TextView titleTv;
    private FragmentContainerView fragmentContainerView;
    /**
     * Row that opened the overlay; the back key returns focus to it.
     */
    private SvodListItemView mItemView;
    private ImageView iv_thumbnail;
    private String enterPoint;
    /**
     * Set when the screen opened straight into the overlay because there was nothing to list; back
     * then finishes the activity instead of hiding the overlay.
     */
    private boolean isNoData = false;

    /**
     * Stays empty unless the incoming ref maps to a known screen; sent as "ref" in every routing
     * log map and returned by getScreenId.
     */
    private String mCurrentScreenId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_list);
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        Intent intent = getIntent();
        if (intent != null) {
            mItem = getIntent().getParcelableExtra("intent_vod_item");
            enterPoint = getIntent().getStringExtra("key_entry_point");
            mPresenter.getVodMoreOption(mItem, enterPoint);

            try {
                // A wrong extra type makes the cast throw ClassCastException, which the catch
                // logs, so the page view is skipped rather than crashing.
                Serializable logEvents = intent.getSerializableExtra("log_events");
                if (logEvents != null) {
                    HashMap<String, String> map = (HashMap<String, String>) logEvents;
                    String ref = map.get("ref");
                    if (ref != null && !TextUtils.isEmpty(ref)) {
                        // A ref with no mapping yields "", so no page view is logged and the "scr"
                        // entry is not added.
                        String currentScreenId = matchCurrentScreenId(ref);
                        mCurrentScreenId = currentScreenId;
                        if (!TextUtils.isEmpty(currentScreenId)) {
                            map.put("scr", currentScreenId);
                            DataLogging.INSTANCE.logPageView(map);
                        }
                    }
                }
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(),e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        titleTv = findViewById(R.id.tv_title);
        iv_thumbnail = findViewById(R.id.iv_thumbnail);
        mRecyclerView = findViewById(R.id.recyclerview_ondemand);
        fragmentContainerView = findViewById(R.id.watch_list_fragment);
        ViewGroup root = findViewById(R.id.background);
        // mBlurBitmap, when it is set, becomes the root background.
        if (mBlurBitmap != null) {
            Drawable drawable = new BitmapDrawable(getResources(), mBlurBitmap);
            root.setBackground(drawable);
        }
        intRecyclerView();
    }

    private void intRecyclerView() {
        mRecyclerView.requestFocus();
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, rows are not animated when notifyDataSetChanged rebuilds them.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SvodAdapter(this, svodList, this);
        mAdapter.setOnItemSelectedListener(this);
        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only an ACTION_UP of back with the overlay visible and a LinearProgramFragment in
            // the container is handled here; all other events go to the default dispatch.
            if (fragmentContainerView != null && fragmentContainerView.getVisibility() == View.VISIBLE) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.watch_list_fragment);
                if (fragment instanceof LinearProgramFragment) {
                    if (!isNoData) {
                        mItemView.requestFocus();
                        findViewById(R.id.blurView).setVisibility(View.GONE);
                        fragmentContainerView.setVisibility(View.INVISIBLE);
                        // Consuming the event keeps the activity open while the overlay closes.
                        return true;
                    } else {
                        // The event still reaches super.dispatchKeyEvent after finish is called.
                        finish();
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void updateVodList(ArrayList<MovieList.Item> vodList, ArrayList<MovieList.Item> otherList,
            ArrayList<MovieList.Item> comingUpList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ref", mCurrentScreenId);
        // With nothing to list, recording or guide items ("npvr", "npvrSeries", "epg",
        // "epgSeries") open the overlay as the whole screen, and any other type goes to programme
        // detail for the original item.
        if (vodList.size() == 0 && otherList.size() == 0 && comingUpList.size() == 0) {
            boolean npvr = "npvr".equals(mItem.getType()) || "npvrSeries".equals(mItem.getType());
            boolean epg = "epg".equals(mItem.getType()) || "epgSeries".equals(mItem.getType());
            if (npvr || epg) {
                isNoData = true;
                initView();
                fragmentContainerView.setVisibility(View.VISIBLE);
                Bundle bundle;
                bundle = LinearProgramFragment.createArgs(mItem.getNodeId(), mItem.getType(), "ON_DEMAND");
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.watch_list_fragment, LinearProgramFragment.class, bundle)
                        .commitAllowingStateLoss();
            } else {
                EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                        .withParcelable("program_detail_item_key", mItem)
                        .withSerializable("log_events", map)
                        .navigation();
                finish();
            }
        } else if (!"key_entry_point_mynow".equals(enterPoint) && vodList.size() == 1 && otherList.size() == 0 && comingUpList.size() == 0) {
            EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", vodList.get(0))
                    .withSerializable("log_events", map)
                    .navigation();
            finish();
        } else {
            initView();
            titleTv.setText(mItem.getName());
            // Each non-empty list becomes one section in the fixed order on demand, other times
            // (titled as live for MyNow), coming up; empty lists add no section.
            if (vodList != null && vodList.size() > 0) {
                SVodDetailList list = new SVodDetailList();
                list.setTitleName(getResources().getString(com.obmemex.librarywidget.R.string.tv_language_on_demand));
                list.setsVodList(vodList);
                svodList.add(list);
            }
            if (otherList != null && otherList.size() > 0) {
                SVodDetailList list1 = new SVodDetailList();
                if ("key_entry_point_mynow".equals(enterPoint)) {
                    list1.setTitleName(getResources().getString(com.obmemex.librarywidget.R.string.channel_title_live));
                } else {
                    list1.setTitleName(getResources().getString(com.obmemex.librarywidget.R.string.other_times));
                }
                list1.setsVodList(otherList);
                svodList.add(list1);
            }
            if (comingUpList != null && comingUpList.size() > 0) {
                SVodDetailList list2 = new SVodDetailList();
                list2.setTitleName(getResources().getString(com.obmemex.librarywidget.R.string.channel_title_comingup));
                list2.setsVodList(comingUpList);
                svodList.add(list2);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(MovieList.Item movieItem, SvodListItemView itemView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ref", mCurrentScreenId);
        map.put("rcu", "KEY_SELECT");
        // Recording and guide items open the overlay in place, while the current screen stays
        // behind a blurred snapshot; all other items go to programme detail.
        if ("npvr".equals(movieItem.getType()) || "npvrSeries".equals(movieItem.getType()) ||
                "epg".equals(movieItem.getType()) || "epgSeries".equals(movieItem.getType())) {
            mItemView = itemView;
            ImageView imageView = findViewById(R.id.blurView);
            imageView.setVisibility(View.VISIBLE);
            fragmentContainerView.setVisibility(View.VISIBLE);
            // Blurry captures the decor view with radius 20 off the main thread and draws the
            // result into blurView.
            Blurry.with(SingleVodListActivity.this)
                    .radius(20)
                    .async()
                    .capture(getWindow().getDecorView())
                    .into(imageView);
            Bundle bundle;
            // Unlike the empty-list case, the arguments also carry the id of the item this screen
            // was opened for.
            bundle = LinearProgramFragment.createArgs(movieItem.getNodeId(), mItem.getItemInfo().getId(), movieItem.getType(), "ON_DEMAND");
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.watch_list_fragment, LinearProgramFragment.class, bundle)
                    .commitAllowingStateLoss();
        } else {
            // The focused item is recorded in WatchListUtils before routing to detail.
            WatchListUtils.getInstance().setCurrentFocusMovieItem(movieItem);
            EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", movieItem)
                    .withSerializable("log_events", map)
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBlurBitmap != null) {
            // The bitmap is recycled and cleared before super.onDestroy so its pixel memory is
            // freed with the activity.
            mBlurBitmap.recycle();
            mBlurBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Folds related referrer ids into one screen id: for example "VOD_08" becomes "VOD_10",
     * "MyNow_03" becomes "MyNow_01.5", and any other value becomes "".
     */
    private String matchCurrentScreenId(String screenId) {
        String currentScreenId = "";
        switch (screenId) {
            case "MyNow_01.1":
            case "MyNow_01.4":
            case "MyNow_01.5":
            case "MyNow_02":
            case "MyNow_03":
            case "MyNow_04":
            case "MyNow_05":
                currentScreenId = "MyNow_01.5";
                break;
            case "VOD_07":
            case "VOD_08":
            case "VOD_09":
            case "VOD_10":
                currentScreenId = "VOD_10";
                break;
            default:
                break;
        }
        return currentScreenId;
    }

    @Override
    public String getScreenId() {
        return mCurrentScreenId;
    }

    @Override
    public void onItemSelected(MovieList.Item item) {
        // The image load is skipped while the activity is finishing, so Glide is not started for a
        // screen that is going away.
        if (!isFinishing()) {
            Glide.with(this)
                    .load(item.getImageUrl())
                    .signature(new SignatureLongKey())
                    .into(iv_thumbnail);
        }
    }
}
