/*
 * Runs the framework's HTTP traffic through one lazily built OkHttp client, either synchronously
 * on the calling thread or on a 10-thread pool whose results are posted to the main thread. Each
 * asynchronous call wraps its work in a CallRunnable that holds the caller's owner weakly and is
 * tracked per owner in mThreads, so stopThreads can cancel pending work. Every URL first passes
 * through replaceDomain, and the REST variants serialize and parse bodies with the shared Gson
 * instance. Bracketed URL templates are expanded by translatePattern from patterns registered
 * during initialization. _frameworkInitialize creates the executor, handler and thread map that
 * the asynchronous methods use.
 */
package com.obmemex.nowtv.nmaf.networking;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLogging;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NMAFNetworking extends NMAFBaseModule
{
	public static final String APIVERSION_ANY = "any";
	/**
	 * When true, a NullPointerException thrown by a callback on the main thread is logged instead
	 * of rethrown; it is set only from the IgnoreCallbackNPE initialization parameter.
	 */
	private boolean mIgnoreCallbackNPE = false;

	/**
	 * Keys of the initialization map; PreproductionCheckout is read from the framework's
	 * parameters instead of from that map.
	 */
	public static final String NMAFNInitParam_ApiPrefix = "NMAFNInitParam_ApiPrefix";
	public static final String NMAFNInitParam_PreproductionCheckout = "NMAFNInitParam_PreproductionCheckout";
	public static final String NMAFNInitParam_IgnoreCallbackNPE = "NMAFNInitParam_IgnoreCallbackNPE";

	@Override
	protected boolean _frameworkInitialize( Map<String, String> initializationParameters )
	{
		// A failed base initialization stops here, before any networking state is created.
		if ( !super._frameworkInitialize( initializationParameters ) )	return false;
		// Mocking needs a non-production build and the exact value "Y"; the match is
		// case-sensitive, unlike the IgnoreCallbackNPE check below.
		boolean bEnableMock = (!NMAFFramework.isProductionBuild()) && (null != initializationParameters) && ("Y".equals( initializationParameters.get( NMAFNInitParam_EnableMock ) ));
		// The client is built only on its first request, so the mock flag counts only here; later
		// calls without the flag return this same client.
		getOkHttpClient( bEnableMock );
		// The Long adapter turns values that cannot be read as a long into 0 instead of failing
		// the whole parse.
		mGson = new GsonBuilder()
			.registerTypeAdapter(Long.class, new FooRuntimeTypeAdapter())
			.disableHtmlEscaping()
			.create();
		mThreads = new HashMap<>();
		// Ten core threads, so at most ten requests run at once and the rest wait in the queue.
		threadPoolExecutor = new ScheduledThreadPoolExecutor( 10 );
		// Every callback, success or failure, is delivered through this main-looper handler.
		mHandler = new Handler( Looper.getMainLooper() );
		android.webkit.CookieManager.getInstance().setAcceptCookie( true );

		// With a prefix, both API patterns point at it; otherwise the main pattern depends on the
		// build and app id, and the checkout pattern maps to "[webtvapi]", which translatePattern
		// expands in a second pass.
		String apiPrefix = initializationParameters.get( NMAFNInitParam_ApiPrefix);
		if (null != apiPrefix) {
			addUrlPattern("webtvapi", apiPrefix);
			addUrlPattern("webtvapi_checkout", apiPrefix);
		} else
		{
			if (!NMAFFramework.isProductionBuild() && NMAFFramework.getSharedInstance().getParameter(NMAFNInitParam_PreproductionCheckout, "N").equals("Y"))
			{
				if( NMAFFramework.getSharedInstance().getAppId().equals("03") )
					addUrlPattern("webtvapi", "http://203.0.113.10");
				else
					addUrlPattern("webtvapi", "http://203.0.113.11");
			}
			else
				addUrlPattern("webtvapi", "https://api.example");	// production api
			// addUrlPattern throws if a pattern already holds a different mapping, so a repeated
			// initialization with other values fails here.
			addUrlPattern("webtvapi_checkout", "[webtvapi]");
		}

		if( null != initializationParameters && initializationParameters.containsKey( NMAFNInitParam_IgnoreCallbackNPE ))
		{
			// Any value other than "y" or "Y" turns the option off.
			mIgnoreCallbackNPE = "y".equalsIgnoreCase( initializationParameters.get( NMAFNInitParam_IgnoreCallbackNPE ));
		}


		// grab real user-agent and store it
		Map userHeaders = new HashMap<String, String>();
		Context context = NMAFFramework.getSharedInstance().getBaseContext();

		// A throwaway WebView supplies the platform browser's user-agent string, which becomes the
		// fallback for getDefaultUserAgent.
		WebView view = new WebView(context);
		defaultUserAgent2 = view.getSettings().getUserAgentString();
		view.clearCache(true);
		try {
			// Encoding to ISO-8859-1 replaces every character outside that charset with '?', so
			// the stored value holds only single-byte characters; the charset always exists, so
			// the catch cannot fire.
			defaultUserAgent2 = new String(defaultUserAgent2.getBytes("ISO-8859-1"),"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
		}

		Log.i("NMAFNetworking", "defaultUserAgent=" + defaultUserAgent2);

		if(!NMAFFramework.isProductionBuild() && initializationParameters.containsKey( NMAFNInitParam_DomainReplaceMap )) {
			// The map is parsed with getGson, so mGson must already be built above; like
			// setDomainReplacementMap, it is honored only outside production builds.
			domainReplacementMap = getGson().fromJson(initializationParameters.get( NMAFNInitParam_DomainReplaceMap), new TypeToken<Map<String, String>>(){}.getType());
			Log.i("NMAFNetworking", "Domain replacement map loaded");
		}

		return true;
	}
	public static final String NMAFNInitParam_DomainReplaceMap = "NMAFNInitParam_DomainReplaceMap";
	public static final String NMAFNInitParam_EnableMock = "NMAFNInitParam_EnableMock";

	public static String _frameworkGetVersion()
	{
		return "20260107-NTV24-5224";
	}
	public static NMAFNetworking getSharedInstance()
	{
		// Looks the module up in the framework registry; getDefaultUserAgent treats a null result
		// as possible.
		return	NMAFFramework.getModuleInstance(NMAFNetworking.class);
	}

	/**
	 * Returns the caller's map unchanged if it already has an exact "User-Agent" key; otherwise it
	 * copies the map (or starts an empty one for null) and adds the default agent, so the caller's
	 * map is never modified. The added value is null when no user agent is known.
	 */
	private Map<String, String> getHeadersWithUserAgent(Map<String, String> headers) {
		if (headers != null && headers.containsKey("User-Agent")) {
			return headers;
		}
		Map<String, String> result =  (headers == null) ? new HashMap<>() : new HashMap<>(headers);
		result.put("User-Agent", getDefaultUserAgent());
		return result;
	}

	/**
	 * One instance serves one request: the original* fields are overwritten by each call method
	 * before the work is queued. For raw calls the byte[] overload runs first, and returning false
	 * falls through to the String overload; REST calls use restOperationCompleted instead.
	 */
	public static class NetworkCallback<T> {
		public String	originalURL;
		public byte[]	originalPayload;
		public Map<String, String> originalAdditionalHeaders;
		public Object	originalDataObject;
		public boolean operationCompleted( byte[] data, Response response )					{ return false; }
		public boolean operationCompleted( String string, Response response )				{ return false; }
		public void restOperationCompleted( T object )										{ }
		public void operationFailed( Throwable error)										{ }
	}
	/**
	 * Thrown by the sync methods for status 500 and above; 403 and 401 map to the two types below,
	 * and 404 maps to FileNotFoundException.
	 */
	public static class ServerErrorException extends IOException { }
	public static class AccessForbiddenException extends IOException { }
	public static class AuthorizationRequiredException extends IOException { }

	public void get(Object owner, final String urlString, final Map<String, String> additionalHeaders, final NetworkCallback callback) {
		final String url = replaceDomain(urlString);

		// The callback gets the domain-replaced URL before the work is queued, so it can see the
		// final target even in operationFailed.
		callback.originalURL = url;
		callback.originalAdditionalHeaders = additionalHeaders;
		// addThreadToList returns the same runnable after registering it under a non-null owner,
		// so it can be handed straight to the executor.
		threadPoolExecutor.execute( addThreadToList(owner, new CallRunnable(owner) {
			@Override
			public void run() {
				// If the request was cancelled or its lifecycle owner is destroyed, no request is
				// sent and no callback is made; only the deregistration below runs.
				if (!cancelled && isOwnerAlive()) {
					try {
						final Response response = getSyncInternal(url, additionalHeaders);
						// The body is read fully on the worker thread, so the main-thread callback
						// does no network I/O.
						final byte[] responseByte = response.body().bytes();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									// The String overload runs only if the byte[] overload
									// returned false and the owner is still alive; the text is
									// decoded with the platform's default charset.
									if (!callback.operationCompleted(responseByte, response) && isOwnerAlive())
										callback.operationCompleted(new String(responseByte), response);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					} catch (final Exception ex) {
						// Every failure, including the status-code exceptions from
						// getSyncInternal, reaches the callback through operationFailed on the
						// main thread.
						NMAFLogging.logException(ex);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									callback.operationFailed(ex);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					}
				}
				// If the owner has been collected, owner.get() is null and the lookup finds no
				// list, so nothing is removed.
				removeThreadFromList(owner.get(), this);
			}
		}));
	}

	/**
	 * Passes null headers; the catch reports failures raised while scheduling, such as the
	 * RuntimeException addThreadToList throws for an owner that is not a LifecycleOwner, through
	 * operationFailed instead of to the caller.
	 */
	public void get(Object owner, final String urlString, final NetworkCallback callback)
	{
		try {
			get(owner, urlString, null, callback);
		}
		catch (final Exception ex){
			NMAFLogging.logException(ex);
			mHandler.post( new Runnable() {
				@Override
				public void run()
				{	try {
					callback.operationFailed(ex);
				} catch (NullPointerException npe) {
					if (!mIgnoreCallbackNPE)
						throw npe;
					else
						Log.e("NMAFNetworking", "Unhandled exception", npe);
				}
				}
			});
		}
	}

	/**
	 * Blocks the calling thread for the whole request and returns the full body; status failures
	 * surface as the exceptions mapped in getSyncInternal.
	 */
	public byte[] getSync(String url, Map<String,String> additionalHeaders) throws IOException {
		Response response = getSyncInternal(url, additionalHeaders);
		return response.body().bytes();
	}

	public byte[] getSync(String url) throws IOException
	{ return getSync(url, null); }

	private Response getSyncInternal(String url, Map<String,String> headers) throws IOException
	{
		// The static last-failed slots are cleared at the start of every sync request, so they
		// only describe the latest call from any thread.
		lastFailedRequest = null;
		lastFailedResponse = null;
		getOkHttpClient();
		Request.Builder urlBuilder = new Request.Builder();
		urlBuilder.url( HttpUrl.parse(replaceDomain(url)) );

		// Header entries with null values are skipped here, which covers a missing default user
		// agent.
		headers = getHeadersWithUserAgent(headers);

		if( headers != null )
		{
			for (Map.Entry<String, String> entry : headers.entrySet())
			{
				if( entry.getValue() != null )
					urlBuilder.addHeader( entry.getKey(), entry.getValue() );
			}
		}
		Response response = mOkHttpClient.newCall( urlBuilder.build() ).execute();
		// The response is closed before mapping: 401, 404 and 403 get their own types, any code of
		// 500 or more becomes ServerErrorException, and anything else, such as 400, becomes an
		// IOException whose message is the code, "400".
		if (!response.isSuccessful()) {
			response.close();
			if( response.code() == 401 )		throw new AuthorizationRequiredException();
			if( response.code() == 404 )		throw new FileNotFoundException();
			if( response.code() == 403 )		throw new AccessForbiddenException();
			if( response.code() >= 500 )		throw new ServerErrorException();
			throw new IOException( response.code() + "");
		}
		return response;
	}



	/**
	 * Same flow as the async get, but it sends contentBody with the given content type through
	 * postSyncInternal.
	 */
	public void post(Object owner, final String urlString, final Map<String, String> additionalHeaders, final String contentType, final byte[] contentBody, final NetworkCallback callback)
	{
		final String url = replaceDomain(urlString);

		callback.originalURL = url;
		callback.originalAdditionalHeaders = additionalHeaders;
		Log.d(getClass().getSimpleName(), url);
		threadPoolExecutor.execute(addThreadToList(owner, new CallRunnable(owner) {
			@Override
			public void run() {
				if (!cancelled && isOwnerAlive()) {
					try {
						final Response response = postSyncInternal(url, additionalHeaders, contentType, contentBody);
						final byte[] responseByte = response.body().bytes();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									if (!callback.operationCompleted(responseByte, response) && isOwnerAlive())
										callback.operationCompleted(new String(responseByte), response);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					} catch (final Exception ex) {
						NMAFLogging.logException(ex);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									callback.operationFailed(ex);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					}
				}
				removeThreadFromList(owner.get(), this);
			}
		}));
	}

	/**
	 * Passes null headers and, like the get wrapper, reports scheduling failures through
	 * operationFailed.
	 */
	public void post(Object owner, final String urlString, final String contentType, final byte[] contentBody,
					 final NetworkCallback callback)
	{
		try
		{
			post( owner, urlString, null, contentType, contentBody, callback );
		}
		catch ( final Exception e )
		{
			NMAFLogging.logException(e);
			mHandler.post( () -> {
				try {
					callback.operationFailed( e );
				}
				catch (NullPointerException npe) {
					if (!mIgnoreCallbackNPE)
						throw npe;
					else
						Log.e("NMAFNetworking", "Unhandled exception", npe);
				}
			} );
		}
	}

	public byte[] postSync(String urlString, Map<String, String> headers, String contentType, byte[] contentBody) throws
		IOException
	{
		Response response = postSyncInternal(urlString, headers, contentType, contentBody);
	    return response.body().bytes();
	}
	public byte[] postSync( String url, String contentType, byte[] contentBody ) throws IOException
	{ return	postSync( url, null, contentType, contentBody ); }

	/**
	 * Returns the open Response on success; the caller must consume or close its body. Unlike
	 * getSyncInternal, header values are added without a null check.
	 */
	public Response postSyncInternal(String url, Map<String, String> headers, String contentType, byte[] contentBody)
		throws IOException
	{
		lastFailedRequest = null;
		lastFailedResponse = null;
		getOkHttpClient();
		Request.Builder urlBuilder = new Request.Builder();
		urlBuilder.url( HttpUrl.parse(replaceDomain(url)) );

		headers = getHeadersWithUserAgent(headers);

		if( headers != null )
		{
			for (Map.Entry<String, String> entry : headers.entrySet())
				urlBuilder.addHeader( entry.getKey(), entry.getValue() );
		}
		// MediaType.parse returns null for a content type it cannot parse.
		urlBuilder.post( RequestBody.create( MediaType.parse( contentType ), contentBody ) );
		Response response = mOkHttpClient.newCall( urlBuilder.build() ).execute();
		if (!response.isSuccessful()) {
			response.close();
			if( response.code() == 401 )		throw new AuthorizationRequiredException();
			if( response.code() == 404 )		throw new FileNotFoundException();
			if( response.code() == 403 )		throw new AccessForbiddenException();
			if( response.code() >= 500 )		throw new ServerErrorException();
			throw new IOException( response.code() + "");
		}
		return response;
	}

	public void postRest(Object owner, final String urlString, final Map<String, String> additionalHeaders, final Object dataObject, final Class returnType, final NetworkCallback callback)
	{
		final String url = replaceDomain(urlString);

		callback.originalURL = url;
		callback.originalAdditionalHeaders = additionalHeaders;
		// Keeping the request object on the callback lets a failure handler see what was sent.
		callback.originalDataObject = dataObject;

		// For input models the caller reference is recorded before sending; after a successful
		// parse the output model's caller and server references replace it, logged with the URL as
		// passed in, before domain replacement.
		if( dataObject instanceof WebTVAPIModels.WebTVAPIInputModel )
			NMAFLogging.setLastRequest( url, ((WebTVAPIModels.WebTVAPIInputModel)dataObject).callerReferenceNo, null);

		threadPoolExecutor.execute(addThreadToList(owner, new CallRunnable(owner) {
			@Override
			public void run() {
				if (!cancelled && isOwnerAlive()) {
					try {
						final Object object = postRestSync(url, additionalHeaders, dataObject, returnType);
						// Gson yields null for an empty body, so an empty reply is reported as an
						// error with code 3 instead of as a null result.
						if (object == null) {
							// no object parsed
							throw new NMAFException(3, "NMAFERR_GEN_API_ERROR");
						}

						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									if( object instanceof WebTVAPIModels.WebTVAPIOutputModel )
										NMAFLogging.setLastRequest( urlString, ((WebTVAPIModels.WebTVAPIOutputModel)object).callerReferenceNo, ((WebTVAPIModels.WebTVAPIOutputModel)object).serverReferenceNo);
									// Unlike getRest, this delivery does not recheck whether the
									// owner is still alive.
									callback.restOperationCompleted(object);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					} catch (final Exception ex) {
						Log.w("NMAFNetworking", "Rest POST request failed: " + ex.getMessage());
						NMAFLogging.logException(ex);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									callback.operationFailed(ex);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					}
				}
				removeThreadFromList(owner.get(), this);
			}
		}));
	}
	public void postRest( Object owner, final String url, final Object dataObject, final Class returnType,
						  final NetworkCallback callback )
	{
		try
		{
			postRest( owner, url, null, dataObject, returnType, callback );
		}
		catch ( final Exception ex )
		{
			NMAFLogging.logException(ex);
			mHandler.post( new Runnable()
			{
				@Override
				public void run()
				{
					try {
						callback.operationFailed(ex);
					} catch (NullPointerException npe) {
						if (!mIgnoreCallbackNPE)
							throw npe;
						else
							Log.e("NMAFNetworking", "Unhandled exception", npe);
					}
				}
			} );
		}
	}
	/**
	 * Shared across all instances and threads; postRestSync fills the request slot only when
	 * serializing the payload fails, and setLastFailedObjects sets both slots.
	 */
	public static Object lastFailedRequest = null;
	public static Object lastFailedResponse = null;

	/**
	 * A String payload is sent as-is with the form-urlencoded type, and any other object is
	 * serialized to JSON with mGson. With String.class as returnType the raw body is returned;
	 * otherwise it is parsed with mGson, and a parse failure logs at most 4000 characters of the
	 * body and rethrows.
	 */
	@SuppressWarnings("unchecked")
	public <T> T postRestSync( String url, Map<String, String> headers, Object dataObject, Class<T> returnType ) throws Exception
	{
		lastFailedResponse = null;
		lastFailedRequest = null;
		getOkHttpClient();
		String jsonPayload = null;
		Request.Builder urlBuilder = new Request.Builder();
		String finalURL = replaceDomain(url);
		urlBuilder.url( HttpUrl.parse(finalURL) );

		headers = getHeadersWithUserAgent(headers);

		if( headers != null )
		{
			for ( Map.Entry<String,String> entry : headers.entrySet())
				urlBuilder.addHeader( entry.getKey(), entry.getValue() );
		}
		Log.i( "NMAFNetworking", "URL: " + finalURL );
		try
		{
			if( dataObject instanceof String )
				jsonPayload = (String) dataObject;
			else
				jsonPayload = mGson.toJson( dataObject );

			Log.i( "NMAFNetworking", "Input payload: " + jsonPayload );
		}
		catch ( Exception e )
		{
			// The object that could not be serialized is kept for diagnostics before the exception
			// propagates.
			lastFailedRequest = dataObject;
			throw	e;
		}
		urlBuilder.post( RequestBody.create(
			MediaType.parse( (dataObject instanceof String) ? "application/x-www-form-urlencoded" : "application/json; charset=utf-8" ),
			jsonPayload ) )
		;
		Response response = mOkHttpClient.newCall( urlBuilder.build() ).execute();
		if (!response.isSuccessful()) {
			Log.w("NMAFNetworking", "Request failed: " + response.code());
			response.close();
			if( response.code() == 401 )		throw new AuthorizationRequiredException();
			if( response.code() == 404 )		throw new FileNotFoundException();
			if( response.code() == 403 )		throw new AccessForbiddenException();
			if( response.code() >= 500 )		throw new ServerErrorException();
			throw new IOException( response.code() + "");
		}

		String jsonResponse = response.body().string();
		Log.i( "NMAFNetworking", "Output payload: " + trimTo4k(jsonResponse) );
		if( returnType.equals(String.class) )
			return	(T) jsonResponse;
		try
		{
			return
				mGson.fromJson( jsonResponse, returnType );
		}
		catch ( Exception e)
		{
			Log.w("NMAFNetworking", "JSON=" + trimTo4k(jsonResponse), e);
			throw e;
		}
	}

	public void getRest(Object owner, final String urlString, final Map<String, String> additionalHeaders, final Class returnType, final NetworkCallback callback)
	{
		final String url = replaceDomain(urlString);
		callback.originalURL = url;
		callback.originalAdditionalHeaders = additionalHeaders;
		threadPoolExecutor.execute(addThreadToList(owner, new CallRunnable(owner) {
			@Override
			public void run() {
				if (!cancelled && isOwnerAlive()) {
					try {
						final Object object = getRestSync(url, additionalHeaders, returnType);
						if (object == null) {
							// no object parsed
							throw new NMAFException(3, "NMAFERR_GEN_API_ERROR");
						}
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									// The result is dropped silently if the owner was destroyed
									// while the request ran; no failure callback follows.
									if (isOwnerAlive())
										callback.restOperationCompleted(object);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					} catch (final Exception ex) {
						NMAFLogging.logException(ex);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									callback.operationFailed(ex);
								} catch (NullPointerException npe) {
									if (!mIgnoreCallbackNPE)
										throw npe;
									else
										Log.e("NMAFNetworking", "Unhandled exception", npe);
								}
							}
						});
					}
				}
				removeThreadFromList(owner.get(), this);
			}
		}));
	}
	/**
	 * Unlike the other short overloads, this one does not catch scheduling failures, so they reach
	 * the caller directly.
	 */
	public void getRest(Object owner, final String url, final Class returnType, final NetworkCallback callback)
	{
		getRest(owner, url, null, returnType,callback);
	}
	/**
	 * Same shape as postRestSync but sends a GET; the status code is read before the response is
	 * closed, and the body is read into a String and then closed explicitly.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getRestSync( String url, Map<String, String> headers, Class<T> returnType ) throws Exception
	{
		lastFailedRequest = null;
		lastFailedResponse = null;
		getOkHttpClient();
		Request.Builder urlBuilder = new Request.Builder();
		String finalURL = replaceDomain(url);
		urlBuilder.url( HttpUrl.parse(finalURL) );

		headers = getHeadersWithUserAgent(headers);

		if( headers != null )
		{
			for ( Map.Entry<String,String> entry : headers.entrySet())
				urlBuilder.addHeader( entry.getKey(), entry.getValue() );
		}
		Log.i( "NMAFNetworking", "URL: " + finalURL );
		urlBuilder.get();
		Response response = mOkHttpClient.newCall( urlBuilder.build() ).execute();
		if (!response.isSuccessful()) {
			int responseCode = response.code();
			response.close();
			if (responseCode == 401) throw new AuthorizationRequiredException();
			if (responseCode == 404) throw new FileNotFoundException();
			if (responseCode == 403) throw new AccessForbiddenException();
			if (responseCode >= 500) throw new ServerErrorException();
			throw new IOException(responseCode + "");
		}

		String responseBody = response.body().string();
		response.close();
		Log.i( "NMAFNetworking", "Output payload: " + trimTo4k(responseBody) );
		if( returnType.equals(String.class) )
			return	(T) responseBody;
		try
		{
			return
				mGson.fromJson( responseBody, returnType );
		}
		catch ( Exception e)
		{
			Log.w("NMAFNetworking", "JSON=" + trimTo4k(responseBody));
			throw e;
		}
	}

	/**
	 * Maps each lifecycle owner to its queued or running runnables; the synchronized methods below
	 * guard it, and each key stays strongly referenced until its list empties.
	 */
	private HashMap<Object,ArrayList<Runnable>> mThreads;
	private OkHttpClient mOkHttpClient;
	private ScheduledThreadPoolExecutor threadPoolExecutor;
	private Handler	mHandler;
	/**
	 * Maps an exact host, port included, to its replacement; null turns replacement off.
	 */
	private Map<String, String> domainReplacementMap = null;
	/**
	 * Shared by the OkHttp cookie jar and installed as the process-wide default CookieHandler.
	 */
	private CookieManager mCookieManager;
	private Gson mGson;

	/**
	 * The owner is held weakly so queued work does not keep a screen alive; cancelled is volatile
	 * because stopThreads sets it from another thread while a pool thread reads it.
	 */
	private static  abstract class CallRunnable implements Runnable {
		WeakReference<Object> owner;
		volatile boolean cancelled;
		public CallRunnable(Object owner) {
			this.owner = new WeakReference<Object>(owner);
		}

		/**
		 * Only a LifecycleOwner can be reported dead: it counts as alive while its state is at
		 * least CREATED, so the result turns false once it is DESTROYED. Any other owner, or one
		 * already collected, counts as alive.
		 */
		public boolean isOwnerAlive() {
			if (owner.get() instanceof LifecycleOwner) {
				LifecycleOwner ownerLO = (LifecycleOwner) owner.get();
				Log.d("CallRunnable", ownerLO.getClass().getSimpleName() + ":" + ownerLO.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED));
				return ownerLO.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
			}
			return true;
		}
	}
	/**
	 * A null owner leaves the runnable untracked, so stopThreads can never cancel it; any other
	 * owner must be a LifecycleOwner or this throws.
	 */
	private synchronized Runnable addThreadToList(Object owner, CallRunnable thread) {
		if (owner == null) {
			return thread;
		}
		if (!(owner instanceof LifecycleOwner)) {
			throw new RuntimeException(new IllegalArgumentException("owner must be either lifecycle or null"));
		}
		if (mThreads == null) {
			mThreads = new HashMap<>();
		}
		ArrayList<Runnable> list = mThreads.get(owner);
		if (list == null) {
			list = new ArrayList<>();
			mThreads.put(owner, list);
		}
		list.add(thread);
		return thread;
	}

	private synchronized void removeThreadFromList( Object owner, Runnable thread)
	{
		ArrayList<Runnable> threadList = mThreads.get(owner);
		if (threadList != null) {
			threadList.remove(thread);
			if (threadList.size() == 0) {
				// Dropping the empty list also releases the map's strong reference to the owner.
				mThreads.remove(owner);
			}
		}
	}

	/**
	 * Marks every tracked runnable of the owner as cancelled; one that has not started returns
	 * without a request or callback, but one already past its cancelled check still delivers its
	 * result.
	 */
	public synchronized void stopThreads( Object owner)
	{
		List<Runnable> threadList = mThreads.get(owner);
		if (threadList != null)
		{
			for ( Runnable r : threadList)
			{
				((CallRunnable) r).cancelled = true;
				threadPoolExecutor.remove(r);
			}
		}
	}
	/**
	 * Keys are stored with their brackets, for example "[webtvapi]".
	 */
	private HashMap<String,String> mPatterns;

	public void addUrlPattern( String pattern, String mapTo )
	{
		// "[version]" and "[appId]" are filled at translation time, so they cannot be registered
		// as fixed patterns.
		if( pattern.equals( "version" ) || pattern.equals( "appId" ) )
			throw	new RuntimeException( new IllegalArgumentException( "Version and appId cannot be overriden by this call" ) );

		if( mPatterns == null )
			mPatterns = new HashMap<>();
		String tunedPattern = "[" + pattern + "]";
		String prevMapping = mPatterns.get( tunedPattern );
		// Registering the same mapping again does nothing; a different mapping for an existing
		// pattern throws.
		if( prevMapping != null && !prevMapping.equals( mapTo ) )
			throw	new RuntimeException( new IllegalArgumentException( "Cannot overwrite existing pattern for " + tunedPattern ) );

		mPatterns.put( tunedPattern, mapTo );
	}

	/**
	 * Replaces one matching pattern per pass and starts over until none match, so a mapping may
	 * contain other patterns: "[webtvapi_checkout]/x" becomes "[webtvapi]/x" and then the API
	 * prefix plus "/x". Mappings must not refer to each other in a cycle, or the loop never ends.
	 */
	public String translatePattern( String url, String version )
	{
		if( mPatterns == null )
			return	url;

		boolean bReplaced = true;
		while( bReplaced )
		{
			bReplaced = false;
			for (Map.Entry<String, String> entry : mPatterns.entrySet())
			{
				if( url.contains( entry.getKey() ) )
				{
					url = url.replace( entry.getKey(), entry.getValue() );
					bReplaced = true;
					break;
				}
			}
		}

		// With a null or empty version the "[version]" marker stays in the URL.
		if( version != null && version.length() > 0 )
			url = url.replace( "[version]", version );

		// The app id is always filled in; Objects.requireNonNull throws if the framework has none.
		url = url.replace( "[appId]", Objects.requireNonNull(NMAFFramework.getSharedInstance().getAppId()) );

		return url;
	}

	public CookieManager getCookieManager() {
		return mCookieManager;
	}

	/**
	 * Prefers the agent from the user-identity module, falls back to the one captured from the
	 * WebView at initialization, and returns null if neither exists.
	 */
	public static String getDefaultUserAgent()
	{
		String result = null;
		NMAFBaseModule.UserIdentityInterface userIdentity = (NMAFBaseModule.UserIdentityInterface) NMAFFramework.getModuleInstance( NMAFBaseModule.CapabilityUserIdentity );
		if( null != userIdentity )
		    result = userIdentity.getUserAgent();

		// fall back to the WebView user agent captured at initialization
		if( null == result )
		{
			NMAFNetworking	networking = NMAFNetworking.getSharedInstance();
			if( null != networking )
				result	=	networking.defaultUserAgent2;
		}
		return result;
	}

	/**
	 * Returns the captured WebView agent even when the identity module supplies another one.
	 */
	public String getRealUserAgent()
	{
		return defaultUserAgent2;
	}

	private String defaultUserAgent2;

	@Override
	protected void _saveSnapshot( Gson gson, JSONObject snapshot ) throws JSONException
	{
		// Patterns are stored as a nested JSON string, which _loadSnapshot parses back with a
		// TypeToken.
		snapshot.put( "mPatterns", gson.toJson( mPatterns ));

		snapshot.put( "defaultUserAgent2", defaultUserAgent2 );
	}

	@Override
	protected boolean _loadSnapshot( Gson gson, JSONObject snapshot ) throws JSONException
	{
		// snapshot.getString throws JSONException if either saved key is missing.
		mPatterns = gson.fromJson( snapshot.getString( "mPatterns" ),
								   new TypeToken<HashMap<String, String>>(){ }.getType());

		defaultUserAgent2 = snapshot.getString( "defaultUserAgent2" );

		// Rebuilds the client without mock support and a Gson without the Long adapter that
		// _frameworkInitialize registers.
		getOkHttpClient();
		mGson = new GsonBuilder()
			.disableHtmlEscaping()
			.create();
		mThreads = new HashMap<>();
		android.webkit.CookieManager.getInstance().setAcceptCookie( true );
		return true;
	}

	public static void setLastFailedObjects( Object request, Object response )
	{
		lastFailedRequest = request;
		lastFailedResponse = response;
	}

	public class FooRuntimeTypeAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

		@Override
		public Long deserialize(JsonElement je, Type type, JsonDeserializationContext jdc)
			throws JsonParseException {
			// A value that getAsLong cannot parse as a number becomes 0: the JSON string "abc"
			// yields 0, while "12" or 12 yields 12.
			long result = 0l;
			try { result = je.getAsLong(); } catch( NumberFormatException nfe ) { }
			return result;
		}
		@Override
		public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src);
		}
	}

	/**
	 * Caps log output at 4000 characters plus "...", so a 5000-character body is logged as 4003
	 * characters.
	 */
	private String trimTo4k( String output )
	{
		if( output.length() <= 4000 )
			return	output;

		return output.substring( 0, 4000 ) + "...";
	}

	public void setDomainReplacementMap(Map<String, String> domainReplacementMap) {
		// Only non-production builds may redirect hosts.
		if(NMAFFramework.isProductionBuild()) throw new IllegalStateException("setDomainReplacementMap cannot be used in production mode");
		this.domainReplacementMap = domainReplacementMap;
	}

	public String replaceDomain(String url) {
		if(domainReplacementMap != null && url.contains("://")) {
			int pos = url.indexOf("://")+3;
			String temp = url.substring(pos);
			int slash = temp.indexOf('/');
			String domain = slash < 0 ? temp : temp.substring(0, slash);
			if(domainReplacementMap.containsKey(domain)) {
				String replacementDomain = domainReplacementMap.get(domain);
				url = url.substring(0, pos)+replacementDomain+url.substring(pos+domain.length());
			}
		}
		return url;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public Gson getGson() {
		return mGson;
	}

	public OkHttpClient getOkHttpClient() {
		return getOkHttpClient(false);
	}
	/**
	 * Only the first call builds the client, so its mock flag is the only one that counts. The
	 * client uses a 10-second connect timeout, 20-second read and write timeouts, and a cookie
	 * manager that accepts all cookies.
	 */
	public OkHttpClient getOkHttpClient(boolean addMockResponseInterceptor) {
		if(mOkHttpClient == null) {
			mCookieManager = new CookieManager();
			mCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

			OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
					.readTimeout(20, TimeUnit.SECONDS)
					.connectTimeout(10, TimeUnit.SECONDS)
					.writeTimeout(20, TimeUnit.SECONDS)
					.cookieJar(new JavaNetCookieJar(mCookieManager));

			if(addMockResponseInterceptor) {
				Log.i(this.getClass().getSimpleName(), "NMAFNetworking Mock Response support enabled");
				okHttpClientBuilder.addInterceptor(new MockResponseInterceptor());
			}

			mOkHttpClient = okHttpClientBuilder.build();
			// Setting the default handler makes other java.net code share the same cookie store.
			CookieHandler.setDefault(mCookieManager);
		}
		return mOkHttpClient;
	}

	/**
	 * Serves an asset as the reply when one matches the request; otherwise the real network is
	 * used.
	 */
	private class MockResponseInterceptor implements Interceptor {

		@Override
		public Response intercept(Chain chain) throws IOException {
			String url = chain.request().url().toString();
			int pos = url.indexOf("://");
			AssetManager assetManager  = NMAFFramework.getSharedInstance().getBaseContext().getAssets();
			String assetPath = "NMAFNetworking/" + url.substring(pos + 3);
			String localFile = assetPath.substring(assetPath.lastIndexOf('/') + 1);
			assetPath = assetPath.substring(0, assetPath.lastIndexOf('/'));

			InputStream inputStream = null;
			try {
				inputStream = assetManager.open( assetPath + "/" + localFile );
				// The buffer is sized from available() and filled by a single read.
				int avail = inputStream.available();
				byte[] buff = new byte[avail];
				int read = inputStream.read(buff);
				inputStream.close();

				Log.i(this.getClass().getSimpleName(), "Mock reply used for " + url + ", size=" + read);
				String contentType = "text/plain";
				// The type is guessed from the first byte: '{' or '|' gives JSON, a positive byte
				// gives plain text, and zero or a byte of 0x80 or above, which is negative in
				// Java, gives octet-stream. An empty asset stays text/plain.
				if(avail > 0) {
					if(buff[0] == '{' || buff[0] == '|') {
						contentType = "application/json";
					} else if(buff[0] > 0){
						contentType = "text/plain";
					} else {
						contentType = "application/octet-stream";
					}
				}
				Response.Builder builder = new Response.Builder();

				// The synthetic reply always has status 200 with HTTP/1.0, so the status checks in
				// the sync methods always pass for mocked URLs.
				return builder.body(ResponseBody.create(MediaType.parse(contentType), buff))
						.request(chain.request())
						.code(200)
						.protocol(Protocol.HTTP_1_0)
						.message("OK")
						.build();
			} catch(IOException ioe) {
				// A missing asset is logged at info level and any other read error at error level;
				// both fall through to the real request.
				if(ioe instanceof FileNotFoundException) {
					Log.i(this.getClass().getSimpleName(), "assetPath: " + assetPath + " localFile: " + assetPath + "/" + localFile + ", exists=" + false);
				} else {
					Log.e(this.getClass().getSimpleName(), "", ioe);
				}
			}

			return chain.proceed(chain.request());
		}
	}
}
