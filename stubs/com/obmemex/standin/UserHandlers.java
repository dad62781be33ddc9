/*
 * Stand-in: the per-user side of the stand-in backend (StandInServer): profiles (list, get, create,
 * edit, copy, delete), watchlist, viewing history and its setting, favourite channels, bookmarks,
 * search history, the message inbox, and the analytics events it accepts. Adds and removes persist
 * in State while the server runs.
 */
package com.obmemex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import com.obmemex.standin.StandInServer.Call;
import com.obmemex.standin.StandInServer.Reply;

final class UserHandlers {

    private UserHandlers() {
    }

    static void register(Map<String, BiFunction<StandInServer, Call, Reply>> r) {
        // Profiles
        r.put("profileMapping/list", (s, c) -> {
            State.Account a = s.state.caller(c);
            JsonArray list = new JsonArray();
            synchronized (s.state) {
                for (State.Profile p : a.profiles) list.add(p.toJson());
            }
            return StandInServer.okUnder(c, "profileList", list);
        });
        r.put("profileMapping/get", (s, c) -> {
            State.Profile p = s.state.find(s.state.caller(c), c.str("mupId"));
            if (p == null) return StandInServer.envelope(c, "PROFILE_NOT_FOUND", null);
            JsonObject o = new JsonObject();
            o.add("profile", p.toJson());
            return StandInServer.ok(c, o);
        });
        r.put("profileMapping/create", (s, c) -> {
            State.Profile p = s.state.addProfile(s.state.caller(c), c.str("name"));
            if (p == null) return StandInServer.envelope(c, "MAX_PROFILE_EXCEEDED", null);
            describe(p, c);
            JsonObject o = new JsonObject();
            o.addProperty("mupId", p.mupId);
            return StandInServer.ok(c, o);
        });
        r.put("profileMapping/edit", (s, c) -> {
            State.Profile p = s.state.find(s.state.caller(c), c.str("mupId"));
            if (p == null) return StandInServer.envelope(c, "PROFILE_NOT_FOUND", null);
            describe(p, c);
            return StandInServer.ok(c, null);
        });
        r.put("profileMapping/copy", (s, c) -> {
            // A new profile under the given name that starts with the source profile's lists.
            State.Account a = s.state.caller(c);
            State.Profile from = s.state.find(a, c.str("mupId"));
            if (from == null) return StandInServer.envelope(c, "PROFILE_NOT_FOUND", null);
            State.Profile p = s.state.addProfile(a, c.str("name") != null ? c.str("name") : from.name);
            if (p == null) return StandInServer.envelope(c, "MAX_PROFILE_EXCEEDED", null);
            synchronized (s.state) {
                p.type = from.type;
                p.iconId = from.iconId;
                p.iconId2 = from.iconId2;
                p.lang = from.lang;
                from.watchlist.forEach((k, v) -> p.watchlist.put(k, v.deepCopy()));
                from.history.forEach((k, v) -> p.history.put(k, v.deepCopy()));
                p.favourites.putAll(from.favourites);
                p.bookmarks.putAll(from.bookmarks);
            }
            describe(p, c);
            JsonObject o = new JsonObject();
            o.addProperty("mupId", p.mupId);
            return StandInServer.ok(c, o);
        });
        r.put("profileMapping/delete", (s, c) -> {
            State.Account a = s.state.caller(c);
            State.Profile p = s.state.find(a, c.str("mupId"));
            if (p == null) return StandInServer.envelope(c, "PROFILE_NOT_FOUND", null);
            // An account keeps one profile at least; the default mark of a deleted default passes to the first left.
            synchronized (s.state) {
                if (a.profiles.size() == 1) return StandInServer.envelope(c, "CANNOT_DEL_LAST_PROFILE", null);
                a.profiles.remove(p);
                if (p.defaultProfile) a.profiles.get(0).defaultProfile = true;
            }
            return StandInServer.ok(c, null);
        });

        // Watchlist: the ContentQPA list calls and the U3Stargazer per-item calls share one list.
        r.put("addWatchlistItem", (s, c) -> {
            State.Profile p = profile(s, c);
            for (JsonObject d : data(c)) put(s, p.watchlist, entry(id(d), str(d, "itemType", "type")));
            return StandInServer.ok(c, null);
        });
        r.put("addVodToWatchlist", (s, c) -> {
            put(s, profile(s, c).watchlist, entry(c.str("id", "productId", "seriesId"), c.str("type")));
            return StandInServer.okData(c, status());
        });
        r.put("addEpgProgramToWatchlist", (s, c) -> {
            put(s, profile(s, c).watchlist, entry(c.str("programId", "id"), c.str("type") != null ? c.str("type") : "epg"));
            return StandInServer.okData(c, status());
        });
        r.put("removeWatchlistItem", (s, c) -> {
            State.Profile p = profile(s, c);
            for (JsonObject d : data(c)) remove(s, p.watchlist, id(d));
            return StandInServer.ok(c, null);
        });
        r.put("removeVodFromWatchlist", (s, c) -> {
            State.Profile p = profile(s, c);
            remove(s, p.watchlist, c.str("id", "productId", "seriesId"));
            JsonElement l = c.body.get("vodList");
            if (l != null && l.isJsonArray()) for (JsonElement e : l.getAsJsonArray()) remove(s, p.watchlist, id(e.getAsJsonObject()));
            return StandInServer.okData(c, status());
        });
        r.put("removeEpgProgramFromWatchlist", (s, c) -> {
            State.Profile p = profile(s, c);
            remove(s, p.watchlist, c.str("programId", "id"));
            JsonElement l = c.body.get("epgProgramList");
            if (l != null && l.isJsonArray()) for (JsonElement e : l.getAsJsonArray()) remove(s, p.watchlist, id(e.getAsJsonObject()));
            return StandInServer.okData(c, status());
        });
        r.put("checkVodInWatchlist", (s, c) -> check(s, c, "vodList"));
        r.put("checkEpgProgramInWatchlist", (s, c) -> {
            // Per asked channel, the ids of its showings on the profile's watchlist within the window (yyyyMMddHHmm).
            State.Profile p = profile(s, c);
            long from = minute(c.str("startTime"), Long.MIN_VALUE), to = minute(c.str("endTime"), Long.MAX_VALUE);
            JsonArray watchlist = new JsonArray();
            for (String ch : String.valueOf(c.str("channelIds", "channelId")).split(",")) {
                JsonArray ids = new JsonArray();
                synchronized (s.state) {
                    for (String id : p.watchlist.keySet()) {
                        JsonObject prog = CatalogHandlers.programme(id);
                        if (prog != null && prog.get("channelKey").getAsString().equals(ch.trim())
                                && prog.get("start").getAsLong() <= to && prog.get("end").getAsLong() > from) ids.add(id);
                    }
                }
                JsonObject w = new JsonObject();
                w.addProperty("channelId", ch.trim());
                w.add("programIdList", ids);
                watchlist.add(w);
            }
            JsonObject data = new JsonObject();
            data.add("watchlist", watchlist);
            return StandInServer.okData(c, data);
        });
        r.put("getU3WatchList", (s, c) -> sorted(s, c, profile(s, c).watchlist, c.str("sorting"), c.num("row", 300)));

        // History
        BiFunction<StandInServer, Call, Reply> setHistory = (s, c) -> {
            State.Profile p = profile(s, c);
            if (p.historyOn) {
                String id = c.str("id", "channelId", "productId");
                remove(s, p.history, id);
                JsonObject e = entry(id, c.str("type") != null ? c.str("type") : c.endpoint.contains("Channel") ? "CHANNEL" : "VOD");
                e.addProperty("lastViewDate", System.currentTimeMillis());
                put(s, p.history, e);
            }
            return StandInServer.ok(c, null);
        };
        r.put("setU3History", setHistory);
        r.put("setU3ChannelHistory", setHistory);
        BiFunction<StandInServer, Call, Reply> removeHistory = (s, c) -> {
            State.Profile p = profile(s, c);
            List<JsonObject> items = data(c);
            if (items.isEmpty() && c.str("id", "channelId") != null) remove(s, p.history, c.str("id", "channelId"));
            for (JsonObject d : items) remove(s, p.history, id(d));
            return StandInServer.ok(c, null);
        };
        r.put("removeU3History", removeHistory);
        r.put("removeU3ChannelHistory", removeHistory);
        r.put("getU3History", (s, c) -> {
            String type = c.str("type");
            State.Profile p = profile(s, c);
            JsonArray out = new JsonArray();
            synchronized (s.state) {
                List<JsonObject> newestFirst = new ArrayList<>(p.history.values());
                for (int i = newestFirst.size() - 1; i >= 0 && out.size() < c.num("row", 300); i--) {
                    JsonObject e = newestFirst.get(i);
                    if (type == null || "all".equalsIgnoreCase(type) || type.equalsIgnoreCase(e.get("type").getAsString())) out.add(e.deepCopy());
                }
            }
            return StandInServer.okUnder(c, "response", out);
        });
        r.put("getU3HistorySetting", (s, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", profile(s, c).historyOn ? "Y" : "N");
            return StandInServer.ok(c, o);
        });
        r.put("setU3HistorySetting", (s, c) -> {
            // a signed-in viewer's profile keeps the setting (the app offers it to no guest)
            if (s.state.bySession(c.session()) == null) return StandInServer.envelope(c, "NOT_LOGIN", null);
            String v = c.str("status", "enable", "value");
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                p.historyOn = "Y".equalsIgnoreCase(v) || "true".equalsIgnoreCase(v) || "1".equals(v);
                if (!p.historyOn) p.history.clear();
            }
            return StandInServer.ok(c, null);
        });

        // Favourite channels
        r.put("getFavoriteChannel", (s, c) -> {
            JsonArray out = new JsonArray();
            synchronized (s.state) {
                profile(s, c).favourites.forEach((id, time) -> {
                    JsonObject f = new JsonObject();
                    f.addProperty("channelId", id);
                    f.addProperty("channelIdModifiedTime", time);
                    f.addProperty("enabled", true);
                    out.add(f);
                });
            }
            return StandInServer.okUnder(c, "response", out);
        });
        r.put("setFavoriteChannel", (s, c) -> {
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                for (JsonObject d : data(c)) {
                    String id = str(d, "channelId");
                    if (id == null || StandInData.channel(id) == null) continue;
                    if (d.has("enabled") && !d.get("enabled").getAsBoolean()) p.favourites.remove(id);
                    else p.favourites.put(id, System.currentTimeMillis());
                }
            }
            return StandInServer.ok(c, null);
        });
        r.put("removeFavoriteChannel", (s, c) -> {
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                for (JsonObject d : data(c)) p.favourites.remove(str(d, "channelId"));
                if (c.str("channelId") != null) p.favourites.remove(c.str("channelId"));
            }
            return StandInServer.ok(c, null);
        });
        r.put("getMyChannel", (s, c) -> {
            // The channels the account may watch, each flagged when it is one of the profile's
            // favourites, and the genres they fall in.
            State.Account a = s.state.caller(c);
            State.Profile p = profile(s, c);
            JsonArray channels = new JsonArray();
            JsonArray genres = new JsonArray();
            List<String> seen = new ArrayList<>();
            synchronized (s.state) {
                for (String[] ch : StandInData.CHANNELS) {
                    if (!CatalogHandlers.entitled(a, "Y".equals(ch[4]))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("channelId", Integer.parseInt(ch[0]));
                    o.addProperty("name", ch[1]);
                    o.addProperty("isFavorite", p.favourites.containsKey(ch[0]) ? "Y" : "N");
                    channels.add(o);
                    if (seen.contains(ch[3])) continue;
                    seen.add(ch[3]);
                    JsonObject g = new JsonObject();
                    g.addProperty("genreId", ch[3]);
                    g.addProperty("genreName", ch[3].substring(0, 1).toUpperCase(Locale.ROOT) + ch[3].substring(1));
                    g.addProperty("isAdult", "Y".equals(ch[5]));
                    genres.add(g);
                }
            }
            JsonObject resp = new JsonObject();
            resp.add("genres", genres);
            resp.add("channels", channels);
            return StandInServer.okUnder(c, "response", resp);
        });
        r.put("getMyOnDemand", (s, c) -> {
            // The profile's on-demand node: the categories it may open.
            JsonArray children = new JsonArray();
            for (String[] cat : StandInData.CATEGORIES) {
                JsonObject n = new JsonObject();
                n.addProperty("nodeId", cat[0]);
                n.addProperty("displayName", cat[1]);
                n.addProperty("isAdult", cat[2]);
                children.add(n);
            }
            JsonObject info = new JsonObject();
            info.addProperty("nodeId", "mynow");
            info.addProperty("displayName", "My On Demand");
            JsonObject level = new JsonObject();
            level.add("nodeInfo", info);
            level.add("childNode", children);
            JsonArray levels = new JsonArray();
            levels.add(level);
            JsonObject resp = new JsonObject();
            resp.add("nextLevelNode", levels);
            return StandInServer.okUnder(c, "response", resp);
        });

        // Bookmarks (resume points), per profile
        r.put("setBookmark", (s, c) -> {
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                for (JsonObject d : data(c)) {
                    String pid = str(d, "pid");
                    if (pid != null) p.bookmarks.put(pid, (long) Double.parseDouble(str(d, "time") == null ? "0" : str(d, "time")));
                }
            }
            return StandInServer.ok(c, null);
        });
        r.put("getBookmark", (s, c) -> {
            State.Profile p = profile(s, c);
            JsonArray out = new JsonArray();
            synchronized (s.state) {
                for (JsonObject d : data(c)) {
                    String pid = str(d, "pid");
                    if (pid == null || !p.bookmarks.containsKey(pid)) continue;
                    JsonObject b = new JsonObject();
                    b.addProperty("pid", pid);
                    b.addProperty("time", p.bookmarks.get(pid));
                    out.add(b);
                }
            }
            return StandInServer.okUnder(c, "response", out);
        });
        r.put("removeBookmark", (s, c) -> {
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                for (JsonObject d : data(c)) p.bookmarks.remove(str(d, "pid"));
            }
            return StandInServer.ok(c, null);
        });

        // Search history
        r.put("getSearchHistory", (s, c) -> {
            JsonArray out = new JsonArray();
            synchronized (s.state) {
                List<String> h = profile(s, c).searches;
                for (int i = h.size() - 1; i >= 0; i--) {
                    JsonObject k = new JsonObject();
                    k.addProperty("itemKey", h.get(i));
                    out.add(k);
                }
            }
            return StandInServer.okUnder(c, "response", out);
        });
        r.put("putSearchHistory", (s, c) -> {
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                for (JsonObject d : data(c)) {
                    String k = str(d, "itemKey");
                    if (k == null || k.trim().isEmpty()) continue;
                    p.searches.remove(k);
                    p.searches.add(k);
                }
            }
            return StandInServer.ok(c, null);
        });
        r.put("removeSearchHistory", (s, c) -> {
            synchronized (s.state) {
                profile(s, c).searches.clear();
            }
            return StandInServer.ok(c, null);
        });

        // Inbox: list, detail (marks read), status; the list and detail answer under "result", where the suspend calls read it.
        r.put("getTargetMessageInboxList", (s, c) -> {
            State.Account a = s.state.caller(c);
            int page = Math.max(1, c.num("pageNo", 1));
            int size = Math.max(1, c.num("nosMsgInPage", 1000));
            List<String[]> live = messages(s, a);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(live.size(), page * size); i++) {
                String[] m = live.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("messageId", m[0]);
                o.addProperty("messageTitle", m[1]);
                o.addProperty("messageReceivedDate", String.valueOf(StandInData.dayStart(-Integer.parseInt(m[3]))));
                o.addProperty("messageIsRead", a.readMessages.contains(m[0]) ? "Y" : "N");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("messageList", list);
            data.addProperty("totalPageNo", (live.size() + size - 1) / size);
            return StandInServer.okUnder(c, "result", data);
        });
        r.put("getTargetMessageGetInboxDetail", (s, c) -> {
            State.Account a = s.state.caller(c);
            String id = c.str("messageID", "messageId");
            List<String[]> live = messages(s, a);
            for (int i = 0; i < live.size(); i++) {
                String[] m = live.get(i);
                if (!m[0].equals(id)) continue;
                synchronized (s.state) {
                    a.readMessages.add(id);
                }
                JsonObject content = new JsonObject();
                content.addProperty("messageId", m[0]);
                content.addProperty("messageTitle", m[1]);
                content.addProperty("messageBody", m[2]);
                content.addProperty("startDate", StandInData.dayStart(-Integer.parseInt(m[3])));
                content.addProperty("endDate", StandInData.dayStart(30));
                content.addProperty("actionType", m[4].isEmpty() ? "NONE" : m[4]);
                JsonObject detail = new JsonObject();
                if (!m[5].isEmpty()) detail.addProperty(m[5], m[6]);
                content.add("actionDetail", detail);
                JsonObject data = new JsonObject();
                data.add("messageContent", content);
                data.addProperty("prevMessageId", i > 0 ? live.get(i - 1)[0] : "");
                data.addProperty("nextMessageId", i + 1 < live.size() ? live.get(i + 1)[0] : "");
                return StandInServer.okUnder(c, "result", data);
            }
            return StandInServer.envelope(c, "MESSAGE_NOT_FOUND", null);
        });
        r.put("getTargetMessageSetStatus", (s, c) -> {
            State.Account a = s.state.caller(c);
            String id = c.str("messageID", "messageId");
            String status = c.str("status", "messageStatus");
            synchronized (s.state) {
                if ("D".equalsIgnoreCase(status) || "DELETE".equalsIgnoreCase(status)) a.deletedMessages.add(id);
                else if ("U".equalsIgnoreCase(status) || "UNREAD".equalsIgnoreCase(status)) a.readMessages.remove(id);
                else a.readMessages.add(id);
            }
            return StandInServer.ok(c, null);
        });
        r.put("getTargetMessageGetStatus", (s, c) -> {
            State.Account a = s.state.caller(c);
            int unread = 0;
            for (String[] m : messages(s, a)) if (!a.readMessages.contains(m[0])) unread++;
            JsonObject o = new JsonObject();
            o.addProperty("unreadCount", unread);
            o.addProperty("status", unread > 0 ? "Y" : "N");
            return StandInServer.ok(c, o);
        });
        r.put("searchMessage.do", (s, c) -> {
            // The target messages for the pop-up, as XML: the newest message not yet read, its title and then its
            // body (HTML, a section of its own) in each language. Text language 0 is English and 1 Chinese.
            State.Account a = s.state.caller(c);
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<TargetMessage showPeriod=\"0\" hidePeriod=\"0\">");
            for (String[] m : messages(s, a)) {
                if (a.readMessages.contains(m[0])) continue;
                xml.append("<Message><ID>").append(m[0]).append("</ID><Priority>1</Priority>")
                        .append("<Text language=\"0\">").append(xmlText(m[1])).append("<![CDATA[").append(m[2]).append("]]></Text>")
                        .append("<Text language=\"1\">").append(xmlText(m[1])).append("<![CDATA[").append(m[2]).append("]]></Text>")
                        .append("</Message>");
                break;
            }
            return new Reply(200, xml.append("</TargetMessage>").toString());
        });

        // Item captions: per item, what the profile may do with it and where it stands.
        r.put("getU3ItemCaption", (s, c) -> {
            State.Account a = s.state.caller(c);
            State.Profile p = profile(s, c);
            JsonArray out = new JsonArray();
            synchronized (s.state) {
                for (JsonObject d : data(c)) {
                    String id = id(d);
                    if (id == null) continue;
                    String[] product = StandInData.product(id);
                    JsonObject prog = CatalogHandlers.programme(id);
                    String[] ch = prog == null ? StandInData.channel(id) : StandInData.channel(prog.get("channelKey").getAsString());
                    boolean subscribed = product != null ? AccountHandlers.playable(a, product)
                            : ch != null ? CatalogHandlers.entitled(a, "Y".equals(ch[4])) : a.paid;
                    JsonObject cap = new JsonObject();
                    cap.addProperty("id", id);
                    cap.addProperty("itemType", str(d, "itemType", "type"));
                    cap.addProperty("type", str(d, "itemType", "type"));
                    cap.addProperty("subscribed", subscribed ? "Y" : "N");
                    cap.addProperty("rented", a.renting(id) ? "Y" : "N");
                    // a title's kind is its payment kind (FREE, SVOD, PPV); a rental's time is when it ends
                    if (product != null) cap.addProperty("itemType", product[3]);
                    if (a.renting(id)) cap.addProperty("time", a.rented.get(id));
                    cap.addProperty("played", p.history.containsKey(id) ? "Y" : "N");
                    if (p.bookmarks.containsKey(id)) cap.addProperty("bookmarkTime", String.valueOf(p.bookmarks.get(id)));
                    if (ch != null) {
                        cap.addProperty("channelId", ch[0]);
                        cap.addProperty("channelSubscribed", CatalogHandlers.entitled(a, "Y".equals(ch[4])) ? "Y" : "N");
                    }
                    if (prog != null) {
                        cap.addProperty("time", prog.get("start").getAsLong());
                        cap.addProperty("endTime", prog.get("end").getAsLong());
                        // the network has recorded the programme once it has started (see StandInData.programme)
                        cap.addProperty("recorded", prog.get("start").getAsLong() <= System.currentTimeMillis() ? "Y" : "N");
                    }
                    out.add(cap);
                }
            }
            return StandInServer.okUnder(c, "response", out);
        });

        // Ratings: the profile's like (1), dislike (-1) or none (0) of a title, kept per id.
        r.put("setRating", (s, c) -> {
            State.Profile p = profile(s, c);
            synchronized (s.state) {
                p.ratings.put(c.str("id"), new long[]{c.num("rating", 0), System.currentTimeMillis()});
            }
            return StandInServer.okData(c, status());
        });
        r.put("getRating", (s, c) -> {
            // The ratings of the ids asked for (comma-separated) that the profile has given.
            State.Profile p = profile(s, c);
            JsonArray list = new JsonArray();
            synchronized (s.state) {
                for (String id : String.valueOf(c.str("ids", "id")).split(",")) {
                    long[] given = p.ratings.get(id.trim());
                    if (given == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id.trim());
                    o.addProperty("rating", given[0]);
                    o.addProperty("updateDate", given[1]);
                    list.add(o);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("ratingList", list);
            JsonArray data = new JsonArray();
            data.add(entry);
            return StandInServer.okData(c, data);
        });

        // Analytics and recommendation events: accepted and counted.
        BiFunction<StandInServer, Call, Reply> event = (s, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("accepted", s.state.countEvent(c.endpoint));
            return StandInServer.ok(c, o);
        };
        for (String e : new String[]{"clickEvent", "cwChannelEndEvent", "cwRentVodEvent", "vodStopEvent",
                "recommendedItemClick", "channelAddFavorite", "channelRemoveFavorite", "plogandroid.gif"}) {
            r.put(e, event);
        }
    }

    private static String xmlText(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static State.Profile profile(StandInServer s, Call c) {
        return s.state.profile(s.state.caller(c), c.str("mupId", "mupID"));
    }

    private static void describe(State.Profile p, Call c) {
        if (c.str("name") != null) p.name = c.str("name");
        if (c.str("type") != null) p.type = c.str("type");
        if (c.str("iconId") != null) p.iconId = c.str("iconId");
        if (c.str("iconId2") != null) p.iconId2 = c.str("iconId2");
        if (c.str("lang") != null) p.lang = c.str("lang");
        p.lastModifiedDate = String.valueOf(System.currentTimeMillis());
    }

    /** Messages of the data set that the account has not deleted, newest first. */
    private static List<String[]> messages(StandInServer s, State.Account a) {
        List<String[]> out = new ArrayList<>();
        synchronized (s.state) {
            for (String[] m : StandInData.MESSAGES) if (!a.deletedMessages.contains(m[0])) out.add(0, m);
        }
        return out;
    }

    /** The items of a "data" field: a list, or a list nested one level deeper ({"data":{"data":[..]}}). */
    private static List<JsonObject> data(Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement d = c.body.get("data");
        if (d != null && d.isJsonObject() && d.getAsJsonObject().has("data")) d = d.getAsJsonObject().get("data");
        if (d != null && d.isJsonArray()) for (JsonElement e : d.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).isJsonPrimitive()) return o.get(k).getAsString();
        return null;
    }

    /** A time given as yyyyMMddHHmm in the stand-in's zone, in ms; {@code otherwise} when absent or unreadable. */
    private static long minute(String time, long otherwise) {
        try {
            return java.time.LocalDateTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmm"))
                    .atZone(StandInData.ZONE).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String id(JsonObject d) {
        return str(d, "itemId", "id", "programId", "pid", "productId", "seriesId", "channelId");
    }

    /** A list entry for an id: a VOD product, a series, a programme or a channel, described from the data set. */
    private static JsonObject entry(String id, String type) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        String[] p = StandInData.product(id);
        String[] se = StandInData.series(id);
        JsonObject prog = CatalogHandlers.programme(id);
        String[] ch = StandInData.channel(id);
        String title = p != null ? p[1] : se != null ? se[1] : prog != null ? prog.get("progName").getAsString() : ch != null ? ch[1] : id;
        e.addProperty("type", type != null ? type : p != null ? "VOD" : se != null ? "SERIES" : prog != null ? "EPG" : "CHANNEL");
        e.addProperty("title", title);
        e.addProperty("name", title);
        e.addProperty("portraitImage", id + "_portrait.jpg");
        e.addProperty("landscapeImage", id + "_landscape.jpg");
        JsonObject other = new JsonObject();
        if (prog != null) {
            e.addProperty("channelId", prog.get("channelKey").getAsString());
            e.addProperty("startDate", prog.get("start").getAsLong());
            e.addProperty("endDate", prog.get("end").getAsLong());
            // A showing leaves the list when it ends; a recording is kept for RECORDING_DAYS after that.
            long end = prog.get("end").getAsLong();
            other.addProperty("expiryDate", "npvr".equals(type) ? end + StandInData.RECORDING_DAYS * 86_400_000L : end);
        }
        if (ch != null) e.addProperty("channelId", id);
        other.addProperty("lastAddDate", System.currentTimeMillis());
        other.addProperty("isGroup", "N");
        // A title on demand that also shows on TV has alternatives: MyNow opens its list of ways to watch (the single VOD
        // list), asked for by the title's series or product id.
        boolean alternatives = (p != null || se != null) && !StandInData.showingsOf(title).isEmpty();
        other.addProperty("isAlternatives", alternatives ? "Y" : "N");
        // The app removes such an entry by its original id and type, as it names a title (product or series).
        if (alternatives) {
            other.addProperty("oriItemId", id);
            other.addProperty("oriItemType", p != null ? "product" : "series");
        }
        // its series (an episode's own, as the detail puts a series on the list by the episode it shows) and product ids
        if (se != null || p != null && !p[6].isEmpty()) other.addProperty("sid", se != null ? id : p[6]);
        if (p != null) other.addProperty("cid", id);
        e.add("otherInfo", other);
        return e;
    }

    private static void put(StandInServer s, Map<String, JsonObject> list, JsonObject e) {
        if (e.get("id").isJsonNull()) return;
        synchronized (s.state) {
            list.remove(e.get("id").getAsString());
            list.put(e.get("id").getAsString(), e);
        }
    }

    private static void remove(StandInServer s, Map<String, JsonObject> list, String id) {
        if (id == null) return;
        synchronized (s.state) {
            list.remove(id);
        }
    }

    private static Reply listOf(StandInServer s, Call c, Map<String, JsonObject> list, int rows) {
        JsonArray out = new JsonArray();
        synchronized (s.state) {
            List<JsonObject> items = new ArrayList<>(list.values());
            for (int i = items.size() - 1; i >= 0 && out.size() < rows; i--) out.add(items.get(i).deepCopy());
        }
        return StandInServer.okUnder(c, "response", out);
    }

    /**
     * The watchlist in the order the app asks for: "startTime" latest showing first, "endTime" soonest
     * expiry first (entries without a date last), else ("addTime") the newest addition first.
     */
    private static Reply sorted(StandInServer s, Call c, Map<String, JsonObject> list, String sorting, int rows) {
        List<JsonObject> items;
        synchronized (s.state) {
            items = new ArrayList<>(list.values());
        }
        java.util.Collections.reverse(items);
        if ("startTime".equals(sorting)) {
            items.sort(java.util.Comparator.comparingLong(e -> -date(e, "startDate")));
        } else if ("endTime".equals(sorting)) {
            items.sort(java.util.Comparator.comparingLong(e -> {
                long expiry = date(e.getAsJsonObject("otherInfo"), "expiryDate");
                return expiry == 0 ? Long.MAX_VALUE : expiry;
            }));
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < items.size() && i < rows; i++) out.add(items.get(i).deepCopy());
        return StandInServer.okUnder(c, "response", out);
    }

    private static long date(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    /** Which of the asked-for items are on the profile's watchlist. */
    private static Reply check(StandInServer s, Call c, String field) {
        State.Profile p = profile(s, c);
        JsonArray out = new JsonArray();
        List<String> asked = new ArrayList<>();
        JsonElement l = c.body.get(field);
        if (l != null && l.isJsonArray()) for (JsonElement e : l.getAsJsonArray()) {
            asked.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id", "programId") : e.getAsString());
        }
        if (c.str("id", "programId") != null) asked.add(c.str("id", "programId"));
        synchronized (s.state) {
            for (String id : asked) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("inWatchlist", p.watchlist.containsKey(id));
                o.addProperty("onWatchList", p.watchlist.containsKey(id));
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("response", out);
        // The VOD check's client reads data.onWatchList.
        JsonObject data = new JsonObject();
        data.add("onWatchList", out);
        o.add("data", data);
        return StandInServer.ok(c, o);
    }

    /** The VOD watchlist add/remove answer's data: status true once done. */
    private static JsonObject status() {
        JsonObject data = new JsonObject();
        data.addProperty("status", true);
        return data;
    }
}
