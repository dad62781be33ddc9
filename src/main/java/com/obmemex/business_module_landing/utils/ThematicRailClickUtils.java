/*
 * Handles three hero-banner button actions on a thematic rail: an app dialog, a URL open and a
 * subscribe dialog. Each action first puts the label "Learn More" into the caller's event map
 * through MapExtKt.safePut. It then logs a selection through logSelectionAction, which logs a
 * trimmed copy rather than the caller's map. The two dialog actions blur the content view before
 * showing their dialog and remove the blur from the dialog's callbacks.
 */
package com.obmemex.business_module_landing.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.obmemex.business_module_landing.model.domain.HeroBannerType;
import com.obmemex.common.extension.MapExtKt;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.OpenAppDialogFragment;
import com.obmemex.librarywidget.components.SubscribeDialogFragment;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.InstalledAppUtils;

import java.util.HashMap;

public class ThematicRailClickUtils {

	/** open download app dialog from hero banner */
	public static void onAppButtonClick(
			final ViewGroup contentView, FragmentManager fragmentManager, final MovieList.Item heroBanner,
			HashMap<String, String> selectionEventMap
	) {
		/*hero banner is null*/
		if (heroBanner == null) return;

		MapExtKt.safePut(selectionEventMap, "lbl", "Learn More");
		logSelectionAction(selectionEventMap, null);

		// The blur stays until a listener callback below removes it; both dismiss and openApp do
		// so.
		ViewExtentionKt.showBlurBkg(contentView);

		OpenAppDialogFragment	openAppDialogFragment = new OpenAppDialogFragment();

		// A null or empty library name is passed as an empty string.
		openAppDialogFragment
				.setDialogItem(
						heroBanner.getNodeId(),
						!TextUtils.isEmpty(heroBanner.getLibraryName()) ? heroBanner.getLibraryName() : ""
				)
		.setQRCodeUrl(heroBanner.getQrcodeUrl())
				.OnButtonClickListener(
						new OpenAppDialogFragment.OnButtonClickListener() {
							@Override
							public void dismiss() {
								ViewExtentionKt.hideBlurBkg(contentView);
							}

							@Override
							public void openApp() {
								InstalledAppUtils
										.launchAppOrPlayStore(
												contentView.getContext(),
												heroBanner.getUrl()
										);

								ViewExtentionKt.hideBlurBkg(contentView);
							}
						}
				).show(fragmentManager, null);
	}

	/** open url */
	public static void onUrlButtonClick(
			Context context,
			MovieList.Item heroBanner, HashMap<String, String> selectionEventMap, String platformRef
	) {
		// heroBanner must be non-null, since its URL is read here. A throwaway item of type url
		// carries that URL as its node id, so RailUtil handles the click as a plain URL banner and
		// heroBanner itself is left unchanged.
		MovieList.Item heroBannerTmp = new MovieList.Item();
		heroBannerTmp.setType(HeroBannerType.url.name());
		heroBannerTmp.setNodeId(heroBanner.getUrl());

		MapExtKt.safePut(selectionEventMap, "lbl", "Learn More");
		// The map handed on is the logged copy, which carries ref only when platformRef is
		// non-empty.
		RailUtil.handleHeroBannerClickEvent(
				context, heroBannerTmp, logSelectionAction(
						selectionEventMap,
						platformRef
				), ""
		);
	}

	/** open qr code dialog from hero banner */
	public static void onQrCodeButtonClick(
			final ViewGroup contentView, FragmentManager fragmentManager, boolean stbUser,
			MovieList.Item heroBanner, HashMap<String, String> selectionEventMap
	) {
		MapExtKt.safePut(selectionEventMap, "lbl", "Learn More");
		logSelectionAction(selectionEventMap, null);
		Context context = contentView.getContext();
		ViewExtentionKt.showBlurBkg(contentView);
		SubscribeDialogFragment subscribeDialogFragment =
				new SubscribeDialogFragment()
						.setDialogTitle(context.getString(R.string.program_subscribe))
						.setDismissListener(
								(isBack) -> {
									ViewExtentionKt.hideBlurBkg(contentView);
									MapExtKt.safePut(selectionEventMap, "scr", "3rdPartyPopUp");
									MapExtKt.safePut(selectionEventMap, "lbl", isBack ? "CLICK_BACK" : "CLICK_CLOSE");
									logSelectionAction(selectionEventMap, null);
								}
						);

		/* is stb user */
		if (stbUser)
			subscribeDialogFragment.setQRCodeUrl(heroBanner.getQrcodeUrl());
		else
			subscribeDialogFragment
					.setDialogSubtitle(context.getString(R.string.subscribe_thematic_non_stb_user_sub_title))
					.setHelpText(
							context.getString(R.string.subscribe_help_text),
							context.getString(R.string.subscribe_thematic_non_stb_user_help_text_link)
					)
					.setQRCodeUrl(context.getString(R.string.shorten_link_subscription_subscribe_now));

		subscribeDialogFragment.show(fragmentManager, null);
	}

	private static HashMap<String, String> logSelectionAction(
			HashMap<String, String> baseEventMap, String platformRef
	) {
		// Copying the map means the removals below never touch the caller's map. A null base gives
		// a map holding only ref, if one was given.
		HashMap<String, String> eventMap = new HashMap<>();
		if (baseEventMap != null) {
			eventMap.putAll(baseEventMap);
		}
		if(!TextUtils.isEmpty(platformRef)){
			eventMap.put("ref", platformRef);
		}
		// These four keys are dropped from every selection log.
		eventMap.remove("poster");
		eventMap.remove("productPosition");
		eventMap.remove("productType");
		eventMap.remove("info_pid");
		// A logging failure only produces a warning, so the click handlers never throw from
		// logging.
		try {
			DataLogging.INSTANCE.logSelection(eventMap);
		} catch (Exception e) {
			PccwLogger.w(StringExtKt.getTAG(ThematicRailClickUtils.class), e.getMessage(), e);
		}

		// The trimmed copy is returned so a caller can pass the same data on, as onUrlButtonClick
		// does.
		return eventMap;
	}
}
