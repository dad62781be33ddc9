/*
 * Presenter for the My Now screen. It loads five kinds of personal lists (watch list, history,
 * on-demand libraries, channels and rented titles) and hands each to the view as MovieList.Item
 * rows. View calls to getWatchList pass through a debounced subject, so only the last request in a
 * burst reaches executeGetWatchList, which picks one loader by type. Each loader subscribes to a
 * model call that yields a JSON string, parses it with fastjson, builds items and calls
 * mView.updateList with the list, a count of 5 or 6 and the type key; empty or failed responses
 * send null. The watch-list loader also rewrites the shared WatchListUtils map that the history
 * loader reads for its in-watch-list flags, and it depends on the sorter field that buildSorter
 * writes just before it.
 */
package com.obmemex.business_module_mynow.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.model.http.dto.MyChannelResponse;
import com.obmemex.business_module_mynow.model.http.dto.MyCurrentPlaylistResponse;
import com.obmemex.business_module_mynow.model.http.dto.WatchListResponse;
import com.obmemex.common.R;
import com.obmemex.common.extension.ContextResKt;
import com.obmemex.common.model.domain.HistoryResponse;
import com.obmemex.common.model.domain.MyOnDemandResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.domain.VodSeriesDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * mView, mContext and addDisposable come from BasePresenter. Every subscription here is registered
 * through addDisposable, and every error handler shows a back-to-home dialog for code 1002,
 * otherwise a message dialog when the exception has a message, and then a toast in both cases.
 */
public class MyNowFragmentPresenter extends BasePresenter<MyNowContract.MyNowFragmentContract.IView> implements MyNowContract.MyNowFragmentContract.IPresenter
{
    /**
     * Common model used for history, on-demand libraries and NPVR series lookups. Field injection
     * means it is null until the injector has run, so no loader may run from inside the
     * constructor.
     */
    @Inject
    CommonContract.IModel mCommonModel;

    /**
     * Module model used for the watch list, channels, the rented playlist and the VOD product and
     * series detail calls.
     */
    @Inject
    MyNowContract.IModel mModel;

    /**
     * API sort field for the watch-list request. Only buildSorter writes it and only
     * getU3WatchList reads it. It stays null until the first watch-list request and then keeps its
     * last value.
     */
    private String sorter;

    private static final String TAG = "MyNowFragmentPresenter";

    /**
     * Entry point of the debounce pipeline built in the constructor. Every getWatchList call
     * becomes one emission here instead of a direct network call.
     */
    private PublishSubject<WatchListRequest> requestSubject;
    /**
     * Quiet period in milliseconds that the subject must see before the latest queued request is
     * executed.
     */
    private static final long DEBOUNCE_TIME = 300;

    /**
     * Carries the type and the sorting label together so both survive the debounce as a single
     * emission. A later request therefore replaces the whole earlier pair, not just one field.
     */
    private static class WatchListRequest
    {
        String type;
        String sorting;

        WatchListRequest(String type, String sorting)
        {
            this.type = type;
            this.sorting = sorting;
        }
    }


    /**
     * Builds the request pipeline once per presenter. With debounce, calls at 0 ms for history and
     * 200 ms for channels produce one load, for channels, at about 500 ms; the history request is
     * dropped. observeOn moves execution to the Android main thread because the loaders touch
     * mView and mContext, while RxJava's debounce emits on its computation scheduler by default.
     */
    @Inject
    MyNowFragmentPresenter()
    {
        requestSubject = PublishSubject.create();
        requestSubject
                .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request -> executeGetWatchList(request.type, request.sorting));
    }

    /**
     * Returns the presenter itself, which compiles only because the presenter is a
     * LifecycleObserver through its supertypes. The host can then register it with a lifecycle
     * directly.
     */
    @Override
    public LifecycleObserver getLifecycleObserver()
    {
        return this;
    }


    /**
     * Despite its name, this serves all five list types. It does not fetch anything itself; it
     * queues the request, and the fetch happens later on the main thread once no newer request
     * arrives within the debounce window.
     */
    @Override
    public void getWatchList(String type, String sorting)
    {
        requestSubject.onNext(new WatchListRequest(type, sorting));
    }

    /**
     * Dispatches on the exact type key. An unknown type does nothing, so the view gets no update
     * at all, and a null type throws on equals. The sorting argument is used only by the
     * watch-list branch.
     */
    private void executeGetWatchList(String type, String sorting)
    {
        if (type.equals("MY_NOW_TYPE_WATCH_LIST"))
        {
            // Must run before getU3WatchList because that call reads sorter when it builds its
            // request. Reversing the two would send the previous sort, or null on the first load.
            buildSorter(sorting); // build sorting attribute for API by using sorting which was passed from UI.
            getU3WatchList();
        }
        else if (type.equals("MY_NOW_TYPE_HISTORY"))
        {
            getU3History();
        }
        else if (type.equals("MY_NOW_TYPE_DEMAND"))
        {
            getMyOnDemand();
        }
        else if (type.equals("MY_NOW_TYPE_CHANNEL"))
        {
            getMyChannel();
        }
        else if (type.equals("MY_NOW_TYPE_RENTED"))
        {
            getMyCurrentPlaylist();
        }
    }

    /**
     * get MyNow WatchList
     */
    private void getU3WatchList()
    {
        // Fetches the watch list with the current sorter and turns each entry into a display item.
        // At the same time it builds a map from item id to domain watch-list entry, which becomes
        // the shared watch-list state at the end of the success callback.
        addDisposable(mModel.getU3WatchList(sorter).subscribe(new Consumer<String>()
                                                              {
                                                                  @Override
                                                                  public void accept(String s) throws Throwable
                                                                  {
                                                                      WatchListResponse result = JSON.parseObject(s, WatchListResponse.class);
                                                                      // Filled inside the loop and published after the
                                                                      // branches. On a non-SUCCESS code or an empty
                                                                      // response it stays empty, and the shared watch list
                                                                      // is still replaced with that empty map.
                                                                      Map<String, com.obmemex.common.model.domain.WatchListResponse> map = new HashMap<>();
                                                                      if ("SUCCESS".equals(result.getResponseCode()))
                                                                      {
                                                                          if (result.getResponse() != null && result.getResponse().size() > 0)
                                                                          {
                                                                              ArrayList<MovieList.Item> list = new ArrayList<>();
                                                                              // Counts entries in response order and stores the
                                                                              // count as each item's fake position. For example,
                                                                              // the third entry gets 2.
                                                                              int widgetPosition = 0;
                                                                              for (WatchListResponse.ResponseDTO responseDTO : result.getResponse())
                                                                              {
                                                                                  MovieList.Item item = new MovieList.Item();
                                                                                  WatchListResponse.ResponseDTO.OtherInfoDTO otherInfo = responseDTO.getOtherInfo();
                                                                                  item.setFakePosition(widgetPosition);
                                                                                  widgetPosition++;
                                                                                  // Every row from this endpoint is by definition
                                                                                  // already in the watch list, so the flag is set
                                                                                  // without a lookup.
                                                                                  item.setInWatchList(true);

                                                                                  MovieList.Item displayItem = null;

                                                                                  // Programme-guide and recording types (epg,
                                                                                  // epgSeries, npvr, npvrSeries) take their art from
                                                                                  // the EPG image folder without resizing, or fall
                                                                                  // back to a full channel logo. Every other type uses
                                                                                  // the VOD image folder with resizing switched on.
                                                                                  if ("epgSeries".equals(responseDTO.getType()) || "epg".equals(responseDTO.getType()) || "npvr".equals(responseDTO.getType()) || "npvrSeries".equals(responseDTO.getType()))
                                                                                  {
                                                                                      // use the portrait image when present, otherwise the channel logo.
                                                                                      if (!TextUtils.isEmpty(responseDTO.getPortraitImage()))
                                                                                      {
                                                                                          displayItem = appendPortraitImageStyle(responseDTO.getChannelId(), responseDTO.getPortraitImage(), item, true, RailType.my_now_watchlist);
                                                                                      }
                                                                                      else
                                                                                      {
                                                                                          // Used when the entry has no portrait image. The
                                                                                          // tile becomes the channel preview logo built from
                                                                                          // the channel id and gets the channel variant of the
                                                                                          // watch-list rail type.
                                                                                          displayItem = appendChannelStyle(responseDTO.getChannelId(), item, RailType.my_now_watchlist_channel);
                                                                                      }
                                                                                  }
                                                                                  else
                                                                                  {
                                                                                      // Non-EPG types always go through the portrait style
                                                                                      // with the VOD folder, even when the portrait image
                                                                                      // is null; checkImageUrl then leaves both image URLs
                                                                                      // null.
                                                                                      displayItem = appendPortraitImageStyle(responseDTO.getChannelId(), responseDTO.getPortraitImage(), item, false, RailType.my_now_watchlist);
                                                                                  }

                                                                                  // Both style helpers mutate and return the item they
                                                                                  // are given, so displayItem is the same object as
                                                                                  // item and the setters below complete that one row.
                                                                                  displayItem.setNodeId(responseDTO.getId());
                                                                                  // String concatenation turns the end date into text.
                                                                                  // A null end date becomes the four-letter text null
                                                                                  // rather than an empty value.
                                                                                  displayItem.setEndTime(responseDTO.getEndDate() + "");


                                                                                  displayItem.setBackgroundImage(responseDTO.getLandscapeImage());
                                                                                  displayItem.setLibraryLogo(responseDTO.getLogo());
                                                                                  displayItem.setName(responseDTO.getTitle());
                                                                                  displayItem.setType(responseDTO.getType());

                                                                                  // Grouping and alternative data exist only inside
                                                                                  // otherInfo. Without it these fields stay unset, and
                                                                                  // the isGroup check below then treats the entry as a
                                                                                  // single item.
                                                                                  if (otherInfo != null)
                                                                                  {
                                                                                      displayItem.setIsAlternatives(otherInfo.getIsAlternatives());
                                                                                      displayItem.setIsGroup(otherInfo.getIsGroup());
                                                                                      displayItem.setItemList(otherInfo.getItemList());
                                                                                      displayItem.setOriItemId(otherInfo.getOriItemId());
                                                                                      displayItem.setOriItemType(otherInfo.getOriItemType());
                                                                                      displayItem.setCid(otherInfo.getCid());
                                                                                      displayItem.setSid(otherInfo.getSid());
                                                                                  }


                                                                                  // Chooses the secondary label. An untitled entry
                                                                                  // shows its episode name from the title components.
                                                                                  // A titled entry shows its library display name. An
                                                                                  // untitled entry without title components gets no
                                                                                  // label.
                                                                                  if (responseDTO.getTitle() == null)
                                                                                  {
                                                                                      if (responseDTO.getTitleComponents() != null)
                                                                                      {
                                                                                          displayItem.setLibraryDisplayName(responseDTO.getTitleComponents().getEpisodeName());
                                                                                      }
                                                                                  }
                                                                                  else
                                                                                  {
                                                                                      displayItem.setLibraryDisplayName(responseDTO.getLibraryDisplayName());
                                                                                  }


                                                                                  MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                                                                                  itemInfo.setCp_name(responseDTO.getLibraryDisplayName());
                                                                                  itemInfo.setId(responseDTO.getId());
                                                                                  itemInfo.setCaption(responseDTO.getTitle());
                                                                                  // Watch-list rows carry no rating, so the
                                                                                  // classification is set to an empty string rather
                                                                                  // than left unset.
                                                                                  itemInfo.setClassification("");

                                                                                  if (otherInfo != null)
                                                                                  {
                                                                                      // Missing dates default to 0. The start date comes
                                                                                      // from the entry itself, yet it is also set only
                                                                                      // inside this otherInfo branch, so an entry without
                                                                                      // otherInfo keeps none of the three dates.
                                                                                      itemInfo.setAddDate(otherInfo.getLastAddDate() != null ? otherInfo.getLastAddDate() : 0);
                                                                                      itemInfo.setExpiredDate(otherInfo.getExpiryDate() != null ? otherInfo.getExpiryDate() : 0);
                                                                                      itemInfo.setStartDate(responseDTO.getStartDate() != null ? responseDTO.getStartDate() : 0);
                                                                                  }

                                                                                  displayItem.setItemInfo(itemInfo);

                                                                                  list.add(displayItem);

                                                                                  // A group row is shown once in the list but is
                                                                                  // registered in the map once per member. Each
                                                                                  // comma-separated itemList part is split at
                                                                                  // underscores into id and type. For example,
                                                                                  // "101_product,202_series" adds keys 101 and 202,
                                                                                  // each built from the group entry with that member's
                                                                                  // id and type.
                                                                                  if ("Y".equals(displayItem.getIsGroup()))
                                                                                  {
                                                                                      // itemList entries look like "<id>_<type>", separated by commas
                                                                                      String[] itemArray = displayItem.getItemList().split(",");
                                                                                      for (int n = 0; n < itemArray.length; n++)
                                                                                      {
                                                                                          String[] itemArrayId = itemArray[n].split("_");
                                                                                          String itemID = itemArrayId[0];
                                                                                          String itemType = itemArrayId[1];
                                                                                          map.put(itemID, convert2GroupWatchListResponse(responseDTO, itemID, itemType));
                                                                                      }
                                                                                  }
                                                                                  else
                                                                                  {
                                                                                      // Single items are keyed by their own id. If two
                                                                                      // entries share an id, the later one overwrites the
                                                                                      // earlier in the map, although both stay in the
                                                                                      // display list.
                                                                                      map.put(responseDTO.getId(), convert2WatchListResponse(responseDTO));
                                                                                  }
                                                                              }
                                                                              // Watch list and history pass 6 as the count and the
                                                                              // type key so the view knows which list the rows
                                                                              // belong to. Empty and unsuccessful responses pass
                                                                              // null instead of an empty list.
                                                                              mView.updateList(list, 6, "MY_NOW_TYPE_WATCH_LIST");
                                                                          }
                                                                          else
                                                                          {
                                                                              mView.updateList(null, 6, "MY_NOW_TYPE_WATCH_LIST");
                                                                          }
                                                                      }
                                                                      else
                                                                      {
                                                                          mView.updateList(null, 6, "MY_NOW_TYPE_WATCH_LIST");

                                                                      }
                                                                      // Runs after every successful callback, whatever the
                                                                      // response code. It replaces the state that
                                                                      // getU3History consults through checkIdInWatchList.
                                                                      WatchListUtils.getInstance().putCurrentUserWatchList(map);
                                                                  }
                                                              }, new ErrorConsumer()
                                                              {
                                                                  @Override
                                                                  protected void error(ApiException e)
                                                                  {
                                                                      // The code is compared as text against "1002", which
                                                                      // opens the back-to-home dialog. Any other error
                                                                      // with a message opens a message dialog. The toast
                                                                      // below runs in both cases, so the user gets a
                                                                      // dialog and a toast together.
                                                                      if (e.getCode().equals(String.valueOf(1002)))
                                                                      { // back to Home
                                                                          DialogUtils.showBack2HomeDialog(mContext);

                                                                      }
                                                                      else if (!TextUtils.isEmpty(e.getMessage()))
                                                                      {
                                                                          DialogUtils.showMsgDialog(mContext, e.getMessage());
                                                                      }

                                                                      mView.showToastMessage(e.getErrorMsg());
                                                                  }
                                                              }
        ));
    }

    /**
     * get MyNow History
     * */
    private void getU3History()
    {
        // Loads viewing history, logs the raw JSON and builds rows only for product, series,
        // channel and recording entries. Entries of any other type are dropped silently.
        addDisposable(mCommonModel.getU3History().subscribe(new Consumer<String>()
                                                            {
                                                                @Override
                                                                public void accept(String response) throws Throwable
                                                                {

                                                                    PccwLogger.json("getU3History Response", response);

                                                                    HistoryResponse result = JSON.parseObject(response, HistoryResponse.class);

                                                                    if ("SUCCESS".equals(result.getResponseCode()))
                                                                    {
                                                                        if (result.getResponse() != null && result.getResponse().size() > 0)
                                                                        {
                                                                            ArrayList<MovieList.Item> list = new ArrayList<>();
                                                                            for (HistoryResponse.ResponseDTO responseDTO : result.getResponse())
                                                                            {
                                                                                MovieList.Item item = new MovieList.Item();
                                                                                // Set before the type branches, but an item whose
                                                                                // type matches no branch is never added, so the
                                                                                // value then goes unused.
                                                                                item.setType(responseDTO.getType());
                                                                                // VOD history rows get every image normalised with
                                                                                // the VOD folder prefix. The in-watch-list flag
                                                                                // comes from the shared map that the last watch-list
                                                                                // load wrote, so it reflects that load rather than
                                                                                // the server's current state.
                                                                                if ("product".equals(responseDTO.getType()) || "series".equals(responseDTO.getType()))
                                                                                {
                                                                                    item.setNodeId(responseDTO.getId());
                                                                                    item.setImageUrl(checkImageUrl(responseDTO.getPortraitImage(), "https://images.streaming-host.example/shares/vod_images/"));
                                                                                    item.setBackgroundImage(checkImageUrl(responseDTO.getLandscapeImage(), "https://images.streaming-host.example/shares/vod_images/"));
                                                                                    item.setLibraryLogo(checkImageUrl(responseDTO.getLogo(), "https://images.streaming-host.example/shares/vod_images/"));
                                                                                    item.setName(responseDTO.getTitle());
                                                                                    item.setRailType(RailType.my_now_history);
                                                                                    item.setSubImageUrl(checkImageUrl(responseDTO.getImage(), "https://images.streaming-host.example/shares/vod_images/"));
                                                                                    item.setInWatchList(WatchListUtils.getInstance().checkIdInWatchList(responseDTO.getId()));
                                                                                    MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                                                                                    itemInfo.setId(responseDTO.getId());
                                                                                    itemInfo.setCp_name(responseDTO.getLibraryDisplayName());
                                                                                    itemInfo.setCaption(responseDTO.getTitle());
                                                                                    itemInfo.setClassification("");
                                                                                    item.setItemInfo(itemInfo);
                                                                                    list.add(item);
                                                                                }
                                                                                else if ("channel".equals(responseDTO.getType()))
                                                                                {
                                                                                    // The playable map is fetched again for each channel
                                                                                    // entry. Channels not playable in the app are left
                                                                                    // out of the history entirely rather than shown
                                                                                    // disabled.
                                                                                    Map<String, Boolean> map = EntitledChannelListUtils.getChannelIdAndAppPlayableMap();
                                                                                    if (EntitledChannelListUtils.isChannelPlayableInApp(responseDTO.getChannelId().toString(), map))
                                                                                    {
                                                                                        // The preview logo is the channel-preview prefix
                                                                                        // followed by the channel id. For example, channel
                                                                                        // 81 yields a URL ending in ch81. The same URL
                                                                                        // serves as both image and sub-image.
                                                                                        String url = "https://images.streaming-host.example/shares/channelPreview/img/en_us/color/ch" + responseDTO.getChannelId();
                                                                                        item.setNodeId(responseDTO.getId());
                                                                                        item.setImageUrl(url);
                                                                                        item.setSubImageUrl(url);

                                                                                        // Same logo styling as appendChannelStyle, with full
                                                                                        // logo and 22 on each side, but it sets neither the
                                                                                        // resize flag nor goes through the helper, and it
                                                                                        // uses the history-channel rail type.
                                                                                        item.setFullLogo(true);
                                                                                        item.setLogoMarginLeft(22);
                                                                                        item.setLogoMarginRight(22);
                                                                                        item.setName(responseDTO.getTitle());
                                                                                        item.setRailType(RailType.my_now_history_channel);
                                                                                        item.setEpgChannel(String.valueOf(responseDTO.getChannelId()));

                                                                                        list.add(item);
                                                                                    }
                                                                                }
                                                                                else if ("npvr".equals(responseDTO.getType()) || "npvrSeries".equals(responseDTO.getType()))
                                                                                {
                                                                                    MovieList.Item displayItem = null;
                                                                                    if (!TextUtils.isEmpty(responseDTO.getPortraitImage()))
                                                                                    {
                                                                                        displayItem = appendPortraitImageStyle(responseDTO.getChannelId(), responseDTO.getPortraitImage(), item, true, RailType.my_now_history_npvr);
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        displayItem = appendChannelStyle(responseDTO.getChannelId(), item, RailType.my_now_history_npvr_channel);
                                                                                    }
                                                                                    displayItem.setNodeId(responseDTO.getId());
                                                                                    displayItem.setName(responseDTO.getTitle());
                                                                                    displayItem.setEpgChannel(String.valueOf(responseDTO.getChannelId()));
                                                                                    // Recording rows carry only an id in their item
                                                                                    // info. There is no caption, provider name or
                                                                                    // classification, unlike the VOD history rows.
                                                                                    MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                                                                                    itemInfo.setId(responseDTO.getId());
                                                                                    displayItem.setItemInfo(itemInfo);

                                                                                    list.add(displayItem);
                                                                                }

                                                                            }
                                                                            mView.updateList(list, 6, "MY_NOW_TYPE_HISTORY");
                                                                        }
                                                                        else
                                                                        {
                                                                            mView.updateList(null, 6, "MY_NOW_TYPE_HISTORY");

                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        mView.updateList(null, 6, "MY_NOW_TYPE_HISTORY");
                                                                    }
                                                                }
                                                            }, new ErrorConsumer()
                                                            {
                                                                @Override
                                                                protected void error(ApiException e)
                                                                {
                                                                    if (e.getCode().equals(String.valueOf(1002)))
                                                                    {// back to Home
                                                                        DialogUtils.showBack2HomeDialog(mContext);
                                                                    }
                                                                    else if (!TextUtils.isEmpty(e.getMessage()))
                                                                    {
                                                                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                                                                    }
                                                                    mView.showToastMessage(e.getErrorMsg());
                                                                }
                                                            }
        ));
    }

    /**
     * GET MyNow demand list
     */
    private void getMyOnDemand()
    {
        // Loads the user's on-demand libraries. It flattens the child nodes of every next-level
        // node into one list of full-logo tiles that use the library image from the VOD folder.
        addDisposable(mCommonModel.getMyOnDemand().subscribe(new Consumer<String>()
                                                             {
                                                                 @Override
                                                                 public void accept(String response) throws Throwable
                                                                 {

                                                                     MyOnDemandResponse result = JSON.parseObject(response, MyOnDemandResponse.class);

                                                                     if ("SUCCESS".equals(result.getResponseCode()))
                                                                     {
                                                                         // Requires the response, its next-level node list
                                                                         // and at least one node. Nodes without children are
                                                                         // skipped, so a response whose nodes are all
                                                                         // childless sends an empty list rather than null.
                                                                         if (result.getResponse() != null && result.getResponse().getNextLevelNode() != null && result.getResponse().getNextLevelNode().size() > 0)
                                                                         {
                                                                             ArrayList<MovieList.Item> list = new ArrayList<>();
                                                                             for (MyOnDemandResponse.ResponseDTO.NextLevelNodeDTO nextLevelNodeDTO : result.getResponse().getNextLevelNode())
                                                                             {
                                                                                 List<MyOnDemandResponse.ResponseDTO.NextLevelNodeDTO.ChildNodeDTO> childNodeDTOList = nextLevelNodeDTO.getChildNode();
                                                                                 if (childNodeDTOList != null && childNodeDTOList.size() > 0)
                                                                                 {
                                                                                     for (MyOnDemandResponse.ResponseDTO.NextLevelNodeDTO.ChildNodeDTO childNodeDTO : childNodeDTOList)
                                                                                     {
                                                                                         String child = childNodeDTO.getImage();
                                                                                         MovieList.Item item = new MovieList.Item();
                                                                                         item.setNodeId(childNodeDTO.getNodeId());
                                                                                         item.setImageUrl(checkImageUrl(child, "https://images.streaming-host.example/shares/vod_images/"));
                                                                                         item.setName(childNodeDTO.getDisplayName());
                                                                                         item.setDisPlayTitleName(childNodeDTO.getDisplayName());
                                                                                         item.setRailType(RailType.my_now_demand);
                                                                                         // Library images are shown at their own size, unlike
                                                                                         // the VOD watch-list tiles, which have resizing
                                                                                         // switched on.
                                                                                         item.setNeedResizeImage(false);

                                                                                         MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                                                                                         itemInfo.setId(childNodeDTO.getNodeId());
                                                                                         itemInfo.setCaption(childNodeDTO.getDisplayName());
                                                                                         item.setItemInfo(itemInfo);
                                                                                         item.setFullLogo(true);

                                                                                         list.add(item);

                                                                                     }
                                                                                 }
                                                                             }
                                                                             // Library and channel lists pass 5 as the count,
                                                                             // while the watch list, history and rented lists
                                                                             // pass 6.
                                                                             mView.updateList(list, 5, "MY_NOW_TYPE_DEMAND");
                                                                         }
                                                                         else
                                                                         {
                                                                             mView.updateList(null, 5, "MY_NOW_TYPE_DEMAND");
                                                                         }
                                                                     }
                                                                     else
                                                                     {
                                                                         mView.updateList(null, 5, "MY_NOW_TYPE_DEMAND");
                                                                     }
                                                                 }
                                                             }, new ErrorConsumer()
                                                             {
                                                                 @Override
                                                                 protected void error(ApiException e)
                                                                 {
                                                                     if (e.getCode().equals(String.valueOf(1002)))
                                                                     {// back to Home
                                                                         DialogUtils.showBack2HomeDialog(mContext);

                                                                     }
                                                                     else if (!TextUtils.isEmpty(e.getMessage()))
                                                                     {
                                                                         DialogUtils.showMsgDialog(mContext, e.getMessage());
                                                                     }

                                                                     mView.showToastMessage(e.getErrorMsg());
                                                                 }
                                                             }
        ));
    }

    /**
     * get MyNow channel list
     * */
    private void getMyChannel()
    {
        // Loads the user's channels, keeps only those playable in the app and, for Chinese UI
        // language, replaces each channel name with the name from the channel list manager's
        // samples.
        addDisposable(mModel.getMyChannel().subscribe(new Consumer<String>()
                                                      {
                                                          @Override
                                                          public void accept(String response) throws Throwable
                                                          {
                                                              MyChannelResponse result = JSON.parseObject(response, MyChannelResponse.class);

                                                              if ("SUCCESS".equals(result.getResponseCode()))
                                                              {
                                                                  if (result.getResponse() != null && result.getResponse().getChannels() != null && result.getResponse().getChannels().size() > 0)
                                                                  {
                                                                      ArrayList<MovieList.Item> list = new ArrayList<>();
                                                                      List<MyChannelResponse.ResponseDTO.ChannelsDTO> channelsDTOList = result.getResponse().getChannels();
                                                                      Map<String, Boolean> channelIdAndAppPlayableMap = EntitledChannelListUtils.getChannelIdAndAppPlayableMap();
                                                                      // Marks only the first channel actually added.
                                                                      // Skipped or unplayable channels do not consume the
                                                                      // flag. For example, with channels 535, 12 (not
                                                                      // playable) and 33, channel 33 gets first = true.
                                                                      boolean first = true;
                                                                      for (MyChannelResponse.ResponseDTO.ChannelsDTO channelDTO : channelsDTOList)
                                                                      {
                                                                          int channelID = channelDTO.getChannelId();
                                                                          // Channel 535 is excluded before the playability
                                                                          // check, so it never appears even when playable.
                                                                          if (channelID == 535)
                                                                          {
                                                                              continue;
                                                                          }
                                                                          // The string form of the id is used for the
                                                                          // playability lookup, the node id and the item-info
                                                                          // id, so a sample's channelId must match this text
                                                                          // form for the renaming below to apply.
                                                                          String channelId = String.valueOf(channelID);
                                                                          if (EntitledChannelListUtils.isChannelPlayableInApp(channelId, channelIdAndAppPlayableMap))
                                                                          {
                                                                              String url = "https://images.streaming-host.example/shares/channelPreview/img/en_us/color/ch" + channelID;

                                                                              MovieList.Item item = new MovieList.Item();
                                                                              item.setNodeId(channelId);

                                                                              item.setImageUrl(url);
                                                                              item.setName(channelDTO.getName());
                                                                              item.setRailType(RailType.my_now_channel);
                                                                              item.setFirst(first);
                                                                              item.setFavorite(channelDTO.getIsFavorite());

                                                                              MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                                                                              itemInfo.setId(channelId);
                                                                              itemInfo.setCaption(channelDTO.getName());
                                                                              item.setItemInfo(itemInfo);

                                                                              list.add(item);

                                                                              first = false;
                                                                          }
                                                                      }

                                                                      // Localised names come from the samples rather than
                                                                      // the API. If the sample list is null, the API names
                                                                      // stay.
                                                                      if (CommonConstant.isZhLang())
                                                                      {
                                                                          List<Sample> samples = ChannelListManager.getInstance().getSamples();
                                                                          if (samples != null)
                                                                          {
                                                                              // The anyMatch predicate always returns false, so it
                                                                              // never stops early and walks every sample for each
                                                                              // item. When several samples share a channel id, the
                                                                              // last one's name wins.
                                                                              list.stream().forEach(item -> samples.stream()
                                                                                                                   .anyMatch(sample -> {
                                                                                                                       if (item.getNodeId().equals(sample.channelId))
                                                                                                                       {
                                                                                                                           item.setName(sample.getChannelName());
                                                                                                                       }
                                                                                                                       return false;
                                                                                                                   }));
                                                                          }
                                                                      }

                                                                      mView.updateList(list, 5, "MY_NOW_TYPE_CHANNEL");
                                                                  }
                                                                  else
                                                                  {
                                                                      mView.updateList(null, 5, "MY_NOW_TYPE_CHANNEL");

                                                                  }
                                                              }
                                                              else
                                                              {
                                                                  mView.updateList(null, 5, "MY_NOW_TYPE_CHANNEL");

                                                              }
                                                          }
                                                      }, new ErrorConsumer()
                                                      {
                                                          @Override
                                                          protected void error(ApiException e)
                                                          {
                                                              if (e.getCode().equals(String.valueOf(1002)))
                                                              {
                                                                  DialogUtils.showBack2HomeDialog(mContext);

                                                              }
                                                              else if (!TextUtils.isEmpty(e.getMessage()))
                                                              {
                                                                  DialogUtils.showMsgDialog(mContext, e.getMessage());
                                                              }

                                                              mView.showToastMessage(e.getErrorMsg());
                                                          }
                                                      }
        ));
    }

    /**
     * get MyNow Rented current play list
     */
    private void getMyCurrentPlaylist()
    {
        // Rented playlist flow: fetch the playlist, collect product and series ids, fetch details
        // for both sets, merge them into rows and show them. Because the detail calls depend on
        // the ids, the steps are chained in one Rx pipeline under a single disposable.
        addDisposable(
                // Step1: Get all MyCurrentPlayList response
                mModel
                        .getMyCurrentPlaylist()
                        // Step2: Collect all productId and seriesId in this MyCurrentPlayList
                        .map(response ->
                        {
                            MyCurrentPlaylistResponse result          = JSONObject.parseObject(response, MyCurrentPlaylistResponse.class);
                            boolean                   isProductEmpty = CollectionsUtils.isEmptyList(result.getProductList());
                            boolean                   isSeriesEmpty  = CollectionsUtils.isEmptyList(result.getSeriesList());

                            // Proceeds when the response is SUCCESS and at least one of the two
                            // lists has entries. A product-only or series-only playlist still
                            // continues, with an empty id list for the other side.
                            if ("SUCCESS".equals(result.getResponseCode()) && !(isProductEmpty && isSeriesEmpty))
                            {
                                // Blank ids are filtered out after mapping, so a non-empty
                                // playlist can still end up with empty id lists that are sent to
                                // the detail calls.
                                List<String> productIds = isProductEmpty ? new ArrayList<String>() : result.getProductList().stream().map(product -> product.getProductId()).filter(productId -> !TextUtils.isEmpty(productId)).collect(Collectors.toList());
                                List<String> seriesIds  = isSeriesEmpty ? new ArrayList<String>() : result.getSeriesList().stream().map(series -> series.getSeriesId()).filter(seriesId -> !TextUtils.isEmpty(seriesId)).collect(Collectors.toList());
                                PccwLogger.ii("Collect all productId and seriesId in MyCurrentPlayList");
                                // The order is significant: index 0 holds product ids and index 1
                                // holds series ids, and the detail step reads them by those
                                // positions.
                                return Arrays.asList(productIds, seriesIds);
                            }
                            PccwLogger.ii("MyCurrentPlayList is empty");
                            // The empty case updates the view here, inside the map step. Returning
                            // an empty list then makes the pipeline finish without reaching the
                            // subscriber.
                            mView.updateList(null, 6, "MY_NOW_TYPE_RENTED");
                            return new ArrayList<List<String>>();
                        })

                        // Step3: If MyCurrentPlaylist is not empty, then take the action which retrieve all product and series detail info.
                        .takeWhile(param -> CollectionsUtils.isNotEmptyList(param))


                        // Step4: Retrieve all product and series detail info
                        .flatMap(param ->
                        {
                            PccwLogger.ii("Retrieve all product and series detail info.");
                            // concatArray subscribes to the product call first and the series call
                            // second, so toList collects their JSON strings in that order. The
                            // merge step depends on this and reads the product response at index 0
                            // and the series response at index 1.
                            return Observable.concatArray(mModel.getVodProductDetail(param.get(0)), mModel.getVodSeriesDetail(param.get(1)));
                        })

                        // Step5: Collect all product details and series details to list for UI displaying
                        .toList()
                        .filter(param -> CollectionsUtils.isNotEmptyList(param))
                        .map(param ->
                        {
                            ArrayList<MovieList.Item> list                     = new ArrayList<>();
                            VodProductDetailResponse productDetailResponse    = JSONObject.parseObject(param.get(0), VodProductDetailResponse.class);
                            VodSeriesDetailResponse  seriesSeriesListResponse = JSONObject.parseObject(param.get(1), VodSeriesDetailResponse.class);
                            String                   imageBaseUrl             = "https://images.streaming-host.example/shares/vod_images/";

                            productDetailResponse
                                    .getProductDetailList()
                                    .forEach(productDetailItem ->
                                    {
                                        // if "isWebPlatform" is equals to "N", then filter this item.
                                        if (!productDetailItem.getIsWebPlatform().equals("N"))
                                        {
                                            // Product rows use the episode id as node id and
                                            // series rows use the series id, matching the ids put
                                            // into item info by the transformer.
                                            list.add(transformMyCurrentPlaylistResponse(productDetailItem, null, productDetailItem.getEpisodeId(), imageBaseUrl));
                                        }
                                    });

                            seriesSeriesListResponse
                                    .getSeriesDetailList()
                                    .forEach(seriesDetailItem -> list.add(transformMyCurrentPlaylistResponse(null, seriesDetailItem, seriesDetailItem.getSeriesId(), imageBaseUrl)));

                            PccwLogger.ii("Transform all ProductDetailDTO and SeriesDetailDTO to MovieList.Item");
                            return list;
                        })

                        // Step6: Display rented current play list to UI
                        .subscribe(movieList ->
                                   {
                                       PccwLogger.ii("Finally display Rented view ");
                                       // Rented rows replace the view list with the count of 6 and
                                       // the rented type key.
                                       mView.updateList(movieList, 6, "MY_NOW_TYPE_RENTED");
                                   },
                                   new ErrorConsumer()
                                   {
                                       @Override
                                       protected void error(ApiException e)
                                       {
                                           // Same handling as the other loaders. It also receives
                                           // failures from the JSON parsing and detail steps,
                                           // because errors anywhere in the chain end up in this
                                           // consumer.
                                           if (e.getCode().equals(String.valueOf(1002)))
                                           { // back to Home
                                               DialogUtils.showBack2HomeDialog(mContext);
                                           }
                                           else if (!TextUtils.isEmpty(e.getMessage()))
                                           {
                                               DialogUtils.showMsgDialog(mContext, e.getMessage());
                                           }
                                           mView.showToastMessage(e.getErrorMsg());
                                       }
                                   }
                        ));
    }

    /**
     * Some image urls are complete and some are not.
     * If url is incomplete, then add prefix and stitch them.
     */
    private String checkImageUrl(String imageUrl, String urlPrefix)
    {
        // Normalises image paths. Null stays null. A value starting with http, which includes
        // https, is kept unchanged. Anything else gets the prefix in front, so "abc.jpg" with the
        // VOD prefix becomes the prefix followed by abc.jpg.
        if (imageUrl == null)
        {
            return null;
        }

        // Check the string is start with https or http or not, if not then add prefix and stitch them.
        if (!imageUrl.startsWith("https") && !imageUrl.startsWith("http"))
        {
            return urlPrefix + imageUrl;
        }
        else
        {
            return imageUrl;
        }
    }


    /**
     * Converts a watch-list DTO entry into the common domain type stored in the shared watch-list
     * map. It copies the id, type, cid, sid and image path.
     */
    private com.obmemex.common.model.domain.WatchListResponse convert2WatchListResponse(WatchListResponse.ResponseDTO item)
    {
        com.obmemex.common.model.domain.WatchListResponse temp = new com.obmemex.common.model.domain.WatchListResponse();
        temp.setItemId(item.getId());
        temp.setItemType(item.getType());
        temp.setCid(item.getCid());
        temp.setSid(item.getSid());
        temp.setImagePath(item.getImage());

        WatchListResponse.ResponseDTO.OtherInfoDTO otherInfo = item.getOtherInfo();

        return temp;
    }

    /**
     * Variant for group members. The id and type come from the parsed itemList part, while cid,
     * sid and image are copied from the parent group entry, so every member of a group shares
     * them.
     */
    private com.obmemex.common.model.domain.WatchListResponse convert2GroupWatchListResponse(WatchListResponse.ResponseDTO item, String itemID, String itemType)
    {
        com.obmemex.common.model.domain.WatchListResponse temp = new com.obmemex.common.model.domain.WatchListResponse();
        temp.setItemId(itemID);
        temp.setItemType(itemType);
        temp.setCid(item.getCid());
        temp.setSid(item.getSid());
        temp.setImagePath(item.getImage());

        WatchListResponse.ResponseDTO.OtherInfoDTO otherInfo = item.getOtherInfo();

        return temp;
    }

    /**
     * Builds one rented row from either a product detail or a series detail; the non-null argument
     * decides which. It returns null if both are null. Product rows take episode title and episode
     * id, series rows take series title and series id.
     */
    private MovieList.Item transformMyCurrentPlaylistResponse(VodProductDetailResponse.ProductDetailListDTO productDetailItem, VodSeriesDetailResponse.SeriesDetailListDTO seriesDetailItem, String nodeId, String imageBaseUrl)
    {
        if (productDetailItem == null && seriesDetailItem == null)
        {
            return null;
        }
        boolean isProduct = productDetailItem != null;

        MovieList.Item item = new MovieList.Item();
        item.setNodeId(nodeId);
        item.setRailType(RailType.my_now_rented);
        item.setType(isProduct ? "product" : "series");
        item.setName(isProduct ? productDetailItem.getEpisodeTitle() : seriesDetailItem.getSeriesTitle());
        item.setLibraryDisplayName(isProduct ? productDetailItem.getLibraryDisplayName() : seriesDetailItem.getLibraryDisplayName());

        MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
        itemInfo.setId(isProduct ? productDetailItem.getEpisodeId() : seriesDetailItem.getSeriesId());
        itemInfo.setCaption(isProduct ? productDetailItem.getEpisodeTitle() : seriesDetailItem.getSeriesTitle());
        itemInfo.setCp_name(isProduct ? productDetailItem.getLibraryDisplayName() : seriesDetailItem.getLibraryDisplayName());
        itemInfo.setClassification(isProduct ? productDetailItem.getWebClassification() : seriesDetailItem.getWebClassification());

        // The portrait image is normalised with the VOD base URL passed in by the caller, so
        // relative paths become full URLs.
        item.setImageUrl(checkImageUrl(isProduct ? productDetailItem.getPortraitImage() : seriesDetailItem.getPortraitImage(), imageBaseUrl));
        item.setItemInfo(itemInfo);
        return item;
    }


    /**
     * Wraps the single cid in a list for the model call. The result is only written to the debug
     * log and nothing reaches the view; failures go through the shared error handling.
     */
    @Override
    public void getNpvrSeriesListList(String cid)
    {
        List<String> cidList = new ArrayList<>();
        cidList.add(cid);
        addDisposable(mCommonModel.getNpvrSeriesListList(cidList).subscribe(new Consumer<String>()
                                                                            {
                                                                                @Override
                                                                                public void accept(String s) throws Throwable
                                                                                {
                                                                                    Log.d(TAG, "json=" + s);
                                                                                }
                                                                            }, new ErrorConsumer()
                                                                            {
                                                                                @Override
                                                                                protected void error(ApiException e)
                                                                                {
                                                                                    if (e.getCode().equals(String.valueOf(1002)))
                                                                                    { // back to Home
                                                                                        DialogUtils.showBack2HomeDialog(mContext);
                                                                                    }
                                                                                    else if (!TextUtils.isEmpty(e.getMessage()))
                                                                                    {
                                                                                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                                                                                    }
                                                                                    mView.showToastMessage(e.getErrorMsg());
                                                                                }
                                                                            }
        ));
    }

    /**
     * build request sorting by using param:sorting for calling http url.
     */
    private void buildSorter(String sorting)
    {
        // Maps the sorting label chosen in the UI to the API sort field. fetchString returns, for
        // each resource id, a list of strings, and the label is matched against these lists in
        // order: added time, then latest, then expiry. A label matching none of them falls back to
        // addTime. For example, a label found only under sorting_time_latest sets startTime.
        Integer[] sortingIds = {R.string.sorting_time_add, R.string.sorting_time_latest, R.string.sorting_time_expired};
        Map<Integer, List<String>> sortingItemsMap = ContextResKt.fetchString(mContext, sortingIds);
        if (sortingItemsMap.get(R.string.sorting_time_add).contains(sorting))
        {
            sorter = "addTime";
        }
        else if (sortingItemsMap.get(R.string.sorting_time_latest).contains(sorting))
        {
            sorter = "startTime";
        }
        else if (sortingItemsMap.get(R.string.sorting_time_expired).contains(sorting))
        {
            sorter = "endTime";
        }
        else
        {
            sorter = "addTime";
        }
    }

    /**
     * Turns an item into a full-width channel logo tile. It uses the channel-preview prefix plus
     * the channel id for both image and sub-image, sets margins of 22 on each side and switches
     * resizing on. It then mutates and returns the same item for chaining.
     */
    private MovieList.Item appendChannelStyle(Integer channelId, MovieList.Item item, RailType railType)
    {
        String url = "https://images.streaming-host.example/shares/channelPreview/img/en_us/color/ch" + channelId;
        item.setImageUrl(url);
        item.setSubImageUrl(url);
        item.setFullLogo(true);
        item.setLogoMarginLeft(22);
        item.setLogoMarginRight(22);

        item.setNeedResizeImage(true);

        item.setRailType(railType);
        item.setEpgChannel(String.valueOf(channelId));

        return item;
    }

    /**
     * Chooses the EPG or VOD image folder and normalises the portrait image against it for both
     * image and sub-image. Resizing is switched on only for VOD art. An absolute portrait URL is
     * used as is, whatever the flag.
     */
    private MovieList.Item appendPortraitImageStyle(Integer channelId, String portraitImage, MovieList.Item item, boolean isEpgImage, RailType railType)
    {
        String imageUrl = isEpgImage ? "shares/epg_images/" : "shares/vod_images/";
        String url      = "https://images.streaming-host.example/" + imageUrl;

        item.setNeedResizeImage(!isEpgImage);

        item.setImageUrl(checkImageUrl(portraitImage, url));
        item.setSubImageUrl(checkImageUrl(portraitImage, url));

        item.setRailType(railType);
        item.setEpgChannel(String.valueOf(channelId));

        return item;
    }

}
