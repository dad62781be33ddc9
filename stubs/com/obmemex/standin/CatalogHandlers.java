/*
 * Stand-in: the catalogue side of the stand-in backend (StandInServer): start-up config, app config, channels and
 * their genres, EPG by channel and day range, programme detail and other showing times, VOD landing,
 * categories, product and series detail, home rails, more-like-this and search. Every answer is
 * computed from StandInData and the request.
 */
package com.obmemex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import com.obmemex.standin.StandInServer.Call;
import com.obmemex.standin.StandInServer.Reply;

final class CatalogHandlers {

    private CatalogHandlers() {
    }

    static void register(Map<String, BiFunction<StandInServer, Call, Reply>> r) {
        r.put("npx/config.json", (s, c) -> {
            // Contingency switch of the splash screen: mode "0" is normal running; otherwise the TV's message, the
            // buttons offered in each language, and the page its QR code links to.
            JsonObject o = new JsonObject();
            o.addProperty("mode", s.state.contingencyMode);
            o.addProperty("msg_en", s.state.contingencyMessage);
            o.addProperty("msg_zh", s.state.contingencyMessage);
            o.addProperty("msg_tv_en", s.state.contingencyMessage);
            o.addProperty("msg_tv_zh", s.state.contingencyMessage);
            JsonArray buttons = new JsonArray();
            for (String b : s.state.contingencyButtons) buttons.add(b);
            o.add("btn_en", buttons);
            o.add("btn_zh", buttons);
            o.addProperty("3", s.origin + "/status");
            return new Reply(200, StandInServer.GSON.toJson(o));
        });
        r.put("chapters/", (s, c) -> {
            // /shares/chapters/<vod or npvr>/<first six of the id>/<id>_<language>[_<version>].json: a title's or recording's match timeline
            String[] name = c.endpoint.replace(".json", "").split("_");
            JsonArray events = chapters(name[0]);
            if (events.size() == 0) return new Reply(404, "");
            JsonObject data = new JsonObject();
            data.add("events", events);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return new Reply(200, StandInServer.GSON.toJson(o));
        });
        r.put("GetRoomList/", (s, c) -> {
            // /KOL/GetRoomList/<channel>: the KOL rooms open beside the channel, each naming the programme on air, its
            // viewers (the room's checked-out streams still playing) and its chat page; the viewer chooses a room (optEntry).
            String channelId = c.endpoint;
            JsonObject onAir = StandInData.onAir(channelId);
            int viewers;
            synchronized (s.state) {
                viewers = (int) s.state.activeStreams.keySet().stream().filter(t -> channelId.equals(s.state.kolRoomStreams.get(t))).count();
            }
            JsonArray rooms = new JsonArray();
            for (String[] k : StandInData.KOL_ROOMS) {
                if (!k[0].equals(channelId) || onAir == null) continue;
                JsonObject room = new JsonObject();
                room.addProperty("channel", channelId);
                room.addProperty("epg_name", onAir.get("chiSeriesName").getAsString());
                room.addProperty("epg_name_en", onAir.get("engProgName").getAsString());
                room.addProperty("head", "https://images.example/shares/kol/" + k[3]); // the image host, as the posters' (not served here)
                room.addProperty("room_name", k[2]);
                room.addProperty("room_name_en", k[1]);
                room.addProperty("online_num", viewers);
                room.addProperty("room_url", s.origin + "/kol/room/" + channelId + "/");
                rooms.add(room);
            }
            JsonObject o = new JsonObject();
            o.addProperty("ops", "optEntry");
            o.add("room_list", rooms);
            return StandInServer.ok(c, o);
        });
        r.put("vod_videoscrubs/", (s, c) -> {
            // /shares/vod_videoscrubs/<first six of the id>/<id>/<id>.vtt: a title's seek thumbnails, one a minute over
            // its 45 minutes, each a 160x90 tile (#xywh) of one sheet beside it, <id>.png, a plain grey placeholder.
            String[] name = c.endpoint.split("\\.");
            if (name.length != 2 || StandInData.product(name[0]) == null) return new Reply(404, "");
            int minutes = 45, columns = 5, w = 160, h = 90;
            if (name[1].equals("vtt")) {
                StringBuilder vtt = new StringBuilder("WEBVTT\n");
                for (int m = 0; m < minutes; m++) {
                    vtt.append(String.format(Locale.ROOT, "\n%02d:%02d:00.000 --> %02d:%02d:00.000\n", m / 60, m % 60, (m + 1) / 60, (m + 1) % 60))
                            .append(name[0]).append(".png#xywh=").append(m % columns * w).append(',').append(m / columns * h)
                            .append(',').append(w).append(',').append(h).append('\n');
                }
                return new Reply(200, vtt.toString());
            }
            if (!name[1].equals("png")) return new Reply(404, "");
            java.awt.image.BufferedImage sheet = new java.awt.image.BufferedImage(columns * w, (minutes + columns - 1) / columns * h,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = sheet.createGraphics();
            g.setColor(java.awt.Color.GRAY);
            g.fillRect(0, 0, sheet.getWidth(), sheet.getHeight());
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(sheet, "png", png);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return new Reply(200, png.toByteArray(), "image/png");
        });
        r.put("appconfig/", (s, c) -> {
            // The NMAF client's app config, "<package>_<device type>.json": an update forced below the
            // state's version (none by default), none recommended, no maintenance, no minimum OS, the long-play prompt
            // after 180 minutes.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)_(ANDROID_TV|ANDROID)\\.json").matcher(c.endpoint);
            if (!m.matches()) return new Reply(404, "{\"responseCode\":\"NOT_FOUND\"}");
            JsonObject o = new JsonObject();
            o.addProperty("allowedVersion", s.state.allowedVersion);
            o.addProperty("forceUpdateVersion", s.state.forceUpdateVersion);
            o.addProperty("maintenanceMode", "N");
            o.addProperty("minOSVersion", "");
            o.addProperty("minRemindOSVersion", "");
            o.addProperty("mode", "prod");
            o.addProperty("region", "HK");
            o.addProperty("longPlayPrompt", "180");
            o.addProperty("hevcBlacklist", "");
            return new Reply(200, StandInServer.GSON.toJson(o));
        });
        r.put("getPandaLiveChannel", (s, c) -> {
            // Channel 200 and the panda cameras, titled in the language asked for.
            String lang = c.str("lang");
            boolean en = lang == null || lang.startsWith("en");
            JsonArray list = new JsonArray();
            String[] ch = StandInData.channel("200");
            list.add(pandaItem(ch[0], en ? ch[1] : ch[2], 0));
            for (String[] cam : StandInData.PANDA_CAMS) list.add(pandaItem(cam[0], en ? cam[1] : cam[2], list.size()));
            JsonObject row = new JsonObject();
            row.addProperty("title", en ? "Panda Cams" : "熊貓鏡頭");
            row.add("list", list);
            JsonArray data = new JsonArray();
            data.add(row);
            return StandInServer.okData(c, data);
        });
        r.put("getPandaChannelStatus", (s, c) -> {
            // A camera is live between its opening and closing time, Hong Kong time.
            String now = java.time.LocalTime.now(java.time.ZoneId.of("Asia/Hong_Kong")).toString().substring(0, 5);
            JsonArray status = new JsonArray();
            for (String[] cam : StandInData.PANDA_CAMS) {
                JsonObject o = new JsonObject();
                o.addProperty("channelId", cam[0]);
                o.addProperty("openingTime", cam[3]);
                o.addProperty("closingTime", cam[4]);
                o.addProperty("isLive", cam[3].compareTo(now) <= 0 && now.compareTo(cam[4]) < 0);
                o.addProperty("Exclusive", cam[5].equals("Y"));
                status.add(o);
            }
            return StandInServer.okUnder(c, "status", status);
        });
        r.put("config/search.json", (s, c) -> {
            JsonObject o = new JsonObject();
            o.add("topSearch", StandInData.strings(StandInData.POPULAR_TERMS)); // the search screen's popular terms
            return new Reply(200, StandInServer.GSON.toJson(o));
        });
        r.put("getLiveChannelList", (s, c) -> {
            JsonArray list = new JsonArray();
            for (String[] ch : StandInData.CHANNELS) list.add(channel(ch, s.state.caller(c)));
            return StandInServer.okUnder(c, "ChannelList", list);
        });
        r.put("getChannelGenre", (s, c) -> {
            State.Profile p = s.state.profile(s.state.caller(c), c.str("mupId"));
            JsonArray genres = new JsonArray();
            for (String genre : StandInData.SHOWS.keySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("genreId", genre);
                g.addProperty("genreName", genre.substring(0, 1).toUpperCase(Locale.ROOT) + genre.substring(1));
                g.addProperty("isAdult", genre.equals("adult"));
                JsonArray chs = new JsonArray();
                for (String[] ch : StandInData.CHANNELS) {
                    if (!ch[3].equals(genre)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("channelId", ch[0]);
                    o.addProperty("name", ch[1]);
                    o.addProperty("favorite", p.favourites.containsKey(ch[0]));
                    chs.add(o);
                }
                g.add("channels", chs);
                genres.add(g);
            }
            return StandInServer.okUnder(c, "genres", genres);
        });
        r.put("getEPGDetail", (s, c) -> {
            // Day offsets from today, inclusive; the channels asked for, in the order asked.
            int from = c.num("startDay", 0);
            int to = c.num("endDay", from);
            JsonArray detail = new JsonArray();
            for (String id : list(c.body.get("channelIdList"))) {
                if (StandInData.channel(id) == null) continue;
                JsonObject ch = new JsonObject();
                ch.addProperty("channelId", id);
                JsonArray programs = new JsonArray();
                // The guide's programmes give their times twice: "start"/"end" in epoch millis, which the app
                // computes with, and "startTime"/"endTime" as the clock times a channel card prints ("8:00 PM").
                for (JsonObject p : StandInData.programmes(id, from, to)) {
                    p.addProperty("startTime", StandInData.clockTime(p.get("start").getAsLong()));
                    p.addProperty("endTime", StandInData.clockTime(p.get("end").getAsLong()));
                    programs.add(p);
                }
                ch.add("programs", programs);
                detail.add(ch);
            }
            return StandInServer.okUnder(c, "epgDetail", detail);
        });
        r.put("getEPGProgramDetail", (s, c) -> {
            JsonObject p = programme(c.str("programId", "pid", "id"));
            if (p == null) return StandInServer.envelope(c, "PROGRAM_NOT_FOUND", null);
            return StandInServer.okUnder(c, "epgProgram", p);
        });
        r.put("getEPGProgramDetailList", (s, c) -> {
            JsonArray out = new JsonArray();
            for (String id : list(firstPresent(c.body, "programIdList", "programIds", "pidList"))) {
                JsonObject p = programme(id);
                if (p != null) out.add(p);
            }
            return StandInServer.okUnder(c, "epgProgramList", out);
        });
        r.put("getCurrentEPGProgram", (s, c) -> {
            // What is on now on each channel asked for (all channels when none is named).
            List<String> ids = list(firstPresent(c.body, "channelIdList", "channelId", "channelIds"));
            if (ids.isEmpty()) for (String[] ch : StandInData.CHANNELS) ids.add(ch[0]);
            JsonArray out = new JsonArray();
            for (String id : ids) {
                JsonObject p = StandInData.onAir(id);
                if (p != null) out.add(p);
            }
            return StandInServer.okUnder(c, "epgProgram", out);
        });
        r.put("getEPGProgramOtherTimes", (s, c) -> {
            // Later showings of the same title on any channel.
            JsonObject p = programme(c.str("pid", "programId"));
            JsonArray out = new JsonArray();
            if (p != null) {
                long now = System.currentTimeMillis();
                for (String[] ch : StandInData.CHANNELS) {
                    for (JsonObject q : StandInData.programmes(ch[0], 0, StandInData.EPG_DAYS_AHEAD)) {
                        if (q.get("progName").equals(p.get("progName")) && q.get("end").getAsLong() > now
                                && !q.get("programId").equals(p.get("programId"))) out.add(q);
                    }
                }
            }
            return StandInServer.okUnder(c, "epgProgram", out);
        });
        r.put("getVodLandingList", (s, c) -> {
            JsonArray landing = new JsonArray();
            int order = 0;
            for (String[] cat : StandInData.CATEGORIES) {
                JsonObject node = categoryNode(cat, s.state.caller(c));
                node.addProperty("nodeType", "category");
                node.addProperty("displayOrder", order++);
                if ("Y".equals(cat[2])) { // an adult node lists its adult categories: the Adult genre opens them, each behind the PIN
                    node.addProperty("nodeTemplate", "featuredLibrary");
                    JsonArray categories = new JsonArray();
                    JsonObject category = categoryNode(cat, s.state.caller(c));
                    category.addProperty("image", cat[0] + "_landscape.jpg");
                    categories.add(category);
                    node.add("categoryList", categories);
                } else {
                    node.addProperty("nodeTemplate", "6poster"); // the On Demand home's poster rail
                    node.add("productList", productsOf(cat[0], s.state.caller(c)));
                }
                landing.add(node);
            }
            return StandInServer.okUnder(c, "vodLandingList", landing);
        });
        r.put("getVodCategoryNode", (s, c) -> {
            String nodeId = c.str("categoryId", "nodeId");
            String[] cat = null;
            for (String[] x : StandInData.CATEGORIES) if (x[0].equals(nodeId)) cat = x;
            for (String[] x : StandInData.SUBGENRES) if (x[0].equals(nodeId)) cat = x;
            if (cat == null) return StandInServer.envelope(c, "CATEGORY_NOT_FOUND", null);
            JsonObject node = categoryNode(cat, s.state.caller(c));
            node.add("productList", productsOf(cat[0], s.state.caller(c)));
            JsonArray cats = new JsonArray();
            cats.add(node);
            for (String[] g : StandInData.SUBGENRES) { // the category's sub-genres follow it as tabs of their own
                if (!g[3].equals(cat[0])) continue;
                JsonObject sub = categoryNode(g, s.state.caller(c));
                sub.add("productList", productsOf(g[0], s.state.caller(c)));
                cats.add(sub);
            }
            JsonObject o = new JsonObject();
            o.add("nodeInfo", categoryNode(cat, s.state.caller(c)));
            o.add("categoryList", cats);
            JsonArray titles = productsOf(cat[0], s.state.caller(c)); // a tab's own titles when asked for by its node id
            if ("true".equals(c.str("filterIsSubscribed"))) { // the Subscribed filter asks for the titles the account may watch
                JsonArray subscribed = new JsonArray();
                for (JsonElement e : titles) if (e.getAsJsonObject().get("isSubscribed").getAsBoolean()) subscribed.add(e);
                titles = subscribed;
            }
            o.add("productList", titles);
            return StandInServer.ok(c, o);
        });
        r.put("getVodProductDetail", (s, c) -> {
            JsonArray out = new JsonArray();
            for (String id : ids(c, "productIdList", "productId", "productIds", "id")) {
                String[] p = StandInData.product(id);
                if (p != null) out.add(product(p, s.state.caller(c)));
            }
            return StandInServer.okUnder(c, "productDetailList", out);
        });
        r.put("getVodSeriesDetail", (s, c) -> {
            JsonArray out = new JsonArray();
            for (String id : ids(c, "seriesIdList", "seriesId", "seriesIds", "id")) {
                String[] se = StandInData.series(id);
                if (se != null) out.add(series(se, s.state.caller(c)));
            }
            return StandInServer.okUnder(c, "seriesDetailList", out);
        });
        r.put("getBrandIdSeries", (s, c) -> {
            // The seasons of a brand: each of its series, with the season's number and last episode.
            JsonArray items = new JsonArray();
            for (String[] se : StandInData.SERIES) {
                if (!se[3].equals(c.str("brandId"))) continue;
                JsonObject season = new JsonObject();
                season.addProperty("seriesid", se[0]);
                season.addProperty("seasonNum", String.valueOf(StandInData.seasonOf(se)));
                season.addProperty("title", se[1] + " Season " + StandInData.seasonOf(se));
                season.addProperty("brandName", se[1]);
                season.addProperty("portraitImage", se[0] + "_portrait.jpg");
                String library = StandInData.libraryOf(se[2]);
                season.addProperty("libraryDisplayName", library == null ? "" : StandInData.library(library)[1]);
                for (String[] p : StandInData.PRODUCTS) if (p[6].equals(se[0])) season.addProperty("lastEpisodeId", p[0]);
                items.add(season);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return StandInServer.okData(c, data);
        });
        // The partner-title detail: a partner title of the kind asked for, with what opens it in the partner's app.
        r.put("getDisneyProductDetail", (s, c) -> partnerDetail(c, "product", "productIdList", "productDetailList"));
        r.put("getDisneySeriesDetail", (s, c) -> partnerDetail(c, "series", "seriesIdList", "seriesDetailList"));
        r.put("youMayAlsoLike", (s, c) -> {
            // The partner's other titles, for one of its titles.
            String id = c.str("itemId");
            JsonArray out = new JsonArray();
            if (StandInData.partnerTitle(id) != null) for (String[] t : StandInData.PARTNER_TITLES) {
                if (t[0].equals(id)) continue;
                JsonObject o = item(t[0], t[1], t[2], s.state.caller(c), false);
                o.addProperty("libId", StandInData.PARTNER_LIBRARY[0]);
                o.addProperty("libraryDisplayName", StandInData.PARTNER_LIBRARY[1]);
                o.addProperty("isSubscribed", entitled(s.state.caller(c), false) ? "Y" : "N");
                out.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("youMayAlsoLike", out);
            return StandInServer.okData(c, data);
        });
        r.put("moreLikeThis", (s, c) -> {
            // Other products of the same category as the one asked about.
            String id = c.str("productId", "id", "itemId", "seriesId");
            String[] p = StandInData.product(id);
            String[] se = StandInData.series(id);
            String cat = p != null ? p[2] : se != null ? se[2] : null;
            JsonArray out = new JsonArray();
            if (cat != null) for (JsonElement e : productsOf(cat, s.state.caller(c))) {
                if (!e.getAsJsonObject().get("id").getAsString().equals(id)) out.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("sessionId", "mlt-" + id);
            data.add("moreLikeThisRecommendationList", out);
            return StandInServer.okData(c, data);
        });
        BiFunction<StandInServer, Call, Reply> rails = (s, c) -> {
            List<String> wanted = list(firstPresent(c.body, "railIds", "ids", "dataIds"));
            int max = c.num("numOfRails", 10);
            JsonArray out = new JsonArray();
            for (JsonObject rail : rails(s, c)) {
                if (!wanted.isEmpty() && !wanted.contains(rail.get("dataId").getAsString())) continue;
                // rails past numOfRails come without their titles: the app asks for them (getHomeMenuRail) as the viewer scrolls down
                if (out.size() >= max) rail.remove("list");
                out.add(rail);
            }
            return StandInServer.okData(c, out);
        };
        r.put("getHomeMenuLanding", rails);
        r.put("getU3HomeMenuLanding", rails);
        r.put("getHomeMenuRail", rails);
        r.put("getPageDetail", rails);
        r.put("getAutoSearch", CatalogHandlers::search);

        r.put("getVodMoreOptions", (s, c) -> {
            // The versions of a title: a series with its episodes or a single product, and its showings to come.
            State.Account a = s.state.caller(c);
            String id = c.str("id", "productId", "seriesId", "vodId", "brandId");
            String[] p = StandInData.product(id);
            String[] se = StandInData.series(p != null && !p[6].isEmpty() ? p[6] : id);
            JsonArray vod = new JsonArray();
            String title = null;
            if (se != null) {
                JsonObject v = series(se, a);
                v.addProperty("id", se[0]);
                v.addProperty("type", "series");
                v.addProperty("isSubscribedOrRented", v.get("isSubscribed").getAsBoolean());
                vod.add(v);
                title = se[1];
            } else if (p != null) {
                JsonObject v = product(p, a);
                v.addProperty("id", p[0]);
                v.addProperty("type", "product");
                v.addProperty("isSubscribedOrRented", v.get("isSubscribed").getAsBoolean());
                vod.add(v);
                title = p[1];
            }
            JsonArray epg = new JsonArray();
            for (JsonObject q : StandInData.showingsOf(title)) {
                // a showing names itself by id and kind, as the list of ways to watch opens it (an "epg" opens its
                // programme's detail)
                q.addProperty("id", q.get("programId").getAsString());
                q.addProperty("type", "epg");
                epg.add(q);
            }
            JsonObject result = new JsonObject();
            result.add("vod", vod);
            result.add("epg", epg);
            return StandInServer.okUnder(c, "result", result);
        });
        BiFunction<StandInServer, Call, Reply> packPage = (s, c) -> {
            // A pack page: the pack the code names (PACK-<category>), or the pack that holds the library or the
            // channel the request names by id, with its price, a rail of the channels it holds and a catalog rail
            // of that category's titles.
            String libraryId = c.str("libraryId");
            String[] library = libraryId == null ? null : StandInData.library(libraryId);
            String[] channel = c.str("channelId") == null ? null : StandInData.channel(c.str("channelId"));
            String pack = libraryId != null ? (library == null ? null : "PACK-" + library[2])
                    : channel != null ? (channel[6].isEmpty() ? null : "PACK-" + channel[6]) : c.str("packCode", "railId", "dataId");
            String cat = pack == null ? "" : pack.replace("PACK-", "");
            String[] packCat = null;
            for (String[] x : StandInData.CATEGORIES) if (x[0].equals(cat)) packCat = x;
            if (packCat == null) return StandInServer.envelope(c, "PACK_NOT_FOUND", null);
            JsonObject packHead = new JsonObject();
            packHead.addProperty("packCode", pack);
            packHead.addProperty("campaignCode", "CAMPAIGN-" + cat);
            packHead.addProperty("title", packCat[1] + " Pack");
            packHead.addProperty("titleEn", packCat[1] + " Pack");
            packHead.addProperty("price", "adult".equals(cat) ? "98" : "68");
            packHead.addProperty("commitPeriod", 12);
            packHead.addProperty("packDetail", "Every " + packCat[1] + " title and channel, on this TV and the app.");
            packHead.addProperty("campaignDetail", "Subscribe to " + packCat[1] + " Pack for " + packHead.get("commitPeriod")
                    + " months at $" + packHead.get("price").getAsString() + " a month.");
            JsonArray packRails = new JsonArray();
            JsonArray titles = productsOf(cat, s.state.caller(c));
            String titlesLibraryId = StandInData.libraryOf(cat);
            String[] titlesLibrary = titlesLibraryId == null ? null : StandInData.library(titlesLibraryId);
            if (titlesLibrary != null) for (JsonElement t : titles) {
                t.getAsJsonObject().addProperty("libraryId", titlesLibrary[0]);
                t.getAsJsonObject().addProperty("libraryDisplayName", titlesLibrary[1]);
            }
            JsonArray packChannels = new JsonArray();
            for (String[] ch : StandInData.CHANNELS) {
                if (!ch[6].equals(cat)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", ch[0]);
                item.addProperty("title", ch[1]);
                item.addProperty("type", "channel");
                item.addProperty("subscribed", s.state.caller(c).paid ? "Y" : "N");
                packChannels.add(item);
            }
            if (packChannels.size() > 0) packRails.add(rail("ch-" + cat, packCat[1] + " channels", "channel", packChannels));
            packRails.add(rail("cat-" + cat, packCat[1], "catalog", titles));
            JsonObject packData = new JsonObject();
            packData.add("pack", packHead);
            packData.add("rail", packRails);
            return StandInServer.okData(c, packData);
        };
        r.put("getPackRail", packPage);
        r.put("getPackSubscriptionPlan", packPage);
        r.put("getNpvrSeriesListList", (s, c) -> {
            // Network recordings: earlier showings (from yesterday on) of each programme's title on its channel.
            long now = System.currentTimeMillis();
            JsonArray out = new JsonArray();
            for (String id : list(c.body.get("programIdList"))) {
                JsonObject p = programme(id);
                if (p == null) continue;
                JsonArray recorded = new JsonArray();
                for (JsonObject q : StandInData.programmes(p.get("channelKey").getAsString(), -StandInData.EPG_DAYS_BACK, 0)) {
                    if (q.get("progName").equals(p.get("progName")) && q.get("end").getAsLong() <= now) recorded.add(q);
                }
                JsonObject series = new JsonObject();
                series.addProperty("programId", id);
                series.addProperty("channelId", p.get("channelId").getAsInt());
                series.add("npvrProgramList", recorded);
                out.add(series);
            }
            return StandInServer.okUnder(c, "npvrSeriesList", out);
        });

        // Sports: the featured and schedule tabs, then one tab and one league per kind of sports programme on the
        // sports channels.
        r.put("getSportsTabList", (s, c) -> {
            JsonArray out = new JsonArray();
            List<String[]> tabs = new ArrayList<>();
            tabs.add(new String[]{"soccerHome2", "焦點", "Featured"});
            tabs.add(new String[]{"schedule", "賽程", "Schedule"});
            for (String league : leagues()) tabs.add(new String[]{"sports_" + league.toLowerCase(Locale.ROOT), league, league});
            for (String[] tab : tabs) {
                JsonObject t = new JsonObject();
                t.addProperty("screenName", tab[0]);
                t.addProperty("name", tab[1]);
                t.addProperty("nameEn", tab[2]);
                t.addProperty("displayOrder", out.size());
                out.add(t);
            }
            return StandInServer.okData(c, out);
        });
        r.put("getSportScheduleList", (s, c) -> {
            JsonArray out = new JsonArray();
            for (String league : leagues()) {
                JsonObject t = new JsonObject();
                t.addProperty("dataId", "league-" + league.toLowerCase(Locale.ROOT));
                t.addProperty("leagueCode", league.toUpperCase(Locale.ROOT));
                t.addProperty("title", league);
                t.addProperty("titleEn", league);
                out.add(t);
            }
            return StandInServer.okData(c, out);
        });
        r.put("getSportScheduleDetail", (s, c) -> {
            // The league's programmes from now to the end of the given number of days.
            String railId = c.str("railId");
            String league = railId == null ? "" : railId.replace("league-", "");
            int days = Math.max(1, c.num("days", 7));
            long now = System.currentTimeMillis();
            State.Account a = s.state.caller(c);
            JsonArray items = new JsonArray();
            for (String[] ch : StandInData.CHANNELS) {
                if (!ch[3].equals("sports")) continue;
                for (JsonObject p : StandInData.programmes(ch[0], 0, days - 1)) {
                    String title = p.get("progName").getAsString();
                    if (p.get("end").getAsLong() <= now || !title.toLowerCase(Locale.ROOT).startsWith(league)) continue;
                    JsonObject i = new JsonObject();
                    i.addProperty("id", p.get("programId").getAsString());
                    i.addProperty("title", title);
                    i.addProperty("progName", title);
                    i.addProperty("type", "EPG");
                    i.addProperty("channelId", Integer.parseInt(ch[0]));
                    i.addProperty("actualStartTime", p.get("start").getAsLong());
                    i.addProperty("endTime", p.get("end").getAsLong());
                    i.addProperty("subscribed", entitled(a, "Y".equals(ch[4])) ? "Y" : "N");
                    items.add(i);
                }
            }
            return StandInServer.okData(c, rail(railId, league, "SPORT_SCHEDULE", items));
        });
        r.put("getPopularSearch", (s, c) -> {
            int rows = c.num("rows", StandInData.POPULAR_TERMS.length);
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.min(rows, StandInData.POPULAR_TERMS.length); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("itemKey", StandInData.POPULAR_TERMS[i]);
                t.addProperty("rank", i + 1);
                out.add(t);
            }
            return StandInServer.okUnder(c, "response", out);
        });
    }

    /** Search by keyword over programmes still to come, VOD titles, categories and channels. */
    private static Reply search(StandInServer s, Call c) {
        String key = c.str("itemKey", "keyword", "q");
        String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        int rows = c.num("rows", 15);
        State.Account a = s.state.caller(c);
        JsonArray epg = new JsonArray(), vod = new JsonArray(), cats = new JsonArray(), chans = new JsonArray();
        if (!k.isEmpty()) {
            long now = System.currentTimeMillis();
            for (String[] ch : StandInData.CHANNELS) {
                if (ch[1].toLowerCase(Locale.ROOT).contains(k)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "CHANNEL");
                    o.addProperty("channelId", ch[0]);
                    o.addProperty("isSubscribed", entitled(a, "Y".equals(ch[4])));
                    chans.add(o);
                }
                for (JsonObject p : StandInData.programmes(ch[0], 0, StandInData.EPG_DAYS_AHEAD)) {
                    if (epg.size() < rows && p.get("end").getAsLong() > now
                            && p.get("progName").getAsString().toLowerCase(Locale.ROOT).contains(k)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", p.get("programId").getAsLong());
                        o.addProperty("type", "EPG");
                        o.addProperty("title", p.get("progName").getAsString());
                        o.addProperty("channelId", Integer.parseInt(ch[0]));
                        o.addProperty("startTime", p.get("start").getAsLong());
                        o.addProperty("endTime", p.get("end").getAsLong());
                        o.addProperty("isSubscribed", entitled(a, "Y".equals(ch[4])));
                        epg.add(o);
                    }
                }
            }
            for (String[] se : StandInData.SERIES) {
                if (vod.size() < rows && se[1].toLowerCase(Locale.ROOT).contains(k)) vod.add(item(se[0], se[1], "series", a, false));
            }
            for (String[] p : StandInData.PRODUCTS) {
                if (vod.size() < rows && p[6].isEmpty() && p[1].toLowerCase(Locale.ROOT).contains(k)) vod.add(listItem(p, a));
            }
            for (String[] cat : StandInData.CATEGORIES) {
                if (cat[1].toLowerCase(Locale.ROOT).contains(k)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("nodeId", cat[0]);
                    o.addProperty("displayName", cat[1]);
                    o.addProperty("type", "CATEGORY");
                    cats.add(o);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("epg", epg);
        result.add("vod", vod);
        result.add("category", cats);
        result.add("channel", chans);
        return StandInServer.okUnder(c, "result", result);
    }

    /** Home rails: hero banners, continue watching (from the profile's history), the profile's watchlist, the partner's thematic rail, one per category (the first the what-to-watch rail; each with a see-all card), the sports highlights (one-click play) and the channels (on the Panda page, right after the hero banners). */
    private static List<JsonObject> rails(StandInServer s, Call c) {
        State.Account a = s.state.caller(c);
        State.Profile p = s.state.profile(a, c.str("mupId"));
        List<JsonObject> out = new ArrayList<>();
        // hero banners (a hero_banner_npx rail): two featured titles and the first free-to-air channel, each of the
        // banner type that says what a click opens (product: its detail, channel: live TV, url: an in-app page)
        JsonArray hero = new JsonArray();
        for (String[] pr : StandInData.PRODUCTS) if (pr[6].isEmpty() && !"Y".equals(pr[5]) && hero.size() < 2) {
            JsonObject o = listItem(pr, a);
            o.addProperty("type", "product");
            hero.add(o);
        }
        for (String[] ch : StandInData.CHANNELS) if ("Y".equals(ch[4]) && hero.size() < 3) hero.add(item(ch[0], ch[1], "channel", a, true));
        // on the home (no screen named) the second title gives way to a url banner whose in-app link opens the Panda
        // page (the app keeps three banners)
        if (c.str("screen") == null) hero.set(1, item(StandInData.PANDA_BANNER[0], StandInData.PANDA_BANNER[1], "url", a, true));
        out.add(rail("hero", "Featured", "hero_banner_npx", hero));
        JsonArray cw = new JsonArray(), wl = new JsonArray();
        synchronized (s.state) {
            for (JsonObject h : p.history.values()) cw.add(h.deepCopy());
            for (JsonObject w : p.watchlist.values()) wl.add(w.deepCopy());
        }
        out.add(rail("continue", "Continue Watching", "continue_watching", cw));
        // the watchlist rail's see-all opens MyNow on the whole watchlist (its tag)
        JsonObject watchlist = rail("watchlist", "From Your Watchlist", "from_your_watchlist", wl);
        watchlist.addProperty("seeAllDestination", "watchlist-all");
        out.add(watchlist);
        // the partner's thematic rail: its titles open the partner-title detail
        JsonArray partner = new JsonArray();
        for (String[] t : StandInData.PARTNER_TITLES) {
            JsonObject o = item(t[0], t[1], t[2], a, false);
            o.addProperty("subscribed", entitled(a, false) ? "Y" : "N");
            partner.add(o);
        }
        JsonObject thematic = rail("partner", StandInData.PARTNER_LIBRARY[1], "portrait", partner);
        thematic.addProperty("type", "thematic_rail");
        thematic.addProperty("autoGen", "Y");
        thematic.addProperty("autoGenType", "disney"); // the app's name for this partner's rails
        thematic.addProperty("libraryId", StandInData.PARTNER_LIBRARY[0]);
        thematic.addProperty("libraryName", StandInData.PARTNER_LIBRARY[1]);
        thematic.addProperty("qrcodeUrl", s.origin + "/partner/" + StandInData.PARTNER_LIBRARY[0]);
        thematic.addProperty("appIcon", "partner_icon.png");
        // its learn-more button: on Discover the QR code of the library's page (the only kind Discover's listener
        // takes); elsewhere the open-app dialog, whose button opens the partner's app (its package, the rail's url)
        thematic.addProperty("buttonType", "discover".equals(c.str("screen")) ? "qrcode" : "app");
        thematic.addProperty("url", StandInData.PARTNER_TITLES[0][3]);
        out.add(thematic);
        for (String[] cat : StandInData.CATEGORIES) {
            if ("Y".equals(cat[2])) continue;
            JsonObject r = rail("cat-" + cat[0], cat[1], "POSTER", productsOf(cat[0], a));
            // its see-all card opens the category's list (nodeId=<the category's node id>)
            r.addProperty("seeAllDestination", "nodeId=" + cat[0]);
            // the first category's rail is the viewer's what-to-watch rail (its highlighter data says so)
            if (cat == StandInData.CATEGORIES[0]) {
                JsonObject highlighter = new JsonObject();
                highlighter.addProperty("WhatToWatch", "Y");
                r.add("cwHighlightersData", highlighter);
            }
            out.add(r);
        }
        // the sports highlights, which play at once (one-click), and the channels, which tune live TV
        JsonArray oneClick = new JsonArray(), channels = new JsonArray();
        for (String[] pr : StandInData.PRODUCTS) if ("sports".equals(pr[2])) oneClick.add(listItem(pr, a));
        // the Panda page's channels are those of the Panda Channel's genre
        boolean panda = "panda".equals(c.str("screen"));
        for (String[] ch : StandInData.CHANNELS) {
            if ("Y".equals(ch[5]) || panda && !ch[3].equals(StandInData.channel("200")[3])) continue;
            JsonObject o = item(ch[0], ch[1], "channel", a, "Y".equals(ch[4]));
            o.addProperty("channelId", Integer.parseInt(ch[0]));
            channels.add(o);
        }
        out.add(rail("oneclick", "Match Highlights", "one_click_sports", oneClick));
        // the Panda page plays its channels in a video row, right under its hero banners
        out.add(panda ? 1 : out.size(), rail("channels", "Channels", "channel", channels));
        return out;
    }

    /** The detail of each partner title of the given kind asked for by id. */
    private static Reply partnerDetail(Call c, String kind, String idField, String listField) {
        JsonArray out = new JsonArray();
        for (String id : ids(c, idField)) {
            String[] t = StandInData.partnerTitle(id);
            if (t == null || !t[2].equals(kind)) continue;
            JsonObject o = new JsonObject();
            o.addProperty(kind.equals("product") ? "episodeId" : "seriesId", t[0]);
            o.addProperty(kind.equals("product") ? "episodeTitle" : "seriesTitle", t[1]);
            o.addProperty("synopsis", t[1] + " on " + StandInData.PARTNER_LIBRARY[1] + ".");
            o.addProperty("landscapeImage2", t[0] + "_background.jpg");
            o.addProperty("appIcon", "partner_icon.png");
            o.addProperty("appPackageName", t[3]);
            o.addProperty("deeplink", t[3] + "://" + kind + "/" + t[0]);
            o.addProperty("isAdultContent", "N");
            o.addProperty("isIncludeAdultCategory", "N");
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add(listField, out);
        return StandInServer.ok(c, o);
    }

    /** Kinds of sports programme: the first word of each sports title, once each. */
    private static List<String> leagues() {
        List<String> out = new ArrayList<>();
        for (String title : StandInData.SHOWS.get("sports")) {
            String league = title.split(" ")[0];
            if (!out.contains(league)) out.add(league);
        }
        return out;
    }

    private static JsonObject rail(String id, String title, String template, JsonArray items) {
        JsonObject r = new JsonObject();
        r.addProperty("dataId", id);
        r.addProperty("title", title);
        r.addProperty("titleEn", title);
        r.addProperty("template", template);
        r.addProperty("type", template);
        // "Y" when the caller may watch every title of the rail
        boolean all = items.size() > 0;
        for (JsonElement e : items) all &= e.getAsJsonObject().has("isSubscribed") && e.getAsJsonObject().get("isSubscribed").getAsBoolean();
        r.addProperty("subscribed", all ? "Y" : "N");
        r.add("list", items);
        return r;
    }

    static boolean entitled(State.Account a, boolean free) {
        return free || a.paid;
    }

    static JsonObject channel(String[] ch, State.Account a) {
        boolean free = "Y".equals(ch[4]);
        JsonObject o = new JsonObject();
        o.addProperty("id", ch[0]);
        // the parental-lock flags are "yes"/"no", as the settings pane and the lock check read them
        o.addProperty("adult", "Y".equals(ch[5]) ? "yes" : "no");
        o.addProperty("alwaysLocked", "Y".equals(ch[5]) ? "yes" : "no");
        o.addProperty("defaultGenre", ch[3]);
        o.addProperty("genreKeys", ch[3]);
        o.addProperty("freeToAir", ch[4]);
        o.addProperty("isFree", free);
        o.addProperty("isSub", entitled(a, free));
        o.addProperty("onOTT", "Y");
        o.addProperty("availNowTV", "Y");
        o.addProperty("browsable", "Y");
        JsonArray names = new JsonArray();
        JsonObject en = new JsonObject();
        en.addProperty("language", "en");
        en.addProperty("name", ch[1]);
        JsonObject zh = new JsonObject();
        zh.addProperty("language", "zh");
        zh.addProperty("name", ch[2]);
        names.add(en);
        names.add(zh);
        o.add("epg", names);
        // the channel's multicast service (address, names), which the guide's and the lock pane's lists require
        JsonObject service = new JsonObject();
        service.addProperty("mca", "239.1.1." + Integer.parseInt(ch[0]) % 256 + ":5000");
        service.addProperty("serviceName", ch[1]);
        service.add("name", names.deepCopy());
        o.add("serviceType", service);
        // The same channel under the field names of the channel-list form that the sync workers
        // and the landing screen read (GetChannelListResponse); every channel is an app channel.
        o.addProperty("channelId", ch[0]);
        o.addProperty("name", ch[1]);
        o.addProperty("isSubscribed", entitled(a, free));
        o.addProperty("isApp", true);
        return o;
    }

    static JsonObject programme(String id) {
        try {
            return id == null ? null : StandInData.programme(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject categoryNode(String[] cat, State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("nodeId", cat[0]);
        o.addProperty("displayName", cat[1]);
        o.addProperty("nodeTemplate", "POSTER");
        o.addProperty("isAdult", cat[2]);
        o.addProperty("isSubscribed", !"Y".equals(cat[2]) || a.paid);
        return o;
    }

    /** The titles of a category or sub-genre: single products, and each series once (typed "series", as a detail tells a series by). */
    static JsonArray productsOf(String category, State.Account a) {
        JsonArray out = new JsonArray();
        for (String[] se : StandInData.SERIES) if (se[2].equals(category) || se[4].equals(category)) out.add(item(se[0], se[1], "series", a, false));
        for (String[] p : StandInData.PRODUCTS) if (p[2].equals(category) && p[6].isEmpty()) out.add(listItem(p, a));
        return out;
    }

    static JsonObject listItem(String[] p, State.Account a) {
        // the app tells a title's kind by the lower-case type ("series" opens the series detail, "product" the title's)
        JsonObject o = item(p[0], p[1], "product", a, "FREE".equals(p[3]));
        o.addProperty("productType", p[3]);
        o.addProperty("isIncludeAdultCategory", p[5]);
        o.addProperty("vodProductId", p[0]);
        // the category's filter menu tells a rental by its library's display name (the app's filter_rental_label)
        // and a language by the title's audio languages
        if ("PPV".equals(p[3])) o.addProperty("libraryDisplayName", "Rental");
        StringBuilder languages = new StringBuilder();
        for (String[] l : StandInData.AUDIO_LANGUAGES) languages.append(languages.length() == 0 ? "" : ", ").append(l[1]);
        o.add("audioLanguageShort", languagesShort());
        o.addProperty("languages", languages.toString());
        return o;
    }

    /** Every title's audio (and subtitle) languages as short names (Eng, Can), as a title's answers list them. */
    private static JsonArray languagesShort() {
        JsonArray out = new JsonArray();
        for (String[] l : StandInData.AUDIO_LANGUAGES) out.add(l[1].substring(0, 3));
        return out;
    }

    private static JsonObject item(String id, String title, String type, State.Account a, boolean free) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("sortId", id);
        o.addProperty("title", title);
        o.addProperty("type", type);
        o.addProperty("portraitImage", id + "_portrait.jpg");
        o.addProperty("image", id + "_landscape.jpg");
        o.addProperty("landscapeImage", id + "_landscape.jpg");
        o.addProperty("isSubscribed", entitled(a, free));
        JsonObject tc = new JsonObject();
        tc.addProperty("brandName", title);
        o.add("titleComponents", tc);
        return o;
    }

    static JsonObject product(String[] p, State.Account a) {
        boolean free = "FREE".equals(p[3]);
        JsonObject o = new JsonObject();
        o.addProperty("productId", p[0]);
        o.addProperty("cid", p[0]);
        o.addProperty("brandName", p[1]);
        o.addProperty("episodeId", p[0]);
        o.addProperty("episodeName", p[6].isEmpty() ? "" : "Episode " + p[0].substring(p[0].length() - 1));
        o.addProperty("synopsis", p[1] + ".");
        // an episode's short synopsis: its card on the series' detail shows it
        if (!p[6].isEmpty()) o.addProperty("shortSynopsis", "Episode " + p[0].substring(p[0].length() - 1) + " of " + p[1] + ".");
        o.addProperty("duration", 45); // minutes: the detail shows "45mins"
        o.addProperty("freeToWatch", free ? "Y" : "N");
        o.addProperty("paymentType", p[3]);
        o.addProperty("isPayPerView", "PPV".equals(p[3]) ? "Y" : "N");
        if ("PPV".equals(p[3])) o.addProperty("viewingPeriod", StandInData.RENTAL_DAYS); // a rental may be watched for two days
        o.addProperty("isAdultContent", p[5]);
        o.addProperty("isRestricted", p[5]);
        o.addProperty("isSubscribed", entitled(a, free) || a.renting(p[0]));
        o.addProperty("categoryIdPath", p[2]);
        o.addProperty("libId", StandInData.libraryOf(p[2])); // the programme detail's subscribe leads to its pack page by it
        o.addProperty("portraitImage", p[0] + "_portrait.jpg");
        o.addProperty("landscapeImage", p[0] + "_landscape.jpg");
        o.addProperty("productType", p[6].isEmpty() ? "MOVIE" : "EPISODE");
        // every title's asset is on air on the HLS (OTT) and MBTS (set-top box) platforms; none is a network recording
        o.addProperty("isNPVR", "N");
        o.addProperty("offAirDate", LocalDate.now(StandInData.ZONE).plusYears(1) + " 00:00:00.000");
        o.addProperty("productHLSOnAirHLS", "Y");
        o.addProperty("productMBTSOnAirMBTS", "Y");
        o.addProperty("productEncodingSD", "Y"); // every title is encoded in SD: the player may go on to it from an earlier season
        o.addProperty("displayWhenAssetReady", "N"); // listed whether or not its asset is ready
        o.addProperty("hasChapter", chapters(p[0]).size() > 0 ? "Y" : "N"); // a match timeline when the title has events
        o.add("audioLanguageShort", languagesShort()); // the detail's and the rental's language lines
        o.add("subtitleLanguageShort", languagesShort());
        o.add("trailers", trailers(p[0], a));
        return o;
    }

    /** A title's match timeline as the player's chapter file gives it: its events, each at its second in the title. */
    static JsonArray chapters(String id) {
        JsonArray events = new JsonArray();
        for (String[] e : StandInData.CHAPTERS) {
            JsonObject onAir = e[0].startsWith("on air ") ? StandInData.onAir(e[0].substring(7)) : null;
            if (!e[0].equals(id) && !(onAir != null && onAir.get("programId").getAsString().equals(id))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("progRelSeconds", Integer.parseInt(e[1]));
            o.addProperty("eventMinute", Integer.parseInt(e[1]) / 60 + "'");
            o.addProperty("eventTypeCode", e[2]);
            o.addProperty("eventTypeName", e[3]);
            o.addProperty("titleLine1", e[4]);
            events.add(o);
        }
        return events;
    }

    /** The trailers of a product or series, each described as the title it is (see StandInData.product). */
    private static JsonArray trailers(String id, State.Account a) {
        JsonArray out = new JsonArray();
        for (String[] t : StandInData.TRAILERS) {
            if (!t[1].equals(id)) continue;
            JsonObject o = product(StandInData.product(t[0]), a);
            o.addProperty("productType", "trailer");
            o.addProperty("episodeTitle", t[2] + " (Trailer)");
            o.addProperty("libId", StandInData.libraryOf("free"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject series(String[] se, State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("seriesId", se[0]);
        o.addProperty("brandId", se[3]);
        o.addProperty("brandName", se[1]);
        o.addProperty("seriesTitle", se[1]);
        o.addProperty("seasonNum", String.valueOf(StandInData.seasonOf(se)));
        o.addProperty("libId", StandInData.libraryOf(se[2]));
        o.addProperty("productHLSOnAirHLS", "Y"); // its episodes are on air (see product)
        o.addProperty("productMBTSOnAirMBTS", "Y");
        o.addProperty("synopsis", se[1] + ".");
        o.addProperty("portraitImage", se[0] + "_portrait.jpg");
        o.addProperty("landscapeImage", se[0] + "_landscape.jpg");
        o.add("trailers", trailers(se[0], a));
        o.addProperty("enableNextEpisode", "Y"); // the player goes on to the next episode at the end of one
        JsonArray episodes = new JsonArray();
        boolean allFree = true;
        for (String[] p : StandInData.PRODUCTS) {
            if (!p[6].equals(se[0])) continue;
            JsonObject e = product(p, a);
            e.addProperty("episodeNum", String.valueOf(episodes.size() + 1));
            episodes.add(e);
            allFree &= "FREE".equals(p[3]);
        }
        if (episodes.size() > 0) episodes.get(episodes.size() - 1).getAsJsonObject().addProperty("isLastEpisode", "Y"); // the season's last: the player offers the next season after it
        o.addProperty("numOfEpisode", episodes.size());
        o.addProperty("freeToWatch", allFree ? "Y" : "N");
        o.addProperty("isSubscribed", entitled(a, allFree));
        o.add("episode", episodes);
        return o;
    }

    /** Ids from the first of the given fields that is present, whether a list or a single value. */
    static List<String> ids(Call c, String... keys) {
        return list(firstPresent(c.body, keys));
    }

    static JsonElement firstPresent(JsonObject body, String... keys) {
        for (String k : keys) if (body.has(k) && !body.get(k).isJsonNull()) return body.get(k);
        return null;
    }

    static List<String> list(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) {
            for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    private static JsonObject pandaItem(String id, String title, int position) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("type", "CHANNEL");
        o.addProperty("position", position);
        return o;
    }
}
