/*
 * Wraps two POST endpoints under a club path: one asks whether a PICS display should be shown for
 * a callback URL, and the other sends three objection flags. Each public call builds an input
 * model whose getUntranslatedUrl starts with the [NPX_CATENGINE] token, then passes it to
 * commonApiFlow on the shared instance. commonApiFlow resolves that token using the base
 * registered in _frameworkInitialize and posts the request. It then reports the reply through
 * either onRequestSuccessful or onRequestFailed with a numeric code. _frameworkInitialize must
 * therefore have run before any request is made.
 */
package com.obmemex.nowtv.nmaf.npx.catalog;

import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.util.Map;

public class NPXClubPICS extends NMAFBaseModule
{
    /**
     * Declares NMAFNetworking and NMAFnowID as this module's dependencies; NMAFNetworking is the
     * one called in _frameworkInitialize and commonApiFlow.
     */
    public static Class[] _frameworkGetDependencies()
    {
        return new Class[] {NMAFNetworking.class, NMAFnowID.class};
    }
    
    /**
     * Returns the instance the framework holds for this class; the request methods below route
     * through it rather than through this.
     */
    public static NPXClubPICS getSharedInstance()
    {
        return NMAFFramework.getModuleInstance(NPXClubPICS.class);
    }
    
    /**
     * Registers the NPX_CATENGINE URL pattern with networking so the [NPX_CATENGINE] prefix on the
     * input models can be translated; it always reports success.
     */
    @Override
    protected boolean _frameworkInitialize(Map<String, String> map)
    {
        NMAFNetworking.getSharedInstance().addUrlPattern("NPX_CATENGINE", "https://catalogapi.nowtv.now.com");
        return true;
    }
    
    /**
     * Shared request path: tag is handed straight to postRest, outputModel is the class the reply
     * is parsed into, and each completion ends in exactly one callback method.
     */
    public void commonApiFlow(final Object tag, final WebTVAPIModels.InputModelWithUrlInterface inputModel, Class outputModel, final NPXCatalog.NPXCatalogCallback callback)
    {
        final NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        
        // The URL is the input model's untranslated URL with its patterns resolved, using the
        // checkout module's API version for the "any" key.
        networking.postRest(tag, networking.translatePattern(inputModel.getUntranslatedUrl(), NMAFBasicCheckout.getSharedInstance().getApiVersion("any")), inputModel, outputModel, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>()
        {
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel returned)
            {
                // SUCCESS, CONFLICT and CONFLICT_SAME_CHANNEL all count as success; any other
                // responseCode, including null, takes the failure branch.
                if (!"SUCCESS".equals(returned.responseCode) && !"CONFLICT".equals(returned.responseCode) && !"CONFLICT_SAME_CHANNEL".equals(returned.responseCode))
                {
                    // Stores the request and reply as the last failed pair before the callback is
                    // notified.
                    NMAFNetworking.setLastFailedObjects(inputModel, returned);
                    int returnCode = NMAFBasicCheckout.getErrorNumber(returned.responseCode);
                    
                    // Error number 29999 from getErrorNumber is reported as 3; every other number
                    // passes through unchanged.
                    if (returnCode == 29999)
                        returnCode = 3;
                    callback.onRequestFailed(returnCode, returned);
                }
                else
                {
                    // Image URLs are rewritten only on success and only for outputs implementing
                    // the patch interface, before the callback receives the model.
                    if (returned instanceof WebTVAPIModels.NPXPatchImageUrlInterface)
                        ((WebTVAPIModels.NPXPatchImageUrlInterface) returned).patchImageUrl();
                    callback.onRequestSuccessful(returned);
                }
            }
            
            // No reply model exists here, so null is stored as the failed reply and passed to the
            // callback.
            public void operationFailed(Throwable throwable)
            {
                NMAFNetworking.setLastFailedObjects(inputModel, null);
                // A JsonParseException, raised when the body could not be parsed into outputModel,
                // yields code 2; any other throwable yields 1.
                if (throwable instanceof JsonParseException)
                    callback.onRequestFailed(2, null);
                else
                    callback.onRequestFailed(1, null);
            }
        });
    }
    
    public static class NPXGetPICSDisplayDeterminationInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String callbackURL;
        /**
         * lang is read when the model is constructed, so a later language change does not alter a
         * request that is already built.
         */
        public String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        
        public NPXGetPICSDisplayDeterminationInputModel(String callbackURL)
        {
            this.callbackURL = callbackURL;
        }
        
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/TheClub/getPICSDisplayDetermination";
        }
    }
    
    public static class NPXGetPICSDisplayDeterminationDataModel
    {
        public String message;
        public String code;
        public boolean display;
        public String url;
    }
    
    public static class NPXGetPICSDisplayDeterminationOutputModel extends WebTVAPIModels.WebTVAPIOutputModel
    {
        public NPXClubPICS.NPXGetPICSDisplayDeterminationDataModel response;
    }
    
    /**
     * Convenience overload that sends a null request tag.
     */
    public void getPICSDisplayDetermination(String callbackURL, NPXCatalog.NPXCatalogCallback<NPXGetPICSDisplayDeterminationOutputModel> callback)
    {
        getPICSDisplayDetermination(null, callbackURL, callback);
    }
    
    public void getPICSDisplayDetermination(Object requestIndex, String callbackURL, NPXCatalog.NPXCatalogCallback<NPXGetPICSDisplayDeterminationOutputModel> callback)
    {
        NPXClubPICS pics = NPXClubPICS.getSharedInstance();
        // The reply is parsed as NPXGetPICSDisplayDeterminationOutputModel, whose response carries
        // message, code, display and url.
        pics.commonApiFlow(requestIndex, new NPXGetPICSDisplayDeterminationInputModel(callbackURL), NPXGetPICSDisplayDeterminationOutputModel.class, callback);
    }
    
    public static class NPXUpdatePICSConsentsInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface
    {
        public String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        public boolean isObjectionDm;
        public boolean isObjectionGroupDm;
        public boolean isObjectionPartnerDm;
        
        /**
         * The three flags are sent as given, together with the language captured at construction.
         */
        public NPXUpdatePICSConsentsInputModel(boolean isObjectionDm, boolean isObjectionGroupDm, boolean isObjectionPartnerDm)
        {
            this.isObjectionDm = isObjectionDm;
            this.isObjectionGroupDm = isObjectionGroupDm;
            this.isObjectionPartnerDm = isObjectionPartnerDm;
        }
        
        public String getUntranslatedUrl()
        {
            return "[NPX_CATENGINE]/TheClub/updatePICSConsents";
        }
    }
    
    /**
     * Convenience overload that sends a null request tag.
     */
    public void updatePICSConsents(boolean isObjectionDm, boolean isObjectionGroupDm, boolean isObjectionPartnerDm, NPXCatalog.NPXCatalogCallback<NPXGetPICSDisplayDeterminationOutputModel> callback)
    {
        updatePICSConsents(null, isObjectionDm, isObjectionGroupDm, isObjectionPartnerDm, callback);
    }
    
    public void updatePICSConsents(Object requestIndex, boolean isObjectionDm, boolean isObjectionGroupDm, boolean isObjectionPartnerDm, NPXCatalog.NPXCatalogCallback<NPXGetPICSDisplayDeterminationOutputModel> callback)
    {
        NPXClubPICS pics = NPXClubPICS.getSharedInstance();
        // The reply is parsed with the same output model class as the display determination call.
        pics.commonApiFlow(requestIndex, new NPXUpdatePICSConsentsInputModel(isObjectionDm, isObjectionGroupDm, isObjectionPartnerDm), NPXClubPICS.NPXGetPICSDisplayDeterminationOutputModel.class, callback);
    }
}
