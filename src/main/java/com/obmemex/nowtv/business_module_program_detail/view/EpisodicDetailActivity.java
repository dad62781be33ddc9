/*
 * Shows one episode's detail page from a MovieList.Item passed in the intent: title, episode
 * label, synopsis, image, classification, duration, subtitle and audio languages, schedule or end
 * time, and cast. onCreate loads the layout and reads the item. It then wires the scroll-bar
 * listener in initView and fills the views in inViewData. The page view is logged under VOD_03,
 * the same id getScreenId returns. Most optional fields hide their views when empty rather than
 * showing a blank label.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.eldarix.easy.annotation.Route;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/module_program_detail/Episodic")
public class EpisodicDetailActivity extends Hilt_EpisodicDetailActivity {

    /**
     * Package-private so EpisodicDetailActivity_MembersInjector can assign it directly.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episodic_detail);
        Intent intent = getIntent();
        // Views are filled only when an intent exists. inViewData dereferences the item, so the
        // key_episodic_detail extra must be present.
        if (intent != null) {
            MovieList.Item item = intent.getParcelableExtra("key_episodic_detail");
            initView();
            inViewData(item);
        }

        // Logged whether or not the views were filled.
        PageViewHelper.INSTANCE.logFromIntent(getIntent(), "VOD_03");
    }

    private void initView() {
        ScrollView scrollView = findViewById(R.id.scroll_view);
        ViewGroup llDetailLayout = findViewById(R.id.ll_detail);
        // Runs on every layout pass, so the scroll bar follows content changes. It shows only when
        // the scroll view is shorter than the detail content plus 10 px. E.g. content 800 px and
        // view 805 px give 805 < 810, so the bar is on; a view of 820 px turns it off.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = llDetailLayout.getMeasuredHeight();
                if (scrollView.getHeight() < height + 10) {
                    scrollView.setVerticalScrollBarEnabled(true);
                } else {
                    scrollView.setVerticalScrollBarEnabled(false);
                }
            }
        });
    }

    private void inViewData(MovieList.Item item) {
        TextView title = findViewById(R.id.episodic_detail_title);
        TextView subTitle = findViewById(R.id.episodic_detail_sub_title);
        TextView description = findViewById(R.id.episodic_detail_description);
        description.requestFocus();
        RoundedImageView image = findViewById(R.id.episodic_detail_image);
        TextViewClassification classification = findViewById(R.id.episodic_detail_classification);
        TextView duration = findViewById(R.id.episodic_detail_duration);
        TextView subtitle = findViewById(R.id.episodic_detail_subtitle_language);
        TextView audio = findViewById(R.id.episodic_detail_audio_language);
        ImageView iv_sub = findViewById(R.id.episodic_detail_iv_subtitle_language);
        ImageView iv_audio = findViewById(R.id.episodic_detail_iv_audio_language);
        LinearLayout subtitleAudioLayout = findViewById(R.id.episodic_detail_subtitle_audio_layout);
        TextView ends = findViewById(R.id.episodic_detail_ends);

        TextView actor = findViewById(R.id.episodic_detail_actor);
        TextView actorDetail = findViewById(R.id.episodic_detail_actor_detail);
        TextView director = findViewById(R.id.episodic_detail_director);
        TextView directorDetail = findViewById(R.id.episodic_detail_director_detail);

        title.setText(item.getDisPlayTitleName());
        String episodeNum = item.getEpisodeNum();
        String epName = item.getName();
        String episodeName = "";
        String episodeText = "";
        // The number part needs a numeric episode number. Otherwise the label falls back to the
        // name alone, and it is empty when both are missing. E.g. number 3 and name Pilot give
        // "E3: Pilot", or "第3集: Pilot" when isZhLang is true.
        if (CommonConstant.isZhLang()) {
            episodeText = "第";
            if (!TextUtils.isEmpty(episodeNum) && StringUtils.isNumeric(episodeNum) && !TextUtils.isEmpty(epName)) {
                episodeName = episodeText + episodeNum + "集: " + epName;
            } else if (!TextUtils.isEmpty(episodeNum) && StringUtils.isNumeric(episodeNum)) {
                episodeName = episodeText + episodeNum + "集";
            } else if (!TextUtils.isEmpty(epName)) {
                episodeName = epName;
            }
        } else {
            episodeText = "E";
            if (!TextUtils.isEmpty(episodeNum) && StringUtils.isNumeric(episodeNum) && !TextUtils.isEmpty(epName)) {
                episodeName = episodeText + episodeNum + ": " + epName;
            } else if (!TextUtils.isEmpty(episodeNum) && StringUtils.isNumeric(episodeNum)) {
                episodeName = episodeText + episodeNum;
            } else if (!TextUtils.isEmpty(epName)) {
                episodeName = epName;
            }
        }
        subTitle.setText(episodeName);
        description.setText(item.getSynopsis());
        // isAllnullPic removes the image from layout entirely. Otherwise the fixed suffix _538_303
        // is appended to the URL, and the load skips Glide's disk cache.
        if (item.isAllnullPic()) {
            image.setVisibility(View.GONE);
        } else {
            String imagePath = item.getImageUrl() + "_538_303";
            Glide.with(this).load(imagePath).signature(new SignatureLongKey()).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        }

        // A dash counts as no classification and hides the badge.
        if (!TextUtils.isEmpty(item.getItemInfo().getClassification()) && !"-".equals(item.getItemInfo().getClassification())) {
            classification.setVisibility(View.VISIBLE);
            classification.setText(item.getItemInfo().getClassification());
        } else {
            classification.setVisibility(View.GONE);
        }
        String string_min = "";
        // The plural unit is used only for durations above 1. For example, "45" shows 45 with the
        // plural string, and "1" uses the singular one. A missing, empty or non-numeric duration
        // (an episode built without one carries the text "null") shows no label.
        if (item.getEpgDuration() != null) {
            try {
                string_min = Integer.parseInt(item.getEpgDuration()) > 1 ? getString(R.string.program_mins) : getString(R.string.program_min);
            } catch (NumberFormatException e) {
                string_min = "";
            }
        }
        // The duration text is shown as received, joined to the unit resource with nothing
        // inserted here.
        duration.setText(TextUtils.isEmpty(string_min) ? "" : item.getEpgDuration() + string_min);
        // buildLanguageTitle returns an empty string for a null or empty list, and that empty
        // result hides the rows below.
        String strSubtitle = StringUtil.buildLanguageTitle(item.getItemInfo().getSublanduage());
        String strAudio = StringUtil.buildLanguageTitle(item.getItemInfo().getAutolanduage());

        if (!TextUtils.isEmpty(strSubtitle)) {
            subtitle.setText(strSubtitle);
            subtitle.setVisibility(View.VISIBLE);
            iv_sub.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
            iv_sub.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strAudio)) {
            audio.setText(strAudio);
            audio.setVisibility(View.VISIBLE);
            iv_audio.setVisibility(View.VISIBLE);
        } else {
            audio.setVisibility(View.GONE);
            iv_audio.setVisibility(View.GONE);
        }
        // The shared row hides only when both lists are missing; one present list keeps it
        // visible.
        if (TextUtils.isEmpty(strSubtitle) && TextUtils.isEmpty(strAudio)) {
            subtitleAudioLayout.setVisibility(View.GONE);
        } else {
            subtitleAudioLayout.setVisibility(View.VISIBLE);
        }

        String endsStr = "";
        // A programme for which isTrue holds on getIsNpvrProg but not on getIsNpvrOnair shows the
        // scheduled wording, channel and start time. Otherwise it shows the end time, if any. With
        // neither, the text is empty but the view stays visible.
        if (CommonUtils.isTrue(item.getIsNpvrProg()) && !CommonUtils.isTrue(item.getIsNpvrOnair())) {
            endsStr = getResources().getString(R.string.program_detail_scheduled) + " CH" + item.getEpgChannel() + " " + PCCWDateUtils.getTimeEHMma(item.getStartTime());
        } else if (!TextUtils.isEmpty(item.getEndTime())) {
            endsStr = getString(R.string.program_detail_ends) + " " + item.getEndTime();
        }
        ends.setText(endsStr);
        // The plural label is used only when splitActorName yields more than one name; the detail
        // line shows the original unsplit text.
        if (!TextUtils.isEmpty(item.getItemInfo().getActors())) {
            List<String> list = StringUtils.splitActorName(item.getItemInfo().getActors());
            if (CollectionsUtils.isEmptyList(list) || list.size() <= 1) {
                actor.setText(getString(R.string.program_actor));
            } else {
                actor.setText(getString(R.string.program_actors));
            }
            actor.setVisibility(View.VISIBLE);
            actorDetail.setVisibility(View.VISIBLE);
            actorDetail.setText(item.getItemInfo().getActors());
        } else {
            actor.setVisibility(View.GONE);
            actorDetail.setVisibility(View.GONE);
        }

        // Directors follow the same singular or plural rule, using the same splitting helper.
        if (!TextUtils.isEmpty(item.getItemInfo().getDirector())) {
            List<String> list = StringUtils.splitActorName(item.getItemInfo().getDirector());
            if (CollectionsUtils.isEmptyList(list) || list.size() <= 1) {
                director.setText(getString(R.string.program_director));
            } else {
                director.setText(getString(R.string.program_directors));
            }
            director.setVisibility(View.VISIBLE);
            directorDetail.setVisibility(View.VISIBLE);
            directorDetail.setText(item.getItemInfo().getDirector());
        } else {
            director.setVisibility(View.GONE);
            directorDetail.setVisibility(View.GONE);
        }
    }

    /**
     * set margins
     *
     * @param v             view
     * @param left          left
     * @param top           top
     * @param right         right
     * @param bottom        bottom
     */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // Other layout param types are left untouched. Margins are in pixels, as
        // MarginLayoutParams takes them, and requestLayout applies them.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    @Override
    public String getScreenId() {
        return "VOD_03";
    }
}
