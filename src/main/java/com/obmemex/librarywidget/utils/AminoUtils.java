/*
 * Builds ExoPlayer data source and renderer factories, and turns series episode data into player
 * episode records. The shared instance creates a download directory, a database provider and one
 * SimpleCache on first use and keeps them. buildDataSourceFactory layers a read-only cache over
 * that cache in front of the network source. The static getEpisodeList maps each EpisodeDTO to a
 * PlayerEpisodeInfo, using getEpisodeTitleAndSubTitle for the display strings and isShowOnTvportal
 * for portal visibility.
 */
package com.obmemex.librarywidget.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.obmemex.common.model.domain.VodSeriesDetailResponse;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AminoUtils {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AminoUtils instance = null;
    /**
     * With its value "noExtensions", useExtensionRenderers returns false, so buildRenderersFactory
     * chooses EXTENSION_RENDERER_MODE_OFF whatever the caller prefers.
     */
    private String FLAVOR_DIMENSIONS = "noExtensions";
    private File downloadDirectory;
    /**
     * Built once in getDownloadCache and then shared by every data source factory this instance
     * returns.
     */
    private Cache downloadCache;
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    protected String userAgent;
    private DatabaseProvider databaseProvider;
    public boolean sUseMediaPlayer = false;

    public static AminoUtils getInstance() {
        if (instance == null) {
            instance = new AminoUtils();
        }
        return instance;
    }


    /**
     * Wraps the HTTP factory in a DefaultDataSourceFactory and puts a read-only cache layer in
     * front, so reads come from the download cache where data is present and go upstream
     * otherwise. Each call builds new factories, but all of them share the one cache.
     */
    public DataSource.Factory buildDataSourceFactory(Context context) {
        DefaultDataSourceFactory upstreamFactory =  new DefaultDataSourceFactory(context, buildHttpDataSourceFactory(context));
        return buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache(context));
    }
    /**
     * Util.getUserAgent joins the given name with app and library version details; the result is
     * kept in userAgent and passed to the new factory.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(Context context) {
        userAgent = Util.getUserAgent(context, "NowTv");
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    public boolean useExtensionRenderers() {
        return "withExtensions".equals(FLAVOR_DIMENSIONS);
    }

    /**
     * Picks the mode in two steps: extensions off gives MODE_OFF whatever the flag says;
     * extensions on gives MODE_PREFER when preferExtensionRenderer is true and MODE_ON when it is
     * false.
     */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer, Context context) {
        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                useExtensionRenderers()
                        ? (preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(context).setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two SimpleCache objects over the
     * same folder, which SimpleCache does not allow. NoOpCacheEvictor means nothing is removed
     * from the cache on its own.
     */
    protected synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // The cache folder is a "downloads" subfolder of the directory picked by
            // getDownloadDirectory.
            File downloadContentDirectory = new File(getDownloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }
    private DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * Prefers the app-specific external files directory and falls back to the internal files
     * directory when getExternalFilesDir returns null, as it does when shared storage is not
     * available.
     */
    private File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getApplicationContext().getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getApplicationContext().getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * A null cache write sink makes this read-only: data fetched upstream is not written to the
     * cache, FileDataSource reads cached spans, FLAG_IGNORE_CACHE_ON_ERROR sends reads upstream
     * when the cache fails, and no event listener is set.
     */
    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSource.Factory(),
                null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }


    /**
     * Returns one PlayerEpisodeInfo per episode in input order; an empty episodeList gives an
     * empty list. isGetCanPlayHDPPV, isPaid, isSubscribed and the rent price are the same for
     * every episode, and the other values come from each DTO.
     */
    public static ArrayList<PlayerEpisodeInfo> getEpisodeList(Context context, List<VodSeriesDetailResponse.EpisodeDTO> episodeList, List<MovieList.RentEntity> rentList, boolean isGetCanPlayHDPPV, boolean isPaid, Boolean isSubscribed, String seasonNum){
        ArrayList<PlayerEpisodeInfo> list = new ArrayList<>();
        for (VodSeriesDetailResponse.EpisodeDTO episode : episodeList) {
            PlayerEpisodeInfo episodeInfo = new PlayerEpisodeInfo();

            String[] episodeTitleAndSubTitle = AminoUtils.getEpisodeTitleAndSubTitle(
                    context,
                    episode.getBrandName(),
                    seasonNum,
                    episode.getEpisodeName(),
                    episode.getEpisodeNum(),
                    episode.getVersion());

            episodeInfo.setEpisodeId(episode.getEpisodeId());
            episodeInfo.setEpisodeTitleName(episodeTitleAndSubTitle[0]);
            episodeInfo.setEpisodeSubTitleName(episodeTitleAndSubTitle[1]);
            episodeInfo.setDisplayWhenAssetReady(episode.getDisplayWhenAssetReady());
            episodeInfo.setEpisodeDes(episode.getShortSynopsis());
            episodeInfo.setLibId(episode.getLibId());
            episodeInfo.setClassification(episode.getWebClassification());
            episodeInfo.setParentSeriesId(episode.getParentSeriesId());
            episodeInfo.setGetCanPlayHDPPV(isGetCanPlayHDPPV);
            // The lock and restricted flags are true only for the exact string "Y"; null or any
            // other value gives false.
            episodeInfo.setLockVerified("Y".equals(episode.getIsLock()));
            episodeInfo.setIsAdultMovie(episode.getIsAdultContent());
            episodeInfo.setRestricted("Y".equals(episode.getIsRestricted()));
            episodeInfo.setNeedBookMark(!ProgramUtils.isAdult(episode.getIsAdultContent(), episode.getIsIncludeAdultCategory()));
            //set quality for watch to flag
            if (episodeInfo.isGetCanPlayHDPPV()) {
                episodeInfo.setFormat("HD");
            } else {
                episodeInfo.setFormat("SD");
            }
            // Only the first rent entry is read. A price of "0" or "0.00" makes playOnly false and
            // "25" makes it true. A null or empty rent list leaves both fields unset.
            if (rentList != null && rentList.size() > 0) {
                episodeInfo.setPlayOnly(Double.parseDouble(rentList.get(0).getPrice()) != 0.0);
                episodeInfo.setPresentedPrice(rentList.get(0).getPrice());
            }
            episodeInfo.setHasChapter(episode.getHasChapter().equals("Y"));
            episodeInfo.setSubscribed(isSubscribed);
            episodeInfo.setPaid(isPaid);
            episodeInfo.setPaymentType(episode.getPaymentType());
            episodeInfo.setIsInKidsGenre(episode.getIsInKidsGenre());
            episodeInfo.setShowOnTvportal(isShowOnTvportal(episode));
            episodeInfo.setSkipIntroStartTime(episode.getSkipIntroStartTime());
            episodeInfo.setSkipIntroEndTime(episode.getSkipIntroEndTime());
            episodeInfo.setSkipCreditStartTime(episode.getSkipCreditStartTime());
            episodeInfo.setSkipCreditEndTime(episode.getSkipCreditEndTime());
            episodeInfo.setEpisodeNum(episode.getEpisodeNum());
            episodeInfo.setSubGenre(episode.getSubGenre());
            episodeInfo.setGenre(episode.getGenre());
            episodeInfo.setDisplayOrder(episode.getDisplayOrder() != null ? episode.getDisplayOrder().intValue() : -1);
            episodeInfo.setIsLastEpisode(episode.getIsLastEpisode());

            episodeInfo.setProductOnAirMPEG4HD(episode.getProductOnAirMPEG4HD());
            episodeInfo.setProductOnAirMPEG4HD18(episode.getProductOnAirMPEG4HD18());
            episodeInfo.setProductOnAirUHD(episode.getProductOnAirUHD());
            episodeInfo.setProductEncodingSD(episode.getProductEncodingSD());
            episodeInfo.setProductMBTSOnAirMBTS(episode.getProductMBTSOnAirMBTS());
            episodeInfo.setProductHLSOnAirHLS(episode.getProductHLSOnAirHLS());

            PccwLogger.d("Episode title and sub title : " + episodeInfo.getEpisodeTitleName() + "---" + episodeInfo.getEpisodeSubTitleName() + "---" + episodeInfo.getEpisodeDes());

            list.add(episodeInfo);
        }
        return list;
    }


    /**
     * Returns {title, subtitle}. For example, brand "Show", season "2", episode "05", version
     * "Cantonese" and name "Pilot" give the title "Show" followed by the season string and the
     * episode-5 string, each after a space, and the subtitle "(Cantonese) Pilot". With no version
     * the subtitle starts with a space, as in " Pilot".
     */
    public static String[] getEpisodeTitleAndSubTitle(Context context, String brandName, String seasonNum, String episodeName, String episodeNum, String version) {
        StringBuilder finalTitle = new StringBuilder(brandName);
        StringBuilder finalSubTitle = new StringBuilder();

        // An empty season number or the literal text "null" adds no season part.
        if(! TextUtils.isEmpty(seasonNum) && ! seasonNum.equals("null"))
            finalTitle.append(" ").append(context.getResources().getString(R.string.program_title_season, seasonNum));
        // The episode part is added only for a numeric value above zero, so "0" or "abc" leaves it
        // out.
        if (! TextUtils.isEmpty(episodeNum) && StringUtils.isNumeric(episodeNum) && Integer.parseInt(episodeNum) > 0)
            finalTitle.append(" ").append(context.getResources().getString(R.string.program_title_episode, Integer.parseInt(episodeNum)));

        if(!TextUtils.isEmpty(version))
            finalSubTitle.append("(").append(version).append(")");

        if(!TextUtils.isEmpty(episodeName))
            finalSubTitle.append(" ").append(episodeName);

       return new String[]{finalTitle.toString(), finalSubTitle.toString()};
   }

    // UHD or SD availability decides first, then HD, then HD18
    private static boolean isShowOnTvportal(VodSeriesDetailResponse.EpisodeDTO episode){
        // Each product flag decides only when it is exactly "Y" or "N"; any other value passes to
        // the next check. For example, UHD "N", SD null, HD "N" and HD18 "Y" gives false, because
        // the HD "N" check returns before HD18 is read.
        if("Y".equals(episode.getProductOnAirUHD())) {
            return true;
        } else if("Y".equals(episode.getProductOnAirMPEG4SD())) {
            return true;
        } else if("N".equals(episode.getProductOnAirMPEG4SD())) {
            return false;
        } else if("Y".equals(episode.getProductOnAirMPEG4HD())) {
            return true;
        } else if("N".equals(episode.getProductOnAirMPEG4HD())) {
            return false;
        } else if("Y".equals(episode.getProductOnAirMPEG4HD18())) {
            return true;
        }
        return false;
    }
}
