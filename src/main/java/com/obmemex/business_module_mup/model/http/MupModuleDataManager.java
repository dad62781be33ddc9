/*
 * Model side of the MUP contract: it stores and reads values through MmkvManager and turns profile
 * create, edit, copy and delete actions into MupApis requests. Each network method builds a new
 * request object and relies on its constructor defaults for the cookie, device and language
 * fields. It sends the request with the base URL and user agent as headers and composes
 * ResponseTransformer onto the resulting Observable. Dagger assigns apiUrls and mMupApis after
 * construction, so the network methods need an injected instance.
 */
package com.obmemex.business_module_mup.model.http;

import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.business_module_mup.model.domain.MupDeleteRequest;
import com.obmemex.business_module_mup.model.domain.MupEditRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MupModuleDataManager implements MuppageContract.IModel {

    /**
     * Left package-visible because the members injector in this package assigns it directly.
     */
    @Inject
    ApiUrls apiUrls;
    @Inject
    MupApis mMupApis;

    @Inject
    public MupModuleDataManager() {
    }

    @Override
    public void saveStringToMMKV(String key, String value) {
        // The four storage methods pass straight through to MMKV and keep no state of their own.
        MmkvManager.Companion.saveValueToPrefs(key, value);
    }

    @Override
    public String getStringFromMMKV(String key) {
        return MmkvManager.Companion.getValueFromPrefs(key);
    }

    @Override
    public boolean getBooleanFromMMKV(String key) {
        return MmkvManager.Companion.getBooleanFromPrefs(key);
    }

    @Override
    public boolean getBooleanFromMMKV(String key, boolean defaultValue) {
        return MmkvManager.Companion.getBooleanFromPrefs(key, defaultValue);
    }

    @Override
    public Observable<String> createProfile(String name, String iconId, String iconId2, String mType) {
        MupEditRequest editRequest = new MupEditRequest();
        editRequest.setName(name);
        editRequest.setIconId(iconId);
        editRequest.setIconId2(iconId2);
        editRequest.setType(mType);
        // As with any Retrofit Observable call, nothing is sent until the returned Observable is
        // subscribed.
        return mMupApis.createProfile(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), editRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> editProfile(String mupId,String name,String iconId,String iconId2,String mType) {
        MupEditRequest editRequest = new MupEditRequest();
        editRequest.setMupId(mupId);
        editRequest.setName(name);
        editRequest.setIconId(iconId);
        editRequest.setIconId2(iconId2);
        editRequest.setType(mType);
        return mMupApis.editProfile(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), editRequest).compose(ResponseTransformer.obtain());
    }
    @Override
    public Observable<String> copyProfile(String mupId,String name,String iconId,String iconId2,String mType) {
        MupEditRequest editRequest = new MupEditRequest();
        editRequest.setMupId(mupId);
        editRequest.setName(name);
        editRequest.setIconId(iconId);
        editRequest.setIconId2(iconId2);
        editRequest.setType(mType);
        return mMupApis.copyProfile(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), editRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> deleteProfile(String mupId) {
        // Only the id is set; the cookie, caller reference and device id come from the constructor
        // defaults.
        MupDeleteRequest deleteRequest = new MupDeleteRequest();
        deleteRequest.setMupId(mupId);
        return mMupApis.deleteProfile(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), deleteRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> editProfileLang(String mupId, String name, String iconId, String iconId2, String mType, String lang) {
        MupEditRequest editRequest = new MupEditRequest();
        editRequest.setMupId(mupId);
        editRequest.setName(name);
        editRequest.setIconId(iconId);
        editRequest.setIconId2(iconId2);
        editRequest.setType(mType);
        editRequest.setLang(lang);
        return mMupApis.editProfile(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), editRequest).compose(ResponseTransformer.obtain());
    }
}
