/*
 * Stand-in: sign-in and billing of the stand-in backend (StandInServer). Sign-in (nowID: password
 * login, TV code, session update) knows only StandInData's test accounts and refuses a wrong password
 * or an unknown account with result code 207 (211 for an unverified email, 210 for a TV code it does not hold). Billing never takes a payment: free items check out,
 * everything else answers NEED_SUB or PURCHASE_FAIL unless a test has called StandInServer.setPaid
 * for the account. The DRM licence endpoint always refuses. A signed-in viewer's checkout names a
 * concurrent-stream token, which the control proxy activates while the account holds fewer than
 * CONCURRENT_LIMIT streams, keeps alive (a stream not kept alive for three intervals ends) and terminates.
 * A checkout from a device the account has not registered (a device is registered when it signs in)
 * answers DEVICE_NOT_REGISTER; a rental whose viewing period has ended answers PERMIT_EXPIRED.
 */
package com.obmemex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import com.obmemex.standin.StandInServer.Call;
import com.obmemex.standin.StandInServer.Reply;

final class AccountHandlers {

    /**
     * nowID result codes: 99 success; 207 wrong login id or password, 211 an account whose email is not verified (the
     * login screen checks both); 210 a TV code the server does not hold (it expired), which onboarding offers to refresh.
     */
    static final int RESULT_OK = 99;
    static final int RESULT_WRONG_PASSWORD = 207;
    static final int RESULT_TV_CODE_EXPIRED = 210;
    static final int RESULT_EMAIL_NOT_VERIFIED = 211;

    /** Streams one account may play at once. */
    static final int CONCURRENT_LIMIT = 2;

    /** Top-up plans: code, dollars */
    private static final String[][] TOP_UP_PLANS = {{"T50", "50"}, {"T100", "100"}, {"T300", "300"}};

    private AccountHandlers() {
    }

    static void register(Map<String, BiFunction<StandInServer, Call, Reply>> r) {
        BiFunction<StandInServer, Call, Reply> login = (s, c) -> {
            String id = c.str("nowid");
            String expected = id == null ? null : StandInData.ACCOUNTS.get(id);
            if (expected == null || !expected.equals(c.str("password"))) return nowId(RESULT_WRONG_PASSWORD, null);
            State.Account account = s.state.account(id);
            if (!account.emailVerified) return nowId(RESULT_EMAIL_NOT_VERIFIED, "VERIFY-" + account.npid); // the verification page's token
            Reply reply = nowId(RESULT_OK, null);
            reply.headers.put("Set-Cookie", "NOWSESSIONID=" + s.state.openSession(id, c.str("deviceID")) + "; Path=/");
            return reply;
        };
        r.put("nowidform/login", login);
        r.put("nowidform/auth", login);
        r.put("nowidform/gettvcode", (s, c) -> nowId(RESULT_OK, s.state.newTvCode(c.str("deviceid"))));
        r.put("nowidform/gettvsession", (s, c) -> {
            // Pending: success with empty data, so the TV keeps polling; bound: a new session.
            String bound = s.state.takeTvCode(c.str("code"));
            if (bound == null) return nowId(RESULT_TV_CODE_EXPIRED, null);
            return nowId(RESULT_OK, bound.isEmpty() ? "" : s.state.openSession(bound, s.state.tvCodeDevice(c.str("code"))));
        });
        r.put("nowidform/getautologintoken", (s, c) -> {
            State.Account a = s.state.bySession(c.str("token"));
            return a == null ? nowId(RESULT_WRONG_PASSWORD, null) : nowId(RESULT_OK, "AUTO-" + a.npid);
        });
        r.put("updateSession", (s, c) -> {
            // A valid session answers the account; anything else answers "not signed in".
            String cookie = c.session();
            State.Account a = s.state.bySession(cookie);
            JsonObject o = new JsonObject();
            o.addProperty("isLogin", a != null);
            if (a != null) {
                o.addProperty("npid", a.npid);
                o.addProperty("loginid", a.loginId);
                o.addProperty("NOWSESSIONID", cookie);
                o.addProperty("isActivated", true);
                o.addProperty("email", a.loginId);
                o.addProperty("nowDollar", a.nowDollar);
                // A test account is a customer's service account (its FSA) unless it is a nowID only; what it has paid
                // for is billing's flag.
                if (a.service) {
                    o.addProperty("fsa", "FSA" + a.npid);
                    o.addProperty("fsaType", "OTT");
                }
                JsonArray profiles = new JsonArray();
                synchronized (s.state) {
                    for (State.Profile p : a.profiles) profiles.add(p.toJson());
                }
                o.add("profileList", profiles);
            } else {
                o.addProperty("NOWSESSIONID", "");
            }
            return StandInServer.ok(c, o);
        });

        // Entitlement and checkout
        BiFunction<StandInServer, Call, Reply> productDetail = (s, c) -> {
            State.Account a = s.state.caller(c);
            JsonArray out = new JsonArray();
            for (String id : CatalogHandlers.ids(c, "productIdList", "productId")) {
                String[] p = StandInData.product(id);
                if (p == null) continue;
                boolean free = "FREE".equals(p[3]);
                boolean playable = playable(a, p);
                JsonObject d = new JsonObject();
                d.addProperty("productId", id);
                d.addProperty("isFree", free);
                d.addProperty("priceSD", p[4]);
                d.addProperty("priceHD", p[4]);
                d.addProperty("cashPointPriceSD", p[4]);
                d.addProperty("cashPointPriceHD", p[4]);
                d.addProperty("isPaidSD", !free && playable);
                d.addProperty("isPaidHD", !free && playable);
                d.addProperty("isPlayableSD", playable);
                d.addProperty("isPlayableHD", playable);
                if (!p[6].isEmpty()) d.addProperty("seriesId", p[6]);
                if (a.rented.containsKey(id)) { // a rental's permit is held by the machine it was rented on: this app (as rent() too)
                    d.addProperty("machineNameSD", "TVApp");
                    d.addProperty("machineNameHD", "TVApp");
                }
                if (a.renting(id)) { // a rental plays until its viewing period ends
                    d.addProperty("expiryTimeSD", a.rented.get(id));
                    d.addProperty("expiryTimeHD", a.rented.get(id));
                }
                out.add(d);
            }
            return StandInServer.okUnder(c, "ProductDetail", out);
        };
        r.put("getProductDetail", productDetail);
        BiFunction<StandInServer, Call, Reply> vodCheckout = (s, c) -> {
            State.Account a = s.state.caller(c);
            String id = c.str("productId", "productID", "contentId", "pid");
            if ("NPVR".equals(c.str("productType"))) return recording(s, c, id);
            String[] p = StandInData.product(id);
            // A network recording plays in the VOD player, whose checkout names it by its programme id as it does a title:
            // the recording's stream while it can be watched.
            JsonObject recorded = p == null && c.endpoint.equals("getVodURL") ? CatalogHandlers.programme(id) : null;
            if (recorded != null && !"Y".equals(recorded.get("isNpvrOnair").getAsString())) return StandInServer.envelope(c, "NPVR_NOT_AVAILABLE", null);
            if (recorded != null) return StandInServer.ok(c, streamToken(s, c, asset(s, "npvr", id)));
            if (p == null) return StandInServer.envelope(c, "PRODUCT_NOT_FOUND", null);
            if (unregisteredDevice(s, c)) return StandInServer.envelope(c, "DEVICE_NOT_REGISTER", null);
            // The play URL (getVodUrl) names no stream for the control proxy to activate: it is refused itself while the
            // account's streams on its other devices are at the limit.
            if (c.endpoint.equals("getVodUrl") && s.state.bySession(c.session()) != null
                    && s.state.streamsElsewhere(a.loginId, c.str("deviceId", "deviceID")) >= CONCURRENT_LIMIT) {
                return StandInServer.envelope(c, "EXCEED_CONCURRENT_LIMIT", null);
            }
            if ("Y".equals(p[5]) && s.state.bySession(c.session()) == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            String pin = c.str("pin", "PIN"); // an adult title plays only with the account's parental PIN
            if ("Y".equals(p[5]) && (pin == null || pin.isEmpty())) return StandInServer.envelope(c, "NO_PIN", null);
            if ("Y".equals(p[5]) && !pin.equals(a.pin)) return StandInServer.envelope(c, "INVALID_CHECKOUT_PASSWORD", null);
            if (!playable(a, p) && "PPV".equals(p[3]) && a.paid && c.endpoint.equals("checkoutMovie")) {
                synchronized (s.state) {
                    a.rented.put(id, System.currentTimeMillis() + StandInData.RENTAL_DAYS * 86_400_000L);
                    a.charges.add(new String[]{String.valueOf(System.currentTimeMillis()), "Rental: " + p[1], p[4]});
                }
            }
            if ("PPV".equals(p[3]) && !playable(a, p) && a.rented.containsKey(id)) return StandInServer.envelope(c, "PERMIT_EXPIRED", null); // its rental has ended
            // renting is a purchase: billing refuses it for an account that has not paid
            if ("PPV".equals(p[3]) && !playable(a, p) && c.endpoint.equals("checkoutMovie")) return StandInServer.envelope(c, "PURCHASE_FAIL", null);
            if (!playable(a, p)) return StandInServer.envelope(c, "NEED_SUB", null);
            JsonObject o = streamToken(s, c, asset(s, "vod", id));
            if (StandInData.PROTECTED.contains(id)) o.addProperty("drmToken", id + ":" + a.loginId); // the title and the viewer
            if (c.endpoint.equals("getDownloadURL")) { // a download's ticket (the title and the viewer) and the hours it may be kept
                o.addProperty("ticket", id + ":" + a.loginId);
                o.addProperty("expiry", StandInData.DOWNLOAD_HOURS);
            }
            JsonArray subtitles = new JsonArray(); // each title has a subtitle file per language
            for (String lang : StandInData.SUBTITLE_LANGUAGES) {
                JsonObject sub = new JsonObject();
                sub.addProperty("name", lang);
                sub.addProperty("language", lang);
                sub.addProperty("url", s.origin + "/stream/vod/" + id + "/subtitles.srt?lang=" + lang);
                subtitles.add(sub);
            }
            o.add("subtitles", subtitles);
            synchronized (s.state) { // the profile's resume point in the title (seconds), as the player saved it
                Long mark = s.state.profile(a, c.str("mupId", "mupID")).bookmarks.get(id);
                if (mark != null) o.addProperty("bookmark", mark);
            }
            return StandInServer.ok(c, o);
        };
        r.put("checkoutMovie", vodCheckout);
        r.put("getVodUrl", vodCheckout);
        r.put("getDownloadURL", vodCheckout);
        r.put("resumeDownloadURL", (s, c) -> { // a paused download's stream again, by its ticket, while its viewer may watch it
            String ticket = c.str("ticket");
            String[] p = ticket == null || !ticket.contains(":") ? null : StandInData.product(ticket.substring(0, ticket.indexOf(':')));
            if (p == null) return StandInServer.envelope(c, "PRODUCT_NOT_FOUND", null);
            if (!playable(s.state.account(ticket.substring(ticket.indexOf(':') + 1)), p)) return StandInServer.envelope(c, "NEED_SUB", null);
            return StandInServer.ok(c, asset(s, "vod", p[0]));
        });
        r.put("stream/", AccountHandlers::segment);
        r.put("index.m3u8", AccountHandlers::playlist);
        r.put("media.m3u8", AccountHandlers::playlist);
        for (String[] audio : StandInData.AUDIO_LANGUAGES) r.put("audio-" + audio[0] + ".m3u8", AccountHandlers::playlist);
        BiFunction<StandInServer, Call, Reply> subtitles = (s, c) -> {
            // A title's subtitle file in one of its languages: one cue naming the title.
            String[] parts = c.exchange.getRequestURI().getPath().split("/");
            String[] p = parts.length > 2 ? StandInData.product(parts[parts.length - 2]) : null;
            String lang = c.endpoint.equals("subtitles.srt") ? c.str("lang") : c.endpoint.substring("index-".length(), c.endpoint.length() - ".srt".length());
            if (p == null || !java.util.Arrays.asList(StandInData.SUBTITLE_LANGUAGES).contains(lang)) return new Reply(404, "");
            return new Reply(200, "1\n00:00:00,000 --> 00:00:10,000\n" + p[1] + " (" + lang + ")\n");
        };
        r.put("subtitles.srt", subtitles);
        // The same file under the name a download fetches it by: the playlist's name and the language (index-<code>.srt).
        for (String lang : StandInData.SUBTITLE_LANGUAGES) r.put("index-" + lang + ".srt", subtitles);
        r.put("player_config.json", (s, c) -> { // the player config's subtitle languages (codes, names), which a download fetches
            JsonArray languages = new JsonArray();
            for (String lang : StandInData.SUBTITLE_LANGUAGES) {
                JsonObject l = new JsonObject();
                l.addProperty("code", lang);
                l.addProperty("en", lang);
                l.addProperty("zh", lang);
                languages.add(l);
            }
            JsonObject o = new JsonObject();
            o.add("subtitle", languages);
            return new Reply(200, StandInServer.GSON.toJson(o));
        });
        r.put("getVodURL", vodCheckout);
        BiFunction<StandInServer, Call, Reply> liveCheckout = (s, c) -> {
            State.Account a = s.state.caller(c);
            String id = c.str("channelId", "contentId", "channelno");
            String[] ch = id == null ? null : StandInData.channel(id);
            if (ch == null) return StandInServer.envelope(c, "INVALID_INPUT", null);
            if (unregisteredDevice(s, c)) return StandInServer.envelope(c, "DEVICE_NOT_REGISTER", null);
            if (!CatalogHandlers.entitled(a, "Y".equals(ch[4])) && !c.endpoint.equals("getLivePreviewURL")) {
                JsonObject o = new JsonObject();
                o.addProperty("subscribeChannel", id);
                return StandInServer.envelope(c, "NEED_SUB", o);
            }
            // Start-over names the channel's recording from the programme's start (milliseconds).
            if (c.endpoint.equals("getStartoverURL")) return StandInServer.ok(c, streamToken(s, c, asset(s, "startover", id + "-" + Long.parseLong(c.str("startTime")))));
            JsonObject live = asset(s, "live", id);
            // A KOL room's checkout also gives the chat page its token: the viewer, profile and channel, encoded.
            if (c.endpoint.equals("checkoutKol")) live.addProperty("jwtToken", java.util.Base64.getUrlEncoder().withoutPadding()
                    .encodeToString((a.loginId + ":" + c.str("mupName") + ":" + id).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            JsonObject answer = streamToken(s, c, live);
            // The room's viewers are the streams that its checkouts issued, while they play (its room list counts them).
            if (c.endpoint.equals("checkoutKol") && answer.has("token")) {
                synchronized (s.state) {
                    s.state.kolRoomStreams.put(answer.get("token").getAsString(), id);
                }
            }
            return StandInServer.ok(c, answer);
        };
        r.put("getLiveURL", liveCheckout);
        r.put("checkoutKol", liveCheckout);
        r.put("getStartoverURL", liveCheckout);
        r.put("getLivePreviewURL", liveCheckout);
        r.put("verifyNowIDPassword", (s, c) -> {
            // A locked channel's PIN pop-up: the PIN typed must be the signed-in account's parental PIN.
            State.Account a = s.state.bySession(c.session());
            String pin = c.str("PIN");
            synchronized (s.state) {
                return a != null && pin != null && pin.equals(a.pin) ? StandInServer.ok(c, null)
                        : StandInServer.envelope(c, "INVALID_PIN", null);
            }
        });
        BiFunction<StandInServer, Call, Reply> playlist = (s, c) -> {
            // The paid titles the account may play now: rentals, and the pack's titles when paid.
            State.Account a = s.state.caller(c);
            String onlySeries = c.str("seriesId");
            JsonArray products = new JsonArray();
            JsonArray series = new JsonArray();
            for (String[] se : StandInData.SERIES) {
                if (onlySeries != null && !onlySeries.equals(se[0])) continue;
                JsonArray episodes = new JsonArray();
                for (String[] p : StandInData.PRODUCTS) if (p[6].equals(se[0]) && !"FREE".equals(p[3]) && playable(a, p)) episodes.add(playlistItem(p));
                if (episodes.size() == 0) continue;
                JsonObject x = new JsonObject();
                x.addProperty("seriesId", se[0]);
                x.addProperty("seriesTitle", se[1]);
                x.add("productList", episodes);
                series.add(x);
            }
            if (onlySeries == null) {
                for (String[] p : StandInData.PRODUCTS) if (p[6].isEmpty() && !"FREE".equals(p[3]) && playable(a, p)) products.add(playlistItem(p));
            }
            JsonObject o = new JsonObject();
            o.add("productList", products);
            o.add("seriesList", series);
            return StandInServer.ok(c, o);
        };
        r.put("getMyCurrentPlaylist", playlist);
        r.put("getMyCurrentPlayList", playlist);
        r.put("getMyCurrentPlaylistSeriesDetail", playlist);
        // Concurrent-stream control (the control proxy): a token counts against its account once activated.
        r.put("activateToken", (s, c) -> {
            String refused = s.state.activateStream(c.str("token"), String.valueOf(c.str("deviceId")));
            return refused == null ? StandInServer.ok(c, null) : StandInServer.envelope(c, refused, null);
        });
        r.put("keepAlive", (s, c) -> s.state.keepStream(c.str("token")) ? StandInServer.ok(c, null)
                : StandInServer.envelope(c, "INVALID_TOKEN", null));
        r.put("termToken", (s, c) -> s.state.endStream(c.str("token")) ? StandInServer.ok(c, null)
                : StandInServer.envelope(c, "INVALID_TOKEN", null));
        r.put("proxyWV", (s, c) -> { // the licence server: it keeps the DRM token of each key request and refuses it
            synchronized (s.state) {
                s.state.licenceRequests.add(String.valueOf(c.str("drmToken")));
            }
            return new Reply(403, "licence refused");
        });

        // Dollars (top-up) and packs
        r.put("cashPointCheckBalance", (s, c) -> StandInServer.ok(c, balance(s.state.caller(c))));
        r.put("cashPointGetTopUpPlans", (s, c) -> {
            JsonArray plans = new JsonArray();
            for (String[] t : TOP_UP_PLANS) {
                JsonObject p = new JsonObject();
                p.addProperty("planOfferCode", t[0]);
                p.addProperty("planCashPoint", t[1]);
                p.addProperty("planPrice", t[1]);
                p.addProperty("planExpiryMonth", "12");
                plans.add(p);
            }
            JsonObject result = new JsonObject();
            result.add("planList", plans);
            return StandInServer.okUnder(c, "result", result);
        });
        r.put("cashPointPurchase", (s, c) -> {
            State.Account a = s.state.caller(c);
            String plan = c.str("topUpPlanOfferCode");
            for (String[] t : TOP_UP_PLANS) {
                if (!t[0].equals(plan)) continue;
                if (!a.paid) return StandInServer.envelope(c, "PURCHASE_FAIL", null);
                synchronized (s.state) {
                    a.nowDollar += Double.parseDouble(t[1]);
                    a.charges.add(new String[]{String.valueOf(System.currentTimeMillis()), "Top-up " + t[0], t[1]});
                }
                return StandInServer.ok(c, balance(a));
            }
            return StandInServer.envelope(c, "INVALID_INPUT", null);
        });
        BiFunction<StandInServer, Call, Reply> plans = (s, c) -> {
            State.Account a = s.state.caller(c);
            JsonArray out = new JsonArray();
            for (String[] cat : StandInData.CATEGORIES) {
                if ("free".equals(cat[0])) continue;
                JsonObject p = new JsonObject();
                p.addProperty("packCode", "PACK-" + cat[0]);
                p.addProperty("planCode", "PLAN-" + cat[0]);
                p.addProperty("displayName", cat[1] + " Pack");
                p.addProperty("price", "adult".equals(cat[0]) ? "98" : "68");
                p.addProperty("subscribed", a.paid);
                out.add(p);
            }
            return StandInServer.okUnder(c, "result", out);
        };
        r.put("getPackPricingSubscriptionPlan", plans);
        r.put("getLibrarySubscriptionPlan", plans);
        // Direct carrier billing: the account may pay on its phone bill only once a test has allowed it.
        r.put("checkdcballowed", (s, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("isDcbAllowed", s.state.caller(c).carrierBilling);
            return StandInServer.ok(c, o);
        });
        r.put("subscribePackPricingPlan", (s, c) -> s.state.caller(c).paid
                ? StandInServer.ok(c, null) : StandInServer.envelope(c, "PURCHASE_FAIL", null));
        registerAccount(r);
    }

    /** Customer profile, mature-content lock, forgotten-PIN reset, adult-zone registration and bills of the signed-in account. */
    static void registerAccount(Map<String, BiFunction<StandInServer, Call, Reply>> r) {
        r.put("getMatureContentLock", (s, c) -> {
            JsonObject o = new JsonObject();
            synchronized (s.state) {
                o.addProperty("status", s.state.caller(c).matureLock);
            }
            return StandInServer.ok(c, o);
        });
        r.put("setMatureContentLock", (s, c) -> {
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            synchronized (s.state) {
                a.matureLock = Boolean.parseBoolean(c.str("status"));
            }
            return StandInServer.ok(c, null);
        });
        r.put("getProfile", (s, c) -> {
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            JsonObject p = new JsonObject();
            p.addProperty("npid", a.npid);
            p.addProperty("status", "ACTIVE");
            if (a.service) p.addProperty("fsa", "FSA" + a.npid); // as the sign-in answer: a nowID with no service account has none
            p.addProperty("bsn", "BSN" + a.npid); // every profile answer names it: the app stores it before reading the adult flag
            p.addProperty("canPlayHD", "Y");
            p.addProperty("adultContentAllowed", a.adultRegistered ? "Y" : "N");
            p.addProperty("adultFlag", a.adultRegistered ? "Y" : "N");
            p.addProperty("pricingType", "PACK_PRICING"); // packs are sold by pack pricing, paid or not
            JsonArray result = new JsonArray();
            result.add(p);
            return StandInServer.okUnder(c, "result", result);
        });
        r.put("ChangePin", (s, c) -> {
            // Step 1 of a forgotten PIN: the account's identity document must match.
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            if (!String.valueOf(StandInData.ID_DOCS.get(a.loginId)).equalsIgnoreCase(String.valueOf(c.str("docId")))) {
                return StandInServer.envelope(c, "INVALID_ID", null);
            }
            JsonObject result = new JsonObject();
            synchronized (s.state) {
                a.pinResetLogId = "R" + System.nanoTime();
                result.addProperty("pinResetLogId", a.pinResetLogId);
            }
            return StandInServer.okUnder(c, "result", result);
        });
        r.put("ConfirmChangePin", (s, c) -> {
            // Step 2: a new four-digit PIN for the reset opened in step 1.
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            JsonObject result = new JsonObject();
            synchronized (s.state) {
                if (a.pinResetLogId == null || !a.pinResetLogId.equals(c.str("pinResetLogId"))) {
                    return StandInServer.envelope(c, "INVALID_INPUT", null);
                }
                a.pinResetLogId = null;
                a.pin = String.format("%04d", (int) (Math.random() * 10000));
                result.addProperty("pin", a.pin);
            }
            return StandInServer.okUnder(c, "result", result);
        });
        r.put("checkParentalLock", (s, c) -> {
            // Checkout's parental check: an adult title (or a whole zone, when no title is named) needs the
            // account's PIN; with no PIN given it answers NO_PIN, with a wrong one INVALID_PIN.
            State.Account a = s.state.caller(c);
            String pin = c.str("ParentalLockPIN");
            String[] product = StandInData.product(String.valueOf(c.str("productId", "contentId")));
            boolean locked = product == null ? c.str("seriesId") == null || c.str("seriesId").isEmpty() : "Y".equals(product[5]);
            if (pin == null || pin.isEmpty()) return locked ? StandInServer.envelope(c, "NO_PIN", null) : StandInServer.ok(c, null);
            synchronized (s.state) {
                return pin.equals(a.pin) ? StandInServer.ok(c, null) : StandInServer.envelope(c, "INVALID_PIN", null);
            }
        });
        r.put("registerAdultContent", (s, c) -> {
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            // the registration screen sends the first six characters of the identity document
            String doc = StandInData.ID_DOCS.get(a.loginId);
            boolean ok = "Y".equalsIgnoreCase(c.str("agreeTerm")) && doc != null
                    && doc.substring(0, 6).equalsIgnoreCase(String.valueOf(c.str("idNumber")));
            synchronized (s.state) {
                a.adultRegistered |= ok;
            }
            JsonObject res = new JsonObject();
            res.addProperty("registerResult", ok);
            JsonArray result = new JsonArray();
            result.add(res);
            return StandInServer.okUnder(c, "result", result);
        });
        r.put("billingSummary", (s, c) -> {
            // One bill a month for the last three months, each the sum of that month's charges.
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            JsonArray bills = new JsonArray();
            java.time.YearMonth now = java.time.YearMonth.now(StandInData.ZONE);
            for (int i = 0; i < 3; i++) {
                java.time.YearMonth m = now.minusMonths(i);
                JsonObject b = new JsonObject();
                b.addProperty("fee", String.valueOf(total(charges(s, a, m))));
                b.addProperty("dateStr", m.toString());
                b.addProperty("dateLongStrForQuery", String.valueOf(m.atDay(1).atStartOfDay(StandInData.ZONE).toInstant().toEpochMilli()));
                b.addProperty("dateYear", m.getYear());
                b.addProperty("dateMonth", m.getMonthValue());
                b.addProperty("dateDay", 1);
                bills.add(b);
            }
            JsonObject result = new JsonObject();
            result.addProperty("accountName", a.loginId);
            result.addProperty("accountNumber", a.npid);
            result.addProperty("totOSAmt", (int) total(charges(s, a, now)));
            result.addProperty("curPayMthd", "CREDIT_CARD");
            result.add("billingInfo", bills);
            return StandInServer.okUnder(c, "result", result);
        });
        BiFunction<StandInServer, Call, Reply> month = (s, c) -> {
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            java.time.YearMonth m = java.time.YearMonth.of(c.num("billingYear", 1970), Math.max(1, Math.min(12, c.num("billingMonth", 1))));
            List<String[]> list = charges(s, a, m);
            JsonObject result = new JsonObject();
            if (c.endpoint.equals("billingMonth")) {
                // The month's bill: one line for each kind of charge (subscriptions, on demand, other) with its total.
                JsonArray charges = new JsonArray();
                for (int kind = 0; kind < BILL_KINDS.length; kind++) {
                    JsonObject x = new JsonObject();
                    x.addProperty("name", BILL_KINDS[kind]);
                    x.addProperty("fee", String.format(java.util.Locale.ROOT, "%.2f", total(ofKind(list, kind))));
                    charges.add(x);
                }
                JsonObject group = new JsonObject();
                group.addProperty("name", "Current Charges");
                group.add("charges", charges);
                JsonArray groups = new JsonArray();
                groups.add(group);
                JsonObject info = new JsonObject();
                info.add("chargeGroup", groups);
                JsonArray infos = new JsonArray();
                infos.add(info);
                result.add("chargeInfo", infos);
            } else {
                // The charges of the kind asked for (chargeSelectIdx: 0 subscriptions, 1 on demand, 2 other).
                JsonArray detail = new JsonArray();
                for (String[] ch : ofKind(list, c.num("chargeSelectIdx", 0))) {
                    JsonObject x = new JsonObject();
                    x.addProperty("channelName", ch[1]);
                    x.addProperty("date", java.time.Instant.ofEpochMilli(Long.parseLong(ch[0])).atZone(StandInData.ZONE).toLocalDate().toString());
                    x.addProperty("fee", ch[2]);
                    x.add("itemDetailList", new JsonArray());
                    detail.add(x);
                }
                result.add("chargeDetail", detail);
            }
            return StandInServer.okUnder(c, "result", result);
        };
        r.put("billingMonth", month);
        r.put("billingMonthDetail", month);
        r.put("getPackPricingBillingPack", (s, c) -> {
            // The plan the account is billed for: a paid account's monthly pack fee, holding every pack; none when unpaid.
            State.Account a = s.state.bySession(c.session());
            if (a == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            JsonArray campaigns = new JsonArray();
            if (a.paid) {
                JsonArray packs = new JsonArray();
                for (String[] cat : StandInData.CATEGORIES) {
                    if ("free".equals(cat[0])) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("packCode", "PACK-" + cat[0]);
                    p.addProperty("packDesc", cat[1] + " Pack");
                    packs.add(p);
                }
                JsonObject plan = new JsonObject();
                plan.addProperty("campaignDesc", "Monthly pack");
                plan.addProperty("origPrice", "68");
                plan.addProperty("discountPrice", "68");
                plan.addProperty("termPlanEndDate", "");
                plan.add("pack", packs);
                campaigns.add(plan);
            }
            JsonObject result = new JsonObject();
            result.add("campaign", campaigns);
            return StandInServer.okUnder(c, "result", result);
        });
    }

    /** The account's charges in one month, with the monthly pack fee first when the account is paid. */
    private static List<String[]> charges(StandInServer s, State.Account a, java.time.YearMonth m) {
        List<String[]> out = new java.util.ArrayList<>();
        long from = m.atDay(1).atStartOfDay(StandInData.ZONE).toInstant().toEpochMilli();
        long to = m.plusMonths(1).atDay(1).atStartOfDay(StandInData.ZONE).toInstant().toEpochMilli();
        if (a.paid) out.add(new String[]{String.valueOf(from), "Monthly pack", "68"});
        synchronized (s.state) {
            for (String[] ch : a.charges) {
                long t = Long.parseLong(ch[0]);
                if (t >= from && t < to) out.add(ch);
            }
        }
        return out;
    }

    /** A bill's kinds of charges, as the bill names them: the pack fee, rentals, everything else. */
    private static final String[] BILL_KINDS = {"Subscriptions", "On Demand services", "Other service charges"};

    private static List<String[]> ofKind(List<String[]> charges, int kind) {
        List<String[]> out = new java.util.ArrayList<>();
        for (String[] ch : charges) {
            int k = ch[1].equals("Monthly pack") ? 0 : ch[1].startsWith("Rental: ") ? 1 : 2;
            if (k == kind) out.add(ch);
        }
        return out;
    }

    private static double total(List<String[]> charges) {
        double sum = 0;
        for (String[] ch : charges) sum += Double.parseDouble(ch[2]);
        return sum;
    }

    private static JsonObject playlistItem(String[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p[0]);
        o.addProperty("title", p[1]);
        o.addProperty("isPlayable", true);
        o.addProperty("isOnair", true);
        o.addProperty("isAdult", "Y".equals(p[5]));
        o.addProperty("serviceType", p[3]);
        return o;
    }

    static boolean playable(State.Account a, String[] p) {
        if ("FREE".equals(p[3])) return true;
        if ("PPV".equals(p[3])) return a.renting(p[0]);
        return a.paid;
    }

    private static JsonObject balance(State.Account a) {
        JsonObject result = new JsonObject();
        result.addProperty("currentCashPoint", String.valueOf(a.nowDollar));
        result.addProperty("cashPointExpiryDate", String.valueOf(StandInData.dayStart(365)));
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    /**
     * The HLS playlist of a stream that checkout named: /stream/vod/<product>/index.m3u8 lists ten-second segments
     * over the title's length and ends; /stream/live/<channel>/index.m3u8 is a live window of six segments that moves
     * on with the clock. A title's segments are served (segment): the downloader fetches them.
     */
    private static Reply playlist(StandInServer s, Call c) {
        String[] parts = c.exchange.getRequestURI().getPath().split("/");
        String kind = parts.length > 3 ? parts[parts.length - 3] : "";
        String id = parts.length > 3 ? parts[parts.length - 2] : "";
        boolean vod = kind.equals("vod") && StandInData.product(id) != null;
        if (vod && c.endpoint.equals("index.m3u8")) { // a title's master playlist: its audio languages (each its own playlist, as a download stores them) and one video variant
            StringBuilder master = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n");
            for (String[] audio : StandInData.AUDIO_LANGUAGES) {
                master.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",NAME=\"").append(audio[1]).append("\",LANGUAGE=\"").append(audio[0])
                        .append("\",DEFAULT=").append(audio == StandInData.AUDIO_LANGUAGES[0] ? "YES" : "NO").append(",URI=\"audio-").append(audio[0]).append(".m3u8\"\n");
            }
            return new Reply(200, master.append("#EXT-X-STREAM-INF:BANDWIDTH=2500000,AUDIO=\"audio\"\nmedia.m3u8\n").toString());
        }
        JsonObject recorded = kind.equals("npvr") ? CatalogHandlers.programme(id) : null;
        if (recorded != null) { // a recording: ten-second segments from the programme's start to its end (or to now while it airs)
            long from = recorded.get("start").getAsLong() / 10_000L, to = Math.min(recorded.get("end").getAsLong(), System.currentTimeMillis()) / 10_000L;
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (long i = from; i < to; i++) m3u8.append("#EXTINF:10.0,\nsegment").append(i - from).append(".ts\n");
            if (recorded.get("end").getAsLong() <= System.currentTimeMillis()) m3u8.append("#EXT-X-ENDLIST\n");
            return new Reply(200, m3u8.toString());
        }
        // A start-over stream runs from the programme's start to now and grows as a live one does.
        String[] startOver = kind.equals("startover") ? id.split("-") : null;
        if (startOver != null && startOver.length == 2 && StandInData.channel(startOver[0]) != null) kind = "live";
        else if (!vod && !(kind.equals("live") && StandInData.channel(id) != null)) return new Reply(404, "");
        long now = System.currentTimeMillis() / 10_000L;
        long first = vod ? 0 : startOver != null ? Long.parseLong(startOver[1]) / 10_000L : now;
        int count = vod ? 45 * 60 / 10 : (int) Math.max(6, now - first); // the catalogue gives every title 45 minutes
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:")
                .append(first).append('\n');
        for (long i = first; i < first + count; i++) m3u8.append("#EXTINF:10.0,\nsegment").append(i).append(".ts\n");
        if (vod) m3u8.append("#EXT-X-ENDLIST\n");
        return new Reply(200, m3u8.toString());
    }

    /** A title's ten-second segment n (/stream/vod/<product>/segment<n>.ts): one MPEG-TS null packet naming the title and n. */
    private static Reply segment(StandInServer s, Call c) {
        String[] parts = c.exchange.getRequestURI().getPath().split("/");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("segment(\\d+)\\.ts").matcher(c.endpoint);
        if (parts.length != 5 || !parts[2].equals("vod") || StandInData.product(parts[3]) == null || !m.matches()
                || Long.parseLong(m.group(1)) >= 45 * 60 / 10) return new Reply(404, "");
        byte[] packet = new byte[188];
        packet[0] = 0x47; // sync byte, then the null PID 0x1FFF
        packet[1] = 0x1F;
        packet[2] = (byte) 0xFF;
        packet[3] = 0x10;
        byte[] text = (parts[3] + " " + m.group(1)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        System.arraycopy(text, 0, packet, 4, text.length);
        return new Reply(200, packet, "video/MP2T");
    }

    /** A network recording's URL: the programme's recording on the stand-in while it can be watched (see StandInData.programme). */
    private static Reply recording(StandInServer s, Call c, String id) {
        JsonObject p = CatalogHandlers.programme(id);
        if (p == null) return StandInServer.envelope(c, "PROGRAM_NOT_FOUND", null);
        JsonObject result = new JsonObject();
        if (!"Y".equals(p.get("isNpvrOnair").getAsString())) {
            result.addProperty("responseCode", "NPVR_NOT_AVAILABLE");
        } else {
            JsonObject entity = new JsonObject();
            entity.addProperty("rtspLink", s.origin + "/stream/npvr/" + id + "/index.m3u8?expires=" + p.get("npvrExpiryDate").getAsLong() / 1000); // the time-shift player reads the link up to its query
            entity.addProperty("bitRate", 0);
            entity.addProperty("functionKeyAvailable", true);
            entity.addProperty("licenseKey", "");
            entity.addProperty("txnId", "T" + id + "-" + System.currentTimeMillis());
            JsonArray entities = new JsonArray();
            entities.add(entity);
            result.addProperty("responseCode", "SUCCESS");
            result.add("entity", entities);
        }
        return StandInServer.okUnder(c, "result", result);
    }

    /** Whether a signed-in viewer's checkout comes from a device that the account has not registered. */
    private static boolean unregisteredDevice(StandInServer s, Call c) {
        State.Account a = s.state.bySession(c.session());
        String device = c.str("deviceId", "deviceID");
        if (a == null || device == null) return false;
        synchronized (s.state) {
            return !a.devices.contains(device);
        }
    }

    /** A signed-in viewer's checkout answer names a new concurrent-stream token of the account. */
    private static JsonObject streamToken(StandInServer s, Call c, JsonObject checkout) {
        State.Account a = s.state.bySession(c.session());
        if (a == null) return checkout;
        checkout.addProperty("token", s.state.issueStream(a.loginId));
        checkout.addProperty("pool", "OTT");
        checkout.addProperty("keepAliveInterval", s.state.keepAliveSeconds);
        return checkout;
    }

    /** A checkout answer naming a stream on the stand-in itself. */
    private static JsonObject asset(StandInServer s, String kind, String id) {
        JsonArray adaptive = new JsonArray();
        // a title's URL is signed, as a CDN's: its query carries when it stops being valid (the VOD player reads the file name before it)
        adaptive.add(s.origin + "/stream/" + kind + "/" + id + "/index.m3u8" + (kind.equals("vod") ? "?expires=" + (System.currentTimeMillis() / 1000 + 86_400) : ""));
        JsonObject hls = new JsonObject();
        hls.add("adaptive", adaptive);
        JsonObject asset = new JsonObject();
        asset.add("hls", hls);
        JsonObject o = new JsonObject();
        o.add("asset", adaptive.deepCopy()); // the checkout answers' plain list of stream URLs
        o.add("assetFileNameList", asset);
        return o;
    }

    private static Reply nowId(int resultCode, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        o.addProperty("resultMessage", resultCode == RESULT_OK ? "OK" : "REFUSED");
        o.addProperty("data", data);
        return new Reply(200, StandInServer.GSON.toJson(o));
    }
}
