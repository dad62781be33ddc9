// Stand-in for Youbora's analytics plugin (analytics service library, not served): the code only
// holds and hands out a reference of this type.
package com.npaw.youbora.lib6.plugin;

public class Plugin {
}
