/*
 * Loads one Disney program's detail and its "You May Also Like" rail, and publishes each through
 * shared flows. fetchDisneyProgramDetail checks the input and starts a coroutine. The coroutine
 * first calls getDisneyProgramDetail, which chooses a product or series lookup on NPXCatalog and
 * returns an adult flag. That flag is then passed to getYouMayAlsoLike. The detail step emits a
 * DisneyProgram built by createDisneyProgram onto programData, and the rail step emits a Result
 * onto railData. Both flows keep no replay, so a collector must already be subscribed when a value
 * is emitted or it misses that value.
 */
package com.obmemex.nowtv.feature.disney

import androidx.lifecycle.viewModelScope
import com.obmemex.common.extension.asFlow
import com.obmemex.common.extension.getTAG
import com.obmemex.common.extension.isTrue
import com.obmemex.common.model.vo.DisneyProgram
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.BaseViewModel
import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.feature.disney.utils.DisneyProductUtils
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DisneyProgramDetailViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Starts false. Nothing in this class changes it, so only outside code sets it.
     */
    var blurBkgDisplay = MutableStateFlow(false)

    /**
     * Has no replay buffer. An emit with no active collector is dropped rather than queued.
     */
    private val _programData = MutableSharedFlow<DisneyProgram>()
    var programData = _programData.asSharedFlow()

    /**
     * Each value maps a rail header to its items. A failure Result is emitted only when the rail
     * request flow throws.
     */
    private val _railData = MutableSharedFlow<Result<LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>>>>()
    var railData = _railData.asSharedFlow()

    /**
     * Holds the coroutine launched by the most recent fetch.
     */
    private var fetchDataJob: Job? = null

    fun fetchDisneyProgramDetail(program: DisneyProgram?, rowTitle: String = "") {
        PccwLogger.d(getTAG(), "#fetchDisneyProgramDetail(), program: $program")
        // A null program, or a null or blank id or type, returns before anything is launched. This
        // is also why the later program!! cannot be null.
        if (program?.programId.isNullOrBlank() || program?.programType.isNullOrBlank()) return

        fetchDataJob = viewModelScope.launch {
            try {
                fetchDataJob?.cancel()
                // The detail request runs first because the rail request needs its adult flag. An
                // exception thrown here skips the rail request entirely.
                val isAdult = getDisneyProgramDetail(program!!)
                getYouMayAlsoLike(
                    isAdult = isAdult,
                    programId = program.programId,
                    programType = program.programType,
                    rowTitle = rowTitle
                )
            } catch (ex: Exception) {
                // Receives the exceptions that are rethrown from non-success results in both
                // helpers. It only logs them, so no failure reaches programData.
                PccwLogger.e(getTAG(), "Error fetching Disney program detail.")
                ex.printStackTrace()
            }
        }
    }

    // Emits the fetched program detail and returns whether it is adult content.
    private suspend fun getDisneyProgramDetail(
        p: DisneyProgram
    ): Boolean {
        // Stays false on every early return: no catalog instance, an empty flow, a null payload or
        // an empty list.
        var isAdult = false
        val api = NPXCatalog.getSharedInstance() ?: return isAdult
        // Only the exact string "product" takes this branch. Any other non-blank type, such as
        // "series", goes to the series lookup.
        if (p.programType == "product") {
            val productDetail =
                api.asFlow {
                    getDisneyProductDetail(
                        lifecycleOwner,
                        p.programId ?: "",
                        it
                    )
                }.catch {
                    PccwLogger.w(this@DisneyProgramDetailViewModel.getTAG(), "Error get Disney Product Detail: $it ")
                    it.printStackTrace()
                }.firstOrNull() ?: return isAdult
            // A non-success result is thrown and lands in the catch of fetchDisneyProgramDetail.
            if (productDetail.isSuccess()) {
                val productDetailData = productDetail.getOrNull()
                // Only the first list entry is used. An empty or null list emits nothing and
                // returns false without raising an error.
                productDetailData?.let { pData ->
                    val productDetailModel = pData.productDetailList?.firstOrNull()
                    productDetailModel?.let { pm ->
                        isAdult = pm.isAdultContent.isTrue() || pm.isIncludeAdultCategory.isTrue()
                        val disneyProgram =
                            createDisneyProgram(
                                p.bundleName, p.qrCodeUrl, p.libraryId, p.subscribedDisneyLibrary, productDetail = pm
                            )
                        _programData.emit(disneyProgram)
                        PccwLogger.d(pm.getTAG(), "#Disney emit disney product data. program: $disneyProgram")
                    }
                }
            } else
                throw productDetail.exception()
        } else {
            // Mirrors the product branch but reads seriesDetailList, so the id and title come from
            // the series fields.
            val seriesDetail = api.asFlow {
                getDisneySeriesDetail(
                    lifecycleOwner,
                    p.programId ?: "",
                    it
                )
            }.catch {
                PccwLogger.w(this@DisneyProgramDetailViewModel.getTAG(), "Error get Disney Product Detail: $it ")
                it.printStackTrace()
            }.firstOrNull() ?: return isAdult

            if (seriesDetail.isSuccess()) {
                val seriesDetailData = seriesDetail.getOrNull()
                seriesDetailData?.let { pData ->
                    val seriesDetailModel = pData.seriesDetailList?.firstOrNull()
                    seriesDetailModel?.let { pm ->
                        isAdult = pm.isAdultContent.isTrue() || pm.isIncludeAdultCategory.isTrue()
                        val disneyProgram =
                            createDisneyProgram(
                                bundleName = p.bundleName,
                                qrCodeUrl = p.qrCodeUrl,
                                libId = p.libraryId,
                                isSubscribedDisneyLibrary = p.subscribedDisneyLibrary,
                                seriesDetail = pm
                            )
                        _programData.emit(disneyProgram)
                        PccwLogger.d(pm.getTAG(), "#Disney emit disney series data. program: $disneyProgram")
                    }
                }
            } else
                throw seriesDetail.exception()

        }
        return isAdult
    }

    /**
     * Unlike the detail step, this reports a request error as a failure on railData instead of
     * throwing it.
     */
    private suspend fun getYouMayAlsoLike(isAdult: Boolean, programId: String?, programType: String?, rowTitle: String?) {
        val api = NPXCatalog.getSharedInstance() ?: return
        val disneyYouMayAlsoLikeDetail =
            api.asFlow {
                youMayAlsoLike(
                    lifecycleOwner,
                    programId ?: "",
                    programType ?: "",
                    isAdult,
                    it
                )
            }.catch {
                // The failure is emitted, and then the empty flow makes firstOrNull return null,
                // so the method returns here.
                _railData.emit(Result.failure(it))
                PccwLogger.w(getTAG(), "Error getting 'You May Also Like' rail: $it")
                it.printStackTrace()
            }.firstOrNull() ?: return

        PccwLogger.d(getTAG(), "#Disney emit you may also like rail data")
        // A non-success result is thrown rather than emitted, so collectors of railData get
        // nothing for that case.
        if (disneyYouMayAlsoLikeDetail.isSuccess()) {
            val disneyYouMayAlsoLikeDetailData = disneyYouMayAlsoLikeDetail.getOrNull()
            val detailResponse = disneyYouMayAlsoLikeDetailData?.data
            // Only a non-empty youMayAlsoLike list is turned into rail data. When the list is
            // empty, only a log line is written and nothing is emitted.
            if (detailResponse?.youMayAlsoLike.isNullOrEmpty().not()) {
                _railData.emit(
                    Result.success(
                        DisneyProductUtils.processShowData(
                            detailResponse,
                            rowTitle ?: ""
                        )
                    )
                )
            } else {
                PccwLogger.d(
                    getTAG(),
                    "#Disney you may also like rail data is empty, stop process"
                )
            }
        } else
            throw disneyYouMayAlsoLikeDetail.exception()
    }


    /**
     * Callers in this class pass exactly one of productDetail or seriesDetail. The base fields
     * always come from the caller's original program.
     */
    private fun createDisneyProgram(
        bundleName: String?,
        qrCodeUrl: String?,
        libId: String?,
        isSubscribedDisneyLibrary: Boolean = false,
        productDetail: DataModels.NPXGetDisneyDetailModel? = null,
        seriesDetail: DataModels.NPXGetDisneyDetailModel? = null
    ): DisneyProgram {
        var program = DisneyProgram(bundleName, qrCodeUrl, libraryId = libId, subscribedDisneyLibrary = isSubscribedDisneyLibrary)

        // The product path takes its id and title from the episode fields. The icon file name is
        // appended to a fixed image path, so an appIcon of "a.png" ends in "/vod_images/a.png".
        productDetail?.let { p ->
            program = program.copy(
                appPackageName = p.appPackageName,
                programId = p.episodeId,
                programTitle = p.episodeTitle,
                programSynopsis = p.synopsis,
                backgroundImage = p.landscapeImage2,
                deeplink = p.deeplink,
                appIcon = "https://images.example/shares/vod_images/${p.appIcon}"
            )
            PccwLogger.d(getTAG(), "#createDisneyProgram() return productDetail: $program")
        } ?: seriesDetail?.let { p ->
            program = program.copy(
                appPackageName = p.appPackageName,
                programId = p.seriesId,
                programTitle = p.seriesTitle,
                programSynopsis = p.synopsis,
                backgroundImage = p.landscapeImage2,
                deeplink = p.deeplink,
                appIcon = "https://images.example/shares/vod_images/${p.appIcon}"
            )
            PccwLogger.d(getTAG(), "#createDisneyProgram() return seriesDetail: $program")
        }

        // With neither detail given, only the bundle, QR, library id and subscription fields are
        // set.
        return program
    }
}
