// Stand-in for Youbora's plugin options (analytics service library, not served): the code only
// holds a reference of this type.
package com.npaw.youbora.lib6.plugin;

public class Options {
}
