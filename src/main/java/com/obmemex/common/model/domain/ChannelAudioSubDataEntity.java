package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The audio and subtitle track a viewer last chose, kept as JSON between plays.
 * A new entity (-1 everywhere) matches no track.
 */
public class ChannelAudioSubDataEntity {
    @JSONField(name = "audioType")
    private int audioType = -1;
    @JSONField(name = "audioId")
    private int audioId = -1;
    @JSONField(name = "subType")
    private int subType = -1;
    @JSONField(name = "subId")
    private int subId = -1;

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }
}
