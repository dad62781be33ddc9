/*
 * Runs a live-chat room for one KOL channel in a WebView, driven by a TV remote. onCreate reads
 * the room item from the intent and fills the overlay header, then starts a KOL checkout. On
 * success the room URL is built with the returned JWT, the WebView is configured, and an NMAF
 * control proxy is started; the page is loaded only once the proxy reports a concurrency token.
 * dispatchKeyEvent routes keys between an error exit, a QR-code panel and a button overlay that
 * hides itself after 5 seconds. The page talks back through custom URLs caught in
 * shouldOverrideUrlLoading, and a main-thread delayed call records channel history unless the
 * activity is destroyed first.
 */
package com.obmemex.business_module_video_player.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.obmemex.business_module_video_player.R;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.BorderImageView;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.LiveChatCtrlBtnsRoom;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.librarywidget.model.KOLRoomListModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.npx.mynow.DataModels;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
@Route(path = "/module_video_player/LiveChatPlayer")
public class LiveChatActivity extends Hilt_LiveChatActivity {
	/**
	 * Delay in milliseconds, as Handler.postDelayed takes it: 480000 ms is eight minutes after
	 * onCreate.
	 */
	private static final long EIGHT_MINI_TIME_OUT = 480000L;
	private static final String TAG = "LiveChatActivity";
	private WebView mWebView;
	/**
	 * Set by checkWebViewError and cleared nowhere in this class; once true, a centre press leaves
	 * the room.
	 */
	private boolean showErrorMsg;
	private NMAFBaseModule.ControlProxyInterface controlProxy;  //NMAF control proxy
	private NMAFBaseModule.ControlProxyCallback controlProxyCallback;
	/**
	 * True only between concurrentTokenAcquired and terminated or concurrentError, so pause and
	 * resume reach the proxy only while it holds a token.
	 */
	private boolean isProxyAlive;
	private LiveChatCtrlBtnsRoom mBtnsRoom;
	private LiveChatCtrlBtnsRoom.OnLiveChatCtrlBtnsClickListener mPlayerBtnOnclick;
	private String jwtToken;
	private boolean isCenterBtnEnable = true;
	private KOLRoomListModel.RoomInfo mKolItem;
	/**
	 * One auto-hide timer at a time; each restart cancels the previous one, so only the latest
	 * schedule can hide the overlay.
	 */
	private Timer mTimer;
	private View mLiveChatCtrl;
	private BorderImageView mHeadImageView;
	private TextView mTitleText, mContentText;
	private LinearLayout mLiveChatQrcod;

	ActionButtonView mQrcodeCancelBtn;

	/**
	 * Bound to the main looper so callHistoryApi runs on the UI thread.
	 */
	private final Handler mApiHandler = new Handler(Looper.getMainLooper());
	/**
	 * One Runnable instance is kept so removeCallbacks cancels exactly the call that was posted.
	 */
	private final Runnable mApiCallRunnable = () -> callHistoryApi();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_chat);
		// initView, callKOLCheckOut and most handlers read mKolItem, so the launching intent is
		// expected to carry this extra.
		if (getIntent().hasExtra("key_live_chat_kol_item")) {
			mKolItem = getIntent().getParcelableExtra("key_live_chat_kol_item");
		}
		PccwLogger.d("KOL_Live_Chat: item: " + GsonUtils.toJson(mKolItem));
		// Order matters: mBtnsRoom.init needs the view from initView and the listener from
		// initOnClick, and the checkout callback uses mWebView from initView.
		initView();
		initOnClick();
		callKOLCheckOut();
		mBtnsRoom.init(mPlayerBtnOnclick);


		// Bound to this activity's lifecycle; back presses not consumed in dispatchKeyEvent, and
		// the delayed onBackPressed from the error path, end here and open the live player instead
		// of only finishing.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				PccwLogger.d("KOL_Live_Chat: handleOnBackPressed");
				logPageKOLAction("Back_To_Live_On_RCU", "KEY_BACK");
				PccwLogger.d("KOL_Live_Chat handleOnBackPressed");
				backToLive();
			}
		});

		// Starts the eight-minute countdown; only onDestroy cancels it.
		scheduleHistoryDelayedApiCall();
	}

	private void callKOLCheckOut() {
		// An empty name is sent when the cached profile has none.
		String mupName = "";
		if(!TextUtils.isEmpty(ProfileUtils.getCurrentProfileFromCache().getName())) {
			mupName = ProfileUtils.getCurrentProfileFromCache().getName();
		}
		BasicCheckoutModels.CheckoutKOLInputModels checkoutKOLInputModels
				= new BasicCheckoutModels.CheckoutKOLInputModels(mKolItem.getChannel(),
				"",
				"",
				mupName);
		PccwLogger.d("KOL_Live_Chat: CheckoutKOLInputModels: channel: " + mKolItem.getChannel() + "   mupName: " + mupName);
		NMAFBasicCheckout.getSharedInstance().checkout(checkoutKOLInputModels, NMAFBasicCheckout.ItemType.KOL, "", new NMAFBasicCheckout.CheckoutCallback(){

			@Override
			public void onCheckoutComplete(NMAFBasicCheckout.NMAFCheckoutData nmafCheckoutData) {
				// The user may have left the room before the checkout answered; nothing is started
				// for a closed screen.
				if (isFinishing() || isDestroyed()) return;
				// Both casts rely on the checkout returning NMAFCheckoutDataImpl with a
				// CheckoutKOLOutputModel for ItemType.KOL; any other type throws
				// ClassCastException.
				BasicCheckoutModels.GetVideoURLBaseOutputModel getVideoURLBaseOutputModel =
						((BasicCheckoutModels.NMAFCheckoutDataImpl) nmafCheckoutData).checkoutResponse;
				// The response carries the JWT, so it is not written to the log
				PccwLogger.d("KOL_Live_Chat: kolCheckout complete");
				BasicCheckoutModels.CheckoutKOLOutputModel checkoutKOLOutputModel = (BasicCheckoutModels.CheckoutKOLOutputModel) getVideoURLBaseOutputModel;
				jwtToken = checkoutKOLOutputModel.jwtToken;

				String finalUrl = composeUrl(mKolItem.getRoomUrl(), jwtToken);
				// The WebView is set up before the proxy starts, because concurrentTokenAcquired
				// loads the URL into it.
				configureWebView(mWebView);
				startControlProxy(nmafCheckoutData, finalUrl);
			}

			@Override
			public void onCheckoutFailed(Throwable e) {
				PccwLogger.d("KOL_Live_Chat callKOLCheckOut fail : " + e.toString());
				if (isFinishing() || isDestroyed()) return;
				// false means the dialog keeps its default content; every button in it finishes
				// the activity.
				showChannelNotPlayableDialog(false);
			}
		});

	}

	private void showLiveChat(){
		mLiveChatCtrl.setVisibility(View.VISIBLE);
		// Focus moves into the buttons so D-pad keys act on them at once.
		mBtnsRoom.requestFirstFocus();
	}

	private void hideLiveChat() {
		mLiveChatCtrl.setVisibility(View.GONE);
	}

	public void onDpadCenterPressed(){
		if(!isVisible(mLiveChatCtrl) && isCenterBtnEnable){
			showLiveChat();
		}
		startTimer();
	}

	/**
	 * Does nothing while the overlay is hidden, so checkShowCtrlEvent restarting it on every key
	 * is harmless then. Example: keys at 0 s and 3 s hide the overlay at 8 s.
	 */
	private void startTimer() {
		if(!isVisible(mLiveChatCtrl)) return;
		if (mTimer != null) {
			mTimer.cancel();
		}

		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, so the view change is posted to the UI
				// thread.
				ViewUtils.runOnUiThread(() -> hideLiveChat());
			}
		}, 5000);
	}

	/**
	 * Nulling the field lets a later startTimer build a fresh Timer.
	 */
	public void clearTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private boolean isVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	private void backToLive() {
		PccwLogger.d("KOL_Live_Chat backToLive: " + mKolItem.getChannel());
		// Finishing first keeps this screen from staying under the live player it opens.
		finish();
		EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
				.withString("key_channel_id", mKolItem.getChannel())
				.withString("intent_enter_point", "LIVE_CHAT")
				.withString("direct_source", "LiveChatBack")
				.withBoolean("key_need_auto_live_chat", false).navigation();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		PccwLogger.d("KOL_Live_Chat dispatchKeyEvent: action==" + action + "   ----keycode==" + keyCode);
		// In error mode a centre press is consumed: the WebView is torn down at once and back is
		// dispatched 1000 ms later, which runs the registered callback and backToLive.
		if (showErrorMsg && action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			logPageKOLAction("Back_To_Live_On_Error", "KEY_BACK");
			PccwLogger.d("KOL_Live_Chat error back live");

			ThreadUtils.runOnUiThreadDelayed(new Runnable() {
				@Override
				public void run() {
					getOnBackPressedDispatcher().onBackPressed();
				}
			}, 1000);
			destroyWebView();
			return true;
		}

		 // With the QR panel open, back closes only the panel and the room stays.
		 if (isVisible(mLiveChatQrcod) && action == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			mQrcodeCancelBtn.clearFocus();
			mLiveChatQrcod.setVisibility(View.GONE);
			return true;
		} else
			if (checkShowCtrlEvent(action, keyCode)) {
			// While the QR close button has focus, D-pad keys take default dispatch so focus stays
			// in the panel.
			if(mQrcodeCancelBtn.hasFocus()){
				return super.dispatchKeyEvent(event);
			}
			// Centre with the overlay hidden opens it; with it visible the event falls through to
			// default dispatch so the focused button handles it.
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					&& !isVisible(mLiveChatCtrl)) {
				onDpadCenterPressed();
				return true;
			}
		}
		// Back with the overlay open hides it and stops the timer instead of leaving the room.
		if (action == KeyEvent.ACTION_DOWN &&
				keyCode == KeyEvent.KEYCODE_BACK &&
				isVisible(mLiveChatCtrl)) {
			hideLiveChat();
			clearTimer();
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	public boolean checkShowCtrlEvent(int action, int keyCode) {
		PccwLogger.d("KOL_Live_Chat dispatchKeyEvent checkShowCtrlEvent: action==" + action + "   ----keycode==" + keyCode);
		startTimer();
		// True only for key-down of the five D-pad keys.
		return action == KeyEvent.ACTION_DOWN && (
				keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
						keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
						keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
						keyCode == KeyEvent.KEYCODE_DPAD_UP ||
						keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
	}

	private void initOnClick(){
		mPlayerBtnOnclick = new LiveChatCtrlBtnsRoom.OnLiveChatCtrlBtnsClickListener() {
			@Override
			public void onBackToChannel() {
				logPageKOLAction("Back_To_Live_On_MiniGuide_Btn", "KEY_CENTER");
				PccwLogger.d("KOL_Live_Chat onMiniGuideBackToChannel");
				backToLive();
			}

			@Override
			public void onSwapScreen() {
				logPageKOLAction("Click_Swap_Screen_Btn", "KEY_CENTER");
				sendSwitchCameraCommand();
			}

			@Override
			public void onStartChatting() {
				// The overlay is hidden and its timer cleared before the QR panel opens, so the
				// two never show together.
				hideLiveChat();
				clearTimer();
				mLiveChatQrcod.setVisibility(View.VISIBLE);
				mQrcodeCancelBtn.requestFocus();
				logPageKOLAction("Click_Start_Chatting_Btn", "KEY_CENTER");
			}
		};

	}
	private void initView(){
		mLiveChatCtrl = findViewById(R.id.live_chat_ctrl);
		mHeadImageView  = mLiveChatCtrl.findViewById(com.obmemex.librarywidget.R.id.iv_kol_head);
		mTitleText = mLiveChatCtrl.findViewById(com.obmemex.librarywidget.R.id.tv_title);
		mContentText = mLiveChatCtrl.findViewById(com.obmemex.librarywidget.R.id.tv_content);
		// The head image is cropped to a circle before it is shown.
		Glide.with(LiveChatActivity.this).load(mKolItem.getHead())
				.circleCrop().into(mHeadImageView);
		// Title and content take the Chinese fields when the app language is Chinese, otherwise
		// the English ones.
		mTitleText.setText(CommonConstant.isZhLang()?
				mKolItem.getRoomName() :
				mKolItem.getRoomNameEN());
		mContentText.setText(CommonConstant.isZhLang()?
				mKolItem.getEpgName() :
				mKolItem.getEpgNameEN());
		mWebView = (WebView) findViewById(R.id.live_chat_web_view);
		mBtnsRoom = findViewById(com.obmemex.librarywidget.R.id.player_btns);

		mLiveChatQrcod = findViewById(R.id.live_chat_qrcode);
		mQrcodeCancelBtn = mLiveChatQrcod.findViewById(com.obmemex.librarywidget.R.id.btn_close);
		mQrcodeCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is dropped before the panel is hidden so it does not stay on a view that
				// is gone.
				mQrcodeCancelBtn.clearFocus();
				mLiveChatQrcod.setVisibility(View.GONE);

			}
		});
		((QRcodeImageView)mLiveChatQrcod.findViewById(com.obmemex.librarywidget.R.id.img_qrcode)).setQrCodeLink("https://tv-portal.example/r/tvguide/channeldetail/" + mKolItem.getChannel() + "/1", 180, 180, Color.BLACK, Color.WHITE);

	}

	private String composeUrl(String roomUrl, String jwtToken) {
		PccwLogger.d("KOL_Live_Chat: composeUrl: in");
		// The token is appended to roomUrl with no separator, so roomUrl must end where the token
		// belongs. Example: "r/" and "abc" with English give "r/abc?lang=en&platform=b".
		String baseUrl = roomUrl + jwtToken;
		Uri uri = Uri.parse(baseUrl).buildUpon()
				.appendQueryParameter("lang", CommonConstant.isZhLang() ? "zh" : "en")
				.appendQueryParameter("platform", "b")
				.build();
		// The composed URL contains the JWT, so only completion is logged
		PccwLogger.d("KOL_Live_Chat: composeUrl: out");
		return uri.toString();
	}

	/**
	 * Send switch-camera postMessage into the HTML page.
	 */
	private void sendSwitchCameraCommand() {
		// Posts {action:'switchCamera'} to the page's own window with target origin '*'; the
		// evaluation result is ignored.
		String script = "window.postMessage("
				+ "{action:'switchCamera'},"
				+ "'*'"
				+ ");";
		mWebView.evaluateJavascript(script, null);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void configureWebView(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Lets room media start without a tap, since the remote gives no touch gestures.
		webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		// The WebView takes no focus, clicks or touches, and the touch and long-click listeners
		// consume their events, so all input is handled by this activity.
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(false);
		webView.setClickable(false);
		webView.setLongClickable(false);
		webView.setContextClickable(false);
		webView.setOnTouchListener((v, event) -> {
			return true;
		});
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {

				return true;
			}
		});
		// Keep the web content from taking focus, so key events stay with the activity.
		webView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onPermissionRequest(PermissionRequest request) {
				// A null request or a null resource list gets the default handling.
				if (request == null || request.getResources() == null) {
					super.onPermissionRequest(request);
					return;
				}

				String[] resources = request.getResources();
				for (String resource : resources) {
					if (resource.equals(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
						// Once any requested resource is the protected-media ID, the whole
						// requested set is granted, not only that one.
						request.grant(request.getResources());
						return;
					}
				}
				// Requests without protected media get the default handling.
				super.onPermissionRequest(request);
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				PccwLogger.d("KOL_Live_Chat: URL changed to: " + url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				Log.d("KOL_Live_Chat", "Loading URL: " + url);
				// Custom signals and the error page are cancelled by returning true, so those URLs
				// never load in the page.
				if (checkWebViewError(url)) {
					return true;
				}
		// Check if webview OK btn is allowed or not.
				if (checkOkBtnNeedBlock(url)) {
					return true;
				}				// Allow the WebView to handle all URLs by default
				return false;
			}
		});
	}

	private boolean checkOkBtnNeedBlock(String url) {
		// Only exact matches act; any other ntvkol URL is left to the WebView.
		if ("ntvkol://disableUI".equals(url)) {
			isCenterBtnEnable = false;
			PccwLogger.d("KOL_Live_Chat: disable center");
			return true;
		}
		if ("ntvkol://enableUI".equals(url)) {
			isCenterBtnEnable = true;
			PccwLogger.d("KOL_Live_Chat: enable center");
			return true;
		}
		return false;
	}

	private boolean checkWebViewError(String url) {
		// Any URL starting with this prefix counts as an error; a null URL does not.
		if (url != null && url.startsWith("https://tv-portal.example/liveplayer/")) {
			showErrorMsg = true;
			PccwLogger.d("KOL_Live_Chat: error logic : " + url);
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The WebView and the proxy are resumed together; after onStop has nulled controlProxy the
		// proxy part does nothing.
		mWebView.onResume();
		resumeControlProxy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mWebView.onPause();
		// Pausing the proxy is skipped when it holds no token.
		pauseControlProxy();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Terminating the proxy here nulls it, so later pause and resume calls do nothing.
		stopControlProxy();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Timer, WebView and pending history call are all released so none of them runs after the
		// activity is gone.
		clearTimer();
		destroyWebView();
		cancelHistoryDelayedApiCall();
	}

	private void destroyWebView() {
		if (mWebView != null) {
			PccwLogger.d("KOL_Live_Chat: WebView cleanup");
			// The WebView is detached from its parent before destroy.
			mWebView.stopLoading();
			mWebView.clearHistory();
			ViewParent parent = mWebView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(mWebView);
			}
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}
	private void logPageKOLAction(String eVal, String keycode) {
		// Errors are caught and logged so analytics never breaks a key or click handler.
		try {
			HashMap<String, String> map = new HashMap<>();
			map.put("lbl", eVal);
			map.put("screen_name", "livechat_home");
			map.put("chid", mKolItem.getChannel());
			// The rcu field is left out when no key code is given.
			if (!TextUtils.isEmpty(keycode)) {
				map.put("rcu", keycode);
			}
			DataLogging.INSTANCE.logSelection(map);
		} catch (Exception e) {
			PccwLogger.e(TAG, e.getMessage(), e);
		}

	}

	private void scheduleHistoryDelayedApiCall() {
		PccwLogger.d("KOL_Live_Chat: scheduleHistoryDelayedApiCall");
		mApiHandler.postDelayed(mApiCallRunnable,
				EIGHT_MINI_TIME_OUT);
	}

	private void cancelHistoryDelayedApiCall() {
		PccwLogger.d("KOL_Live_Chat: cancelHistoryDelayedApiCall");
		mApiHandler.removeCallbacks(mApiCallRunnable);
	}


	private void callHistoryApi() {
		// Writes this channel to the viewing history; both outcomes are only logged.
		NPXMyNow
				.getSharedInstance()
				.setU3ChannelHistory(mKolItem.getChannel(),
						new NPXMyNow.NPXMyNowCallback<DataModels.NPXMyNowSetU3ChannelHistoryOutputModel>() {
							@Override
							public void onRequestSuccessful(DataModels.NPXMyNowSetU3ChannelHistoryOutputModel nPXMyNowSetU3ChannelHistoryOutputModel) {
								PccwLogger.d("KOL_Live_Chat: setU3ChannelHistory Successful");
							}

							@Override
							public void onRequestFailed(int i, DataModels.NPXMyNowSetU3ChannelHistoryOutputModel nPXMyNowSetU3ChannelHistoryOutputModel) {
								PccwLogger.d("KOL_Live_Chat: setU3ChannelHistory Failed");
							}
						});
	}

	//<editor-fold desc="Nmaf">
	public void startControlProxy(NMAFBasicCheckout.NMAFCheckoutData checkoutData, String finalUrl) {
		// A null checkoutData returns early, leaving the proxy unset and the page unloaded.
		PccwLogger.d("KOL_Live_Chat: startControlProxy");
		if (checkoutData == null) {
			Log.d("KOL_Live_Chat", "fail due to checkout data null");
			return;
		}

		Log.d("KOL_Live_Chat", checkoutData.toJSON());
		try {
			// Gets a class from the module bootstrapper and instantiates it by reflection, casting
			// it to the proxy interface.
			controlProxy = (NMAFBaseModule.ControlProxyInterface) ((NMAFBaseModule.BootstrapperInterface) NMAFFramework.getModuleInstance(1)).suggestClass(4).newInstance();

			controlProxyCallback = new NMAFBaseModule.ControlProxyCallback() {

				@Override
				public void concurrentError(String errMsg) {
					isProxyAlive = false;
					showChannelNotPlayableDialog(false);
					PccwLogger.d("KOL_Live_Chat: showChannelNotPlayableDialog");
				}

				@Override
				public void concurrentTokenAcquired() {
					isProxyAlive = true;
					// The only place the room URL is loaded, so the page opens only after a
					// concurrency token is granted.
					mWebView.loadUrl(finalUrl);
					PccwLogger.d("KOL_Live_Chat: callKOLCheckOut");
				}

				@Override
				public void terminated() {
					isProxyAlive = false;
				}
			};

			if (controlProxy != null) {
				// initialize must precede acquire so the callback is in place before a token can
				// be reported.
				controlProxy.initialize(checkoutData, controlProxyCallback);
				controlProxy.acquire();
			}
		} catch (InstantiationException | IllegalAccessException e) {
			// An instantiation failure leaves the proxy unstarted and not alive.
			isProxyAlive = false;
		}
	}

	public void resumeControlProxy() {
		// Both checks matter: the proxy must exist and hold a token.
		if (this.isProxyAlive && this.controlProxy != null) {
			controlProxy.resumeForPlaying();
		}
	}

	public void pauseControlProxy() {
		if (this.isProxyAlive && this.controlProxy != null) {
			controlProxy.pauseForPlaying();
		}
	}

	public void stopControlProxy() {
		if (this.controlProxy != null) {
			// terminate before nulling, so the proxy is released before the reference is dropped.
			controlProxy.terminate();
			this.controlProxy = null;
		}
	}
	//</editor-fold>


	private ChannelNotPlayableDialogFragment notPlayableDialogFragment = null;

	private void showChannelNotPlayableDialog(boolean isCanSwitchChannel) {
		// One dialog instance is kept and reused on later errors.
		if (notPlayableDialogFragment == null) {
			notPlayableDialogFragment = new ChannelNotPlayableDialogFragment();
			notPlayableDialogFragment.setNotPlayableDialogListener(new ChannelNotPlayableDialogFragment.NotPlayableDialogListener() {
				@Override
				public void onDialogPreviousClick(DialogFragment dialog) {
					dialog.dismiss();
					LiveChatActivity.this.finish();
				}

				@Override
				public void onDialogNextClick(DialogFragment dialog) {
					dialog.dismiss();
					LiveChatActivity.this.finish();

				}

				@Override
				public void onDialogCloseClick(DialogFragment dialog) {
					dialog.dismiss();
					LiveChatActivity.this.finish();
				}
			});
		}
		// Nothing is shown while a fragment with this tag is present.
		if (getSupportFragmentManager().findFragmentByTag("4HoursDialogFragment") != null) {
			return;
		}

		notPlayableDialogFragment.setChannelId(mKolItem.getChannel());
		notPlayableDialogFragment.setCanSwitchChannel(isCanSwitchChannel);
		// Custom content is set only when switching is allowed.
		if (isCanSwitchChannel) {
			notPlayableDialogFragment.setDialogContent(this.getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout));
		}

		// The isAdded check stops a repeat error from adding the same fragment twice.
		if (!notPlayableDialogFragment.isAdded()) {
			notPlayableDialogFragment.show(getSupportFragmentManager(), "ChannelNotPlayableDialogFragment");
		}
	}
}
