/*
 * Turns incoming intents into navigation, both when the activity is created and through
 * onNewIntent. A listed GA action is handled first; otherwise the path of the data URI picks one
 * handler. Each handler reads query parameters from the URI and routes to another module's page
 * through EasyRouter, attaching a log_events map whose value is GA. While alive, the activity also
 * registers itself as BaseApplication's current activity.
 */
package com.obmemex.business_module_ga.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obmemex.business_module_ga.R;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.BaseViewInterface;
import com.obmemex.librarybase.constant.GAActionConstant;
import com.obmemex.librarybase.event.StopLivePlayerEvent;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class GAActivity extends Activity implements BaseViewInterface {

  private static final String TAG = "GAActivity";
  /**
   * Bound to the main looper, so the delayed what-to-watch route runs on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ga);
    // 处理传入的Intent
    processIntent(getIntent());
    // Registration happens after the intent is handled, and onDestroy clears it only if the app
    // still points at this instance.
    BaseApplication.getInstance().setCurrentActivity(this);
  }

  @Override
  protected void onDestroy() {
    // Only clear when this instance is still the registered one, so that a newer activity that has
    // since set itself as current is not unset.
    if (this.equals(BaseApplication.getInstance().getCurrentActivity())) {
      BaseApplication.getInstance().setCurrentActivity(null);
    }
    super.onDestroy();
  }


  private void processIntent(Intent intent) {
    Log.d(TAG, "Received intent: " + intent.getAction());

    String intentAction = intent.getAction();
    // A listed action takes priority over any data URI. An intent whose action is not in the list
    // falls through to path routing.
    if (GAActionConstant.getSGAActionList().contains(intentAction)) {
      switch (intentAction) {
        case "cda.whattowatch":
          Log.d(TAG, "delay 1s handleWhatToWatch");
          // The what-to-watch route is posted with a 1000 ms delay, and the activity is not
          // finished on this branch.
          handler.postDelayed(this::handleWhatToWatch, 1000);
          break;
        default:
          // Any other listed action ends the activity without navigating anywhere.
          finish();
          PccwLogger.d(TAG, "GA action not found.");
          break;
      }
    } else if (intent.getData() != null) {
      Log.d(TAG, "Received intent: " + intent.getData());
      String path = intent.getData().getPath();
      Log.d(TAG, "Received intent path: " + path);
      Uri uri = intent.getData();
      // A data URI with no path becomes the empty string, which matches no case, so the intent is
      // ignored; unknown paths are ignored in the same way.
      switch (path == null ? "" : path) {
        case "/tvguide":
        // Both /tvguide and /program go to the TV guide handler.
        case "/program":
          handleTVGuide(uri);
          break;
        case "/channel":
          handleChannel(uri);
          break;
        case "/entity":
          handleEntity(uri);
          break;
        case "/ondemand/genre":
          handleOnDemand(uri);
          break;
        case "/sportsguide/schedule":
          handleSportSchedule(uri);
          break;
        case "/sportsguide/worldcup":
          handleWorldCup(uri);
          break;
      }
    }
  }

  private void handleWorldCup(Uri data) {
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");
    EasyRouter.getsInstance()
            .build("/module_landing/SoccerHome")
            .withString("tabName", "worldCup")
            .withSerializable("log_events", log_events)
            .navigation();
  }

  private void handleSportSchedule(Uri data) {
    // A missing or empty leaguecode parameter becomes the empty string, so the router always
    // receives a non-null league code.
    String leagueCode = TextUtils.isEmpty(data.getQueryParameter("leaguecode")) ? "" : data.getQueryParameter("leaguecode");
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");
    EasyRouter.getsInstance()
            .build("/module_landing/SoccerHome")
            .withString("leagueCode", leagueCode)
            .withString("tabName", "schedule")
            .withSerializable("log_events", log_events)
            .navigation();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Intents delivered to an already running instance go through the same routing as the first
    // intent.
    super.onNewIntent(intent);
    // 处理新Intent
    processIntent(intent);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  private void handleOnDemand(Uri data) {
    // Both ids default to the empty string when they are absent. This route puts its GA tag under
    // the scr key rather than ref.
    String nodeId = TextUtils.isEmpty(data.getQueryParameter("nodeId")) ? "" : data.getQueryParameter("nodeId");
    String subgenreId = TextUtils.isEmpty(data.getQueryParameter("subgenreId")) ? "" : data.getQueryParameter("subgenreId");
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("scr", "GA");
    EasyRouter.getsInstance()
            .build("/module_on_demand/VodCategory")
            .withString("intent_node_id", nodeId)
            .withString("intent_default_subgenre_id", subgenreId)
            .withSerializable("log_events", log_events)
            .navigation();
  }

  private void handleTVGuide(Uri data) {
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");
    // Posts StopLivePlayerEvent with false before opening the guide, whereas handleChannel posts
    // the same event with true.
    EventBus.getDefault().post(new StopLivePlayerEvent(false));
    EasyRouter.getsInstance()
            .build("/module_tvguide/EPG")
            .withSerializable("log_events", log_events)
            .navigation();
  }

  private void handleChannel(Uri data) {
    boolean isAppPlayableChannel = false;

    // The number parameter goes through StringUtils.fullOfChannelId before any matching. A missing
    // number leaves the id empty, which switches the lookup to the channel name.
    String channelId = TextUtils.isEmpty(data.getQueryParameter("number")) ?
            "" : StringUtils.fullOfChannelId(data.getQueryParameter("number"));
    String channelName = TextUtils.isEmpty(data.getQueryParameter("name")) ? "" : data.getQueryParameter("name");
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");

    // Only app-playable channels that have a service type with a non-empty mca value are
    // candidates, so the name loop below never meets a null service type.
    List<EntitledChannelListResponse.ChannelItem> channelItemList = EntitledChannelListUtils.getAppPlayableChannelList().stream()
            .filter(channelItem -> channelItem.getServiceType() != null && !TextUtils.isEmpty(channelItem.getServiceType().getMca()))
            .collect(Collectors.toList());

    if (TextUtils.isEmpty(channelId)) {
      // Name matching ignores case and spaces. For example, a name parameter of "News One "
      // becomes "newsone" and matches a channel whose first or second listed name is "News one".
      String normalizedChannelName = channelName.toLowerCase().trim().replaceAll(" ", "");

      for (EntitledChannelListResponse.ChannelItem channelItem :
              channelItemList) {

        if (channelItem.getServiceType().getNameList().get(0).getName().toLowerCase()
                .replaceAll(" ", "").equals(normalizedChannelName)
                || channelItem.getServiceType().getNameList().get(1).getName().toLowerCase()
                .replaceAll(" ", "").equals(normalizedChannelName)) {
          isAppPlayableChannel = true;
          // The first matching channel wins, and its id is the one sent to the player.
          channelId = channelItem.getId();
          break;
        }
      }
    } else {
      // This copy is needed because channelId is reassigned above, so it is not effectively final
      // and the lambda cannot capture it.
      String finalChannelId = channelId;
      // When a number is given, the channel counts as playable only if the formatted id exactly
      // equals a candidate's id.
      isAppPlayableChannel = channelItemList.stream().anyMatch(channel -> channel.getId().equals(finalChannelId));
    }

    if (isAppPlayableChannel) {
      Log.d(TAG, "Router channelId: " + channelId);
      SettingUtils.getInstance().setCurrUnlockedChannel("");
      EventBus.getDefault().post(new StopLivePlayerEvent(true));
      EasyRouter.getsInstance()
              .build("/module_video_player/LivePlayer")
              .withString("key_channel_id", channelId)
              .withSerializable("log_events", log_events)
              .navigation();

    } else {
      // For a channel that is not playable, search by the formatted id when a number was given.
      // Otherwise search by the raw name text, since a failed name lookup leaves channelId empty.
      if (!TextUtils.isEmpty(channelId)) {
        EasyRouter.getsInstance()
                .build("/module_search_app/SearchPageApp")
                .withString("key_search_text", channelId)
                .withSerializable("log_events", log_events)
                .navigation();
      } else {
        EasyRouter.getsInstance()
                .build("/module_search_app/SearchPageApp")
                .withString("key_search_text", channelName)
                .withSerializable("log_events", log_events)
                .navigation();
      }
    }
  }

  private void handleEntity(Uri data) {
    String productId = data.getQueryParameter("id");
    // An id containing an uppercase S opens as a series, and any other id, including a missing
    // one, opens as a product. For example, "S123" gives series and "123" gives product.
    String type = productId != null && productId.contains("S") ? "series" : "product";

    // Only the id and the type are filled in, and the detail page receives this item as a
    // Parcelable.
    MovieList.ItemInfo movieInfo = new MovieList.ItemInfo();
    movieInfo.setId(productId);
    MovieList.Item item = new MovieList.Item();
    item.setItemInfo(movieInfo);
    item.setType(type);

    Log.d(TAG, "Router productId: " + productId);
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");
    EasyRouter.getsInstance()
            .build("/module_program_detail/ProgramDetail")
            .withParcelable("program_detail_item_key", item)
            .withSerializable("log_events", log_events)
            .navigation();

  }

  private void handleProgram(Uri data) {
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");
    EasyRouter.getsInstance()
            .build("/module_tvguide/EPG")
            .withSerializable("log_events", log_events)
            .navigation();
  }

  /**
   * Runs from the delayed handler post and passes the action name to the landing page as
   * ga_nowtv_action.
   */
  private void handleWhatToWatch() {
    HashMap<String, String> log_events = new HashMap<>();
    log_events.put("ref", "GA");
    EasyRouter.getsInstance()
            .build("/module_landing/Landing")
            .withString("ga_nowtv_action", "cda.whattowatch")
            .withSerializable("log_events", log_events)
            .navigation();
  }

  @Override
  public String getScreenIdOfView() {
    // Fixed screen id that this view reports through BaseViewInterface.
    return "GA";
  }
}
