/*
 * Works out, once per video, when the skip-intro, skip-credit and auto-play-next buttons should
 * appear and whether each is enabled. The constructor converts the windows to milliseconds and
 * stores them in int fields. It then runs a chain of checks that can only switch the three flags
 * off, and finally writes a summary into strLog. Afterwards the timing fields do not change.
 * Callers pass a playback position to the isTimeDuring* methods and the bar-timer methods to
 * decide visibility and countdown length.
 */
package com.obmemex.librarywidget.amino;

public class VodButtonDisplay {

    /**
     * All times are milliseconds from the start of playback. The -1 initializers never survive,
     * because the constructor assigns all nine fields.
     */
    private int intSkipIntroStartTime = -1;
    private int intSkipIntroEndTime = -1;
    private int intSkipIntroBtnDisplayEndTime = -1;
    private int intSkipCreditStartTime = -1;
    private int intSkipCreditEndTime = -1;
    private int intSkipCreditBtnDisplayEndTime = -1;
    private int intAutoPlayNextStartTime = -1;
    private int intAutoPlayNextEndTime = -1;
    private int intAutoPlayNextBtnDisplayEndTime = -1;
    /**
     * The constructor overwrites all three flags, so the true initializers have no effect;
     * getBoolAutoPlayNext returns boolSkipAutoPlayNext.
     */
    private boolean boolSkipIntro = true;
    private boolean boolSkipCredit = true;
    private boolean boolSkipAutoPlayNext = true;
    /**
     * Filled only at the end of the constructor.
     */
    public String strLog = "";
    private String pid;

    /**
     * Each Long argument is unboxed, so a null one throws NullPointerException. isInSeconds scales
     * only the four intro and credit times, never movieLength, which is always compared as
     * milliseconds.
     */
    public VodButtonDisplay(String _pid, Long skipIntroStartTime
                            , Long skipIntroEndTime, Long skipCreditStartTime, Long skipCreditEndTime
                            , boolean isEnableAutoPlayNext
                            , Long movieLength, boolean isInSeconds) {
        if(isInSeconds) {
            skipIntroStartTime = skipIntroStartTime * 1000;
            skipIntroEndTime = skipIntroEndTime * 1000;
            skipCreditStartTime = skipCreditStartTime * 1000;
            skipCreditEndTime = skipCreditEndTime * 1000;
        }

        pid = _pid;
        boolSkipIntro = true;

        // intValue truncates any value outside the int range.
        intSkipIntroStartTime = skipIntroStartTime.intValue();
        intSkipIntroEndTime = skipIntroEndTime.intValue();

        intSkipCreditStartTime = skipCreditStartTime.intValue();
        intSkipCreditEndTime = skipCreditEndTime.intValue();
        boolSkipAutoPlayNext = isEnableAutoPlayNext;
        // The credit button starts from the same enable setting as auto-play; the two are made
        // exclusive further down.
        boolSkipCredit = isEnableAutoPlayNext;

        intSkipIntroBtnDisplayEndTime = skipIntroEndTime.intValue();

        // Example: movieLength 3,600,000 gives an auto-play window starting at 3,570,000, a button
        // hidden at 3,580,000 and an actual end at 3,600,000. A 20,000 ms video gets 10,000 /
        // 20,000 with auto-play disabled.
        if(movieLength > 30000) { //30 seconds
            intAutoPlayNextStartTime = movieLength.intValue() - 30000;
            intAutoPlayNextBtnDisplayEndTime = movieLength.intValue() - 20000;
        } else {
            boolSkipAutoPlayNext = false;
            intAutoPlayNextStartTime = movieLength.intValue() - 10000;
            intAutoPlayNextBtnDisplayEndTime = movieLength.intValue();
        }

        intAutoPlayNextEndTime = movieLength.intValue();
        intSkipCreditBtnDisplayEndTime = skipCreditEndTime.intValue();

        // A zero or negative length disables every button, whatever the checks below find.
        if(movieLength <= 0) {
            boolSkipIntro = false;
            boolSkipCredit = false;
            boolSkipAutoPlayNext = false;
        }

        // Intro and credit windows that overlap disable both buttons, because neither window can
        // be trusted.
        if(isOverlapping(skipIntroStartTime, skipIntroEndTime
            , skipCreditStartTime, skipCreditEndTime)) {
            boolSkipIntro = false;
            boolSkipCredit = false;
        }

        // The intro must fit inside the movie and last at least 10 s. For example, 5,000–12,000 is
        // only 7,000 ms and disables it.
        if(skipIntroStartTime < 0 || skipIntroEndTime <= 0
        || skipIntroStartTime >= skipIntroEndTime
        || skipIntroStartTime >= movieLength
        || skipIntroEndTime > movieLength
        || (skipIntroEndTime - skipIntroStartTime) < 10000) {
            boolSkipIntro = false;
        }

        // Unlike the intro check, this one does not require the credit end to be within
        // movieLength. A credit that starts at or past the end also disables auto-play, since
        // there is no tail left to play into.
        if(skipCreditStartTime < 0 || skipCreditEndTime <= 0
        || skipCreditStartTime >= skipCreditEndTime
        || skipCreditStartTime >= movieLength
        || (skipCreditEndTime - skipCreditStartTime) < 10000) {
            boolSkipCredit = false;
            if(skipCreditStartTime >= movieLength) {
                boolSkipAutoPlayNext = false;
            }
        }

        // An intro that starts after the credit is treated as invalid.
        if(boolSkipIntro && boolSkipCredit && skipIntroStartTime > skipCreditStartTime) {
            boolSkipIntro = false;
        }

        // Credit and auto-play are exclusive: if the credit button survived, auto-play is turned
        // off. Otherwise, a non-negative credit window shorter than 10 s turns both off.
        if(boolSkipCredit && boolSkipAutoPlayNext) {
            boolSkipAutoPlayNext = false;
        } else if(skipCreditStartTime >= 0 && skipCreditEndTime >= 0
        && (skipCreditEndTime - skipCreditStartTime) < 10000) {
            boolSkipCredit = false;
            boolSkipAutoPlayNext = false;
        }

        // The intro is dropped when it overlaps the final auto-play window, but only while
        // positive credit times are stored.
        if(boolSkipIntro && boolSkipAutoPlayNext
        && intSkipCreditStartTime > 0 && intSkipCreditEndTime > 0
        && isOverlapping(skipIntroStartTime, skipIntroEndTime
        , intAutoPlayNextStartTime, intAutoPlayNextEndTime)) {
            boolSkipIntro = false;
        }



        // The movie length is printed through getAutoPlayNextActualEndTime, which holds
        // movieLength.intValue().
        strLog = String.format("Movie Length: %s \n\r" +
                        "Skip Intro display: %s Start at: %s End at: %s hide button at: %s\n\r" +
                        "End Credit: %s Start at: %s End at: %s hide button at: %s\n\r" +
                        "Auto Play next: %s Start at: %s End at: %s Hide button at: %s\n\r\n\r",

            toTimeFormat(getAutoPlayNextActualEndTime()),

            getBoolSkipIntro(), toTimeFormat(getSkipIntroBtnDisplayStartTime()), toTimeFormat(getSkipIntroActualEndTime()), toTimeFormat(getSkipIntroBtnDisplayEndTime()),
            getBoolSkipCredit(), toTimeFormat(getSkipCreditBtnDisplayStartTime()), toTimeFormat(getSkipCreditActualEndTime()), toTimeFormat(getSkipCreditBtnDisplayEndTime()),
            getBoolAutoPlayNext(), toTimeFormat(getAutoPlayNextBtnDisplayStartTime()), toTimeFormat(getAutoPlayNextActualEndTime()), toTimeFormat(getAutoPlayNextBtnDisplayEndTime())
        );
    }

    /**
     * Integer division drops any part of a second, and hours are not zero-padded. For example,
     * 3,725,000 ms becomes 3725 s, then 1 h with 125 s left, giving "1:02:05".
     */
    public String toTimeFormat(long duration){
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        if (totalSeconds >= 3600) {
            totalSeconds -= 3600 * hours;
        }
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        return String.format("%s:%s:%s", hours, String.format("%02d", minutes), String.format("%02d", seconds));
    }

    /**
     * Both ends are inclusive through isTimeBetween. The enable flag is not consulted, so callers
     * combine this with getBoolSkipIntro.
     */
    public boolean isTimeDuringSkipIntro(long duration) {
        return isTimeBetween(getSkipIntroBtnDisplayStartTime(), getSkipIntroBtnDisplayEndTime(), duration);
    }
    public boolean isTimeDuringSkipCredit(long duration) {
        return isTimeBetween(getSkipCreditBtnDisplayStartTime(), getSkipCreditBtnDisplayEndTime(), duration);
    }

    /**
     * Uses the button-hide time, not the actual end, so the button is gone before the video ends.
     */
    public boolean isTimeDuringAutoPlayNext(long duration) {
        return isTimeBetween(getAutoPlayNextBtnDisplayStartTime(), getAutoPlayNextBtnDisplayEndTime(), duration);
    }

    public boolean getBoolSkipIntro() {
        return boolSkipIntro;
    }

    public boolean getBoolSkipCredit() {
        return boolSkipCredit;
    }

    public boolean getBoolAutoPlayNext() {
        return boolSkipAutoPlayNext;
    }

    public int getSkipIntroBtnDisplayStartTime() {
        return intSkipIntroStartTime;
    }

    public int getSkipCreditBtnDisplayStartTime() {
        return intSkipCreditStartTime;
    }

    public int getAutoPlayNextBtnDisplayStartTime() {
        return intAutoPlayNextStartTime;
    }

    public int getSkipIntroBtnDisplayEndTime() {
        return intSkipIntroBtnDisplayEndTime;
    }

    /**
     * Returns the countdown length for the intro bar, or -1 for none. Because && binds tighter
     * than ||, it returns -1 when the intro end has passed, or when 10 s or less remain unless the
     * previous position had at least 10 s left. Example with intro 60,000–120,000: at 100,000 it
     * returns 10,000; at 115,000 after a last position of 100,000 it returns 5,000; at 115,000
     * with a last position of -1 it returns -1. Before the start (30,000) it returns min(60,000,
     * 10,000) = 10,000.
     */
    public int getSkipIntroBarTimer(long currentDuration , long lastPlayMovieDuration) {
        long skipRemainTime = intSkipIntroEndTime - currentDuration;

        if (skipRemainTime < 0 || skipRemainTime <= 10000
                && ((lastPlayMovieDuration >= 0 ? intSkipIntroEndTime - lastPlayMovieDuration : -1) < 10000 || skipRemainTime >= 10000)
        ) {
            return -1;
        } else if (currentDuration >= intSkipIntroStartTime) {
            return skipRemainTime > 10000
                    ? 10000
                    : (int) skipRemainTime;
        } else {
            return Math.min(intSkipIntroEndTime - intSkipIntroStartTime, 10000);
        }
    }

    public int getSkipCreditBtnDisplayEndTime() {
        return intSkipCreditBtnDisplayEndTime;
    }

    /**
     * Returns -1 once 10 s or less of the credit remain. Otherwise it returns the credit length
     * capped at 10,000. For example, with a credit of 3,500,000–3,560,000, position 3,540,000
     * gives 10,000 and 3,552,000 gives -1.
     */
    public int getSkipCreditBarTimer(long currentDuration) {
        if(intSkipCreditEndTime - currentDuration > 10000) {
            return (intSkipCreditEndTime - intSkipCreditStartTime) > 10000 ? (intSkipCreditStartTime + 10000) - intSkipCreditStartTime : (intSkipCreditEndTime) - intSkipCreditStartTime;
        }
        return -1;
    }

    public int getAutoPlayNextBtnDisplayEndTime() {
        return intAutoPlayNextBtnDisplayEndTime;
    }

    public int getSkipIntroActualEndTime() {
        return intSkipIntroEndTime;
    }

    public int getSkipCreditActualEndTime() {
        return intSkipCreditEndTime;
    }

    public int getSkipCreditActualStartTime() { return intSkipCreditStartTime; }

    public int getAutoPlayNextActualEndTime() {
        return intAutoPlayNextEndTime;
    }

    public String getPid() {
        return pid;
    }

    /**
     * True when either stored credit time is negative, such as the -1 a video without credit data
     * would pass in.
     */
    public boolean endCreditIsNull() {
        return !(intSkipCreditStartTime >= 0 && intSkipCreditEndTime >= 0);
    }



    /**
     * Applies the constructor's credit rules plus end <= movieLength to the stored, already scaled
     * values, so movieLength must be in milliseconds. A null movieLength throws on unboxing.
     */
    public boolean endCreditIsValid(Long movieLength) {
        return intSkipCreditStartTime >= 0 && intSkipCreditEndTime > 0
        && intSkipCreditStartTime < intSkipCreditEndTime
        && intSkipCreditEndTime <= movieLength
        && (intSkipCreditEndTime - intSkipCreditStartTime) >= 10000;
    }

    /**
     * Ranges are treated as half-open, so windows that only touch do not overlap. For example,
     * 0–10 against 10–20 fails all four tests and returns false.
     */
    public boolean isOverlapping(long range1Start, long range1End, long range2Start, long range2End) {
        // Check if any point of range 1 is within range 2
        return (range1Start >= range2Start && range1Start < range2End) ||
                (range1End > range2Start && range1End <= range2End) ||
                // Check if any point of range 2 is within range 1
                (range1Start <= range2Start && range1End >= range2End) ||
                (range1Start >= range2Start && range1End <= range2End);
    }


    /**
     * Inclusive at both ends, so the button still shows at exactly its hide time.
     */
    public boolean isTimeBetween(long startTime, long endTime, long duration) {
        return startTime <= duration && endTime >= duration;
    }
}
