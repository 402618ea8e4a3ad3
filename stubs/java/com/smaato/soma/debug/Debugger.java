// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): the SDK's log level.
package com.smaato.soma.debug;

public class Debugger {

    public static void setDebugMode(int mode) { }
}
