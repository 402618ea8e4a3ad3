// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): thrown by a listener that fails to take a banner.
package com.smaato.soma.exception;

public class AdReceiveFailed extends Exception {
}
