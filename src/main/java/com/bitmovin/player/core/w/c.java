/*
 * Immutable pair of an int volume value and a muted flag, with value-based equality and hashing.
 * The static mask overload copies an instance while keeping chosen fields.
 */
package com.bitmovin.player.core.w;

/**
 * <p>Represents the volume of the player: a value and a muted flag.</p>
 */
public final class c {
  /**
   * Volume level, stored as given with no range check.
   */
  private final int a;
  private final boolean b;

  public c(int value, boolean muted) {
    this.a = value;
    this.b = muted;
  }

  public final int a() { return this.a; }

  public final c a(int value, boolean muted) { return new c(value, muted); }

  /**
   * Each set bit in mask keeps the existing field instead of the argument: bit 1 keeps the value,
   * bit 2 keeps the muted flag. For example, a(new c(40, false), 0, true, 1, null) gives c(40,
   * true).
   */
  public static c a(c volume, int value, boolean muted, int mask, Object unused) {
    if ((mask & 1) != 0) {
      value = volume.a;
    }

    if ((mask & 2) != 0) {
      muted = volume.b;
    }

    return volume.a(value, muted);
  }

  public final boolean b() { return this.b; }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof c)) {
      return false;
    } else {
      c that = (c)other;
      if (this.a != that.a) {
        return false;
      } else {
        return this.b == that.b;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(this.a);
    // Combines both fields so instances that are equal under equals always share a hash.
    return result * 31 + Boolean.hashCode(this.b);
  }

  @Override
  public String toString() {
    return "Volume(value=" + this.a + ", isMuted=" + this.b + ")";
  }
}
