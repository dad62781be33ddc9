/*
 * Stand-in: the small data set that the stand-in backend (StandInServer) ships in place of the app's
 * real catalogue. Channels with programmes over eight days around today, VOD products and series with
 * episodes, categories and home rails, free and paid items, seed profiles, inbox messages, popular
 * search terms and the sign-in test accounts. Everything is built here in code so that the EPG is
 * always laid out around the current day.
 */
package com.obmemex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StandInData {

    /** Test accounts of the sign-in stand-in: login id to password. */
    static final Map<String, String> ACCOUNTS = new LinkedHashMap<>();
    static {
        ACCOUNTS.put("viewer@standin.test", "viewer-pass");
        ACCOUNTS.put("family@standin.test", "family-pass");
        ACCOUNTS.put("guest@standin.test", "guest-pass");
    }

    /** Test accounts that are a nowID only, with no service account (no FSA) until a test's giveService: the app takes them for guests. */
    static final java.util.Set<String> NO_SERVICE = java.util.Set.of("guest@standin.test");

    /** Identity document number of each test account (forgotten-PIN check, adult-zone registration). */
    static final Map<String, String> ID_DOCS = new LinkedHashMap<>();
    static {
        ID_DOCS.put("viewer@standin.test", "A1234567");
        ID_DOCS.put("family@standin.test", "B7654321");
    }

    static final String[] POPULAR_TERMS = {"news", "football", "cooking", "space", "detective", "cartoon"};

    /** id, English name, Chinese name, genre, free-to-air, adult, the category whose pack holds it ("" for free-to-air) */
    static final String[][] CHANNELS = {
            {"101", "Now News", "新聞台", "news", "Y", "N", ""},
            {"102", "Sports One", "體育一台", "sports", "N", "N", "movies"},
            {"103", "Movie Max", "電影台", "movies", "N", "N", "movies"},
            {"104", "Kids Corner", "兒童台", "kids", "Y", "N", ""},
            {"105", "Drama Plus", "劇集台", "drama", "N", "N", "series"},
            {"906", "Late Night", "深夜台", "adult", "N", "Y", "adult"},
            {"200", "Panda Channel", "熊貓台", "kids", "Y", "N", ""},
    };

    /** The home's hero banner to the Panda page: id (a url banner's id is the in-app link it opens), title. */
    static final String[] PANDA_BANNER = {"com.obmemex.view.panda", "Panda Channel"};

    /** Panda live cameras of the camera map (beside channel 200): id, English title, Chinese title, opening and closing time (HH:mm, Hong Kong), exclusive. */
    static final String[][] PANDA_CAMS = {
            {"201", "Giant Panda Cam", "大熊貓鏡頭", "08:00", "20:00", "N"},
            {"202", "Red Panda Cam", "小熊貓鏡頭", "09:00", "18:00", "Y"},
            {"203", "Nursery Cam", "育幼園鏡頭", "00:00", "23:59", "N"},
    };

    /** Programme titles per genre; the EPG cycles through them. */
    static final Map<String, String[]> SHOWS = new LinkedHashMap<>();
    static {
        SHOWS.put("news", new String[]{"Morning News", "World Report", "Business Today", "Evening News"});
        SHOWS.put("sports", new String[]{"Football Live", "Tennis Highlights", "Racing Weekly", "Football Classics"});
        SHOWS.put("movies", new String[]{"Space Voyage", "The Quiet Detective", "Harbour Lights", "Mountain Road"});
        SHOWS.put("kids", new String[]{"Cartoon Parade", "Little Explorers", "Puzzle Pals", "Bedtime Stories"});
        SHOWS.put("drama", new String[]{"City Doctors", "Family Ties", "The Detective Files", "Cooking Stars"});
        SHOWS.put("adult", new String[]{"After Hours", "Night Talk"});
    }

    /** id (of the backend's full length: the VOD player takes its first six characters), title, category, payment type
     *  (FREE / SVOD / PPV), price, adult, series id or "" */
    static final String[][] PRODUCTS = {
            {"P00001", "Space Voyage", "movies", "SVOD", "0", "N", ""},
            {"P00002", "The Quiet Detective", "movies", "PPV", "28", "N", ""},
            {"P00003", "Harbour Lights", "movies", "FREE", "0", "N", ""},
            {"P00004", "Mountain Road", "movies", "PPV", "18", "N", ""},
            {"P00005", "Cooking At Home", "free", "FREE", "0", "N", ""},
            {"P00006", "Little Explorers: The Movie", "kids", "FREE", "0", "N", ""},
            {"P00007", "After Hours Uncut", "adult", "SVOD", "0", "Y", ""},
            {"E10001", "City Doctors", "series", "FREE", "0", "N", "S100"},
            {"E10002", "City Doctors", "series", "SVOD", "0", "N", "S100"},
            {"E10003", "City Doctors", "series", "SVOD", "0", "N", "S100"},
            {"E20001", "Puzzle Pals", "kids", "FREE", "0", "N", "S200"},
            {"E20002", "Puzzle Pals", "kids", "FREE", "0", "N", "S200"},
            {"E30001", "The Detective Files", "series", "SVOD", "0", "N", "S300"},
            {"E30002", "The Detective Files", "series", "SVOD", "0", "N", "S300"},
            {"E10101", "City Doctors", "series", "FREE", "0", "N", "S101"},
            {"E10102", "City Doctors", "series", "FREE", "0", "N", "S101"},
            {"P00008", "Cup Final Replay", "free", "FREE", "0", "N", ""},
            // more free titles: nine make the On Demand home's Free To Watch rail longer than its eight cards, so it ends in a See All card
            {"P00012", "Garden Walks", "free", "FREE", "0", "N", ""},
            {"P00013", "Island Kitchen", "free", "FREE", "0", "N", ""},
            {"P00014", "Old Town Tram", "free", "FREE", "0", "N", ""},
            {"P00015", "River Fishing", "free", "FREE", "0", "N", ""},
            {"P00016", "Morning Yoga", "free", "FREE", "0", "N", ""},
            {"P00017", "Quiz Night", "free", "FREE", "0", "N", ""},
            {"P00018", "Street Food Tour", "free", "FREE", "0", "N", ""},
            // sports highlights, the home's one-click sports rail ("title-subtitle": the player shows both)
            {"P00010", "Football Classics-Highlights", "sports", "FREE", "0", "N", ""},
            {"P00011", "Tennis Highlights-Final", "sports", "SVOD", "0", "N", ""},
            // the settings' help videos (their ids are the app's tv_language_video_tutorials_*_productId)
            {"HELP_NEW_HOME_SCREEN", "New home screen", "help", "FREE", "0", "N", ""},
            {"HELP_HOME_SCREEN", "Home screen", "help", "FREE", "0", "N", ""},
            {"HELP_REMOTE_CONTROL", "Remote control", "help", "FREE", "0", "N", ""},
            {"HELP_TV_GUIDE", "TV guide", "help", "FREE", "0", "N", ""},
            {"HELP_VIDEO_EXPRESS", "Video Express", "help", "FREE", "0", "N", ""},
            {"HELP_NOW_DOLLARS", "Now Dollars", "help", "FREE", "0", "N", ""},
            {"HELP_WIFI_SETUP", "Wi-Fi setup", "help", "FREE", "0", "N", ""},
    };

    /** The KOL (live chat) rooms beside a channel's programmes: channel, English room name, Chinese room name, the host's
     *  picture (an image name). A room is open whenever its channel is on air. */
    static final String[][] KOL_ROOMS = {
            {"104", "Puzzle Pals Club", "益智夥伴會", "kol_host_puzzle_pals.png"},
    };

    /** The match timelines (chapters) of titles and recorded programmes: title or programme id, the event's second in it, its code
     *  (G goal, Y yellow card, C corner...), its name and its line. One with events has chapters; the minute shown is worked out
     *  from the second. 10200023 is yesterday's last programme on Sports One, a football match; "on air 101" is the programme on
     *  air now on Now News (free to air), a match shown live, its events in its first minutes. */
    static final String[][] CHAPTERS = {
            {"P00008", "754", "G", "Goal", "Harbour FC score first"},
            {"P00008", "1530", "Y", "Yellow Card", "A late tackle in midfield"},
            {"P00008", "2410", "C", "Corner", "Mountain Town press for a draw"},
            {"10200023", "1260", "G", "Goal", "River Rovers open the scoring"},
            {"10200023", "1620", "Y", "Yellow Card", "A late challenge at the back"},
            {"on air 101", "60", "G", "Goal", "Harbour FC score in the first minute"},
            {"on air 101", "120", "Y", "Yellow Card", "A rash tackle on the wing"},
    };

    /** Titles whose stream is protected: their checkout names a DRM token, and they play only with a licence, which the licence server never gives. */
    static final java.util.Set<String> PROTECTED = java.util.Set.of("P00002");

    /** Trailers: trailer id, the product or series it is of, title. A trailer is free and plays as a title of its own. */
    static final String[][] TRAILERS = {
            {"T00003", "P00003", "Harbour Lights"},
            {"T00001", "P00001", "Space Voyage"},
    };

    /** Every title's audio languages (code, name; the first is the default) and subtitle languages. */
    static final String[][] AUDIO_LANGUAGES = {{"eng", "English"}, {"yue", "Cantonese"}};
    static final String[] SUBTITLE_LANGUAGES = {"eng", "chi"};

    /** series id, title, category, brand (the series of one brand are its seasons, in this order), sub-genre node id or "" */
    static final String[][] SERIES = {
            {"S100", "City Doctors", "series", "B100", "series-drama"},
            {"S200", "Puzzle Pals", "kids", "B200", ""},
            {"S300", "The Detective Files", "series", "B300", "series-crime"},
            {"S101", "City Doctors", "series", "B100", "series-drama"},
    };

    /** node id, display name, adult */
    static final String[][] CATEGORIES = {
            {"movies", "Movies", "N"},
            {"series", "Series", "N"},
            {"kids", "Kids", "N"},
            {"free", "Free To Watch", "N"},
            {"adult", "Adult", "Y"},
    };

    /** A category's sub-genres, its page's further tabs: node id, display name, adult, the category */
    static final String[][] SUBGENRES = {
            {"series-crime", "Crime", "N", "series"},
            {"series-drama", "Drama", "N", "series"},
    };

    /** A partner's titles, which play in the partner's own app (the home's thematic rail, the partner-title detail):
     *  id, title, kind ("product" or "series"), the partner app's package */
    static final String[][] PARTNER_TITLES = {
            {"DP0001", "Ocean Tales", "product", "com.partnerplus.tv"},
            {"DP0002", "Starship Academy", "series", "com.partnerplus.tv"},
            {"DP0003", "Forest Friends", "product", "com.partnerplus.tv"},
    };

    /** The partner's library: id, display name */
    static final String[] PARTNER_LIBRARY = {"L6", "Partner Plus"};

    /** VOD libraries, which the pack page is asked for by id: library id, display name, the category whose pack holds it */
    static final String[][] LIBRARIES = {
            {"L1", "Movie Library", "movies"},
            {"L2", "Series Library", "series"},
            {"L3", "Kids Library", "kids"},
            {"L4", "Adult Library", "adult"},
            {"L5", "Free Library", "free"},
    };

    /** message id, title, body, days ago, link action type, link detail field, its value ("" when none) */
    static final String[][] MESSAGES = {
            {"M1", "Welcome", "Welcome to the service. Your profiles are ready.", "3", "", "", ""},
            {"M2", "New on demand", "The Detective Files is now on demand.", "1", "vesvod_pid", "PID", "E30001"},
            {"M3", "Top-up reminder", "Top up your dollars before your next rental.", "0", "reminder", "", ""},
    };

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final int EPG_DAYS_BACK = 1;
    static final int EPG_DAYS_AHEAD = 6;
    /** Days a network recording is kept after its programme ends. */
    static final int RECORDING_DAYS = 1;
    /** Days a rental may be watched (its viewing period). */
    static final int RENTAL_DAYS = 2;
    /** Hours a downloaded title may be kept (a download checkout's expiry). */
    static final int DOWNLOAD_HOURS = 48;

    private StandInData() {
    }

    static String[] channel(String id) {
        for (String[] c : CHANNELS) if (c[0].equals(id)) return c;
        return null;
    }

    static String[] product(String id) {
        for (String[] p : PRODUCTS) if (p[0].equals(id)) return p;
        for (String[] t : TRAILERS) if (t[0].equals(id)) return new String[]{t[0], t[2] + " (Trailer)", "trailer", "FREE", "0", "N", ""};
        return null;
    }

    static String[] library(String id) {
        for (String[] l : LIBRARIES) if (l[0].equals(id)) return l;
        return null;
    }

    /** The library id of a category's titles, or null when no library holds the category. */
    static String libraryOf(String category) {
        for (String[] l : LIBRARIES) if (l[2].equals(category)) return l[0];
        return null;
    }

    static String[] partnerTitle(String id) {
        for (String[] t : PARTNER_TITLES) if (t[0].equals(id)) return t;
        return null;
    }

    static String[] series(String id) {
        for (String[] s : SERIES) if (s[0].equals(id)) return s;
        return null;
    }

    /** The season number of a series: its place among its brand's series. */
    static int seasonOf(String[] series) {
        int n = 0;
        for (String[] s : SERIES) {
            if (s[3].equals(series[3])) n++;
            if (s == series) break;
        }
        return n;
    }

    static long dayStart(int dayOffset) {
        return LocalDate.now(ZONE).plusDays(dayOffset).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** The programmes of this title on any channel that are still to end (from today on). */
    static List<JsonObject> showingsOf(String title) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (String[] ch : CHANNELS) {
            for (JsonObject q : programmes(ch[0], 0, EPG_DAYS_AHEAD)) {
                if (q.get("progName").getAsString().equals(title) && q.get("end").getAsLong() > now) out.add(q);
            }
        }
        return out;
    }

    /**
     * Programmes of one channel from dayStart(from) to dayStart(to + 1). Each programme runs 60 or 90
     * minutes; the id encodes channel, day and slot so that any id can be rebuilt later.
     */
    static List<JsonObject> programmes(String channelId, int fromDay, int toDay) {
        List<JsonObject> out = new ArrayList<>();
        String[] ch = channel(channelId);
        if (ch == null) return out;
        for (int day = Math.max(fromDay, -EPG_DAYS_BACK); day <= Math.min(toDay, EPG_DAYS_AHEAD); day++) {
            long t = dayStart(day);
            long end = dayStart(day + 1);
            for (int slot = 0; t < end; slot++) {
                JsonObject p = programme(channelId, day, slot);
                out.add(p);
                t = p.get("end").getAsLong();
            }
        }
        return out;
    }

    /** The programme on air now on a channel, or null. */
    static JsonObject onAir(String channelId) {
        long now = System.currentTimeMillis();
        for (JsonObject p : programmes(channelId, 0, 0)) {
            if (p.get("start").getAsLong() <= now && now < p.get("end").getAsLong()) return p;
        }
        return null;
    }

    /** A time of day as the guide's programmes print it, e.g. "8:00 PM". */
    static String clockTime(long millis) {
        return DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH).format(Instant.ofEpochMilli(millis).atZone(ZONE));
    }

    /** Rebuilds one programme from its channel, day offset and slot. */
    static JsonObject programme(String channelId, int day, int slot) {
        String[] ch = channel(channelId);
        String[] titles = SHOWS.get(ch[3]);
        long start = dayStart(day);
        for (int s = 0; s < slot; s++) start += minutes(s) * 60_000L;
        long end = Math.min(start + minutes(slot) * 60_000L, dayStart(day + 1));
        String title = titles[slot % titles.length];
        long id = Long.parseLong(channelId) * 100_000L + (day + EPG_DAYS_BACK) * 100L + slot;
        JsonObject p = new JsonObject();
        p.addProperty("programId", id);
        p.addProperty("vimProgramId", id);
        p.addProperty("key", String.valueOf(id));
        p.addProperty("channelId", Integer.parseInt(channelId));
        p.addProperty("channelKey", channelId);
        p.addProperty("channelEngName", ch[1]);
        p.addProperty("channelChiName", ch[2]);
        p.addProperty("name", title);
        p.addProperty("progName", title);
        p.addProperty("engProgName", title);
        p.addProperty("nameEng", title);
        p.addProperty("seriesName", title);
        p.addProperty("engSeriesName", title);
        p.addProperty("chiSeriesName", title);
        p.addProperty("synopsis", title + " on " + ch[1] + ".");
        p.addProperty("engSynopsis", title + " on " + ch[1] + ".");
        p.addProperty("chiSynopsis", title + "（" + ch[2] + "）");
        p.addProperty("genre", ch[3]);
        p.addProperty("start", start);
        p.addProperty("end", end);
        p.addProperty("startTime", start);
        p.addProperty("endTime", end);
        p.addProperty("actualStartTime", start);
        p.addProperty("duration", (int) ((end - start) / 60_000L));
        p.addProperty("date", LocalDate.now(ZONE).plusDays(day).toString());
        p.addProperty("isLive", ch[3].equals("sports") || ch[3].equals("news") ? "Y" : "N");
        p.addProperty("recordable", "Y");
        p.addProperty("isRestartTv", "Y");
        p.addProperty("isRestartOtt", "Y");
        // Drama is a series of episodes: a drama programme's recording page lists the recordings of its earlier showings,
        // ordered by their episode numbers (a title shows six times a day: 24 slots, four titles).
        p.addProperty("episodic", ch[3].equals("drama") ? "Y" : "N");
        if (ch[3].equals("drama")) p.addProperty("episodeNum", (day + EPG_DAYS_BACK) * 6 + slot / titles.length + 1);
        // The network records every programme: its recording can be watched from its start until RECORDING_DAYS after it ends.
        long expiry = end + RECORDING_DAYS * 86_400_000L, now = System.currentTimeMillis();
        p.addProperty("isNpvrProg", "Y");
        p.addProperty("npvrStartTime", start);
        p.addProperty("npvrEndTime", end);
        p.addProperty("npvrExpiryDate", expiry);
        p.addProperty("isNpvrOnair", start <= now && now < expiry ? "Y" : "N");
        p.addProperty("classification", "Y".equals(ch[5]) ? "III" : "I");
        return p;
    }

    /** Length in minutes of a slot: 60, 90, 60, 30 repeating. */
    private static int minutes(int slot) {
        int[] pattern = {60, 90, 60, 30};
        return pattern[slot % pattern.length];
    }

    /** Finds a programme by id: channel * 100000 + (day + back) * 100 + slot. */
    static JsonObject programme(long id) {
        String channelId = String.valueOf(id / 100_000L);
        int day = (int) (id % 100_000L / 100L) - EPG_DAYS_BACK;
        int slot = (int) (id % 100L);
        if (channel(channelId) == null || day < -EPG_DAYS_BACK || day > EPG_DAYS_AHEAD) return null;
        JsonObject p = programme(channelId, day, slot);
        return p.get("start").getAsLong() < dayStart(day + 1) ? p : null;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
