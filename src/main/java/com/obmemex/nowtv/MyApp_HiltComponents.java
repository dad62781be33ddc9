/*
 * Declares the Hilt component tree for the application as a set of nested abstract Dagger
 * components, from the application-wide SingletonC down to ViewWithFragmentC. Parent and child
 * links are not written on the components themselves. Each small module at the end names one child
 * through its subcomponents attribute and binds that child's Builder to Hilt's generic builder
 * type, and the parent lists that module. The resulting chain is SingletonC to ActivityRetainedC
 * and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC,
 * and FragmentC to ViewWithFragmentC. Hilt's component managers walk this chain at runtime through
 * the builder entry points each parent implements, so an object is injected from the component
 * that matches its lifetime.
 */
package com.obmemex.nowtv;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.obmemex.business_module_landing.LandingInjectModule;
import com.obmemex.business_module_landing.model.http.LandingApiModule;
import com.obmemex.business_module_landing.view.LoadingFragment_GeneratedInjector;
import com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel_HiltModules;
import com.obmemex.business_module_mup.MuppageInjectModule;
import com.obmemex.business_module_mup.model.http.MupApiModule;
import com.obmemex.business_module_mup.view.MupColorSelectActivity_GeneratedInjector;
import com.obmemex.business_module_mup.view.MupCreateProfileActivity_GeneratedInjector;
import com.obmemex.business_module_mup.view.MupEnterNameActivity_GeneratedInjector;
import com.obmemex.business_module_mup.view.MupPageActivity_GeneratedInjector;
import com.obmemex.business_module_mup.view.MupWelcomeActivity_GeneratedInjector;
import com.obmemex.business_module_mynow.MyNowModule;
import com.obmemex.business_module_mynow.model.http.MyNowApiModule;
import com.obmemex.business_module_mynow.view.MyNowActivity_GeneratedInjector;
import com.obmemex.business_module_mynow.view.MyNowFragment_GeneratedInjector;
import com.obmemex.business_module_mynow.view.MyNowFreeUserActivity_GeneratedInjector;
import com.obmemex.business_module_mynow.view.MyNowFreeUserFragment_GeneratedInjector;
import com.obmemex.business_module_mynow.view.ShowingTimeFragment_GeneratedInjector;
import com.obmemex.business_module_mynow.view.WatchListActivity_GeneratedInjector;
import com.obmemex.business_module_mynow.view.messagebox.U3MessageInboxActivity_GeneratedInjector;
import com.obmemex.business_module_mynow.viewmodel.U3MessageInboxViewModel_HiltModules;
import com.obmemex.business_module_ondemand.OnDemandInjectModule;
import com.obmemex.business_module_ondemand.model.http.OnDemandApiModule;
import com.obmemex.business_module_ondemand.view.OnDemandActivity_GeneratedInjector;
import com.obmemex.business_module_ondemand.view.OnDemandFragment_GeneratedInjector;
import com.obmemex.business_module_ondemand.view.vod_category.AdultVodCategoryActivity_GeneratedInjector;
import com.obmemex.business_module_ondemand.view.vod_category.KidVodCategoryActivity_GeneratedInjector;
import com.obmemex.business_module_ondemand.view.vod_category.SingleVodListActivity_GeneratedInjector;
import com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity_GeneratedInjector;
import com.obmemex.business_module_ondemand.view.vod_category.VodCategoryFragment_GeneratedInjector;
import com.obmemex.business_module_pack_page_detail.PagePageInjectModule;
import com.obmemex.business_module_pack_page_detail.model.http.PackPageApiModule;
import com.obmemex.business_module_pack_page_detail.view.KeepBgActionButtonView_GeneratedInjector;
import com.obmemex.business_module_pack_page_detail.view.PackPageDetailActivity_GeneratedInjector;
import com.obmemex.business_module_pack_page_detail.view.PackPageDetailFragment_GeneratedInjector;
import com.obmemex.business_module_rental_flow.RentalFlowInjectModule;
import com.obmemex.business_module_rental_flow.model.http.RentalApiModule;
import com.obmemex.business_module_rental_flow.view.ActionButtonView_GeneratedInjector;
import com.obmemex.business_module_rental_flow.view.RentalActionButtonView_GeneratedInjector;
import com.obmemex.business_module_rental_flow.view.RentalActivity_GeneratedInjector;
import com.obmemex.business_module_rental_flow.view.RentalFragment_GeneratedInjector;
import com.obmemex.business_module_search.SearchHomeInjectModule;
import com.obmemex.business_module_search.model.http.SearchApiModule;
import com.obmemex.business_module_search.view.SearchActivityViewModel_HiltModules;
import com.obmemex.business_module_search.view.SearchActivity_GeneratedInjector;
import com.obmemex.business_module_search.view.SearchHistoryFragmentViewModel_HiltModules;
import com.obmemex.business_module_search.view.SearchHistoryFragment_GeneratedInjector;
import com.obmemex.business_module_search.view.SearchHomeFragment_GeneratedInjector;
import com.obmemex.business_module_setting.SettingInjectModule;
import com.obmemex.business_module_setting.model.http.SettingApiModule;
import com.obmemex.business_module_setting.view.AdultZoneRegistrationActivity_GeneratedInjector;
import com.obmemex.business_module_setting.view.DttChannelTuningActivity_GeneratedInjector;
import com.obmemex.business_module_setting.view.NowDollarActivity_GeneratedInjector;
import com.obmemex.business_module_setting.view.SettingActivity_GeneratedInjector;
import com.obmemex.business_module_setting.view.SettingFragment_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.BillItemDetailFragment_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.BillSummaryFragment_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivity_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsFragment_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.PackDetailsBreakDownFragment_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.PackDetailsFragment_GeneratedInjector;
import com.obmemex.business_module_setting.view.bills.PaymentMethodFragment_GeneratedInjector;
import com.obmemex.business_module_tvguide.EPGInjectModule;
import com.obmemex.business_module_tvguide.model.http.EPGApiModule;
import com.obmemex.business_module_tvguide.view.EPGActivity_GeneratedInjector;
import com.obmemex.business_module_tvguide.view.EPGFragment_GeneratedInjector;
import com.obmemex.business_module_tvguide.view.epg.EpgActivityViewModel_HiltModules;
import com.obmemex.business_module_tvguide.view.epg.EpgFragmentViewModel_HiltModules;
import com.obmemex.business_module_video_player.PlayerInjectModule;
import com.obmemex.business_module_video_player.http.AminoApiModule;
import com.obmemex.business_module_video_player.http.AminoVodInjectModule;
import com.obmemex.business_module_video_player.view.AminoMediaPlayActivity_GeneratedInjector;
import com.obmemex.business_module_video_player.view.LiveChatActivity_GeneratedInjector;
import com.obmemex.business_module_video_player.view.LivePlayActivity_GeneratedInjector;
import com.obmemex.business_module_video_player.view.TimeShiftAminoPlayerActivity_GeneratedInjector;
import com.obmemex.business_module_video_player.view.liveplayer.LivePlayerActivityViewModel_HiltModules;
import com.obmemex.common.CommonInjectModule;
import com.obmemex.common.di.CommonShareModule;
import com.obmemex.common.di.MessageInboxModule;
import com.obmemex.common.di.ShareVMModule;
import com.obmemex.common.event.CWUserEventViewModel_HiltModules;
import com.obmemex.common.model.http.CWEventApiModule;
import com.obmemex.common.model.http.CommonApiModule;
import com.obmemex.common.mvvm.viewmodels.NotificationViewModel_HiltModules;
import com.obmemex.common.mvvm.viewmodels.RatingViewModel_HiltModules;
import com.obmemex.common.mvvm.viewmodels.WatchlistViewModel_HiltModules;
import com.obmemex.data.DatabaseModule;
import com.obmemex.di.fragment.DefaultFragmentFactoryEntryPoint;
import com.obmemex.library_amino.AminoInjectModule;
import com.obmemex.librarywidget.amino.LiveAminoPlayer_GeneratedInjector;
import com.obmemex.librarywidget.amino.PureAminoPlayer_GeneratedInjector;
import com.obmemex.librarywidget.amino.TimeShiftAminoPlayer_GeneratedInjector;
import com.obmemex.librarywidget.amino.VodAminoPlayer_GeneratedInjector;
import com.obmemex.librarywidget.components.ActionButtonBothView_GeneratedInjector;
import com.obmemex.librarywidget.components.ActionButtonItemView_GeneratedInjector;
import com.obmemex.librarywidget.components.FilterTextView_GeneratedInjector;
import com.obmemex.librarywidget.components.InboxMessageView_GeneratedInjector;
import com.obmemex.librarywidget.components.MenuButtonView_GeneratedInjector;
import com.obmemex.librarywidget.components.TVGuideActionButtonView_GeneratedInjector;
import com.obmemex.librarywidget.di.PlayerModule;
import com.obmemex.librarywidget.mediaplayer.playerview.LiveChannelFrame_GeneratedInjector;
import com.obmemex.librarywidget.mediaplayer.viewmodel.ChannelPlayerViewModel_HiltModules;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.BannerLaunchCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.CardNpvrView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.ChannelCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.LiveCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.ProgramDetailFullCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.RailCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.RankCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.SeeAllCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.SeeAllRoundCardView_GeneratedInjector;
import com.obmemex.librarywidget.presenter.view.VideoChannelCardView_GeneratedInjector;
import com.obmemex.librarywidget.repositories.ItemCaptionSyncWorker_HiltModule;
import com.obmemex.librarywidget.utils.HiltWrapper_SettingUtils_SettingUtilsEntryPoint;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel_HiltModules;
import com.obmemex.nowotttv.core.basedomain.workers.PeriodicSyncRemoteChannelListWorker_HiltModule;
import com.obmemex.nowotttv.core.basedomain.workers.SyncRemoteChannelListWorker_HiltModule;
import com.obmemex.nowotttv.core.basekotlin.di.DispatcherModule;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailInjectModule;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramApiModule;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailApiModule;
import com.obmemex.nowtv.business_module_program_detail.view.EpisodicDetailActivity_GeneratedInjector;
import com.obmemex.nowtv.business_module_program_detail.view.NpvrActivtiy_GeneratedInjector;
import com.obmemex.nowtv.business_module_program_detail.view.NpvrFragment_GeneratedInjector;
import com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailActivity_GeneratedInjector;
import com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment_GeneratedInjector;
import com.obmemex.nowtv.core.session.SessionInjectModule;
import com.obmemex.nowtv.di.SingletonModule;
import com.obmemex.nowtv.feature.cameramap.CameraMapFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.cameramap.CameraMapViewModel_HiltModules;
import com.obmemex.nowtv.feature.comingup.ComingUpActivity_GeneratedInjector;
import com.obmemex.nowtv.feature.comingup.ComingUpGuideFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.disney.DisneyProgramDetailFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.disney.DisneyProgramDetailViewModel_HiltModules;
import com.obmemex.nowtv.feature.disney.DisneyRailFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.onboarding.OnboardingActivity_GeneratedInjector;
import com.obmemex.nowtv.feature.login.onboarding.OnboardingFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.splash.SplashActivity_GeneratedInjector;
import com.obmemex.nowtv.feature.login.splash.SplashFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.view.LoginMainActivity_GeneratedInjector;
import com.obmemex.nowtv.feature.login.view.LoginMainFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.view.LoginNowIDFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.view.LoginPasswordFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.view.LoginUserFragment_GeneratedInjector;
import com.obmemex.nowtv.feature.login.view.SubscribePageFragment_GeneratedInjector;
import com.obmemex.nowtv.home.discover.DiscoverActivity_GeneratedInjector;
import com.obmemex.nowtv.home.discover.DiscoverFragment_GeneratedInjector;
import com.obmemex.nowtv.home.landing.LandingActivityViewModel_HiltModules;
import com.obmemex.nowtv.home.landing.LandingActivity_GeneratedInjector;
import com.obmemex.nowtv.home.landing.LandingFragment_GeneratedInjector;
import com.obmemex.nowtv.home.panda.PandaActivity_GeneratedInjector;
import com.obmemex.nowtv.home.panda.PandaFragment_GeneratedInjector;
import com.obmemex.nowtv.home.rent.RentActivity_GeneratedInjector;
import com.obmemex.nowtv.home.rent.RentFragment_GeneratedInjector;
import com.obmemex.nowtv.home.soccer.SoccerActivity_GeneratedInjector;
import com.obmemex.nowtv.home.soccer.SoccerFeaturedFragment_GeneratedInjector;
import com.obmemex.nowtv.home.soccer.SoccerScheduleFragment_GeneratedInjector;
import com.obmemex.nowtv.inject.AppModule;
import com.obmemex.nowtv.library_notification.NotificationService_GeneratedInjector;
import com.obmemex.nowtv.message.InboxMessageReceiver_GeneratedInjector;
import com.obmemex.nowtv.restapi.HttpModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace for the component and module types below, so every reference is
 * qualified, such as MyApp_HiltComponents.ActivityC.
 */
public final class MyApp_HiltComponents {
  /**
   * Private so the holder itself is never instantiated; only its nested types are used.
   */
  private MyApp_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder in ViewWithFragmentCBuilderModule. FragmentC
     * exposes it through ViewWithFragmentComponentBuilderEntryPoint, which is how Hilt's
     * ViewComponentManager creates a new instance for each view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements LoadingFragment_GeneratedInjector,
      MyNowFragment_GeneratedInjector,
      MyNowFreeUserFragment_GeneratedInjector,
      ShowingTimeFragment_GeneratedInjector,
      OnDemandFragment_GeneratedInjector,
      VodCategoryFragment_GeneratedInjector,
      PackPageDetailFragment_GeneratedInjector,
      RentalFragment_GeneratedInjector,
      SearchHistoryFragment_GeneratedInjector,
      SearchHomeFragment_GeneratedInjector,
      SettingFragment_GeneratedInjector,
      BillItemDetailFragment_GeneratedInjector,
      BillSummaryFragment_GeneratedInjector,
      BillsNLatestTransactionsFragment_GeneratedInjector,
      PackDetailsBreakDownFragment_GeneratedInjector,
      PackDetailsFragment_GeneratedInjector,
      PaymentMethodFragment_GeneratedInjector,
      EPGFragment_GeneratedInjector,
      NpvrFragment_GeneratedInjector,
      ProgramDetailFragment_GeneratedInjector,
      CameraMapFragment_GeneratedInjector,
      ComingUpGuideFragment_GeneratedInjector,
      DisneyProgramDetailFragment_GeneratedInjector,
      DisneyRailFragment_GeneratedInjector,
      LinearProgramFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      LoginMainFragment_GeneratedInjector,
      LoginNowIDFragment_GeneratedInjector,
      LoginPasswordFragment_GeneratedInjector,
      LoginUserFragment_GeneratedInjector,
      SubscribePageFragment_GeneratedInjector,
      DiscoverFragment_GeneratedInjector,
      LandingFragment_GeneratedInjector,
      PandaFragment_GeneratedInjector,
      RentFragment_GeneratedInjector,
      SoccerFeaturedFragment_GeneratedInjector,
      SoccerScheduleFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached as FragmentComponentBuilder through the @Binds in FragmentCBuilderModule. ActivityC
    // exposes it via FragmentComponentBuilderEntryPoint, so a fragment can only build this
    // component once its host activity's component exists.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component whose parent is ActivityC through ViewCBuilderModule, so these views can
   * see activity-scoped bindings but not fragment ones. Two injectors share the simple name
   * ActionButtonView_GeneratedInjector. The imported one comes from the rental-flow package, so
   * the librarywidget one is written with its full package name to keep both in the list without a
   * clash. Removing either qualification would make the list ambiguous or inject the wrong view
   * type.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements KeepBgActionButtonView_GeneratedInjector,
      ActionButtonView_GeneratedInjector,
      RentalActionButtonView_GeneratedInjector,
      LiveAminoPlayer_GeneratedInjector,
      PureAminoPlayer_GeneratedInjector,
      TimeShiftAminoPlayer_GeneratedInjector,
      VodAminoPlayer_GeneratedInjector,
      ActionButtonBothView_GeneratedInjector,
      ActionButtonItemView_GeneratedInjector,
      com.obmemex.librarywidget.components.ActionButtonView_GeneratedInjector,
      FilterTextView_GeneratedInjector,
      InboxMessageView_GeneratedInjector,
      MenuButtonView_GeneratedInjector,
      TVGuideActionButtonView_GeneratedInjector,
      LiveChannelFrame_GeneratedInjector,
      PosterGridViewListRowView_GeneratedInjector,
      BannerLaunchCardView_GeneratedInjector,
      CardNpvrView_GeneratedInjector,
      ChannelCardView_GeneratedInjector,
      LiveCardView_GeneratedInjector,
      ProgramDetailFullCardView_GeneratedInjector,
      RailCardView_GeneratedInjector,
      RankCardView_GeneratedInjector,
      SeeAllCardView_GeneratedInjector,
      SeeAllRoundCardView_GeneratedInjector,
      VideoChannelCardView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder in ViewCBuilderModule and exposed from ActivityC through
     * ViewComponentBuilderEntryPoint. Hilt uses it when a view's context resolves to an activity
     * rather than a fragment.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component created for each Hilt ViewModel instance, whose parent is ActivityRetainedC through
   * ViewModelCBuilderModule. Each BindsModule listed here puts one ViewModel into the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. Each of these 16 ViewModels
   * has a matching KeyModule on ActivityRetainedC. A ViewModel added to only one of the two lists
   * either is not recognised as a Hilt ViewModel or has no binding to create it.
   */
  @Subcomponent(
      modules = {
          CWUserEventViewModel_HiltModules.BindsModule.class,
          CameraMapViewModel_HiltModules.BindsModule.class,
          ChannelPlayerViewModel_HiltModules.BindsModule.class,
          DisneyProgramDetailViewModel_HiltModules.BindsModule.class,
          EpgActivityViewModel_HiltModules.BindsModule.class,
          EpgFragmentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ItemCaptionViewModel_HiltModules.BindsModule.class,
          LandingActivityViewModel_HiltModules.BindsModule.class,
          LandingFragmentViewModel_HiltModules.BindsModule.class,
          LivePlayerActivityViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          RatingViewModel_HiltModules.BindsModule.class,
          SearchActivityViewModel_HiltModules.BindsModule.class,
          SearchHistoryFragmentViewModel_HiltModules.BindsModule.class,
          U3MessageInboxViewModel_HiltModules.BindsModule.class,
          WatchlistViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached as ViewModelComponentBuilder through the @Binds in ViewModelCBuilderModule. Hilt's
    // ViewModel factory builds one component per ViewModel it creates, so @ViewModelScoped objects
    // live as long as that ViewModel and are never shared between two ViewModels.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component, created once per activity instance, whose parent is
   * ActivityRetainedC through ActivityCBuilderModule. Its modules install the two children,
   * FragmentC and ViewC, plus Hilt's activity and default ViewModel factory modules. The entry
   * points it implements are how Hilt's managers and factories reach into this graph for a given
   * activity: FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint hand out child
   * builders, and ActivityEntryPoint and ActivityCreatorEntryPoint serve ViewModel creation.
   * DefaultFragmentFactoryEntryPoint is the only entry point in this list from the program's own
   * packages, so whatever it exposes must be bound at activity level or above. An activity missing
   * from this list cannot be injected.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MupColorSelectActivity_GeneratedInjector,
      MupCreateProfileActivity_GeneratedInjector,
      MupEnterNameActivity_GeneratedInjector,
      MupPageActivity_GeneratedInjector,
      MupWelcomeActivity_GeneratedInjector,
      MyNowActivity_GeneratedInjector,
      MyNowFreeUserActivity_GeneratedInjector,
      WatchListActivity_GeneratedInjector,
      U3MessageInboxActivity_GeneratedInjector,
      OnDemandActivity_GeneratedInjector,
      AdultVodCategoryActivity_GeneratedInjector,
      KidVodCategoryActivity_GeneratedInjector,
      SingleVodListActivity_GeneratedInjector,
      VodCategoryActivity_GeneratedInjector,
      PackPageDetailActivity_GeneratedInjector,
      RentalActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      AdultZoneRegistrationActivity_GeneratedInjector,
      DttChannelTuningActivity_GeneratedInjector,
      NowDollarActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      BillsNLatestTransactionsActivity_GeneratedInjector,
      EPGActivity_GeneratedInjector,
      AminoMediaPlayActivity_GeneratedInjector,
      LiveChatActivity_GeneratedInjector,
      LivePlayActivity_GeneratedInjector,
      TimeShiftAminoPlayerActivity_GeneratedInjector,
      DefaultFragmentFactoryEntryPoint,
      EpisodicDetailActivity_GeneratedInjector,
      NpvrActivtiy_GeneratedInjector,
      ProgramDetailActivity_GeneratedInjector,
      ComingUpActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      LoginMainActivity_GeneratedInjector,
      DiscoverActivity_GeneratedInjector,
      LandingActivity_GeneratedInjector,
      PandaActivity_GeneratedInjector,
      RentActivity_GeneratedInjector,
      SoccerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder in ActivityCBuilderModule and returned through
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC. As a result, a new ActivityC is
    // always built from the retained component of the same activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CWUserEventViewModel_HiltModules.KeyModule.class,
          CameraMapViewModel_HiltModules.KeyModule.class,
          ChannelPlayerViewModel_HiltModules.KeyModule.class,
          DisneyProgramDetailViewModel_HiltModules.KeyModule.class,
          EpgActivityViewModel_HiltModules.KeyModule.class,
          EpgFragmentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          ItemCaptionViewModel_HiltModules.KeyModule.class,
          LandingActivityViewModel_HiltModules.KeyModule.class,
          LandingFragmentViewModel_HiltModules.KeyModule.class,
          LivePlayerActivityViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          RatingViewModel_HiltModules.KeyModule.class,
          SearchActivityViewModel_HiltModules.KeyModule.class,
          SearchHistoryFragmentViewModel_HiltModules.KeyModule.class,
          U3MessageInboxViewModel_HiltModules.KeyModule.class,
          WatchlistViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached as ActivityRetainedComponentBuilder via ActivityRetainedCBuilderModule. SingletonC
    // exposes it through ActivityRetainedComponentBuilderEntryPoint, so the retained component is
    // always built from the one application-wide SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements NotificationService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder in ServiceCBuilderModule and handed to Hilt's
     * ServiceComponentManager through the entry point that SingletonC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AminoApiModule.class,
          AminoInjectModule.class,
          AminoVodInjectModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          CWEventApiModule.class,
          CommonApiModule.class,
          CommonInjectModule.class,
          CommonShareModule.class,
          DatabaseModule.class,
          DispatcherModule.class,
          EPGApiModule.class,
          EPGInjectModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HttpModule.class,
          ItemCaptionSyncWorker_HiltModule.class,
          LandingApiModule.class,
          LandingInjectModule.class,
          MessageInboxModule.class,
          MupApiModule.class,
          MuppageInjectModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          MyNowApiModule.class,
          MyNowModule.class,
          OnDemandApiModule.class,
          OnDemandInjectModule.class,
          PackPageApiModule.class,
          PagePageInjectModule.class,
          PeriodicSyncRemoteChannelListWorker_HiltModule.class,
          PlayerInjectModule.class,
          PlayerModule.class,
          ProgramApiModule.class,
          ProgramDetailApiModule.class,
          ProgramDetailInjectModule.class,
          RentalApiModule.class,
          RentalFlowInjectModule.class,
          SearchApiModule.class,
          SearchHomeInjectModule.class,
          SessionInjectModule.class,
          SettingApiModule.class,
          SettingInjectModule.class,
          ShareVMModule.class,
          SingletonModule.class,
          SyncRemoteChannelListWorker_HiltModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements HiltWrapper_SettingUtils_SettingUtilsEntryPoint,
      MyApp_GeneratedInjector,
      InboxMessageReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installs ViewWithFragmentC as a child of whichever component lists this module, which here is
   * only FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete ViewWithFragmentC.Builder under Hilt's generic
     * ViewWithFragmentComponentBuilder key, which is the type Hilt's view component manager asks
     * for through FragmentC's entry point.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installs FragmentC as a child of ActivityC, the only component that lists this module.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installs ViewC as a child of ActivityC, which lists this module next to
   * FragmentCBuilderModule. That makes views and fragments siblings under the same activity.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder for ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installs ViewModelC under ActivityRetainedC rather than ActivityC, so ViewModels never depend
   * on a single activity instance that a configuration change would discard.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder. Hilt's ViewModel factory asks for this
     * generic type, and ActivityC inherits the binding from its retained parent.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installs ActivityC as a child of ActivityRetainedC, the only component that lists this module.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder, the binding returned by
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installs ActivityRetainedC as a child of SingletonC; the root lists this module among its
   * feature modules.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder for the entry point on
     * SingletonC that Hilt's retained component manager calls.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installs ServiceC as a child of SingletonC, the only component that lists this module.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, which ServiceComponentManager obtains from
     * SingletonC through ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
