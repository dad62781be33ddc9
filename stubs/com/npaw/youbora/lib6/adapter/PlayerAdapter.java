// Stand-in for Youbora's player adapter (analytics service library, not served): the code only
// holds a reference of this type.
package com.npaw.youbora.lib6.adapter;

public class PlayerAdapter {
}
