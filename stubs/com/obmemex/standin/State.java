/*
 * Stand-in: what the stand-in backend (StandInServer) remembers while it runs: accounts and their
 * sessions, pending TV codes, and per profile the watchlist, history, favourite channels, bookmarks
 * and search history. Nothing is written to disk.
 */
package com.obmemex.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {

    static final int MAX_PROFILES = 5;

    static final class Profile {
        String mupId;
        String name;
        String type = "NORMAL";
        String iconId = "color01";
        String iconId2 = "";
        String lang = "en_us";
        boolean defaultProfile;
        String createdDate = String.valueOf(System.currentTimeMillis());
        String lastModifiedDate = createdDate;
        /** id -> entry, newest last */
        final Map<String, JsonObject> watchlist = new LinkedHashMap<>();
        final Map<String, JsonObject> history = new LinkedHashMap<>();
        final Map<String, Long> favourites = new LinkedHashMap<>();
        final Map<String, Long> bookmarks = new LinkedHashMap<>();
        /** id -> {rating (1 like, -1 dislike, 0 none), when it was given} */
        final Map<String, long[]> ratings = new LinkedHashMap<>();
        final List<String> searches = new ArrayList<>();
        boolean historyOn = true;

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("mupId", mupId);
            o.addProperty("name", name);
            o.addProperty("type", type);
            o.addProperty("iconId", iconId);
            o.addProperty("iconId2", iconId2);
            o.addProperty("lang", lang);
            o.addProperty("defaultProfile", defaultProfile);
            o.addProperty("createdDate", createdDate);
            o.addProperty("lastModifiedDate", lastModifiedDate);
            return o;
        }
    }

    static final class Account {
        final String loginId;
        final String npid;
        boolean paid;
        /** Whether the nowID has a service account (an FSA); one without is the app's guest. */
        boolean service;
        /** Whether the nowID's email is verified; only a test's call makes it unverified (its login then answers 211). */
        boolean emailVerified = true;
        /** Whether the account may pay on its phone bill (direct carrier billing); only a test's call allows it. */
        boolean carrierBilling;
        double nowDollar;
        final List<Profile> profiles = new ArrayList<>();
        final Set<String> readMessages = new HashSet<>();
        final Set<String> deletedMessages = new HashSet<>();
        /** Rentals: product id to the end of its viewing period (ms). */
        final Map<String, Long> rented = new HashMap<>();
        String pin = "1234";
        String pinResetLogId;
        boolean adultRegistered;
        /** The mature-content lock (UPS): on until the viewer turns it off in the settings. */
        boolean matureLock = true;
        /** Charges: time (ms), name, fee */
        final List<String[]> charges = new ArrayList<>();
        /** The devices registered to the account: a device is registered when it signs in; only a test's call removes one. */
        final Set<String> devices = new HashSet<>();

        /** Whether a rental of the product is in its viewing period. */
        boolean renting(String productId) {
            Long end = rented.get(productId);
            return end != null && end > System.currentTimeMillis();
        }

        Account(String loginId) {
            this.loginId = loginId;
            this.npid = "NP" + Math.abs(loginId.hashCode());
            this.service = !StandInData.NO_SERVICE.contains(loginId);
            Profile main = new Profile();
            main.mupId = npid + "-1";
            main.name = loginId.isEmpty() ? "Guest" : loginId.substring(0, Math.max(1, loginId.indexOf('@')));
            main.defaultProfile = true;
            profiles.add(main);
        }
    }

    /**
     * Concurrent-stream tokens that checkouts issued: token -> login id; those playing: token -> device; and when each
     * playing one was last activated or kept alive. A stream not kept alive for LAPSE_INTERVALS intervals has ended.
     */
    final Map<String, String> streamTokens = new HashMap<>();
    final Map<String, String> activeStreams = new HashMap<>();
    private final Map<String, Long> aliveAt = new HashMap<>();
    static final int LAPSE_INTERVALS = 3;
    /** The keep-alive interval (seconds) that checkouts give. */
    volatile int keepAliveSeconds = 30;

    /** Stream tokens that a KOL room's checkout issued: token -> the room's channel (its viewers are those playing). */
    final Map<String, String> kolRoomStreams = new HashMap<>();

    /** The DRM token of each licence request, in order (all refused). */
    final List<String> licenceRequests = new ArrayList<>();

    synchronized String issueStream(String loginId) {
        String token = UUID.randomUUID().toString();
        streamTokens.put(token, loginId);
        return token;
    }

    /**
     * Activates a stream token on a device: null when it may play, else why not. A TV plays one stream at a time (its
     * new stream ends its earlier one); an account plays at most CONCURRENT_LIMIT streams.
     */
    synchronized String activateStream(String token, String device) {
        String owner = token == null ? null : streamTokens.get(token);
        if (owner == null) return "INVALID_TOKEN";
        endLapsedStreams();
        activeStreams.entrySet().removeIf(e -> !e.getKey().equals(token) && owner.equals(streamTokens.get(e.getKey()))
                && e.getValue().equals(device));
        long held = activeStreams.keySet().stream().filter(t -> owner.equals(streamTokens.get(t))).count();
        if (!activeStreams.containsKey(token) && held >= AccountHandlers.CONCURRENT_LIMIT) return "EXCEED_CONCURRENT_LIMIT";
        activeStreams.put(token, device);
        aliveAt.put(token, System.currentTimeMillis());
        return null;
    }

    /** A keep-alive: whether the token's stream is still playing (it then stays so for another LAPSE_INTERVALS). */
    synchronized boolean keepStream(String token) {
        endLapsedStreams();
        if (!activeStreams.containsKey(token)) return false;
        aliveAt.put(token, System.currentTimeMillis());
        return true;
    }

    /** How many of the account's streams play on devices other than the given one. */
    synchronized long streamsElsewhere(String loginId, String device) {
        endLapsedStreams();
        return activeStreams.entrySet().stream().filter(e -> loginId.equals(streamTokens.get(e.getKey())) && !e.getValue().equals(device)).count();
    }

    private void endLapsedStreams() {
        long lapsed = System.currentTimeMillis() - LAPSE_INTERVALS * 1000L * keepAliveSeconds;
        activeStreams.keySet().removeIf(t -> aliveAt.getOrDefault(t, 0L) < lapsed);
        aliveAt.keySet().retainAll(activeStreams.keySet());
    }

    synchronized boolean endStream(String token) {
        activeStreams.remove(token);
        aliveAt.remove(token);
        return token != null && streamTokens.remove(token) != null;
    }

    /** The app config's forced-update version ("" names none). */
    volatile String forceUpdateVersion = "";
    /** The app config's lowest version run without an update prompt ("" names none). */
    volatile String allowedVersion = "";
    /** The splash's contingency switch: its mode ("0" is normal running), TV message and buttons. */
    volatile String contingencyMode = "0";
    volatile String contingencyMessage = "";
    volatile java.util.List<String> contingencyButtons = java.util.List.of();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** TV code -> bound login id ("" while pending) */
    private final Map<String, String> tvCodes = new LinkedHashMap<>();
    /** TV code -> the device that asked for it */
    private final Map<String, String> tvCodeDevices = new HashMap<>();
    private final Map<String, Integer> events = new LinkedHashMap<>();
    private int nextProfile = 2;

    /** Counts an analytics event by name and returns how many of that name arrived so far. */
    synchronized int countEvent(String name) {
        return events.merge(name, 1, Integer::sum);
    }

    synchronized int events(String name) {
        return events.getOrDefault(name, 0);
    }

    synchronized Account account(String loginId) {
        return accounts.computeIfAbsent(loginId, Account::new);
    }

    /** The signed-in account of a session cookie, or null. */
    synchronized Account bySession(String cookie) {
        String login = cookie == null ? null : sessions.get(cookie);
        return login == null ? null : account(login);
    }

    /** The caller's account; calls without a valid session share the guest account. */
    Account caller(StandInServer.Call call) {
        Account a = bySession(call.session());
        return a != null ? a : account("");
    }

    /** A new session of the account, signed in on the device, which it registers to the account. */
    synchronized String openSession(String loginId, String device) {
        String cookie = UUID.randomUUID().toString().replace("-", "");
        sessions.put(cookie, loginId);
        Account a = account(loginId);
        if (device != null) a.devices.add(device);
        return cookie;
    }

    synchronized void closeSession(String cookie) {
        if (cookie != null) sessions.remove(cookie);
    }

    synchronized String newTvCode(String device) {
        String code;
        do {
            code = String.valueOf(100000 + (int) (Math.random() * 900000));
        } while (tvCodes.containsKey(code));
        tvCodes.put(code, "");
        if (device != null) tvCodeDevices.put(code, device);
        return code;
    }

    synchronized void bindTvCode(String code, String loginId) {
        if (!tvCodes.containsKey(code)) throw new IllegalArgumentException("unknown TV code " + code);
        tvCodes.put(code, loginId);
    }

    /** A TV code expires: the server no longer holds it. */
    synchronized void expireTvCode(String code) {
        tvCodes.remove(code);
    }

    /** null: unknown (or expired) code; "": not yet bound; else the bound login id (the code is then used up). */
    synchronized String takeTvCode(String code) {
        String login = tvCodes.get(code);
        if (login != null && !login.isEmpty()) tvCodes.remove(code);
        return login;
    }

    /** The device that asked for a TV code. */
    synchronized String tvCodeDevice(String code) {
        return tvCodeDevices.get(code);
    }

    /** The profile named by mupId, else the account's default profile. */
    synchronized Profile profile(Account a, String mupId) {
        Profile p = find(a, mupId);
        return p != null ? p : a.profiles.get(0);
    }

    synchronized Profile find(Account a, String mupId) {
        for (Profile p : a.profiles) if (p.mupId.equals(mupId)) return p;
        return null;
    }

    synchronized Profile addProfile(Account a, String name) {
        if (a.profiles.size() >= MAX_PROFILES) return null;
        Profile p = new Profile();
        p.mupId = a.npid + "-" + nextProfile++;
        p.name = name;
        a.profiles.add(p);
        return p;
    }
}
