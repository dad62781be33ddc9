// Stand-in for Bitmovin analytics' custom data (analytics service SDK, not served): six
// free-text slots, set through a builder.
package com.bitmovin.analytics.api;

public class CustomData {
  private final String[] slots;

  private CustomData(String[] slots) {
    this.slots = slots;
  }

  public static class Builder {
    private final String[] slots = new String[6];

    public Builder setCustomData1(String value) { slots[0] = value; return this; }
    public Builder setCustomData2(String value) { slots[1] = value; return this; }
    public Builder setCustomData3(String value) { slots[2] = value; return this; }
    public Builder setCustomData4(String value) { slots[3] = value; return this; }
    public Builder setCustomData5(String value) { slots[4] = value; return this; }
    public Builder setCustomData6(String value) { slots[5] = value; return this; }

    public CustomData build() {
      return new CustomData(slots.clone());
    }
  }
}
