/*
 * Picks, for each requested ViewModel class, between a Hilt-built instance and one built by a
 * delegate factory. Classes found as keys in hiltViewModelKeys go to an inner saved-state factory,
 * and every other class goes to delegateFactory. For each request the inner factory builds a new
 * view-model component from the given builder, passing it the SavedStateHandle and a fresh
 * lifecycle. It then looks up the provider by class name in that component's Hilt view-model map.
 * createInstance reads the key set and the builder from the activity's Hilt entry point and passes
 * them in.
 */
package dagger.hilt.android.internal.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;

import javax.inject.Provider;

public class CustomHiltViewModelFactory implements ViewModelProvider.Factory {

    private final  ViewModelProvider.Factory delegateFactory;
    /**
     * Only the keys are read, through containsKey. The Boolean values are never checked, so a
     * class mapped to false still goes to the Hilt path.
     */
    private final Map<Class<?>,Boolean> hiltViewModelKeys;
    private final AbstractSavedStateViewModelFactory hiltViewModelFactory;

    public CustomHiltViewModelFactory(SavedStateRegistryOwner owner,
                                      Map<Class<?>,Boolean>hiltViewModelKeys,
                                      ViewModelProvider.Factory delegateFactory,
                                      ViewModelComponentBuilder viewModelComponentBuilder,
                                      Bundle defaultArgs){
        this.hiltViewModelKeys = hiltViewModelKeys;
        this.delegateFactory = delegateFactory;
        // AbstractSavedStateViewModelFactory creates the SavedStateHandle from owner, seeded with
        // defaultArgs, and hands it with the requested class to the create method below.
        this.hiltViewModelFactory = new AbstractSavedStateViewModelFactory(owner,defaultArgs) {
            @NonNull
            @Override
            protected <T extends ViewModel> T create(
                    @NonNull String key,
                    @NonNull Class<T> modelClass,
                    @NonNull SavedStateHandle handle) {
                // A new lifecycle is made for each ViewModel, so its onCleared callbacks belong to
                // this one instance alone.
                RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();
                Provider<ViewModel > provider = (Provider<ViewModel>) EntryPoints
                    .get(viewModelComponentBuilder.savedStateHandle(handle)
                        .viewModelLifecycle(lifecycle)
                        .build(),
                       HiltViewModelFactory.ViewModelFactoriesEntryPoint.class)
                       .getHiltViewModelMap()
                       .get(modelClass.getName());
                // A class listed in hiltViewModelKeys but absent from the component's map fails
                // here and does not fall back to delegateFactory.
                if (provider == null){
                    throw new IllegalStateException("Expected the @HiltViewModel-annotated class '"
                        +modelClass.getName()+"' to be available in the multi-binding of "
                        +"@HiltViewModelMap but none was found.");
                }
                T viewModel = (T)provider.get();
                // The closeable ties dispatchOnCleared to this ViewModel being cleared, so
                // listeners on the lifecycle are told when that happens.
                viewModel.addCloseable((java.io.Closeable) ()->lifecycle.dispatchOnCleared());
                return viewModel;
            }
        };
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // Routing uses the exact Class as the key, so a subclass that is not itself listed goes to
        // the delegate.
        if (hiltViewModelKeys.containsKey(modelClass)){
            return hiltViewModelFactory.create(modelClass,extras);
        }else {
            return delegateFactory.create(modelClass,extras);
        }
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Same split as above, for callers that pass no CreationExtras.
        if (hiltViewModelKeys.containsKey(modelClass)) {
            return hiltViewModelFactory.create(modelClass);
        } else {
            return delegateFactory.create(modelClass);
        }
    }

    @NonNull
    public static ViewModelProvider.Factory createInstance(
            @NonNull Activity activity,
            @NonNull SavedStateRegistryOwner owner,
            @Nullable Bundle defaultArgs,
            @NonNull ViewModelProvider.Factory delegateFactory){
        // The key set and the component builder both come from this one entry point on the
        // activity, so the two always describe the same component.
        HiltViewModelFactory.ActivityCreatorEntryPoint entryPoint =
                EntryPoints.get(activity, HiltViewModelFactory.ActivityCreatorEntryPoint.class);
        return new CustomHiltViewModelFactory(
                owner,
                entryPoint.getViewModelKeys(),
                delegateFactory,
                entryPoint.getViewModelComponentBuilder(),
                defaultArgs
        );
    }
};
