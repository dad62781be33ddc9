/*
 * Defines the contract between the profile screens' layers. IModel stores key-value settings in
 * MMKV and exposes profile create, edit, copy, delete and language-change requests as RxJava
 * Observables. IPresenter is attached to a Context and an IView, loads and changes profiles, and
 * reports back through that IView. MuppageEnterNameContract repeats the pattern for the screen
 * that creates, edits or copies one profile. Each presenter also exposes a LifecycleObserver.
 */
package com.obmemex.business_module_mup;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.domain.MupListResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

public interface MuppageContract {
    interface IModel {
        void saveStringToMMKV(String k, String v);

        String getStringFromMMKV(String k);

        boolean getBooleanFromMMKV(String k);

        /**
         * This overload takes an explicit defaultValue, unlike the one-argument form.
         */
        boolean getBooleanFromMMKV(String k, boolean defaultValue);

        /**
         * Unlike the edit and copy calls, createProfile takes no profileId; editProfileLang alone
         * also carries sessionLangType.
         */
        Observable<String> editProfileLang(String profileId, String profileName, String profileColor, String profilePhoto, String profileLangType, String sessionLangType);

        Observable<String> deleteProfile(String profileId);

        Observable<String> createProfile(String profileName, String profileColor, String profilePhoto, String profileLangType);

        Observable<String> editProfile(String profileId, String profileName, String profileColor, String profilePhoto, String profileLangType);

        Observable<String> copyProfile(String profileId, String profileName, String profileColor, String profilePhoto, String profileLangType);
    }


    interface IView {
        void showErrorDialog(String error);

        void showToastMessage(String message);

        void onProfileListError();

        /**
         * The isCached flag lets the view tell a cached list from a freshly loaded one.
         */
        void updateProfileList(ArrayList<MupListResponse.ProfileInfo> dataList, boolean isCached);
    }


    interface IPresenter {
        void attachView(Context context, IView view);
        void detachView();

        boolean getBooleanFromMMKV(String k);

        boolean getBooleanFromMMKV(String k, boolean defaultValue);

        void loadProfileList();

        void editProfileLang(String profileId, String profileName, String profileColor, String profilePhoto, String profileLangType, String sessionLangType);

        void deleteProfile(String profileId);

        LifecycleObserver getLifecycleObserver();
    }

    interface MuppageEnterNameContract {
        interface IPresenter {
            void attachView(Context context, MuppageEnterNameContract.IView view);
            void createProfile(String profileName, String profileColor, String profilePhoto, String profileLangType);
            void editProfile(String profileId, String profileName, String profileColor, String profilePhoto, String profileLangType);
            void copyProfile(String profileId, String profileName, String profileColor, String profilePhoto, String profileLangType);
            LifecycleObserver getLifecycleObserver();
        }

        interface IView {
            /**
             * The isCopy flag lets the view tell a copy result from a create or edit result, since
             * all three share these callbacks.
             */
            void loadSuccess(boolean isCopy);
            void loadFailure(String error, boolean isCopy);

            void showErrorDialog(String error);
        }
    }
}
