/*
 * Tells Dagger which classes to build for the landing screens. Two fragments go into a fragment
 * map, keyed by their own class. Each presenter contract and the landing model interface is tied
 * to one concrete class. Code that asks for an interface gets whatever class is bound here, so
 * swapping an implementation only means changing one parameter type.
 */
package com.obmemex.business_module_landing;

import androidx.fragment.app.Fragment;

import com.obmemex.business_module_landing.model.http.LandingModuleDataManager;
import com.obmemex.business_module_landing.presenter.DiscoverActivityPresenter;
import com.obmemex.business_module_landing.presenter.DiscoverPresenter;
import com.obmemex.business_module_landing.presenter.HomeFragmentPresenter;
import com.obmemex.business_module_landing.presenter.PandaPresenter;
import com.obmemex.business_module_landing.presenter.RentActivityPresenter;
import com.obmemex.business_module_landing.presenter.RentPresenter;
import com.obmemex.business_module_landing.presenter.SoccerActivityPresenter;
import com.obmemex.business_module_landing.presenter.SoccerSchedulePresenter;
import com.obmemex.business_module_landing.view.LoadingFragment;
import com.obmemex.di.fragment.FragmentKey;
import com.obmemex.nowtv.feature.comingup.ComingUpGuideContract;
import com.obmemex.nowtv.feature.comingup.ComingUpGuidePresenter;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramContract;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramPresenter;
import com.obmemex.nowtv.home.landing.LandingFragment;

import dagger.Binds;
import dagger.multibindings.IntoMap;

/**
 * No method here has a body, so Dagger only reads these declarations while generating code and
 * never creates this class.
 */
@dagger.Module
public abstract class LandingInjectModule {

  /**
   * Puts LandingFragment into the fragment map under its own class; if the same key is bound twice
   * in one graph, the Dagger build fails.
   */
  @FragmentKey(LandingFragment.class)
  @Binds
  @IntoMap
  public abstract Fragment bindLandingFragment(LandingFragment landingFragment);

  @FragmentKey(LoadingFragment.class)
  @Binds
  @IntoMap
  public abstract Fragment bindLoadingFragment(LoadingFragment loadingFragment);

  @Binds
  public abstract LandingContract.PandaContract.IPresenter providePandaPresenter(PandaPresenter presenter);

  @Binds
  public abstract LinearProgramContract.IPresenter provideLinearProgramPresenter(
      LinearProgramPresenter presenter);

  /**
   * LandingModuleDataManager is handed out wherever the landing model interface is injected.
   */
  @Binds
  public abstract LandingContract.IModel provideLandingFragmentModel(LandingModuleDataManager dataManager);

  @Binds
  public abstract LandingContract.DiscoverContract.IPresenter provideDiscoverPresenter(
      DiscoverPresenter presenter);

  @Binds
  public abstract LandingContract.DiscoverActivityContract.IPresenter provideDiscoverActivityPresenter(
      DiscoverActivityPresenter presenter);

  @Binds
  public abstract LandingContract.RentContract.IPresenter provideRentPresenter(RentPresenter presenter);

  @Binds
  public abstract LandingContract.RentActivityContract.IPresenter provideRentActivityPresenter(
      RentActivityPresenter presenter);

  /**
   * The soccer contract is served by SoccerSchedulePresenter, not a class named after the
   * contract.
   */
  @Binds
  public abstract LandingContract.SoccerContract.IPresenter provideSoccerPresenter(
      SoccerSchedulePresenter presenter);

  @Binds
  public abstract ComingUpGuideContract.IPresenter provideComingUpGuidePresenter(
      ComingUpGuidePresenter presenter);

  /**
   * The landing fragment contract is served by HomeFragmentPresenter.
   */
  @Binds
  public abstract LandingContract.LandingFragmentContract.IPresenter provideLandingFragmentPresenter(
      HomeFragmentPresenter presenter);

  @Binds
  public abstract LandingContract.SoccerActivityContract.IPresenter provideSoccerActivityPresenter(
      SoccerActivityPresenter presenter);
}
