/*
 * Request and response shapes for the web TV API, grouped as nested classes. Every input model
 * here extends WebTVAPIInputModel, whose constructor fills in the device id, session cookie,
 * profile id, platform and a caller reference from framework modules. Every output model extends
 * WebTVAPIOutputModel, which carries the common response code and references. Subclasses copy the
 * inherited secureCookie into their own fields through field initializers, which works because
 * Java runs the superclass constructor before those initializers. A callback receives the output
 * model on success or failure, and two small interfaces let a request supply its own URL or let a
 * response patch image URLs.
 */
package com.obmemex.nowtv.nmaf.networking;

import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.util.Objects;

public final class WebTVAPIModels {
    
    /**
     * Base of the request models. The deviceId initializer runs before the constructor body, so
     * the body can derive callerReferenceNo from it.
     */
    public static class WebTVAPIInputModel {
        public String deviceId = NMAFUUID.getVerimatrixUUID();
        public String secureCookie;
        public String mupId;
        
        public String platform;

        public String callerReferenceNo;
        
        public WebTVAPIInputModel() {
            NMAFBaseModule userIdentityModule = NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityUserIdentity);
            
            // Without an identity module, secureCookie, mupId and platform all stay null, but the
            // caller reference below is still built.
            if (userIdentityModule != null) {
                
                secureCookie = ((NMAFBaseModule.UserIdentityInterface)userIdentityModule).getSecureCookie();
                
                mupId = ((NMAFBaseModule.UserIdentityInterface)userIdentityModule).getMupId();
                
                NMAFBaseModule m = NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityBootstrapper);
                
                // The bootstrapper is matched by its fully qualified class name, so a NOWOTT
                // bootstrapper reports SmartTV and any other one falls through to the checks
                // below.
                if (null != m && m.getClass().getName().equals("com.obmemex.nowtv.nmaf.npx.NOWOTT")) {                    
                    platform = "SmartTV";
                    
                }
                else if (userIdentityModule instanceof NMAFnowID && ((NMAFnowID)userIdentityModule).isOttContentsOnly()) {
                    platform = "SmartTV";
                }
                else {
                    // Reached when the bootstrapper is not NOWOTT and the identity module is not
                    // an NMAFnowID limited to OTT contents.
                    platform = "NPX";
                }
            }
     
            if (deviceId != null) {
                // The reference uses at most 8 characters of the device id. An id shorter than 8
                // characters is used whole; otherwise the code takes the first 8 characters of its
                // last underscore-separated segment, which must then be at least 8 long or
                // substring throws. For example, abc_1234567890 gives 12345678 and a reference of
                // A12345678 followed by the current epoch milliseconds.
                String[] parts = deviceId.split("_");
                String shortDeviceId = deviceId.length() < 8 ? deviceId : parts[parts.length - 1].substring(0, 8);
                callerReferenceNo = "A" + shortDeviceId + System.currentTimeMillis();
            }
        }
    }

    public static class WebTVAPIOutputModel {    
        public String responseCode;
        public int elapsedTime;
        public String serverReferenceNo;
        
        public String callerReferenceNo;
    }
    
    /**
     * cookie and profileId both end up holding the session cookie read by the superclass
     * constructor, which is null if no identity module was found. returnCashPointBalance is set
     * later, in the constructor body after the initializers.
     */
    public static class UpdateSessionInputModel extends WebTVAPIInputModel {
        public String cookie;
        public boolean returnCashPointBalance;
        public String profileId = cookie = secureCookie;
        public String profileVersion = "2";
        public String profileType = "NOW";
        public String profileDeviceId = NMAFUUID.getDeviceUUID();
        
        public UpdateSessionInputModel() {
            this(false);
        }
        
        public UpdateSessionInputModel(boolean returnCashPointBalance) {
            this.returnCashPointBalance = returnCashPointBalance;
        }
    }

    public static class UpdateSessionOutputModel extends WebTVAPIOutputModel {
        public String npid;
        public String eyeId;
        public String eyeDn;
        public String loginid;
        public boolean isLogin;
        public boolean isActivated;
        public String email;
        public String mobile;
        public String mobileVerifiedDate;
        public String verifiedDate;
        public long refreshTime;
        public String msisdn;
        
        public float nowDollar;
        public long nowDollarExpiryTime;

        public NPXMupProfileModel[] profileList;
        public String NOWSESSIONID;
        
        public String fsa;
        public String fsaType;
        
        public boolean isBinded;
        public boolean isCslBinded = false;
        public boolean isEyeBinded = false;
    }
    
    public static class NMAFMupProfileModel extends NPXMupProfileModel {
    }
    
    public static class NPXMupProfileModel {
        public String mupId;
        public boolean defaultProfile;
        public String name;
        public String iconId;
        public String iconId2;
        public String createdDate;
        public String lastModifiedDate;
        public String type;
        public String fsa;
        public String fsaType;
        public String lang;
    }
    
    public static class GetProductDetailInputModel extends WebTVAPIInputModel {
        
        public String profileVersion = "2";
        public String profileType = "NOW";
        public String cookie;
        public String[] productIdList;
        public String seriesId;
        public String initialEpisodePid;
        /**
         * This is the same chained assignment as in UpdateSessionInputModel: both fields take the
         * secureCookie set by the base constructor.
         */
        public String profileId = cookie = secureCookie;
        public String profileDeviceId = NMAFUUID.getDeviceUUID();
        public String uuid = NMAFUUID.getVerimatrixUUID();
        
        public GetProductDetailInputModel() {
        }
        
        public GetProductDetailInputModel(String[] productIdList) {
            // Delegating to this() means the field initializers run there, before the id list is
            // assigned.
            this();
            this.productIdList = productIdList;
        }
        
        public GetProductDetailInputModel(String seriesId, String initialEpisodePid) {
            this();
            this.seriesId = seriesId;
            this.initialEpisodePid = initialEpisodePid;
        }
    }
    
    public static class GetProductDetailOutputModel extends WebTVAPIOutputModel {
        
        public ProductDetailModel[] ProductDetail;
        public ProductDetailModel seriesDetail;
        
        /**
         * This is a non-static inner class, so each instance is tied to an enclosing
         * GetProductDetailOutputModel. SD and HD variants have separate payment, expiry,
         * playability, machine-name and price fields.
         */
        public class ProductDetailModel {
            public String productId;
            public boolean isPaidSD;
            public boolean isPaidHD;
            public long expiryTimeSD;
            public long expiryTimeHD;
            public boolean isPlayableSD;
            public boolean isPlayableHD;
            public String machineNameSD;
            public String machineNameHD;
            
            public float priceSD;
            public float priceHD;
            
            public boolean isFree;
            
            public float cashPointPriceSD;
            public float cashPointPriceHD;

            public BasicCheckoutModels.GetLiveURLAssetModel trailerUrl; 
            
            public String seriesId;
        }
    }
    
    public static class GetMachineNameByUUIDInputModel extends UpdateSessionInputModel {
        
        public String version = "1.0";
        /**
         * requireNonNull makes construction throw NullPointerException when no shared NMAFnowID
         * exists. The inherited no-argument constructor leaves returnCashPointBalance false.
         */
        public String fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();
        public String uuid = NMAFUUID.getVerimatrixUUID();
    }
    
    public static class GetMachineNameByUUIDOutputModel extends WebTVAPIOutputModel {
        
        public String machineName;
    }
    
    /**
     * Delivers a request's result; on failure the output model is passed together with an error
     * code.
     */
    public interface NMAFAPICallback<T> {
        
        public void onRequestSuccessful(T outputModel);
        
        public void onRequestFailed(int errorCode, T outputModel);
    }
    
    /**
     * Returns the request's URL in untranslated form, which the implementers in this code give
     * either as a bracketed pattern or as a full URL.
     */
    public interface InputModelWithUrlInterface {
        
        public String getUntranslatedUrl();
    }
    
    public interface NPXPatchImageUrlInterface {

        public void patchImageUrl();
    }
}
